/*
 * Maps one organization row to an object whose setters validate through ValidityManager, write one
 * column, refresh the cached copy and, for name and description, notify listeners. Tree questions
 * go to DBOrganizationManager's in-memory LongTree, while members and inner groups are read from
 * the database on each call. Member changes run under OrganizationFactory.ORG_MEMBER_LOCK, so the
 * duplicate check, the uniqueness check and the write see the same state; inner group creation and
 * deletion use INNER_GROUP_STRUCTURE_LOCK. The contained-member views merge direct rows with
 * business-unit post members according to EpassGlobals switches.
 */
package com.renrirex.epass2.org.database;

import com.renrirex.epass2.base.database.DBExtendableObject;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.InvalidNewIndexException;
import com.renrirex.epass2.base.TypeIsUniqueException;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.TypeManagerNotFoundException;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.base.UserIterator;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.CacheableLong;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.listener.org.OrganizationAddMemberListener;
import com.renrirex.epass2.listener.org.OrganizationRemoveMemberListener;
import com.renrirex.epass2.listener.org.OrganizationSetDescListener;
import com.renrirex.epass2.listener.org.OrganizationSetNameListener;
import com.renrirex.epass2.monitor.org.OrganizationInnerGroupDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.org.MemberAlreadyExistsException;
import com.renrirex.epass2.org.MemberNotFoundException;
import com.renrirex.epass2.org.OrganizationAlreadyExistsException;
import com.renrirex.epass2.org.OrganizationException;
import com.renrirex.epass2.org.OrganizationFactory;
import com.renrirex.epass2.org.OrganizationInnerGroupAlreadyExistsException;
import com.renrirex.epass2.org.OrganizationInnerGroupDeleteException;
import com.renrirex.epass2.org.OrganizationInnerGroupIterator;
import com.renrirex.epass2.org.OrganizationInnerGroupNotFoundException;
import com.renrirex.epass2.org.OrganizationIterator;
import com.renrirex.epass2.org.OrganizationNotFoundException;
import com.renrirex.epass2.sortutil.SortUtils;
import com.renrirex.epass2.util.LongList;
import com.renrirex.epass2.util.LongTree;
import com.renrirex.epass2.util.UniqueLongList;
import com.renrirex.epass2.validity.ValidityManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

/**
 * An organization, one row of t_eps_org; its place in the tree is the nested set of that table
 * (DBOrganizationManager). Its members are the rows of t_eps_org_member (a user, a member type and
 * an index giving their order); a member type that is unique (full-time) is held by a user in one
 * organization only. What the organization contains besides the members added to it follows the
 * organizationAdaption switches of EpassGlobals: the members added to it count when
 * isUserInOrgContainsInOrg, the users of the posts of its business unit when
 * isUserInBUPostContainsInOrg, and those of the posts of the same-level units below it too when
 * isUserInRecursiveBUPostContainsInOrg; the "direct" views give the members added only.
 * "Recursive" views take the organization and all organizations below it, in tree order.
 */
public class DBOrganization extends DBExtendableObject implements IOrganization, ICacheable {
    /**
     * load reads each of these columns by name, so any SQL passed to load must select all of them.
     */
    static final String COLUMNS = "fOrgID, fLabel, fName, fDesc, fOrgCode, fLocation, fPostalCode, fPhone, fFax, fIsLocked";

