package com.renrirex.epass2.org.database;

import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerAlreadyExistsException;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.authorization.PermissionsManagerNotFoundException;
import com.renrirex.epass2.base.EpassTables;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.InvalidNewIndexException;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.CacheableLong;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.listener.org.OrganizationCreatedListener;
import com.renrirex.epass2.listener.org.OrganizationDeletedListener;
import com.renrirex.epass2.listener.org.OrganizationMovedListener;
import com.renrirex.epass2.listener.org.OrganizationSetIndexListener;
import com.renrirex.epass2.monitor.org.SubOrganizationCreateMonitor;
import com.renrirex.epass2.monitor.org.SubOrganizationDeleteMonitor;
import com.renrirex.epass2.monitor.orgManager.TopOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationAlreadyExistsException;
import com.renrirex.epass2.org.OrganizationException;
import com.renrirex.epass2.org.OrganizationFactory;
import com.renrirex.epass2.org.OrganizationInfo;
import com.renrirex.epass2.org.OrganizationInnerGroupIterator;
import com.renrirex.epass2.org.OrganizationInnerGroupNotFoundException;
import com.renrirex.epass2.org.OrganizationIterator;
import com.renrirex.epass2.org.OrganizationNotFoundException;
import com.renrirex.epass2.sortutil.SortUtils;
import com.renrirex.epass2.util.EpassLongTreeUtils;
import com.renrirex.epass2.util.LongTree;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.Iterator;

/**
 * The organizations: a nested-set tree in t_eps_org under the row of the root organization (id 1,
 * the virtual root), whose children are the top organizations. Members are in t_eps_org_member,
 * inner groups in t_eps_org_inner_group with their members in t_eps_org_inner_group_member.
 * Organizations are cached in "orgCache" under their id (decimal string), the tree of ids under
 * the key "tree" of the same cache, and labels in "orgIDCache" (label to id); inner groups likewise
 * in "orgInnerGroupCache" and "orgInnerGroupIDCache". Changes of the tree run under
 * OrganizationFactory.ORG_STRUCTURE_LOCK; the manager itself keeps no state.
 */
public class DBOrganizationManager implements IOrganizationManager {
    static final String ORG_CACHE = CacheScaleManager.ORG_CACHE_NAME;
    static final String ORG_ID_CACHE = CacheScaleManager.ORG_ID_CACHE_NAME;
    static final String INNER_GROUP_CACHE = CacheScaleManager.INNER_GROUP_CACHE_NAME;
    static final String INNER_GROUP_ID_CACHE = CacheScaleManager.INNER_GROUP_ID_CACHE_NAME;
    private static final String TREE_KEY = "tree";

    private static final long ROOT = EpassObjects.ROOT_ORG_ID;

    private static final String LOAD_ORG = "SELECT " + DBOrganization.COLUMNS + " FROM t_eps_org WHERE fOrgID=?";
    private static final String LOAD_ORG_ID = "SELECT fOrgID FROM t_eps_org WHERE fLabel=?";
    private static final String LOAD_ORG_NAME = "SELECT fName FROM t_eps_org WHERE fOrgID=?";
    private static final String INSERT_ORG =
        "INSERT INTO t_eps_org (fOrgID, fLabel, fName, fDesc, fLeft, fRight) VALUES (?,?,?,?,0,0)";
    private static final String DELETE_ORG_ROW = "DELETE FROM t_eps_org WHERE fOrgID=?";
    private static final String DELETE_ORG_MEMBERS = "DELETE FROM t_eps_org_member WHERE fOrgID=?";
    private static final String LOAD_USER_ORG_IDS =
        "SELECT fOrgID FROM t_eps_org_member WHERE fUserID=? ORDER BY fOrgID";
    private static final String LOAD_USER_ORG_IDS_OF_TYPE =
        "SELECT fOrgID FROM t_eps_org_member WHERE fUserID=? AND fTypeID=? ORDER BY fOrgID";
    private static final String LOAD_INNER_GROUP =
        "SELECT " + DBOrganizationInnerGroup.COLUMNS + " FROM t_eps_org_inner_group WHERE fInnerGroupID=?";
    private static final String LOAD_INNER_GROUP_ID = "SELECT fInnerGroupID FROM t_eps_org_inner_group WHERE fLabel=?";
    private static final String LOAD_ALL_INNER_GROUP_IDS =
        "SELECT fInnerGroupID FROM t_eps_org_inner_group ORDER BY fInnerGroupID";
    private static final String LOAD_USER_INNER_GROUP_IDS =
        "SELECT fInnerGroupID FROM t_eps_org_inner_group_member WHERE fUserID=? ORDER BY fInnerGroupID";
    private static final String LOAD_USER_INNER_GROUP_IDS_OF_TYPE = "SELECT fInnerGroupID FROM"
        + " t_eps_org_inner_group_member WHERE fUserID=? AND fTypeID=? ORDER BY fInnerGroupID";

