/*
 * Compares resources by display name, not by label, handing the two strings to the pinyin-named
 * ascending string comparator.
 */
package com.renrirex.epass2.order.comparator.resource;

import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.order.comparator.ChineseStringComparatorByPinYinAscending;
import com.renrirex.epass2.order.comparator.ResourceOrderComparator;

public class ResourceNameComparator extends ResourceOrderComparator
{
    private static ResourceNameComparator INSTANCE;

    private ResourceNameComparator()
    {
        super();
    }
    
    public static ResourceNameComparator getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new ResourceNameComparator();

        return INSTANCE;
    }
    
    public int compare(Object o1, Object o2)
    {
        // Both arguments must be non-null IResource; otherwise IllegalArgumentException is thrown
        // before any display name is read.
        if(o1 == null || o2 == null || !(o1 instanceof IResource) || !(o2 instanceof IResource))
        {
            throw new IllegalArgumentException(); 
        }
        
        // The sign comes straight from the string comparator, and the descending variant relies on
        // it by swapping arguments.
        return ChineseStringComparatorByPinYinAscending.compare(((IResource)o1).getDisplayName(),
                                                                ((IResource)o2).getDisplayName());
    }
}
