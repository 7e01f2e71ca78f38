/*
 * Process-wide singleton that passes a backup-started event on to its listeners. The private
 * constructor registers two default listeners, one for locking and one for state keeping, so they
 * run before anything added later with register. notifyAllListeners calls the listeners in
 * registration order. An exception from one listener is logged rather than propagated, so the
 * remaining listeners still run.
 */
package com.renrirex.epass2.backup;

import com.renrirex.epass2.backup.listener.BackupStartedListener;
import com.renrirex.epass2.backup.listener.KeepEpassStateWhenBackupStarted;
import com.renrirex.epass2.backup.listener.LockSystemWhenBackupStarted;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class BackupStartedNotifier
{
    /**
     * Add a listener
     * 
     * @param listener
     */
    public void register(BackupStartedListener listener)
    {
        // There is no duplicate check: registering the same listener twice makes it run twice per
        // notification.
        ourListeners.add(listener);
    }

    /**
     * Singleton factory method
     * 
     * @return the unique instance
     */
    public static BackupStartedNotifier getInstance()
    {
        return SELF;
    }

    private BackupStartedNotifier()
    {
        // register by default
        BackupStartedListener listener = new LockSystemWhenBackupStarted();
        // The locking listener is registered first, so it runs before the state-keeping one.
        register(listener);
        listener = new KeepEpassStateWhenBackupStarted();
        register(listener);
    }

    /**
     * Notify all listeners to do some opts
     * 
     * @param backupcause
     *            is the cause to perform db backup
     */
    public void notifyAllListeners(String backupcause)
    {
        BackupStartedListener listener;
        // size() is read on every pass, so a listener registered during a notification is also
        // called in that pass.
        for (int i = 0; i < ourListeners.size(); i++)
        {
            try
            {
                listener = (BackupStartedListener) ourListeners.get(i);
                listener.onBackupStarted(backupcause);
            }
            catch (Exception ex)
            {
                ourLogger.error(ex.getMessage(), ex);
            }
        }
    }

    private static Logger ourLogger = Logger.getLogger(BackupStartedNotifier.class);

    private List ourListeners = new ArrayList();
    /**
     * Static fields initialize in textual order, so SELF is built after ourLogger. The instance
     * field ourListeners is assigned before the constructor body registers into it.
     */
    private static BackupStartedNotifier SELF = new BackupStartedNotifier();
}
