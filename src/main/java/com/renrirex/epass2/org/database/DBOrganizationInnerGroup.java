/*
 * Represents one inner group of an organization, read from its database row, and manages that
 * group's members in the membership table. The static load method builds instances from a query
 * through a row reader, and the setters validate a value, write one column, update the field, then
 * replace the cached copy. Adding a member, removing one and changing a member's type all run
 * inside one shared lock. Under that lock the membership checks, the unique-type check and the
 * write happen together, without interleaving with other code that holds the same lock. Lock state
 * comes from the owning organization, and permissions come from a permissions manager keyed by the
 * inner group type and this group's ID.
 */
package com.renrirex.epass2.org.database;

import com.renrirex.epass2.base.database.DBExtendableObject;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeIsUniqueException;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.base.UserIterator;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.org.InnerGroupMemberAlreadyExistsException;
import com.renrirex.epass2.org.InnerGroupMemberNotFoundException;
import com.renrirex.epass2.org.MemberNotFoundException;
import com.renrirex.epass2.org.OrganizationFactory;
import com.renrirex.epass2.org.OrganizationNotFoundException;
import com.renrirex.epass2.validity.ValidityManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * An inner group of an organization, one row of t_eps_org_inner_group; its members, users the
 * organization contains, are in t_eps_org_inner_group_member with their member type. A member type
 * that is unique (primary) is held by a user in one inner group only. An inner group is locked
 * when its organization is.
 */
public class DBOrganizationInnerGroup extends DBExtendableObject implements IOrganizationInnerGroup, ICacheable {
    /**
     * The row reader in load reads exactly these column names, so any query passed to load must
     * select at least these columns.
     */
    static final String COLUMNS = "fInnerGroupID, fOrgID, fLabel, fName, fDesc";

    private static final String IS_MEMBER =
        "SELECT fUserID FROM t_eps_org_inner_group_member WHERE fInnerGroupID=? AND fUserID=?";
    private static final String LOAD_MEMBERS =
        "SELECT fUserID FROM t_eps_org_inner_group_member WHERE fInnerGroupID=? ORDER BY fUserID";
    private static final String LOAD_MEMBERS_OF_TYPE = "SELECT fUserID FROM t_eps_org_inner_group_member"
        + " WHERE fInnerGroupID=? AND fTypeID=? ORDER BY fUserID";
    private static final String COUNT_MEMBERS = "SELECT COUNT(*) FROM t_eps_org_inner_group_member WHERE fInnerGroupID=?";
    /**
     * COALESCE turns a null fTypeID into -1, so a member with no type still returns one row
     * instead of a null value in the long array.
     */
    private static final String LOAD_MEMBER_TYPE =
        "SELECT COALESCE(fTypeID, -1) FROM t_eps_org_inner_group_member WHERE fInnerGroupID=? AND fUserID=?";
    /**
     * The fInnerGroupID<>? clause leaves out this group, so giving a member the unique type he
     * already holds here is not counted as a conflict.
     */
    private static final String LOAD_OTHER_GROUPS_OF_TYPE = "SELECT fInnerGroupID FROM t_eps_org_inner_group_member"
        + " WHERE fUserID=? AND fTypeID=? AND fInnerGroupID<>?";
    private static final String INSERT_MEMBER =
        "INSERT INTO t_eps_org_inner_group_member (fInnerGroupID, fUserID, fTypeID) VALUES (?,?,?)";
    private static final String DELETE_MEMBER = "DELETE FROM t_eps_org_inner_group_member WHERE fInnerGroupID=? AND fUserID=?";
    private static final String UPDATE_MEMBER_TYPE =
        "UPDATE t_eps_org_inner_group_member SET fTypeID=? WHERE fInnerGroupID=? AND fUserID=?";

    private long myID;
    private long myOrgID;
    private String myLabel;
    private String myName;
    private String myDesc;

    /**
     * Only load creates instances, and it fills the fields directly after this constructor runs.
     */
    private DBOrganizationInnerGroup() {
        super(EpassObjects.INNER_GROUP_TYPE_ID);
    }

