/*
 * Sorts groups by ID, highest first, by negating the ascending group ID comparison, whose argument
 * checks it inherits.
 */
package com.renrirex.epass2.order.comparator.group;

import com.renrirex.epass2.order.comparator.GroupOrderComparator;

public class GroupIDComparatorDescending extends GroupOrderComparator
{
    private static GroupIDComparatorDescending INSTANCE;
    
    private GroupIDComparatorDescending()
    {
        super();
    }
    
    public static GroupIDComparatorDescending getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new GroupIDComparatorDescending();

        return INSTANCE;
    }

    public int compare(Object o1, Object o2)
    {
    	// IDs 5 and 3: ascending gives 1, negated to -1, so ID 5 sorts first.
    	return -1 * GroupIDComparator.getInstance().compare(o1, o2);
    }
}
