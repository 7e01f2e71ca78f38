/*
 * Sits in front of another BusinessUnitManager and caches business units plus, for each unit, the
 * IDs of its unit level, unit type and sub-unit type. All entries are keyed by the decimal text of
 * the unit's ID. A cached ID is turned back into an object through the matching UnitLevelManager,
 * UnitTypeManager or SubUnitTypeManager. A miss asks the wrapped manager and stores the ID of what
 * it returned. Cache reads take no lock; loads after a miss, removal and level changes run under
 * the static LOCK, and every setter and removal also synchronizes on the instance.
 */
package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.SubUnitType;
import com.renrirex.epass2.biz.SubUnitTypeManager;
import com.renrirex.epass2.biz.UnitLevel;
import com.renrirex.epass2.biz.UnitLevelManager;
import com.renrirex.epass2.biz.UnitType;
import com.renrirex.epass2.biz.UnitTypeManager;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.CacheableLong;

public class CachedBusinessUnitManager implements BusinessUnitManager {
    /**
     * Zero-length array used only as a monitor and shared by all instances.
     */
    private static Byte[] LOCK = new Byte[0];
    private BusinessUnitManager myBuManager;
    private UnitLevelManager myUnitLevelManager;
    private SubUnitTypeManager mySubUnitTypeManager;
    private UnitTypeManager myUnitTypeManager;
    
    public CachedBusinessUnitManager(BusinessUnitManager buMgr, UnitLevelManager unitLevelManager, UnitTypeManager unitTypeManager, SubUnitTypeManager subUnitTypeManager) {
        myBuManager = buMgr;
        myUnitLevelManager = unitLevelManager;
        myUnitTypeManager = unitTypeManager;
        mySubUnitTypeManager = subUnitTypeManager;
    }

    public BusinessUnit getBusinessUnit(long id) {
        String cache_key = new StringBuffer().append("").append(id).toString();
        // The read happens outside LOCK, so two threads that miss at once each load from the
        // wrapped manager in turn, and the second simply stores again.
        BusinessUnit bu = (BusinessUnit) CacheUtils.getCachedObject(CacheScaleManager.BUSINESS_UNIT_CACHE_NAME, cache_key);
        if (bu == null){
            synchronized(LOCK) {
                BusinessUnit temp = myBuManager.getBusinessUnit(id);
                CacheUtils.addExistObjectInCache(CacheScaleManager.BUSINESS_UNIT_CACHE_NAME, cache_key, temp);
                bu = temp;                
            }
        }
        
        return bu;
    }

    /**
     * Synchronized on this instance, and also holds LOCK, which the cache loaders below hold.
     */
    public synchronized void setBusinessUnitLevel(BusinessUnit bu, UnitLevel unitLevel) {
        // The wrapped manager's update and the cache replace run together under LOCK. A
        // getUnitLevel loader, which also holds LOCK, therefore cannot store a stale level between
        // them.
        synchronized(LOCK) {
            myBuManager.setBusinessUnitLevel(bu, unitLevel);
            String cache_key = new StringBuffer().append("").append(bu.getID()).toString();
            CacheUtils.replaceObjectInCache(CacheScaleManager.UNIT_LEVEL_ID_BUSINESS_UNIT_CACHE_NAME, cache_key, new CacheableLong(new Long(unitLevel.getID())));
        }
    }

    public UnitLevel getUnitLevel(BusinessUnit bu) {
        // Checked before the key is built, so a null unit yields BusinessDomainException rather
        // than failing on bu.getID().
        if(bu == null) {
            throw new BusinessDomainException("Can not get UnitLevel of Null Business Unit.");
        }
        String cache_key = new StringBuffer().append("").append(bu.getID()).toString();
        CacheableLong ID = (CacheableLong) CacheUtils.getCachedObject(CacheScaleManager.UNIT_LEVEL_ID_BUSINESS_UNIT_CACHE_NAME, cache_key);

        if(ID == null) {
            synchronized(LOCK) {
                UnitLevel unitLevel = myBuManager.getUnitLevel(bu);
                // Only the ID is cached; if unit 42 has level 7, entry "42" holds 7 and later
                // calls fetch level 7 from myUnitLevelManager.
                CacheUtils.addExistObjectInCache(CacheScaleManager.UNIT_LEVEL_ID_BUSINESS_UNIT_CACHE_NAME, cache_key, new CacheableLong(new Long(unitLevel.getID())));
                return unitLevel;                
            }
        } else {
            long id = ID.getValue();
            // A hit still costs a call to myUnitLevelManager, since only the ID was cached.
            return myUnitLevelManager.getUnitLevel(id);
        }
        
    }

