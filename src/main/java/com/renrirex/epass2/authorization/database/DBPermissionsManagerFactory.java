package com.renrirex.epass2.authorization.database;

import com.renrirex.epass2.authorization.AuthorizableObjectFactory;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerAlreadyExistsException;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.authorization.PermissionsManagerIterator;
import com.renrirex.epass2.authorization.PermissionsManagerNotFoundException;
import com.renrirex.epass2.authorization.PermsMgrPackage4User;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.CacheableLong;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.util.LongList;
import com.renrirex.epass2.util.UniqueLongList;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.Iterator;

/**
 * The permissions managers, one row of t_eps_permission_manager each. A manager is known by its
 * self ACL id or by its object (type, id). Rows are cached in "permsManagerCache" under the Long
 * self ACL id and the object keys in "permsManagerIDCache" ("type_objectId" to self ACL id). The
 * managers a user holds permissions on are cached in "UserPermsMgrIdPackCache" (Long user id to
 * PermsMgrPackage4User); the permission listeners drop a user's entry when his permissions change.
 * The factory itself keeps no state.
 */
public class DBPermissionsManagerFactory extends PermissionsManagerFactory {
    static final String ROW_CACHE = CacheScaleManager.PERMS_MANAGER_CACHE_NAME;
    static final String ID_CACHE = CacheScaleManager.PERMS_MANAGER_ID_CACHE_NAME;
    static final String PACKAGE_CACHE = CacheScaleManager.USER_PERMS_MANAGER_ID_PACKAGE_CACHE_NAME;

    private static final Object MANAGER_STRUCTURE_LOCK = new Object();

    private static final String LOAD_MANAGER = "SELECT fSelfACLID, fObjectTypeID, fObjectID, fDesc, fACLID,"
        + " fSourceACLID, fPermsType FROM t_eps_permission_manager WHERE fSelfACLID=?";
    private static final String LOAD_MANAGER_ID =
        "SELECT fSelfACLID FROM t_eps_permission_manager WHERE fObjectTypeID=? AND fObjectID=?";
    private static final String INSERT_MANAGER = "INSERT INTO t_eps_permission_manager"
        + " (fSelfACLID, fObjectTypeID, fObjectID, fDesc, fACLID) VALUES (?,?,?,?,?)";
    private static final String LOAD_ALL_MANAGER_IDS =
        "SELECT fSelfACLID FROM t_eps_permission_manager ORDER BY fSelfACLID";
    private static final String LOAD_FOLLOWERS = "SELECT fSelfACLID FROM t_eps_permission_manager WHERE fSourceACLID=?";
    private static final String SET_ACL = "UPDATE t_eps_permission_manager SET fACLID=? WHERE fSelfACLID=?";
    private static final String LOAD_DEPUTY_MANAGERS =
        "SELECT DISTINCT fSelfACLID FROM t_eps_deputy_perms WHERE fDeputyID=? ORDER BY fSelfACLID";
    private static final String HOLDER_ACLS =
        "SELECT fACLID FROM t_eps_object_perms WHERE fHolderType=? AND fHolderID IN ";
    private static final String ANY_ORG_GRANT = "SELECT fACLID FROM t_eps_object_perms WHERE fHolderType=? LIMIT 1";

    public DBPermissionsManagerFactory() {
    }

    public IPermissionsManager getPermsManager(long selfAclId) throws PermissionsManagerNotFoundException {
        Row row = row(selfAclId);
        if (row == null) {
            throw new PermissionsManagerNotFoundException("permissions manager [" + selfAclId + "] not found");
        }
        return new DBPermissionsManager(row);
    }

    public IPermissionsManager getPermsManager(int objectTypeId, long objectId) throws PermissionsManagerNotFoundException {
        return getPermsManager(objectTypeId, String.valueOf(objectId));
    }

    public IPermissionsManager getPermsManager(int objectTypeId, String objectId) throws PermissionsManagerNotFoundException {
        long self_acl_id = selfACLIDOf(objectTypeId, objectId);
        if (self_acl_id == EpassObjects.INVALID_ACL_ID) {
            throw new PermissionsManagerNotFoundException("permissions manager of object [" + objectTypeId + ", "
                + objectId + "] not found");
        }
        return getPermsManager(self_acl_id);
    }

