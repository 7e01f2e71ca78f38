/*
 * Clears the shared backing-up flag in EpassStateKeeper when a backup stops, on success and on
 * failure alike.
 */
package com.renrirex.epass2.backup.listener;

import com.renrirex.epass2.base.EpassStateKeeper;

public class KeepEpassStateWhenBackupStopped implements BackupStoppedListener {
    public KeepEpassStateWhenBackupStopped() {
    }

    public void onBackupStopped(boolean succeed) {
        EpassStateKeeper.getInstance().setDatabaseIsBackuping(false);
    }
}
