/*
 * Constants shared by the cluster watchers: numeric command codes carried in packet headers, the
 * property keys read from the Map given to each watcher's constructor, default listen ports, and
 * lock objects that separate components synchronize on when they share a buffer.
 */
package com.renrirex.epass2.cluster;

public class ClusterGlobals {

    /**
     * Command codes travel as the type of a PacketHeader, grouped by thousands per subject. A
     * receiver acts only on the codes it checks for, so the cache receiver ignores every value
     * except this one.
     */
    public static final int COMMAND_RELOAD_CACHE   = 1000;
    
    public static final int COMMAND_PUT_TICKET   = 2000;
    public static final int COMMAND_RENEW_TICKET   = 2001;
    public static final int COMMAND_REMOVE_TICKET = 2002;
    
    public static final int COMMAND_RELOAD_CONFIG  = 3000;
    
    public static final String WATCHER_PROP_DESTINATIONS = "destinations";
    public static final String WATCHER_PROP_PERIOD = "period";
    public static final String WATCHER_PROP_LISTEN_PORT = "listen-port";
    public static final String WATCHER_PROP_WATCHER_NAME = "watcher-name";
    public static final String WATCHER_PROP_CHECK_ALIVE_INTERVAL = "check-alive-interval";
    public static final String WATCHER_PROP_RETRY_LISTENING_INTERVAL = "retry-lsitening-interval";
    public static final String WATCHER_PROP_CONFIGS = "configs";
    public static final String WATCHER_PROP_CONFIG_MODIFY_INTERVAL_THRESHOLD = "config-modify-interval-threshold";
    public static final String WATCHER_PROP_CONFIG_MODIFY_RATE_THRESHOLD= "config-modify-rate-threshold";
    public static final String WATCHER_PROP_REGISTER_CACHE_COMMAND   = "command-cache";
    public static final String WATCHER_PROP_REGISTER_TOKEN_COMMAND   = "command-token";
    public static final String WATCHER_PROP_REGISTER_CONFIG_COMMAND  = "command-config";
    public static final String WATCHER_PROP_WATCH_CONFIG = "watch-config";
    public static final String WATCHER_PROP_TOKEN_EXPIRE_THRESHOLD = "token-expire-threshold";
    
    /**
     * Used when the listen-port property is missing or empty. The sender and the receiver must
     * agree on it, because the sender uses the port to filter its own node out of the
     * destinations.
     */
    public static final int DEFAULT_CACHE_LISTEN_PORT = 7070;
    public static final int DEFAULT_TOKEN_LISTEN_PORT = 7071;
    public static final int DEFAULT_CONFIG_LISTEN_PORT = 7072;
    
    /**
     * These empty arrays serve only as monitors. CACHE_NAMES_LOCK guards the set of changed cache
     * names that CacheChangedTrigger fills and SendCacheBySocketHandler drains.
     */
    public static final byte[] CACHE_NAMES_LOCK  = new byte[0];
    public static final byte[] CONFIGS_LOCK = new byte[0];
    
    public static final byte[] PUT_TOKENS_LOCK = new byte[0];
    public static final byte[] RENEW_TOKENS_LOCK = new byte[0];
    public static final byte[] REMOVE_TOKENS_LOCK = new byte[0];
}
