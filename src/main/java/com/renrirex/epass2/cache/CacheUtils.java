/*
 * Keeps named caches behind static helpers that look them up in CacheFactory and, when missing,
 * create them from the default CacheScaleManager configuration. Creation is serialized on one
 * shared lock and labelled with a description taken from a name-to-description table. Add,
 * replace, remove, clear and drop operations then report the cache name to CacheChangedTrigger
 * through cacheModified. addExistObjectInCache and getCachedObject skip that report. Reads and the
 * emptiness check need no particular call order: a write or read creates the cache on demand,
 * while remove, clear and isCacheEmpty treat a missing cache as nothing to do.
 */
package com.renrirex.epass2.cache;

import com.renrirex.epass2.cluster.cache.CacheChangedTrigger;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Every member is static, and the only state is the description table built once at class load
 * plus the lock objects, so callers never need an instance.
 */
public final class CacheUtils {

    /**
     * 日志记录器
     */
    private static Logger ourLogger = Logger.getLogger(CacheUtils.class);

    // 用于锁定&保护用户相关权限管理器ID包
    public static final Object USER_PERMS_MGR_ID_PACKAGE_CACHE_LOCK = new Object();

    /**
     * The private description strings are used only as values in ourCacheDescMap, where they
     * become the label passed to createCache; the later public ones are placed in the same table
     * but are also readable from outside the class.
     */
    private static final String USER_CACHE_DESC = "用户缓存";
    private static final String USER_ID_CACHE_DESC = "用户ID缓存";
    private static final String GROUP_CACHE_DESC = "群组缓存";
    private static final String GROUP_ID_CACHE_DESC = "群组ID缓存";

    private static final String ORG_CACHE_DESC = "组织机构缓存";
    private static final String ORG_ID_CACHE_DESC = "组织机构ID缓存";

    private static final String INNER_GROUP_CACHE_DESC = "组织机构内部组缓存";
    private static final String INNER_GROUP_ID_CACHE_DESC = "组织机构内部组ID缓存";

    private static final String AS_CACHE_DESC = "应用系统缓存";
    private static final String AS_ID_CACHE_DESC = "应用系统ID缓存";

    private static final String RES_CACHE_DESC = "资源缓存";
    private static final String RES_ID_CACHE_DESC = "资源ID缓存";

    private static final String ELEM_CACHE_DESC = "元素缓存";
    private static final String ELEM_ID_CACHE_DESC = "元素ID缓存";

    private static final String MODULE_CACHE_DESC = "资源组合缓存";
    private static final String MODULE_ID_CACHE_DESC = "资源组合ID缓存";

    private static final String TMPL_TREE_CACHE_DESC = "模板树缓存";
    private static final String TMPL_TREE_ID_CACHE_DESC = "模板树ID缓存";
    private static final String TTNODE_CACHE_DESC = "模板树结点缓存";

    private static final String TYPE_MGR_CACHE_DESC = "类型缓存";
    private static final String TYPE_MGR_ID_CACHE_DESC = "类型ID缓存";
    private static final String TYPE_CACHE_DESC = "类型成员缓存";

    private static final String EXTEND_MODULE_CACHE_DESC = "扩展模块缓存";
    private static final String EXTEND_MODULE_ID_CACHE_DESC = "扩展模块ID缓存";
    private static final String EXTEND_ATTRIBUTE_CACHE_DESC = "扩展属性缓存";

    private static final String AO_TYPE_CACHE_DESC = "授权对象类型缓存";
    private static final String AO_BEHAVIOR_CACHE_DESC = "授权行为缓存";

    private static final String DEPUTY_PERMS_CACHE_DESC = "代理权限数据缓存";

    private static final String USER_PERMS_CACHE_DESC = "用户权限数据缓存";
    private static final String GROUP_PERMS_CACHE_DESC = "群组权限数据缓存";
    private static final String ORG_PERMS_CACHE_DESC = "组织机构权限数据缓存";

    private static final String PERMS_MANAGER_CACHE_DESC = "授权对象的权限缓存";
    private static final String PERMS_MANAGER_ID_CACHE_DESC = "授权对象权限ID缓存";

    private static final String DEPUTY_PERMS_MGR_CACHE_DESC = "代理权限缓存";

    private static final String AO_BEHAVIOR_PARAM_CACHE_DESC = "授权对象行为参数缓存";
    private static final String AO_BEHAVIOR_PARAM_ID_CACHE_DESC = "授权对象行为参数ID缓存";

