/*
 * Compares two groups by name, handing the string ordering to the pinyin-named ascending string
 * comparator, and serves as the base that the descending group name comparator negates.
 */
package com.renrirex.epass2.order.comparator.group;

import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.order.comparator.ChineseStringComparatorByPinYinAscending;
import com.renrirex.epass2.order.comparator.GroupOrderComparator;

public class GroupNameComparator extends GroupOrderComparator
{
    private static GroupNameComparator INSTANCE;
    
    private GroupNameComparator()
    {
        super();
    }
    
    public static GroupNameComparator getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new GroupNameComparator();

        return INSTANCE;
    }
    
    public int compare(Object o1, Object o2) 
    {
        // Null and non-group arguments are rejected before any cast, so callers must pass only
        // group objects or get IllegalArgumentException.
        if(o1 == null || o2 == null || !(o1 instanceof IGroup) || !(o2 instanceof IGroup))
        {
            throw new IllegalArgumentException(); 
        }
        
        return ChineseStringComparatorByPinYinAscending.compare(((IGroup)o1).getName(),
                                                                ((IGroup)o2).getName());        
    }
}
