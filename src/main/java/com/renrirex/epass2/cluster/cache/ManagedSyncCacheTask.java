/*
 * Timer task that sets up and restarts cluster cache synchronization. On its first run it reads
 * init parameters from its timer config into two property maps. From these it builds a sender
 * watcher (CacheSocketWatcher) and a receiver watcher (SocketCacheWatcher) that share the same
 * port value. Every run then stops any watcher already running under those names and registers
 * both again with WatcherManager; stop stops both by name.
 */
package com.renrirex.epass2.cluster.cache;

import com.renrirex.epass2.cluster.ClusterGlobals;
import com.renrirex.epass2.timertask.AbstractEpassFixedTimerTask;
import com.renrirex.epass2.timertask.TimerTaskConfig;
import com.renrirex.epass2.util.watcher.WatcherManager;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ManagedSyncCacheTask extends AbstractEpassFixedTimerTask {
    private static final Logger ourLogger = Logger.getLogger(ManagedSyncCacheTask.class);

    private CacheSocketWatcher myCacheSocketWatcher;

    private SocketCacheWatcher mySocketCacheWatcher;

    private synchronized void init() {

        TimerTaskConfig config = getInitialPropertiesConfig();

        //ini properties
        String cacheDests = config.getInitParameters("cache-dest");
        // The same port goes to both watchers: the sender uses it to drop this node from its
        // destinations, and the receiver listens on it. If the port is null or empty, both fall
        // back to 7070, the sender through its string check and the receiver because parsing
        // throws NumberFormatException.
        String cachePort = config.getInitParameters("self-port-to-listen-cache");
        String cachePeriod = config.getInitParameters("cache-period");
        String cacheSocketWatcherName = config.getInitParameters("cache-socket-watcher-name");
        String cacheCheckAliveInterval = config.getInitParameters("cache-check-alive-interval");

        String socketCacheWatcherName = config.getInitParameters("socket-cache-watcher-name");
        String cacheRetryInterval = config.getInitParameters("cache-retry-listening-interval");

        Map props = new HashMap();
        props.put(ClusterGlobals.WATCHER_PROP_DESTINATIONS, cacheDests);
        props.put(ClusterGlobals.WATCHER_PROP_LISTEN_PORT, cachePort);
        props.put(ClusterGlobals.WATCHER_PROP_PERIOD, cachePeriod);
        props.put(ClusterGlobals.WATCHER_PROP_WATCHER_NAME, cacheSocketWatcherName);
        props.put(ClusterGlobals.WATCHER_PROP_CHECK_ALIVE_INTERVAL, cacheCheckAliveInterval);
        myCacheSocketWatcher = new CacheSocketWatcher(props);

        // A fresh map, so the receiver does not see the sender's destinations, period or check
        // interval.
        props = new HashMap();
        props.put(ClusterGlobals.WATCHER_PROP_LISTEN_PORT, cachePort);
        props.put(ClusterGlobals.WATCHER_PROP_WATCHER_NAME, socketCacheWatcherName);
        props.put(ClusterGlobals.WATCHER_PROP_RETRY_LISTENING_INTERVAL, cacheRetryInterval);
        mySocketCacheWatcher = new SocketCacheWatcher(props);
    }

    public void run() {
        if (myCacheSocketWatcher == null || mySocketCacheWatcher == null) {
            init();

            if (myCacheSocketWatcher == null || mySocketCacheWatcher == null) {
                ourLogger.error("Failed to init Cache Synchronization Task.");
                return;
            }
        }

        WatcherManager manager = WatcherManager.getInstance();
        // Watchers already running under these names are stopped first, so each run restarts both
        // with the same instances.
        if (manager.isWatcherRunning(myCacheSocketWatcher.getWatcherName()))
            manager.stop(myCacheSocketWatcher.getWatcherName());

        if (manager.isWatcherRunning(mySocketCacheWatcher.getWatcherName()))
            manager.stop(mySocketCacheWatcher.getWatcherName());

        manager.addWatcher(myCacheSocketWatcher.getWatcherName(), myCacheSocketWatcher);
        manager.addWatcher(mySocketCacheWatcher.getWatcherName(), mySocketCacheWatcher);
    }

    public void stop() {
        if (myCacheSocketWatcher != null)
            WatcherManager.getInstance().stop(myCacheSocketWatcher.getWatcherName());
        if (mySocketCacheWatcher != null)
            WatcherManager.getInstance().stop(mySocketCacheWatcher.getWatcherName());
    }
}
