/*
 * Reverses the group name order by negating the result of the ascending group name comparator,
 * which also supplies the argument checks.
 */
package com.renrirex.epass2.order.comparator.group;

import com.renrirex.epass2.order.comparator.GroupOrderComparator;

public class GroupNameComparatorDescending extends GroupOrderComparator
{
    private static GroupNameComparatorDescending INSTANCE;
    
    private GroupNameComparatorDescending()
    {
        super();
    }
    
    public static GroupNameComparatorDescending getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new GroupNameComparatorDescending();

        return INSTANCE;
    }
    
    public int compare(Object o1, Object o2) 
    {
    	// Any nonzero ascending result flips sign, so the name that sorts first ascending sorts
    	// last here.
    	return -1 * GroupNameComparator.getInstance().compare(o1, o2);        
    }
}
