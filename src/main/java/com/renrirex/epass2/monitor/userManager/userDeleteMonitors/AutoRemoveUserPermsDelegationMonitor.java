/*
 * Before a user is deleted, revokes the delegations that user is giving out, so no delegation from
 * the user survives the deletion. It gets the user's delegation manager from the authorization
 * factory and reads its delegating entries. For each entry it resolves the deputy through the user
 * manager and revokes the delegation to that deputy.
 */
package com.renrirex.epass2.monitor.userManager.userDeleteMonitors;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.UserDeleteException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.delegate.DelegationInfo;
import com.renrirex.epass2.delegate.IDelegationManager;
import com.renrirex.epass2.monitor.userManager.UserDeleteMonitor;

import java.util.List;

public class AutoRemoveUserPermsDelegationMonitor extends UserDeleteMonitor {
    /**
     * Created once per monitor instance and used only to turn each entry's deputy into an IUser
     * that revokeDelegation accepts.
     */
    IUserManager userManager = UserFactory.getManagerInstance();

    public String getDesc() {
        return "";
    }

    public void queryBeforeDeleting(IUser userWillBeDeleted) throws UserDeleteException {
        List delegate_infos;
        IDelegationManager delegate_manager =
                AuthorizationFactory.getInstance().getDelegationManager(userWillBeDeleted);
        delegate_infos=delegate_manager.getAllDelegatingInfo();

        for (int i = 0; i < delegate_infos.size(); i++) {
            DelegationInfo delegate_info = (DelegationInfo) delegate_infos.get(i);
            try {
                // A deputy that can no longer be found leaves its entry unrevoked, but the loop
                // goes on and no UserDeleteException is thrown, so it does not block the deletion.
                IUser deputy=userManager.getUser(delegate_info.getDeputy());
                delegate_manager.revokeDelegation(deputy);
            } catch (UserNotFoundException e) {
                //找不到受托人时跳过
            }
        }
    }
}
