/*
 * Wires the shared config-change trigger to a socket-sending handler so that changed config files
 * are pushed to peer nodes. The constructor runs initTrigger before initHandler, and that order
 * matters: the handler is given the trigger's change set, which exists only after initTrigger has
 * created it. The trigger is a process-wide singleton, so the file list, the threshold and the
 * change set are shared with any ConfigWatcher. stop() discards the change set and start()
 * recreates it and hands the new set to the handler.
 */
package com.renrirex.epass2.cluster.config;

import com.renrirex.epass2.cluster.ClusterGlobals;
import com.renrirex.epass2.util.locker.Destination;
import com.renrirex.epass2.util.watcher.Watcher;

import java.util.List;
import java.util.Map;

/**
 * Runs in pull mode, so the base Watcher asks the trigger whether anything changed.
 */
public class ConfigSocketWatcher extends Watcher {
  public String myWatcherName = "Config-Socket-Watcher";

  private ConfigChangedTrigger myRealTrigger;

  public ConfigSocketWatcher(Map props) {
    super();
    initTrigger(props);
    initHandler(props);
    // The watcher name and period are optional: a blank name keeps the default, and a non-numeric
    // period is silently ignored.
    String name = (String) props.get(ClusterGlobals.WATCHER_PROP_WATCHER_NAME);
    if (name != null && !"".equals(name)) {
      setWatcherName(name);
    }
    String period = (String) props.get(ClusterGlobals.WATCHER_PROP_PERIOD);
    if (period != null) {
      try {
        setPeriod(Long.parseLong(period));
      } catch (NumberFormatException e) {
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

  /**
   * Each comma-separated entry is resolved under the epass home directory. Only files that exist
   * at this moment are tracked. Entries are not trimmed, so "a.xml, b.xml" looks up a file whose
   * name starts with a space.
   */
  public void initTrigger(Map props) {
    myRealTrigger = ConfigChangedTrigger.getInstance();
    String configStr = (String) props.get(ClusterGlobals.WATCHER_PROP_CONFIGS);
    if (configStr != null) {
      String[] configs = configStr.split(",");
      for (int i = 0; i < configs.length; i++) {
        myRealTrigger.addConfigFile(configs[i]);
      }
    }
    try {
      // Long.parseLong throws NumberFormatException on null as well, so a missing threshold falls
      // into the catch and leaves the trigger's current value (2000 ms by default).
      long modifyTimeThreshold =
        Long.parseLong((String) props
          .get(ClusterGlobals.WATCHER_PROP_CONFIG_MODIFY_INTERVAL_THRESHOLD));
      myRealTrigger.setFileModifyTimeThreshold(modifyTimeThreshold);
    } catch (NumberFormatException e) {
      // keep the current threshold when unset or invalid
    }
    // This replaces any earlier change set with an empty one. A handler that still holds the old
    // set will not see new changes.
    myRealTrigger.initConfigBuffer();

    super.myTrigger = myRealTrigger;
  }

  public void initHandler(Map props) {
    List all_dest_list = null;
    String dests = (String) props.get(ClusterGlobals.WATCHER_PROP_DESTINATIONS);
    if (dests == null) {
      dests = "";
    }
    // A missing destination list becomes an empty string rather than null.
    all_dest_list = Destination.getDestinationsFromCommerSplitedString(dests);
    String port = (String) props.get(ClusterGlobals.WATCHER_PROP_LISTEN_PORT);
    if (port == null || "".equals(port)) {
      port = ClusterGlobals.DEFAULT_CONFIG_LISTEN_PORT + "";
    }

    // The listen port defaults to DEFAULT_CONFIG_LISTEN_PORT and is used here to pick out this
    // node's own entries.
    List local_list = Destination.getLocalFromDestinations(all_dest_list, port);

    // to remove local from all_dest_list;
    all_dest_list.removeAll(local_list);

    SendConfigBySocketHandler handler = new SendConfigBySocketHandler();
    handler.addDestinations(all_dest_list);
    String check_interval = (String) props.get(ClusterGlobals.WATCHER_PROP_CHECK_ALIVE_INTERVAL);
    try {
      handler.setCheckAliveInterval(Long.parseLong(check_interval));
    } catch (NumberFormatException e) {
      // keep the handler's default interval when unset or invalid
    }
    // The handler shares the same set object that the trigger fills, and both lock on CONFIGS_LOCK
    // while using it.
    handler.setConfigs(ConfigChangedTrigger.getInstance().getChangedConfigs());
    handler.setConfigLock(ClusterGlobals.CONFIGS_LOCK);

    super.myHandler = handler;
  }

  public void start() {
    // recreate the change buffer if it was destroyed by stop()
    if (myRealTrigger != null && myRealTrigger.getChangedConfigs() == null) {
      // The handler still refers to the set that stop() cleared, so it has to be given the new
      // one.
      myRealTrigger.initConfigBuffer();
      ((SendConfigBySocketHandler) myHandler).setConfigs(myRealTrigger.getChangedConfigs());
    }
  }

  public void stop() {
    if (myRealTrigger != null) {
      // Once the set is null, the trigger still updates its recorded times but no longer collects
      // the changed files.
      myRealTrigger.destroyConfigBuffer();
    }
  }

}
