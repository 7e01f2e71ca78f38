package com.renrirex.epass2.cluster.config;

import com.renrirex.epass2.timertask.AbstractEpassFixedTimerTask;
import com.renrirex.epass2.timertask.TimerTaskConfig;
import com.renrirex.epass2.util.watcher.WatcherManager;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Timer task that builds the sending and receiving config watchers from its init parameters and
 * re-registers both on every run.
 */
public class ManagedSyncConfigTask extends AbstractEpassFixedTimerTask {
  private final static Logger ourLogger =
    Logger.getLogger(ManagedSyncConfigTask.class);

  private ConfigSocketWatcher myConfigSocketWatcher;
  private SocketConfigWatcher mySocketConfigWatcher;

  /**
   * Synchronized so concurrent runs cannot build the watchers at the same time. Every call
   * replaces both fields.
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

    // Task parameter names are mapped here to the property keys the watcher constructors read.
    Map props = new HashMap();
    props.put("destinations", configDests);
    props.put("listen-port", configPort);
    props.put("period", configPeriod);
    props.put("watcher-name", configSocketWatcherName);
    props.put("check-alive-interval", configCheckAliveInterval);
    props.put("configs", configs);
    props
      .put("config-modify-interval-threshold", configModifyInterval);

    myConfigSocketWatcher = new ConfigSocketWatcher(props);

    // A fresh map, so the receiving watcher sees none of the sending watcher's keys.
    props = new HashMap();
    props.put("listen-port", configPort);
    props.put("watcher-name", socketConfigWatcherName);
    props.put("retry-lsitening-interval", configRetryInterval);
    props.put("config-modify-rate-threshold", configModifyRate);

    mySocketConfigWatcher = new SocketConfigWatcher(props);
  }

  public void run() {
    // Watchers are built lazily on the first run only.
    if (myConfigSocketWatcher == null || mySocketConfigWatcher == null) {
      init();
      if (myConfigSocketWatcher == null || mySocketConfigWatcher == null) {
        ourLogger.error("Failed to init Config Synchronization Task.");
        return;
      }
    }

    WatcherManager manager = WatcherManager.getInstance();
    // A running watcher with the same name is stopped before being added again, so each run
    // restarts it instead of running two.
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
   * Each watcher is stopped by its name, and only if it was ever built.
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
