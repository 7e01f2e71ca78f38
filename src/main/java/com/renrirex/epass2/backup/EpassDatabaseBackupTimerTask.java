/*
 * Timer job that runs one full, non-incremental database backup each time it fires.
 */
package com.renrirex.epass2.backup;

import java.util.TimerTask;

import org.apache.log4j.Logger;

public class EpassDatabaseBackupTimerTask extends TimerTask
{
    public void run()
    {
        try
        {
            EpassDatabaseBackup backup = EpassDatabaseBackup.getInstance();
            backup.backup(false);
        }
        catch (BackupFailureException ex)
        {
            // Logging the failure here keeps it from escaping run and ending the Timer's thread,
            // which would stop later runs.
            ourLogger.error(ex.getMessage(), ex);
        }
    }

    private static Logger ourLogger = Logger.getLogger(EpassDatabaseBackupTimerTask.class);
}
