/*
 * Asks its children in insertion order and returns at the first that passes, so later children's
 * isOK is not called.
 */
package com.renrirex.epass2.checker;

import com.renrirex.epass2.base.IUser;

/**
 * Passes when any of its checkers passes.
 */
public class IPAddressCheckerGroup extends AbstractCheckers {

    /**
     * @see com.renrirex.epass2.checker.IPAddressChecker#isOK(com.renrirex.epass2.base.IUser,
     * java.lang.String)
     */
    public boolean isOK(IUser user, String ipAddress) {
        for (int i = 0; i < myCheckers.size(); i++) {
            IPAddressChecker checker = (IPAddressChecker) myCheckers.get(i);
            if (checker.isOK(user, ipAddress))
                return true;
        }

        // Reached when there are no children or every child failed, so an empty group rejects.
        return false;
    }
}
