/*
 * Builds the two watchers that keep authentication tokens in step across cluster nodes, then
 * registers them with the WatcherManager singleton. One watcher sends local token changes to the
 * configured destinations. The other listens on a port and applies the changes its peers send. On
 * its first call, run creates both watchers from the task's init parameters. Every run then stops
 * any watcher already running under either name and adds both again. stop asks the manager to halt
 * both by name.
 */
package com.renrirex.epass2.cluster.token;

import com.renrirex.epass2.cluster.ClusterGlobals;
import com.renrirex.epass2.timertask.AbstractEpassFixedTimerTask;
import com.renrirex.epass2.timertask.TimerTaskConfig;
import com.renrirex.epass2.util.watcher.WatcherManager;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ManagedSyncTokenTask extends AbstractEpassFixedTimerTask {
  private static final Logger ourLogger = Logger.getLogger(ManagedSyncTokenTask.class);
  
  private TokenSocketWatcher myTokenSocketWatcher;
  
  private SocketTokenWatcher mySocketTokenWatcher;
  
  /**
   * Reads the init parameters and builds a separate property map for each watcher. The listen port
   * goes into both maps: the sender needs it to drop the local node from its destinations, and the
   * listener binds to it. All values stay raw strings, which the watcher constructors parse and
   * default.
   */
  private synchronized void init() {
    TimerTaskConfig config = getInitialPropertiesConfig();
    String tokenDests = config.getInitParameters("token-dest");
    String tokenPort = config.getInitParameters("self-port-to-listen-token");
    String tokenPeriod = config.getInitParameters("token-period");
    String tokenSocketWatcherName = config.getInitParameters("token-socket-watcher-name");
    String tokenCheckAliveInterval = config.getInitParameters("token-check-alive-interval");
    String socketTokenWatcherName = config.getInitParameters("socket-token-watcher-name");
    String tokenRetryInterval = config.getInitParameters("token-retry-listening-interval");
    Map props = new HashMap();
    props.put(ClusterGlobals.WATCHER_PROP_DESTINATIONS, tokenDests);
    props.put(ClusterGlobals.WATCHER_PROP_LISTEN_PORT, tokenPort);
    props.put(ClusterGlobals.WATCHER_PROP_PERIOD, tokenPeriod);
    props.put(ClusterGlobals.WATCHER_PROP_WATCHER_NAME, tokenSocketWatcherName);
    props.put(ClusterGlobals.WATCHER_PROP_CHECK_ALIVE_INTERVAL, tokenCheckAliveInterval);
    props.put(ClusterGlobals.WATCHER_PROP_PERIOD, tokenPeriod);
    this.myTokenSocketWatcher = new TokenSocketWatcher(props);
    // A fresh map holds only the listener's keys, so none of the sender's settings reach
    // SocketTokenWatcher.
    props = new HashMap();
    props.put(ClusterGlobals.WATCHER_PROP_LISTEN_PORT, tokenPort);
    props.put(ClusterGlobals.WATCHER_PROP_WATCHER_NAME, socketTokenWatcherName);
    props.put(ClusterGlobals.WATCHER_PROP_RETRY_LISTENING_INTERVAL, tokenRetryInterval);
    this.mySocketTokenWatcher = new SocketTokenWatcher(props);
  }
  
  public void run() {
    if (this.myTokenSocketWatcher == null || this.mySocketTokenWatcher == null) {
      init();
      // If either watcher is still missing after init, this run logs an error and registers
      // nothing.
      if (this.myTokenSocketWatcher == null || this.mySocketTokenWatcher == null) {
        ourLogger.error("Failed to init Token Synchronization Task.");
        return;
      } 
    } 
    // A watcher still running under either name is stopped before the current instances are added,
    // so repeated timer runs re-register the same pair.
    WatcherManager manager = WatcherManager.getInstance();
    if (manager.isWatcherRunning(this.myTokenSocketWatcher.getWatcherName()))
      manager.stop(this.myTokenSocketWatcher.getWatcherName()); 
    if (manager.isWatcherRunning(this.mySocketTokenWatcher.getWatcherName()))
      manager.stop(this.mySocketTokenWatcher.getWatcherName()); 
    manager.addWatcher(this.myTokenSocketWatcher.getWatcherName(), this.myTokenSocketWatcher);
    manager.addWatcher(this.mySocketTokenWatcher.getWatcherName(), this.mySocketTokenWatcher);
  }
  
  /**
   * Does nothing for a watcher that was never created, which is the case when run has not yet
   * initialised the fields.
   */
  public void stop() {
    if (this.myTokenSocketWatcher != null)
      WatcherManager.getInstance().stop(this.myTokenSocketWatcher.getWatcherName()); 
    if (this.mySocketTokenWatcher != null)
      WatcherManager.getInstance().stop(this.mySocketTokenWatcher.getWatcherName()); 
  }
}
