/*
 * Holds an ordered list of child checkers for composite checkers. Subclasses decide how the
 * children's isOK results combine. Both authentication events go to every child in insertion
 * order, so nested composites pass each event down to their own children.
 */
package com.renrirex.epass2.checker;

import com.renrirex.epass2.base.IUser;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractCheckers implements Checkers {

    /**
     * Raw list whose elements are cast to IPAddressChecker when read, so it must hold only
     * checkers; a checker appended twice is notified twice.
     */
    protected List myCheckers = new ArrayList();



    public void appendChecker(IPAddressChecker checker) {
        myCheckers.add(checker);
    }

    /**
     * Returns the live field rather than a copy, so changes made through it alter this composite.
     */
    public List getAllChecker() {
        return myCheckers;
    }

    public void removeAllChecker() {
        myCheckers.clear();
    }

    public abstract boolean isOK(IUser user, String ipAddress);

    public void whenAuthenticationPassed(IUser user, String ipAddress) {
        for (int i = 0; i < myCheckers.size(); i++) {
            IPAddressChecker checker = (IPAddressChecker) myCheckers.get(i);
            checker.whenAuthenticationPassed(user, ipAddress);
        }
    }

    public void whenAuthenticationFailed(IUser user, String ipAddress) {
        for (int i = 0; i < myCheckers.size(); i++) {
            IPAddressChecker checker = (IPAddressChecker) myCheckers.get(i);
            checker.whenAuthenticationFailed(user, ipAddress);
        }
    }
}
