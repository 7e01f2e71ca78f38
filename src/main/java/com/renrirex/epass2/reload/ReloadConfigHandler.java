/*
 * Swaps received temp config files into place, then reloads all monitored config. addConfigFile
 * fills two lists that are matched by index: the path under home, and the same path plus the
 * suffix. handle locks CONFIG_LOCK, then TEMP_CONFIG_LOCK. For each pair that passes the size
 * check, it renames the current file to .bak and the temp file into place under a Locker.
 * ConfigFileMonitorManager.reloadAll then runs however many swaps worked.
 */
package com.renrirex.epass2.reload;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.util.locker.Locker;
import com.renrirex.epass2.util.locker.LockerFactory;
import com.renrirex.epass2.util.watcher.WatchHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ReloadConfigHandler implements WatchHandler {
  private static final Logger ourLogger = Logger
      .getLogger(ReloadConfigHandler.class);

  private final Locker myLocker = LockerFactory.getLocker();

  private List myConfigFiles = new ArrayList();

  private List myTempConfigFiles = new ArrayList();

  /**
   * Must match the suffix RecieveConfigTrigger writes. Paths are built in addConfigFile, so a new
   * suffix only affects files added after it is set.
   */
  private String mySuffix = ".temp";

  /**
   * Largest allowed relative size change between the temp file and the current file.
   */
  private double CHANGE_THRESHOLD = 0.5;

  public ReloadConfigHandler() {
  }

  public void addConfigFile(String file) {
    String prefix = new StringBuffer().append(EpassGlobals.getEpassHome())
        .append(File.separator).toString();
    myConfigFiles.add(new File(new StringBuffer().append(prefix).append(file)
        .toString()));
    myTempConfigFiles.add(new File(new StringBuffer().append(prefix)
        .append(file).append(mySuffix).toString()));
  }

  public void setSuffixOfTempFile(String suffix) {
    mySuffix = suffix;
  }

  public void handle() {
    // Holding both locks keeps a receive from writing temp files during the swap; any other code
    // that takes both must use this same order.
    synchronized (ConfigChangedTrigger.CONFIG_LOCK) {
      synchronized (RecieveConfigTrigger.TEMP_CONFIG_LOCK) {
        if (ourLogger.isInfoEnabled()) {
          ourLogger.info("Start to replace config...");
        }
        int n = myConfigFiles.size();
        for (int i = 0; i < n; i++) {
          File config = (File) myConfigFiles.get(i);
          // Read before the swap; lastModified gives 0 for a file that does not exist.
          long modified = config.lastModified();
          File tempConfig = (File) myTempConfigFiles.get(i);
          if (!tempConfig.exists()) {
            ourLogger.info("Temp Config no exists, just reload config.");
            continue;
          }
          if (!isNormalChange(tempConfig, config)) {
            ourLogger.warn("Config change abnormal.");
            continue;
          }

          // Held only around the renames and released on every path out of this step.
          myLocker.lock();

          if (config.exists()) {
            File backup = new File(new StringBuffer().append(
                                                             config
                                                                 .getAbsolutePath())
                    .append(".bak").toString());
            // The old backup is removed first so the rename to .bak can succeed.
            if (backup.exists()) backup.delete();
            if (!config.renameTo(backup)) {
              ourLogger.warn("Backup Config failed.");
              myLocker.release();
              continue;
            }
            config.delete();
          }
          if (!tempConfig.renameTo(config)) {
            ourLogger.warn("Change Config failed.");
            myLocker.release();
            continue;
          }
          myLocker.release();

          // Only done when a config existed before the swap.
          if (modified != 0L) ConfigChangedTrigger.setModifyTime(config);
        }
        if (ourLogger.isInfoEnabled()) {
          ourLogger.info("Replace config finished.");
          ourLogger.info("Reload config file...");
        }
        ConfigFileMonitorManager.reloadAll();
        if (ourLogger.isInfoEnabled()) ourLogger
            .info("Reload config file finished.");
      }
    }
  }

  /**
   * rate = |new - old| / old. For example, old 1000 and new 1400 gives 0.4, which is accepted; new
   * 1600 gives 0.6, which is rejected. Either length being 0 (a missing file counts as 0) is
   * rejected, so a config that does not exist yet is never installed.
   */
  private boolean isNormalChange(File newFile, File oldFile) {
    long newLength = newFile.length();
    long oldLength = oldFile.length();
    if (newLength == 0L || oldLength == 0L) return false;
    double rate = (double) Math.abs(newLength - oldLength) / oldLength;
    if (rate > CHANGE_THRESHOLD) {
      // The logged value is 1 - rate, for example 0.4 when rate is 0.6.
      double chaged = 1 - rate;
      if (ourLogger.isInfoEnabled())
        ourLogger.info(new StringBuffer().append("Config changed[").append(
                                                                           chaged)
            .append("]").toString());
      return false;
    }
    return true;
  }
}
