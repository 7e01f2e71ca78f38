/*
 * Compares resources by numeric ID, lowest first, through one lazily created shared instance that
 * the descending resource ID comparator calls with its arguments swapped.
 */
package com.renrirex.epass2.order.comparator.resource;

import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.order.comparator.ResourceOrderComparator;

public class ResourceIDComparator extends ResourceOrderComparator
{
    private static ResourceIDComparator INSTANCE;
    
    private ResourceIDComparator()
    {
        super();
    }
    
    /**
     * The constructor is private, so this is the only way to obtain the comparator; the first call
     * creates it and later calls return that same object.
     */
    public static ResourceIDComparator getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new ResourceIDComparator();
        
        return INSTANCE;
    }
    
    /**
     * Both arguments must be non-null IResource, else IllegalArgumentException. IDs 7 and 9 yield
     * a negative value, so o1 sorts first.
     */
    public int compare(Object o1, Object o2)
    {
        if(o1 == null || o2 == null || !(o1 instanceof IResource) || !(o2 instanceof IResource))
        {
            throw new IllegalArgumentException(); 
        }
        
        return ((IResource)o1).getID() < ((IResource)o2).getID() ? -1
                : (((IResource)o1).getID() > ((IResource)o2).getID() ? 1 : 0);
    }
}
