package com.renrirex.epass2.authorization.database;

import com.renrirex.epass2.accessctrl.IPAccessControlManagerFactory;
import com.renrirex.epass2.authorization.AOBehaviorNotFoundException;
import com.renrirex.epass2.authorization.AuthorizableObjectFactory;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.authorization.IDeputyPermissionsManager;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.IPermsBehaviorParamManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.authorization.PermsBehaviorParamManagerIterator;
import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.GroupIterator;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.SystemMaintainerFactory;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserIterator;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.delegate.DelegationManagerFactory;
import com.renrirex.epass2.delegate.DelegationUtil;
import com.renrirex.epass2.listener.permissionsManager.AddGroupPermissionListener;
import com.renrirex.epass2.listener.permissionsManager.AddOrgPermissionListener;
import com.renrirex.epass2.listener.permissionsManager.AddUserPermissionListener;
import com.renrirex.epass2.listener.permissionsManager.CancelInheritPermsListener;
import com.renrirex.epass2.listener.permissionsManager.RemoveGroupPermissionListener;
import com.renrirex.epass2.listener.permissionsManager.RemoveOrgPermissionListener;
import com.renrirex.epass2.listener.permissionsManager.RemoveUserPermissionListener;
import com.renrirex.epass2.listener.perms.UserPermissionRemoveListener;
import com.renrirex.epass2.monitor.perms.PermissionsManagerDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationFactory;
import com.renrirex.epass2.org.OrganizationIterator;
import com.renrirex.epass2.util.UniqueLongList;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.Collection;
import java.util.Iterator;

/**
 * The permissions of one object. Grants (t_eps_object_perms) are kept per ACL: every write and
 * every listing of grants, grantees and bags works on the manager's own ACL (its self ACL id);
 * the final permissions are read from the ACL in force, which is the own one, or while the
 * manager inherits or synchronizes, the one in force at its source. A grant to a group reaches
 * its members (and its administrators while authorising to group administrators is on), a grant
 * to an organization the members of it and of its sub-organizations. Deputy grants belong to the
 * manager itself. The instance holds the ids; the rest is read from the factory's cache on each
 * call.
 */
public class DBPermissionsManager implements IPermissionsManager {
    static final int PERMS_STANDARD = 0;
    static final int PERMS_INHERITED = 1;
    static final int PERMS_SYNCHRONIZED = 2;

    private static final int USER = EpassObjects.USER_TYPE_ID;
    private static final int GROUP = EpassObjects.GROUP_TYPE_ID;
    private static final int ORG = EpassObjects.ORGANIZATION_TYPE_ID;
    /** Holder type of the grants made to everyone. */
    static final int EVERYONE = 0;

    /**
     * Serializes the check for a present grant with its insert.
     */
    private static final Object GRANT_LOCK = new Object();

    private static final String IS_GRANTED = "SELECT fACLID FROM t_eps_object_perms"
        + " WHERE fACLID=? AND fHolderType=? AND fHolderID=? AND fBehaviorID=?";
    private static final String INSERT_GRANT = "INSERT INTO t_eps_object_perms"
        + " (fACLID, fHolderType, fHolderID, fBehaviorID) VALUES (?,?,?,?)";
    private static final String DELETE_GRANT = "DELETE FROM t_eps_object_perms"
        + " WHERE fACLID=? AND fHolderType=? AND fHolderID=? AND fBehaviorID=?";
    private static final String DELETE_ALL_GRANTS = "DELETE FROM t_eps_object_perms WHERE fACLID=?";
    private static final String COPY_GRANTS = "INSERT INTO t_eps_object_perms (fACLID, fHolderType, fHolderID, fBehaviorID)"
        + " SELECT ?, fHolderType, fHolderID, fBehaviorID FROM t_eps_object_perms WHERE fACLID=?";
    private static final String SET_SOURCE = "UPDATE t_eps_permission_manager SET fACLID=?, fSourceACLID=?, fPermsType=?"
        + " WHERE fSelfACLID=?";
    private static final String SET_DESC = "UPDATE t_eps_permission_manager SET fDesc=? WHERE fSelfACLID=?";
    private static final String LOAD_FOLLOWERS = "SELECT fSelfACLID FROM t_eps_permission_manager WHERE fSourceACLID=?";
    private static final String DELETE_MANAGER = "DELETE FROM t_eps_permission_manager WHERE fSelfACLID=?";

    private long mySelfACLID;
    private int myTypeID;
    private String myObjectID;