    /**
     * @throws com.renrirex.epass2.authorization.AOTypeNotFoundException for an unknown object type
     */
    public IPermissionsManager createPermsManager(long selfAclId, int objectTypeId, String objectId, String desc)
            throws PermissionsManagerAlreadyExistsException {
        desc = ValidityManager.getPermissionManagerDesc(desc);
        AuthorizableObjectFactory.getManagerInstance().getAOType(objectTypeId);
        Long self = new Long(selfAclId);
        synchronized (MANAGER_STRUCTURE_LOCK) {
            if (row(selfAclId) != null || selfACLIDOf(objectTypeId, objectId) != EpassObjects.INVALID_ACL_ID) {
                throw new PermissionsManagerAlreadyExistsException("permissions manager [" + selfAclId + "] of object ["
                    + objectTypeId + ", " + objectId + "] already exists");
            }
            DBSupport.update(INSERT_MANAGER, new Object[] {self, new Integer(objectTypeId), objectId, desc, self});
        }
        return new DBPermissionsManager(row(selfAclId));
    }

    public IPermissionsManager createPermsManager(long selfAclId, int objectTypeId, long objectId, String desc)
            throws PermissionsManagerAlreadyExistsException {
        return createPermsManager(selfAclId, objectTypeId, String.valueOf(objectId), desc);
    }

    /**
     * The self ACL id comes from the sequence of ACL ids.
     */
    public IPermissionsManager createPermsManager(int objectTypeId, String objectId, String desc)
            throws PermissionsManagerAlreadyExistsException {
        if (selfACLIDOf(objectTypeId, objectId) != EpassObjects.INVALID_ACL_ID) {
            throw new PermissionsManagerAlreadyExistsException("permissions manager of object [" + objectTypeId + ", "
                + objectId + "] already exists");
        }
        return createPermsManager(SequenceManager.nextID(EpassObjects.ACLID_TYPE_ID), objectTypeId, objectId, desc);
    }

    public IPermissionsManager createPermsManager(int objectTypeId, long objectId, String desc)
            throws PermissionsManagerAlreadyExistsException {
        return createPermsManager(objectTypeId, String.valueOf(objectId), desc);
    }

    public Iterator getAllPermissionsManager() {
        return new PermissionsManagerIterator(DBSupport.queryLongs(LOAD_ALL_MANAGER_IDS, new Object[0]));
    }

    /**
     * @return the managers on which the user holds any permission, his own or lent to him
     */
    public Iterator getPermissionManagersOfUserFinalPerms(IUser user) {
        return new PermissionsManagerIterator(pack(user).getPermissionManagerIDsOfFinalPerms());
    }

    /**
     * @return the managers on which the user holds permissions of his own (through his grants,
     *         his groups, his organizations or a grant to everyone)
     */
    public Iterator getPermissionManagersOfUserNonDeputyFinalPermission(IUser user) {
        return new PermissionsManagerIterator(pack(user).getPermissionManagerIDsOfNonDeputyPerms());
    }

    /**
     * @return the managers on which the user holds deputy permissions or the permissions of a
     *         user who delegated to him
     */
    public Iterator getPermissionManagersOfUserDeputyPermission(IUser user) {
        return new PermissionsManagerIterator(pack(user).getPermissionManagerIDsOfDeputyPerms());
    }

    /**
     * @return the managers whose own or inherited ACL grants the user a behaviour
     */
    public Iterator getPermissionManagersByAuthorizedUser(IUser user) {
        return new PermissionsManagerIterator(pack(user).getPermissionManagerIDsByAuthorizedUser());
    }

    /**
     * @return the managers whose own or inherited ACL grants a behaviour to a group of the user
     */
    public Iterator getPermissionManagersByAuthorizedGroup(IUser user) {
        return new PermissionsManagerIterator(pack(user).getPermissionManagerIDsByAuthorizedGroup());
    }

    /**
     * @return the managers whose own or inherited ACL grants a behaviour to an organization of the
     *         user (or to one above it)
     */
    public Iterator getPermissionManagersByAuthorizedOrganization(IUser user) {
        return new PermissionsManagerIterator(pack(user).getPermissionManagerIDsByAuthorizedOrg());
    }

    public Iterator getPermsManagerOfGroupPermission(IGroup group) {
        return new PermissionsManagerIterator(managersHolding(EpassObjects.GROUP_TYPE_ID, new long[] {group.getID()}));
    }

    public Iterator getPermsManagerOfOrganizationPermission(IOrganization org) {
        return new PermissionsManagerIterator(managersHolding(EpassObjects.ORGANIZATION_TYPE_ID, new long[] {org.getID()}));
    }

