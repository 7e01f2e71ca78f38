package com.renrirex.epass2.role.database;

import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.base.GroupIterator;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.CacheableLongList;
import com.renrirex.epass2.role.IAORoleManager;
import com.renrirex.epass2.util.LongList;

import java.util.Iterator;

/**
 * The roles of one authorizable object. The ids of its roles are cached in "AORoleManagerCache"
 * under "typeId_aoId" and dropped on every change. A group is the role of one object at most.
 */
public class DBAORoleManager implements IAORoleManager {
    static final String AO_ROLE_CACHE = CacheScaleManager.AO_ROLE_MGR_CACHE_NAME;

    private static final String LOAD_ROLE_IDS =
        "SELECT fGroupID FROM t_eps_role WHERE fAOTypeID=? AND fAOID=? ORDER BY fGroupID";
    private static final String LOAD_GROUP_AO = "SELECT fAOTypeID, fAOID FROM t_eps_role WHERE fGroupID=?";
    private static final String INSERT_ROLE = "INSERT INTO t_eps_role (fGroupID, fAOTypeID, fAOID) VALUES (?,?,?)";
    private static final String DELETE_ROLE = "DELETE FROM t_eps_role WHERE fGroupID=? AND fAOTypeID=? AND fAOID=?";

    /**
     * Serializes the attach checks with their inserts, and the cache fills with the changes.
     */
    private static final Object ROLE_LOCK = new Object();

    private IAOType myAOType;
    private int myAOTypeID;
    private String myAOID;

    public DBAORoleManager(IAOType ao_type, String ao_id) {
        this(ao_type.getID(), ao_id);
        myAOType = ao_type;
    }

    DBAORoleManager(int ao_type_id, String ao_id) {
        myAOTypeID = ao_type_id;
        myAOID = ao_id;
    }

    public IAOType getAOType() {
        return myAOType;
    }

    public long getAOID() {
        return Long.parseLong(myAOID);
    }

    public String getAOIDString() {
        return myAOID;
    }

    /**
     * Does nothing when the group already is a role of this object.
     *
     * @throws IllegalStateException when the group is the role of another object
     */
    public void attachToRole(IGroup group) {
        synchronized (ROLE_LOCK) {
            String[] ao = loadGroupAO(group.getID());
            if (ao != null) {
                if (Integer.parseInt(ao[0]) == myAOTypeID && ao[1].equals(myAOID)) {
                    return;
                }
                throw new IllegalStateException("group [" + group.getLabel() + "] already is a role of object ["
                    + ao[0] + ", " + ao[1] + "]");
            }
            update(INSERT_ROLE, group.getID());
            CacheUtils.removeCachedObject(AO_ROLE_CACHE, cacheKey());
        }
    }

    /**
     * Does nothing when the group is not a role of this object.
     */
    public void detachFromRole(IGroup group) {
        synchronized (ROLE_LOCK) {
            update(DELETE_ROLE, group.getID());
            CacheUtils.removeCachedObject(AO_ROLE_CACHE, cacheKey());
        }
    }

    public long[] getAllRoleIDs() {
        return roleIDs().toArray();
    }

    public int getRoleCount() {
        return roleIDs().size();
    }

    /**
     * @return the groups from the start index (0 is the first, in id order), at most result_num
     */
    public Iterator getRoles(int start_index, int result_num) {
        return new GroupIterator(slice(roleIDs().toArray(), start_index, result_num));
    }

    public boolean isAttached(IGroup group) {
        return roleIDs().contains(group.getID());
    }

    public String toString() {
        return "roles of object [" + myAOTypeID + ", " + myAOID + "]";
    }

    /**
     * @return the part of the ids from the start index, at most num of them
     */
    static long[] slice(long[] ids, int start, int num) {
        int from = Math.max(0, Math.min(start, ids.length));
        int to = from + Math.max(0, Math.min(ids.length - from, num));
        long[] part = new long[to - from];
        System.arraycopy(ids, from, part, 0, part.length);
        return part;
    }

    private LongList roleIDs() {
        CacheableLongList cached = (CacheableLongList) CacheUtils.getCachedObject(AO_ROLE_CACHE, cacheKey());
        if (cached != null) {
            return cached.getValue();
        }
        synchronized (ROLE_LOCK) {
            LongList ids = loadRoleIDs();
            CacheUtils.addExistObjectInCache(AO_ROLE_CACHE, cacheKey(), new CacheableLongList(ids));
            return ids;
        }
    }

    private String cacheKey() {
        return myAOTypeID + "_" + myAOID;
    }

    private LongList loadRoleIDs() {
        return new LongList(DBSupport.queryLongs(LOAD_ROLE_IDS, new Object[] {DBSupport.id(myAOTypeID), myAOID}));
    }

    /**
     * @return the AO type id and AO id the group is attached to, or null
     */
    private static String[] loadGroupAO(long group_id) {
        Object[] row = DBSupport.queryRow(LOAD_GROUP_AO, new Object[] {DBSupport.id(group_id)});
        return row == null ? null : new String[] {String.valueOf(DBSupport.toInt(row[0])), (String) row[1]};
    }

    /**
     * Runs an insert or delete of one row, whose parameters are the group id, AO type id and AO id.
     */
    private void update(String sql, long group_id) {
        DBSupport.update(sql, new Object[] {DBSupport.id(group_id), DBSupport.id(myAOTypeID), myAOID});
    }
}