    private static final String IP_ACCESS_CONTROL_MGR_CACHE_DESC = "IP访问控制缓存";
    private static final String AO_ROLE_MGR_CACHE_DESC = "授权对象角色管理缓存";

    private static final String USER_PERMS_MANAGER_ID_PACKAGE_CACHE_DESC =
        "用户相关权限管理对象ID缓存";

    private static final String SYNCHRONIZATION_RECORD_CACHE_DESC = "同步记录缓存";

    public static final String BUSINESS_CACHE_DESC = "业务缓存";
    public static final String POST_CACHE_DESC = "岗位缓存";
    public static final String OPERATION_CACHE_DESC = "操作缓存";
    public static final String BUSINESS_UNIT_CACHE_DESC = "业务单元缓存";
    public static final String BUSINESS_UNIT_POST_CACHE_DESC = "业务单元岗位缓存";
    public static final String OPERATOR_CACHE_DESC = "操作者缓存";
    public static final String POST_LEVEL_CACHE_DESC = "岗位级别缓存";
    public static final String UNIT_LEVEL_CACHE_DESC = "机构级别缓存";
    public static final String UNIT_TYPE_CACHE_DESC = "机构类型缓存";
    public static final String SUB_UNIT_TYPE_CACHE_DESC = "次机构类型缓存";
    public static final String UNIT_LEVEL_SUB_UNIT_TYPE_CACHE_DESC = "机构级别此类型缓存";
    public static final String BUSINESS_UNIT_ID_POST_CACHE_DESC = "岗位所属业务单元ID缓存";
    public static final String POST_ID_BUSINESS_UNIT_CACHE_DESC = "业务单元包含岗位ID缓存";
    public static final String UNIT_LEVEL_ID_BUSINESS_UNIT_CACHE_DESC = "业务单元机构级别ID缓存";
    public static final String UNIT_TYPE_ID_BUSINESS_UNIT_CACHE_DESC = "业务单元机构类型ID缓存";
    public static final String SUB_UNIT_TYPE_ID_BUSINESS_UNIT_CACHE_DESC = "业务单元机构次类型ID缓存";
    public static final String BUSINESS_UNIT_POST_ID_OPERATOR_CACHE_DESC = "操作者业务单元岗位ID缓存";
    public static final String BEHAVIOR_ID_CACHE_DESC = "授权对象授予行为ID缓存";
    public static final String USERCLASS_CACHE_DESC = "业务授权用户集合缓存";
    public static final String CONDITION_CACHE_DESC = "限制条件缓存";
    public static final String CONDITION_BUSINESS_RESTRICTION_CACHE_DESC = "业务范畴限制条件缓存";
    public static final String BUSINESS_RESTRICTION_CACHE_DESC = "业务范畴缓存";
    public static final String OPERATOR_ID_BUSINESS_RESTRICTION_CACHE_DESC = "业务范畴操作者ID缓存";
    public static final String OBJECT_ID_CACHE_DESC = "对象ID缓存";
    public static final String USER_IDENTITY_CARD_CACHE_DESC = "用户身份证号缓存";
    public static final String SQLFIELD_CACHE_DESC = "SQL标识配置缓存";
    public static final String USERCLASS_OBJECT_CACHE_DESC = "用户集合对象缓存";

    /**
     * 用于锁定&保护缓存创建过程的锁对象
     */
    private static final Object CREATE_CACHE_LOCK = new Object();

    public static final String ID_CACHE_KEY_BUSINESS = "AllBusinessIdsKey";
    public static final String ID_CACHE_KEY_DYNAMIC_LINK_USERSET = "AllDynamicLinkUserSetIdsKey";

    /**
     * 用于解释缓存中存储内容的Map
     */
    private static Map ourCacheDescMap = new HashMap();

