/*
 * A timer task for nodes that share one epass home directory. It registers a single ConfigWatcher
 * that reloads changed configs locally, without any sockets. The watcher is built from the task's
 * init parameters on the first run and re-registered under its name on each run.
 */
package com.renrirex.epass2.cluster.config;

import com.renrirex.epass2.cluster.ClusterGlobals;
import com.renrirex.epass2.timertask.AbstractEpassFixedTimerTask;
import com.renrirex.epass2.timertask.TimerTaskConfig;
import com.renrirex.epass2.util.watcher.WatcherManager;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ManagedSyncConfigTask4ShareEpassHome extends AbstractEpassFixedTimerTask {
  private final static Logger ourLogger =
    Logger.getLogger(ManagedSyncConfigTask4ShareEpassHome.class);

  private ConfigWatcher myConfigWatcher;

  private synchronized void init() {
    TimerTaskConfig config = getInitialPropertiesConfig();

    String configs =
      config.getInitParameters("config-files");
    String configPeriod =
      config
        .getInitParameters("config-period");
    String configWatcherName =
      config
        .getInitParameters("config-watcher-name");
    String configModifyInterval =
      config.getInitParameters("config-modify-interval-threshold");

    // Passes only the file list, modify threshold, watcher name and period. A missing value
    // becomes null, and ConfigWatcher keeps its default for it.
    Map props = new HashMap();
    props.put(ClusterGlobals.WATCHER_PROP_WATCHER_NAME, configWatcherName);
    props.put(ClusterGlobals.WATCHER_PROP_CONFIGS, configs);
    props
      .put(ClusterGlobals.WATCHER_PROP_CONFIG_MODIFY_INTERVAL_THRESHOLD, configModifyInterval);
    props
    .put(ClusterGlobals.WATCHER_PROP_PERIOD, configPeriod);

    myConfigWatcher = new ConfigWatcher(props);
  }

  public void run() {
    if (myConfigWatcher == null) {
      init();
      if (myConfigWatcher == null) {
        ourLogger.error("Failed to init Config Synchronization Task for Share Epass Home.");
        return;
      }
    }

    // Any watcher already running under this name is stopped before it is added again, so repeated
    // runs do not stack up watchers.
    WatcherManager manager = WatcherManager.getInstance();
    if (manager.isWatcherRunning(myConfigWatcher.getWatcherName())) {
      manager.stop(myConfigWatcher.getWatcherName());
    }

    manager
      .addWatcher(myConfigWatcher.getWatcherName(), myConfigWatcher);
  }

  /**
   * Stops the watcher through the manager by name. Nothing happens if run() never initialized it.
   */
  public void stop() {
    if (myConfigWatcher != null) {
      WatcherManager.getInstance().stop(myConfigWatcher.getWatcherName());
    }
  }
}
