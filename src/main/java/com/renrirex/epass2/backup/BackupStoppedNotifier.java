/*
 * Process-wide singleton that passes a backup-stopped event, with a success flag, on to its
 * listeners. The private constructor registers two default listeners, one for unlocking and one
 * for state keeping, ahead of any added later with register. Listeners run in registration order.
 * An exception from one is logged and the loop moves on, so later listeners still receive the
 * flag.
 */
package com.renrirex.epass2.backup;

import com.renrirex.epass2.backup.listener.BackupStoppedListener;
import com.renrirex.epass2.backup.listener.KeepEpassStateWhenBackupStopped;
import com.renrirex.epass2.backup.listener.UnlockSystemWhenBackupStopped;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class BackupStoppedNotifier
{
    /**
     * Add a listener
     * 
     * @param listener
     */
    public void register(BackupStoppedListener listener)
    {
        // Appends without a duplicate check; the same listener registered twice is notified twice.
        ourListeners.add(listener);
    }

    /**
     * Singleton factory method
     * 
     * @return the unique instance
     */
    public static BackupStoppedNotifier getInstance()
    {
        return SELF;
    }

    private BackupStoppedNotifier()
    {
        // The unlock listener is registered first, so it runs before the state-keeping one.
        BackupStoppedListener listener = new UnlockSystemWhenBackupStopped();
        register(listener);
        listener = new KeepEpassStateWhenBackupStopped();
        register(listener);
    }

    /**
     * Notify all listeners to do some opts
     * 
     * @param succeed
     *            is true when successfully finished the backup
     */
    public void notifyAllListeners(boolean succeed)
    {
        BackupStoppedListener listener;
        for (int i = 0; i < ourListeners.size(); i++)
        {
            try
            {
                listener = (BackupStoppedListener) ourListeners.get(i);
                // The success flag from the caller is passed unchanged to each listener.
                listener.onBackupStopped(succeed);
            }
            catch (Exception ex)
            {
                ourLogger.error(ex.getMessage(), ex);
            }
        }
    }

    private static Logger ourLogger = Logger.getLogger(BackupStoppedNotifier.class);

    private List ourListeners = new ArrayList();
    /**
     * SELF is assigned after ourLogger because static fields initialize in textual order; the
     * constructor fills the instance list.
     */
    private static BackupStoppedNotifier SELF = new BackupStoppedNotifier();
}
