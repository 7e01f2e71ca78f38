/*
 * Callback for the end of a backup; both implementations here ignore the success flag.
 */
package com.renrirex.epass2.backup.listener;

public interface BackupStoppedListener {
    public void onBackupStopped(boolean succeed);
}