    public DBOrganizationManager() {
    }

    /**
     * @param label the label (callers pass label, name and description)
     */
    public IOrganization createTopOrganization(String label, String name, String desc)
            throws OrganizationAlreadyExistsException {
        return create(null, SequenceManager.nextID(EpassObjects.ORGANIZATION_TYPE_ID), label, name, desc, false);
    }

    /**
     * Creates a top organization with a manual id (below SequenceManager.MAX_MANUAL_SET_ID).
     */
    public IOrganization createTopOrganization(long id, String label, String name, String desc)
            throws OrganizationAlreadyExistsException {
        checkManualID(id);
        return create(null, id, label, name, desc, true);
    }

    public String getRootOrgName() {
        return DBSupport.queryString(LOAD_ORG_NAME, new Object[] {DBSupport.id(ROOT)});
    }

    public String getRootOrgLabel() {
        return EpassObjects.ROOT_ORG_LABEL;
    }

    /**
     * @return the ids of all organizations, in tree order (each before its sub-organizations)
     */
    public long[] getAllOrganizationIDs() {
        return tree().getRecursiveChildren(ROOT);
    }

    public long[] getAllOrganizationsID() {
        return getAllOrganizationIDs();
    }

    public Iterator getAllOrganizations() {
        return new OrganizationIterator(getAllOrganizationIDs());
    }

    public long[] getOrganizationIDs(int from, int count) {
        return DBSupport.range(getAllOrganizationIDs(), from, count);
    }

    public Iterator getOrganizations(int from, int count) {
        return new OrganizationIterator(getOrganizationIDs(from, count));
    }

    public int getAllOrganizationCount() {
        return getAllOrganizationIDs().length;
    }

    /**
     * Asks the top-organization delete monitors first (they clean up or refuse), then removes the
     * organization.
     *
     * @throws OrganizationNotFoundException when the organization is not a top organization
     */
    public void deleteTopOrganization(IOrganization org) throws OrganizationException {
        DBOrganization top = top(org);
        TopOrganizationDeleteMonitor.queryAll(top);
        delete(top);
    }

    public void lockTopOrganization(IOrganization org) throws OrganizationNotFoundException {
        top(org).setLocked(true);
    }

    public void unlockTopOrganization(IOrganization org) throws OrganizationNotFoundException {
        top(org).setLocked(false);
    }

    public int getAllTopOrganizationCount() {
        return getAllTopOrganizationIDs().length;
    }

    /**
     * @return the ids of the top organizations, in their index order
     */
    public long[] getAllTopOrganizationIDs() {
        return tree().getChildren(ROOT);
    }

    public Iterator getAllTopOrganizations() {
        return new OrganizationIterator(getAllTopOrganizationIDs());
    }

    public long[] getTopOrganizationIDs(int from, int count) {
        return DBSupport.range(getAllTopOrganizationIDs(), from, count);
    }

    public Iterator getTopOrganizations(int from, int count) {
        return new OrganizationIterator(getTopOrganizationIDs(from, count));
    }

    public void setTopOrganizationIndex(IOrganization topOrg, int index)
            throws OrganizationNotFoundException, InvalidNewIndexException {
        setIndex(top(topOrg), index);
    }

    /**
     * Makes a top organization a sub-organization of another one (the root organization, id 1,
     * leaves it a top organization, as the last one).
     */
    public void moveTopOrganization(IOrganization topOrg, IOrganization newParent) throws OrganizationNotFoundException {
        move(top(topOrg), newParent);
    }

    /**
     * @throws OrganizationNotFoundException also for the root (id 1), which is no organization
     */
    public IOrganization getOrganization(long id) throws OrganizationNotFoundException {
        return organization(id);
    }

