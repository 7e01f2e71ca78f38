package com.renrirex.epass2.checker;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.util.network.IPRange;

/**
 * Passes when the address lies in one of the user's allowed IP ranges.
 */
public class IPLimitationChecker implements IPAddressChecker {

    /**
     * @see com.renrirex.epass2.checker.IPAddressChecker#isOK(com.renrirex.epass2.base.IUser,
     * java.lang.String)
     */
    public boolean isOK(IUser user, String ipAddress) {
        // A null address passes without consulting any ranges.
        if (ipAddress == null) {
            return true;
        }

        // Looked up on each call. Throws IllegalStateException if the manager cannot be created.
        IPControlManager manager = AbstractIPControlManager.getManagerInstance();
        IPRange[] ranges = manager.getUserIPRange(user);
        // A user with no ranges fails every non-null address. The first range that contains the
        // address decides.
        for (int i = 0; i < ranges.length; i++) {
            IPRange range = ranges[i];
            if (range.includeIP(ipAddress)) {

                return true;
            }
        }

        return false;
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
