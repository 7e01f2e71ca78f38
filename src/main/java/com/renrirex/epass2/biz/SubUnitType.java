/*
 * Declares a cacheable sub unit type with ID, label, name and description, tied to a unit type;
 * only name and description have setters.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.cache.ICacheable;

import java.util.List;

public interface SubUnitType extends ICacheable {
	public String getLabel();

	public String getName();

	public String getDesc();

	public long getID();

	public UnitType getUnitType();

	public List getAllUnitLevelSubUnitType();

	public void setDesc(String desc);

	public void setName(String name);
}