    static {
        // Keys are CacheScaleManager name constants and values are the labels above; because this
        // is a HashMap, two constants with the same value would leave only the later label, and
        // names absent from the table get no entry and fall back to the cache name itself.
        ourCacheDescMap.put(CacheScaleManager.USER_CACHE_NAME, USER_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.USER_ID_CACHE_NAME, USER_ID_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.GROUP_CACHE_NAME, GROUP_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.GROUP_ID_CACHE_NAME, GROUP_ID_CACHE_DESC);

        ourCacheDescMap.put(CacheScaleManager.ORG_CACHE_NAME, ORG_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.ORG_ID_CACHE_NAME, ORG_ID_CACHE_DESC);

        ourCacheDescMap.put(CacheScaleManager.INNER_GROUP_CACHE_NAME, INNER_GROUP_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.INNER_GROUP_ID_CACHE_NAME, INNER_GROUP_ID_CACHE_DESC);

        ourCacheDescMap.put(CacheScaleManager.AS_CACHE_NAME, AS_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.AS_ID_CACHE_NAME, AS_ID_CACHE_DESC);

        ourCacheDescMap.put(CacheScaleManager.RES_CACHE_NAME, RES_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.RES_ID_CACHE_NAME, RES_ID_CACHE_DESC);

        ourCacheDescMap.put(CacheScaleManager.ELEM_CACHE_NAME, ELEM_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.ELEM_ID_CACHE_NAME, ELEM_ID_CACHE_DESC);

        ourCacheDescMap.put(CacheScaleManager.MODULE_CACHE_NAME, MODULE_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.MODULE_ID_CACHE_NAME, MODULE_ID_CACHE_DESC);

        ourCacheDescMap.put(CacheScaleManager.TMPL_TREE_CACHE_NAME, TMPL_TREE_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.TMPL_TREE_ID_CACHE_NAME, TMPL_TREE_ID_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.TTNODE_CACHE_NAME, TTNODE_CACHE_DESC);

        ourCacheDescMap.put(CacheScaleManager.TYPE_MGR_CACHE_NAME, TYPE_MGR_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.TYPE_MGR_ID_CACHE_NAME, TYPE_MGR_ID_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.TYPE_CACHE_NAME, TYPE_CACHE_DESC);

        ourCacheDescMap.put(CacheScaleManager.EXTEND_MODULE_CACHE_NAME, EXTEND_MODULE_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.EXTEND_MODULE_ID_CACHE_NAME, EXTEND_MODULE_ID_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.EXTEND_ATTRIBUTE_CACHE_NAME, EXTEND_ATTRIBUTE_CACHE_DESC);

        ourCacheDescMap.put(CacheScaleManager.AO_TYPE_CACHE_NAME, AO_TYPE_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.AO_BEHAVIOR_CACHE_NAME, AO_BEHAVIOR_CACHE_DESC);

        ourCacheDescMap.put(CacheScaleManager.DEPUTY_PERMS_CACHE_NAME, DEPUTY_PERMS_CACHE_DESC);

        ourCacheDescMap.put(CacheScaleManager.USER_PERMS_CACHE_NAME, USER_PERMS_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.GROUP_PERMS_CACHE_NAME, GROUP_PERMS_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.ORG_PERMS_CACHE_NAME, ORG_PERMS_CACHE_DESC);

        ourCacheDescMap.put(CacheScaleManager.PERMS_MANAGER_CACHE_NAME, PERMS_MANAGER_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.PERMS_MANAGER_ID_CACHE_NAME, PERMS_MANAGER_ID_CACHE_DESC);

        ourCacheDescMap.put(CacheScaleManager.DEPUTY_PERMS_MGR_CACHE_NAME,
            DEPUTY_PERMS_MGR_CACHE_DESC);

        ourCacheDescMap.put(CacheScaleManager.AO_BEHAVIOR_PARAM_CACHE_NAME,
            AO_BEHAVIOR_PARAM_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.AO_BEHAVIOR_PARAM_ID_CACHE_NAME,
            AO_BEHAVIOR_PARAM_ID_CACHE_DESC);

        ourCacheDescMap.put(CacheScaleManager.IP_ACCESS_CONTROL_MGR_CACHE_NAME,
            IP_ACCESS_CONTROL_MGR_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.AO_ROLE_MGR_CACHE_NAME, AO_ROLE_MGR_CACHE_DESC);

        ourCacheDescMap.put(CacheScaleManager.USER_PERMS_MANAGER_ID_PACKAGE_CACHE_NAME,
            USER_PERMS_MANAGER_ID_PACKAGE_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.SYNCHRONIZATION_RECORD_CACHE_NAME,
            SYNCHRONIZATION_RECORD_CACHE_DESC);

        ourCacheDescMap.put(CacheScaleManager.BUSINESS_CACHE_NAME, BUSINESS_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.POST_CACHE_NAME, POST_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.OPERATION_CACHE_NAME, OPERATION_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.BUSINESS_UNIT_CACHE_NAME, BUSINESS_UNIT_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.BUSINESS_UNIT_POST_CACHE_NAME,
            BUSINESS_UNIT_POST_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.OPERATOR_CACHE_NAME, OPERATOR_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.POST_LEVEL_CACHE_NAME, POST_LEVEL_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, UNIT_LEVEL_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.UNIT_TYPE_CACHE_NAME, UNIT_TYPE_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.SUB_UNIT_TYPE_CACHE_NAME, SUB_UNIT_TYPE_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.UNIT_LEVEL_SUB_UNIT_TYPE_CACHE_NAME,
            UNIT_LEVEL_SUB_UNIT_TYPE_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.BUSINESS_UNIT_ID_POST_CACHE_NAME,
            BUSINESS_UNIT_ID_POST_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.POST_ID_BUSINESS_UNIT_CACHE_NAME, POST_ID_BUSINESS_UNIT_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.UNIT_LEVEL_ID_BUSINESS_UNIT_CACHE_NAME,
            UNIT_LEVEL_ID_BUSINESS_UNIT_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.UNIT_TYPE_ID_BUSINESS_UNIT_CACHE_NAME,
            UNIT_TYPE_ID_BUSINESS_UNIT_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.SUB_UNIT_TYPE_ID_BUSINESS_UNIT_CACHE_NAME,
            SUB_UNIT_TYPE_ID_BUSINESS_UNIT_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.BUSINESS_UNIT_POST_ID_OPERATOR_CACHE_NAME,
            BUSINESS_UNIT_POST_ID_OPERATOR_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.BEHAVIOR_ID_CACHE_NAME, BEHAVIOR_ID_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.USERCLASS_CACHE_NAME, USERCLASS_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.CONDITION_CACHE_NAME, CONDITION_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.CONDITION_BUSINESS_RESTRICTION_CACHE_NAME,
            CONDITION_BUSINESS_RESTRICTION_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.BUSINESS_RESTRICTION_CACHE_NAME,
            BUSINESS_RESTRICTION_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.OPERATOR_ID_BUSINESS_RESTRICTION_CACHE_NAME,
            OPERATOR_ID_BUSINESS_RESTRICTION_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.OBJECT_ID_CACHE_NAME,
            OBJECT_ID_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.USER_IDENTITY_CARD_CACHE_NAME,
            USER_IDENTITY_CARD_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.SQLFIELD_CACHE_NAME,
            SQLFIELD_CACHE_DESC);
        ourCacheDescMap.put(CacheScaleManager.USERCLASS_OBJECT_CACHE_NAME, USERCLASS_OBJECT_CACHE_DESC);
    }

