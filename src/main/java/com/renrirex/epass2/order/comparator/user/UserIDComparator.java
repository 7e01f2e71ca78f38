/*
 * Compares users by numeric ID, lowest first; the descending user ID comparator negates this
 * result instead of repeating the checks.
 */
package com.renrirex.epass2.order.comparator.user;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.order.comparator.UserOrderComparator;

public class UserIDComparator extends UserOrderComparator
{
    private static UserIDComparator INSTANCE;
    
    private UserIDComparator()
    {
        super();
    }
    
    /**
     * The private constructor leaves this lazy accessor as the only source of the comparator; the
     * first call creates it and later calls return that instance.
     */
    public static UserIDComparator getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new UserIDComparator();

        return INSTANCE;
    }

    /**
     * Both arguments must be non-null IUser, else IllegalArgumentException. IDs 10 and 4 yield a
     * positive value, placing o1 after o2.
     */
    public int compare(Object o1, Object o2)
    {
        if(o1 == null || o2 == null || !(o1 instanceof IUser) || !(o2 instanceof IUser))
        {
            throw new IllegalArgumentException(); 
        }
        
        return ((IUser)o1).getID() < ((IUser)o2).getID() ? -1
                : (((IUser)o1).getID() > ((IUser)o2).getID() ? 1 : 0);
    }      
}
