/*
 * Declares the operations for keeping unit levels as a sequence with a first and last element and
 * neighbours on either side. Levels are created either without a position or next to a reference
 * level, and existing ones are repositioned or deleted. They are then found by name or id, walked
 * with getPrevious/getNext, and written back with updateUnitLevel.
 */
package com.renrirex.epass2.biz;

import java.util.Iterator;

public interface UnitLevelManager {    
        
    /**
     * These three overloads omit the description, and the next three add a desc argument.
     */
    public UnitLevel createUnitLevel(String label, String name);
    public UnitLevel insertUnitLevelBefore(String label, String name, UnitLevel refLevel);
    public UnitLevel insertUnitLevelAfter(String label, String name, UnitLevel refLevel);
    public UnitLevel createUnitLevel(String label, String name, String desc);
    public UnitLevel insertUnitLevelBefore(String label, String name, String desc, UnitLevel refLevel);
    public UnitLevel insertUnitLevelAfter(String label, String name, String desc, UnitLevel refLevel);
        
    /**
     * These reposition an existing level relative to refLevel, while the insert methods build a
     * new one.
     */
    public void moveAfter(UnitLevel unitLevel, UnitLevel refLevel);
    public void moveBefore(UnitLevel unitLevel, UnitLevel refLevel);
    public void deleteUnitLevel(UnitLevel unitLevel);
        
    public UnitLevel getUnitLevel(String name);
    public UnitLevel getUnitLevel(long id);
    public UnitLevel getFirstUnitLevel();
    public UnitLevel getLastUnitLevel();

    /**
     * Returns a raw Iterator with no element type, so callers cast each element; getAllUnitLevelId
     * gives the ids as a primitive array instead.
     */
    public Iterator getAllUnitLevelIterator();
    public long[] getAllUnitLevelId();
        
    public UnitLevel getPrevious(UnitLevel unitLevel);
    public UnitLevel getNext(UnitLevel unitLevel);
    public boolean isFirst(UnitLevel unitLevel);
    public boolean isLast(UnitLevel unitLevel);
        
    /**
     * Takes the whole UnitLevel, since the interface has no per-field update methods.
     */
    public void updateUnitLevel(UnitLevel unitLevel);        
}
