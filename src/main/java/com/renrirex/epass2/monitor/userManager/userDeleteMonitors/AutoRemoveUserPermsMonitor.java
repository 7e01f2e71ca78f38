/*
 * Removes a user's authorizations before deletion and vetoes the deletion if any remain. It first
 * revokes the business authorization of the user's member class and removes that class from the
 * dynamic link user sets. It then removes all of the user's permissions from each permissions
 * manager that reports the user as authorized. A fresh query afterwards checks the result.
 */
package com.renrirex.epass2.monitor.userManager.userDeleteMonitors;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.DynamicLinkUserSetFactory;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserDeleteException;
import com.renrirex.epass2.biz.BusinessAuthUtil;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.helper.CatenateHelper;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.userManager.UserDeleteMonitor;

import java.util.Iterator;

public class AutoRemoveUserPermsMonitor extends UserDeleteMonitor {
    /**
     * The factory is looked up once per monitor instance and queried twice per deletion, once to
     * clear permissions and once to verify.
     */
    PermissionsManagerFactory permsManagerFactory = PermissionsManagerFactory.getFactoryInstance();

    /**
     * 在用户被删除前调用该方法
     *
     * @param userWillBeDeleted 将被删除的用户
     */
    public void queryBeforeDeleting(IUser userWillBeDeleted) throws UserDeleteException {
        //首先清空用户成员关系的授权
        UserClass uc = UserClassManager.getUserMember(userWillBeDeleted);
        BusinessAuthUtil.getInstance().revokeUserClassAuth(uc);
        //清空动态链接集的用户入口
        DynamicLinkUserSetFactory.UTIL.removeUserClassFromAllDLinkUserSets(uc);
        //然后清空所有权限管理器中的用户授权
        Iterator permsManagers = permsManagerFactory.getPermissionManagersByAuthorizedUser(userWillBeDeleted);
        // This loop exhausts the iterator, so a new one must be requested below before the result
        // can be checked.
        while (permsManagers.hasNext())
            ((IPermissionsManager) permsManagers.next()).removeAllPermissionsOfUser(userWillBeDeleted);

        //再次核对，保险一点
        permsManagers = permsManagerFactory.getPermissionManagersByAuthorizedUser(userWillBeDeleted);

        // Any manager still listing the user means its removal did not take effect. The message
        // names every such manager's description, and the deletion is refused rather than leaving
        // dangling grants.
        if (permsManagers.hasNext()) {
            String propMessage = "不能删除用户[" + userWillBeDeleted.getLoginName()
                    + "]对描述为" + CatenateHelper.catPermsManagerDescs(permsManagers) +
                    "的授权，请先手动删除用户的授权，然后再删除该用户。";
            throw new UserDeleteException(propMessage);
        }
    }

    /**
     * 监视器描述
     */
    public String getDesc() {
        // Comes from the localized strings manager, unlike the hard-coded rejection message above.
        return EpassStringsManager.instance.getAutoRemoveUserPermsWhenDeletingUser();
    }
}
