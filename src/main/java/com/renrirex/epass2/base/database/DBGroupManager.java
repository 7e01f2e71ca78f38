/*
 * Creates, finds, lists and deletes groups stored in t_eps_group, and answers which groups a user
 * administers or belongs to. Lookups go through two caches: a miss loads from the database and
 * caches the result. All public createGroup overloads end in the private createGroup, which checks
 * and inserts under GROUP_STRUCTURE_LOCK and then adds the first administrator. deleteGroup
 * consults the delete monitors and removes properties before deleting rows and evicting both cache
 * entries. Listing methods fetch ids only and wrap them in a GroupIterator.
 */
package com.renrirex.epass2.base.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.GroupAlreadyExistsException;
import com.renrirex.epass2.base.GroupException;
import com.renrirex.epass2.base.GroupField;
import com.renrirex.epass2.base.GroupIterator;
import com.renrirex.epass2.base.GroupNotFoundException;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.SortOrder;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.CacheableLong;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.monitor.groupManager.GroupDeleteMonitor;
import com.renrirex.epass2.sortutil.SortUtils;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.Iterator;

/**
 * The groups, in t_eps_group. Groups are cached in "groupCache" under their id (decimal string),
 * and labels in "groupIDCache" (label to id); the manager itself keeps no state.
 */
public class DBGroupManager implements IGroupManager {
    /**
     * Keys in this cache are String.valueOf(id), so every put, get and remove must build the key
     * the same way.
     */
    static final String GROUP_CACHE = CacheScaleManager.GROUP_CACHE_NAME;
    /**
     * Maps a label to its id as a CacheableLong, so getGroup(String) can skip the label query on a
     * hit.
     */
    static final String GROUP_ID_CACHE = CacheScaleManager.GROUP_ID_CACHE_NAME;

    /**
     * Serializes the membership and administrator changes with their checks.
     */
    static final Object GROUP_MEMBER_LOCK = new Object();
    /**
     * Guards createGroup's label and id check together with its insert, and deleteGroup's row
     * deletes and cache eviction. Within this process, two creations with the same label cannot
     * both pass the check.
     */
    private static final Object GROUP_STRUCTURE_LOCK = new Object();

    private static final String LOAD_GROUP = "SELECT " + DBGroup.COLUMNS + " FROM t_eps_group WHERE fGroupID=?";
    private static final String LOAD_GROUP_ID = "SELECT fGroupID FROM t_eps_group WHERE fLabel=?";
    private static final String INSERT_GROUP = "INSERT INTO t_eps_group (fGroupID, fLabel, fName, fDesc) VALUES (?,?,?,?)";
    private static final String DELETE_GROUP = "DELETE FROM t_eps_group WHERE fGroupID=?";
    private static final String DELETE_GROUP_ADMINS = "DELETE FROM t_eps_group_admin WHERE fGroupID=?";
    private static final String DELETE_GROUP_MEMBERS = "DELETE FROM t_eps_group_member WHERE fGroupID=?";
    private static final String COUNT_GROUPS = "SELECT COUNT(*) FROM t_eps_group";
    private static final String LOAD_ALL_GROUP_IDS = "SELECT fGroupID FROM t_eps_group ORDER BY fGroupID";
    /**
     * Parameters bind in text order: LIMIT takes result_num and OFFSET takes first_index.
     */
    private static final String LOAD_GROUP_IDS_RANGE =
        "SELECT fGroupID FROM t_eps_group ORDER BY fGroupID LIMIT ? OFFSET ?";
    private static final String LOAD_ADMIN_GROUP_IDS =
        "SELECT fGroupID FROM t_eps_group_admin WHERE fUserID=? ORDER BY fGroupID";
    private static final String LOAD_MEMBER_GROUP_IDS =
        "SELECT fGroupID FROM t_eps_group_member WHERE fUserID=? ORDER BY fGroupID";
    /**
     * UNION drops duplicates, so a group the user both administers and belongs to appears once.
     * The trailing ORDER BY sorts the combined result.
     */
    private static final String LOAD_USER_GROUP_IDS = "SELECT fGroupID FROM t_eps_group_admin WHERE fUserID=?"
        + " UNION SELECT fGroupID FROM t_eps_group_member WHERE fUserID=? ORDER BY fGroupID";

