/*
 * Compares two groups by label, ignoring case, through one lazily created shared instance.
 */
package com.renrirex.epass2.order.comparator.group;

import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.order.comparator.GroupOrderComparator;

public class GroupLabelComparator extends GroupOrderComparator
{
    private static GroupLabelComparator INSTANCE;
    
    private GroupLabelComparator()
    {
        super();
    }
    
    public static GroupLabelComparator getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new GroupLabelComparator();

        return INSTANCE;
    }
    
    public int compare(Object o1, Object o2)
    {
        if(o1 == null || o2 == null || !(o1 instanceof IGroup) || !(o2 instanceof IGroup))
        {
            throw new IllegalArgumentException(); 
        }
        
        // Ignoring case, "admin" and "Admin" compare as 0, and "beta" against "Alpha" is positive,
        // so "beta" sorts after; a null label on either side throws NullPointerException.
        return (((IGroup)o1).getLabel().compareToIgnoreCase(((IGroup)o2).getLabel()));
    }
}
