/*
 * Wraps another BusinessRestrictionManager and keeps three cache regions in front of it:
 * restriction objects, their operator ID lists and their conditions. Each region is keyed by the
 * decimal text of the restriction's ID. Reads check the cache first; on a miss they ask the
 * wrapped manager and store its answer. Writes go to the wrapped manager first and only then
 * replace or drop the matching cache entries. Lookups by label go through the static
 * ourLabel2IdMap to get an ID before the object cache is read. Every CacheUtils call runs under
 * the static LOCK, while calls to the wrapped manager run outside it.
 */
package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.biz.AuthorizationUnit;
import com.renrirex.epass2.biz.BusinessRestriction;
import com.renrirex.epass2.biz.BusinessRestrictionManager;
import com.renrirex.epass2.biz.Condition;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassAuthorization;
import com.renrirex.epass2.biz.impl.CachedBusinessRestriction;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.CacheableLongList;
import com.renrirex.epass2.util.LongList;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class CachedBusinessRestrictionManager implements
        BusinessRestrictionManager {
    private final static Logger ourLogger =
            Logger.getLogger(CachedBusinessRestrictionManager.class);
    /**
     * The wrapped manager that holds the real data; every write reaches it before any cache entry
     * changes, so a write that throws leaves the cache as it was.
     */
    private BusinessRestrictionManager myManager;
    /**
     * Maps a label to its Long ID and is static, so all instances share it. Entries are written
     * whenever an object is added, put or replaced, and removed with the object. Hashtable
     * synchronizes its own methods, which is why the plain read in getCachedObject(String) works
     * outside LOCK.
     */
    public static Map ourLabel2IdMap = new Hashtable();
    public static Map ourConditionToRestrictionsMap = new Hashtable();
    /**
     * Handed to every CachedBusinessRestriction built after a lookup miss.
     */
    private BusinessManagerFactory myFactory;
    /**
     * Single monitor for all instances; holding it across both the CacheUtils call and the
     * label-map update keeps an object entry and its label entry changing together.
     */
    private static final Object LOCK = new Object();

    public CachedBusinessRestrictionManager(
            BusinessRestrictionManager manager, BusinessManagerFactory factory) {
        myManager = manager;
        myFactory = factory;
    }

    public void setCondition(BusinessRestriction businessRestriction,
            Condition condition) {
        myManager.setCondition(businessRestriction, condition);
        // Runs after the delegate call, so the cached condition is only replaced once the store
        // has accepted it.
        replaceConditionInCache(businessRestriction, condition);
    }
    
    public List getAllBusinessRestrictions() {
        // IDs always come from the wrapped manager, never from the cache; each object then goes
        // through the cache-aware lookup, so the list follows the ID order and an empty ID array
        // yields an empty list.
        long allBusinessRestrictionIds[] = getAllBusinessRestrictionsID();
        List result = new ArrayList();
        for (int i = 0; i < allBusinessRestrictionIds.length; i++) {
            result.add(getBusinessRestriction(allBusinessRestrictionIds[i]));
        }
        return result;
    }
    
    public long[] getAllBusinessRestrictionsID() {
        return myManager.getAllBusinessRestrictionsID();
    }
    
    public BusinessRestriction getBusinessRestriction(long id) {
        // On a miss, the caller gets the wrapped manager's object, but the cache stores a
        // CachedBusinessRestriction built around it. Later hits for the same ID return that
        // wrapper instead.
        BusinessRestriction businessRestriction =
                getCachedObject(id);
        if (businessRestriction == null) {
            businessRestriction = myManager.getBusinessRestriction(id);
            putInCache(new CachedBusinessRestriction(businessRestriction,
                    myFactory));
        }
        return businessRestriction;
    }
    
    public BusinessRestriction getBusinessRestriction(String label) {
        // A miss happens here when the label is not in ourLabel2IdMap, or when the label is mapped
        // but the object entry for that ID is gone; both fall back to the wrapped manager.
        BusinessRestriction businessRestriction = getCachedObject(label);
        if (businessRestriction == null) {
            businessRestriction = myManager.getBusinessRestriction(label);
            putInCache(new CachedBusinessRestriction(businessRestriction,
                    myFactory));
        }
        return businessRestriction;
    }
    
    public long[] getAllOperatorIds(BusinessRestriction businessRestriction) {
        // Operator IDs are cached per restriction ID as a CacheableLongList and returned as a long
        // array; a miss loads the full array from the wrapped manager and caches it.
        long result[] = getCachedOperatorIds(businessRestriction);
        if (result == null) {
            result = myManager.getAllOperatorIds(businessRestriction);
            putOperatorsInCache(businessRestriction, result);
        }
        return result;
    }
    
    public void addOperator(BusinessRestriction businessRestriction,
            Operator operator) {
        myManager.addOperator(businessRestriction, operator);
        // The cached list is dropped rather than edited, so the next getAllOperatorIds reloads the
        // complete list from the wrapped manager; the two removeOperator overloads below do the
        // same.
        removeCachedOperators(businessRestriction);
    }
    
    public void removeOperator(BusinessRestriction businessRestriction,
            Operator operator) {
        myManager.removeOperator(businessRestriction, operator);
        removeCachedOperators(businessRestriction);
    }
    
    public void removeOperator(BusinessRestriction businessRestriction,
            long operatorId) {
        myManager.removeOperator(businessRestriction, operatorId);
        removeCachedOperators(businessRestriction);
    }
    
    public void removeBusinessRestriction(
            BusinessRestriction businessRestriction) {
        myManager.removeBusinessRestriction(businessRestriction);
        // After the store removal, the object entry and its label mapping, the condition and the
        // operator list are all cleared. No region then keeps data for the removed ID.
        removeCachedObject(businessRestriction);
        removeCachedCondition(businessRestriction);
        removeCachedOperators(businessRestriction);
    }
    
    public Condition getCondition(BusinessRestriction businessRestriction) {
        // Conditions are cached per restriction ID; on a miss the wrapped manager's condition is
        // stored under that ID for later calls.
        Condition result = getCachedCondition(businessRestriction);
        if (result == null) {
            result = myManager.getCondition(businessRestriction);
            putExistsConditionInCache(businessRestriction, result);
        }
        return result;
    }

    /**
     * Used only by the createBusinessRestriction overloads. It stores the object exactly as the
     * wrapped manager returned it, not wrapped in a CachedBusinessRestriction. Unlike the other
     * helpers, a failure here is not logged.
     */
    private void addNewInCache(BusinessRestriction br) {
        try {
            // Appending the ID to an empty buffer just yields its decimal text; for ID 42 the key
            // is "42", the same key form every region here uses.
            String cache_key = new StringBuffer().append("").
                   append(br.getID()).toString();
            synchronized(LOCK) {
            CacheUtils.addNewObjectInCache(
                     CacheScaleManager.BUSINESS_RESTRICTION_CACHE_NAME, cache_key,
                     br);
            ourLabel2IdMap.put(br.getLabel(), new Long(br.getID()));
            }
        } catch(Exception ex) {
            // a failed cache insert is silently ignored
        }
    }

    /**
     * Called after lookup misses with a freshly built wrapper; also records the wrapper's label so
     * a later lookup by label can find it.
     */
    private void putInCache(BusinessRestriction br) {
        try {
            String cache_key = new StringBuffer().append("").
                   append(br.getID()).toString();
            synchronized(LOCK) {
            CacheUtils.addExistObjectInCache(
                     CacheScaleManager.BUSINESS_RESTRICTION_CACHE_NAME, cache_key,
                    br);
            ourLabel2IdMap.put(br.getLabel(), new Long(br.getID()));
                }
        } catch(Exception ex) {
            ourLogger.info(ex);
        }
    }

    /**
     * Used by setName; re-puts the object under its ID and maps its current label to that ID.
     */
    private void replaceInCache(BusinessRestriction br) {
        try {
            String cache_key = new StringBuffer().append("").
                   append(br.getID()).toString();
            synchronized(LOCK) {
                CacheUtils.replaceObjectInCache(
                         CacheScaleManager.BUSINESS_RESTRICTION_CACHE_NAME, cache_key,
                         br);
                ourLabel2IdMap.put(br.getLabel(), new Long(br.getID()));
            }
        } catch(Exception ex) {
            ourLogger.info(ex);
        }
    }

    /**
     * Public and static so other code can read the object region. It returns null on a miss and
     * also on any exception, including a failed cast, so callers treat every problem as a miss.
     */
    public static BusinessRestriction getCachedObject(long id) {
        try {
            String cache_key = new StringBuffer().append("").append(id).toString();
            synchronized(LOCK) {
                return (BusinessRestriction)
                        CacheUtils.getCachedObject(
                                CacheScaleManager.BUSINESS_RESTRICTION_CACHE_NAME, cache_key
                        );
            }
        } catch(Exception ex) {
            ourLogger.info(ex);
            return null;
        }
    }

    private BusinessRestriction getCachedObject(String label) {
        try {
            // A cast failure or a missing label both end in null, which
            // getBusinessRestriction(String) treats as a miss.
            Long ID = (Long) ourLabel2IdMap.get(label);
            if(ID == null) {
                return null;
            } else {
                return getCachedObject(ID.longValue());
            }
        } catch(Exception ex) {
            ourLogger.info(ex);
            return null;
        }
    }

    private void putOperatorsInCache(BusinessRestriction businessRestriction, long[] list) {
        try {
            String cache_key = new StringBuffer().append("").
                   append(businessRestriction.getID()).toString();
            synchronized(LOCK) {
            // The array is wrapped in a LongList inside a CacheableLongList; getCachedOperatorIds
            // unwraps it in the reverse order.
            CacheUtils.addExistObjectInCache(
                     CacheScaleManager.OPERATOR_ID_BUSINESS_RESTRICTION_CACHE_NAME, cache_key,
                     new CacheableLongList(new LongList(list)));
            }
        } catch(Exception ex) {
            ourLogger.info(ex);
        }
    }
    
    private long[] getCachedOperatorIds(BusinessRestriction businessRestriction) {
        try {
            String cache_key = new StringBuffer().append("").
                   append(businessRestriction.getID()).toString();
            synchronized(LOCK) {
            CacheableLongList cacheableLong =
                    (CacheableLongList)CacheUtils.getCachedObject(
                            CacheScaleManager.OPERATOR_ID_BUSINESS_RESTRICTION_CACHE_NAME, cache_key
            );
            if (cacheableLong == null) {
                return null;
            } else {
                // Turns the cached LongList back into a long array, so callers see the same type
                // as from the wrapped manager.
                return cacheableLong.getValue().toArray();
            }
            }
        } catch(Exception ex) {
            ourLogger.info(ex);
            return null;
        }
    }
    
    private void removeCachedOperators(BusinessRestriction businessRestriction) {
        try {
            String cache_key = new StringBuffer().append("").
                    append(businessRestriction.getID()).toString();
            synchronized(LOCK) {
            CacheUtils.removeCachedObject(
                    CacheScaleManager.OPERATOR_ID_BUSINESS_RESTRICTION_CACHE_NAME, cache_key
            );
            }
        } catch (Exception ex) {
            ourLogger.info(ex);
        }
    }

    private void removeCachedObject(BusinessRestriction br) {
        try {
            String cache_key = new StringBuffer().append("").
                    append(br.getID()).toString();
            synchronized(LOCK) {
                CacheUtils.removeCachedObject(
                        CacheScaleManager.BUSINESS_RESTRICTION_CACHE_NAME, cache_key
                );
                // Removing the label inside the same locked block keeps ourLabel2IdMap from
                // pointing at an ID whose object was just evicted.
                ourLabel2IdMap.remove(br.getLabel());
            }
        } catch(Exception ex) {
            ourLogger.info(ex);
        }
    }

    private Condition getCachedCondition(
            BusinessRestriction businessRestriction) {
        try {
            String cache_key = new StringBuffer().append("").
                    append(businessRestriction.getID()).toString();
            synchronized(LOCK) {
            return (Condition)CacheUtils.getCachedObject(
                            CacheScaleManager.CONDITION_BUSINESS_RESTRICTION_CACHE_NAME, cache_key
                    );
            }
        } catch(Exception ex) {
            ourLogger.info(ex);
            return null;
        }
    }

    private void replaceConditionInCache(BusinessRestriction businessRestriction, Condition condition) {
        try {
            String cache_key = new StringBuffer().append("").
                    append(businessRestriction.getID()).toString();
            synchronized(LOCK) {
            // Replaces rather than drops the entry, so the condition just set is served from the
            // cache without a reload.
            CacheUtils.replaceObjectInCache(
                    CacheScaleManager.CONDITION_BUSINESS_RESTRICTION_CACHE_NAME, cache_key, condition);
            }
        } catch(Exception ex) {
            ourLogger.info(ex);
        }
    }

    private void putExistsConditionInCache(BusinessRestriction businessRestriction, Condition condition) {
        try {
            String cache_key = new StringBuffer().append("").
                    append(businessRestriction.getID()).toString();
            synchronized(LOCK) {
            CacheUtils.addExistObjectInCache(
                    CacheScaleManager.CONDITION_BUSINESS_RESTRICTION_CACHE_NAME, cache_key, condition);
            }
        } catch(Exception ex) {
            ourLogger.info(ex);
        }
    }

    private void removeCachedCondition(
            BusinessRestriction businessRestriction) {
        try {
            String cache_key = new StringBuffer().append("").
                    append(businessRestriction.getID()).toString();
            synchronized(LOCK) {
                CacheUtils.removeCachedObject(
                        CacheScaleManager.CONDITION_BUSINESS_RESTRICTION_CACHE_NAME, cache_key
                );
            }
        } catch (Exception ex) {
            ourLogger.info(ex);
        }
    }

    public BusinessRestriction createBusinessRestriction(String label,
            String description, IPermissionsManager permissionMgr, IAOBehavior aoBehavior,
            UserClass userClass) {
        BusinessRestriction result = myManager.createBusinessRestriction(label,
                description, permissionMgr, aoBehavior, userClass);
        // The new restriction is cached right away, so an immediate lookup by ID or label is a
        // hit.
        addNewInCache(result);
        return result;
    }

    public BusinessRestriction createBusinessRestriction(String label,
            String description, UserClassAuthorization ucAuth) {
        BusinessRestriction br = myManager.createBusinessRestriction(label,
                description, ucAuth);
        addNewInCache(br);
        return br;
    }

    public BusinessRestriction createBusinessRestriction(String label,
            String description, IPermissionsManager permissionMgr, IAOBehavior aoBehavior,
            UserClass userClass, Condition condition) {
        BusinessRestriction result = myManager.createBusinessRestriction(label,
                description, permissionMgr, aoBehavior, userClass, condition);
        addNewInCache(result);
        return result;
    }
    
    public BusinessRestriction createBusinessRestriction(String label,
            String description,
            UserClassAuthorization userClassAuth,
            Condition condition) {
        BusinessRestriction br = myManager.createBusinessRestriction(label,
                description, userClassAuth, condition);
        addNewInCache(br);
        return br;
    }
    
    public List getAllBusinessRestrictionsByUserClassAuthorization(
            UserClassAuthorization userClassAuth) {
        // IDs come from the wrapped manager each time; the objects are resolved through the cache
        // in the same order.
        long allBusinessRestrictionId[] = getAllBusinessRestrictionsIDByUserClassAuthorization(userClassAuth);
        List result = new ArrayList();
        for (int i = 0; i < allBusinessRestrictionId.length; i++) {
            result.add(getBusinessRestriction(allBusinessRestrictionId[i]));
        }
        return result;
    }
    
    public long[] getAllBusinessRestrictionsIDByUserClassAuthorization(
            UserClassAuthorization userClassAuth) {
        return myManager.getAllBusinessRestrictionsIDByUserClassAuthorization(
                userClassAuth);
    }
    
    public List getAllBusinessRestrictionsByCondition(Condition condition) {
        // Same pattern as above: fresh IDs for the condition, then cached objects in ID order.
        long allBusinessRestrictionId[] = getAllBusinessRestrictionsIDByCondition(condition);
        List result = new ArrayList();
        for (int i = 0; i < allBusinessRestrictionId.length; i++) {
            result.add(getBusinessRestriction(allBusinessRestrictionId[i]));
        }
        return result;
    }
    
    public long[] getAllBusinessRestrictionsIDByCondition(Condition condition) {
        return myManager.getAllBusinessRestrictionsIDByCondition(condition);
    }
    
    /**
     * Authorization units and the user-class authorization pass straight through; none of them is
     * cached here, so no region needs clearing.
     */
    public void appendAuthorizationUnit(BusinessRestriction br,
            AuthorizationUnit authUnit) {
        myManager.appendAuthorizationUnit(br, authUnit);
    }

    public void removeAuthorizationUnit(BusinessRestriction br,
            AuthorizationUnit authUnit) {
        myManager.removeAuthorizationUnit(br, authUnit);
    }

    public List getAllExtAuthorizationUnits(BusinessRestriction br) {
        return myManager.getAllExtAuthorizationUnits(br);
    }

    public UserClassAuthorization getUserClassAuthorization(BusinessRestriction br) {
        return myManager.getUserClassAuthorization(br);
    }
    
    public void setName(BusinessRestriction br,
            String name) {
        myManager.setName(br, name);
        // Re-caches br after the rename so the object region and the label map reflect its current
        // state.
        replaceInCache(br);
    }

    
}
