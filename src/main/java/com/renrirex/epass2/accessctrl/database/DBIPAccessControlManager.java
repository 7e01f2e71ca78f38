/*
 * Stores and checks the address ranges of one permissions manager in t_eps_ip_access_range, one
 * row per self ACL id, behaviour id, holder type, holder id, start address and end address. The
 * public get, add and remove methods for users, groups and organizations all pass a holder type
 * and id on to the private ranges, add and remove helpers, which share the six-value row key built
 * by key. satisfy and isControlEnabled first read the system maintainer's global switch, then
 * gather every range that applies to the user through rangesOf. destroy deletes all rows of the
 * manager at once.
 */
package com.renrirex.epass2.accessctrl.database;

import com.renrirex.epass2.accessctrl.IPAccessControlManager;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.database.DBPermissionsManager;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.SystemMaintainerFactory;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.util.network.IPRange;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * The addresses the behaviours of one permissions manager may be used from, per user, group and
 * organization (t_eps_ip_access_range). While access control is on, a user to whom any range
 * applies (his own, his groups' or his organizations') may use the behaviour only from an address
 * inside one of them.
 */
public class DBIPAccessControlManager implements IPAccessControlManager {
    /**
     * Codes stored in fHolderType; they keep the rows of a user, a group and an organization that
     * happen to share one id apart.
     */
    private static final int USER = EpassObjects.USER_TYPE_ID;
    private static final int GROUP = EpassObjects.GROUP_TYPE_ID;
    private static final int ORG = EpassObjects.ORGANIZATION_TYPE_ID;

    /**
     * Serializes the check for a present range with its insert.
     */
    private static final Object RANGE_LOCK = new Object();

    /**
     * Deliberately ends at "IN ": ranges appends a parenthesized placeholder list sized to the
     * holder ids, so one query covers all of a user's groups.
     */
    private static final String LOAD_RANGES = "SELECT fStartIP, fEndIP FROM t_eps_ip_access_range"
        + " WHERE fSelfACLID=? AND fBehaviorID=? AND fHolderType=? AND fHolderID IN ";
    /**
     * Only tells whether any organization-held row exists for the behaviour; rangesOf uses it to
     * skip looking up the user's organizations when no organization range could match.
     */
    private static final String ANY_RANGE_OF_TYPE = "SELECT fHolderID FROM t_eps_ip_access_range"
        + " WHERE fSelfACLID=? AND fBehaviorID=? AND fHolderType=? LIMIT 1";
    /**
     * Takes the same six parameters in the same order as INSERT_RANGE and DELETE_RANGE, so the one
     * array from key serves all three statements.
     */
    private static final String IS_RANGE = "SELECT fHolderID FROM t_eps_ip_access_range WHERE fSelfACLID=?"
        + " AND fBehaviorID=? AND fHolderType=? AND fHolderID=? AND fStartIP=? AND fEndIP=?";
    private static final String INSERT_RANGE = "INSERT INTO t_eps_ip_access_range"
        + " (fSelfACLID, fBehaviorID, fHolderType, fHolderID, fStartIP, fEndIP) VALUES (?,?,?,?,?,?)";
    private static final String DELETE_RANGE = "DELETE FROM t_eps_ip_access_range WHERE fSelfACLID=?"
        + " AND fBehaviorID=? AND fHolderType=? AND fHolderID=? AND fStartIP=? AND fEndIP=?";
    private static final String DELETE_ALL_RANGES = "DELETE FROM t_eps_ip_access_range WHERE fSelfACLID=?";

    /**
     * Its self ACL id scopes every query and every insert; it is read on each call, not kept in a
     * field of this class.
     */
    private IPermissionsManager myPermsManager;

    DBIPAccessControlManager(IPermissionsManager perms_manager) {
        myPermsManager = perms_manager;
    }

    public IPermissionsManager getPermissionsManager() {
        return myPermsManager;
    }

    /**
     * Each getter wraps its single holder id in an array so it can share the multi-id query in
     * ranges.
     */
    public IPRange[] getUserAccessRange(int behaviorID, IUser anUser) {
        return ranges(behaviorID, USER, new long[] {anUser.getID()});
    }

