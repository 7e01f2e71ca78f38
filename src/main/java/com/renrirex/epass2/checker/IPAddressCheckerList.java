/*
 * Asks its children in insertion order and returns at the first failure, so later children are not
 * consulted.
 */
package com.renrirex.epass2.checker;

import com.renrirex.epass2.base.IUser;

/**
 * Passes only when all of its checkers pass.
 */
public class IPAddressCheckerList extends AbstractCheckers {

    /**
     * @see com.renrirex.epass2.checker.IPAddressChecker#isOK(com.renrirex.epass2.base.IUser,
     * java.lang.String)
     */
    public boolean isOK(IUser user, String ipAddress) {
        for (int i = 0; i < myCheckers.size(); i++) {
            IPAddressChecker checker = (IPAddressChecker) myCheckers.get(i);
            if (!checker.isOK(user, ipAddress))
                return false;
        }

        // Reached when no child rejected, so an empty list passes.
        return true;
    }
}
