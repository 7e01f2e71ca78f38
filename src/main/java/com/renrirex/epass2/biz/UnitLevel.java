/*
 * Declares a cacheable unit level held in an ordered sequence. It exposes previous and next
 * neighbours and first and last flags, and can be moved before or after an anchor level. It links
 * sub unit types to itself through UnitLevelSubUnitType entries, which it returns, lists and
 * removes.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.cache.ICacheable;

import java.util.List;

public interface UnitLevel extends ICacheable {

	public UnitLevel getPrevious();

	public UnitLevel getNext();

	public UnitLevelSubUnitType setSubUnitType(SubUnitType subUnitType);

	public void removeUnitLevelSubUnitType(
			UnitLevelSubUnitType unitLevelSubUnitType);

	public String getLabel();

	public String getName();

	public String getDesc();

	public long getID();

	public boolean isFirst();

	public boolean isLast();

	public List getAllUnitLevelSubUnitType();

	public List getAllUnitLevelSubUnitType(UnitType unitType);

	public UnitLevelSubUnitType getUnitLevelSubUnitType(UnitType unitType,
			SubUnitType subUnitType);

	public void moveAfter(UnitLevel anchor);

	public void moveBefore(UnitLevel anchor);

	public void setDesc(String desc);

	public void setName(String name);
}
