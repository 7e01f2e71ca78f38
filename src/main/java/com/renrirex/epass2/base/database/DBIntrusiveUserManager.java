package com.renrirex.epass2.base.database;

import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IntrusiveUserManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Failed logins, one row of t_eps_user_intrusion per failure of a user from an address. A user is
 * locked out from an address once the system maintainer's intrusion limit count of failures fall
 * within its limit minutes; the lock starts at the failure that reached the count and lasts the
 * intruder lock time (minutes).
 */
public class DBIntrusiveUserManager extends IntrusiveUserManager {
    private static final String INSERT_INTRUSION =
        "INSERT INTO t_eps_user_intrusion (fUserID, fLoginIP, fIntrusionTime) VALUES (?,?,?)";
    private static final String DELETE_INTRUSIONS =
        "DELETE FROM t_eps_user_intrusion WHERE fUserID=? AND fLoginIP=?";
    private static final String DELETE_ALL_INTRUSIONS = "DELETE FROM t_eps_user_intrusion WHERE fUserID=?";
    private static final String LOAD_INTRUSION_IPS =
        "SELECT DISTINCT fLoginIP FROM t_eps_user_intrusion WHERE fUserID=? ORDER BY fLoginIP";
    private static final String LOAD_INTRUSION_TIMES = "SELECT fIntrusionTime FROM t_eps_user_intrusion"
        + " WHERE fUserID=? AND fLoginIP=? AND fIntrusionTime>=? ORDER BY fIntrusionTime";

    /** Key of the address in a locked record. */
    public static final String RECORD_LOGIN_IP = "loginIP";
    /** Key of the lock start (a Date) in a locked record. */
    public static final String RECORD_LOCK_TIME = "lockTime";
    /** Key of the lock end (a Date) in a locked record. */
    public static final String RECORD_UNLOCK_TIME = "unlockTime";

    private static final long MINUTE = 60L * 1000L;

    public DBIntrusiveUserManager() {
    }

    public void addUserIntrusion(IUser user, String loginIP, Date date) {
        DBSupport.update(INSERT_INTRUSION, new Object[] {new Long(user.getID()), loginIP, date});
    }

    public void clearUserIntrusion(IUser user, String loginIP) {
        DBSupport.update(DELETE_INTRUSIONS, new Object[] {new Long(user.getID()), loginIP});
    }

    public void clearAllUserIntrusion(IUser user) {
        DBSupport.update(DELETE_ALL_INTRUSIONS, new Object[] {new Long(user.getID())});
    }

    public boolean isIntruder(IUser user, String loginIP) {
        return getLockTime(user, loginIP) != null;
    }

    /**
     * @return a Map per address the user is locked out from, with the keys RECORD_LOGIN_IP,
     *         RECORD_LOCK_TIME and RECORD_UNLOCK_TIME
     */
    public List getAllLockedRecord(IUser user) {
        List records = new ArrayList();
        List ips = DBSupport.queryStrings(LOAD_INTRUSION_IPS, new Object[] {new Long(user.getID())});
        for (int i = 0; i < ips.size(); i++) {
            String ip = (String) ips.get(i);
            Date lock_time = getLockTime(user, ip);
            if (lock_time != null) {
                Map record = new HashMap();
                record.put(RECORD_LOGIN_IP, ip);
                record.put(RECORD_LOCK_TIME, lock_time);
                record.put(RECORD_UNLOCK_TIME, new Date(lock_time.getTime() + lockMillis()));
                records.add(record);
            }
        }
        return records;
    }

    public void unlockUser(IUser user, String lockIP) {
        clearUserIntrusion(user, lockIP);
    }

    /**
     * @return the start of the lock of the user from the address still in force, or null
     */
    private Date getLockTime(IUser user, String loginIP) {
        ISystemMaintainer maintainer = DBUserManager.getSystemMaintainer();
        int limit_count = Math.max(1, maintainer.getIntrusionLimitCount());
        long window = maintainer.getIntrusionLimitMinute() * MINUTE;
        long now = System.currentTimeMillis();
        Date since = new Date(now - window - lockMillis());
        List times = loadTimes(user, loginIP, since);
        for (int i = times.size() - 1; i >= limit_count - 1; i--) {
            long last = ((Date) times.get(i)).getTime();
            long first = ((Date) times.get(i - limit_count + 1)).getTime();
            if (last - first <= window && now - last < lockMillis()) {
                return new Date(last);
            }
        }
        return null;
    }

    private long lockMillis() {
        return DBUserManager.getSystemMaintainer().getIntruderLockTime() * MINUTE;
    }

    private List loadTimes(IUser user, String loginIP, Date since) {
        return DBSupport.queryDates(LOAD_INTRUSION_TIMES, new Object[] {new Long(user.getID()), loginIP, since});
    }
}
