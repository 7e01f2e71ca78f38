/*
 * Declares the manager that creates, looks up, lists, updates and removes UnitType objects.
 */
package com.renrirex.epass2.biz;

import java.util.List;

public interface UnitTypeManager {
    
    /**
     * Overloads add canSetUnitLevel and then useParentUnitLevel in turn; the second group repeats
     * this with a description.
     */
    public UnitType createUnitType(String label, String name);
    public UnitType createUnitType(String label, String name, boolean canSetUnitLevel);
    public UnitType createUnitType(String label, String name, boolean canSetUnitLevel, boolean useParentUnitLevel);

    public UnitType createUnitType(String label, String name, String desc);
    public UnitType createUnitType(String label, String name, String desc, boolean canSetUnitLevel);
    public UnitType createUnitType(String label, String name, String desc, boolean canSetUnitLevel, boolean useParentUnitLevel);

    public UnitType getUnitType(String name);
    /**
     * Lookup by name or by id, with getAllUnitTypesID returning ids rather than objects.
     */
    public UnitType getUnitType(long id);       
    public List getAllUnitType();
    public long[] getAllUnitTypesID();       
    public void removeUnitType(UnitType unitType);
    public void updateUnitType(UnitType unitType);
}