    public IPRange[] getGroupAccessRange(int behaviorID, IGroup aGroup) {
        return ranges(behaviorID, GROUP, new long[] {aGroup.getID()});
    }

    public IPRange[] getOrgAccessRange(int behaviorID, IOrganization anOrg) {
        return ranges(behaviorID, ORG, new long[] {anOrg.getID()});
    }

    public void addIPAccessRange(int behaviorID, IUser anUser, IPRange anIPRange) {
        add(behaviorID, USER, anUser.getID(), anIPRange);
    }

    /**
     * The user overloads and every remove overload let UnknownHostException from IPRange through,
     * while the group and organization add overloads turn it into IllegalArgumentException through
     * range.
     */
    public void addIPAccessRange(int behaviorID, IUser anUser, String startIP, String endIP) throws UnknownHostException {
        add(behaviorID, USER, anUser.getID(), new IPRange(startIP, endIP));
    }

    public void addGroupIPAccessRange(int behaviorID, IGroup aGroup, IPRange anIPRange) {
        add(behaviorID, GROUP, aGroup.getID(), anIPRange);
    }

    /**
     * @throws IllegalArgumentException when an address can not be read
     */
    public void addGroupIPAccessRange(int behaviorID, IGroup aGroup, String startIP, String endIP) {
        add(behaviorID, GROUP, aGroup.getID(), range(startIP, endIP));
    }

    public void addOrgIPAccessRange(int behaviorID, IOrganization anOrg, IPRange anIPRange) {
        add(behaviorID, ORG, anOrg.getID(), anIPRange);
    }

    /**
     * @throws IllegalArgumentException when an address can not be read
     */
    public void addOrgIPAccessRange(int behaviorID, IOrganization anOrg, String startIP, String endIP) {
        add(behaviorID, ORG, anOrg.getID(), range(startIP, endIP));
    }

    public void removeIPAccessRange(int behaviorID, IUser anUser, IPRange anIPRange) {
        remove(behaviorID, USER, anUser.getID(), anIPRange);
    }

    public void removeIPAccessRange(int behaviorID, IUser anUser, String startIP, String endIP) throws UnknownHostException {
        remove(behaviorID, USER, anUser.getID(), new IPRange(startIP, endIP));
    }

    public void removeGroupIPAccessRange(int behaviorID, IGroup aGroup, IPRange anIPRange) {
        remove(behaviorID, GROUP, aGroup.getID(), anIPRange);
    }

    public void removeGroupIPAccessRange(int behaviorID, IGroup aGroup, String startIP, String endIP)
            throws UnknownHostException {
        remove(behaviorID, GROUP, aGroup.getID(), new IPRange(startIP, endIP));
    }

    public void removeOrgIPAccessRange(int behaviorID, IOrganization anOrg, IPRange anIPRange) {
        remove(behaviorID, ORG, anOrg.getID(), anIPRange);
    }

    public void removeOrgIPAccessRange(int behaviorID, IOrganization anOrg, String startIP, String endIP)
            throws UnknownHostException {
        remove(behaviorID, ORG, anOrg.getID(), new IPRange(startIP, endIP));
    }