    DBPermissionsManager(DBPermissionsManagerFactory.Row row) {
        mySelfACLID = row.mySelfACLID;
        myTypeID = row.myTypeID;
        myObjectID = row.myObjectID;
    }

    public boolean isStandardPermissions() {
        return row().myPermsType == PERMS_STANDARD;
    }

    /**
     * Replaces the own grants by those in force at the other manager.
     */
    public void copyPermissionsFrom(IPermissionsManager other_perms_manager) {
        copyGrants(other_perms_manager.getACLID());
        DBPermissionsManagerFactory.clearPackages();
        UserPermissionRemoveListener.fireAll(this);
    }

    /**
     * From now on the grants in force at the parent are in force here, as long as they are there.
     */
    public void inheritPermissionsFrom(IPermissionsManager parent_perms_manager) {
        follow(parent_perms_manager, PERMS_INHERITED);
    }

    /**
     * Back to the own grants; with remember_permissions the grants in force so far become the own
     * ones first. The cancel-inherit listeners refresh what users hold.
     */
    public void cancelInheritPermissions(boolean remember_permissions) {
        if (!isInheritedPermissions()) {
            return;
        }
        unfollow(remember_permissions);
        CancelInheritPermsListener.fireAll(mySelfACLID);
        UserPermissionRemoveListener.fireAll(this);
    }

    public boolean isInheritedPermissions() {
        return row().myPermsType == PERMS_INHERITED;
    }

    public void synchronizePermissionsWith(IPermissionsManager other_perms_manager) {
        follow(other_perms_manager, PERMS_SYNCHRONIZED);
    }

    public void cancelSynchronizedPermissions(boolean remember_permissions) {
        if (!isSynchronizedPermissions()) {
            return;
        }
        unfollow(remember_permissions);
        DBPermissionsManagerFactory.clearPackages();
        UserPermissionRemoveListener.fireAll(this);
    }

    public boolean isSynchronizedPermissions() {
        return row().myPermsType == PERMS_SYNCHRONIZED;
    }

    /**
     * @throws IllegalStateException while authorising to groups is off
     */
    public void addGroupPermission(IGroup one_group, int perms_id) {
        if (!maintainer().isAuthorisingToGroupEnabled()) {
            throw new IllegalStateException("authorising to groups is disabled");
        }
        if (grant(GROUP, one_group.getID(), perms_id)) {
            AddGroupPermissionListener.fireAll(this, one_group, perms_id);
        }
    }

    /**
     * @throws IllegalStateException while authorising to organizations is off
     */
    public void addOrganizationPermission(IOrganization one_org, int perms_id) {
        if (!maintainer().isAuthorisingToOrganizationEnabled()) {
            throw new IllegalStateException("authorising to organizations is disabled");
        }
        if (grant(ORG, one_org.getID(), perms_id)) {
            AddOrgPermissionListener.fireAll(this, one_org, perms_id);
        }
    }

    /**
     * @throws IllegalStateException while authorising to users is off
     */
    public void addUserPermission(IUser one_user, int perms_id) {
        if (!maintainer().isAuthorisingToUserEnabled()) {
            throw new IllegalStateException("authorising to users is disabled");
        }
        if (grant(USER, one_user.getID(), perms_id)) {
            AddUserPermissionListener.fireAll(this, one_user, perms_id);
        }
    }

    /**
     * The raw manager refuses no removal; PermissionsManagerProxy keeps the grants to everyone.
     */
    public boolean canRemoveAllGroupsPermission(int perms_id) {
        return true;
    }

    public boolean canRemoveAllGroupsPermissions() {
        return true;
    }

    public boolean canRemoveAllPermissionsOfGroup(IGroup one_group) {
        return true;
    }

    public boolean canRemoveAllPermissionsOfUser(IUser one_user) {
        return true;
    }

    public boolean canRemoveAllUsersPermission(int perms_id) {
        return true;
    }

    public boolean canRemoveAllUsersPermissions() {
        return true;
    }

    public boolean canRemoveUserPermission(int perms_id) {
        return true;
    }

    public boolean canRemoveGroupPermission(int perms_id) {
        return true;
    }

    public void removeGroupPermission(IGroup one_group, int perms_id) {
        if (revoke(GROUP, one_group.getID(), perms_id)) {
            RemoveGroupPermissionListener.fireAll(this, one_group, perms_id);
        }
    }

    public void removeOrganizationPermission(IOrganization one_org, int perms_id) {
        if (revoke(ORG, one_org.getID(), perms_id)) {
            RemoveOrgPermissionListener.fireAll(this, one_org, perms_id);
        }
    }

