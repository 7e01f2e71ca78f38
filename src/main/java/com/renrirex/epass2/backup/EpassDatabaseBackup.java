/*
 * Runs a database backup through the shared helper, allowing only one at a time across the
 * process. A call first claims a class-wide busy flag; if another backup holds it, the call
 * returns at once and notifies no one. Otherwise it sends the started event, reads the JDBC
 * settings of the backup target connection and runs the backup. In every case it then sends the
 * stopped event with the outcome and frees the flag. Exceptions from the helper reach the caller
 * after this cleanup.
 */
package com.renrirex.epass2.backup;

import com.renrirex.epass2.backup.util.EpassDatabaseBackupHelper;
import com.renrirex.epass2.base.EpassDatabaseGlobals;
import com.renrirex.epass2.database.ConnectionProviderUtil;
import com.renrirex.epass2.database.JdbcConfig;

import org.apache.log4j.Logger;

public class EpassDatabaseBackup
{
    /**
     * Singleton factory method
     * 
     * @return The unique instance;
     */
    public static EpassDatabaseBackup getInstance()
    {
        return SELF;
    }

    private EpassDatabaseBackup()
    {
        ; // empty constructor
    }

    /**
     * backup database now
     * 
     * @param isIncremental
     *            is true whenever the incremental backup is expected
     * @throws BackupFailureException
     */
    public void backup(boolean isIncremental) throws BackupFailureException
    {
        // The test and the set happen under one lock on the class, so two threads cannot both
        // begin. The lock is released before the long backup work.
        synchronized (EpassDatabaseBackup.class)
        {
            if (ourBackupPerforming)
            {
                if (ourLogger.isInfoEnabled())
                {
                    ourLogger.info("Cause backup is being performed, return directly.");
                }
                // A skipped call is silent to its caller: it throws no exception and sends no
                // started or stopped event.
                return;
            }
            ourBackupPerforming = Boolean.TRUE;
        }

        boolean succeed = false;
        // Sent before the try block; the finally block below always pairs it with a stopped event.
        BackupStartedNotifier.getInstance().notifyAllListeners("db backup");
        try
        {
            JdbcConfig config = new JdbcConfig(ConnectionProviderUtil.getInstance()
                    .getBackupingConnectionFactoryConfig().getFactoryProps());
            ourLogger.info("get backing up jdbc config:" + config);

            EpassDatabaseBackupHelper.getInstance().backup(config, isIncremental);
            // Set only after the helper returns normally, so any exception leaves it false for the
            // finally block.
            succeed = true;
        }
        finally
        {
            // A failed complete backup may have overwritten the backuping database: it holds no backup now.
            if (!succeed && !isIncremental)
            {
                EpassDatabaseGlobals globals = EpassDatabaseGlobals.getInstance();
                globals.enableIncrementalBackup(globals.getBackupingConnectionName(), false);
            }
            // Stopped listeners run before the flag is cleared, so a new backup cannot start until
            // they finish.
            BackupStoppedNotifier.getInstance().notifyAllListeners(succeed);
            synchronized (EpassDatabaseBackup.class)
            {
                ourBackupPerforming = Boolean.FALSE;
            }
        }
    }

    private static Logger ourLogger = Logger.getLogger(EpassDatabaseBackup.class);

    /**
     * Static, so the busy state is shared by all callers.
     */
    private static Boolean ourBackupPerforming = Boolean.FALSE;
    private static EpassDatabaseBackup SELF = new EpassDatabaseBackup();
}