    /**
     * @param value the address (a String) the user works from
     * @return true when no range restricts the user, or the address lies in one of his ranges
     */
    public boolean satisfy(int behaviorID, IUser anUser, Object value) {
        // With the global switch off every address passes, and no range is read from the database.
        if (!SystemMaintainerFactory.getSystemMaintainer().isAccessControlEnabled()) {
            return true;
        }
        IPRange[] ranges = rangesOf(behaviorID, anUser);
        // No range for the user, his groups or his organizations means he is not restricted at
        // all.
        if (ranges.length == 0) {
            return true;
        }
        for (int i = 0; i < ranges.length; i++) {
            // A null address matches no range, so a restricted user with no address is refused;
            // any other value is compared through its toString.
            if (value != null && ranges[i].includeIP(value.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return true when access control is on and a range applies to the user
     */
    public boolean isControlEnabled(int behaviorID, IUser anUser) {
        // Mirrors satisfy: whenever this returns false, satisfy returns true for any address.
        return SystemMaintainerFactory.getSystemMaintainer().isAccessControlEnabled()
            && rangesOf(behaviorID, anUser).length > 0;
    }

    /**
     * Removes every range of the permissions manager.
     */
    public void destroy() {
        // Only the self ACL id is in the WHERE clause, so the rows of every behaviour and every
        // holder of this manager go.
        DBSupport.update(DELETE_ALL_RANGES, new Object[] {new Long(myPermsManager.getSelfACLID())});
    }

    public String toString() {
        return String.valueOf(myPermsManager);
    }

    private IPRange[] rangesOf(int behavior, IUser user) {
        List all = new ArrayList();
        // Ranges are gathered user first, then groups, then organizations; a range held twice
        // appears twice, which does not change what satisfy decides.
        add(all, ranges(behavior, USER, new long[] {user.getID()}));
        add(all, ranges(behavior, GROUP, DBPermissionsManager.groupIDsOf(user)));
        // The cheap LIMIT 1 probe comes first so the user's organization ids are looked up only
        // when some organization holds a range for this behaviour.
        if (DBSupport.queryRow(ANY_RANGE_OF_TYPE, new Object[] {new Long(myPermsManager.getSelfACLID()),
                new Integer(behavior), new Integer(ORG)}) != null) {
            add(all, ranges(behavior, ORG, DBPermissionsManager.organizationIDsOf(user)));
        }
        return (IPRange[]) all.toArray(new IPRange[all.size()]);
    }

    private IPRange[] ranges(int behavior, int holder_type, long[] holder_ids) {
        // No holder ids gives no ranges without a query, since an empty IN list is not valid SQL.
        if (holder_ids.length == 0) {
            return new IPRange[0];
        }
        // The three fixed parameters (self ACL id, behaviour, holder type) come first, then one
        // parameter per holder id, matching the placeholders appended after "IN ".
        List rows = DBSupport.queryRows(LOAD_RANGES + "(" + DBSupport.marks(holder_ids.length) + ")",
            DBSupport.join(new Object[] {new Long(myPermsManager.getSelfACLID()), new Integer(behavior),
                new Integer(holder_type)}, DBSupport.params(holder_ids)));
        IPRange[] ranges = new IPRange[rows.size()];
        for (int i = 0; i < ranges.length; i++) {
            Object[] row = (Object[]) rows.get(i);
            // Stored addresses go through range, so a row whose address cannot be read surfaces as
            // IllegalArgumentException.
            ranges[i] = range((String) row[0], (String) row[1]);
        }
        return ranges;
    }

    private void add(int behavior, int holder_type, long holder_id, IPRange range) {
        Object[] key = key(behavior, holder_type, holder_id, range);
        // The check and the insert run under one static lock so two adds of the same range in this
        // process cannot both insert; remove takes no lock, as deleting an absent row changes
        // nothing.
        synchronized (RANGE_LOCK) {
            if (DBSupport.queryRow(IS_RANGE, key) == null) {
                DBSupport.update(INSERT_RANGE, key);
            }
        }
    }

    private void remove(int behavior, int holder_type, long holder_id, IPRange range) {
        DBSupport.update(DELETE_RANGE, key(behavior, holder_type, holder_id, range));
    }

    /**
     * The range is matched by the start and end strings its getters return, so removing needs
     * exactly the values that were stored.
     */
    private Object[] key(int behavior, int holder_type, long holder_id, IPRange range) {
        return new Object[] {new Long(myPermsManager.getSelfACLID()), new Integer(behavior), new Integer(holder_type),
            new Long(holder_id), range.getStartIP(), range.getEndIP()};
    }

    private static void add(List all, IPRange[] ranges) {
        for (int i = 0; i < ranges.length; i++) {
            all.add(ranges[i]);
        }
    }

    /**
     * Turns the checked UnknownHostException of IPRange into IllegalArgumentException for the
     * callers that declare none.
     */
    private static IPRange range(String startIP, String endIP) {
        try {
            return new IPRange(startIP, endIP);
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException("not an address range: " + startIP + " - " + endIP);
        }
    }
}