    public void removeUserPermission(IUser one_user, int perms_id) {
        if (revoke(USER, one_user.getID(), perms_id)) {
            RemoveUserPermissionListener.fireAll(this, one_user, perms_id);
        }
    }

    public void removeAllPermissionsOfUser(IUser one_user) {
        int[] behaviors = getUserPermissionsInUserPermissionsBag(one_user).toArray();
        for (int i = 0; i < behaviors.length; i++) {
            removeUserPermission(one_user, behaviors[i]);
        }
    }

    public void removeAllPermissionsOfGroup(IGroup one_group) {
        int[] behaviors = getGroupPermissions(one_group).toArray();
        for (int i = 0; i < behaviors.length; i++) {
            removeGroupPermission(one_group, behaviors[i]);
        }
    }

    public void removeAllPermissionsOfOrganization(IOrganization one_org) {
        int[] behaviors = getOrgPermissions(one_org).toArray();
        for (int i = 0; i < behaviors.length; i++) {
            removeOrganizationPermission(one_org, behaviors[i]);
        }
    }

    /**
     * The registered users are everyone who can log in: the grant to everyone goes.
     */
    public void removeRegisteredUsersPermission(int perms_id) {
        enableAuthorizedToEveryone(perms_id, false);
    }

    public void removeAllGroupPermissions() {
        for (Iterator it = new GroupIterator(own().holders(GROUP)); it.hasNext();) {
            removeAllPermissionsOfGroup((IGroup) it.next());
        }
    }

    public void removeAllOrganizationPermissions() {
        for (Iterator it = new OrganizationIterator(own().holders(ORG)); it.hasNext();) {
            removeAllPermissionsOfOrganization((IOrganization) it.next());
        }
    }

    public void removeAllUserPermissions() {
        for (Iterator it = new UserIterator(own().holders(USER)); it.hasNext();) {
            removeAllPermissionsOfUser((IUser) it.next());
        }
    }

    public void removeAllGroupPermission(int perms_id) {
        for (Iterator it = getAllGroupsWithPermission(perms_id); it.hasNext();) {
            removeGroupPermission((IGroup) it.next(), perms_id);
        }
    }

    public void removeAllOrganizationPermission(int perms_id) {
        for (Iterator it = getAllOrganizationsWithPermission(perms_id); it.hasNext();) {
            removeOrganizationPermission((IOrganization) it.next(), perms_id);
        }
    }

    public void removeAllUserPermission(int perms_id) {
        for (Iterator it = getAllUsersWithPermission(perms_id); it.hasNext();) {
            removeUserPermission((IUser) it.next(), perms_id);
        }
    }

    public Iterator getAllGroupsWithPermission(int perms_id) {
        return new GroupIterator(own().holders(GROUP, perms_id));
    }

    public int getGroupsWithPermissionCount(int perms_id) {
        return own().holders(GROUP, perms_id).length;
    }

    public Iterator getAllOrganizationsWithPermission(int perms_id) {
        return new OrganizationIterator(own().holders(ORG, perms_id));
    }

    public int getOrganizationWithPermissionCount(int perms_id) {
        return own().holders(ORG, perms_id).length;
    }

    public Iterator getAllUsersWithPermission(int perms_id) {
        return new UserIterator(own().holders(USER, perms_id));
    }

    public int getUsersWithPermissionCount(int perms_id) {
        return own().holders(USER, perms_id).length;
    }

    public IDeputyPermissionsManager getDeputyPermissionsManager() {
        return new DBDeputyPermissionsManager(this);
    }

