/*
 * When a backup starts, discards every current token and then locks TokenManager, passing the
 * backup cause.
 */
package com.renrirex.epass2.backup.listener;

import com.renrirex.epass2.base.TokenManager;

public class LockSystemWhenBackupStarted implements BackupStartedListener {
    public LockSystemWhenBackupStarted() {
    }

    public void onBackupStarted(String cause) {
        TokenManager.removeAllTokens();
        TokenManager.lock(cause);
    }
}