    /**
     * @return the managers granting a behaviour to the organization or to one above it
     */
    public Iterator getPermsManagerOfFinalOrganizationPermission(IOrganization org) {
        return new PermissionsManagerIterator(managersHolding(EpassObjects.ORGANIZATION_TYPE_ID,
            DBPermissionsManager.withAncestors(org, new UniqueLongList()).toArray()));
    }

    public Iterator getPermissionManagersOfUserFinalPerms(IUser user, IAOType ao_type) {
        long[] ids = pack(user).getPermissionManagerIDsOfFinalPerms();
        LongList of_type = new LongList();
        for (int i = 0; i < ids.length; i++) {
            Row row = row(ids[i]);
            if (row != null && row.myTypeID == ao_type.getID()) {
                of_type.add(ids[i]);
            }
        }
        return new PermissionsManagerIterator(of_type.toArray());
    }

    public String toString() {
        return "DBPermissionsManagerFactory";
    }

    /**
     * @return the stored manager, or null
     */
    static Row row(long self_acl_id) {
        Long key = new Long(self_acl_id);
        Row row = (Row) CacheUtils.getCachedObject(ROW_CACHE, key);
        if (row == null) {
            Object[] values = DBSupport.queryRow(LOAD_MANAGER, new Object[] {key});
            if (values == null) {
                return null;
            }
            row = new Row(values);
            CacheUtils.addExistObjectInCache(ROW_CACHE, key, row);
        }
        return row;
    }

    static void forget(long self_acl_id) {
        CacheUtils.removeCachedObject(ROW_CACHE, new Long(self_acl_id));
    }

    static void forgetObject(int object_type_id, String object_id) {
        CacheUtils.removeCachedObject(ID_CACHE, object_type_id + "_" + object_id);
    }

    /**
     * Drops the cached managers of every user, for changes that reach users nobody can list.
     */
    static void clearPackages() {
        synchronized (CacheUtils.USER_PERMS_MGR_ID_PACKAGE_CACHE_LOCK) {
            CacheUtils.clearCache(PACKAGE_CACHE);
        }
    }

    /**
     * Puts the ACL in force of a manager into every manager that inherits or synchronizes from it,
     * and on down.
     */
    static void propagate(long self_acl_id, long acl_id) {
        long[] followers = DBSupport.queryLongs(LOAD_FOLLOWERS, new Object[] {new Long(self_acl_id)});
        for (int i = 0; i < followers.length; i++) {
            DBSupport.update(SET_ACL, new Object[] {new Long(acl_id), new Long(followers[i])});
            forget(followers[i]);
            propagate(followers[i], acl_id);
        }
    }

    /**
     * @return the managers whose ACL in force or own ACL grants a behaviour to one of the holders
     */
    static long[] managersHolding(int holder_type, long[] holder_ids) {
        if (holder_ids.length == 0) {
            return new long[0];
        }
        String acls = HOLDER_ACLS + "(" + DBSupport.marks(holder_ids.length) + ")";
        Object[] params = DBSupport.join(new Object[] {new Integer(holder_type)}, DBSupport.params(holder_ids));
        return DBSupport.queryLongs("SELECT fSelfACLID FROM t_eps_permission_manager WHERE fACLID IN (" + acls
            + ") OR fSelfACLID IN (" + acls + ") ORDER BY fSelfACLID", DBSupport.join(params, params));
    }

    /**
     * @return the managers whose ACL in force grants a behaviour to one of the holders
     */
    private static long[] managersInForce(int holder_type, long[] holder_ids) {
        if (holder_ids.length == 0) {
            return new long[0];
        }
        return DBSupport.queryLongs("SELECT fSelfACLID FROM t_eps_permission_manager WHERE fACLID IN ("
            + HOLDER_ACLS + "(" + DBSupport.marks(holder_ids.length) + ")) ORDER BY fSelfACLID",
            DBSupport.join(new Object[] {new Integer(holder_type)}, DBSupport.params(holder_ids)));
    }

    /**
     * @return true when some ACL grants a behaviour to an organization
     */
    static boolean anyOrganizationGrant() {
        return DBSupport.queryRow(ANY_ORG_GRANT, new Object[] {new Integer(EpassObjects.ORGANIZATION_TYPE_ID)}) != null;
    }

