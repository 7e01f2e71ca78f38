/*
 * Compares users by login name, ignoring case, through one lazily created shared instance.
 */
package com.renrirex.epass2.order.comparator.user;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.order.comparator.UserOrderComparator;

public class UserLoginnameComparator extends UserOrderComparator
{
    private static UserLoginnameComparator INSTANCE;

    private UserLoginnameComparator()
    {
        super();
    }
    
    public static UserLoginnameComparator getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new UserLoginnameComparator();

        return INSTANCE;
    }
    
    public int compare(Object o1, Object o2)
    {
        if(o1 == null || o2 == null || !(o1 instanceof IUser) || !(o2 instanceof IUser))
        {
            throw new IllegalArgumentException(); 
        }
        
        // Login names "Bob" and "bob" compare as 0 and so count as equal, while "carol" against
        // "Bob" is positive; a null login name on either side throws NullPointerException.
        return ((IUser)o1).getLoginName().compareToIgnoreCase(((IUser)o2).getLoginName());
    }
}