    public DBGroupManager() {
    }

    /**
     * @param first_admin the first administrator, or null for a group without one
     */
    public IGroup createGroup(String label, String name, String desc, IUser first_admin)
            throws GroupAlreadyExistsException {
        // The id comes from the group sequence, so only the label is checked for a clash (check_id
        // is false).
        return createGroup(SequenceManager.nextID(EpassObjects.GROUP_TYPE_ID), label, name, desc, first_admin, false);
    }

    public IGroup createGroup(String label, String name, String desc) throws GroupAlreadyExistsException {
        return createGroup(label, name, desc, null);
    }

    /**
     * Creates a group with a manual id (below SequenceManager.MAX_MANUAL_SET_ID).
     */
    public IGroup createGroup(long id, String label, String name, String desc, IUser first_admin)
            throws GroupAlreadyExistsException {
        // The manual id is validated before anything else; check_id true then also refuses an id
        // already in use.
        DBUserManager.checkManualID(id);
        return createGroup(id, label, name, desc, first_admin, true);
    }

    public IGroup createGroup(long id, String label, String name, String desc) throws GroupAlreadyExistsException {
        return createGroup(id, label, name, desc, null);
    }

    /**
     * Asks the group delete monitors first (they clean up or refuse), then removes the group with
     * its administrators, members and extend values.
     */
    public void deleteGroup(IGroup group) throws GroupException {
        // Reloading by id returns the cached DBGroup, or throws GroupNotFoundException if the id
        // is gone, before any monitor runs.
        DBGroup db_group = (DBGroup) getGroup(group.getID());
        // Runs before anything is removed, so a monitor that throws leaves the group and its rows
        // untouched.
        GroupDeleteMonitor.queryAll(db_group);
        db_group.deleteAllProperties();
        // The index key is the group type id, a dot, then the group id.
        SortUtils.flushIndex(EpassObjects.GROUP_TYPE_ID + "." + db_group.getID());
        Object[] id = new Object[] {new Long(db_group.getID())};
        // Administrator and member rows are deleted before the group row. Both cache entries are
        // evicted under the same lock as the deletes.
        synchronized (GROUP_STRUCTURE_LOCK) {
            DBSupport.update(DELETE_GROUP_ADMINS, id);
            DBSupport.update(DELETE_GROUP_MEMBERS, id);
            DBSupport.update(DELETE_GROUP, id);
            CacheUtils.removeCachedObject(GROUP_CACHE, String.valueOf(db_group.getID()));
            CacheUtils.removeCachedObject(GROUP_ID_CACHE, db_group.getLabel());
        }
    }

    public IGroup getGroup(long id) throws GroupNotFoundException {
        String key = String.valueOf(id);
        // A hit returns the shared cached instance, not a fresh copy from the database.
        DBGroup group = (DBGroup) CacheUtils.getCachedObject(GROUP_CACHE, key);
        if (group == null) {
            group = DBGroup.load(LOAD_GROUP, new Long(id));
            if (group == null) {
                // A missing id is not cached, so each lookup of an absent group queries the table
                // again.
                throw new GroupNotFoundException("group [" + id + "] not found");
            }
            CacheUtils.addExistObjectInCache(GROUP_CACHE, key, group);
        }
        return group;
    }

    public IGroup getGroup(String label) throws GroupNotFoundException {
        return getGroup(getGroupID(label));
    }

    public long getGroupID(String label) throws GroupNotFoundException {
        CacheableLong cached = (CacheableLong) CacheUtils.getCachedObject(GROUP_ID_CACHE, label);
        if (cached != null) {
            return cached.getValue();
        }
        long id = loadGroupID(label);
        // INVALID_OBJECT_ID is what loadGroupID returns when no row matches the label.
        if (id == EpassObjects.INVALID_OBJECT_ID) {
            throw new GroupNotFoundException("group [" + label + "] not found");
        }
        CacheUtils.addExistObjectInCache(GROUP_ID_CACHE, label, new CacheableLong(new Long(id)));
        return id;
    }

    public int getGroupCount() {
        // The count is narrowed to int; if the query returns no row, the result is 0.
        return (int) DBSupport.queryLong(COUNT_GROUPS, new Object[0], 0);
    }

