/*
 * Refuses to delete a user who has delegated permissions to others. It fetches the user's
 * delegation manager and reads the delegations the user is giving out. If the list holds any
 * entry, it throws a UserDeleteException asking for those delegations to be cancelled by hand
 * first.
 */
package com.renrirex.epass2.monitor.userManager.userDeleteMonitors;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserDeleteException;
import com.renrirex.epass2.delegate.IDelegationManager;
import com.renrirex.epass2.monitor.userManager.UserDeleteMonitor;

import java.util.List;

public class UserHasDelegatedPermsToOthersCanNotBeDeletedMonitor extends UserDeleteMonitor {
    public String getDesc() {
        throw new java.lang.UnsupportedOperationException("Method getDesc() not yet implemented.");
    }

    public void queryBeforeDeleting(IUser userWillBeDeleted) throws UserDeleteException {
        List delegate_infos;
        IDelegationManager delegate_manager =
                AuthorizationFactory.getInstance().getDelegationManager(userWillBeDeleted);
        delegate_infos = delegate_manager.getAllDelegatingInfo();

        // Nothing is revoked here, unlike the auto-remove delegation monitor: one outstanding
        // delegation is enough to block deletion, and the message names no deputy.
        if (delegate_infos.size() > 0) {

            String propMessage = "用户[" + userWillBeDeleted.getLoginName() + "]把权限绑定给了其他人, 请先手动取消权限绑定，然后再删除该用户。";
            throw new UserDeleteException(propMessage);
        }
    }
}
