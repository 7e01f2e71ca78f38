/*
 * Compares resources by label, ignoring case, through one lazily created shared instance that the
 * descending label comparator reuses.
 */
package com.renrirex.epass2.order.comparator.resource;

import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.order.comparator.ResourceOrderComparator;

public class ResourceLabelComparator extends ResourceOrderComparator
{
    private static ResourceLabelComparator INSTANCE;

    private ResourceLabelComparator()
    {
        super();
    }
    
    public static ResourceLabelComparator getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new ResourceLabelComparator();
        
        return INSTANCE;
    }
    
    public int compare(Object o1, Object o2)
    {
        // Any null or non-resource argument raises IllegalArgumentException, with no message,
        // before a label is read.
        if(o1 == null || o2 == null || !(o1 instanceof IResource) || !(o2 instanceof IResource))
        {
            throw new IllegalArgumentException(); 
        }
        
        // A null label on either side throws NullPointerException.
        return (((IResource)o1).getLabel().compareToIgnoreCase(((IResource)o2).getLabel()));
    }
}
