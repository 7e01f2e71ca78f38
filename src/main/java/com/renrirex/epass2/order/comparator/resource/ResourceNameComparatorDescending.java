/*
 * Orders resources by display name in reverse by calling the ascending resource name comparator
 * with the two arguments swapped.
 */
package com.renrirex.epass2.order.comparator.resource;

import com.renrirex.epass2.order.comparator.ResourceOrderComparator;

public class ResourceNameComparatorDescending extends ResourceOrderComparator
{
    private static ResourceNameComparatorDescending INSTANCE;
    
    private ResourceNameComparatorDescending()
    {
        super();
    }
    
    public static ResourceNameComparatorDescending getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new ResourceNameComparatorDescending();

        return INSTANCE;
    }
    
    public int compare(Object o1, Object o2)
    {
        // If the ascending call ranks a before b, compare(b, a) ranks b first, and equal display
        // names still compare as 0.
        return ResourceNameComparator.getInstance().compare(o2, o1);
    }
}
