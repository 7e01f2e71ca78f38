/*
 * Declares a cacheable unit type that exposes its label, name, description and id. It can create,
 * find and remove sub-unit types, and it carries two unit-level flags.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.cache.ICacheable;

import java.util.List;

public interface UnitType extends ICacheable{
    public String getLabel();
    public String getName();
    public String getDesc();
    public long getID();
      
    public List getAllSubUnitType();
    public SubUnitType getSubUnitType(long subUnitTypeId);
    public SubUnitType getSubUnitType(String name);       
    public SubUnitType createSubUnitType(String label, String name);
    public SubUnitType createSubUnitType(String label, String name, String desc);
    public void removeSubUnitType(SubUnitType subUnitType);

    public boolean canSetUnitLevel();
    public boolean useParentUnitLevel();


    /**
     * Only the description and name are settable; label and id have no setters here.
     */
    public void setDesc(String desc);
    public void setName(String name);
  
}
