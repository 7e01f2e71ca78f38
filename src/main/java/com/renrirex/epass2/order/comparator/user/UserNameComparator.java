/*
 * Compares users by name, passing the two name strings to the pinyin-named ascending string
 * comparator after checking that both arguments are users.
 */
package com.renrirex.epass2.order.comparator.user;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.order.comparator.ChineseStringComparatorByPinYinAscending;
import com.renrirex.epass2.order.comparator.UserOrderComparator;

public class UserNameComparator extends UserOrderComparator
{
    private static UserNameComparator INSTANCE;
    
    private UserNameComparator()
    {
        super();
    }
    
    public static UserNameComparator getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new UserNameComparator();

        return INSTANCE;
    }

    public int compare(Object o1, Object o2)
    {
        // Null or non-user arguments throw IllegalArgumentException, and the descending user name
        // comparator gets this check through its delegation.
        if(o1 == null || o2 == null || !(o1 instanceof IUser) || !(o2 instanceof IUser))
        {
            throw new IllegalArgumentException(); 
        }
        
        return ChineseStringComparatorByPinYinAscending.compare(((IUser)o1).getName(),
                                                                ((IUser)o2).getName());
    }
}