    /**
     * Stores the value and then registers the cache name with CacheChangedTrigger; the body
     * matches replaceObjectInCache, so both names lead to the same put-then-report sequence.
     */
    public static void addNewObjectInCache(String cache_name, Object key,
                                           Object value) {
        addExistObjectInCache(cache_name, key, value);
        cacheModified(cache_name);
    }

    /**
     * Stores the value without reporting a change, creating the cache first if CacheFactory has
     * none under this name; the put treats the cache as a java.util.Map, so an ICache
     * implementation that is not a Map fails here with ClassCastException.
     */
    public static void addExistObjectInCache(String cache_name, Object key,
                                             Object value) {
        // The isDebugEnabled check keeps the StringBuffer message, including the value's toString,
        // from being built when debug logging is off.
        if (ourLogger.isDebugEnabled()) {
            ourLogger.debug(new StringBuffer().append("Put Object[").append(value)
                                .append("] in cache [").append(cache_name)
                                .append("] with key [").append(key).append("]!")
                                .toString());
        }

        // First lookup runs without the lock so that the common case, an existing cache, never
        // contends on CREATE_CACHE_LOCK.
        ICache cache = CacheFactory.getCache(cache_name);

        if (cache == null) {
            // The second lookup inside the lock is what keeps creation to one per name: if two
            // threads both saw null above, the first creates the cache and the second now finds it
            // instead of creating a second one.
            synchronized (CREATE_CACHE_LOCK) {
                cache = CacheFactory.getCache(cache_name);

                if (cache == null) {
                    String cache_desc = (String) ourCacheDescMap.get(cache_name);

                    // A name with no table entry, or an empty label, is labelled with the name
                    // itself; for example a cache named "abc" that is not in the table is created
                    // with description "abc".
                    if ((cache_desc == null) || "".equals(cache_desc)) {
                        cache_desc = cache_name;
                    }

                    // A fresh default configuration is loaded on each creation, and the created
                    // cache is used directly for the put below rather than being looked up again.
                    cache = CacheScaleManager.loadWithDefaultConfig()
                                             .createCache(cache_name,
                            cache_desc);
                }
            }
        }

        ((Map) cache).put(key, value);
    }

