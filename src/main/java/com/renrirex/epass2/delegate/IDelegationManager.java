/*
 * Defines operations on one user's delegations: granting and revoking toward a deputy, accepting
 * and rejecting from an owner, and listing records in both directions.
 */
package com.renrirex.epass2.delegate;

import com.renrirex.epass2.base.IUser;

import java.util.List;

public interface IDelegationManager
{
    public IUser getMe() ;

    public void grantDelegation(IUser deputy) ;

    public void acceptDelegation(IUser owner) ;

    public void revokeDelegation(IUser deputy) ;

    public void rejectDelegation(IUser owner) ;

    public List getAllDelegatingInfo();

    public List getAllDelegatedInfo();
}
