/*
 * Sorts users by login name in reverse case-insensitive order by negating the ascending login name
 * comparison.
 */
package com.renrirex.epass2.order.comparator.user;

import com.renrirex.epass2.order.comparator.UserOrderComparator;

public class UserLoginnameComparatorDescending extends UserOrderComparator
{
    private static UserLoginnameComparatorDescending INSTANCE;

    private UserLoginnameComparatorDescending()
    {
        super();
    }
    
    public static UserLoginnameComparatorDescending getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new UserLoginnameComparatorDescending();

        return INSTANCE;
    }
    
    public int compare(Object o1, Object o2)
    {
        // Negating keeps 0 for names equal ignoring case and turns the positive "carol" against
        // "Bob" result negative, so "carol" sorts first.
        return -1 * UserLoginnameComparator.getInstance().compare(o1, o2);
    }
}