    /**
     * Asks the delete monitors (they remove the behaviour parameters, the deputy grants and the
     * business authorizations, or refuse), removes the IP access ranges, puts the managers that
     * inherit or synchronize from this one back to their own grants, then removes the grants and
     * the manager.
     */
    public void destroy() {
        PermissionsManagerDeleteMonitor.queryAll(this);
        IPAccessControlManagerFactory.getInstance().getAccessControlManager(this).destroy();
        Object[] self = new Object[] {new Long(mySelfACLID)};
        long[] followers = DBSupport.queryLongs(LOAD_FOLLOWERS, self);
        for (int i = 0; i < followers.length; i++) {
            Long follower = new Long(followers[i]);
            DBSupport.update(SET_SOURCE, new Object[] {follower, new Long(EpassObjects.INVALID_ACL_ID),
                new Integer(PERMS_STANDARD), follower});
            DBPermissionsManagerFactory.forget(followers[i]);
            DBPermissionsManagerFactory.propagate(followers[i], followers[i]);
        }
        DBSupport.update(DELETE_ALL_GRANTS, self);
        DBSupport.update(DELETE_MANAGER, self);
        DBPermissionsManagerFactory.forget(mySelfACLID);
        DBPermissionsManagerFactory.forgetObject(myTypeID, myObjectID);
        DBAclGrants.forget(mySelfACLID);
        DBDeputyGrants.forget(mySelfACLID);
        DBPermissionsManagerFactory.clearPackages();
        for (int i = 0; i < followers.length; i++) {
            DBPermissionsManagerFactory.Row row = DBPermissionsManagerFactory.row(followers[i]);
            if (row != null) {
                UserPermissionRemoveListener.fireAll(new DBPermissionsManager(row));
            }
        }
    }

    public String getObjectID() {
        return myObjectID;
    }

    public int getObjectTypeID() {
        return myTypeID;
    }

    public String getDesc() {
        return row().myDesc;
    }

    public void setDesc(String desc) {
        desc = ValidityManager.getPermissionManagerDesc(desc);
        DBSupport.update(SET_DESC, new Object[] {desc, new Long(mySelfACLID)});
        DBPermissionsManagerFactory.forget(mySelfACLID);
    }

    /**
     * @return 0 own grants, 1 inherited, 2 synchronized
     */
    public int getPermsType() {
        return row().myPermsType;
    }

    public long getSelfACLID() {
        return mySelfACLID;
    }

    public int getAdminBehaviorID() {
        return getObjectType().getAdminBehavior().getID();
    }

    /**
     * The raw manager checks nothing; PermissionsManagerProxy does.
     */
    public boolean canDoPermissionsManagement() {
        return true;
    }

    public IAOType getObjectType() {
        return AuthorizableObjectFactory.getManagerInstance().getAOType(myTypeID);
    }

    public boolean isAuthorizedToEveryone(int behaviorID) {
        return getEveryoneAuthorizedPermissions().hasPermission(behaviorID);
    }

    /**
     * Switches the own grant of the behaviour to everyone; it reaches every user, so the cached
     * managers of all users go.
     */
    public void enableAuthorizedToEveryone(int behaviorID, boolean isAuthorized) {
        if (isAuthorized) {
            if (grant(EVERYONE, 0, behaviorID)) {
                DBPermissionsManagerFactory.clearPackages();
            }
        } else if (revoke(EVERYONE, 0, behaviorID)) {
            DBPermissionsManagerFactory.clearPackages();
            UserPermissionRemoveListener.fireAll(this);
        }
    }

    public IPermsBehaviorParamManager getBehaviorParamManager(IAOBehavior one_ao_behavior) throws AOBehaviorNotFoundException {
        return getBehaviorParamManager(one_ao_behavior.getID());
    }

    /**
     * @throws AOBehaviorNotFoundException for a behaviour that is not of this object's type
     */
    public IPermsBehaviorParamManager getBehaviorParamManager(int ao_behavior_id) throws AOBehaviorNotFoundException {
        return new DBPermsBehaviorParamManager(this, getObjectType().getBehavior(ao_behavior_id));
    }

    public Iterator getAllBehaviorParamManager() {
        return new PermsBehaviorParamManagerIterator(this, getObjectType().getAllBehaviors());
    }

    public Permissions getUserPermissionsInUserPermissionsBag(IUser one_user) {
        return own().get(USER, one_user.getID());
    }

    public Permissions getUserPermissionsInGroupPermissionsBag(IUser one_user) {
        DBAclGrants grants = own();
        return grants.hasHolders(GROUP) ? grants.get(GROUP, groupIDsOf(one_user)) : new Permissions();
    }

    public Permissions getUserPermissionsInOrgPermissionsBag(IUser one_user) {
        DBAclGrants grants = own();
        return grants.hasHolders(ORG) ? grants.get(ORG, organizationIDsOf(one_user)) : new Permissions();
    }

    /**
     * @return the user's own, group and organization grants of this manager's own ACL, and its
     *         grants to everyone
     */
    public Permissions getUserPermissions(IUser one_user) {
        DBAclGrants grants = own();
        Permissions perms = granted(grants, one_user);
        perms.mergeWith(grants.get(EVERYONE, 0));
        return perms;
    }

    public Permissions getUserFinalAuthorizedPermissions(IUser one_user) {
        return getFinalUserPermissionsWithoutDeputy(one_user);
    }

