package com.renrirex.epass2.order.comparator.group;

import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.order.comparator.GroupOrderComparator;

public class GroupIDComparator extends GroupOrderComparator
{
    private static GroupIDComparator INSTANCE;
    
    private GroupIDComparator()
    {
        super();
    }
    
    /**
     * Creates the shared instance on the first call only; later calls return that same object.
     */
    public static GroupIDComparator getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new GroupIDComparator();

        return INSTANCE;
    }
    
    /**
     * Both arguments must be non-null IGroup, else IllegalArgumentException. IDs 5 and 3 yield a
     * positive value, so o1 sorts after o2.
     */
    public int compare(Object o1, Object o2)
    {
        if(o1 == null || o2 == null || !(o1 instanceof IGroup) || !(o2 instanceof IGroup))
        {
            throw new IllegalArgumentException(); 
        }
        
        return ((IGroup)o1).getID() < ((IGroup)o2).getID() ? -1
                : (((IGroup)o1).getID() > ((IGroup)o2).getID() ? 1 : 0);
    }
}
