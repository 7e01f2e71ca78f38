/*
 * Wraps a delegation manager and blocks its four changing operations unless the caller may act for
 * the managed user. Authorization is decided once, in the constructor. With checking on, the
 * token's user ID must equal the managed user's ID; with checking off, every operation is allowed.
 * The two list queries pass through unchecked. getMe returns a UserProxy that carries the same
 * token, permissions and check flag.
 */
package com.renrirex.epass2.delegate;

import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserProxy;

import java.util.List;

public class DelegationManagerProxy
    implements IDelegationManager
{
    private IDelegationManager myDelegationManager;

    private IAuthenToken myToken;

    private Permissions myPerms;

    private boolean myNeedPermsCheck;

    /**
     * Computed once at construction and not re-evaluated on each call.
     */
    private boolean myIsAuthorized;

    public DelegationManagerProxy(IDelegationManager manager, IAuthenToken token,
                                  Permissions perms, boolean need_perms_check)
    {
        myNeedPermsCheck = need_perms_check;
        myDelegationManager = manager;
        myToken = token;

        // Permissions are kept only when checking is on; otherwise myPerms stays null and is
        // passed to UserProxy as null.
        if (myNeedPermsCheck)
        {
            myPerms = perms;
            myIsAuthorized = (myToken.getUserID() == myDelegationManager.getMe().getID());
        }
        else
        {
            myIsAuthorized = true;
        }
    }

    public IUser getMe()
    {
        return new UserProxy(myDelegationManager.getMe(), myToken, myPerms,
                             myNeedPermsCheck);
    }

    /**
     * Throws UnauthorizedException before touching the wrapped manager when the caller is not the
     * managed user. The same rule guards accept, revoke and reject.
     */
    public void grantDelegation(IUser deputy)
    {
        if (myIsAuthorized)
        {
            myDelegationManager.grantDelegation(deputy);
        }
        else
        {
            throw new UnauthorizedException();
        }
    }

    public void acceptDelegation(IUser owner)
    {
        if (myIsAuthorized)
        {
            myDelegationManager.acceptDelegation(owner);
        }
        else
        {
            throw new UnauthorizedException();
        }
    }

    public void revokeDelegation(IUser deputy)
    {
        if (myIsAuthorized)
        {
            myDelegationManager.revokeDelegation(deputy);
        }
        else
        {
            throw new UnauthorizedException();
        }
    }

    public void rejectDelegation(IUser owner)
    {
        if (myIsAuthorized)
        {
            myDelegationManager.rejectDelegation(owner);
        }
        else
        {
            throw new UnauthorizedException();
        }
    }

    public List getAllDelegatingInfo()
    {
        return myDelegationManager.getAllDelegatingInfo();
    }

    public List getAllDelegatedInfo()
    {
        return myDelegationManager.getAllDelegatedInfo();
    }

    public String toString()
    {
        return myDelegationManager.toString();
    }

    public int hashCode()
    {
        return myDelegationManager.hashCode();
    }

    /**
     * Compares the wrapped manager with the argument as given, so the result follows the wrapped
     * manager's equals.
     */
    public boolean equals(Object obj)
    {
        return myDelegationManager.equals(obj);
    }
}
