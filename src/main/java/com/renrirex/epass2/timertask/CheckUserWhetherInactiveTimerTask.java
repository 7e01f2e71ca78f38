/*
 * Checks every user except super users and marks a user invalid once the time since the last login
 * exceeds the "intervaltime" parameter in milliseconds. For a user with no last login date, the
 * creation date is used instead.
 */
package com.renrirex.epass2.timertask;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TimeSensitiveUser;
import com.renrirex.epass2.base.TimeSensitiveUserFactory;
import com.renrirex.epass2.base.UserNotFoundException;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public class CheckUserWhetherInactiveTimerTask
        extends AbstractEpassFixedTimerTask {

    private static final String INTERVALTIME = "intervaltime";

    public void run() {
        Iterator i = AuthorizationFactory.getInstance().getUserManager().getAllUsers();

        while (i.hasNext()) {
            IUser user = (IUser) i.next();
            if (!EpassGlobals.isSuperUser(user)) {
                TimeSensitiveUser timeSensitiveUser =
                        TimeSensitiveUserFactory.getInstance(user);
                Date lastLoginTime = null;
                // Parsed as milliseconds; a missing or non-numeric value throws out of run(), and
                // runTask logs it.
                long intervalTime = Long.parseLong(getInitialPropertyValue(
                        INTERVALTIME));
                try {
                    lastLoginTime = timeSensitiveUser.getUserLastLoginDate();
                } catch (UserNotFoundException e) {
                    e.printStackTrace();
                }
                // A null date, which includes a user not found, falls through to the creation-date
                // check below; a date that is present is checked here and skips that fallback.
                if (lastLoginTime == null ||
                    lastLoginTime.toString().trim().equals("")) {
                } else {
                    if (isUserInactive(lastLoginTime, intervalTime))
                        user.setValid(false);
                    continue;
                }
                // never logged in: measure from the creation date instead
                if (isUserInactive(user.getCreationDate(), intervalTime))
                    user.setValid(false);
            }
        }
    }

    public void stop() {
    }

    private boolean isUserInactive(Date lastLoginTime, long interval) {
        Date currentDate = Calendar.getInstance().getTime();
        // The check is strictly greater: with intervaltime 86400000, a user whose last login was
        // exactly one day ago stays valid.
        if ((currentDate.getTime() - lastLoginTime.getTime()) > interval)
            return true;
        else
            return false;
    }
}
