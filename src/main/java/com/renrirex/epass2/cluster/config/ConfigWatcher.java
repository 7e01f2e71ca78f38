/*
 * Watches the same shared config-change trigger as ConfigSocketWatcher but reloads configs locally
 * through ReloadConfigHandler instead of sending them anywhere. Its setup follows the same steps:
 * file list, threshold, name and period, then pull mode.
 */
package com.renrirex.epass2.cluster.config;

import com.renrirex.epass2.cluster.ClusterGlobals;
import com.renrirex.epass2.util.watcher.Watcher;

import java.util.Map;

public class ConfigWatcher extends Watcher {
  public String myWatcherName = "Config-Watcher";

  public ConfigWatcher(Map props) {
    super();
    initTrigger(props);
    initHandler(props);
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
   * Unlike ConfigSocketWatcher, this method does not create a change set. The trigger therefore
   * records changed files only if some other caller has initialized its buffer.
   */
  public void initTrigger(Map props) {
    ConfigChangedTrigger trigger = ConfigChangedTrigger.getInstance();
    String configStr = (String) props.get(ClusterGlobals.WATCHER_PROP_CONFIGS);
    if (configStr != null) {
      String[] configs = configStr.split(",");
      for (int i = 0; i < configs.length; i++) {
        trigger.addConfigFile(configs[i]);
      }
    }
    // A null or non-numeric threshold keeps the trigger's current value.
    try {
      long modifyTimeThreshold =
        Long.parseLong((String) props
          .get(ClusterGlobals.WATCHER_PROP_CONFIG_MODIFY_INTERVAL_THRESHOLD));
      trigger.setFileModifyTimeThreshold(modifyTimeThreshold);
    } catch (NumberFormatException e) {
      // keep the current threshold when unset or invalid
    }

    super.myTrigger = trigger;
  }

  public void initHandler(Map props) {
    // The reload handler is a singleton, so every ConfigWatcher shares it.
    super.myHandler=ReloadConfigHandler.getInstance();
  }

}
