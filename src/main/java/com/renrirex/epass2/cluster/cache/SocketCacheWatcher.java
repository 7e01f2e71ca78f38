/*
 * Push-mode watcher that owns the receiving trigger. It listens on the cache port and, through
 * RecieveCacheBySocketTrigger, reloads caches named by other nodes; stop ends the listening.
 */
package com.renrirex.epass2.cluster.cache;

import com.renrirex.epass2.cluster.ClusterGlobals;
import com.renrirex.epass2.util.watcher.Watcher;

import java.util.Map;

public class SocketCacheWatcher extends Watcher {

    public String myWatcherName = "Socket-Cache-Watcher";

    private RecieveCacheBySocketTrigger myRealTrigger;

    public SocketCacheWatcher(Map props) {
        super();

        initTrigger(props);

        String name = (String) props.get(ClusterGlobals.WATCHER_PROP_WATCHER_NAME);
        if (name != null && !"".equals(name))
            setWatcherName(name);
        // No handler is set, because the trigger refuses handlers and does all its work in
        // resolveSocket.
        setPushMode();
    }

    public void setWatcherName(String name) {
        myWatcherName = name;
    }

    public String getWatcherName() {
        return myWatcherName;
    }

    public void initTrigger(Map props) {
        myRealTrigger = new RecieveCacheBySocketTrigger();

        //Get listen port to listen receive socket!!!
        String listen_port = (String) props.get(ClusterGlobals.WATCHER_PROP_LISTEN_PORT);
        // A missing or non-numeric port, including null, makes parseInt throw, and the port falls
        // back to 7070.
        try {
            myRealTrigger.setListenPort(Integer.parseInt(listen_port));
        } catch (NumberFormatException x) {
            myRealTrigger.setListenPort(ClusterGlobals.DEFAULT_CACHE_LISTEN_PORT);
        }

        // Long.parseLong also throws on null, so an absent retry interval leaves the trigger's own
        // value in place.
        try {
            myRealTrigger.setRetryInterval(Long.parseLong((String) props.get(ClusterGlobals.WATCHER_PROP_RETRY_LISTENING_INTERVAL)));
        } catch (NumberFormatException nx) {

        }

        super.myTrigger = myRealTrigger;
    }

    public void stop() {
        if (myRealTrigger != null)
            myRealTrigger.stopListening();
    }
}
