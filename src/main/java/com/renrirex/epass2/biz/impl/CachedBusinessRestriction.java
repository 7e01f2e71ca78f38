/*
 * Wraps another BusinessRestriction and forwards nearly every call to it unchanged. The exception
 * is the operator list, which is rebuilt on each call. The factory's BusinessRestrictionManager
 * supplies the operator ids stored for this wrapper, and the OperatorManager turns each id into an
 * Operator. Ids that fail to resolve are logged and removed from storage. contains builds on that
 * list, so reading operators can also write to storage.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.biz.AuthorizationUnit;
import com.renrirex.epass2.biz.BusinessRestriction;
import com.renrirex.epass2.biz.BusinessRestrictionBean;
import com.renrirex.epass2.biz.BusinessRestrictionManager;
import com.renrirex.epass2.biz.Condition;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassAuthorization;
import com.renrirex.epass2.biz.manager.BusinessManagerFactory;
import com.renrirex.epass2.biz.manager.OperatorManager;
import com.renrirex.epass2.cache.ICacheable;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;


public class CachedBusinessRestriction implements BusinessRestriction {
    private static final long serialVersionUID = 8139590211422923727L;
    /**
     * The wrapped restriction that receives every delegated call; getCachedSize also needs it to
     * implement ICacheable.
     */
    private BusinessRestriction myReference;
    /**
     * Source of the managers used by getAllOperators; it is asked for them on every call rather
     * than the managers being held here.
     */
    private BusinessManagerFactory myFactory;
    private static Logger ourLogger = Logger.getLogger(CachedBusinessRestriction.class);

    public CachedBusinessRestriction(BusinessRestriction reference, BusinessManagerFactory factory) {
        myReference = reference;
        myFactory = factory;
    }

    /**
     * Operator changes go to the wrapped restriction, whereas getAllOperators reads from the
     * factory's managers keyed by this wrapper.
     */
    public void addOperator(Operator operator) {
        myReference.addOperator(operator);
    }

    public void appendAuthorizationUnit(AuthorizationUnit authUnit) {
        myReference.appendAuthorizationUnit(authUnit);
    }

    /**
     * Membership goes through List.contains, so it uses Operator equality and reloads every
     * operator on each call, with the same pruning of stale ids as getAllOperators.
     */
    public boolean contains(Operator operator) {
        return getAllOperators().contains(operator);
    }

    public List getAllAuthorizationUnits() {
        return myReference.getAllAuthorizationUnits();
    }

    /**
     * Reads ids and operators from the managers rather than from myReference, passing this
     * wrapper, not the wrapped restriction, as the key. With ids {7, 9} where 9 no longer
     * resolves, the result holds only operator 7 and id 9 is removed from the restriction.
     */
    public List getAllOperators() {
        OperatorManager operatorManager = myFactory.getOperatorManager();
        List result = new ArrayList();
        BusinessRestrictionManager businessRestrictionManager = myFactory.getBusinessRestrictionManager();
        // This call sits outside both try blocks, so an exception from it reaches the caller.
        long[] ids = businessRestrictionManager.getAllOperatorIds(this);
        Operator opt = null;
        try {
            for (int i = 0, n = ids.length; i < n; i++) {
                try {
                    opt = operatorManager.getOperator(ids[i]);
                    result.add(opt);
                } catch (Exception ex) {
                    if (ourLogger.isInfoEnabled()) {
                        ourLogger.info(new StringBuffer().append("Get Operator of Business Restriction[")
                                .append(this)
                                .append("] with id[").append(ids[i])
                                .append("] failed, the operator maybe not exists.").toString());
                    }
                    // drop the stale operator id from this restriction
                    myFactory.getBusinessRestrictionManager().removeOperator(this, ids[i]);
                }
            }
        } catch (Exception ex) {
            // Reached if removing a stale id throws or ids is null; the loop stops there and the
            // operators collected so far are returned, an empty list in the null case.
            if (ourLogger.isInfoEnabled()) {
                ourLogger.info(ex);
            }
        }
        return result;
    }

    public IAOBehavior getBehavior() {
        return myReference.getBehavior();
    }

    public Condition getCondition() {
        return myReference.getCondition();
    }

    public long getID() {
        return myReference.getID();
    }

    public String getLabel() {
        return myReference.getLabel();
    }

    public String getName() {
        return myReference.getName();
    }

    public IPermissionsManager getPermissionsManager() {
        return myReference.getPermissionsManager();
    }

    public UserClass getUserClass() {
        return myReference.getUserClass();
    }

    public UserClassAuthorization getUserClassAuthorization() {
        return myReference.getUserClassAuthorization();
    }

    public boolean isAllowed(Operator operator) {
        return myReference.isAllowed(operator);
    }

    public void removeAuthorizationUnit(AuthorizationUnit authUnit) {
        myReference.removeAuthorizationUnit(authUnit);
    }

    public void removeOperator(Operator operator) {
        myReference.removeOperator(operator);
    }

    public void setCondition(Condition condition) {
        myReference.setCondition(condition);
    }

    public void setName(String name) {
        myReference.setName(name);
    }

    public void setRestrictAll() {
        myReference.setRestrictAll();
    }

    public void setRestrictNone() {
        myReference.setRestrictNone();
    }

    /**
     * Throws ClassCastException when the wrapped restriction is not an ICacheable.
     */
    public int getCachedSize() {
        return ((ICacheable) myReference).getCachedSize();
    }

    public BusinessRestrictionBean getBean() {
        return myReference.getBean();
    }
}