    /**
     * Same effect as addNewObjectInCache: the value overwrites any entry under the key through the
     * Map put, and the cache name is then reported as modified.
     */
    public static void replaceObjectInCache(String cache_name, Object key,
                                            Object value) {
        addExistObjectInCache(cache_name, key, value);
        cacheModified(cache_name);
    }

    /**
     * Returns the entry for the key, creating an empty cache with the same double-checked locking
     * when none exists, so a read on a new name leaves a registered empty cache behind; no change
     * is reported because nothing was stored.
     */
    public static Object getCachedObject(String cache_name, Object key) {
        ICache cache = CacheFactory.getCache(cache_name);

        if (cache == null) {
            synchronized (CREATE_CACHE_LOCK) {
                cache = CacheFactory.getCache(cache_name);

                // Only the thread that still sees null after taking the lock creates the cache,
                // mirroring the write path so reads and writes never create two caches under one
                // name.
                if (cache == null) {
                    String cache_desc = (String) ourCacheDescMap.get(cache_name);

                    // Same fallback as the write path: a name missing from the table, or with an
                    // empty label, is described by its own name.
                    if ((cache_desc == null) || "".equals(cache_desc)) {
                        cache_desc = cache_name;
                    }

                    cache = CacheScaleManager.loadWithDefaultConfig()
                                             .createCache(cache_name,
                            cache_desc);
                }
            }
        }

        // Lookup here goes through DumpableCache.get rather than Map.get, so any cache read
        // through this method must be a DumpableCache or the cast throws ClassCastException.
        return ((DumpableCache) cache).get(key);
    }

    /**
     * Unlike the write and read paths this never creates a cache: a missing cache is logged and
     * the method returns without reporting a change.
     */
    public static void removeCachedObject(String cache_name, Object key) {
        ICache cache = CacheFactory.getCache(cache_name);

        if (cache == null) {
            // This message is logged without an isDebugEnabled guard, so the StringBuffer is built
            // on every miss even when debug output is disabled.
            ourLogger.debug(new StringBuffer().append("can not get cache by name:")
                                .append(cache_name).toString());

            return;
        }

        ((Map) cache).remove(key);

        // Guarded like the write-path log so the key's toString is only evaluated when debug
        // logging is on.
        if (ourLogger.isDebugEnabled()) {
            ourLogger.debug(new StringBuffer().append("remove key[").append(key)
                                .append("] from cache[").append(cache_name)
                                .append("]").toString());
        }

        // Reported after every removal on an existing cache, even when the key was not present,
        // because Map.remove's result is not checked.
        cacheModified(cache_name);
    }

    /**
     * Empties an existing cache through Map.clear and reports it; a name with no cache returns at
     * once with no report and without creating one.
     */
    public static void clearCache(String cache_name) {
        ICache cache = CacheFactory.getCache(cache_name);

        if (cache == null) {
            return;
        }

        ((Map) cache).clear();

        // Reported only after a real clear, so an absent cache never produces a change notice from
        // this method.
        cacheModified(cache_name);
    }

    /**
     * Drops the cache from CacheFactory and reports the name unconditionally, so a notice is
     * raised even when no cache existed under that name; a later write or read recreates it from
     * the default configuration.
     */
    public static void removeCache(String cache_name) {
        CacheFactory.removeCache(cache_name);

        cacheModified(cache_name);
    }

    /**
     * Single path from this class to CacheChangedTrigger; every public method that changes a cache
     * calls it except addExistObjectInCache, and getCachedObject never does.
     */
    private static void cacheModified(String cache_name) {
        // 缓存改变后激活触发器
        CacheChangedTrigger.getInstance().addCacheName(cache_name);
    }

    /**
     * A name with no cache counts as empty and, unlike getCachedObject, is not created by the
     * check; otherwise the answer comes from getCachedObjectCount, so a cache holding one entry
     * returns false and a cleared cache returns true.
     */
    public static boolean isCacheEmpty(String cache_name) {
        ICache cache = CacheFactory.getCache(cache_name);

        if (cache == null) {
            return true;
        }

        return (cache.getCachedObjectCount() == 0);
    }

}
