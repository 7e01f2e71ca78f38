/*
 * Reverses the case-insensitive resource label order by swapping the arguments passed to the
 * ascending label comparator.
 */
package com.renrirex.epass2.order.comparator.resource;

import com.renrirex.epass2.order.comparator.ResourceOrderComparator;

public class ResourceLabelComparatorDescending extends ResourceOrderComparator
{
    private static ResourceLabelComparatorDescending INSTANCE;
    
    private ResourceLabelComparatorDescending()
    {
        super();
    }
    
    public static ResourceLabelComparatorDescending getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new ResourceLabelComparatorDescending();

        return INSTANCE;
    }
    
    public int compare(Object o1, Object o2)
    {
        // For labels "alpha" and "Beta" the call becomes compare("Beta", "alpha"), which is
        // positive, so "alpha" sorts after "Beta".
        return ResourceLabelComparator.getInstance().compare(o2, o1);
    }
}
