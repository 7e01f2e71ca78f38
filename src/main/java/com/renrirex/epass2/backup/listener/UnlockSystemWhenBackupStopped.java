/*
 * Unlocks TokenManager when a backup stops, whatever the outcome, undoing the lock taken at start.
 */
package com.renrirex.epass2.backup.listener;

import com.renrirex.epass2.base.TokenManager;

public class UnlockSystemWhenBackupStopped implements BackupStoppedListener {
    public UnlockSystemWhenBackupStopped() {
    }

    public void onBackupStopped(boolean succeed) {
        TokenManager.unlock();
    }
}
