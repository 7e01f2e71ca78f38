/*
 * Decorates a delegation manager so that each grant, accept, revoke and reject is written to the
 * epass operation log after the wrapped call returns. If the wrapped call throws, nothing is
 * logged. Each entry is an EpassMethod naming the operation and its one user parameter, with that
 * user's class, ID and string form, tagged with one of the LOG_B_ constants. Queries pass straight
 * through, and getMe wraps the user in a LoggableUser with the same token.
 */
package com.renrirex.epass2.delegate;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.LoggableUser;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.opt.EpassMethod;

import java.util.List;

public class LoggableDelegationManager
    implements IDelegationManager
{
    public static final String LOG_B_GRANT_DELEGATION = "grant_delegation";

    public static final String LOG_B_REVOKE_DELEGATION = "revoke_delegation";

    public static final String LOG_B_ACCEPT_DELEGATION = "accept_delegation";

    public static final String LOG_B_REJECT_DELEGATION = "reject_delegation";

    private IDelegationManager myDelegationManager;

    private IAuthenToken myToken;

    private EpassLogger myEpassLogger;

    /**
     * The logger is bound to the token, this wrapper, the wrapped manager's string form and the
     * managed user's ID, so the wrapped manager's getMe must already work here.
     */
    public LoggableDelegationManager(IDelegationManager manager, IAuthenToken token)
    {
        myDelegationManager = manager;
        myToken = token;
        myEpassLogger = EpassLogger.getLogger(LoggableDelegationManager.class.getName(), myToken,
                                              this, myDelegationManager.toString(),
                                              myDelegationManager.getMe().getID() + "");
    }

    public IUser getMe()
    {
        return new LoggableUser(myDelegationManager.getMe(), myToken);
    }

    /**
     * The wrapped call runs first, so an entry records only a completed change; parameter index 1
     * marks the single user argument.
     */
    public void grantDelegation(IUser deputy)
    {
        myDelegationManager.grantDelegation(deputy);

        EpassMethod method = new EpassMethod("grantDelegation", "允许绑定授权");
        method.addParameter(1, "绑定用户", IUser.class,
                            deputy.getClass(), deputy.getID() + "", deputy.toString());

        myEpassLogger.log(method, LoggableDelegationManager.LOG_B_GRANT_DELEGATION);
    }

    public void acceptDelegation(IUser owner)
    {
        myDelegationManager.acceptDelegation(owner);

        EpassMethod method = new EpassMethod("acceptDelegation", "接受绑定");
        method.addParameter(1, "绑定宿主", IUser.class,
                            owner.getClass(), owner.getID() + "", owner.toString());

        myEpassLogger.log(method, LoggableDelegationManager.LOG_B_ACCEPT_DELEGATION);
    }

    public void revokeDelegation(IUser deputy)
    {
        myDelegationManager.revokeDelegation(deputy);

        EpassMethod method = new EpassMethod("revokeDelegation", "取消绑定");
        method.addParameter(1, "绑定宿主", IUser.class,
                            deputy.getClass(), deputy.getID() + "", deputy.toString());

        myEpassLogger.log(method, LoggableDelegationManager.LOG_B_REVOKE_DELEGATION);
    }

    public void rejectDelegation(IUser owner)
    {
        myDelegationManager.rejectDelegation(owner);

        EpassMethod method = new EpassMethod("rejectDelegation", "拒绝绑定");
        method.addParameter(1, "绑定宿主", IUser.class,
                            owner.getClass(), owner.getID() + "", owner.toString());

        myEpassLogger.log(method, LoggableDelegationManager.LOG_B_REJECT_DELEGATION);
    }

    public List getAllDelegatingInfo()
    {
        return myDelegationManager.getAllDelegatingInfo();
    }

    public List getAllDelegatedInfo()
    {
        return myDelegationManager.getAllDelegatedInfo();
    }

    /**
     * Builds a manager from two strings: operator is resolved to an authentication token, and
     * value is parsed as a user ID, so "42" looks up user 42. A non-numeric value throws
     * NumberFormatException. An unknown user becomes an IllegalArgumentException carrying the
     * lookup's message. The returned manager comes from AuthorizationFactory, not from this
     * class's constructor.
     */
    public static IDelegationManager valueOf(String operator, String value)
    {
        IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);

        AuthorizationFactory factory = AuthorizationFactory.getInstance(token);

        IUser user = null;

        try
        {
            user = factory.getUserManager().getUser(Long.parseLong(value));

            return factory.getDelegationManager(user);
        }
        catch (UserNotFoundException ex)
        {
            throw new IllegalArgumentException(ex.getMessage());
        }
    }

    public String toString()
    {
        return myDelegationManager.toString();
    }

    /**
     * toString, hashCode and equals all forward to the wrapped manager, so this wrapper hashes the
     * same as the manager it wraps.
     */
    public int hashCode()
    {
        return myDelegationManager.hashCode();
    }

    public boolean equals(Object obj)
    {
        return myDelegationManager.equals(obj);
    }
}