    /**
     * @return the inner group of the first row the query gives, or null when it gives none
     */
    static DBOrganizationInnerGroup load(String sql, Object param) {
        return (DBOrganizationInnerGroup) DBSupport.queryOne(sql, new Object[] {param}, new DBSupport.RowReader() {
            public Object read(ResultSet rs) throws SQLException {
                DBOrganizationInnerGroup group = new DBOrganizationInnerGroup();
                group.myID = rs.getLong("fInnerGroupID");
                group.myOrgID = rs.getLong("fOrgID");
                group.myLabel = rs.getString("fLabel");
                group.myName = rs.getString("fName");
                group.myDesc = rs.getString("fDesc");
                return group;
            }
        });
    }

    public IOrganization getOrganization() {
        try {
            // A missing organization becomes an unchecked IllegalStateException that keeps only
            // the message, so neither this method nor isLocked has to declare it.
            return DBOrganizationManager.organization(myOrgID);
        } catch (OrganizationNotFoundException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    long getOrganizationID() {
        return myOrgID;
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
        // The validator's result is what gets stored. The database is written before the field and
        // the cache, so if update throws, the field and the cached copy keep the old name.
        name = ValidityManager.getOrgInnerGroupName(name);
        update("fName", name);
        myName = name;
        changed();
    }

    public String getDesc() {
        return myDesc;
    }

    public void setDesc(String desc) {
        // The description follows the same order as setName: validate, write the column, set the
        // field, then refresh the cache.
        desc = ValidityManager.getOrgInnerGroupDesc(desc);
        update("fDesc", desc);
        myDesc = desc;
        changed();
    }

    public boolean isLocked() {
        // Each call resolves the organization again, so the result follows the organization's
        // current lock state rather than a stored flag.
        return getOrganization().isLocked();
    }

    public boolean isMember(IUser user) {
        // Any returned row means the user belongs; the selected value itself is not used.
        return DBSupport.queryLongs(IS_MEMBER, new Object[] {id(), DBSupport.id(user.getID())}).length > 0;
    }

    public Iterator getAllMembers() {
        // Users come back in ascending user ID order, as the query sorts them.
        return new UserIterator(DBSupport.queryLongs(LOAD_MEMBERS, new Object[] {id()}));
    }

    public int getMemberCount() {
        // When the count query returns no row, the default of 0 is used.
        return (int) DBSupport.queryLong(COUNT_MEMBERS, new Object[] {id()}, 0);
    }

    /**
     * @param role the member type, or null for none
     * @throws MemberNotFoundException when the organization does not contain the user
     * @throws TypeIsUniqueException when the type is unique and the user holds it in another inner group
     */
    public void addMember(IUser user, IType role)
            throws MemberNotFoundException, TypeIsUniqueException, InnerGroupMemberAlreadyExistsException {
        // The organization is resolved before taking the lock; only the checks and the insert need
        // to run under it.
        IOrganization org = getOrganization();
        // checkUnique reads rows of other inner groups, so the lock is one shared object rather
        // than one per group. A per-group lock would let two groups grant the same unique type at
        // the same time.
        synchronized (OrganizationFactory.INNER_GROUP_MEMBER_LOCK) {
            if (!org.isMember(user)) {
                throw new MemberNotFoundException("user [" + user.getLoginName() + "] is not a member of organization ["
                    + org.getLabel() + "]");
            }
            if (isMember(user)) {
                throw new InnerGroupMemberAlreadyExistsException("user [" + user.getLoginName()
                    + "] already is a member of inner group [" + myLabel + "]");
            }
            checkUnique(user, role);
            // A null role is stored as SQL NULL, which LOAD_MEMBER_TYPE later reads back as -1.
            DBSupport.update(INSERT_MEMBER, new Object[] {id(), DBSupport.id(user.getID()),
                role == null ? null : DBSupport.id(role.getID())});
        }
    }

    public void removeMember(IUser user) throws InnerGroupMemberNotFoundException {
        synchronized (OrganizationFactory.INNER_GROUP_MEMBER_LOCK) {
            // The delete itself tests membership: an update count of 0 means no row matched, so no
            // separate isMember query is needed.
            if (DBSupport.update(DELETE_MEMBER, new Object[] {id(), DBSupport.id(user.getID())}) == 0) {
                throw notMember(user);
            }
        }
    }

    public Iterator getMembers(IType role) {
        return new UserIterator(DBSupport.queryLongs(LOAD_MEMBERS_OF_TYPE, new Object[] {id(), DBSupport.id(role.getID())}));
    }

    /**
     * @throws TypeNotFoundException when the member has no type, or his type is gone
     */
    public IType getMemberType(IUser user) throws InnerGroupMemberNotFoundException, TypeNotFoundException {
        // The key is the group and user pair, and addMember refuses duplicates, so only type[0] is
        // read.
        long[] type = DBSupport.queryLongs(LOAD_MEMBER_TYPE, new Object[] {id(), DBSupport.id(user.getID())});
        if (type.length == 0) {
            throw notMember(user);
        }
        // For example, a member added with a null role reads back as -1 through COALESCE and is
        // compared here against INVALID_OBJECT_ID before any type lookup.
        if (type[0] == EpassObjects.INVALID_OBJECT_ID) {
            throw new TypeNotFoundException("member [" + user.getLoginName() + "] of inner group [" + myLabel
                + "] has no type");
        }
        // The type manager may still throw TypeNotFoundException when the stored type ID no longer
        // resolves to a type.
        return TypeManagerFactory.getInstance().getType(type[0]);
    }

    public void setMemberType(IUser user, IType role) throws InnerGroupMemberNotFoundException, TypeIsUniqueException {
        synchronized (OrganizationFactory.INNER_GROUP_MEMBER_LOCK) {
            // Membership is checked first, so a non-member gets InnerGroupMemberNotFoundException
            // rather than a unique-type error.
            if (!isMember(user)) {
                throw notMember(user);
            }
            checkUnique(user, role);
            // Parameter order follows UPDATE_MEMBER_TYPE: the new type first, then the group and
            // user IDs for the WHERE clause.
            DBSupport.update(UPDATE_MEMBER_TYPE, new Object[] {role == null ? null : DBSupport.id(role.getID()),
                id(), DBSupport.id(user.getID())});
        }
    }

    /**
     * The raw inner group checks nothing; OrganizationInnerGroupProxy does.
     */
    public boolean isAuthorized(int behaviorId) {
        return true;
    }

    /**
     * @return what the token's user finally holds on this inner group
     */
    public Permissions getPermissions(IAuthenToken token) {
        return getPermissionsManager().getFinalUserPermissions(token);
    }

    public IPermissionsManager getPermissionsManager() {
        // Each inner group gets its own permissions manager, looked up by the object type and
        // myID.
        return DBOrganizationManager.permissionsManager(EpassObjects.INNER_GROUP_TYPE_ID, myID);
    }

    public int getCachedSize() {
        // The size estimate counts four object slots plus two longs, matching myID and myOrgID.
        return CacheSizes.sizeOfObject() * 4 + CacheSizes.sizeOflong() * 2;
    }

    public boolean equals(Object obj) {
        // Equality compares only IDs, so any IOrganizationInnerGroup implementation with the same
        // ID is equal to this one.
        return (obj instanceof IOrganizationInnerGroup) && ((IOrganizationInnerGroup) obj).getID() == myID;
    }

    public String toString() {
        return myLabel;
    }

    private void checkUnique(IUser user, IType role) throws TypeIsUniqueException {
        // For example, if a user holds unique type T in group 5, adding him with T to group 7
        // finds the row for group 5 and throws. A null or non-unique role skips the query
        // entirely.
        if (role != null && role.isUnique() && DBSupport.queryLongs(LOAD_OTHER_GROUPS_OF_TYPE,
                new Object[] {DBSupport.id(user.getID()), DBSupport.id(role.getID()), id()}).length > 0) {
            throw new TypeIsUniqueException("user [" + user.getLoginName() + "] already is a member of type ["
                + role.getName() + "] of another inner group");
        }
    }

    private InnerGroupMemberNotFoundException notMember(IUser user) {
        return new InnerGroupMemberNotFoundException("user [" + user.getLoginName()
            + "] is not a member of inner group [" + myLabel + "]");
    }

    /**
     * Boxes myID through DBSupport.id for use in the statement parameter arrays.
     */
    private Long id() {
        return DBSupport.id(myID);
    }

    private void update(String column, Object value) {
        // The column name is joined into the SQL text; only setName and setDesc call this, and
        // each passes a fixed column name.
        DBSupport.update("UPDATE t_eps_org_inner_group SET " + column + "=? WHERE fInnerGroupID=?",
                         new Object[] {value, id()});
    }

    private void changed() {
        // The cache key is the ID as a string. Putting this instance back in the cache lets later
        // cache reads see the new field values.
        CacheUtils.replaceObjectInCache(DBOrganizationManager.INNER_GROUP_CACHE, String.valueOf(myID), this);
    }
}
