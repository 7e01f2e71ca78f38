/*
 * Orders resources by ID, highest first, by passing its arguments in reverse order to the
 * ascending ID comparator.
 */
package com.renrirex.epass2.order.comparator.resource;

import com.renrirex.epass2.order.comparator.ResourceOrderComparator;

public class ResourceIDComparatorDescending extends ResourceOrderComparator
{
    private static ResourceIDComparatorDescending INSTANCE;
    
    private ResourceIDComparatorDescending()
    {
        super();
    }
    
    public static ResourceIDComparatorDescending getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new ResourceIDComparatorDescending();

        return INSTANCE;
    }
    
    public int compare(Object o1, Object o2)
    {
        // IDs 7 and 9 become compare(9, 7), which returns 1, so ID 9 sorts first.
        return ResourceIDComparator.getInstance().compare(o2, o1);
    }
}
