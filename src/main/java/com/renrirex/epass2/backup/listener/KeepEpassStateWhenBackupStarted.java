/*
 * Sets the shared backing-up flag in the EpassStateKeeper singleton when a backup starts; the
 * stopped listener clears it again.
 */
package com.renrirex.epass2.backup.listener;

import com.renrirex.epass2.base.EpassStateKeeper;

public class KeepEpassStateWhenBackupStarted implements BackupStartedListener {
    public KeepEpassStateWhenBackupStarted() {
    }

    public void onBackupStarted(String cause) {
        EpassStateKeeper.getInstance().setDatabaseIsBackuping(true);
    }
}
