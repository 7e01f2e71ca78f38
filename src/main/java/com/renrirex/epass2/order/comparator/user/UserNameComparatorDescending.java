/*
 * Reverses the user name order by negating the result of the ascending user name comparator.
 */
package com.renrirex.epass2.order.comparator.user;

import com.renrirex.epass2.order.comparator.UserOrderComparator;

public class UserNameComparatorDescending extends UserOrderComparator
{
    private static UserNameComparatorDescending INSTANCE;
    
    private UserNameComparatorDescending()
    {
        super();
    }
    
    public static UserNameComparatorDescending getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new UserNameComparatorDescending();

        return INSTANCE;
    }

    public int compare(Object o1, Object o2)
    {
        // Whatever sign the ascending comparison returns is flipped, and 0 stays 0.
        return -1 * UserNameComparator.getInstance().compare(o1, o2);
    }
}
