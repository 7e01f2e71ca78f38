/*
 * Makes delegation take effect from the granting side alone. Granting also makes the deputy's
 * manager accept at once, rejecting is done as the owner revoking, and accepting on its own does
 * nothing. Peer managers come from DelegationManagerFactory.getManagerInstance, so grant and
 * reject work only in server mode.
 */
package com.renrirex.epass2.delegate;

import com.renrirex.epass2.base.IUser;

import java.util.List;

public class SimplifiedDelegationManager
    implements IDelegationManager
{
    private IDelegationManager myDelegationManager;

    public SimplifiedDelegationManager(IDelegationManager manager)
    {
        myDelegationManager = manager;
    }

    public IUser getMe()
    {
        return myDelegationManager.getMe();
    }

    public void grantDelegation(IUser deputy)
    {
        myDelegationManager.grantDelegation(deputy);

        // Runs after the local grant, so if the peer's accept throws, the grant has already been
        // made.
        IDelegationManager deputyDelegationManager = DelegationManagerFactory.getManagerInstance(deputy);
        deputyDelegationManager.acceptDelegation(getMe());
    }

    public void acceptDelegation(IUser owner)
    {
    }

    public void revokeDelegation(IUser deputy)
    {
        myDelegationManager.revokeDelegation(deputy);
    }

    public void rejectDelegation(IUser owner)
    {
        // Rejection is carried out on the owner's manager, which revokes this user as its deputy;
        // nothing changes through the wrapped manager.
        IDelegationManager ownerDelegationManager = DelegationManagerFactory.getManagerInstance(owner);
        ownerDelegationManager.revokeDelegation(getMe());
    }

    public List getAllDelegatingInfo()
    {
        return myDelegationManager.getAllDelegatingInfo();
    }

    public List getAllDelegatedInfo()
    {
        return myDelegationManager.getAllDelegatedInfo();
    }
}
