/*
 * Builds the sending side of cache synchronization: a pull-mode watcher whose trigger is the
 * shared CacheChangedTrigger and whose handler sends the collected names to other nodes. The
 * constructor wires the trigger first, then the handler, then applies the optional name and
 * period. start and stop create and discard the shared name buffer, so changes are recorded only
 * while this watcher runs.
 */
package com.renrirex.epass2.cluster.cache;

import com.renrirex.epass2.cluster.ClusterGlobals;
import com.renrirex.epass2.util.locker.Destination;
import com.renrirex.epass2.util.watcher.Watcher;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class CacheSocketWatcher extends Watcher {
    private static final Logger ourLogger = Logger.getLogger(CacheSocketWatcher.class);

    private String myWatcherName = "Cache-Socket-Watcher";

    private CacheChangedTrigger myRealTrigger;

    public CacheSocketWatcher(Map props) {
        super();

        // Must run before initHandler, which reads the trigger's name set. Until
        // initCacheNamesBuffer runs that set is null, and the handler would have nothing to drain.
        initTrigger(props);

        initHandler(props);

        String name = (String) props.get(ClusterGlobals.WATCHER_PROP_WATCHER_NAME);
        if (name != null && !"".equals(name))
            setWatcherName(name);

        String period = (String) props.get(ClusterGlobals.WATCHER_PROP_PERIOD);
        if (period != null) {
            try {
                // A non-numeric period is logged, and the Watcher's own period stays in place.
                setPeriod(Long.parseLong(period));
            } catch (NumberFormatException nfex) {
                ourLogger.error(nfex);
            }
        }

        setPullMode();
    }

    public void setWatcherName(String name) {
        myWatcherName = name;
    }

    public String getWatcherName() {
        return myWatcherName;
    }

    public void initTrigger(Map props) {
        myRealTrigger = CacheChangedTrigger.getInstance();
        myRealTrigger.initCacheNamesBuffer(); //ready to record the changed cache names!!!
        super.myTrigger = myRealTrigger;
    }

    public void initHandler(Map props) {

        //Get all destinations from the props properties.
        String dests = (String) props.get(ClusterGlobals.WATCHER_PROP_DESTINATIONS);
        if (dests == null)
            dests = "";
        List all_dest_list = Destination.getDestinationsFromCommerSplitedString(dests);

        //default port if not socified!!
        String port = (String) props.get(ClusterGlobals.WATCHER_PROP_LISTEN_PORT);
        if (port == null || "".equals(port))
            port = ClusterGlobals.DEFAULT_CACHE_LISTEN_PORT + "";
        // Destinations that match this node on the listen port are removed, so the node does not
        // send reloads to itself. With the port unset or empty, 7070 is used for this match.
        List local_list = Destination.getLocalFromDestinations(all_dest_list, port);

        all_dest_list.removeAll(local_list);

        SendCacheBySocketHandler handler = new SendCacheBySocketHandler();
        handler.addDestinations(all_dest_list);

        String check_interval = (String) props.get(ClusterGlobals.WATCHER_PROP_CHECK_ALIVE_INTERVAL);
        if (check_interval != null) {
            try {
                handler.setCheckAliveInterval(Long.parseLong(check_interval));
            } catch (NumberFormatException nfex) {
                ourLogger.error(nfex);
            }
        }

        // The handler drains the very set the trigger fills, under the same lock, so both must
        // refer to the same object.
        handler.setCacheNames(CacheChangedTrigger.getInstance().getCacheNames());
        handler.setLock(ClusterGlobals.CACHE_NAMES_LOCK);
        
        super.myHandler = handler;
    }

    public void start() {
        
        // After stop, the trigger's field is null while the handler still holds the old, cleared
        // set. A new set is created and handed to the handler so that both point at one object
        // again.
        if(myRealTrigger != null && myRealTrigger.getCacheNames() == null){
            myRealTrigger.initCacheNamesBuffer();
            ((SendCacheBySocketHandler) myHandler).setCacheNames(myRealTrigger.getCacheNames());
        }
        
    }
    
    public void stop() {
        if(myRealTrigger != null)
            myRealTrigger.destroyCacheNamesBuffer();
    }
}
