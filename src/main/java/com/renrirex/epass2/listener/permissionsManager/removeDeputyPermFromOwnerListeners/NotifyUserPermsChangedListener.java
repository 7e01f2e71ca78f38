/*
 * Reacts to a deputy permission being removed from an owner by passing a one-element
 * UserCollection holding the deputy's ID to UserPermsChangedListener.fireAll.
 */
package com.renrirex.epass2.listener.permissionsManager.removeDeputyPermFromOwnerListeners;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.listener.permissionsManager.RemoveDeputyPermissionFromOwnerListener;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;

import java.util.Collection;

public class NotifyUserPermsChangedListener extends RemoveDeputyPermissionFromOwnerListener {
    public void fireDeputyPermissionFromOwnerRemoved(IPermissionsManager permsMgr, IUser owner, IUser deputy) {
        // The owner is not reported, only the deputy, and permsMgr is not used.
        final Collection users = new UserCollection( new long[] {deputy.getID()} );

        UserPermsChangedListener.fireAll(users);
    }
}
