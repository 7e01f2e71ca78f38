/*
 * Wraps another DynamicLinkUserSetManager with caching so that repeated lookups do not reach it
 * each time. Each set is cached by label in the user class object cache under the key CLASS_NAME +
 * "_" + label. The full id list is cached as one entry in the object id cache. An in-memory map
 * turns ids into labels, so lookups by id share the label entry. Create and remove run on the
 * delegate first, then update the label entry and drop the id list entry so the next id read
 * reloads it, all under one static lock.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.CacheableLongList;
import com.renrirex.epass2.util.LongList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @see com.renrirex.epass2.base.DynamicLinkUserSetManager
 */
public class CachedDynamicLinkUserSetManager
implements DynamicLinkUserSetManager {

    /**
     * {@link Map} of {@link Long} id to {@link String} label of {@link DynamicLinkUserSet}.
     */
    private Map myIdLabelMap;

    /**
     * Delegate that does the real work: every create and remove goes to it, and so does every
     * cache miss.
     */
    private DynamicLinkUserSetManager myManager;

    /**
     * Protected, so instances come from this package, as the factory does; the id-to-label map
     * starts empty and fills as sets are created or looked up by id.
     */
    protected CachedDynamicLinkUserSetManager(DynamicLinkUserSetManager manager) {
        myIdLabelMap = new HashMap();
        myManager = manager;
    }

    /**
     * The new set is put in the label cache, so a following getDynamicLinkUserSet(label) needs no
     * delegate call. The cached id list is dropped, so the next getAllDynamicLinkUserSetIds
     * reloads it with the new id.
     */
    public DynamicLinkUserSet createDynamicLinkUserSet(String label, String desc) {
        DynamicLinkUserSet set;
        synchronized (LOCK) {
            set = myManager.createDynamicLinkUserSet(label, desc);
            //cache object
            myIdLabelMap.put(new Long(set.getID()), label);
            String cache_key = new StringBuffer(CLASS_NAME).append("_").append(set.getLabel()).toString();
            CacheUtils.addNewObjectInCache(CacheScaleManager.USERCLASS_OBJECT_CACHE_NAME, cache_key, set);
            //remove all object ids
            CacheUtils.removeCachedObject(CacheScaleManager.OBJECT_ID_CACHE_NAME, "AllDynamicLinkUserSetIdsKey");
        }
        return set;
    }

    /**
     * Same steps as the two-argument form; the user classes only go to the delegate.
     */
    public DynamicLinkUserSet createDynamicLinkUserSet(String label, String desc, List userClasses) {
        DynamicLinkUserSet set;
        synchronized (LOCK) {
            set = myManager.createDynamicLinkUserSet(label, desc, userClasses);
            //cache object
            myIdLabelMap.put(new Long(set.getID()), label);
            String cache_key = new StringBuffer(CLASS_NAME).append("_").append(set.getLabel()).toString();
            CacheUtils.addNewObjectInCache(CacheScaleManager.USERCLASS_OBJECT_CACHE_NAME, cache_key, set);
            //remove all object ids
            CacheUtils.removeCachedObject(CacheScaleManager.OBJECT_ID_CACHE_NAME, "AllDynamicLinkUserSetIdsKey");
        }
        return set;
    }

    /**
     * The delegate runs first, so if it throws, the exception leaves the block before any cache
     * entry or map entry is changed.
     */
    public void removeDynamicLinkUserSet(DynamicLinkUserSet dynLinkUserSet) {
        synchronized (LOCK) {
            myManager.removeDynamicLinkUserSet(dynLinkUserSet);
            //remove object cache
            myIdLabelMap.remove(new Long(dynLinkUserSet.getID()));
            String cache_key = new StringBuffer(CLASS_NAME).append("_").append(dynLinkUserSet.getLabel()).toString();
            CacheUtils.removeCachedObject(CacheScaleManager.USERCLASS_OBJECT_CACHE_NAME, cache_key);
            //remove all object ids
            CacheUtils.removeCachedObject(CacheScaleManager.OBJECT_ID_CACHE_NAME, "AllDynamicLinkUserSetIdsKey");
        }
    }

    public DynamicLinkUserSet getDynamicLinkUserSet(long id) {
        Long ID = new Long(id);
        // The id-to-label map is read and written under LOCK. An id resolves to a
        // label and the label to the cached object, so both getters share one cache entry per
        // label.
        String label;
        synchronized (LOCK) {
            label = (String)myIdLabelMap.get(ID);
            // On a map miss the delegate's set is fetched only to learn its label. The set itself
            // is then obtained through the label path below, which may hit the cache.
            if (label == null) {
                DynamicLinkUserSet set = myManager.getDynamicLinkUserSet(id);
                label = set.getLabel();
                myIdLabelMap.put(ID, label);
            }
        }
        // Runs outside LOCK, like the label getter itself.
        return getDynamicLinkUserSet(label);
    }

    /**
     * Not synchronized. The key is built exactly as in create and remove, so a set cached at
     * creation is found here; on a miss the delegate's result is stored for later calls.
     */
    public DynamicLinkUserSet getDynamicLinkUserSet(String label) {
        String cache_key = new StringBuffer(CLASS_NAME).append("_").append(label).toString();
        DynamicLinkUserSet set = (DynamicLinkUserSet)CacheUtils.getCachedObject(CacheScaleManager.USERCLASS_OBJECT_CACHE_NAME, cache_key);
        if (set == null) {
            DynamicLinkUserSet temp = myManager.getDynamicLinkUserSet(label);
            CacheUtils.addExistObjectInCache(CacheScaleManager.USERCLASS_OBJECT_CACHE_NAME, cache_key, temp);
            set = temp;
        }
        return set;
    }

    /**
     * The result follows the order of the id array, and each id goes through the id-to-label map
     * and the label cache, so cached sets cost no delegate call.
     */
    public List getAllDynamicLinkUserSets() {
        long[] ids = getAllDynamicLinkUserSetIds();
        List result = new ArrayList(ids.length);
        for (int i = 0;i < ids.length;i++) {
            result.add(getDynamicLinkUserSet(ids[i]));
        }
        return result;
    }

    /**
     * Not cached: every call asks the delegate.
     */
    public boolean existDynamicLinkUserSet(String label) {
        return myManager.existDynamicLinkUserSet(label);
    }

    /**
     * The array is kept as a CacheableLongList around a LongList, and each hit returns a new array
     * from toArray.
     */
    public long[] getAllDynamicLinkUserSetIds() {
        CacheableLongList longList = (CacheableLongList)CacheUtils.getCachedObject(CacheScaleManager.OBJECT_ID_CACHE_NAME, "AllDynamicLinkUserSetIdsKey");
        // The null check is outside LOCK, so two threads that both miss will each load from the
        // delegate. Loading under LOCK keeps a load from interleaving with the invalidation done
        // by create and remove.
        if (longList == null) {
            synchronized (LOCK) {
                long[] ids = myManager.getAllDynamicLinkUserSetIds();
                CacheUtils.addExistObjectInCache(CacheScaleManager.OBJECT_ID_CACHE_NAME, "AllDynamicLinkUserSetIdsKey", new CacheableLongList(new LongList(ids)));
                return ids;
            }
        } else {
            return longList.getValue().toArray();
        }
    }

/**
 * Object cache keys are this name, "_" and the label, e.g.
 * "com.renrirex.epass2.base.DynamicLinkUserSet_admins".
 */
private static final String CLASS_NAME = DynamicLinkUserSet.class.getName();
/**
 * Static, so all instances of this class share one monitor; the empty array is only used to
 * synchronize on.
 */
private static final byte[] LOCK = new byte[0];
}
