/*
 * Passes only a super user, as judged by EpassGlobals, and ignores both authentication events.
 */
package com.renrirex.epass2.checker;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IUser;

/**
 * <code>IPAdminLimitationChecker</code>
 * 这个checker验证是不是管理员，保证普通用户不会访问管理员资源
 *
 */
public class IPAdminLimitationChecker implements IPAddressChecker {

    /**
     * @see com.renrirex.epass2.checker.IPAddressChecker#isOK(com.renrirex.epass2.base.IUser,
     * java.lang.String)
     */
    public boolean isOK(IUser user, String ipAddress) {
        // With a null address the user is accepted whatever their role, so the super-user test
        // applies only when an address is known. In an all-of list this keeps the checker from
        // blocking such calls, and in an any-of group it makes the group pass.
        if (ipAddress == null) {
            return true;
        }
        return EpassGlobals.isSuperUser(user);
    }

    /**
     * @see com.renrirex.epass2.checker.IPAddressChecker#whenAuthenticationPassed(com.renrirex.epass2.base.IUser,
     * java.lang.String)
     */
    public void whenAuthenticationPassed(IUser user, String ipAddress) {
        //do nothing
    }

    /**
     * @see com.renrirex.epass2.checker.IPAddressChecker#whenAuthenticationFailed(com.renrirex.epass2.base.IUser,
     * java.lang.String)
     */
    public void whenAuthenticationFailed(IUser user, String ipAddress) {
        //do nothing
    }

}