    private static final String IS_MEMBER = "SELECT fUserID FROM t_eps_org_member WHERE fOrgID=? AND fUserID=?";
    /**
     * fUserID as the second sort key keeps the order stable when indexes tie, e.g. two members
     * both at index 3 come out by user id.
     */
    private static final String LOAD_MEMBERS =
        "SELECT fUserID FROM t_eps_org_member WHERE fOrgID=? ORDER BY fIndex, fUserID";
    private static final String LOAD_MEMBERS_OF_TYPE =
        "SELECT fUserID FROM t_eps_org_member WHERE fOrgID=? AND fTypeID=? ORDER BY fIndex, fUserID";
    private static final String COUNT_MEMBERS = "SELECT COUNT(*) FROM t_eps_org_member WHERE fOrgID=?";
    /**
     * COALESCE makes a member without a type still yield one row, which tells him apart from a
     * non-member, who yields none.
     */
    private static final String LOAD_MEMBER_TYPE =
        "SELECT COALESCE(fTypeID, -1) FROM t_eps_org_member WHERE fOrgID=? AND fUserID=?";
    /**
     * The fOrgID<>? test leaves this organization out, so setting a unique type again on a member
     * here does not count as holding it elsewhere.
     */
    private static final String LOAD_OTHER_ORGS_OF_TYPE =
        "SELECT fOrgID FROM t_eps_org_member WHERE fUserID=? AND fTypeID=? AND fOrgID<>?";
    private static final String MAX_MEMBER_INDEX = "SELECT MAX(fIndex) FROM t_eps_org_member WHERE fOrgID=?";
    private static final String INSERT_MEMBER =
        "INSERT INTO t_eps_org_member (fOrgID, fUserID, fTypeID, fIndex) VALUES (?,?,?,?)";
    private static final String DELETE_MEMBER = "DELETE FROM t_eps_org_member WHERE fOrgID=? AND fUserID=?";
    private static final String UPDATE_MEMBER_TYPE = "UPDATE t_eps_org_member SET fTypeID=? WHERE fOrgID=? AND fUserID=?";
    private static final String UPDATE_MEMBER_INDEX = "UPDATE t_eps_org_member SET fIndex=? WHERE fOrgID=? AND fUserID=?";
    /**
     * The subquery limits the delete to inner groups of this organization, leaving the user's
     * inner group memberships in other organizations.
     */
    private static final String DELETE_INNER_GROUP_MEMBERSHIPS = "DELETE FROM t_eps_org_inner_group_member"
        + " WHERE fUserID=? AND fInnerGroupID IN (SELECT fInnerGroupID FROM t_eps_org_inner_group WHERE fOrgID=?)";
    private static final String LOAD_INNER_GROUP_IDS =
        "SELECT fInnerGroupID FROM t_eps_org_inner_group WHERE fOrgID=? ORDER BY fInnerGroupID";
    private static final String INSERT_INNER_GROUP =
        "INSERT INTO t_eps_org_inner_group (fInnerGroupID, fOrgID, fLabel, fName, fDesc) VALUES (?,?,?,?,?)";
    private static final String DELETE_INNER_GROUP_MEMBERS = "DELETE FROM t_eps_org_inner_group_member WHERE fInnerGroupID=?";
    private static final String DELETE_INNER_GROUP = "DELETE FROM t_eps_org_inner_group WHERE fInnerGroupID=?";

    private long myID;
    private String myLabel;
    private String myName;
    private String myDesc;
    private String myCode;
    private String myLocation;
    private String myPostalCode;
    private String myTel;
    private String myFax;
    private boolean myLocked;

    /**
     * Private: instances come only from load, which fills the fields from a row; the super call
     * tags the object with the organization type id.
     */
    private DBOrganization() {
        super(EpassObjects.ORGANIZATION_TYPE_ID);
    }

