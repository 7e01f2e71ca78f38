/*
 * Sorts groups by label in reverse case-insensitive order by negating the ascending label
 * comparison.
 */
package com.renrirex.epass2.order.comparator.group;

import com.renrirex.epass2.order.comparator.GroupOrderComparator;

public class GroupLabelComparatorDescending extends GroupOrderComparator
{
    private static GroupLabelComparatorDescending INSTANCE;
    
    private GroupLabelComparatorDescending()
    {
        super();
    }
    
    public static GroupLabelComparatorDescending getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new GroupLabelComparatorDescending();

        return INSTANCE;
    }

    public int compare(Object o1, Object o2)
    {
        // Negation keeps 0 for labels equal ignoring case, while "beta" against "Alpha" turns
        // negative, so "beta" now sorts first.
        return -1 * GroupLabelComparator.getInstance().compare(o1, o2);        
    }
}
