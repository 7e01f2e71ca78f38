/*
 * Wraps another OperatorManager and caches two read results: Operator objects by ID, and each
 * operator's business-unit-post ID list under the operator's ID. Both reads check the cache
 * without a lock. On a miss they take a per-instance lock, check again, and load from the wrapped
 * manager. Nothing here writes or evicts these caches.
 */
package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.CacheableLongList;
import com.renrirex.epass2.util.LongList;

public class CachedOperatorManager implements OperatorManager {
    private OperatorManager myOperatorManager;

    public CachedOperatorManager(OperatorManager operatorMgr) {
        myOperatorManager = operatorMgr;
    }

    /**
     * Belongs to each instance, so two CachedOperatorManager objects do not exclude each other's
     * loads. Both cached reads share this one lock.
     */
    private Object ourLock4Cache = new Object();


    public Operator getOperator(long operatorID) {
        Operator ret = null;
        String cache_key = (new StringBuffer()).append("").append(operatorID).toString();

// 以下的是一个标准的缓冲处理模式

        ret = (Operator) CacheUtils.getCachedObject(CacheScaleManager.OPERATOR_CACHE_NAME, cache_key);
        if (ret == null) {

            synchronized (ourLock4Cache) { // 这里仅仅需要局部的锁定

                // 这里再检查一次缓存，满足双检查同步策略的需要
                ret = (Operator) CacheUtils.getCachedObject(CacheScaleManager.OPERATOR_CACHE_NAME, cache_key);
                if (ret == null) {
                    // Whatever the wrapped manager returns, null included, is passed to
                    // addExistObjectInCache.
                    Operator temp = myOperatorManager.getOperator(operatorID);
                    CacheUtils.addExistObjectInCache(CacheScaleManager.OPERATOR_CACHE_NAME, cache_key, temp);
                    ret = temp;
                }
            }

        }

        return ret;
    }

    /**
     * 得到这个操作员的所有 BusinessUnitPost 的ID
     *
     * @param operator 操作员
     * @return BusinessUnitPost 的ID数组
     */
    public long[] getBusinessUnitPosts(Operator operator) {
        // The key comes from operator.getID(), so a null operator throws NullPointerException
        // before any cache access.
        String cache_key = (new StringBuffer()).append("").append(operator.getID()).toString();

        CacheableLongList bizUnitPostIds = (CacheableLongList)
                CacheUtils.getCachedObject(CacheScaleManager.BUSINESS_UNIT_POST_ID_OPERATOR_CACHE_NAME, cache_key);

        if (bizUnitPostIds == null) { // 缓存没有命中，需要向下层管理器查询
            synchronized (ourLock4Cache) {
                // 在拿到了锁的情况下再检查一次缓存，
                // 如果还是不在缓存中，才执行查询操作

                bizUnitPostIds = (CacheableLongList)
                        CacheUtils.getCachedObject(CacheScaleManager.BUSINESS_UNIT_POST_ID_OPERATOR_CACHE_NAME, cache_key);

                if (bizUnitPostIds == null) { // 缓存没有命中
                    long[] temp = myOperatorManager.getBusinessUnitPosts(operator);

                    CacheableLongList value = new CacheableLongList(new LongList(temp));
                    // 将新找到的结果队放入缓冲区
                    CacheUtils.addExistObjectInCache(CacheScaleManager.BUSINESS_UNIT_POST_ID_OPERATOR_CACHE_NAME,
                            cache_key,
                            value);

                    // On the loading path, the wrapped manager's array itself is returned. Later
                    // hits return toArray of the cached list instead.
                    return temp;
                }
            }
        }

        return bizUnitPostIds.getValue().toArray();
    }

}
