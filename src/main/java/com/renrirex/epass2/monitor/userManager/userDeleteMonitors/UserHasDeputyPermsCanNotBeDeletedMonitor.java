/*
 * Refuses to delete a user who holds permissions on someone else's behalf. Two checks run in
 * order: first the delegations the user has received, then the permissions managers granting the
 * user deputy authorization. The first check that finds anything throws a UserDeleteException. The
 * second check therefore runs only when no delegation was received.
 */
package com.renrirex.epass2.monitor.userManager.userDeleteMonitors;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserDeleteException;
import com.renrirex.epass2.delegate.DelegationInfo;
import com.renrirex.epass2.delegate.IDelegationManager;
import com.renrirex.epass2.helper.CatenateHelper;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.userManager.UserDeleteMonitor;

import java.util.Iterator;
import java.util.List;

public class UserHasDeputyPermsCanNotBeDeletedMonitor extends UserDeleteMonitor {
    PermissionsManagerFactory permsManagerFactory = PermissionsManagerFactory.getFactoryInstance();

    public void queryBeforeDeleting(IUser userWillBeDeleted) throws UserDeleteException {
        //首先检查是否获得了其他用户的权限绑定
        List delegate_infos;
        IDelegationManager delegate_manager =
                AuthorizationFactory.getInstance().getDelegationManager(userWillBeDeleted);
        // Delegated entries are those the user receives; their owner is the user who handed the
        // permissions over, as the message below shows.
        delegate_infos = delegate_manager.getAllDelegatedInfo();

        if (delegate_infos.size() > 0) {
            // Only the first entry is reported. With delegations from two owners, the message
            // names just the owner of the first one, and by ID rather than login name.
            DelegationInfo info = (DelegationInfo)delegate_infos.get(0);
            String propMessage = "用户[" + userWillBeDeleted.getLoginName()+"] 获得了用户[ID:"+info.getOwner()+"]的权限绑定，请先手动取消权限绑定，然后再删除该用户。";
            throw new UserDeleteException(propMessage);
        }

        //然后检查用户是否享有代理授权
        Iterator permsManagers = permsManagerFactory.getPermissionManagersOfUserDeputyPermission(userWillBeDeleted);

        // Here the message lists the descriptions of every manager returned, whereas the
        // delegation check above names just one owner.
        if (permsManagers.hasNext()) {
            String propMessage = "用户[" + userWillBeDeleted.getLoginName() +
                    "]" + "享有描述为" + CatenateHelper.catPermsManagerDescs(permsManagers) +
                    "的代理授权，请先手动删除用户的代理授权，然后再删除该用户。";
            throw new UserDeleteException(propMessage);
        }
    }


    public String getDesc() {
        return EpassStringsManager.instance.getUserHasDeputyPermsCanNotBeDeletedWhenDeletingUser();
    }
}