    public IOrganization getOrganization(String label) throws OrganizationNotFoundException {
        return getOrganization(getOrganizationID(label));
    }

    public long getOrganizationID(String label) throws OrganizationNotFoundException {
        CacheableLong cached = (CacheableLong) CacheUtils.getCachedObject(ORG_ID_CACHE, label);
        if (cached != null) {
            return cached.getValue();
        }
        long id = DBSupport.queryLong(LOAD_ORG_ID, new Object[] {label}, EpassObjects.INVALID_OBJECT_ID);
        if (id == EpassObjects.INVALID_OBJECT_ID) {
            throw new OrganizationNotFoundException("organization [" + label + "] not found");
        }
        CacheUtils.addExistObjectInCache(ORG_ID_CACHE, label, new CacheableLong(new Long(id)));
        return id;
    }

    /**
     * @return the organizations the user has been added to as a member
     */
    public Iterator getUserOrganizations(IUser user) {
        return new OrganizationIterator(DBSupport.queryLongs(LOAD_USER_ORG_IDS, new Object[] {DBSupport.id(user.getID())}));
    }

    /**
     * @return the organizations the user has been added to as a member of the type
     */
    public Iterator getUserOrganizations(IUser user, IType role) {
        return new OrganizationIterator(DBSupport.queryLongs(LOAD_USER_ORG_IDS_OF_TYPE,
            new Object[] {DBSupport.id(user.getID()), DBSupport.id(role.getID())}));
    }

    public IOrganizationInnerGroup getInnerGroup(long id) throws OrganizationInnerGroupNotFoundException {
        return innerGroup(id);
    }

    public IOrganizationInnerGroup getInnerGroup(String label) throws OrganizationInnerGroupNotFoundException {
        return getInnerGroup(getInnerGroupID(label));
    }

    public long getInnerGroupID(String label) throws OrganizationInnerGroupNotFoundException {
        CacheableLong cached = (CacheableLong) CacheUtils.getCachedObject(INNER_GROUP_ID_CACHE, label);
        if (cached != null) {
            return cached.getValue();
        }
        long id = innerGroupID(label);
        if (id == EpassObjects.INVALID_OBJECT_ID) {
            throw new OrganizationInnerGroupNotFoundException("inner group [" + label + "] not found");
        }
        CacheUtils.addExistObjectInCache(INNER_GROUP_ID_CACHE, label, new CacheableLong(new Long(id)));
        return id;
    }

    public Iterator getUserInnerGroups(IUser user, IType roleType) {
        return new OrganizationInnerGroupIterator(DBSupport.queryLongs(LOAD_USER_INNER_GROUP_IDS_OF_TYPE,
            new Object[] {DBSupport.id(user.getID()), DBSupport.id(roleType.getID())}));
    }

    public Iterator getUserInnerGroups(IUser user) {
        return new OrganizationInnerGroupIterator(DBSupport.queryLongs(LOAD_USER_INNER_GROUP_IDS,
            new Object[] {DBSupport.id(user.getID())}));
    }

