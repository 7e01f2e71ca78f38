/*
 * When an organization loses a permission for a behavior, clears that behavior's deputized
 * permission on the object behind permsMgr from each user returned by org.getAllRecursiveMembers.
 * It makes one DeputizedPermissionsCleaner call per user.
 */
package com.renrirex.epass2.listener.permissionsManager.removeOrgPermListeners;

import com.renrirex.epass2.authorization.DeputizedPermissionsCleaner;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.permissionsManager.RemoveOrgPermissionListener;
import com.renrirex.epass2.org.IOrganization;

import java.util.Iterator;

public class RemoveDeputyPermissionOfOrgListener extends RemoveOrgPermissionListener {
    public void fireOrgPermissionRemoved(IPermissionsManager permsMgr, IOrganization org, int behavior) {
        // Unlike the group listener, no admin setting is consulted, so only the members are
        // visited.
        Iterator checkedUsers = org.getAllRecursiveMembers();
        while (checkedUsers.hasNext()) {
            final IUser user = (IUser) checkedUsers.next();

            DeputizedPermissionsCleaner.cleanSpecificDeputizedPermFromUsers(permsMgr, user, behavior);
        }
    }
}
