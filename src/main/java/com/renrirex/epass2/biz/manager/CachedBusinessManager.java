/*
 * Adds caching in front of another BusinessManager, which receives every write and every read that
 * misses. Business objects are cached under their decimal ID string in the business cache. The
 * full ID list is cached under one key in the object ID cache, and label-to-ID pairs are kept in a
 * static map. Each write goes to the delegate first and then updates or drops the cached entries
 * it affects, so later reads reload whatever was dropped.
 */
package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.Business;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.CacheableLongList;
import com.renrirex.epass2.util.LongList;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 对BusinessManager实施了缓冲的实现类。
 *
 */
public class CachedBusinessManager implements BusinessManager {
    /**
     * Used only to log at debug level whether the ID list came from the database or from the
     * cache.
     */
    private static Logger ourLogger = Logger.getLogger(CachedBusinessManager.class);
    
    /**
     * Static, so every instance shares one label-to-ID map. Entries therefore outlive the
     * short-lived wrappers that the caching factory builds on each call.
     */
    public static Map ourLabel2IdMap = new Hashtable();

    
    public CachedBusinessManager(BusinessManager bizManager) {
        super();
        this.myBusinessManager = bizManager;
    }
    
    /**
     * Delegate that does the real loading and persisting.
     */
    private BusinessManager myBusinessManager;

    /**
     * On a miss, loads the IDs from the delegate, stores them wrapped as a CacheableLongList and
     * returns the delegate's array. On a hit, returns the cached list converted back to an array.
     */
    public synchronized long[] getAllBusinessID() {
      CacheableLongList temp = (CacheableLongList)CacheUtils.getCachedObject(CacheScaleManager.OBJECT_ID_CACHE_NAME, "AllBusinessIdsKey");
      if(temp == null) {
        if(ourLogger.isDebugEnabled()) {
        	ourLogger.debug("Load all Business id from database.");
        }
        long[] ids = myBusinessManager.getAllBusinessID();
        CacheUtils.addExistObjectInCache(CacheScaleManager.OBJECT_ID_CACHE_NAME,"AllBusinessIdsKey",new CacheableLongList(new LongList(ids)));
        return ids;
      }
      else {
        if(ourLogger.isDebugEnabled()) {
        	ourLogger.debug("Load all Business id from cache.");
        }
        return temp.getValue().toArray();
      }
    }

    /**
     * @see com.renrirex.epass2.biz.manager.BusinessManager#getBusiness(long)
     */
    public synchronized Business getBusiness(long bizID) {
		// The key is the ID as a decimal string, so 42 gives "42". The create, delete and update
		// methods build the same form so they hit the same entry.
		String key = new StringBuffer().append("").append(bizID).toString();
		Business temp = (Business) CacheUtils.getCachedObject(CacheScaleManager.BUSINESS_CACHE_NAME, key);
		if (temp == null) {
			temp = myBusinessManager.getBusiness(bizID);
			CacheUtils.addExistObjectInCache(CacheScaleManager.BUSINESS_CACHE_NAME, key, temp);
		}
		return temp;
	}
    /**
     * @see com.renrirex.epass2.biz.manager.BusinessManager#getBusiness(String)
     */
    public synchronized Business getBusiness(String label) {
        // Only the label's ID is taken from the label lookup. The Business itself then comes
        // through the ID cache, so both getters share one cached object per ID.
        long id = getBusinessId(label);
        return getBusiness(id);
    }

    /**
     * 根据label取得Business的ID，并缓存label与ID的对应关系。
     */
    private long getBusinessId(String label) {
        // On a miss, asks the delegate for the whole Business by label, keeps only its ID and
        // records the pair for later calls.
        Long ID = (Long)ourLabel2IdMap.get(label);
        if(ID==null) {
            Business temp = myBusinessManager.getBusiness(label);
            long id = temp.getID();
        	ourLabel2IdMap.put(label, new Long(id));
        	return id;
        }
        else {
            return ID.longValue();
        }
    }

    /**
     * @see com.renrirex.epass2.biz.manager.BusinessManager#createBusiness(String, String)
     */
    public synchronized Business createBusiness(String bizLable, String name) {
        // The delegate runs first because the new ID is only known after creation. Removing the ID
        // list forces the next getAllBusinessID to reload it with the new ID.
        Business temp = myBusinessManager.createBusiness(bizLable,name);
		String key = new StringBuffer().append("").append(temp.getID()).toString();
		ourLabel2IdMap.put(bizLable, new Long(temp.getID()));
		CacheUtils.addNewObjectInCache(CacheScaleManager.BUSINESS_CACHE_NAME, key, temp);
        CacheUtils.removeCachedObject(CacheScaleManager.OBJECT_ID_CACHE_NAME, "AllBusinessIdsKey");
		return temp;
    }

    /**
     * @see com.renrirex.epass2.biz.manager.BusinessManager#deleteBusiness(Business)
     */
    public synchronized void deleteBusiness(Business biz) {
        // Removes the label entry by the object's current label, then the business entry, then the
        // ID list.
        myBusinessManager.deleteBusiness(biz);
		String key = new StringBuffer().append("").append(biz.getID()).toString();
		ourLabel2IdMap.remove(biz.getLabel());
		CacheUtils.removeCachedObject(CacheScaleManager.BUSINESS_CACHE_NAME, key);
		CacheUtils.removeCachedObject(CacheScaleManager.OBJECT_ID_CACHE_NAME, "AllBusinessIdsKey");

    }
	/**
	 * Entries are matched by ID value rather than by label because the label may have changed and
	 * the old one is not known here.
	 */
	public synchronized void updateBusiness(Business biz) {
		myBusinessManager.updateBusiness(biz);
		String key = new StringBuffer().append("").append(biz.getID()).toString();
		// The BusinessCache entry is replaced and label map entries for this ID are dropped; the
		// ID list is kept as it is.
		ourLabel2IdMap.values().removeAll(Collections.singleton(new Long(biz.getID())));
		CacheUtils.replaceObjectInCache(CacheScaleManager.BUSINESS_CACHE_NAME, key, biz);
	}


}