    public long[] getAllInnerGroupIDs() {
        return DBSupport.queryLongs(LOAD_ALL_INNER_GROUP_IDS, new Object[0]);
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

    public int getAllInnerGroupCount() {
        return getAllInnerGroupIDs().length;
    }

    /**
     * The raw manager checks nothing; OrganizationManagerProxy does.
     */
    public boolean isAuthorized(int orgRole) {
        return true;
    }

    public String toString() {
        return "DBOrganizationManager";
    }

    // ---- shared by the organizations and inner groups of this package ----

    /**
     * @throws OrganizationNotFoundException when no organization has the id (the root is none)
     */
    static DBOrganization organization(long id) throws OrganizationNotFoundException {
        String key = String.valueOf(id);
        DBOrganization org = (DBOrganization) CacheUtils.getCachedObject(ORG_CACHE, key);
        if (org == null) {
            org = id == ROOT ? null : DBOrganization.load(LOAD_ORG, DBSupport.id(id));
            if (org == null) {
                throw new OrganizationNotFoundException("organization [" + id + "] not found");
            }
            CacheUtils.addExistObjectInCache(ORG_CACHE, key, org);
        }
        return org;
    }

    /**
     * @return the organization, or the virtual root organization for the root id
     */
    static IOrganization organizationOrRoot(long id) throws OrganizationNotFoundException {
        return id == ROOT ? OrganizationFactory.getVirtualRootOrganization() : organization(id);
    }

    /**
     * @return the tree of organization ids, read once and then kept in the cache
     */
    static LongTree tree() {
        LongTree tree = (LongTree) CacheUtils.getCachedObject(ORG_CACHE, TREE_KEY);
        if (tree == null) {
            synchronized (OrganizationFactory.ORG_STRUCTURE_LOCK) {
                tree = treeUtils().loadRefreshedTree();
                CacheUtils.addExistObjectInCache(ORG_CACHE, TREE_KEY, tree);
            }
        }
        return tree;
    }

    /**
     * @return the id of the parent, ROOT for a top organization
     */
    static long parentID(long id) {
        return tree().getParent(id);
    }

    /**
     * Inserts the row of a new organization under the parent (null: a top organization), places it
     * last among the parent's children and gives it its permissions manager. A sub-organization is
     * first shown to the sub-organization create monitors.
     */
    static DBOrganization create(IOrganization parent, long id, String label, String name, String desc,
                                 boolean check_id) throws OrganizationAlreadyExistsException {
        label = ValidityManager.getOrgLabel(label);
        name = ValidityManager.getOrgName(name);
        desc = ValidityManager.getOrgDesc(desc);
        if (parent != null) {
            SubOrganizationCreateMonitor.queryAll(parent, label, name, desc);
        }
        long parent_id = parent == null ? ROOT : parent.getID();
        DBOrganization org;
        synchronized (OrganizationFactory.ORG_STRUCTURE_LOCK) {
            if (DBSupport.queryLong(LOAD_ORG_ID, new Object[] {label}, EpassObjects.INVALID_OBJECT_ID)
                    != EpassObjects.INVALID_OBJECT_ID
                    || (check_id && DBOrganization.load(LOAD_ORG, DBSupport.id(id)) != null)) {
                throw new OrganizationAlreadyExistsException("organization [" + label + "] already exists");
            }
            DBSupport.update(INSERT_ORG, new Object[] {DBSupport.id(id), label, name, desc});
            LongTree tree;
            try {
                tree = treeUtils().updateNewNodeLeftRight(id, parent_id);
            } catch (RuntimeException e) {
                // the parent is gone: the new row must not stay outside the tree
                DBSupport.update(DELETE_ORG_ROW, new Object[] {DBSupport.id(id)});
                throw e;
            }
            treeChanged(tree);
            org = DBOrganization.load(LOAD_ORG, DBSupport.id(id));
            CacheUtils.addNewObjectInCache(ORG_CACHE, String.valueOf(id), org);
            CacheUtils.addNewObjectInCache(ORG_ID_CACHE, label, new CacheableLong(new Long(id)));
        }
        createPermissionsManager(EpassObjects.ORGANIZATION_TYPE_ID, id, name);
        OrganizationCreatedListener.fireAll(org);
        return org;
    }

    /**
     * Removes an organization the delete monitors have let pass: its permissions manager, its
     * extend values, the member rows the monitors have not seen, and its node with what may
     * still hang under it.
     */
    static void delete(DBOrganization org) {
        long id = org.getID();
        long parent_id = parentID(id);
        permissionsManager(EpassObjects.ORGANIZATION_TYPE_ID, id).destroy();
        org.deleteAllProperties();
        SortUtils.flushIndex(EpassObjects.ORGANIZATION_TYPE_ID + "." + id);
        synchronized (OrganizationFactory.ORG_STRUCTURE_LOCK) {
            DBSupport.update(DELETE_ORG_MEMBERS, new Object[] {DBSupport.id(id)});
            treeChanged(treeUtils().deleteNode(id));
            CacheUtils.removeCachedObject(ORG_CACHE, String.valueOf(id));
            CacheUtils.removeCachedObject(ORG_ID_CACHE, org.getLabel());
        }
        OrganizationDeletedListener.fireAll(new OrganizationInfo(id, org.getLabel(), parent_id));
    }

    /**
     * Asks the sub-organization delete monitors, then removes the organization.
     */
    static void deleteSub(DBOrganization org) throws OrganizationException {
        SubOrganizationDeleteMonitor.queryAll(org);
        delete(org);
    }

    /**
     * Moves the organization, with its sub-organizations, to be the last child of the new parent
     * (the root, id 1, for a top organization).
     *
     * @throws IllegalArgumentException when the new parent is the organization or lies under it
     */
    static void move(DBOrganization org, IOrganization newParent) throws OrganizationNotFoundException {
        IOrganization new_parent = organizationOrRoot(newParent.getID());
        IOrganization old_parent;
        synchronized (OrganizationFactory.ORG_STRUCTURE_LOCK) {
            old_parent = organizationOrRoot(parentID(org.getID()));
            treeChanged(treeUtils().moveNode(org.getID(), new_parent.getID()));
        }
        OrganizationMovedListener.fireAll(org, old_parent, new_parent);
    }

    /**
     * Places the organization at the index (from 0) among its siblings.
     *
     * @throws InvalidNewIndexException for an index below 0 or not below the number of siblings
     */
    static void setIndex(DBOrganization org, int index) throws InvalidNewIndexException {
        synchronized (OrganizationFactory.ORG_STRUCTURE_LOCK) {
            int count = tree().getChildren(parentID(org.getID())).length;
            if (index < 0 || index >= count) {
                throw new InvalidNewIndexException("index [" + index + "] of organization [" + org.getLabel()
                    + "] is not within 0 and " + (count - 1));
            }
            treeChanged(treeUtils().setNodeNewIndex(org.getID(), index));
        }
        OrganizationSetIndexListener.fireAll(org, index);
    }

    /**
     * @throws IllegalStateException when the object has no permissions manager
     */
    static IPermissionsManager permissionsManager(int type_id, long id) {
        try {
            return PermissionsManagerFactory.getFactoryInstance().getPermsManager(type_id, id);
        } catch (PermissionsManagerNotFoundException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    static void createPermissionsManager(int type_id, long id, String desc) {
        try {
            PermissionsManagerFactory.getFactoryInstance().createPermsManager(type_id, id, desc);
        } catch (PermissionsManagerAlreadyExistsException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * @throws OrganizationInnerGroupNotFoundException when no inner group has the id
     */
    static DBOrganizationInnerGroup innerGroup(long id) throws OrganizationInnerGroupNotFoundException {
        String key = String.valueOf(id);
        DBOrganizationInnerGroup group = (DBOrganizationInnerGroup) CacheUtils.getCachedObject(INNER_GROUP_CACHE, key);
        if (group == null) {
            group = loadInnerGroup(id);
            if (group == null) {
                throw new OrganizationInnerGroupNotFoundException("inner group [" + id + "] not found");
            }
            CacheUtils.addExistObjectInCache(INNER_GROUP_CACHE, key, group);
        }
        return group;
    }

    static long innerGroupID(String label) {
        return DBSupport.queryLong(LOAD_INNER_GROUP_ID, new Object[] {label}, EpassObjects.INVALID_OBJECT_ID);
    }

    static DBOrganizationInnerGroup loadInnerGroup(long id) {
        return DBOrganizationInnerGroup.load(LOAD_INNER_GROUP, DBSupport.id(id));
    }

    static void checkManualID(long id) {
        if (id >= SequenceManager.MAX_MANUAL_SET_ID) {
            throw new IllegalArgumentException("a manual id must be below " + SequenceManager.MAX_MANUAL_SET_ID + ": " + id);
        }
    }

    /**
     * @throws OrganizationNotFoundException when the organization is not a top organization
     */
    private static DBOrganization top(IOrganization org) throws OrganizationNotFoundException {
        DBOrganization top = organization(org.getID());
        if (parentID(top.getID()) != ROOT) {
            throw new OrganizationNotFoundException("organization [" + top.getLabel() + "] is not a top organization");
        }
        return top;
    }

    private static void treeChanged(LongTree tree) {
        CacheUtils.replaceObjectInCache(ORG_CACHE, TREE_KEY, tree);
    }

    private static EpassLongTreeUtils treeUtils() {
        EpassLongTreeUtils utils = new EpassLongTreeUtils();
        utils.setTableName(EpassTables.ORG_STRUCTURE_TREE_TABLE_NAME);
        utils.setIDFieldName(EpassTables.ORG_ID_FIELD_NAME);
        utils.setLeftFieldName(EpassTables.ORG_LEFT_FIELD_NAME);
        utils.setRightFieldName(EpassTables.ORG_RIGHT_FIELD_NAME);
        utils.setRootNodeID(ROOT);
        return utils;
    }
}
