package com.renrirex.epass2.appsystem.database;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.authorization.PermissionsManagerAlreadyExistsException;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.authorization.PermissionsManagerNotFoundException;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.CacheableLong;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.util.LongList;

import org.apache.log4j.Logger;

/**
 * The steps the database objects of this package share: label caches, orders kept in an index
 * column and the permissions managers of the objects.
 */
final class DBAppSupport {
    private static Logger ourLogger = Logger.getLogger(DBAppSupport.class);

    private DBAppSupport() {
    }

    static long[] concat(long first, long[] rest) {
        LongList list = new LongList(rest.length + 1);
        list.add(first);
        list.add(rest);
        return list.toArray();
    }

    /**
     * @return the ids with one moved to the given place; the others keep their order
     */
    static long[] moveTo(long[] ids, long moved, int index) {
        LongList list = new LongList(ids.length);
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] != moved) {
                list.add(ids[i]);
            }
        }
        long[] result = new long[list.size() + 1];
        index = Math.max(0, Math.min(index, list.size()));
        for (int i = 0, j = 0; i < result.length; i++) {
            result[i] = (i == index) ? moved : list.get(j++);
        }
        return result;
    }

    /**
     * Writes the order of the ids into an index column, 0 first. The SQL sets the index of one row:
     * "UPDATE ... SET fIndex=? WHERE &lt;owner&gt;=? AND &lt;id&gt;=?".
     */
    static void writeOrder(String sql, long owner, long[] ids) {
        for (int i = 0; i < ids.length; i++) {
            DBSupport.update(sql, new Object[] {Integer.valueOf(i), DBSupport.id(owner), DBSupport.id(ids[i])});
        }
    }

    /**
     * A manual id must lie below the first id that the sequence hands out.
     */
    static void checkManualID(long id) {
        if (id >= SequenceManager.MAX_MANUAL_SET_ID) {
            throw new IllegalArgumentException("a manual id must be below " + SequenceManager.MAX_MANUAL_SET_ID + ": " + id);
        }
    }

    /**
     * @return the id cached under the label, or the id the query finds (then cached), or -1
     */
    static long labelToID(String cache_name, String label, String sql) {
        CacheableLong cached = (CacheableLong) CacheUtils.getCachedObject(cache_name, label);
        if (cached != null) {
            return cached.getValue();
        }
        long id = DBSupport.queryLong(sql, new Object[] {label}, -1);
        if (id != -1) {
            CacheUtils.addExistObjectInCache(cache_name, label, new CacheableLong(DBSupport.id(id)));
        }
        return id;
    }

    static void cacheNew(String cache_name, String id_cache_name, long id, String label, Object object) {
        CacheUtils.addNewObjectInCache(cache_name, String.valueOf(id), object);
        if (id_cache_name != null) {
            CacheUtils.addNewObjectInCache(id_cache_name, label, new CacheableLong(DBSupport.id(id)));
        }
    }

    static void uncache(String cache_name, String id_cache_name, long id, String label) {
        CacheUtils.removeCachedObject(cache_name, String.valueOf(id));
        if (id_cache_name != null) {
            CacheUtils.removeCachedObject(id_cache_name, label);
        }
    }

    /**
     * Creates the permissions manager of a new object; one left over for the same object is kept.
     */
    static void createPermsManager(int type_id, long object_id, String desc) {
        try {
            PermissionsManagerFactory.getFactoryInstance().createPermsManager(type_id, object_id, desc);
        } catch (PermissionsManagerAlreadyExistsException e) {
            ourLogger.warn("permissions manager of object [" + type_id + ", " + object_id + "] already exists");
        }
    }

    static IPermissionsManager getPermsManager(int type_id, long object_id) {
        try {
            return PermissionsManagerFactory.getFactoryInstance().getPermsManager(type_id, object_id);
        } catch (PermissionsManagerNotFoundException e) {
            throw new IllegalStateException("no permissions manager for object [" + type_id + ", " + object_id + "]");
        }
    }

    /**
     * Destroys the permissions manager of a deleted object, if it has one.
     */
    static void destroyPermsManager(int type_id, long object_id) {
        IPermissionsManager manager;
        try {
            manager = PermissionsManagerFactory.getFactoryInstance().getPermsManager(type_id, object_id);
        } catch (PermissionsManagerNotFoundException e) {
            return;
        }
        manager.destroy();
    }

    /**
     * @return the final permissions of the token's user on the object's permissions manager
     */
    static Permissions getPermissions(int type_id, long object_id, IAuthenToken token) {
        return getPermsManager(type_id, object_id).getFinalUserPermissions(token);
    }
}
