/*
 * Wraps another SubUnitTypeManager and keeps sub-unit types in the SUB_UNIT_TYPE cache region
 * under their ID as a string, so ID 42 sits under key "42". Every change is passed to the wrapped
 * manager first and then mirrored in the cache. The mutating methods are synchronized on this
 * instance; reads are not. Only the read by ID alone consults the cache before the wrapped
 * manager. The other reads always call the wrapped manager and refresh the cache with what it
 * returns.
 */
package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.SubUnitType;
import com.renrirex.epass2.biz.SubUnitTypeManager;
import com.renrirex.epass2.biz.UnitType;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;

import java.util.ArrayList;
import java.util.List;

public class CachedSubUnitTypeManager implements SubUnitTypeManager {

    private SubUnitTypeManager mySubUnitTypeManager;

    public CachedSubUnitTypeManager(SubUnitTypeManager manager) {
        mySubUnitTypeManager = manager;
    }

    public synchronized SubUnitType createSubUnitType(UnitType unitType,
            String label, String name) {

        // The ID is only known once the wrapped manager has created the type, so the cache key is
        // built from its result; if creation throws, nothing is cached.
        SubUnitType type = mySubUnitTypeManager.createSubUnitType(unitType,
                label, name);
        String cache_key = new StringBuffer().append("").append(type.getID())
                .toString();
        CacheUtils.addNewObjectInCache(CacheScaleManager.SUB_UNIT_TYPE_CACHE_NAME, cache_key, type);

        return type;
    }

    public synchronized SubUnitType createSubUnitType(UnitType unitType,
            String label, String name, String desc) {

        SubUnitType type = mySubUnitTypeManager.createSubUnitType(unitType,
                label, name, desc);
        String cache_key = new StringBuffer().append("").append(type.getID())
                .toString();
        CacheUtils.addNewObjectInCache(CacheScaleManager.SUB_UNIT_TYPE_CACHE_NAME, cache_key, type);

        return type;
    }

    public synchronized void removeSubUnitType(SubUnitType subUnitType) {

        mySubUnitTypeManager.removeSubUnitType(subUnitType);
        String cache_key = new StringBuffer().append("").append(
                subUnitType.getID()).toString();
        CacheUtils.removeCachedObject(CacheScaleManager.SUB_UNIT_TYPE_CACHE_NAME, cache_key);
    }

    public SubUnitType getSubUnitType(UnitType unitType, String label) {

        // No entry is keyed by label, so this lookup always goes to the wrapped manager and
        // re-stores the result under its ID.
        SubUnitType type = mySubUnitTypeManager.getSubUnitType(unitType, label);
        String cache_key = new StringBuffer().append("").append(type.getID())
                .toString();
        CacheUtils.addExistObjectInCache(CacheScaleManager.SUB_UNIT_TYPE_CACHE_NAME, cache_key, type);

        return type;
    }

    public SubUnitType getSubUnitType(UnitType unitType, long id) {

        // Even though the ID is known, this overload skips the cache lookup and always reads
        // through the wrapped manager.
        SubUnitType type = mySubUnitTypeManager.getSubUnitType(unitType, id);
        String cache_key = new StringBuffer().append("").append(id).toString();
        CacheUtils.addExistObjectInCache(CacheScaleManager.SUB_UNIT_TYPE_CACHE_NAME, cache_key, type);

        return type;
    }

    public SubUnitType getSubUnitType(long id) {
        String cache_key = new StringBuffer().append("").append(id).toString();
        SubUnitType type = (SubUnitType) CacheUtils.getCachedObject(
                CacheScaleManager.SUB_UNIT_TYPE_CACHE_NAME, cache_key);

        if (type == null) {
            type = mySubUnitTypeManager.getSubUnitType(id);
            CacheUtils.addExistObjectInCache(CacheScaleManager.SUB_UNIT_TYPE_CACHE_NAME, cache_key, type);
        }

        return type;
    }

    public List getAllSubUnitType(UnitType unitType) {

        // Each element is loaded through the unit-type-and-ID overload, so every element is
        // fetched from the wrapped manager rather than served from the cache. The list keeps the
        // order of the ID array and is empty when the array is.
        long[] ids = mySubUnitTypeManager.getAllSubUnitTypesID(unitType);
        List objects = new ArrayList();

        for (int i = 0; i < ids.length; i++) {
            objects.add(getSubUnitType(unitType, ids[i]));
        }
        return objects;
    }

    public long[] getAllSubUnitTypesID(UnitType unitType) {
        return mySubUnitTypeManager.getAllSubUnitTypesID(unitType);
    }

    public synchronized void updateSubUnitType(SubUnitType subUnitType) {
        mySubUnitTypeManager.updateSubUnitType(subUnitType);
        String cache_key = new StringBuffer().append("").append(
                subUnitType.getID()).toString();
        CacheUtils
                .replaceObjectInCache(CacheScaleManager.SUB_UNIT_TYPE_CACHE_NAME, cache_key, subUnitType);
    }
}