    /**
     * @return the organization of the first row the query gives, or null when it gives none
     */
    static DBOrganization load(String sql, Object param) {
        return (DBOrganization) DBSupport.queryOne(sql, new Object[] {param}, new DBSupport.RowReader() {
            public Object read(ResultSet rs) throws SQLException {
                DBOrganization org = new DBOrganization();
                org.myID = rs.getLong("fOrgID");
                org.myLabel = rs.getString("fLabel");
                org.myName = rs.getString("fName");
                org.myDesc = rs.getString("fDesc");
                org.myCode = rs.getString("fOrgCode");
                org.myLocation = rs.getString("fLocation");
                org.myPostalCode = rs.getString("fPostalCode");
                org.myTel = rs.getString("fPhone");
                org.myFax = rs.getString("fFax");
                // fIsLocked is read as an int, and any non-zero value counts as locked; setLocked
                // writes 1 or 0.
                org.myLocked = rs.getInt("fIsLocked") != 0;
                return org;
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

    /**
     * Each setter keeps one order: validate through ValidityManager, whose returned value is what
     * gets stored, write the column, then set the field and replace the cached copy, so a failing
     * write leaves the object and cache unchanged.
     */
    public void setName(String name) {
        name = ValidityManager.getOrgName(name);
        update("fName", name);
        myName = name;
        changed();
        // Listeners fire last, after the database and cache hold the new name, and receive the
        // validated value rather than the argument.
        OrganizationSetNameListener.fireAll(this, name);
    }

    public String getDesc() {
        return myDesc;
    }

    public void setDesc(String desc) {
        desc = ValidityManager.getOrgDesc(desc);
        update("fDesc", desc);
        myDesc = desc;
        changed();
        OrganizationSetDescListener.fireAll(this, desc);
    }

    public String getOrganizationCode() {
        return myCode;
    }

    /**
     * Unlike setName and setDesc, no listener is told of this change; the same holds for location,
     * postal code, phone and fax.
     */
    public void setOrganizationCode(String code) {
        code = ValidityManager.getOrgCode(code);
        update("fOrgCode", code);
        myCode = code;
        changed();
    }

    public String getLocation() {
        return myLocation;
    }

    public void setLocation(String location) {
        location = ValidityManager.getOrgLocation(location);
        update("fLocation", location);
        myLocation = location;
        changed();
    }

    public String getPostalCode() {
        return myPostalCode;
    }

    public void setPostalCode(String code) {
        code = ValidityManager.getOrgPostalCode(code);
        update("fPostalCode", code);
        myPostalCode = code;
        changed();
    }

    public String getTel() {
        return myTel;
    }

    public void setTel(String tel) {
        tel = ValidityManager.getOrgPhone(tel);
        update("fPhone", tel);
        myTel = tel;
        changed();
    }

    public String getFax() {
        return myFax;
    }

    public void setFax(String fax) {
        fax = ValidityManager.getOrgFax(fax);
        update("fFax", fax);
        myFax = fax;
        changed();
    }

    public boolean isLocked() {
        return myLocked;
    }

    /**
     * @return the index (from 0) of the organization among its siblings
     */
    public int getChildIndex() {
        LongTree tree = DBOrganizationManager.tree();
        // The position of this id in its parent's child list, e.g. children [7, 3, 9] give 1 for
        // organization 3.
        return new LongList(tree.getChildren(tree.getParent(myID))).indexOf(myID);
    }

    /**
     * @return the number of organizations above this one: 0 for a top organization
     */
    public int getLevel() {
        LongTree tree = DBOrganizationManager.tree();
        int level = 0;
        // Counts parent steps until ROOT_ORG_ID: with the chain 12 -> 5 -> root, organization 12
        // gets level 1.
        for (long id = tree.getParent(myID); id != EpassObjects.ROOT_ORG_ID; id = tree.getParent(id)) {
            level++;
        }
        return level;
    }

    public boolean isTopOrganization() {
        return DBOrganizationManager.parentID(myID) == EpassObjects.ROOT_ORG_ID;
    }

    /**
     * @return the parent organization, null for a top organization
     */
    public IOrganization getParent() {
        long parent_id = DBOrganizationManager.parentID(myID);
        if (parent_id == EpassObjects.ROOT_ORG_ID) {
            return null;
        }
        try {
            return DBOrganizationManager.organization(parent_id);
        } catch (OrganizationNotFoundException e) {
            // The method declares no checked exception, so a parent missing from the store is
            // rethrown unchecked with only its message.
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * @return the number of levels of organizations below this one: 0 when it has none
     */
    public int getOrganizationDepth() {
        return depth(DBOrganizationManager.tree(), myID);
    }

    /**
     * @param label the label (callers pass label, name and description)
     */
    public IOrganization createSubOrganization(String label, String name, String desc)
            throws OrganizationAlreadyExistsException {
        return DBOrganizationManager.create(this, SequenceManager.nextID(EpassObjects.ORGANIZATION_TYPE_ID),
                                            label, name, desc, false);
    }

    /**
     * Creates a sub-organization with a manual id (below SequenceManager.MAX_MANUAL_SET_ID).
     */
    public IOrganization createSubOrganization(long id, String label, String name, String desc)
            throws OrganizationAlreadyExistsException {
        // The manual id is checked before create runs, so an out-of-range id fails before anything
        // is written.
        DBOrganizationManager.checkManualID(id);
        return DBOrganizationManager.create(this, id, label, name, desc, true);
    }

    /**
     * @throws OrganizationNotFoundException when the organization is not a sub-organization of this one
     */
    public void deleteSubOrganization(IOrganization org) throws OrganizationException {
        // sub refuses anything but a direct child of this organization, so a grandchild is not
        // deleted through here.
        DBOrganizationManager.deleteSub(sub(org));
    }

    public void lockSubOrganization(IOrganization org) throws OrganizationNotFoundException {
        sub(org).setLocked(true);
    }

    public void unlockSubOrganization(IOrganization org) throws OrganizationNotFoundException {
        sub(org).setLocked(false);
    }

    public int getAllSubOrganizationCount() {
        return getAllSubOrganizationIDs().length;
    }

    /**
     * @return the ids of the sub-organizations, in their index order
     */
    public long[] getAllSubOrganizationIDs() {
        // Read from the in-memory tree, not the database; the order is the tree's child order.
        return DBOrganizationManager.tree().getChildren(myID);
    }

    public Iterator getAllSubOrganizations() {
        return new OrganizationIterator(getAllSubOrganizationIDs());
    }

    public long[] getSubOrganizationIDs(int from, int count) {
        return DBSupport.range(getAllSubOrganizationIDs(), from, count);
    }

    public Iterator getSubOrganizations(int from, int count) {
        return new OrganizationIterator(getSubOrganizationIDs(from, count));
    }

    public int getAllRecursiveSubOrganizationCount() {
        return getAllRecursiveSubOrganizationIDs().length;
    }

    /**
     * @return the ids of all organizations below this one, in tree order
     */
    public long[] getAllRecursiveSubOrganizationIDs() {
        return DBOrganizationManager.tree().getRecursiveChildren(myID);
    }

    /**
     * The same ids as getAllRecursiveSubOrganizationIDs, under a second name.
     */
    public long[] getAllRecursiveSubOrganizationsID() {
        return getAllRecursiveSubOrganizationIDs();
    }

    public Iterator getAllRecursiveSubOrganizations() {
        return new OrganizationIterator(getAllRecursiveSubOrganizationIDs());
    }

    public long[] getRecursiveSubOrganizationIDs(int from, int count) {
        return DBSupport.range(getAllRecursiveSubOrganizationIDs(), from, count);
    }

    public Iterator getRecursiveSubOrganizations(int from, int count) {
        return new OrganizationIterator(getRecursiveSubOrganizationIDs(from, count));
    }

    public void setSubOrganizationIndex(IOrganization org, int index)
            throws OrganizationNotFoundException, InvalidNewIndexException {
        DBOrganizationManager.setIndex(sub(org), index);
    }

    /**
     * Moves a sub-organization of this one, with what lies below it, under the new parent; the
     * root organization (id 1) makes it a top organization.
     *
     * @throws IllegalArgumentException when the new parent is the organization or lies below it
     */
    public void moveSubOrganization(IOrganization org, IOrganization newParent) throws OrganizationNotFoundException {
        DBOrganizationManager.move(sub(org), newParent);
    }

    public boolean isSubOrganizationOf(IOrganization org) {
        // Only the direct parent counts; isRecursiveSubOrganizationOf checks every ancestor.
        return DBOrganizationManager.parentID(myID) == org.getID();
    }

    public boolean isRecursiveSubOrganizationOf(IOrganization org) {
        LongTree tree = DBOrganizationManager.tree();
        // Unlike getLevel, this walk does not stop at ROOT_ORG_ID but goes on to NO_PARENT, so the
        // root organization is compared as an ancestor too.
        for (long id = tree.getParent(myID); id != LongTree.NO_PARENT; id = tree.getParent(id)) {
            if (id == org.getID()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the user as a member of the default type of the organization member types (type
     * manager 0), or of no type when that has no default.
     */
    public void addMember(IUser user) throws MemberAlreadyExistsException, TypeIsUniqueException {
        addMember(user, defaultMemberType());
    }

    /**
     * @param role the member type, or null for none
     * @throws TypeIsUniqueException when the type is unique and the user holds it in another organization
     */
    public void addMember(IUser user, IType role) throws MemberAlreadyExistsException, TypeIsUniqueException {
        // The lock spans the duplicate check, the uniqueness check, the index read and the insert,
        // so two threads adding members here cannot both pass the checks or take the same index.
        synchronized (OrganizationFactory.ORG_MEMBER_LOCK) {
            if (isDirectMember(user)) {
                throw new MemberAlreadyExistsException("user [" + user.getLoginName()
                    + "] already is a member of organization [" + myLabel + "]");
            }
            checkUnique(user, role);
            // The new index is one past the largest, e.g. members at 0, 1 and 5 give 6; -1 is the
            // default passed for when the query yields no value, which would give 0.
            long index = DBSupport.queryLong(MAX_MEMBER_INDEX, new Object[] {id()}, -1) + 1;
            DBSupport.update(INSERT_MEMBER, new Object[] {id(), DBSupport.id(user.getID()),
                role == null ? null : DBSupport.id(role.getID()), DBSupport.id(index)});
        }
        // Listeners fire outside the lock, after the row is inserted.
        OrganizationAddMemberListener.fireAll(this, user);
    }

    /**
     * Takes the user out of the inner groups of the organization too, unless the organization
     * still contains him.
     */
    public void removeMember(IUser user) throws MemberNotFoundException {
        synchronized (OrganizationFactory.ORG_MEMBER_LOCK) {
            // The delete's row count doubles as the membership check: 0 rows means the user was
            // not a direct member.
            if (DBSupport.update(DELETE_MEMBER, new Object[] {id(), DBSupport.id(user.getID())}) == 0) {
                throw new MemberNotFoundException("user [" + user.getLoginName()
                    + "] is not a member of organization [" + myLabel + "]");
            }
            // isMember runs after the delete, so it asks whether the user is still contained
            // another way, such as through a post of the organization's business unit; only when
            // he is not are his inner group memberships here dropped.
            if (!isMember(user)) {
                // Taken while ORG_MEMBER_LOCK is held, so the two locks nest in that order.
                synchronized (OrganizationFactory.INNER_GROUP_MEMBER_LOCK) {
                    DBSupport.update(DELETE_INNER_GROUP_MEMBERSHIPS, new Object[] {DBSupport.id(user.getID()), id()});
                }
            }
        }
        OrganizationRemoveMemberListener.fireAll(this, user);
    }

    public boolean isMember(IUser user) {
        // Goes through memberIDs, so the answer follows the organizationAdaption switches;
        // isDirectMember asks the member table only.
        return new LongList(memberIDs()).contains(user.getID());
    }

    public boolean isDirectMember(IUser user) {
        return DBSupport.queryLongs(IS_MEMBER, new Object[] {id(), DBSupport.id(user.getID())}).length > 0;
    }

    public boolean isRecursiveMember(IUser user) {
        return new LongList(recursiveMemberIDs(false)).contains(user.getID());
    }

    public boolean isDirectRecursiveMember(IUser user) {
        return new LongList(recursiveMemberIDs(true)).contains(user.getID());
    }

    public int getAllMembersCount() {
        return memberIDs().length;
    }

    public int getAllDirectMembersCount() {
        // Counts rows, so this is the direct count whatever the switches say, whereas
        // getAllMembersCount follows them.
        return (int) DBSupport.queryLong(COUNT_MEMBERS, new Object[] {id()}, 0);
    }

    public Iterator getAllMembers() {
        return new UserIterator(memberIDs());
    }

    /**
     * @return the members added to the organization, in their index order
     */
    public Iterator getAllDirectMembers() {
        return new UserIterator(directMemberIDs(myID));
    }

    public Iterator getMembers(int from, int count) {
        // Pages over the switch-dependent member list, not over the direct rows.
        return new UserIterator(DBSupport.range(memberIDs(), from, count));
    }

    public int getAllRecursiveMemberCount() {
        return recursiveMemberIDs(false).length;
    }

    public int getAllDirectRecursiveMemberCount() {
        return recursiveMemberIDs(true).length;
    }

    /**
     * @return the members of this organization and of every one below it; a user who is a member of
     *         several of them comes once for each
     */
    public Iterator getAllRecursiveMembers() {
        return new UserIterator(recursiveMemberIDs(false));
    }

    public Iterator getAllDirectRecursiveMembers() {
        return new UserIterator(recursiveMemberIDs(true));
    }

    public int getAllUniqueRecursiveMemberCount() {
        return unique(recursiveMemberIDs(false)).length;
    }

    public int getAllUniqueDirectRecursiveMemberCount() {
        return unique(recursiveMemberIDs(true)).length;
    }

    public Iterator getAllUniqueRecursiveMember() {
        return new UserIterator(unique(recursiveMemberIDs(false)));
    }

    public Iterator getAllUniqueDirectRecursiveMember() {
        return new UserIterator(unique(recursiveMemberIDs(true)));
    }

    /**
     * @return the members added to the organization as members of the type
     */
    public Iterator getMembers(IType role) {
        // Only direct member rows carry a type, so business-unit posts and the switches play no
        // part here.
        return new UserIterator(DBSupport.queryLongs(LOAD_MEMBERS_OF_TYPE, new Object[] {id(), DBSupport.id(role.getID())}));
    }

    /**
     * @throws TypeNotFoundException when the member has no type, or his type is gone
     */
    public IType getMemberType(IUser user) throws MemberNotFoundException, TypeNotFoundException {
        long[] type = DBSupport.queryLongs(LOAD_MEMBER_TYPE, new Object[] {id(), DBSupport.id(user.getID())});
        if (type.length == 0) {
            throw new MemberNotFoundException("user [" + user.getLoginName() + "] is not a member of organization ["
                + myLabel + "]");
        }
        // The COALESCE fallback value is compared here; a member row without a type ends in
        // TypeNotFoundException.
        if (type[0] == EpassObjects.INVALID_OBJECT_ID) {
            throw new TypeNotFoundException("member [" + user.getLoginName() + "] of organization [" + myLabel
                + "] has no type");
        }
        return TypeManagerFactory.getInstance().getType(type[0]);
    }

    public void setMemberType(IUser user, IType role) throws MemberNotFoundException, TypeIsUniqueException {
        synchronized (OrganizationFactory.ORG_MEMBER_LOCK) {
            // Both checks and the update run under the member lock, as in addMember; a null role
            // clears the type and skips the uniqueness check.
            checkDirectMember(user);
            checkUnique(user, role);
            DBSupport.update(UPDATE_MEMBER_TYPE, new Object[] {role == null ? null : DBSupport.id(role.getID()),
                id(), DBSupport.id(user.getID())});
        }
    }

    /**
     * Members come in the order of their indexes; a new member gets the index after the last one.
     */
    public void setMemberIndex(IUser user, long index) throws MemberNotFoundException {
        synchronized (OrganizationFactory.ORG_MEMBER_LOCK) {
            checkDirectMember(user);
            // Other indexes are not renumbered: moving a member to an index another member holds
            // gives a tie, which the member queries break by user id.
            DBSupport.update(UPDATE_MEMBER_INDEX, new Object[] {DBSupport.id(index), id(), DBSupport.id(user.getID())});
        }
    }

    /**
     * @param label the label (callers pass label, name and description)
     */
    public IOrganizationInnerGroup createInnerGroup(String label, String name, String desc)
            throws OrganizationInnerGroupAlreadyExistsException {
        // The id comes from the inner group sequence, and the existence check on the id is
        // skipped; only the label is checked.
        return createInnerGroup(SequenceManager.nextID(EpassObjects.INNER_GROUP_TYPE_ID), label, name, desc, false);
    }

    /**
     * Creates an inner group with a manual id (below SequenceManager.MAX_MANUAL_SET_ID).
     */
    public IOrganizationInnerGroup createInnerGroup(long id, String label, String name, String desc)
            throws OrganizationInnerGroupAlreadyExistsException {
        DBOrganizationManager.checkManualID(id);
        return createInnerGroup(id, label, name, desc, true);
    }

    /**
     * Asks the inner group delete monitors first (they clean up or refuse), then removes the inner
     * group with its members, extend values and permissions manager.
     *
     * @throws OrganizationInnerGroupNotFoundException when the inner group is not one of this organization
     */
    public void deleteInnerGroup(IOrganizationInnerGroup innerGroup)
            throws OrganizationInnerGroupNotFoundException, OrganizationInnerGroupDeleteException {
        // The group is loaded by id, and its stored organization id decides ownership rather than
        // the object passed in.
        DBOrganizationInnerGroup group = DBOrganizationManager.innerGroup(innerGroup.getID());
        if (group.getOrganizationID() != myID) {
            throw new OrganizationInnerGroupNotFoundException("inner group [" + group.getLabel()
                + "] is not an inner group of organization [" + myLabel + "]");
        }
        // Monitors run before anything is removed, so a monitor's refusal leaves the group whole.
        OrganizationInnerGroupDeleteMonitor.queryAll(group);
        DBOrganizationManager.permissionsManager(EpassObjects.INNER_GROUP_TYPE_ID, group.getID()).destroy();
        group.deleteAllProperties();
        SortUtils.flushIndex(EpassObjects.INNER_GROUP_TYPE_ID + "." + group.getID());
        Object[] group_id = new Object[] {DBSupport.id(group.getID())};
        // The same lock createInnerGroup holds for its existence check and insert, so a label is
        // not checked while its group is half removed.
        synchronized (OrganizationFactory.INNER_GROUP_STRUCTURE_LOCK) {
            DBSupport.update(DELETE_INNER_GROUP_MEMBERS, group_id);
            DBSupport.update(DELETE_INNER_GROUP, group_id);
            CacheUtils.removeCachedObject(DBOrganizationManager.INNER_GROUP_CACHE, String.valueOf(group.getID()));
            // The id cache maps label to id, so its entry is removed by label.
            CacheUtils.removeCachedObject(DBOrganizationManager.INNER_GROUP_ID_CACHE, group.getLabel());
        }
    }

    public int getAllInnerGroupsCount() {
        return getAllInnerGroupIDs().length;
    }

    public long[] getAllInnerGroupIDs() {
        return innerGroupIDs(myID);
    }

    public Iterator getAllInnerGroups() {
        return new OrganizationInnerGroupIterator(getAllInnerGroupIDs());
    }

    public long[] getInnerGroupIDs(int from, int count) {
        return DBSupport.range(getAllInnerGroupIDs(), from, count);
    }

    public Iterator getInnerGroups(int from, int count) {
        return new OrganizationInnerGroupIterator(getInnerGroupIDs(from, count));
    }

    public int getAllRecursiveInnerGroupCount() {
        return getAllRecursiveInnerGroupIDs().length;
    }

    /**
     * @return the inner groups of this organization and of every one below it
     */
    public long[] getAllRecursiveInnerGroupIDs() {
        // Own inner groups first, then each sub-organization's in tree order, each list sorted by
        // id by the query: own [5, 8] and a child's [2] give [5, 8, 2].
        LongList ids = new LongList(innerGroupIDs(myID));
        long[] subs = getAllRecursiveSubOrganizationIDs();
        for (int i = 0; i < subs.length; i++) {
            ids.add(innerGroupIDs(subs[i]));
        }
        return ids.toArray();
    }

    public Iterator getAllRecursiveInnerGroups() {
        return new OrganizationInnerGroupIterator(getAllRecursiveInnerGroupIDs());
    }

    public long[] getRecursiveInnerGroupIDs(int from, int count) {
        return DBSupport.range(getAllRecursiveInnerGroupIDs(), from, count);
    }

    public Iterator getRecursiveInnerGroups(int from, int count) {
        return new OrganizationInnerGroupIterator(getRecursiveInnerGroupIDs(from, count));
    }

    /**
     * The raw organization checks nothing; OrganizationProxy does.
     */
    public boolean isAuthorized(int behaviorId) {
        return true;
    }

    /**
     * @return what the token's user finally holds on this organization
     */
    public Permissions getPermissions(IAuthenToken token) {
        return getPermissionsManager().getFinalUserPermissions(token);
    }

    public IPermissionsManager getPermissionsManager() {
        return DBOrganizationManager.permissionsManager(EpassObjects.ORGANIZATION_TYPE_ID, myID);
    }

    public int getCachedSize() {
        // Size estimate for the cache: ten object slots plus one long for the id and one boolean
        // for the lock flag.
        return CacheSizes.sizeOfObject() * 10 + CacheSizes.sizeOflong() + CacheSizes.sizeOfboolean();
    }

    public boolean equals(Object obj) {
        // Equality is by id against any IOrganization, so another object for the same organization
        // compares equal to this one.
        return (obj instanceof IOrganization) && ((IOrganization) obj).getID() == myID;
    }

    public String toString() {
        return myLabel;
    }

    void setLocked(boolean locked) {
        // Reached from lockSubOrganization and unlockSubOrganization after sub has checked the
        // parent link; writes 1 or 0 to match load's non-zero test, then sets the field and cache
        // after the write.
        DBSupport.update(OrganizationFactory.SET_ORG_LOCK_FLAG, new Object[] {new Integer(locked ? 1 : 0), id()});
        myLocked = locked;
        changed();
    }

    /**
     * @return the ids of the members added to the organization, in their index order
     */
    static long[] directMemberIDs(long org_id) {
        // Static so the recursive views can read the direct rows of sub-organizations without
        // loading them.
        return DBSupport.queryLongs(LOAD_MEMBERS, new Object[] {DBSupport.id(org_id)});
    }

    /**
     * @return the ids of the users the organization contains, by the organizationAdaption switches
     */
    long[] memberIDs() {
        boolean with_posts = EpassGlobals.isUserInBUPostContainsInOrg();
        boolean with_rec_posts = EpassGlobals.isUserInRecursiveBUPostContainsInOrg();
        // With both post switches off the result is the direct rows in index order, or nothing;
        // otherwise a UniqueLongList merges direct members and post users, so a user who is both
        // appears once.
        if (!with_posts && !with_rec_posts) {
            return EpassGlobals.isUserInOrgContainsInOrg() ? directMemberIDs(myID) : new long[0];
        }
        UniqueLongList ids = new UniqueLongList();
        if (EpassGlobals.isUserInOrgContainsInOrg()) {
            long[] direct = directMemberIDs(myID);
            for (int i = 0; i < direct.length; i++) {
                ids.add(direct[i]);
            }
        }
        BusinessUnit unit = BusinessDomainFactory.getManager().getBusinessUnit(this);
        // When the recursive switch is on, its list replaces the plain post list rather than
        // adding to it.
        List operators = with_rec_posts ? unit.getAllRecPostMembersWithUnitLevel() : unit.getAllPostMembers();
        for (int i = 0; i < operators.size(); i++) {
            ids.add(((Operator) operators.get(i)).getID());
        }
        return ids.toArray();
    }

    /**
     * @return the members of this organization and of all below it, in tree order (direct: the
     *         members added only)
     */
    private long[] recursiveMemberIDs(boolean direct) {
        // LongList keeps duplicates, so a user in two of the organizations appears twice; the
        // unique variants strip them afterwards.
        LongList ids = new LongList(direct ? directMemberIDs(myID) : memberIDs());
        long[] subs = getAllRecursiveSubOrganizationIDs();
        for (int i = 0; i < subs.length; i++) {
            if (direct) {
                ids.add(directMemberIDs(subs[i]));
            } else {
                try {
                    // Each sub-organization's own memberIDs applies the switches to it, i.e. to
                    // its own business unit's posts.
                    ids.add(DBOrganizationManager.organization(subs[i]).memberIDs());
                } catch (OrganizationNotFoundException e) {
                    // deleted meanwhile
                }
            }
        }
        return ids.toArray();
    }

    private IOrganizationInnerGroup createInnerGroup(long id, String label, String name, String desc,
                                                     boolean check_id)
            throws OrganizationInnerGroupAlreadyExistsException {
        // Values are validated before the lock; the label stored and used as cache key is the
        // validated one.
        label = ValidityManager.getOrgInnerGroupLabel(label);
        name = ValidityManager.getOrgInnerGroupName(name);
        desc = ValidityManager.getOrgInnerGroupDesc(desc);
        DBOrganizationInnerGroup group;
        synchronized (OrganizationFactory.INNER_GROUP_STRUCTURE_LOCK) {
            // The label lookup, and for manual ids the id lookup, run under the structure lock, so
            // two creators of the same label cannot both pass.
            if (DBOrganizationManager.innerGroupID(label) != EpassObjects.INVALID_OBJECT_ID
                    || (check_id && DBOrganizationManager.loadInnerGroup(id) != null)) {
                throw new OrganizationInnerGroupAlreadyExistsException("inner group [" + label + "] already exists");
            }
            DBSupport.update(INSERT_INNER_GROUP, new Object[] {DBSupport.id(id), id(), label, name, desc});
            // The row just inserted is loaded again so the cached object holds what the database
            // stored.
            group = DBOrganizationManager.loadInnerGroup(id);
            CacheUtils.addNewObjectInCache(DBOrganizationManager.INNER_GROUP_CACHE, String.valueOf(id), group);
            CacheUtils.addNewObjectInCache(DBOrganizationManager.INNER_GROUP_ID_CACHE, label, new CacheableLong(new Long(id)));
        }
        // The permissions manager is created after the lock is released and is named by the group
        // name.
        DBOrganizationManager.createPermissionsManager(EpassObjects.INNER_GROUP_TYPE_ID, id, name);
        return group;
    }

    /**
     * @throws OrganizationNotFoundException when the organization is not a sub-organization of this one
     */
    private DBOrganization sub(IOrganization org) throws OrganizationNotFoundException {
        DBOrganization sub = DBOrganizationManager.organization(org.getID());
        // organization() runs first, so an unknown id fails there with its own exception before
        // the parent test.
        if (DBOrganizationManager.parentID(sub.getID()) != myID) {
            throw new OrganizationNotFoundException("organization [" + sub.getLabel()
                + "] is not a sub-organization of organization [" + myLabel + "]");
        }
        return sub;
    }

    private void checkDirectMember(IUser user) throws MemberNotFoundException {
        if (!isDirectMember(user)) {
            throw new MemberNotFoundException("user [" + user.getLoginName() + "] is not a member of organization ["
                + myLabel + "]");
        }
    }

    private void checkUnique(IUser user, IType role) throws TypeIsUniqueException {
        // Null and non-unique roles pass; for a unique role any row for this user and type in
        // another organization fails, e.g. a user holding the type in org 3 cannot get it in org
        // 4.
        if (role != null && role.isUnique() && DBSupport.queryLongs(LOAD_OTHER_ORGS_OF_TYPE,
                new Object[] {DBSupport.id(user.getID()), DBSupport.id(role.getID()), id()}).length > 0) {
            throw new TypeIsUniqueException("user [" + user.getLoginName() + "] already is a member of type ["
                + role.getName() + "] of another organization");
        }
    }

    private static IType defaultMemberType() {
        try {
            return TypeManagerFactory.getInstance()
                .getTypeManager(TypeManagerFactory.EPASS_TYPE_ORG_MEMBER_TYPE_ID).getDefaultType();
        } catch (TypeManagerNotFoundException e) {
            // A missing type manager yields null, so addMember then stores the member with no
            // type.
            return null;
        }
    }

    /**
     * Height of the subtree, found by recursion: a leaf gives 0, and a node whose children are a
     * leaf and a node with one leaf child gives max(0 + 1, 1 + 1) = 2.
     */
    private static int depth(LongTree tree, long id) {
        long[] children = tree.getChildren(id);
        int depth = 0;
        for (int i = 0; i < children.length; i++) {
            depth = Math.max(depth, depth(tree, children[i]) + 1);
        }
        return depth;
    }

    private static long[] innerGroupIDs(long org_id) {
        return DBSupport.queryLongs(LOAD_INNER_GROUP_IDS, new Object[] {DBSupport.id(org_id)});
    }

    /**
     * Counts each user once: recursive ids [4, 9, 4, 2] leave three ids.
     */
    private static long[] unique(long[] ids) {
        UniqueLongList unique = new UniqueLongList();
        for (int i = 0; i < ids.length; i++) {
            unique.add(ids[i]);
        }
        return unique.toArray();
    }

    private Long id() {
        return DBSupport.id(myID);
    }

    private void update(String column, Object value) {
        // The column name goes into the SQL text while the value is bound; the setters here pass
        // fixed names such as fName.
        DBSupport.update("UPDATE t_eps_org SET " + column + "=? WHERE fOrgID=?", new Object[] {value, id()});
    }

    private void changed() {
        // Replaces the org cache entry under the id string with this object, so later lookups
        // through the cache see the change.
        CacheUtils.replaceObjectInCache(DBOrganizationManager.ORG_CACHE, String.valueOf(myID), this);
    }
}
