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
            ourLogger.error(ex.getMessage(), ex);
        }
    }

    static Class ownClass;
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    private static Logger ourLogger = Logger.getLogger(ownClass == null
            ? (ownClass = loadClass("com.renrirex.epass2.backup.EpassDatabaseBackupTimerTask")) : ownClass);
}
