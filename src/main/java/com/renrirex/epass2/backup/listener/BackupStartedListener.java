/*
 * Callback for the start of a backup; implementations here use the cause text.
 */
package com.renrirex.epass2.backup.listener;

public interface BackupStartedListener {
    public void onBackupStarted(String cause);
}
