/*
 * Caches UnitType objects by the decimal string of their ID in front of a wrapped UnitTypeManager
 * that does the real work. Creates, updates and removals go to the wrapped manager first and then
 * adjust the cache. Lookups fall through to the wrapped manager on a miss and store what it
 * returns. A static label-to-ID map, shared by all instances, lets label lookups reach the
 * ID-keyed cache.
 */
package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.UnitType;
import com.renrirex.epass2.biz.UnitTypeManager;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class CachedUnitTypeManager implements UnitTypeManager {
	/**
	 * The logger category is this class.
	 */
	private static Logger ourLogger = Logger
			.getLogger(CachedUnitTypeManager.class);

	public CachedUnitTypeManager(UnitTypeManager unitTypeManager) {
		myUnitTypeManager = unitTypeManager;
	}

	/**
	 * Each create overload lets the wrapped manager create the type and assign its ID, then caches
	 * it; if the wrapped call throws, nothing is cached.
	 */
	public synchronized UnitType createUnitType(String label, String desc) {
		UnitType unitType;
		unitType = myUnitTypeManager
				.createUnitType(label, desc);
		addNewInCache(unitType);
		return unitType;
	}

	public synchronized UnitType createUnitType(String label, String desc,
			boolean showBusinessUnit) {
		UnitType unitType;
		unitType = myUnitTypeManager
				.createUnitType(label, desc, showBusinessUnit);
		addNewInCache(unitType);
		return unitType;
	}

	public synchronized UnitType createUnitType(String label, String desc,
			boolean showBusinessUnit, boolean useUnitLevel) {
		UnitType unitType;
		unitType = myUnitTypeManager.createUnitType(label,
				desc, showBusinessUnit, useUnitLevel);
		addNewInCache(unitType);
		return unitType;
	}

	public synchronized UnitType createUnitType(String label, String name,
			String desc) {
		UnitType unitType;
		unitType = myUnitTypeManager.createUnitType(label,
				name, desc);
		addNewInCache(unitType);
		return unitType;
	}

	public synchronized UnitType createUnitType(String label, String name,
			String desc, boolean showBusinessUnit) {
		UnitType unitType;
		unitType = myUnitTypeManager.createUnitType(label,
				name, desc, showBusinessUnit);
		addNewInCache(unitType);
		return unitType;
	}

	public synchronized UnitType createUnitType(String label, String name,
			String desc, boolean showBusinessUnit, boolean useUnitLevelFlag) {
		UnitType unitType;
		unitType = myUnitTypeManager.createUnitType(label,
				name, desc, showBusinessUnit, useUnitLevelFlag);
		addNewInCache(unitType);
		return unitType;
	}

	/**
	 * Synchronized like the writers, so a miss fill cannot put back a type that a concurrent
	 * removal has just evicted.
	 */
	public synchronized UnitType getUnitType(String label) {

		// An unknown label falls back to ID -1, so the cache is tried with key "-1" (IDs become
		// keys as 42 to "42") and, on a miss, the wrapped manager is asked by label.
		Long id = (Long) ourLabel2IdMap.get(label);
		if (id == null) {
			if (ourLogger.isDebugEnabled())
				ourLogger.debug((new StringBuffer())
						.append("can not get id from unit type LabelIds by label:")
						.append(label).toString());
			id = new Long(-1L);
		}
		long uid = id.longValue();
		String key = (new StringBuffer()).append("").append(uid).toString();
		UnitType unitType = (UnitType) CacheUtils.getCachedObject(
				UNIT_TYPE_CACHE, key);
		if (unitType == null) {
			if (ourLogger.isDebugEnabled())
				ourLogger.debug((new StringBuffer())
						.append("can not get cached unit type by key:")
						.append(key).toString());
			unitType = myUnitTypeManager.getUnitType(label);
			// The key is rebuilt from the loaded type's own ID, so a -1 fallback key is never used
			// to store it.
			key = (new StringBuffer()).append("").append(
					unitType.getID()).toString();
			if (ourLogger.isDebugEnabled())
				ourLogger.debug((new StringBuffer())
						.append("put unit type[").append(key).append(
								"] in cache.").toString());
			CacheUtils.addExistObjectInCache(UNIT_TYPE_CACHE, key, unitType);
			// Recording the label lets the next lookup by this label hit the cache.
			ourLabel2IdMap.put(unitType.getLabel(), new Long(unitType.getID()));
		} else if (ourLogger.isDebugEnabled())
			ourLogger.debug((new StringBuffer()).append("get cached unit type[")
					.append(unitType).append("] by key:").append(key)
					.toString());
		return unitType;
	}

	public synchronized UnitType getUnitType(long oid) {
		String key = (new StringBuffer()).append("").append(oid).toString();
		UnitType unitType = (UnitType) CacheUtils.getCachedObject(
				UNIT_TYPE_CACHE, key);
		if (unitType == null) {
			unitType = myUnitTypeManager.getUnitType(oid);
			key = (new StringBuffer()).append("").append(
					unitType.getID()).toString();
			CacheUtils.addExistObjectInCache(UNIT_TYPE_CACHE, key, unitType);
			// On a fill, the type's label is recorded against the requested ID.
			ourLabel2IdMap.put(unitType.getLabel(), new Long(oid));
		}
		return unitType;
	}

	/**
	 * This method is not synchronized itself: each ID from the wrapped manager goes through the
	 * synchronized ID lookup, so other calls can interleave between entries and one call may fill
	 * many entries.
	 */
	public List getAllUnitType() {
		long oids[] = getAllUnitTypesID();
		List resultList = new ArrayList();
		for (int i = 0; i < oids.length; i++)
			resultList.add(getUnitType(oids[i]));

		return resultList;
	}

	public long[] getAllUnitTypesID() {
		return myUnitTypeManager.getAllUnitTypesID();
	}

	/**
	 * The wrapped manager removes first; if it throws, the cached entry and label mapping stay in
	 * place.
	 */
	public synchronized void removeUnitType(UnitType unitType) {
		myUnitTypeManager.removeUnitType(unitType);
		String key = (new StringBuffer()).append("").append(unitType.getID())
				.toString();
		CacheUtils.removeCachedObject(UNIT_TYPE_CACHE, key);
		ourLabel2IdMap.remove(unitType.getLabel());
	}

	public synchronized void updateUnitType(UnitType unitType) {
		myUnitTypeManager.updateUnitType(unitType);
		String key = (new StringBuffer()).append("").append(unitType.getID())
				.toString();
		CacheUtils.replaceObjectInCache(UNIT_TYPE_CACHE, key, unitType);
		// Drops the mapping that points at this ID before re-adding it, so a renamed type loses
		// its old label: ID 7 with label A renamed to B removes A to 7 and then puts B to 7.
		ourLabel2IdMap.values().remove(new Long(unitType.getID()));
		ourLabel2IdMap.put(unitType.getLabel(), new Long(unitType.getID()));
	}

	private void addNewInCache(UnitType unitType) {
		String key = (new StringBuffer()).append("").append(unitType.getID())
				.toString();
		CacheUtils.addNewObjectInCache(UNIT_TYPE_CACHE, key, unitType);
		ourLabel2IdMap.put(unitType.getLabel(), new Long(unitType.getID()));
	}

	private static final String UNIT_TYPE_CACHE = CacheScaleManager.UNIT_TYPE_CACHE_NAME;

	private UnitTypeManager myUnitTypeManager;

	/**
	 * The field is static and public, so all instances share this one label-to-ID map.
	 */
	public static Map ourLabel2IdMap = new Hashtable();
}
