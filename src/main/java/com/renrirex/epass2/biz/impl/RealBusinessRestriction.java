/*
 * Represents a business restriction that keeps only its bean (ID, label, name) locally and
 * delegates everything else to the restriction manager from the shared factory: condition,
 * operator membership, authorization units and the user-class authorization. Behavior, user class
 * and permissions manager are all reached through that user-class authorization, which is fetched
 * again on each call. Adding an operator checks isAllowed and then contains. The contains check
 * reloads the full operator list, and that reload drops stored ids whose operators fail to load.
 * Equality and hash code depend on the ID alone.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.biz.AuthorizationUnit;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessRestriction;
import com.renrirex.epass2.biz.BusinessRestrictionBean;
import com.renrirex.epass2.biz.Condition;
import com.renrirex.epass2.biz.ObjectBizAuthorization;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassAuthorization;
import com.renrirex.epass2.biz.manager.BusinessManagerFactory;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class RealBusinessRestriction implements BusinessRestriction {
    
    public Condition getCondition()
    {
        return myBizManagerFactory.getBusinessRestrictionManager().getCondition(this);
    }
    
    public IAOBehavior getBehavior()
    {
        return getUserClassAuthorization().getBehavior();
    }
    
    public UserClass getUserClass()
    {
        return getUserClassAuthorization().getUserClass();
    }
    
    /**
     * True only if the object authorization built from the permissions manager contains the user
     * class together with the behavior's ID, and the operator is an instance of that user class.
     * Any exception is logged at info level and returns false, so a failed lookup is
     * indistinguishable from a denied operator.
     */
    public boolean isAllowed(Operator operator)
    {
        try
        {
            ObjectBizAuthorization objectbizauthorization = myBizManagerFactory.getObjectBizAuthFactory().getObjectAuthorization(getPermissionsManager());
            UserClass userclass = getUserClass();
            if(objectbizauthorization.contains(userclass, getBehavior().getID()) && userclass.isInstance(operator))
                return true;
        }
        catch(Exception exception)
        {
            ourLogger.info(exception, exception);
        }
        return false;
    }
    
    /**
     * Checks run in this order: null, then permission, then duplicate. The duplicate check loads
     * every operator of the restriction before the manager stores the new one.
     */
    public void addOperator(Operator operator)
    {
        if(operator == null)
            throw new BusinessDomainException("Can not add Null Operator to Business Restriction[" + this + "].");
        if(!isAllowed(operator))
            throw new BusinessDomainException("Operator[" + operator + "] is not allowed to Business Restriction[" + this + "].");
        if(contains(operator))
            throw new BusinessDomainException("Operator[" + operator + "] has already been added to Business Restriction[" + this + "].");
        else
        {
            myBizManagerFactory.getBusinessRestrictionManager().addOperator(this, operator);
            return;
        }
    }
    
    /**
     * Unlike addOperator, only null is rejected here; there is no permission or membership check
     * before the manager is asked to remove the operator.
     */
    public void removeOperator(Operator operator)
    {
        if(operator == null)
            throw new BusinessDomainException("Can not remove Null Operator to Business Restriction[" + this + "].");
        else
        {
            myBizManagerFactory.getBusinessRestrictionManager().removeOperator(this, operator);
            return;
        }
    }
    
    /**
     * Loads each stored id through the operator manager and keeps only operators that are
     * instances of the restriction's user class. Operators that load but belong to another class
     * are skipped without being removed. Example: ids {5, 9}, where 9 fails to load, returns a
     * list holding operator 5 and removes id 9 from the restriction. If getting the user class
     * fails, or the id array is null, the outer catch logs the error and an empty list is
     * returned.
     */
    public List getAllOperators()
    {
        List list = new ArrayList();
        long ids[] = myBizManagerFactory.getBusinessRestrictionManager().getAllOperatorIds(this);
        Operator operator = null;
        try
        {
            UserClass userclass = getUserClass();
            int n = ids.length;
            for(int i = 0; i < n; i++)
                try
                {
                    operator = myBizManagerFactory.getOperatorManager().getOperator(ids[i]);
                    if(userclass.isInstance(operator))
                        list.add(operator);
                }
                catch(Exception exception)
                {
                    // operator could not be loaded: drop the stale id from this restriction
                    if(ourLogger.isInfoEnabled())
                        ourLogger.info((new StringBuffer()).append("Get Operator of Business Restriction[").append(this).append("] with id[").append(ids[i]).append("] failed, the operator maybe not exists.").toString());
                    myBizManagerFactory.getBusinessRestrictionManager().removeOperator(this, ids[i]);
                }
        }
        catch(Exception exception)
        {
            if(ourLogger.isInfoEnabled())
                ourLogger.info(exception);
        }
        return list;
    }
    
    public long getID()
    {
        return myBean.ID;
    }
    
    public String getLabel()
    {
        return myBean.Label;
    }
    
    public String getName()
    {
        return myBean.Name;
    }
    
    public void setCondition(Condition condition)
    {
        myBizManagerFactory.getBusinessRestrictionManager().setCondition(this, condition);
    }
    
    public void setRestrictNone()
    {
        setCondition(Condition.ALWAYS_SATISFY_CONDITION);
    }
    
    public void setRestrictAll()
    {
        setCondition(Condition.ALWAYS_NOT_SATISFY_CONDITION);
    }
    
    /**
     * Any BusinessRestriction implementation with the same ID is equal. hashCode casts the long ID
     * to int, so equal IDs always give equal hashes.
     */
    public boolean equals(Object obj)
    {
        if(obj instanceof BusinessRestriction)
            return ((BusinessRestriction)obj).getID() == getID();
        else
            return false;
    }
    
    public int hashCode()
    {
        return (int)getID();
    }
    
    public int getCachedSize()
    {
        // Size estimate is 1 plus three object sizes; if sizeOfObject returned 8, the result would
        // be 25.
        int i = 1;
        i += 3 * CacheSizes.sizeOfObject();
        return i;
    }
    
    public IPermissionsManager getPermissionsManager()
    {
        return getUserClassAuthorization().getPermissionsManager();
    }
    
    public UserClassAuthorization getUserClassAuthorization()
    {
        return myBizManagerFactory.getBusinessRestrictionManager().getUserClassAuthorization(this);
    }
    
    /**
     * Matching uses the operators' own equals against a freshly loaded list. It therefore triggers
     * the stale-id removal in getAllOperators and never matches operators outside the user class.
     */
    public boolean contains(Operator operator)
    {
        List list = getAllOperators();
        return list.contains(operator);
    }
    
    public void removeAuthorizationUnit(AuthorizationUnit authunit)
    {
        myBizManagerFactory.getBusinessRestrictionManager().removeAuthorizationUnit(this, authunit);
    }
    
    /**
     * The user-class authorization's own unit is appended last to the list returned by the
     * manager. That list is modified in place, so the manager must return a mutable list.
     */
    public List getAllAuthorizationUnits()
    {
        List list = myBizManagerFactory.getBusinessRestrictionManager().getAllExtAuthorizationUnits(this);
        UserClassAuthorization userclassauthorization = getUserClassAuthorization();
        list.add(userclassauthorization.getAuthorizationUnit());
        return list;
    }
    
    public void appendAuthorizationUnit(AuthorizationUnit authunit)
    {
        myBizManagerFactory.getBusinessRestrictionManager().appendAuthorizationUnit(this, authunit);
    }
    
    /**
     * Nothing is fetched here; every manager lookup happens lazily in the accessors.
     */
    public RealBusinessRestriction(BusinessRestrictionBean bean, BusinessManagerFactory factory)
    {
        myBean = bean;
        myBizManagerFactory = factory;
    }
    
    /**
     * The name is first passed through ValidityManager, then stored by the manager, and only then
     * copied into the bean. If the manager call throws, the local name stays unchanged.
     */
    public void setName(String name)
    {
        name = ValidityManager.getBizRestrictionName(name);
        myBizManagerFactory.getBusinessRestrictionManager().setName(this, name);
        myBean.Name = name;
    }
    
    public BusinessRestrictionBean getBean()
    {
        return myBean;
    }
    
    /**
     * Holds ID, label and name for the accessors; after construction only Name is changed, by
     * setName.
     */
    private BusinessRestrictionBean myBean;
    private BusinessManagerFactory myBizManagerFactory;
    private static final Logger ourLogger = Logger.getLogger(com.renrirex.epass2.biz.impl.RealBusinessRestriction.class);
    private static final long serialVersionUID = 2873727582924320610L;

}
