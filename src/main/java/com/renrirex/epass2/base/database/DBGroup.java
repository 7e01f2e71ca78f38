/*
 * Maps one group row onto an object whose administrator and member lists are read from the
 * database on every call and never held in memory. Adding or removing an administrator or member
 * checks and writes under DBGroupManager.GROUP_MEMBER_LOCK, then fires the matching listener after
 * the lock is left, only when a row was written. The name and description setters validate, write
 * the column, update the field and replace the object in the group cache, in that order. Instances
 * come only from load, and extend attributes are kept under the group type id through the
 * superclass.
 */
package com.renrirex.epass2.base.database;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.GroupAdminCountRestrictionException;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserIterator;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.listener.group.GroupAddAdministratorListener;
import com.renrirex.epass2.listener.group.GroupAddMemberListener;
import com.renrirex.epass2.listener.group.GroupRemoveAdministratorListener;
import com.renrirex.epass2.listener.group.GroupRemoveMemberListener;
import com.renrirex.epass2.validity.ValidityManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * A group, one row of t_eps_group; its administrators are in t_eps_group_admin and its members in
 * t_eps_group_member. The administrator count stays within the system maintainer's minimum and
 * maximum (GroupAdminCountRestrictionException otherwise).
 */
public class DBGroup extends DBExtendableObject implements IGroup, ICacheable {
    /**
     * load reads these four columns by name, so any query handed to load must select at least
     * them.
     */
    static final String COLUMNS = "fGroupID, fLabel, fName, fDesc";

    private static final String IS_ADMIN = "SELECT fUserID FROM t_eps_group_admin WHERE fGroupID=? AND fUserID=?";
    private static final String LOAD_ADMINS = "SELECT fUserID FROM t_eps_group_admin WHERE fGroupID=? ORDER BY fUserID";
    private static final String COUNT_ADMINS = "SELECT COUNT(*) FROM t_eps_group_admin WHERE fGroupID=?";
    private static final String INSERT_ADMIN = "INSERT INTO t_eps_group_admin (fGroupID, fUserID) VALUES (?,?)";
    private static final String DELETE_ADMIN = "DELETE FROM t_eps_group_admin WHERE fGroupID=? AND fUserID=?";
    private static final String IS_MEMBER = "SELECT fUserID FROM t_eps_group_member WHERE fGroupID=? AND fUserID=?";
    private static final String LOAD_MEMBERS = "SELECT fUserID FROM t_eps_group_member WHERE fGroupID=? ORDER BY fUserID";
    /**
     * Parameters go count first, then offset; getMembers passes result_num before first_index to
     * match.
     */
    private static final String LOAD_MEMBERS_RANGE =
        "SELECT fUserID FROM t_eps_group_member WHERE fGroupID=? ORDER BY fUserID LIMIT ? OFFSET ?";
    private static final String COUNT_MEMBERS = "SELECT COUNT(*) FROM t_eps_group_member WHERE fGroupID=?";
    private static final String INSERT_MEMBER = "INSERT INTO t_eps_group_member (fGroupID, fUserID) VALUES (?,?)";
    private static final String DELETE_MEMBER = "DELETE FROM t_eps_group_member WHERE fGroupID=? AND fUserID=?";
    /**
     * UNION drops duplicates, so a user who is both administrator and member appears once; the
     * ORDER BY applies to the whole union.
     */
    private static final String LOAD_ADMINS_AND_MEMBERS = "SELECT fUserID FROM t_eps_group_admin WHERE fGroupID=?"
        + " UNION SELECT fUserID FROM t_eps_group_member WHERE fGroupID=? ORDER BY fUserID";

    /**
     * Copies of the row's columns, set only by load and by the two setters.
     */
    private long myID;
    private String myLabel;
    private String myName;
    private String myDesc;

    /**
     * Private, so groups are built only by load; the type id selects where the superclass keeps
     * extend attributes.
     */
    private DBGroup() {
        super(EpassObjects.GROUP_TYPE_ID);
    }

