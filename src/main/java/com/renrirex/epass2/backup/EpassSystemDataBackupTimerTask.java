/*
 * Runs a system-data backup against the given backup host and port each time a Timer fires it. Any
 * exception is logged and not rethrown, because an exception escaping run would end the Timer's
 * thread and cancel its later runs.
 */
package com.renrirex.epass2.backup;

import java.net.InetAddress;
import java.util.TimerTask;

import org.apache.log4j.Logger;

public class EpassSystemDataBackupTimerTask extends TimerTask {
    private final static Logger ourLogger = Logger.getLogger(EpassSystemDataBackupTimerTask.class);

    private EpassSystemDataBackup myEpassBackup = null;
    public EpassSystemDataBackupTimerTask(InetAddress backupIP, int backupPort){
        myEpassBackup = new EpassSystemDataBackup(backupIP, backupPort);
    }

    public void run() {
        try {
            myEpassBackup.backup(false);
        } catch (Exception ex) {
            ourLogger.error(ex.getMessage(), ex);
        }
    }
}