    public UnitType getUnitType(BusinessUnit bu) {
        if(bu == null) {
            throw new BusinessDomainException("Can not get UnitType of Null Business Unit.");
        }      
        String cache_key = new StringBuffer().append("").append(bu.getID()).toString();
        CacheableLong ID = (CacheableLong) CacheUtils.getCachedObject(CacheScaleManager.UNIT_TYPE_ID_BUSINESS_UNIT_CACHE_NAME, cache_key);
    
        if(ID == null) {
            synchronized(LOCK) {
                // Same load-and-store pattern as getUnitLevel, with the unit type's ID kept in its
                // own region.
                UnitType unitType = myBuManager.getUnitType(bu);
                CacheUtils.addExistObjectInCache(CacheScaleManager.UNIT_TYPE_ID_BUSINESS_UNIT_CACHE_NAME, cache_key, new CacheableLong(new Long(unitType.getID())));
                return unitType;                
            }
        } else {
            long id = ID.getValue();
            return myUnitTypeManager.getUnitType(id);
        }
    }
    
    public SubUnitType getSubUnitType(BusinessUnit bu) {
        if(bu == null) {
            throw new BusinessDomainException("Can not get SubUnitType of Null Business Unit.");
        }      
        String cache_key = new StringBuffer().append("").append(bu.getID()).toString();
        CacheableLong ID = (CacheableLong) CacheUtils.getCachedObject(CacheScaleManager.SUB_UNIT_TYPE_ID_BUSINESS_UNIT_CACHE_NAME, cache_key);
        
        if(ID == null) {
            synchronized(LOCK) {
                // Same pattern again, this time for the sub-unit type's ID.
                SubUnitType subUnitType = myBuManager.getSubUnitType(bu);
                CacheUtils.addExistObjectInCache(CacheScaleManager.SUB_UNIT_TYPE_ID_BUSINESS_UNIT_CACHE_NAME, cache_key, new CacheableLong(new Long(subUnitType.getID())));
                return subUnitType;                
            }
        } else {
            long id = ID.getValue();
            return mySubUnitTypeManager.getSubUnitType(id);
        }       

    }

    public synchronized void setUnitType(BusinessUnit bu, UnitType unitType) {
        // Holds only the instance monitor, not LOCK, so unlike setBusinessUnitLevel it is not
        // serialized against the loader in getUnitType; setSubUnitType below behaves the same way.
        myBuManager.setUnitType(bu, unitType);
        String cache_key = new StringBuffer().append("").append(bu.getID()).toString();
        CacheUtils.replaceObjectInCache(CacheScaleManager.UNIT_TYPE_ID_BUSINESS_UNIT_CACHE_NAME, cache_key, new CacheableLong(new Long(unitType.getID())));

    }
    
    public synchronized void setSubUnitType(BusinessUnit bu, SubUnitType subUnitType) {
        myBuManager.setSubUnitType(bu, subUnitType);
        String cache_key = new StringBuffer().append("").append(bu.getID()).toString();
        CacheUtils.replaceObjectInCache(CacheScaleManager.SUB_UNIT_TYPE_ID_BUSINESS_UNIT_CACHE_NAME, cache_key, new CacheableLong(new Long(subUnitType.getID())));

    }

    public synchronized void removeBusinessUnit(BusinessUnit bu) {
        synchronized(LOCK) {
            // The store removal comes first; then all four regions for this unit ID are cleared
            // while LOCK is still held.
            myBuManager.removeBusinessUnit(bu);
            CacheUtils.removeCachedObject(CacheScaleManager.BUSINESS_UNIT_CACHE_NAME, new StringBuffer().append("").append(bu.getID()).toString());
            CacheUtils.removeCachedObject(CacheScaleManager.UNIT_LEVEL_ID_BUSINESS_UNIT_CACHE_NAME, new StringBuffer().append("").append(bu.getID()).toString());
            CacheUtils.removeCachedObject(CacheScaleManager.UNIT_TYPE_ID_BUSINESS_UNIT_CACHE_NAME, new StringBuffer().append("").append(bu.getID()).toString());
            CacheUtils.removeCachedObject(CacheScaleManager.SUB_UNIT_TYPE_ID_BUSINESS_UNIT_CACHE_NAME, new StringBuffer().append("").append(bu.getID()).toString());
        }
    }

}
