/*
 * Reacts to the removal of all of a deputy's permissions by passing a one-element UserCollection
 * holding the deputy's ID to UserPermsChangedListener.fireAll.
 */
package com.renrirex.epass2.listener.permissionsManager.removeAllDeputyPermListeners;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.listener.permissionsManager.RemoveAllDeputyPermissionListener;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;

import java.util.Collection;

public class NotifyUserPermsChangedListener extends RemoveAllDeputyPermissionListener {
    public void fireAllDeputyPermissionRemoved(IPermissionsManager permsMgr, IUser deputy) {
        // Only the deputy is reported, and permsMgr is not used.
        final Collection users = new UserCollection(new long[] {deputy.getID()});

        UserPermsChangedListener.fireAll(users);
    }
}
