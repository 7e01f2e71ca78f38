/*
 * Declares a cacheable user class that tests membership for an Operator or IUser. It lists its
 * members and restricted members, and checks restricted membership against a BusinessUnit or
 * IOrganization.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.org.IOrganization;

import java.util.List;

public interface UserClass extends ICacheable {
    public boolean isInstance(Operator operator);
    public boolean isInstance(IUser user);
    public List getAllInstance();
    public String getIdentity();
    public String getDesc();

    public boolean isValid();

    /**
     * Has no public modifier, though interface methods are public regardless.
     */
    List getAllRestrictInstance();
    
    /**
     * Restricted membership is checked per unit, unlike isInstance, which takes only the operator
     * or user.
     */
    public boolean isRestrictInstance(Operator operator, BusinessUnit businessUnit);
    public boolean isRestrictInstance(IUser user, IOrganization unit);	     
}
