/*
 * Declares creation, lookup, update and removal of sub unit types. Lookups go by unit type plus
 * name or ID, or by ID alone, and listings return a raw List or an ID array for one unit type.
 */
package com.renrirex.epass2.biz;

import java.util.List;

public interface SubUnitTypeManager {
	public SubUnitType createSubUnitType(UnitType unitType, String name,
			String label);

	public SubUnitType createSubUnitType(UnitType unitType, String name,
			String label, String desc);

	public void removeSubUnitType(SubUnitType subUnitType);

	public SubUnitType getSubUnitType(UnitType unitType, String name);

	public SubUnitType getSubUnitType(UnitType unitType, long id);

	public SubUnitType getSubUnitType(long id);

	public List getAllSubUnitType(UnitType unitType);

	public long[] getAllSubUnitTypesID(UnitType unitType);

	public void updateSubUnitType(SubUnitType subUnitType);
}
