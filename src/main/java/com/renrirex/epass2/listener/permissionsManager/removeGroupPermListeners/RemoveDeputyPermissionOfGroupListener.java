/*
 * When a group loses a permission for a behavior, walks every affected user and asks
 * DeputizedPermissionsCleaner to clear that behavior's deputized permission on the object behind
 * permsMgr. The affected users are the group's members, plus its administrators when authorising
 * to group admins is enabled.
 */
package com.renrirex.epass2.listener.permissionsManager.removeGroupPermListeners;

import com.renrirex.epass2.authorization.DeputizedPermissionsCleaner;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.SystemMaintainerFactory;
import com.renrirex.epass2.listener.permissionsManager.RemoveGroupPermissionListener;

import java.util.Iterator;

public class RemoveDeputyPermissionOfGroupListener extends RemoveGroupPermissionListener {
    public void fireGroupPermissionRemoved(IPermissionsManager permsMgr, IGroup group, int behavior) {
        Iterator checkedUsers;

        boolean authToAdmin = SystemMaintainerFactory.getSystemMaintainer().isAuthorisingToGroupAdminsEnabled();

        // group administrators are affected too when authorising to them is enabled
        if (authToAdmin)
            checkedUsers = group.getAllAdministratorsAndMembers();
        else
            checkedUsers = group.getAllMembers();

        while (checkedUsers.hasNext()) {
            final IUser user = (IUser) checkedUsers.next();

            // The cleaner runs once for each element the iterator returns. Nothing is collected or
            // batched.
            DeputizedPermissionsCleaner.cleanSpecificDeputizedPermFromUsers(permsMgr, user, behavior);
        }
    }
}
