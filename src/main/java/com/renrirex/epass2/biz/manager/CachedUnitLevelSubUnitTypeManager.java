/*
 * Wraps another UnitLevelSubUnitTypeManager and caches the records linking a unit level to a
 * sub-unit type in the UNIT_LEVEL_SUB_UNIT_TYPE cache region, keyed by their ID as a string.
 * Creation, removal and setting or unsetting a post are synchronized on this instance. They pass
 * through to the wrapped manager first and then add, remove or re-store the record's entry. The
 * lookup by ID is cache-first, while the lookup by unit level, unit type and sub-unit type always
 * asks the wrapped manager and caches the answer. Each list method gets IDs from the wrapped
 * manager and resolves every ID through the cache-first lookup.
 */
package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.SubUnitType;
import com.renrirex.epass2.biz.UnitLevel;
import com.renrirex.epass2.biz.UnitLevelSubUnitType;
import com.renrirex.epass2.biz.UnitLevelSubUnitTypeManager;
import com.renrirex.epass2.biz.UnitType;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;

import java.util.ArrayList;
import java.util.List;

public class CachedUnitLevelSubUnitTypeManager implements
        UnitLevelSubUnitTypeManager {

    private UnitLevelSubUnitTypeManager myManager;

    public CachedUnitLevelSubUnitTypeManager(UnitLevelSubUnitTypeManager manager) {
        myManager = manager;
    }

    public synchronized UnitLevelSubUnitType createUnitLevelSubUnitType(
            UnitLevel unitLevel, SubUnitType subUnitType) {
        // The cache is touched only after the wrapped manager returns, so if creation throws,
        // nothing is cached.
        UnitLevelSubUnitType type = myManager.createUnitLevelSubUnitType(
                unitLevel, subUnitType);
        String cache_key = new StringBuffer().append("").append(type.getID())
                .toString();

        CacheUtils.addNewObjectInCache(CacheScaleManager.UNIT_LEVEL_SUB_UNIT_TYPE_CACHE_NAME, cache_key,
                type);

        return type;
    }

    public synchronized void removeUnitLevelSubUnitType(
            UnitLevelSubUnitType unitLevelSubUnitType) {
        myManager.removeUnitLevelSubUnitType(unitLevelSubUnitType);
        String cache_key = new StringBuffer().append("").append(
                unitLevelSubUnitType.getID()).toString();

        CacheUtils.removeCachedObject(CacheScaleManager.UNIT_LEVEL_SUB_UNIT_TYPE_CACHE_NAME, cache_key);
    }

    public synchronized void setUnitLevelSubUnitTypePost(
            UnitLevelSubUnitType unitLevelSubUnitType, Post post) {
        // Once the wrapped manager has changed the post, the entry for this ID is replaced with
        // the instance passed in; the post plays no part in the key.
        myManager.setUnitLevelSubUnitTypePost(unitLevelSubUnitType, post);
        String cache_key = new StringBuffer().append("").append(
                unitLevelSubUnitType.getID()).toString();

        CacheUtils.replaceObjectInCache(CacheScaleManager.UNIT_LEVEL_SUB_UNIT_TYPE_CACHE_NAME, cache_key,
                unitLevelSubUnitType);
    }

    public synchronized void unSetUnitLevelSubUnitTypePost(
            UnitLevelSubUnitType unitLevelSubUnitType, Post post) {
        // Unsetting follows the same order as setting: the wrapped manager first, then the entry
        // for the ID is replaced with the passed instance.
        myManager.unSetUnitLevelSubUnitTypePost(unitLevelSubUnitType, post);
        String cache_key = new StringBuffer().append("").append(
                unitLevelSubUnitType.getID()).toString();

        CacheUtils.replaceObjectInCache(CacheScaleManager.UNIT_LEVEL_SUB_UNIT_TYPE_CACHE_NAME, cache_key,
                unitLevelSubUnitType);
    }

    /**
     * The key is the ID alone, so ID 12 gives "12"; on a miss the wrapped manager's result is
     * stored under that same key.
     */
    public UnitLevelSubUnitType getUnitLevelSubUnitType(long id) {
        String cache_key = new StringBuffer().append("").append(id).toString();
        UnitLevelSubUnitType type = (UnitLevelSubUnitType) CacheUtils
                .getCachedObject(CacheScaleManager.UNIT_LEVEL_SUB_UNIT_TYPE_CACHE_NAME, cache_key);

        if (type == null) {
            type = myManager.getUnitLevelSubUnitType(id);
            CacheUtils.addExistObjectInCache(CacheScaleManager.UNIT_LEVEL_SUB_UNIT_TYPE_CACHE_NAME,
                    cache_key, type);
        }

        return type;
    }

    public UnitLevelSubUnitType getUnitLevelSubUnitType(UnitLevel unitLevel,
            UnitType unitType, SubUnitType subUnitType) {
        // No entry is keyed by this three-part combination, so the call always reaches the wrapped
        // manager.
        UnitLevelSubUnitType type = myManager.getUnitLevelSubUnitType(
                unitLevel, unitType, subUnitType);
        String cache_key = new StringBuffer().append("").append(type.getID())
                .toString();

        CacheUtils.addExistObjectInCache(CacheScaleManager.UNIT_LEVEL_SUB_UNIT_TYPE_CACHE_NAME, cache_key,
                type);

        return type;
    }

    public List getAllUnitLevelSubUnitType(UnitLevel unitLevel) {
        // IDs come from the wrapped manager on every call, and each record is then resolved by the
        // ID lookup, so only records missing from the cache cost a further call. Three IDs with
        // one cached make three calls in all: one for the ID array and two for records.
        long[] ids = getAllUnitLevelSubUnitTypesID(unitLevel);
        List objects = new ArrayList();

        for (int i = 0; i < ids.length; i++) {
            objects.add(getUnitLevelSubUnitType(ids[i]));
        }
        return objects;
    }

    public long[] getAllUnitLevelSubUnitTypesID(UnitLevel unitLevel) {
        return myManager.getAllUnitLevelSubUnitTypesID(unitLevel);
    }

    /**
     * Same ID-then-resolve pattern as the unit-level overload, with the ID set chosen by unit
     * type; an empty array yields an empty list.
     */
    public List getAllUnitLevelSubUnitType(UnitType unitType) {
        long[] ids = getAllUnitLevelSubUnitTypesID(unitType);
        List objects = new ArrayList();

        for (int i = 0; i < ids.length; i++) {
            objects.add(getUnitLevelSubUnitType(ids[i]));
        }
        return objects;
    }

    public long[] getAllUnitLevelSubUnitTypesID(UnitType unitType) {
        return myManager.getAllUnitLevelSubUnitTypesID(unitType);
    }

    public List getAllUnitLevelSubUnitType(SubUnitType subUnitType) {
        long[] ids = getAllUnitLevelSubUnitTypesID(subUnitType);
        List objects = new ArrayList();

        for (int i = 0; i < ids.length; i++) {
            objects.add(getUnitLevelSubUnitType(ids[i]));
        }
        return objects;
    }

    public long[] getAllUnitLevelSubUnitTypesID(SubUnitType subUnitType) {
        return myManager.getAllUnitLevelSubUnitTypesID(subUnitType);
    }

    public List getAllUnitLevelSubUnitType(UnitLevel unitLevel,
            UnitType unitType) {
        long[] ids = getAllUnitLevelSubUnitTypesID(unitLevel, unitType);
        List objects = new ArrayList();

        for (int i = 0; i < ids.length; i++) {
            objects.add(getUnitLevelSubUnitType(ids[i]));
        }
        return objects;
    }

    public long[] getAllUnitLevelSubUnitTypesID(UnitLevel unitLevel,
            UnitType unitType) {
        return myManager.getAllUnitLevelSubUnitTypesID(unitLevel, unitType);
    }

    public List getAllUnitLevelSubUnitType() {
        // Calls the wrapped manager directly rather than this class's no-argument ID method; both
        // return the wrapped manager's array, so the result is the same.
        long[] ids = myManager.getAllUnitLevelSubUnitTypesID();
        List objects = new ArrayList();

        for (int i = 0; i < ids.length; i++) {
            objects.add(getUnitLevelSubUnitType(ids[i]));
        }
        return objects;
    }

    public long[] getAllUnitLevelSubUnitTypesID() {
        return myManager.getAllUnitLevelSubUnitTypesID();
    }
}