    public Permissions getGroupPermissions(IGroup one_group) {
        return own().get(GROUP, one_group.getID());
    }

    public Permissions getOrgPermissions(IOrganization one_org) {
        return own().get(ORG, one_org.getID());
    }

    /**
     * @return what the user holds through the ACL in force: his grants, his groups', his
     *         organizations' and the grants to everyone
     */
    public Permissions getFinalUserPermissionsWithoutDeputy(IUser one_user) {
        DBAclGrants grants = inForce();
        Permissions perms = granted(grants, one_user);
        perms.mergeWith(grants.get(EVERYONE, 0));
        return perms;
    }

    /**
     * @return no permission for the token of a user who no longer exists
     */
    public Permissions getFinalUserPermissionsWithoutDeputy(IAuthenToken one_user_token) {
        IUser user = userOf(one_user_token);
        return user == null ? new Permissions() : getFinalUserPermissionsWithoutDeputy(user);
    }

    public Permissions getFinalUserPermissions(IAuthenToken one_user_token) {
        IUser user = userOf(one_user_token);
        return user == null ? new Permissions() : getFinalUserPermissions(user);
    }

    /**
     * @return what the user holds himself, the deputy grants he received and what the users who
     *         delegated to him hold themselves
     */
    public Permissions getFinalUserPermissions(IUser one_user) {
        Permissions perms = getFinalUserPermissionsWithoutDeputy(one_user);
        perms.mergeWith(getDeputyPermissionsManager().getUserDeputyPermissions(one_user));
        for (Iterator it = activeOwnersOf(one_user).iterator(); it.hasNext();) {
            perms.mergeWith(getFinalUserPermissionsWithoutDeputy((IUser) it.next()));
        }
        return perms;
    }

    public Permissions getFinalGroupPermissions(IGroup one_group) {
        return inForce().get(GROUP, one_group.getID());
    }

    /**
     * @return the grants in force to the organization and to the organizations above it
     */
    public Permissions getFinalOrganizationPermissions(IOrganization one_org) {
        return inForce().get(ORG, withAncestors(one_org, new UniqueLongList()).toArray());
    }

    public Permissions getFinalOrganizationPermissionsWithoutInherit(IOrganization one_org) {
        return inForce().get(ORG, one_org.getID());
    }

    public Permissions getEveryoneAuthorizedPermissions() {
        return own().get(EVERYONE, 0);
    }

    /**
     * @return the ACL in force
     */
    public long getACLID() {
        return row().myACLID;
    }

    public boolean equals(Object obj) {
        return (obj instanceof IPermissionsManager) && ((IPermissionsManager) obj).getSelfACLID() == mySelfACLID;
    }

    public int hashCode() {
        return (int) (mySelfACLID ^ (mySelfACLID >>> 32));
    }

    public String toString() {
        DBPermissionsManagerFactory.Row row = DBPermissionsManagerFactory.row(mySelfACLID);
        return row == null ? String.valueOf(mySelfACLID) : row.myDesc;
    }

    /**
     * @return the groups whose grants reach the user: those he is a member of, and those he
     *         administers while authorising to group administrators is on
     */
    public static long[] groupIDsOf(IUser user) {
        IGroupManager groups = GroupFactory.getManagerInstance();
        UniqueLongList ids = new UniqueLongList();
        for (Iterator it = groups.getUserMemberGroups(user); it.hasNext();) {
            ids.add(((IGroup) it.next()).getID());
        }
        if (maintainer().isAuthorisingToGroupAdminsEnabled()) {
            for (Iterator it = groups.getUserAdminGroups(user); it.hasNext();) {
                ids.add(((IGroup) it.next()).getID());
            }
        }
        return ids.toArray();
    }

    /**
     * @return the organizations whose grants reach the user: his and the ones above them
     */
    public static long[] organizationIDsOf(IUser user) {
        UniqueLongList ids = new UniqueLongList();
        for (Iterator it = OrganizationFactory.getManagerInstance().getUserOrganizations(user); it.hasNext();) {
            withAncestors((IOrganization) it.next(), ids);
        }
        return ids.toArray();
    }

    static UniqueLongList withAncestors(IOrganization org, UniqueLongList ids) {
        for (IOrganization one = org; one.getID() != EpassObjects.ROOT_ORG_ID; one = one.getParent()) {
            ids.add(one.getID());
            if (one.isTopOrganization()) {
                return ids;
            }
        }
        return ids;
    }

