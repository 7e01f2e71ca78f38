/*
 * Wraps another OperationManager and caches Operation objects by ID, plus a static label map
 * shared by every instance. Every public method is synchronized on this instance. A label lookup
 * resolves to an ID through the map, asking the wrapped manager on a miss, then goes through the
 * by-ID lookup. Create fills both the map and the cache. Delete clears both after the wrapped
 * delete. Update reaches only the wrapped manager.
 */
package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.Operation;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;

import java.util.Hashtable;
import java.util.Map;

/**
 * Caches operations by ID in "OperationCache". Label lookups use the static ourLabel2IdMap keyed by
 * business ID and label, for example business 5 and label "A" give "5,A".
 */
public class CachedOperationManager implements OperationManager {
    private OperationManager myOperationManager;
    public  static Map ourLabel2IdMap = new Hashtable();

    public CachedOperationManager(OperationManager optMgr) {
        myOperationManager = optMgr;

    }

    /**
     * Both cache lookups run under this instance's monitor. On a miss, the loaded operation is
     * stored with addExistObjectInCache under its decimal ID.
     */
    public synchronized Operation getOperation(long id) {
        Operation opt = null;
        String cache_key = (new StringBuffer()).append("").append(id).toString();

        opt = (Operation) CacheUtils.getCachedObject(CacheScaleManager.OPERATION_CACHE_NAME, cache_key);
        if (opt == null) {
            opt = (Operation) CacheUtils.getCachedObject(CacheScaleManager.OPERATION_CACHE_NAME, cache_key);
            if (opt == null) {
                Operation temp = myOperationManager.getOperation(id);
                CacheUtils.addExistObjectInCache(CacheScaleManager.OPERATION_CACHE_NAME, cache_key, temp);
                opt = temp;
            }
        }

        return opt;
    }

    private String composeKey(long biz_id, String opt_label) {
        return (new StringBuffer()).append(biz_id).append(",").append(opt_label).toString();
    }

    /**
     * On a full miss this makes two trips to the wrapped manager: one by business and label, whose
     * object is used only for its ID, and one by that ID from getOperation.
     */
    public synchronized Operation getOperation(long biz_id, String opt_label) {
        long id = getOperationId(biz_id, opt_label);
        return getOperation(id);
    }

    /**
     * A miss remembers the ID but does not cache the object fetched here.
     */
    private long getOperationId(long biz_id, String opt_label) {
        Long ID = (Long) ourLabel2IdMap.get(composeKey(biz_id, opt_label));

        if (ID == null) {
            Operation opt = myOperationManager.getOperation(biz_id, opt_label);
            long id = opt.getID();
            ourLabel2IdMap.put(composeKey(biz_id, opt_label), new Long(id));
            return id;
        } else {
            return ID.longValue();
        }
    }

    public synchronized Operation createOperation(long biz_id, String label, String name) {
        Operation opt = myOperationManager.createOperation(biz_id, label, name);
        String cache_key = (new StringBuffer()).append("").append(opt.getID()).toString();
        ourLabel2IdMap.put(composeKey(biz_id, label), new Long(opt.getID()));
        CacheUtils.addNewObjectInCache(CacheScaleManager.OPERATION_CACHE_NAME, cache_key, opt);
        return opt;
    }

    /**
     * The map key is rebuilt from the operation's current business ID and label, then the ID entry
     * is evicted.
     */
    public synchronized void deleteOperation(Operation operation) {
        myOperationManager.deleteOperation(operation);

        String cache_key = (new StringBuffer()).append("").append(operation.getID()).toString();
        ourLabel2IdMap.remove(composeKey(operation.getBusiness().getID(), operation.getLabel()));

        CacheUtils.removeCachedObject(CacheScaleManager.OPERATION_CACHE_NAME, cache_key);

    }

    public synchronized void updateOperation(Operation operation) {
        // 直接交给下层管理器更新，不更新缓冲
        myOperationManager.updateOperation(operation);
    }
}