    /**
     * @return the group of the first row the query gives, or null when it gives none
     */
    static DBGroup load(String sql, Object param) {
        // The row reader fills the fields straight from the named columns of the first row.
        return (DBGroup) DBSupport.queryOne(sql, new Object[] {param}, new DBSupport.RowReader() {
            public Object read(ResultSet rs) throws SQLException {
                DBGroup group = new DBGroup();
                group.myID = rs.getLong("fGroupID");
                group.myLabel = rs.getString("fLabel");
                group.myName = rs.getString("fName");
                group.myDesc = rs.getString("fDesc");
                return group;
            }
        });
    }

    public long getID() {
        return myID;
    }

    public String getLabel() {
        return myLabel;
    }

    public String getName() {
        return myName;
    }

    public void setName(String name) {
        // If the column update throws, the field and the cache keep the old value, since the later
        // steps do not run.
        name = ValidityManager.getGroupName(name);
        update("fName", name);
        myName = name;
        // Replaces the cached entry under the id as a string, so later cache reads see the new
        // value.
        changed();
    }

    public String getDesc() {
        return myDesc;
    }

    public void setDesc(String desc) {
        desc = ValidityManager.getGroupDesc(desc);
        update("fDesc", desc);
        myDesc = desc;
        changed();
    }

    public boolean isAdministrator(IUser user) {
        // True when the query returns any row for this group and user id.
        return DBSupport.queryLongs(IS_ADMIN, new Object[] {id(), new Long(user.getID())}).length > 0;
    }

    public Iterator getAllAdministrators() {
        return new UserIterator(DBSupport.queryLongs(LOAD_ADMINS, new Object[] {id()}));
    }

    public Iterator getAllAdministratorsAndMembers() {
        return new UserIterator(DBSupport.queryLongs(LOAD_ADMINS_AND_MEMBERS, new Object[] {id(), id()}));
    }

    public int getAdministratorCount() {
        // The default 0 is used when the count query yields no value.
        return (int) DBSupport.queryLong(COUNT_ADMINS, new Object[] {id()}, 0);
    }

    /**
     * Does nothing when the user already is an administrator.
     */
    public void addAdministrator(IUser user) {
        // The existence check, count and insert run under one lock shared with member changes;
        // e.g. with a maximum of 3, a group with 3 administrators gives 3 + 1 > 3 and throws, one
        // with 2 gives 3 and the row is inserted.
        synchronized (DBGroupManager.GROUP_MEMBER_LOCK) {
            if (isAdministrator(user)) {
                return;
            }
            if (getAdministratorCount() + 1 > getSystemMaintainer().getMaxGroupAdmins()) {
                throw new GroupAdminCountRestrictionException("group [" + myLabel + "] can have at most "
                    + getSystemMaintainer().getMaxGroupAdmins() + " administrators");
            }
            DBSupport.update(INSERT_ADMIN, new Object[] {id(), new Long(user.getID())});
        }
        // Reached only when a row was inserted, since the early return skips it.
        GroupAddAdministratorListener.fireAll(this, user);
    }

    /**
     * Does nothing when the user is not an administrator.
     */
    public void removeAdministrator(IUser user) {
        synchronized (DBGroupManager.GROUP_MEMBER_LOCK) {
            if (!isAdministrator(user)) {
                return;
            }
            // E.g. with a minimum of 1, a group with 1 administrator gives 0 < 1 and throws, one
            // with 2 gives 1 and the row is deleted.
            if (getAdministratorCount() - 1 < getSystemMaintainer().getMinGroupAdmins()) {
                throw new GroupAdminCountRestrictionException("group [" + myLabel + "] needs at least "
                    + getSystemMaintainer().getMinGroupAdmins() + " administrators");
            }
            DBSupport.update(DELETE_ADMIN, new Object[] {id(), new Long(user.getID())});
        }
        GroupRemoveAdministratorListener.fireAll(this, user);
    }

