/*
 * Wraps another BusinessUnitPostManager and keeps three caches in front of it: business-unit-post
 * objects by ID, the list of business-unit IDs for each post, and the list of post IDs for each
 * business unit. It also keeps an in-memory map from a business-unit/post pair to the object's ID.
 * Reads check the cache first and fill it from the wrapped manager on a miss. Create and remove
 * first call the wrapped manager, then update the object cache and pair map. They then drop the
 * two list entries for the affected post and business unit, so the next list read reloads them.
 */
package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.CacheableLongList;
import com.renrirex.epass2.util.LongList;

import java.util.HashMap;
import java.util.Map;

public class CachedBusinessUnitPostManager implements BusinessUnitPostManager {
    /**
     * Wrapped manager that answers every cache miss and carries out every create and remove.
     */
    private BusinessUnitPostManager myBuPostManager;
    public CachedBusinessUnitPostManager(BusinessUnitPostManager buPostMgr) {
        myBuPostManager = buPostMgr;
    }
    /**
     * Maps a key of the form "biz_post" to the Long ID, for example business unit 3 and post 7
     * give "3_7". It is a plain HashMap, so it is only touched from methods synchronized on this
     * instance: getId through getBusinessUnitPost(long, long), createBusinessUnitPost and
     * removeBusinessUnitPost.
     */
    private Map  myIdMap = new HashMap();

    /**
     * Double-checked lookup keyed by the post ID. A first check runs without a lock. Only on a
     * miss does it take the lock, check again, and load from the wrapped manager. This way,
     * concurrent misses for the same post lead to one load instead of several.
     */
    public long[] getAllBusinssUnitWithPost(long post_id) {
        // Appending the long after an empty string gives its plain decimal form, so post 7 is
        // cached under "7".
        String cache_key = (new StringBuffer()).append("").append(post_id).toString();

        CacheableLongList value = (CacheableLongList)
            CacheUtils.getCachedObject(CacheScaleManager.BUSINESS_UNIT_ID_POST_CACHE_NAME, cache_key);

        if(value == null) {
            // The lock is the cache-name constant object. createBusinessUnitPost and
            // removeBusinessUnitPost take the same object before evicting from this cache. Because
            // of that, an eviction cannot slip between the re-check and the add below.
            synchronized (CacheScaleManager.BUSINESS_UNIT_ID_POST_CACHE_NAME) {
                value = (CacheableLongList)
                    CacheUtils.getCachedObject(CacheScaleManager.BUSINESS_UNIT_ID_POST_CACHE_NAME,
                                               cache_key);
                if(value == null) {
                    long[] array = myBuPostManager.getAllBusinssUnitWithPost(post_id);

                    // The ID array is stored wrapped in a LongList inside a CacheableLongList.
                    // Every return goes through toArray of that cached list.
                    value = new CacheableLongList(new LongList(array));
                    CacheUtils.addExistObjectInCache(CacheScaleManager.BUSINESS_UNIT_ID_POST_CACHE_NAME,
                                                     cache_key,
                                                     value);
                }
            }
        }

        return value.getValue().toArray();
    }

    /**
     * Synchronized on this instance, so the second cache lookup runs under the same monitor as the
     * first. On a miss, the object is fetched from the wrapped manager and stored with
     * addExistObjectInCache, as a loaded object rather than a newly created one.
     */
    public synchronized BusinessUnitPost getBusinessUnitPost(long id) {
        BusinessUnitPost bu_post = null;
        String cache_key = (new StringBuffer()).append("").append(id).toString();

        bu_post = (BusinessUnitPost) CacheUtils.getCachedObject(CacheScaleManager.BUSINESS_UNIT_POST_CACHE_NAME,
                cache_key);
        if (bu_post == null) {
            bu_post = (BusinessUnitPost) CacheUtils.getCachedObject(CacheScaleManager.BUSINESS_UNIT_POST_CACHE_NAME,
                    cache_key);
            if (bu_post == null) {
                BusinessUnitPost temp = myBuPostManager.getBusinessUnitPost(id);
                CacheUtils.addExistObjectInCache(CacheScaleManager.BUSINESS_UNIT_POST_CACHE_NAME, cache_key, temp);
                bu_post = temp;
            }
        }

        return bu_post;
    }

    /**
     * Resolves the pair to an ID with getId, then reuses the by-ID lookup. The nested call
     * re-enters the same monitor.
     */
    public synchronized BusinessUnitPost getBusinessUnitPost(long biz, long post_id) {
        return getBusinessUnitPost(getId(biz, post_id));
    }

    /**
     * On a pair-map miss, the wrapped manager returns the whole object. Only its ID is kept in
     * myIdMap, but the object is also put in the object cache. This lets the
     * getBusinessUnitPost(id) call that follows hit the cache instead of loading a second time.
     */
    private long getId(long biz, long post_id) {
        String key = (new StringBuffer()).append(biz).append("_").append(post_id).toString();
        Long ID = (Long) myIdMap.get(key);
        if (ID == null) {
            // If the wrapped manager returns null, bupost.getID() throws NullPointerException and
            // nothing is recorded in either map.
            BusinessUnitPost bupost = myBuPostManager.getBusinessUnitPost(biz, post_id);
            long id = bupost.getID();
            myIdMap.put(key, new Long(id));
            // 同时，将 id 和 bupost 放在缓冲区中
            String cache_key = (new StringBuffer()).append("").append(id).toString();
            CacheUtils.addExistObjectInCache(CacheScaleManager.BUSINESS_UNIT_POST_CACHE_NAME, cache_key, bupost);
            return id;
        } else {
            return ID.longValue();
        }
    }

