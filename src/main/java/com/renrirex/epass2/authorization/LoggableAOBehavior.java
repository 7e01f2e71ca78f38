/*
 * Wraps an authorization behavior so that reads pass straight to the wrapped object, while name
 * and description changes are also written to a logger bound to the caller's token. The logger is
 * created once in the constructor, and each setter updates the wrapped behavior before logging. A
 * static lookup finds a behavior from an operator ID and a numeric ID string.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.opt.EpassMethod;

/**
 * A loggable AO behavior
 * 
 */
public class LoggableAOBehavior implements IAOBehavior
{

    /**
     * Log category used for both name and description changes.
     */
    public static final String LOG_B_MODIFY_INFO = "modify_info";

    private IAOBehavior myAOBehavior;

    private IAuthenToken myToken;

    /**
     * Created once per wrapper, keyed by this class name, the token, and the wrapped behavior's ID
     * as a string.
     */
    private EpassLogger myEpassLogger;

    /**
     * Wraps the given AO behavior for logging
     */
    public LoggableAOBehavior(IAOBehavior oneAOBehavior, IAuthenToken oneToken)
    {
        myAOBehavior = oneAOBehavior;
        myToken = oneToken;
        // Log description is the wrapped behavior's toString in square brackets.
        String theDesc = "[" + myAOBehavior + "]";
        myEpassLogger = EpassLogger.getLogger(LoggableAOBehavior.class.getName(), myToken, this, theDesc, ""
                + myAOBehavior.getID());
    }

    public int getID()
    {
        return myAOBehavior.getID();
    }

    public IAOType getObjectType()
    {
        // A new LoggableAOType is built on every call, so the returned type carries the same token
        // for its own logging.
        return new LoggableAOType(myAOBehavior.getObjectType(), myToken);
    }

    public String getLabel()
    {
        return myAOBehavior.getLabel();
    }

    public String getName()
    {
        return myAOBehavior.getName();
    }

    public void setName(String newName)
    {
        // The change is applied before the log entry is built, so if the wrapped setName throws,
        // nothing is logged.
        myAOBehavior.setName(newName);
        EpassMethod theMethod = new EpassMethod("setName", "设置名称");
        theMethod.addParameter(1, "新的名称", String.class, String.class, newName);
        myEpassLogger.log(theMethod, LOG_B_MODIFY_INFO);
    }

    public String getDesc()
    {
        return myAOBehavior.getDesc();
    }

    public void setDesc(String newDesc)
    {
        myAOBehavior.setDesc(newDesc);
        EpassMethod theMethod = new EpassMethod("setDesc", "设置描述");
        theMethod.addParameter(1, "新的描述", String.class, String.class, newDesc);
        myEpassLogger.log(theMethod, LOG_B_MODIFY_INFO);
    }

    public boolean isAdminBehavior()
    {
        return myAOBehavior.isAdminBehavior();
    }

    public boolean isAuthorized(int chkAOBhvID)
    {
        return myAOBehavior.isAuthorized(chkAOBhvID);
    }

    /**
     * Returns AO Behavior with a given ID
     * 
     * @param operatorId
     *            Operator who performs this operation
     * @param authenObjectID
     *            ID of AO Behavior
     * @return The loaded AO Behavior
     * @exception IllegalArgumentException
     *                Thrown if it failed loading AO Behavior, e.g., The given AO Behavior does not exist.
     */
    public static IAOBehavior valueOf(String operatorId, String authenObjectID)
    {
        // The authorization objects manager is obtained under the operator's own token.
        IAuthenToken tokenOfOperator = AuthenticationFactory.getAuthenToken(operatorId);
        IAuthorizationObjectsManager aoManager = AuthorizationFactory.getInstance(tokenOfOperator)
                .getAuthorizationObjectsManager();
        try
        {
            // Integer.valueOf throws NumberFormatException for a non-numeric ID such as "abc", and
            // that is not caught; only a missing behavior becomes IllegalArgumentException.
            return aoManager.getAOBehavior(Integer.valueOf(authenObjectID).intValue());
        }
        catch (AOBehaviorNotFoundException ex)
        {
            throw new IllegalArgumentException(
                    "Can not load AO Behavior with ID [" + authenObjectID + "]");
        }
    }

}