    /**
     * Makes each of the users an administrator (the caller then removes the one handing over).
     *
     * @return true when at least one of them became an administrator
     */
    public boolean handoverAdministrationTo(Iterator users) {
        // Stays false when every user already is an administrator or the iterator is empty.
        boolean handed_over = false;
        while (users.hasNext()) {
            IUser user = (IUser) users.next();
            if (!isAdministrator(user)) {
                // A GroupAdminCountRestrictionException here ends the loop; users handled before
                // it remain administrators.
                addAdministrator(user);
                handed_over = true;
            }
        }
        return handed_over;
    }

    public boolean isMember(IUser user) {
        return DBSupport.queryLongs(IS_MEMBER, new Object[] {id(), new Long(user.getID())}).length > 0;
    }

    public Iterator getAllMembers() {
        return new UserIterator(DBSupport.queryLongs(LOAD_MEMBERS, new Object[] {id()}));
    }

    public Iterator getMembers(int first_index, int result_num) {
        // E.g. first_index 20 and result_num 10 give LIMIT 10 OFFSET 20, the 21st to 30th members
        // by user id.
        return new UserIterator(DBSupport.queryLongs(LOAD_MEMBERS_RANGE,
            new Object[] {id(), new Integer(result_num), new Integer(first_index)}));
    }

    public int getMemberCount() {
        return (int) DBSupport.queryLong(COUNT_MEMBERS, new Object[] {id()}, 0);
    }

    /**
     * Does nothing when the user already is a member.
     */
    public void addMember(IUser user) {
        synchronized (DBGroupManager.GROUP_MEMBER_LOCK) {
            if (isMember(user)) {
                return;
            }
            // Unlike administrators, members have no count limit.
            DBSupport.update(INSERT_MEMBER, new Object[] {id(), new Long(user.getID())});
        }
        GroupAddMemberListener.fireAll(this, user);
    }

    /**
     * Does nothing when the user is not a member.
     */
    public void removeMember(IUser user) {
        synchronized (DBGroupManager.GROUP_MEMBER_LOCK) {
            if (!isMember(user)) {
                return;
            }
            DBSupport.update(DELETE_MEMBER, new Object[] {id(), new Long(user.getID())});
        }
        GroupRemoveMemberListener.fireAll(this, user);
    }

    /**
     * The raw group checks nothing; GroupProxy does.
     */
    public boolean isAuthorized(int behavior_id) {
        return true;
    }

    /**
     * @return a new set holding the group administration behaviour when the token's user is an
     *         administrator of this group or holds the system administration behaviour (100)
     */
    public Permissions getPermissions(IAuthenToken token) {
        Permissions perms = new Permissions();
        // The administrator row is looked up with the token's user id; the authorization factory
        // is asked only when that finds nothing, since the check short-circuits.
        if (DBSupport.queryLongs(IS_ADMIN, new Object[] {id(), new Long(token.getUserID())}).length > 0
                || AuthorizationFactory.getInstance().getPermissions(token).hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)) {
            perms.addPermission(EpassObjects.GROUP_SELF_ADMIN_B_ID);
        }
        return perms;
    }

    public int getCachedSize() {
        // Five object references plus one long, as a size estimate for the cache.
        return CacheSizes.sizeOfObject() * 5 + CacheSizes.sizeOflong();
    }

    public boolean equals(Object obj) {
        // Equal to any IGroup with the same id, matching the id-based hashCode of the superclass.
        return (obj instanceof IGroup) && ((IGroup) obj).getID() == myID;
    }

    public String toString() {
        return myLabel;
    }

    private Long id() {
        return new Long(myID);
    }

    private ISystemMaintainer getSystemMaintainer() {
        // The limits are fetched each time a check runs, not kept by the group.
        return DBUserManager.getSystemMaintainer();
    }

    private void update(String column, Object value) {
        // The column name is joined into the SQL text; the only callers pass fName and fDesc.
        DBSupport.update("UPDATE t_eps_group SET " + column + "=? WHERE fGroupID=?", new Object[] {value, id()});
    }

    private void changed() {
        // Keyed by the id as a string, the same key form the setters rely on for later cache
        // reads.
        CacheUtils.replaceObjectInCache(DBGroupManager.GROUP_CACHE, String.valueOf(myID), this);
    }
}
