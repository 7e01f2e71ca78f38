/*
 * Wraps another ConditionManager and caches Condition objects by ID, plus a static label-to-ID map
 * that every instance shares. All cache and label-map work goes through static helpers that hold
 * one static lock. They log and swallow any exception, so a failed cache read behaves like a miss.
 * Reads by ID or label check the cache, then load from the wrapped manager and store the result.
 * Creates add the result as a new entry. Removal evicts the condition and, recursively, all its
 * ancestors before the wrapped manager removes it. List queries get IDs from the wrapped manager
 * uncached and resolve each one through getCondition.
 */
package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.biz.Condition;
import com.renrirex.epass2.biz.ConditionManager;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.util.LongList;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class CachedConditionManager implements ConditionManager {
    private static final Logger ourLogger = Logger.getLogger(CachedConditionManager.class);
    private ConditionManager myManager;

    /**
     * Static Hashtable from condition label to Long ID, shared by all instances. The three static
     * cache helpers write to it, and removeCachedObject deletes from it. A label lookup can only
     * hit the cache once its label has passed through one of those helpers.
     */
    public  static Map  ourLabel2IdMap = new Hashtable();

    public  static LongList ourAllLeafConditionsID = null;

    // 缓冲区更新辅助全局锁
    // 在操作缓冲内容之前，必须首先获得这把锁
    private static final Object LOCK = new Object();

    public CachedConditionManager(ConditionManager manager) {
        myManager = manager;
    }

    /**
     * Each of the three create overloads delegates, then registers the result in the cache and
     * label map with addNewInCache.
     */
    public Condition createCondition(String label, String name, Object value, SearchComparator comparator, ITypeManager typeManager) {
        Condition ret = myManager.createCondition(label, name, value, comparator, typeManager);
        addNewInCache(ret);
        return ret;
    }

    public Condition createCondition(Condition condition1, Condition condition2, int andOrNot) {
        Condition ret = myManager.createCondition(condition1, condition2, andOrNot);
        addNewInCache(ret);
        return ret;
    }

    public Condition createCondition(String label,  String name,  Condition condition1, Condition condition2, int andOr) {
        Condition ret = myManager.createCondition(label, name, condition1, condition2, andOr);
        addNewInCache(ret);
        return ret;
    }

    /**
     * If the wrapped manager returns null, putExistsInCache throws NullPointerException on
     * inst.getID(), catches and logs it, and this method returns null.
     */
    public Condition getCondition(long id) {
        Condition ret = getCachedObject(id);
        if (ret == null) {
            ret = myManager.getCondition(id);
            putExistsInCache(ret);
        }
        return ret;
    }

    /**
     * The label is first turned into an ID through ourLabel2IdMap. An unknown label, or an ID
     * whose object has been evicted, falls through to the wrapped manager's label lookup.
     */
    public Condition getCondition(String conditionLabel) {
        Condition ret = getCachedObject(conditionLabel);
        if (ret == null) {
            ret = myManager.getCondition(conditionLabel);
            putExistsInCache(ret);
        }
        return ret;
    }

    /**
     * The cache is evicted before the wrapped manager removes the condition, because the eviction
     * walks condition.getParentConditions(). A null condition skips eviction but is still passed
     * down.
     */
    public void removeCondition(Condition condition) {
        if (condition != null) {
            removeCachedObject(condition);
        }
        myManager.removeCondition(condition);
    }

    /**
     * Resolves each ID from the wrapped manager through getCondition, in the order given, so
     * cached objects are reused and missing ones are loaded. An empty ID array gives an empty
     * list.
     */
    public List getAllConditions() {
        long[] ids = getAllConditionsID();
        List objects = new ArrayList();
        for (int i = 0; i < ids.length; i++) {
            objects.add(getCondition(ids[i]));
        }
        return objects;
    }

    /**
     * Not cached: every call reaches the wrapped manager.
     */
    public long[] getAllConditionsID() {
        return myManager.getAllConditionsID();
    }

    // 返回所有没有子的节点。
    public List getAllLeafConditions() {
        long[] ids = getAllLeafConditionsID();
        List objects = new ArrayList();
        for (int i = 0; i < ids.length; i++) {
            objects.add(getCondition(ids[i]));
        }
        return objects;
    }

    // 返回所有没有子的节点。
    public long[] getAllLeafConditionsID() {
        return myManager.getAllLeafConditionsID();
    }

    /**
     * 得到这个条件节点的所有上级条件
     *
     * @param obj 这个条件节点
     * @return 这个条件节点的所有的上级条件
     */
    public List getParentConditions(Condition obj) {
        // Same per-ID resolution, applied to the wrapped manager's parent IDs for obj.
        long[] ids = getParentConditionsID(obj);
        List objects = new ArrayList();
        for (int i = 0; i < ids.length; i++) {
            objects.add(getCondition(ids[i]));
        }
        return objects;
    }

    /**
     * 得到这个条件节点的所有上级条件ID
     *
     * @param condition 这个条件节点
     * @return 这个条件节点的所有的上级条件ID
     */
    public long[] getParentConditionsID(Condition condition) {
        return myManager.getParentConditionsID(condition);
    }

    /**
     * 判断这个条件节点是否为叶条件节点
     */
    public boolean isLeafCondition(Condition condition) {
        return myManager.isLeafCondition(condition);
    }

    /**
     * 判断这个条件节点是否为根条件节点
     * 根条件节点的特征是没有父条件节点
     */
    public boolean isRootCondition(Condition condition) {
        return myManager.isRootCondition(condition);
    }


    // 以下的方法是对缓存的操作

    public static void addNewInCache(Condition inst) {
        try {
            String cache_key = (new StringBuffer()).append("").append(inst.getID()).toString();
            synchronized (LOCK) {

                CacheUtils.addNewObjectInCache(CacheScaleManager.CONDITION_CACHE_NAME, cache_key, inst);

                ourLabel2IdMap.put(inst.getLabel(), new Long(inst.getID()));

            }
        } catch (Exception e) {
            (ourLogger).error(e.getMessage(), e);
        }
    }

    /**
     * Same as addNewInCache, but uses addExistObjectInCache. The getCondition methods use it for
     * objects loaded from the wrapped manager.
     */
    public static void putExistsInCache(Condition inst) {
        try {
            String cache_key = (new StringBuffer()).append("").append(inst.getID()).toString();
            synchronized (LOCK) {
                CacheUtils.addExistObjectInCache(CacheScaleManager.CONDITION_CACHE_NAME, cache_key, inst);

                ourLabel2IdMap.put(inst.getLabel(), new Long(inst.getID()));

            }
        } catch (Exception e) {
            (ourLogger).error(e.getMessage(), e);
        }
    }

    /**
     * Same pattern with replaceObjectInCache, for a condition whose cached copy already exists
     * under this ID.
     */
    public static void replaceInCache(Condition inst) {
        try {
            String cache_key = (new StringBuffer()).append("").append(inst.getID()).toString();
            synchronized (LOCK) {
                CacheUtils.replaceObjectInCache(CacheScaleManager.CONDITION_CACHE_NAME, cache_key, inst);
                ourLabel2IdMap.put(inst.getLabel(), new Long(inst.getID()));

            }
        } catch (Exception e) {
            (ourLogger).error(e.getMessage(), e);
        }
    }


    /**
     * Returns null both on a miss and when the cache read throws, so callers treat an error like a
     * miss and load from the wrapped manager.
     */
    private Condition getCachedObject(long id) {
        try {
            String cache_key = (new StringBuffer()).append("").append(id).toString();
            synchronized (LOCK) {
                return (Condition) CacheUtils.getCachedObject(CacheScaleManager.CONDITION_CACHE_NAME, cache_key);
            }
        } catch (Exception e) {
            (ourLogger).error(e.getMessage(), e);
        }
        return null;
    }

    /**
     * Reads the label map outside LOCK; that is allowed because Hashtable synchronizes each call
     * itself.
     */
    private Condition getCachedObject(String label) {
        try {
            Long ID = (Long) ourLabel2IdMap.get(label);

            if (ID == null) {
                return null;
            }
            return getCachedObject(ID.longValue());
        } catch (Exception e) {
            (ourLogger).error(e.getMessage(), e);
        }
        return null;
    }

    private void removeCachedObject(Condition condition) {

        try {
            // Ancestors are evicted first, recursively, one level per call. A parent whose
            // recursive call throws is caught in that call's own try, so this loop moves on to the
            // next parent. An exception from this condition's own getParentConditions skips its
            // eviction entirely.
            List conditions = condition.getParentConditions();
            int n = conditions.size();

            for (int i = 0; i < n; ++i) {
                removeCachedObject((Condition) conditions.get(i));
            }
            String cache_key = (new StringBuffer()).append("").append(condition.getID()).toString();
            synchronized (LOCK) {
                CacheUtils.removeCachedObject(CacheScaleManager.CONDITION_CACHE_NAME, cache_key);

                // 需要清除缓冲中的条件ID
                CacheUtils.clearCache(CacheScaleManager.CONDITION_BUSINESS_RESTRICTION_CACHE_NAME);

                ourLabel2IdMap.remove(condition.getLabel());

            }
        } catch (Exception e) {
            (ourLogger).error(e.getMessage(), e);
        }
    }

    /**
     * Only resets this static field; the condition cache and ourLabel2IdMap keep their entries.
     */
    public static void clearCaches() {
        ourAllLeafConditionsID = null;
    }
}
