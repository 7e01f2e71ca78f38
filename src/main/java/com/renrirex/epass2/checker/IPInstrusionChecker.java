/*
 * Rejects an address that is recorded as an intruder for the user while intrusion detection is
 * enabled. It also feeds login outcomes back into that record: a failure adds an intrusion stamped
 * with the current time, and a success clears it. A null address is always accepted and never
 * recorded.
 */
package com.renrirex.epass2.checker;

import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IntrusiveUserManager;
import com.renrirex.epass2.base.SystemMaintainerFactory;

import java.util.Calendar;

public class IPInstrusionChecker implements IPAddressChecker {

    private ISystemMaintainer mySystemMaintainer;

    private IntrusiveUserManager myIntrusiveUserManager;

    public IPInstrusionChecker() {
        // Both collaborators are fetched once here and reused by every call on this checker.
        mySystemMaintainer = SystemMaintainerFactory.getSystemMaintainer();
        myIntrusiveUserManager = IntrusiveUserManager.getManageInstance();

    }

    public boolean isOK(IUser user, String ipAddress) {
        if (ipAddress != null) {
            // The enabled flag is tested first on each call, so while detection is off the
            // intruder record is not consulted.
            if (mySystemMaintainer.isIntrusionDetectionEnabled() && myIntrusiveUserManager.isIntruder(user, ipAddress)) {
                return false;
            }

        }
        return true;
    }

    public void whenAuthenticationPassed(IUser user, String ipAddress) {
        if ((mySystemMaintainer.isIntrusionDetectionEnabled()) && (ipAddress != null)) {
            myIntrusiveUserManager.clearUserIntrusion(user, ipAddress);
        }
    }

    public void whenAuthenticationFailed(IUser user, String ipAddress) {
        if ((mySystemMaintainer.isIntrusionDetectionEnabled()) && (ipAddress != null)) {
            myIntrusiveUserManager.addUserIntrusion(user, ipAddress, Calendar.getInstance().getTime());
        }
    }

}