    /**
     * @return the users whose delegation to the user is in effect
     */
    static Collection activeOwnersOf(IUser user) {
        return DelegationUtil.getInstance(DelegationManagerFactory.getManagerInstance(user)).getActiveOwners();
    }

    /**
     * Drops every cached grant, for changes that reach all ACLs.
     */
    static void grantsChanged() {
        CacheUtils.clearCache(DBAclGrants.GRANTS_CACHE);
        CacheUtils.clearCache(DBDeputyGrants.DEPUTY_GRANTS_CACHE);
        DBPermissionsManagerFactory.clearPackages();
    }

    private static ISystemMaintainer maintainer() {
        return SystemMaintainerFactory.getSystemMaintainer();
    }

    private DBPermissionsManagerFactory.Row row() {
        DBPermissionsManagerFactory.Row row = DBPermissionsManagerFactory.row(mySelfACLID);
        if (row == null) {
            throw new IllegalStateException("permissions manager [" + mySelfACLID + "] no longer exists");
        }
        return row;
    }

    private DBAclGrants own() {
        return DBAclGrants.of(mySelfACLID);
    }

    private DBAclGrants inForce() {
        return DBAclGrants.of(getACLID());
    }

    /**
     * @return the user's own, group and organization grants of the given ACL
     */
    private Permissions granted(DBAclGrants grants, IUser user) {
        Permissions perms = grants.get(USER, user.getID());
        if (grants.hasHolders(GROUP)) {
            perms.mergeWith(grants.get(GROUP, groupIDsOf(user)));
        }
        if (grants.hasHolders(ORG)) {
            perms.mergeWith(grants.get(ORG, organizationIDsOf(user)));
        }
        return perms;
    }

    /**
     * @return false when the holder already had the behaviour
     * @throws AOBehaviorNotFoundException for a behaviour that is not of this object's type
     */
    private boolean grant(int holder_type, long holder_id, int behavior) {
        getObjectType().getBehavior(behavior);
        Object[] key = new Object[] {new Long(mySelfACLID), new Integer(holder_type), new Long(holder_id),
            new Integer(behavior)};
        synchronized (GRANT_LOCK) {
            if (DBSupport.queryRow(IS_GRANTED, key) != null) {
                return false;
            }
            DBSupport.update(INSERT_GRANT, key);
        }
        DBAclGrants.forget(mySelfACLID);
        return true;
    }

    /**
     * @return false when the holder did not have the behaviour
     */
    private boolean revoke(int holder_type, long holder_id, int behavior) {
        int removed = DBSupport.update(DELETE_GRANT, new Object[] {new Long(mySelfACLID), new Integer(holder_type),
            new Long(holder_id), new Integer(behavior)});
        DBAclGrants.forget(mySelfACLID);
        return removed > 0;
    }

    private void copyGrants(long from_acl_id) {
        if (from_acl_id == mySelfACLID) {
            return;
        }
        DBSupport.update(DELETE_ALL_GRANTS, new Object[] {new Long(mySelfACLID)});
        DBSupport.update(COPY_GRANTS, new Object[] {new Long(mySelfACLID), new Long(from_acl_id)});
        DBAclGrants.forget(mySelfACLID);
    }

    private void follow(IPermissionsManager source, int perms_type) {
        long acl_id = source.getACLID();
        DBSupport.update(SET_SOURCE, new Object[] {new Long(acl_id), new Long(source.getSelfACLID()),
            new Integer(perms_type), new Long(mySelfACLID)});
        DBPermissionsManagerFactory.forget(mySelfACLID);
        DBPermissionsManagerFactory.propagate(mySelfACLID, acl_id);
        DBPermissionsManagerFactory.clearPackages();
        UserPermissionRemoveListener.fireAll(this);
    }

    private void unfollow(boolean remember_permissions) {
        if (remember_permissions) {
            copyGrants(getACLID());
        }
        Long self = new Long(mySelfACLID);
        DBSupport.update(SET_SOURCE, new Object[] {self, new Long(EpassObjects.INVALID_ACL_ID),
            new Integer(PERMS_STANDARD), self});
        DBPermissionsManagerFactory.forget(mySelfACLID);
        DBPermissionsManagerFactory.propagate(mySelfACLID, mySelfACLID);
    }

    private static IUser userOf(IAuthenToken token) {
        try {
            return UserFactory.getManagerInstance().getUser(token.getUserID());
        } catch (UserNotFoundException e) {
            return null;
        }
    }
}
