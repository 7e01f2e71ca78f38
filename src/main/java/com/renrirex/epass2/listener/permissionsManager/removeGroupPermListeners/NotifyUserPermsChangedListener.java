/*
 * When a group loses a permission, collects the IDs of the affected users and passes them in one
 * UserCollection to UserPermsChangedListener.fireAll. The affected users are the group's members,
 * plus its administrators when the system maintainer has authorising to group admins enabled.
 */
package com.renrirex.epass2.listener.permissionsManager.removeGroupPermListeners;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.SystemMaintainerFactory;
import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.listener.permissionsManager.RemoveGroupPermissionListener;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;
import com.renrirex.epass2.util.LongList;

import java.util.Collection;
import java.util.Iterator;

public class NotifyUserPermsChangedListener extends RemoveGroupPermissionListener {
    public void fireGroupPermissionRemoved(IPermissionsManager permsMgr, IGroup group, int behavior) {
        Iterator checkedUsers;
        // Accumulates the user IDs as longs so that the collection can be built from a single
        // array.
        final LongList list = new LongList();

        boolean authToAdmin = SystemMaintainerFactory.getSystemMaintainer().isAuthorisingToGroupAdminsEnabled();

        // group administrators are affected too when authorising to them is enabled
        if (authToAdmin)
            checkedUsers = group.getAllAdministratorsAndMembers();
        else
            checkedUsers = group.getAllMembers();

        while (checkedUsers.hasNext()) {
            final IUser user = (IUser) checkedUsers.next();

            // Each user the iterator returns adds one ID, in iteration order.
            list.add(user.getID() );
        }

        // fireAll is called even when the iterator returned no users.
        final Collection users = new UserCollection(list.toArray());

        UserPermsChangedListener.fireAll(users);
    }
}
