/*
 * Copies the deputy grants of one self ACL into three parallel arrays and answers owner, deputy
 * and behaviour queries by scanning them, with -1 as a wildcard in any position. of returns the
 * cached copy or reads a new one, and forget drops it. A global version counter is read before the
 * query and checked after it under LOCK. This keeps a copy from being cached when a forget ran
 * while it was being read.
 */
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
 * The deputy grants of one permissions manager as read from t_eps_deputy_perms: rows of owner,
 * deputy and behaviour. Kept in "deputyPermsBagCache" under the Long self ACL id and dropped on
 * every change; an instance never changes. An argument of -1 matches any owner, deputy or
 * behaviour.
 */
final class DBDeputyGrants implements ICacheable {
    static final String DEPUTY_GRANTS_CACHE = CacheScaleManager.DEPUTY_PERMS_CACHE_NAME;
    static final long ANY = -1;

    private static final String LOAD_GRANTS =
        "SELECT fOwnerID, fDeputyID, fBehaviorID FROM t_eps_deputy_perms WHERE fSelfACLID=?";

    private static final Object LOCK = new Object();
    /**
     * Raised by every forget for any ACL, so one change stops the caching of every load in
     * progress, not only loads of the same ACL.
     */
    private static long ourVersion;

    private long[] myOwners;
    private long[] myDeputies;
    private int[] myBehaviors;

    private DBDeputyGrants(List rows) {
        myOwners = new long[rows.size()];
        myDeputies = new long[rows.size()];
        myBehaviors = new int[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            Object[] row = (Object[]) rows.get(i);
            myOwners[i] = DBSupport.toLong(row[0]);
            myDeputies[i] = DBSupport.toLong(row[1]);
            myBehaviors[i] = DBSupport.toInt(row[2]);
        }
    }

    static DBDeputyGrants of(long self_acl_id) {
        Long key = new Long(self_acl_id);
        DBDeputyGrants grants = (DBDeputyGrants) CacheUtils.getCachedObject(DEPUTY_GRANTS_CACHE, key);
        if (grants == null) {
            long version;
            synchronized (LOCK) {
                version = ourVersion;
            }
            // The query runs outside the lock; the caller still gets this copy even when it is not
            // cached.
            grants = new DBDeputyGrants(DBSupport.queryRows(LOAD_GRANTS, new Object[] {key}));
            synchronized (LOCK) {
                // Example: a load reads version 4, a grant is inserted and forget raises the
                // counter to 5, so the possibly older copy is not stored.
                if (version == ourVersion) {
                    CacheUtils.addExistObjectInCache(DEPUTY_GRANTS_CACHE, key, grants);
                }
            }
        }
        return grants;
    }

    static void forget(long self_acl_id) {
        synchronized (LOCK) {
            ourVersion++;
            CacheUtils.removeCachedObject(DEPUTY_GRANTS_CACHE, new Long(self_acl_id));
        }
    }

    /**
     * @return the behaviours lent to the deputy by the owner
     */
    Permissions behaviors(long owner, long deputy) {
        Permissions perms = new Permissions();
        for (int i = 0; i < myBehaviors.length; i++) {
            // With owner -1 the result joins the behaviours lent to the deputy by every owner.
            if (matches(i, owner, deputy, ANY)) {
                perms.addPermission(myBehaviors[i]);
            }
        }
        return perms;
    }

    long[] owners(long deputy, long behavior) {
        UniqueLongList ids = new UniqueLongList();
        for (int i = 0; i < myBehaviors.length; i++) {
            if (matches(i, ANY, deputy, behavior)) {
                ids.add(myOwners[i]);
            }
        }
        return ids.toArray();
    }

    long[] deputies(long owner, long behavior) {
        UniqueLongList ids = new UniqueLongList();
        for (int i = 0; i < myBehaviors.length; i++) {
            if (matches(i, owner, ANY, behavior)) {
                ids.add(myDeputies[i]);
            }
        }
        return ids.toArray();
    }

    public int getCachedSize() {
        // An estimate of four object sizes plus, for each row, two longs and one int.
        return CacheSizes.sizeOfObject() * 4 + myBehaviors.length * (CacheSizes.sizeOflong() * 2 + CacheSizes.sizeOfint());
    }

    private boolean matches(int i, long owner, long deputy, long behavior) {
        // For the row (owner 5, deputy 9, behaviour 3), matches(i, -1, 9, -1) is true and
        // matches(i, 5, -1, 4) is false.
        return (owner == ANY || myOwners[i] == owner) && (deputy == ANY || myDeputies[i] == deputy)
            && (behavior == ANY || myBehaviors[i] == behavior);
    }
}