    public Iterator getAllGroups() {
        return new GroupIterator(getAllGroupsID());
    }

    public long[] getAllGroupsID() {
        return DBSupport.queryLongs(LOAD_ALL_GROUP_IDS, new Object[0]);
    }

    /**
     * The field and order name a column and a direction (GroupField, SortOrder).
     */
    public Iterator getAllGroups(GroupField sort_field, SortOrder order) {
        // fGroupID is the tie-breaker, so groups with equal sort values come back in a stable id
        // order.
        String sql = "SELECT fGroupID FROM t_eps_group ORDER BY " + sort_field + " " + order + ", fGroupID";
        return new GroupIterator(DBSupport.queryLongs(sql, new Object[0]));
    }

    public Iterator getGroups(int first_index, int result_num) {
        return new GroupIterator(getGroupsID(first_index, result_num));
    }

    public long[] getGroupsID(int first_index, int result_num) {
        // For example, first_index 20 and result_num 10 give the 21st to 30th ids in id order.
        return DBSupport.queryLongs(LOAD_GROUP_IDS_RANGE, new Object[] {new Integer(result_num), new Integer(first_index)});
    }

    public Iterator getGroups(int first_index, int result_num, GroupField sort_field, SortOrder order) {
        String sql = "SELECT fGroupID FROM t_eps_group ORDER BY " + sort_field + " " + order
            + ", fGroupID LIMIT ? OFFSET ?";
        return new GroupIterator(DBSupport.queryLongs(sql, new Object[] {new Integer(result_num), new Integer(first_index)}));
    }

    /**
     * @return the groups the user administers or belongs to
     */
    public Iterator getUserGroups(IUser user) {
        Long user_id = new Long(user.getID());
        return new GroupIterator(DBSupport.queryLongs(LOAD_USER_GROUP_IDS, new Object[] {user_id, user_id}));
    }

    public Iterator getUserMemberGroups(IUser user) {
        return new GroupIterator(DBSupport.queryLongs(LOAD_MEMBER_GROUP_IDS, new Object[] {new Long(user.getID())}));
    }

    public Iterator getUserAdminGroups(IUser user) {
        return new GroupIterator(DBSupport.queryLongs(LOAD_ADMIN_GROUP_IDS, new Object[] {new Long(user.getID())}));
    }

    /**
     * The raw manager checks nothing; GroupManagerProxy does.
     */
    public boolean isAuthorized(int behavior_id) {
        return true;
    }

    public String toString() {
        return "DBGroupManager";
    }

    private IGroup createGroup(long id, String label, String name, String desc, IUser first_admin,
                               boolean check_id) throws GroupAlreadyExistsException {
        // Label, name and description are normalized through ValidityManager before the lock is
        // taken. The stored and cached label is this normalized value.
        label = ValidityManager.getGroupLabel(label);
        name = ValidityManager.getGroupName(name);
        desc = ValidityManager.getGroupDesc(desc);
        DBGroup group;
        synchronized (GROUP_STRUCTURE_LOCK) {
            // The label check runs on every create; the id lookup runs only for manual ids.
            if (loadGroupID(label) != EpassObjects.INVALID_OBJECT_ID
                    || (check_id && DBGroup.load(LOAD_GROUP, new Long(id)) != null)) {
                throw new GroupAlreadyExistsException("group [" + label + "] already exists");
            }
            DBSupport.update(INSERT_GROUP, new Object[] {new Long(id), label, name, desc});
            // Reloading after the insert caches the group as it was stored.
            group = DBGroup.load(LOAD_GROUP, new Long(id));
            CacheUtils.addNewObjectInCache(GROUP_CACHE, String.valueOf(id), group);
            CacheUtils.addNewObjectInCache(GROUP_ID_CACHE, label, new CacheableLong(new Long(id)));
        }
        // This runs outside the structure lock. If adding the administrator throws, the group is
        // already stored and cached.
        if (first_admin != null) {
            group.addAdministrator(first_admin);
        }
        return group;
    }

    private long loadGroupID(String label) {
        // Returns INVALID_OBJECT_ID when no row has this label.
        return DBSupport.queryLong(LOAD_GROUP_ID, new Object[] {label}, EpassObjects.INVALID_OBJECT_ID);
    }
}
