/*
 * Declares the manager for unit level/sub-unit type entries. It creates and removes them, changes
 * their posts, and looks them up by id, by a level/type/sub-type triple, or by filters on level,
 * unit type, sub-unit type or level plus unit type.
 */
package com.renrirex.epass2.biz;

import java.util.List;

public interface UnitLevelSubUnitTypeManager {
	/**
	 * Takes only a level and a sub-unit type, with no UnitType argument, unlike the three-part
	 * lookup.
	 */
	public UnitLevelSubUnitType createUnitLevelSubUnitType(UnitLevel unitLevel, SubUnitType subUnitType);
	public void removeUnitLevelSubUnitType(UnitLevelSubUnitType ulsut);

	/**
	 * Post changes can go through the manager here as well as through setPost/unSetPost on the
	 * entry itself.
	 */
	public void setUnitLevelSubUnitTypePost(UnitLevelSubUnitType ulsut, Post post);
	public void unSetUnitLevelSubUnitTypePost(UnitLevelSubUnitType ulsut, Post post);

	public UnitLevelSubUnitType getUnitLevelSubUnitType(long ulsutId);
	public UnitLevelSubUnitType getUnitLevelSubUnitType(UnitLevel unitLevel, UnitType unitType, SubUnitType subUnitType);
	/**
	 * Each filter comes as a List form and a long[] form that returns ids; the no-argument pair at
	 * the end covers every entry.
	 */
	public List getAllUnitLevelSubUnitType(UnitLevel unitLevel);
	public long[] getAllUnitLevelSubUnitTypesID(UnitLevel unitLevel);
	public List getAllUnitLevelSubUnitType(UnitType unitType);
	public long[] getAllUnitLevelSubUnitTypesID(UnitType unitType);
	public List getAllUnitLevelSubUnitType(SubUnitType subUnitType);
	public long[] getAllUnitLevelSubUnitTypesID(SubUnitType subUnitType);
	public List getAllUnitLevelSubUnitType(UnitLevel unitLevel, UnitType unitType);
	public long[] getAllUnitLevelSubUnitTypesID(UnitLevel unitLevel, UnitType unitType);

	public List getAllUnitLevelSubUnitType();
	public long[] getAllUnitLevelSubUnitTypesID();
}
