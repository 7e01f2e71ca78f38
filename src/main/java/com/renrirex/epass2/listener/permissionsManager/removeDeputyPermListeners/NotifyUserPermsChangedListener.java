/*
 * Reacts to the removal of a deputy permission for a behavior by passing a one-element
 * UserCollection holding the deputy's ID to UserPermsChangedListener.fireAll.
 */
package com.renrirex.epass2.listener.permissionsManager.removeDeputyPermListeners;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.listener.permissionsManager.RemoveDeputyPermissionListener;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;

import java.util.Collection;

public class NotifyUserPermsChangedListener extends RemoveDeputyPermissionListener {
    public void fireDeputyPermissionRemoved(IPermissionsManager permsMgr, IUser owner, IUser deputy, int behavior) {
        // The owner, the behavior and permsMgr are ignored, and only the deputy is reported.
        final Collection users = new UserCollection(new long[] {deputy.getID()});

        UserPermsChangedListener.fireAll(users);
    }
}
