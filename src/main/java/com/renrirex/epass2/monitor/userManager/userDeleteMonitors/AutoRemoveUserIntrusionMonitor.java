/*
 * Before a user is deleted, clears all intrusion records that the IntrusiveUserManager instance
 * keeps for that user. It throws no UserDeleteException of its own, so it never blocks the
 * deletion through a failed check.
 */
package com.renrirex.epass2.monitor.userManager.userDeleteMonitors;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IntrusiveUserManager;
import com.renrirex.epass2.base.UserDeleteException;
import com.renrirex.epass2.monitor.userManager.UserDeleteMonitor;

public class AutoRemoveUserIntrusionMonitor extends UserDeleteMonitor{
    public void queryBeforeDeleting(IUser userWillBeDeleted) throws UserDeleteException {
        IntrusiveUserManager intrusiveUserManager =
          IntrusiveUserManager.getManageInstance();
        intrusiveUserManager.clearAllUserIntrusion(userWillBeDeleted);
    }

    public String getDesc() {
        return "自动删除用户入侵记录";
    }
}
