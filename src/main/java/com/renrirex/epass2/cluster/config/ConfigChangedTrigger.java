package com.renrirex.epass2.cluster.config;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.cluster.ClusterGlobals;
import com.renrirex.epass2.util.watcher.WatchHandler;
import com.renrirex.epass2.util.watcher.WatchTrigger;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Singleton trigger that records each config file's last-modified time and reports a change once a
 * file's newer time exceeds the recorded one by more than the threshold. Both config watchers
 * share this one instance, so files and threshold set by either apply to both.
 */
public class ConfigChangedTrigger implements WatchTrigger {
  private final static Logger ourLogger =
    Logger.getLogger(ConfigChangedTrigger.class);

  private static final ConfigChangedTrigger INSTANCE =
    new ConfigChangedTrigger();

  /**
   * Keys are File objects. Values are last-modified times stored as decimal strings and parsed
   * back with Long.parseLong on every check.
   */
  private Map myConfigModifyTime = new HashMap();

  /**
   * Zero-length array used only as the monitor for writes to the time map.
   */
  private final byte[] MAP_LOCK = new byte[0];

  /**
   * Null until initConfigBuffer and after destroyConfigBuffer. While it is null, changes still
   * update the time map but are not collected.
   */
  private Set myChangedConfigSet;

  /** Default modify time threshold in milliseconds (2 seconds). */
  private long myModifyThresHold = 2000L;

  protected ConfigChangedTrigger() {
  }

  /**
   * Return the singleton object of ConfigChangedTrigger.
   *
   * @return Singleton instance of ConfigChangedTrigger.
   */
  public static ConfigChangedTrigger getInstance() {
    return INSTANCE;
  }

  /**
   * Set the file modify time interval threshold to report. If the config file
   * modified time was later than this interval, the config changed event will
   * be raised. If config file is kept being modified by some applications in an
   * interval less than this interval, the config changed event will not be
   * raised.
   *
   * @param threshold File modify time interval threshold to report config
   *          changed event.
   */
  public void setFileModifyTimeThreshold(long threshold) {
    myModifyThresHold = threshold;
  }

  /**
   * Give out the changed configs, when its timer match the condition.
   *
   * @return changed configs.
   */
  public Set getChangedConfigs() {
    // Returns the live set, not a copy, or null while the buffer is destroyed.
    return myChangedConfigSet;
  }

  public void addConfigFile(String file) {
    StringBuffer sb = new StringBuffer();
    sb.append(EpassGlobals.getEpassHome());
    sb.append(File.separator);
    sb.append(file);
    File config = new File(sb.toString());
    if (config.exists()) {
      synchronized (MAP_LOCK) {
        // A file that does not exist now is never tracked, so creating it later goes unnoticed.
        myConfigModifyTime.put(config, "" + config.lastModified());
      }
    }
  }

  /**
   * Find out whether the files are changed.
   *
   * @return boolean whether config is changed.
   */
  public boolean matchCondition() {
    synchronized (ClusterGlobals.CONFIGS_LOCK) {
      // While earlier changes are still unconsumed, the result stays true. The check still runs so
      // further changes are recorded.
      if (myChangedConfigSet != null && !myChangedConfigSet.isEmpty()) {
        checkConfigModifyTime();
        return true;
      } else {
        return checkConfigModifyTime();
      }
    }
  }

  private boolean checkConfigModifyTime() {
    boolean changed = false;
    File config;
    String mTime;
    long newTime;
    for (Iterator it = myConfigModifyTime.keySet().iterator(); it.hasNext();) {
      config = (File) it.next();
      mTime = (String) myConfigModifyTime.get(config);
      newTime = config.lastModified();
      // Recorded 1000 and now 3500 gives an interval of 2500, which exceeds 2000 and is reported.
      // A single edit at 2500 gives 1500; it is not reported and the recorded time stays, so only
      // a later edit after 3000 reports it. A deleted file reads 0, gives a negative interval and
      // is never reported.
      long interval = newTime - Long.parseLong(mTime);
      if (ourLogger.isDebugEnabled()) {
        ourLogger.debug(new StringBuffer().append("Config modified[").append(
          interval).append("/").append(myModifyThresHold).append("].")
          .toString());
      }
      if (newTime - Long.parseLong(mTime) > myModifyThresHold) {
        if (ourLogger.isDebugEnabled()) {
          ourLogger.debug(new StringBuffer().append("Config lastmodified[")
            .append(mTime).append("], but now is [").append(newTime).append(
              "].").toString());
        }
        changed = true;
        synchronized (MAP_LOCK) {
          // Move the baseline forward so the same modification is not reported on the next pass.
          myConfigModifyTime.put(config, "" + newTime);
        }
        if (myChangedConfigSet != null) {
          myChangedConfigSet.add(config);
        }
      }
    }
    if (ourLogger.isDebugEnabled() && changed) {
      ourLogger.debug("Config changed is [" + changed + "].");
    }
    return changed;
  }

  /**
   * Register the watch handler.
   *
   * @param watchHandler <code>WatchHandler</code>
   */
  public void registerHandler(WatchHandler watchHandler) {
  }

  /**
   * Re-reads the file's current time as the baseline, so any modification made before this call is
   * never reported.
   */
  public void setConfigModifyTime(File config) {
    if (config.exists()) {
      synchronized (MAP_LOCK) {
        if (ourLogger.isInfoEnabled()) {
          ourLogger.info("Put Config[" + config + "] lastmodified["
            + config.lastModified() + "].");
        }
        myConfigModifyTime.put(config, "" + config.lastModified());
      }
    }
  }

  public void initConfigBuffer() {
    // Replaces any existing set, dropping changes not yet consumed.
    myChangedConfigSet = new HashSet();
  }

  public void destroyConfigBuffer() {
    // Same lock as matchCondition, so the set is not cleared in the middle of a check.
    synchronized (ClusterGlobals.CONFIGS_LOCK) {
      if (myChangedConfigSet != null) {
        myChangedConfigSet.clear();
        myChangedConfigSet = null;
      }
    }
  }
}
