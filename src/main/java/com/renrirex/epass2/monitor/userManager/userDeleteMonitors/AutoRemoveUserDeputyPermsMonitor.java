/*
 * Before a user is deleted, clears two kinds of delegated rights tied to that user. First it reads
 * the delegation records from the user's own delegation manager, and for each record's owner it
 * revokes that owner's delegation to the user. Then it removes the user's deputy permissions from
 * every permissions manager the factory lists. Finally it queries that list again and fails the
 * deletion if any manager still reports such permissions.
 */
package com.renrirex.epass2.monitor.userManager.userDeleteMonitors;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.UserDeleteException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.delegate.DelegationInfo;
import com.renrirex.epass2.delegate.IDelegationManager;
import com.renrirex.epass2.helper.CatenateHelper;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.userManager.UserDeleteMonitor;

import java.util.Iterator;
import java.util.List;

public class AutoRemoveUserDeputyPermsMonitor extends UserDeleteMonitor{

    /**
     * The factory and the user manager are fetched once, when the monitor instance is constructed,
     * and reused on every call.
     */
    PermissionsManagerFactory permsManagerFactory  = PermissionsManagerFactory.getFactoryInstance();

    IUserManager userManager= UserFactory.getManagerInstance();

    public void queryBeforeDeleting(IUser userWillBeDeleted) throws UserDeleteException {

        IDelegationManager delegate_manager =
          com.renrirex.epass2.authorization.AuthorizationFactory.getInstance().
            getDelegationManager(userWillBeDeleted);
        // Each DelegationInfo names an owner. The revoke runs on the owner's delegation manager,
        // with the deleted user as the argument.
        List delegate_infos = delegate_manager.getAllDelegatedInfo();
        for (int i=0;i<delegate_infos.size();i++)
          {
            DelegationInfo delegate_info = (DelegationInfo) delegate_infos.get(i);
            // If an owner no longer resolves to a user, a UserNotFoundException is thrown and that
            // record is skipped silently. The loop goes on with the next one.
            try
              {
                IUser owner = userManager.getUser(delegate_info.getOwner());
                IDelegationManager tmpDelegateMgr = com.renrirex.epass2.authorization.AuthorizationFactory.getInstance().
                  getDelegationManager(owner);
                tmpDelegateMgr.revokeDelegation(userWillBeDeleted);

              }
            catch (UserNotFoundException ex)
              {

              }
          }

        // The factory lists only the managers that hold deputy permissions of this user. Each one
        // gets removeAllDeputyPermission for that user.
        Iterator iter = permsManagerFactory.getPermissionManagersOfUserDeputyPermission(userWillBeDeleted);
        if(iter.hasNext()){
            while(iter.hasNext()){
                IPermissionsManager permsManager = (IPermissionsManager)iter.next();
                permsManager.getDeputyPermissionsManager().removeAllDeputyPermission(userWillBeDeleted);
            }
        }

        // 查一次再校验一次
        iter = permsManagerFactory.getPermissionManagersOfUserDeputyPermission(userWillBeDeleted);
        // Any managers left are passed straight to CatenateHelper, and their descriptions are
        // joined into the failure message.
        if(iter.hasNext()){
             String propMessage = "不能删除用户["
                    +userWillBeDeleted.getLoginName()+
                    "]对描述为"+
                    CatenateHelper.catPermsManagerDescs(iter)+
                    "的代理授权，请先手动删除用户的代理授权，然后再删除该用户。";
             throw new UserDeleteException(propMessage);
        }
    }

    public String getDesc() {
        return EpassStringsManager.instance.getAutoRemoveUserDeputyPermsWhenDeletingUser();
    }
}
