/*
 * Vetoes user deletion outright. queryBeforeDeleting throws a UserDeleteException for any user it
 * receives, so any deletion that consults this monitor fails.
 */
package com.renrirex.epass2.monitor.userManager.userDeleteMonitors;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserDeleteException;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.userManager.UserDeleteMonitor;

public class ForbidUserDeleteMonitor extends UserDeleteMonitor {
    /**
     * 在用户被删除前调用该方法
     *
     * @param userWillBeDeled 将被删除的用户
     */
    public void queryBeforeDeleting(IUser userWillBeDeled) throws UserDeleteException {
        // The user argument is never read, so even a null user gets this same exception.
        throw new UserDeleteException("用户删除操作被禁止");
    }

    /**
     * 用户删除监视器描述
     */
    public String getDesc() {
        return EpassStringsManager.instance.getForbidUserDelete();
    }
}
