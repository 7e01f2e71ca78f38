/*
 * A timer task that, on each run, builds and registers two watchers with WatcherManager. One
 * detects local config changes and sends them to peers; the other listens on a port for configs
 * from peers. Both are built lazily from the task's init parameters on the first run and then
 * reused. Any running watcher with the same name is stopped before it is added again.
 */
package com.renrirex.epass2.cluster.config;

import com.renrirex.epass2.cluster.ClusterGlobals;
import com.renrirex.epass2.timertask.AbstractEpassFixedTimerTask;
import com.renrirex.epass2.timertask.TimerTaskConfig;
import com.renrirex.epass2.util.watcher.WatcherManager;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ManagedSyncConfigTask extends AbstractEpassFixedTimerTask {
  private final static Logger ourLogger =
    Logger.getLogger(ManagedSyncConfigTask.class);

  private ConfigSocketWatcher myConfigSocketWatcher;
  private SocketConfigWatcher mySocketConfigWatcher;

  /**
   * Each init parameter goes into a watcher property map. Missing parameters are stored as null,
   * and each watcher falls back to its own default.
   */
  private synchronized void init() {
    TimerTaskConfig config = getInitialPropertiesConfig();

    String configDests =
      config
        .getInitParameters("config-dest");
    String configPort =
      config.getInitParameters("self-port-to-listen-config");
    String configs =
      config.getInitParameters("config-files");
    String configPeriod =
      config
        .getInitParameters("config-period");
    String configSocketWatcherName =
      config
        .getInitParameters("config-socket-watcher-name");
    String configCheckAliveInterval =
      config
        .getInitParameters("config-check-alive-interval");
    String socketConfigWatcherName =
      config
        .getInitParameters("socket-config-watcher-name");
    String configRetryInterval =
      config
        .getInitParameters("config-retry-listening-interval");
    String configModifyInterval =
      config.getInitParameters("config-modify-interval-threshold");
    String configModifyRate =
      config.getInitParameters("config-modify-rate-threshold");

    // The sending watcher gets the destinations, the port (used to exclude this node), the period,
    // the alive-check interval, the file list and the modify-interval threshold.
    Map props = new HashMap();
    props.put(ClusterGlobals.WATCHER_PROP_DESTINATIONS, configDests);
    props.put(ClusterGlobals.WATCHER_PROP_LISTEN_PORT, configPort);
    props.put(ClusterGlobals.WATCHER_PROP_PERIOD, configPeriod);
    props.put(ClusterGlobals.WATCHER_PROP_WATCHER_NAME, configSocketWatcherName);
    props.put(ClusterGlobals.WATCHER_PROP_CHECK_ALIVE_INTERVAL, configCheckAliveInterval);
    props.put(ClusterGlobals.WATCHER_PROP_CONFIGS, configs);
    props
      .put(ClusterGlobals.WATCHER_PROP_CONFIG_MODIFY_INTERVAL_THRESHOLD, configModifyInterval);

    myConfigSocketWatcher = new ConfigSocketWatcher(props);

    // A fresh map is used so that the receiving watcher does not pick up the sender's keys. It
    // shares only the port, which here is the port it listens on.
    props = new HashMap();
    props.put(ClusterGlobals.WATCHER_PROP_LISTEN_PORT, configPort);
    props.put(ClusterGlobals.WATCHER_PROP_WATCHER_NAME, socketConfigWatcherName);
    props.put(ClusterGlobals.WATCHER_PROP_RETRY_LISTENING_INTERVAL, configRetryInterval);
    props.put(ClusterGlobals.WATCHER_PROP_CONFIG_MODIFY_RATE_THRESHOLD, configModifyRate);

    mySocketConfigWatcher = new SocketConfigWatcher(props);
  }

  /**
   * The first run performs initialization. Later runs reuse the same watcher objects.
   */
  public void run() {
    if (myConfigSocketWatcher == null || mySocketConfigWatcher == null) {
      init();
      if (myConfigSocketWatcher == null || mySocketConfigWatcher == null) {
        ourLogger.error("Failed to init Config Synchronization Task.");
        return;
      }
    }

    // Stopping by name first means a repeated run replaces the registration instead of leaving an
    // older watcher running.
    WatcherManager manager = WatcherManager.getInstance();
    if (manager.isWatcherRunning(myConfigSocketWatcher.getWatcherName())) {
      manager.stop(myConfigSocketWatcher.getWatcherName());
    }
    if (manager.isWatcherRunning(mySocketConfigWatcher.getWatcherName())) {
      manager.stop(mySocketConfigWatcher.getWatcherName());
    }
    manager
      .addWatcher(myConfigSocketWatcher.getWatcherName(), myConfigSocketWatcher);
    manager.addWatcher(mySocketConfigWatcher.getWatcherName(),
      mySocketConfigWatcher);
  }

  /**
   * Does nothing for a watcher that was never initialized.
   */
  public void stop() {
    if (myConfigSocketWatcher != null) {
      WatcherManager.getInstance().stop(myConfigSocketWatcher.getWatcherName());
    }
    if (mySocketConfigWatcher != null) {
      WatcherManager.getInstance().stop(mySocketConfigWatcher.getWatcherName());
    }
  }
}
