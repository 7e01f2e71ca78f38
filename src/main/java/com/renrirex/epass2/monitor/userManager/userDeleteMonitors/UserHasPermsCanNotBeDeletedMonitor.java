/*
 * Refuses to delete a user who still holds permissions in any permissions manager. It asks the
 * permissions manager factory for the managers that list the user as authorized. If any are found,
 * it throws a UserDeleteException naming their descriptions, and no permission is removed.
 */
package com.renrirex.epass2.monitor.userManager.userDeleteMonitors;

import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserDeleteException;
import com.renrirex.epass2.helper.CatenateHelper;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.userManager.UserDeleteMonitor;

import java.util.Iterator;

public class UserHasPermsCanNotBeDeletedMonitor extends UserDeleteMonitor {
    /**
     * Looked up once per monitor instance, with the same query the auto-remove monitor uses, but
     * here only to detect grants.
     */
    PermissionsManagerFactory permsManagerFactory = PermissionsManagerFactory.getFactoryInstance();

    public void queryBeforeDeleting(IUser userWillBeDeleted) throws UserDeleteException {
        Iterator permsManagers = permsManagerFactory.getPermissionManagersByAuthorizedUser(userWillBeDeleted);
        // A single matching manager is enough to block deletion. The unconsumed iterator then
        // supplies every description for the message.
        if (permsManagers.hasNext()) {

            String propMessage = "用户[" + userWillBeDeleted.getLoginName() + "]"
                    + "享有描述为" + CatenateHelper.catPermsManagerDescs(permsManagers) +
                    "的可授权对象的行为授权，不能直接删除该用户，请先删除用户享有的可授权对象的行为授权，然后再删除该用户。";
            throw new UserDeleteException(propMessage);
        }
    }

    public String getDesc() {
        return EpassStringsManager.instance.getUserHasPermsCanNotBeDeletedWhenDeletingUser();
    }
}
