package com.renrirex.epass2.authorization.database;

import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.util.UniqueLongList;

import java.util.List;

/**
 * The grants of one ACL as read from t_eps_object_perms: rows of holder type, holder id and
 * behaviour. Kept in "userPermsBagCache" under the Long ACL id and dropped on every change of
 * that ACL; an instance never changes.
 */
final class DBAclGrants implements ICacheable {
    static final String GRANTS_CACHE = CacheScaleManager.USER_PERMS_CACHE_NAME;

    private static final String LOAD_GRANTS =
        "SELECT fHolderType, fHolderID, fBehaviorID FROM t_eps_object_perms WHERE fACLID=?";

    private int[] myHolderTypes;
    private long[] myHolderIDs;
    private int[] myBehaviors;

    private DBAclGrants(List rows) {
        myHolderTypes = new int[rows.size()];
        myHolderIDs = new long[rows.size()];
        myBehaviors = new int[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            Object[] row = (Object[]) rows.get(i);
            myHolderTypes[i] = DBSupport.toInt(row[0]);
            myHolderIDs[i] = DBSupport.toLong(row[1]);
            myBehaviors[i] = DBSupport.toInt(row[2]);
        }
    }

    static DBAclGrants of(long acl_id) {
        Long key = new Long(acl_id);
        DBAclGrants grants = (DBAclGrants) CacheUtils.getCachedObject(GRANTS_CACHE, key);
        if (grants == null) {
            grants = new DBAclGrants(DBSupport.queryRows(LOAD_GRANTS, new Object[] {key}));
            CacheUtils.addExistObjectInCache(GRANTS_CACHE, key, grants);
        }
        return grants;
    }

    static void forget(long acl_id) {
        CacheUtils.removeCachedObject(GRANTS_CACHE, new Long(acl_id));
    }

    /**
     * @return a new set of the behaviours granted to the holder
     */
    Permissions get(int holder_type, long holder_id) {
        return get(holder_type, new long[] {holder_id});
    }

    /**
     * @return a new set of the behaviours granted to any of the holders
     */
    Permissions get(int holder_type, long[] holder_ids) {
        Permissions perms = new Permissions();
        for (int i = 0; i < myBehaviors.length; i++) {
            if (myHolderTypes[i] == holder_type && contains(holder_ids, myHolderIDs[i])) {
                perms.addPermission(myBehaviors[i]);
            }
        }
        return perms;
    }

    /**
     * @return the holders of this type that hold the behaviour
     */
    long[] holders(int holder_type, int behavior) {
        UniqueLongList ids = new UniqueLongList();
        for (int i = 0; i < myBehaviors.length; i++) {
            if (myHolderTypes[i] == holder_type && myBehaviors[i] == behavior) {
                ids.add(myHolderIDs[i]);
            }
        }
        return ids.toArray();
    }

    /**
     * @return the holders of this type that hold any behaviour
     */
    long[] holders(int holder_type) {
        UniqueLongList ids = new UniqueLongList();
        for (int i = 0; i < myBehaviors.length; i++) {
            if (myHolderTypes[i] == holder_type) {
                ids.add(myHolderIDs[i]);
            }
        }
        return ids.toArray();
    }

    boolean hasHolders(int holder_type) {
        for (int i = 0; i < myHolderTypes.length; i++) {
            if (myHolderTypes[i] == holder_type) {
                return true;
            }
        }
        return false;
    }

    public int getCachedSize() {
        return CacheSizes.sizeOfObject() * 4 + myBehaviors.length * (CacheSizes.sizeOfint() * 2 + CacheSizes.sizeOflong());
    }

    private static boolean contains(long[] ids, long id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return true;
            }
        }
        return false;
    }
}
