/*
 * Clears deputized permissions when user permissions are removed. fireUserPermsRemoved does this
 * per user from the iterator, and fireUpdateAllPerms does it once for the whole permissions
 * manager.
 */
package com.renrirex.epass2.listener.perms.userPermsRemoveListener;

import com.renrirex.epass2.authorization.DeputizedPermissionsCleaner;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.perms.UserPermissionRemoveListener;

import java.util.Iterator;

public class AutoRemoveDeputyPermissionListener extends UserPermissionRemoveListener {


    /**
     * Any aBehavior other than -1 is passed on unchanged to pick the one deputized permission to
     * clean. Each iterator element must be an IUser, or the cast throws ClassCastException.
     */
    public void fireUserPermsRemoved(IPermissionsManager aPermsMgr, Iterator aUserIt, int aBehavior) {
        while (aUserIt.hasNext()) {
            IUser tmpUser = (IUser) aUserIt.next();
            // -1 means all deputized permissions of the user are cleaned
            if (aBehavior == -1) {
                DeputizedPermissionsCleaner.cleanDeputizedPermsFromUsers(aPermsMgr, tmpUser);
            } else {
                DeputizedPermissionsCleaner.cleanSpecificDeputizedPermFromUsers(aPermsMgr, tmpUser, aBehavior);
            }
        }
    }


    public void fireUpdateAllPerms(IPermissionsManager aPermsMgr) {
        DeputizedPermissionsCleaner.cleanAllDeputizedPerms(aPermsMgr);
    }


}
