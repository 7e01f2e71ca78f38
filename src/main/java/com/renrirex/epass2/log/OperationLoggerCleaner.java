/*
 * Deletes log files from the manager's directory until their count is no more than a given
 * maximum. Each pass takes the first day listed as having logs and the first file config of that
 * day. It removes that file's operation set from the manager's cached logger for the day, deletes
 * the file, and then counts the files again.
 */
package com.renrirex.epass2.log;

import com.renrirex.epass2.opt.OperationSet;
import com.renrirex.epass2.util.time.Day;

import java.io.File;
import java.util.List;

import org.apache.log4j.Logger;

public class OperationLoggerCleaner {
    private static Logger LOG = Logger.getLogger(OperationLoggerCleaner.class.getName());
    private OperationLoggerManager myOptLoggerManager = null;


    public OperationLoggerCleaner(OperationLoggerManager manager) {
        myOptLoggerManager = manager;
    }

    public void clean(int maxFileCount) {
        // -1 is the manager's "no limit" value, so nothing is counted or deleted.
        if (maxFileCount == -1)
            return;
        LogFileHelper logHelper =
                LogFileHelper.getInstance(myOptLoggerManager.getLogDirectory());
        int currentFileCount = logHelper.getLogFileCount();
        if (LOG.isInfoEnabled())
            LOG.info("current configuration support automatic log cleaning, max log file count [" +
                    maxFileCount + "]");
        if (LOG.isInfoEnabled())
            LOG.info("current epass system has [" + currentFileCount + "] log files!");
        // For example, with a maximum of 5 and 7 files, two passes delete the first two files
        // listed.
        while (currentFileCount > maxFileCount) {
            List days = logHelper.getDaysHasLog();
            Day firstDay = (Day) days.get(0);
            List configs = logHelper.getSortedLogFileConfigs(firstDay);
            File thisFile = new File(logHelper.getLocation().getAbsolutePath() +
                    File.separator +
                    ((LogFileConfig) configs.get(0)).composeLogFileName());
            // getLogger creates and caches a logger for that day if none exists yet, which reads
            // all of that day's files.
            OperationLogger logger = myOptLoggerManager.getLogger(firstDay);
            OperationSet set = logger.getOperationProject().getOperationSet(thisFile.getAbsolutePath());
            if (set != null)
                logger.getOperationProject().removeOperationSet(set);
            // If the delete fails the count would not drop, and the loop would keep trying the
            // same file, so it stops here.
            if (!thisFile.delete()) {
                LOG.warn("log file [" + thisFile.getAbsolutePath() +
                        "] could not be deleted!");
                break;
            }
            if (LOG.isInfoEnabled())
                LOG.info("log file [" + thisFile.getAbsolutePath() +
                        "] has been deleted!");
            // The count is read from the directory again instead of being decremented, so it
            // matches what is really on disk.
            currentFileCount = logHelper.getLogFileCount();
        }
    }
}
