/*
 * Pairs a permissions manager with a behavior as one authorization unit, fixed after construction
 * and checked there so both parts are non-null and share the same object type.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.biz.AuthorizationUnit;
import com.renrirex.epass2.biz.BusinessDomainException;

public class RealAuthorizationUnit implements AuthorizationUnit {
    private IPermissionsManager myPermsManager;
    private IAOBehavior myBehavior;

    /**
     * Rejects null parts and a behavior whose getObjectType differs by equals from the manager's;
     * either case throws BusinessDomainException, so every constructed unit has non-null fields.
     */
    public RealAuthorizationUnit(IPermissionsManager permsManager, IAOBehavior behavior) {
        if (permsManager == null || behavior == null) {
            throw new BusinessDomainException("Can not get AuthorizationUnit "
                + "with null object or null behavior.");
        }
        if (!permsManager.getObjectType().equals(behavior.getObjectType())) {
            throw new BusinessDomainException(new StringBuffer().append("Behavior[")
                .append(behavior)
                .append("] not compatible with Object[")
                .append(permsManager)
                .append("].")
                .toString());
        }
        myPermsManager = permsManager;
        myBehavior = behavior;
    }
    public IPermissionsManager getPermissionsManager() {
        return myPermsManager;
    }
    public IAOBehavior getBehavior() {
        return myBehavior;
    }
    /**
     * Equal to any AuthorizationUnit, of whatever class, whose permissions manager and behavior
     * both equal this unit's.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } 
        if (o instanceof AuthorizationUnit) {
            AuthorizationUnit temp = (AuthorizationUnit) o;
            return ((myPermsManager.equals(temp.getPermissionsManager())) && (myBehavior
                .equals(temp.getBehavior())));
        } 
            return false;
        
    }
    /**
     * Sums the hash codes of the same two fields that equals compares.
     */
    public int hashCode() {
        return myPermsManager.hashCode() + myBehavior.hashCode();
    }
    public String toString() {
        return new StringBuffer().append("PermsManager: ")
            .append(myPermsManager)
            .append(", Behavior: ")
            .append(myBehavior)
            .toString();
    }
}