    private static long selfACLIDOf(int object_type_id, String object_id) {
        String key = object_type_id + "_" + object_id;
        CacheableLong cached = (CacheableLong) CacheUtils.getCachedObject(ID_CACHE, key);
        if (cached != null) {
            return cached.getValue();
        }
        long id = DBSupport.queryLong(LOAD_MANAGER_ID, new Object[] {new Integer(object_type_id), object_id},
            EpassObjects.INVALID_ACL_ID);
        if (id != EpassObjects.INVALID_ACL_ID) {
            CacheUtils.addExistObjectInCache(ID_CACHE, key, new CacheableLong(new Long(id)));
        }
        return id;
    }

    private static PermsMgrPackage4User pack(IUser user) {
        Long key = new Long(user.getID());
        synchronized (CacheUtils.USER_PERMS_MGR_ID_PACKAGE_CACHE_LOCK) {
            PermsMgrPackage4User pack = (PermsMgrPackage4User) CacheUtils.getCachedObject(PACKAGE_CACHE, key);
            if (pack != null) {
                return pack;
            }
            pack = buildPack(user);
            CacheUtils.addExistObjectInCache(PACKAGE_CACHE, key, pack);
            return pack;
        }
    }

    private static PermsMgrPackage4User buildPack(IUser user) {
        long[] users = new long[] {user.getID()};
        long[] groups = DBPermissionsManager.groupIDsOf(user);
        long[] orgs = anyOrganizationGrant() ? DBPermissionsManager.organizationIDsOf(user) : new long[0];
        PermsMgrPackage4User pack = new PermsMgrPackage4User();
        pack.setPermissionManagerIDsByAuthorizedUser(managersHolding(EpassObjects.USER_TYPE_ID, users));
        pack.setPermissionManagerIDsByAuthorizedGroup(managersHolding(EpassObjects.GROUP_TYPE_ID, groups));
        pack.setPermissionManagerIDsByAuthorizedOrg(managersHolding(EpassObjects.ORGANIZATION_TYPE_ID, orgs));

        UniqueLongList own = managersOwnedBy(users, groups, orgs);
        pack.setPermissionManagerIDsOfNonDeputyPerms(own.toArray());

        UniqueLongList deputy = new UniqueLongList();
        addAll(deputy, DBSupport.queryLongs(LOAD_DEPUTY_MANAGERS, new Object[] {new Long(user.getID())}));
        for (Iterator it = DBPermissionsManager.activeOwnersOf(user).iterator(); it.hasNext();) {
            IUser owner = (IUser) it.next();
            deputy.add(managersOwnedBy(new long[] {owner.getID()}, DBPermissionsManager.groupIDsOf(owner),
                anyOrganizationGrant() ? DBPermissionsManager.organizationIDsOf(owner) : new long[0]));
        }
        pack.setPermissionManagerIDsOfDeputyPerms(deputy.toArray());

        own.add(deputy);
        pack.setPermissionManagerIDsOfFinalPerms(own.toArray());
        return pack;
    }

    /**
     * @return the managers whose ACL in force grants a behaviour to the user, his groups, his
     *         organizations or everyone
     */
    private static UniqueLongList managersOwnedBy(long[] users, long[] groups, long[] orgs) {
        UniqueLongList own = new UniqueLongList();
        addAll(own, managersInForce(EpassObjects.USER_TYPE_ID, users));
        addAll(own, managersInForce(EpassObjects.GROUP_TYPE_ID, groups));
        addAll(own, managersInForce(EpassObjects.ORGANIZATION_TYPE_ID, orgs));
        addAll(own, managersInForce(DBPermissionsManager.EVERYONE, new long[] {0}));
        return own;
    }

    private static void addAll(UniqueLongList list, long[] values) {
        for (int i = 0; i < values.length; i++) {
            list.add(values[i]);
        }
    }

    /**
     * One stored manager; an instance never changes, a change replaces it.
     */
    static final class Row implements ICacheable {
        final long mySelfACLID;
        final int myTypeID;
        final String myObjectID;
        final String myDesc;
        final long myACLID;
        final long mySourceACLID;
        final int myPermsType;

        Row(Object[] values) {
            mySelfACLID = DBSupport.toLong(values[0]);
            myTypeID = DBSupport.toInt(values[1]);
            myObjectID = (String) values[2];
            myDesc = (String) values[3];
            myACLID = DBSupport.toLong(values[4]);
            mySourceACLID = DBSupport.toLong(values[5]);
            myPermsType = DBSupport.toInt(values[6]);
        }

        public int getCachedSize() {
            return CacheSizes.sizeOfObject() * 3 + CacheSizes.sizeOflong() * 3 + CacheSizes.sizeOfint() * 2;
        }
    }
}
