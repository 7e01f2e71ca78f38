/*
 * Singleton that runs one database backup against a given JDBC config. It picks an incremental or
 * full run, times it and logs the result. Any failure surfaces to the caller as a
 * BackupFailureException.
 */
package com.renrirex.epass2.backup.util;

import com.renrirex.epass2.backup.BackupFailureException;
import com.renrirex.epass2.database.JdbcConfig;
import com.renrirex.epass2.util.database.DatabaseBackupUtil;

import org.apache.log4j.Logger;

public class EpassDatabaseBackupHelper {
    private final static Logger ourLogger = Logger.getLogger(EpassDatabaseBackupHelper.class);

    private final static EpassDatabaseBackupHelper SELF = new EpassDatabaseBackupHelper();
    public static EpassDatabaseBackupHelper getInstance() { return SELF; }

    private EpassDatabaseBackupHelper(){}

    public void backup(JdbcConfig jdbc, boolean isIncremental) throws BackupFailureException {
        DatabaseBackupUtil backup = EpassDatabaseBackupUtil.getInstance(jdbc);

        boolean success = false;
        long timelasted = 0;
        try {
            // timelasted first holds the start time and then becomes the elapsed milliseconds; for
            // example, a start of 1000 and an end of 1450 gives 450.
            timelasted = System.currentTimeMillis();
            if (ourLogger.isInfoEnabled()) {
                ourLogger.info("start to backup epass database ...");
            }
            // Both calls report the outcome as a boolean; on false the reason is taken from
            // getFailureCause.
            success = isIncremental ? backup.doIncrementBackup() : backup.doBackup();
            timelasted = System.currentTimeMillis() - timelasted;
            if (!success){
                ourLogger.error("Backup failed!"+backup.getFailureCause());
                throw new BackupFailureException(backup.getFailureCause());
            }
            if (ourLogger.isInfoEnabled()) {
                ourLogger.info("Backup succeeded! It takes "+timelasted+" millionseconds");
            }
        } catch (Exception e) {
            ourLogger.error(e.getMessage(), e);
            // This catch also receives the BackupFailureException thrown above. The caller
            // therefore always gets a new exception whose message is prefixed with "Exception
            // throwed:" and the class name.
            throw new BackupFailureException("Exception throwed:"+e.getClass().getName()+":"+e.getMessage());
        }
    }
}