    /**
     * Creates through the wrapped manager first, so the new object's ID is known. The pair map and
     * object cache then record it with addNewObjectInCache. After that, the list of business units
     * for this post and the list of posts for this business unit are evicted, so both lists are
     * rebuilt on their next read.
     */
    public synchronized BusinessUnitPost createBusinessUnitPost(long biz, long post) {
        BusinessUnitPost buPost = myBuPostManager.createBusinessUnitPost(biz, post);
        String cache_key = (new StringBuffer()).append("").append(buPost.getID()).toString();
        String map_key = (new StringBuffer()).append(biz).append("_").append(post).toString();
        myIdMap.put(map_key, new Long(buPost.getID()));
        CacheUtils.addNewObjectInCache(CacheScaleManager.BUSINESS_UNIT_POST_CACHE_NAME,
                                       cache_key,
                                       buPost);

        // Each eviction holds the same cache-name lock that the matching list read holds during
        // its re-check-and-fill.
        synchronized (CacheScaleManager.BUSINESS_UNIT_ID_POST_CACHE_NAME) {
            Object key = (new StringBuffer()).append("").append(post).toString();
            CacheUtils.removeCachedObject(CacheScaleManager.BUSINESS_UNIT_ID_POST_CACHE_NAME, key);
        }
        synchronized (CacheScaleManager.POST_ID_BUSINESS_UNIT_CACHE_NAME) {
            Object key = (new StringBuffer()).append("").append(biz).toString();
            CacheUtils.removeCachedObject(CacheScaleManager.POST_ID_BUSINESS_UNIT_CACHE_NAME, key);
        }

        return buPost;
    }

    /**
     * Removes in the wrapped manager first, then clears the pair map, the object cache entry and
     * both list entries, using IDs read from buPost's business unit and post.
     */
    public synchronized void removeBusinessUnitPost(BusinessUnitPost buPost) {
        myBuPostManager.removeBusinessUnitPost(buPost);

        // This key must match the "biz_post" format built in getId and createBusinessUnitPost, or
        // the stale pair entry would survive.
        String map_key = (new StringBuffer()).append(buPost.getBusinessUnit().getID()).append("_").
                append(buPost.getPost().getID()).toString();
        myIdMap.remove(map_key);

        String cache_bupost_key = (new StringBuffer()).append("").append(buPost.getID()).toString();
        CacheUtils.removeCachedObject(CacheScaleManager.BUSINESS_UNIT_POST_CACHE_NAME, cache_bupost_key);

        synchronized (CacheScaleManager.BUSINESS_UNIT_ID_POST_CACHE_NAME) {
            String cache_post_key = (new StringBuffer()).append("").append(buPost.getPost().getID()).toString();
            CacheUtils.removeCachedObject(CacheScaleManager.BUSINESS_UNIT_ID_POST_CACHE_NAME, cache_post_key);
        }
        synchronized (CacheScaleManager.POST_ID_BUSINESS_UNIT_CACHE_NAME) {
            String cache_post_key = (new StringBuffer()).append("").append(buPost.getBusinessUnit().getID()).toString();
            CacheUtils.removeCachedObject(CacheScaleManager.POST_ID_BUSINESS_UNIT_CACHE_NAME, cache_post_key);
        }
    }

    /**
     * Mirror of getAllBusinssUnitWithPost, keyed by the business-unit ID and locked on the other
     * list cache's name constant.
     */
    public long[] getAllPostWithBusinessUnit(long biz) {
        String cache_key = (new StringBuffer()).append("").append(biz).toString();

        CacheableLongList value = (CacheableLongList)
            CacheUtils.getCachedObject(CacheScaleManager.POST_ID_BUSINESS_UNIT_CACHE_NAME, cache_key);

        if(value == null) { // 缓存没有命中，需要向下层管理器查询
            synchronized (CacheScaleManager.POST_ID_BUSINESS_UNIT_CACHE_NAME) {
                // 在拿到了全局锁的情况下再检查一次缓存，
                // 如果还是不在缓存中，才执行查询操作

                value = (CacheableLongList)
                    CacheUtils.getCachedObject(CacheScaleManager.POST_ID_BUSINESS_UNIT_CACHE_NAME, cache_key);

                if(value == null) { // 缓存没有命中

                    long[] array = myBuPostManager.getAllPostWithBusinessUnit(biz);

                    value = new CacheableLongList(new LongList(array));

                    // 将新找到的结果队放入缓冲区
                    CacheUtils.addExistObjectInCache(CacheScaleManager.POST_ID_BUSINESS_UNIT_CACHE_NAME,
                                                     cache_key,
                                                     value);
                }
            }
        }

        return value.getValue().toArray();
    }
}
