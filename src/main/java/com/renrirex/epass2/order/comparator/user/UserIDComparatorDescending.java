/*
 * Orders users by ID, highest first, by negating the ascending user ID comparison.
 */
package com.renrirex.epass2.order.comparator.user;

import com.renrirex.epass2.order.comparator.UserOrderComparator;

public class UserIDComparatorDescending extends UserOrderComparator
{
    private static UserIDComparatorDescending INSTANCE;
    
    private UserIDComparatorDescending()
    {
        super();
    }
    
    public static UserIDComparatorDescending getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new UserIDComparatorDescending();

        return INSTANCE;
    }

    public int compare(Object o1, Object o2)
    {
        // IDs 10 and 4: ascending gives 1, negated to -1, so ID 10 sorts first.
        return -1 * UserIDComparator.getInstance().compare(o1, o2);
    }
}
