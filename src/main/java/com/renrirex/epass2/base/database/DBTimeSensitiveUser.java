/*
 * Reads and writes one user's last login date in t_eps_users, keyed by the wrapped user's id. Both
 * public methods first run an id lookup and throw UserNotFoundException when the user's row is
 * missing, so a missing user is reported instead of a null date or an update that changes no rows.
 */
package com.renrirex.epass2.base.database;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TimeSensitiveUser;
import com.renrirex.epass2.base.UserNotFoundException;

import java.util.Date;

/**
 * The last login date of a user, the fLastLoginDate column of the user's row.
 */
public class DBTimeSensitiveUser extends TimeSensitiveUser {
    private static final String LOAD_USER_ID = "SELECT fUserID FROM t_eps_users WHERE fUserID=?";
    private static final String LOAD_LAST_LOGIN_DATE = "SELECT fLastLoginDate FROM t_eps_users WHERE fUserID=?";
    private static final String UPDATE_LAST_LOGIN_DATE = "UPDATE t_eps_users SET fLastLoginDate=? WHERE fUserID=?";

    public DBTimeSensitiveUser(IUser user) {
        super(user);
    }

    /**
     * @return the last login date, or null when the user never logged in
     */
    public Date getUserLastLoginDate() throws UserNotFoundException {
        checkUserExists();
        return DBSupport.queryDate(LOAD_LAST_LOGIN_DATE, new Object[] {new Long(myUser.getID())});
    }

    public void setUserLastLoginDate(Date lastLoginDate) throws UserNotFoundException {
        checkUserExists();
        DBSupport.update(UPDATE_LAST_LOGIN_DATE, new Object[] {lastLoginDate, new Long(myUser.getID())});
    }

    private void checkUserExists() throws UserNotFoundException {
        // Existence is tested only by whether the id query returns any row; an empty array means
        // the user is gone.
        if (DBSupport.queryLongs(LOAD_USER_ID, new Object[] {new Long(myUser.getID())}).length == 0) {
            throw new UserNotFoundException("user [" + myUser.getID() + "] not found");
        }
    }
}
