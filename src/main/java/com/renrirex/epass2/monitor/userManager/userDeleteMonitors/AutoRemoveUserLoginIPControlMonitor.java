/*
 * Before a user is deleted, gets the user's login IP ranges from the IP control manager and
 * removes them one by one, with no check afterwards.
 */
package com.renrirex.epass2.monitor.userManager.userDeleteMonitors;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserDeleteException;
import com.renrirex.epass2.checker.AbstractIPControlManager;
import com.renrirex.epass2.checker.IPControlManager;
import com.renrirex.epass2.monitor.userManager.UserDeleteMonitor;
import com.renrirex.epass2.util.network.IPRange;

public class AutoRemoveUserLoginIPControlMonitor extends UserDeleteMonitor{
    public String getDesc() {
        return "自动删除用户登录IP地址控制记录";
    }

    public void queryBeforeDeleting(IUser userWillBeDeleted) throws UserDeleteException {
        IPControlManager manager = AbstractIPControlManager.getManagerInstance();
        // Each range is removed by passing the same user and range back to the manager. A
        // zero-length array means there is nothing to remove.
        IPRange ranges[] = manager.getUserIPRange(userWillBeDeleted);
        for (int i = 0; i < ranges.length; i++){
            manager.removeUserIPRange(userWillBeDeleted,ranges[i]);
        }
    }
}
