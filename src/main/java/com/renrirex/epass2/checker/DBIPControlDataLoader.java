/*
 * Reads, adds and deletes the address ranges a user may log in from, stored as rows of start and
 * end address keyed by user id. Loading turns each row into an IPRange, and inserting first looks
 * for an identical row so the same triple is not stored twice.
 */
package com.renrirex.epass2.checker;

import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.util.network.IPRange;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * The addresses users may log in from, in t_eps_user_login_ip.
 */
class DBIPControlDataLoader implements IPControlDataLoader {
    private static final String LOAD_RANGES = "SELECT fStartIP, fEndIP FROM t_eps_user_login_ip WHERE fUserID=?";
    /**
     * The addresses are compared as the stored strings, so only a range spelled exactly as stored
     * matches.
     */
    private static final String IS_RANGE = "SELECT fUserID FROM t_eps_user_login_ip"
        + " WHERE fUserID=? AND fStartIP=? AND fEndIP=?";
    private static final String INSERT_RANGE = "INSERT INTO t_eps_user_login_ip (fUserID, fStartIP, fEndIP) VALUES (?,?,?)";
    private static final String DELETE_RANGE = "DELETE FROM t_eps_user_login_ip WHERE fUserID=? AND fStartIP=? AND fEndIP=?";

    /**
     * @return the user's ranges, as IPRange
     */
    public List loadIPRange(long userId) {
        List rows = DBSupport.queryRows(LOAD_RANGES, new Object[] {new Long(userId)});
        List ranges = new ArrayList(rows.size());
        for (int i = 0; i < rows.size(); i++) {
            // Each row is an Object[] in the order of the SELECT: start address, then end address.
            Object[] row = (Object[]) rows.get(i);
            try {
                ranges.add(new IPRange((String) row[0], (String) row[1]));
            } catch (UnknownHostException e) {
                // One unparsable row fails the whole load with an unchecked exception instead of
                // being skipped.
                throw new IllegalStateException("stored range is not an address range: " + row[0] + " - " + row[1]);
            }
        }
        return ranges;
    }

    /**
     * Does nothing when the user already has the range.
     */
    public synchronized void insert(long userId, String startIP, String endIP) {
        Object[] key = new Object[] {new Long(userId), startIP, endIP};
        // The lookup and the insert are two separate statements; synchronized orders them only
        // among calls on this loader instance.
        if (DBSupport.queryRow(IS_RANGE, key) == null) {
            DBSupport.update(INSERT_RANGE, key);
        }
    }

    public void removeIPRange(long userId, String startIP, String endIP) {
        // Deleting a range the user does not have changes no row.
        DBSupport.update(DELETE_RANGE, new Object[] {new Long(userId), startIP, endIP});
    }
}
