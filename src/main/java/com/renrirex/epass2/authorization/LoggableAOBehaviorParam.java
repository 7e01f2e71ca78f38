/*
 * Wraps an authorization behavior parameter so that each read is delegated and each change to its
 * name, description, default value, or per-user, per-group or per-organization value is also
 * recorded by a logger tied to the caller's token. Returned managers, type managers and enumerable
 * values are wrapped again with the same token, so objects reached through this wrapper log too.
 * The logger's object key joins object type, object ID, behavior ID and parameter ID with
 * underscores, and the static valueOf parses that same four-part form to find a parameter.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.LoggableType;
import com.renrirex.epass2.base.LoggableTypeManager;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.opt.EpassMethod;
import com.renrirex.epass2.org.IOrganization;

import java.util.StringTokenizer;

/**
 * Loggable AO Behavior Param
 * 
 */
public class LoggableAOBehaviorParam implements IAOBehaviorParam
{

    /**
     * Log category for name, description and default-value changes; the constants below name the
     * set and reset categories for users, groups and organizations.
     */
    public static final String LOG_B_MODIFY_INFO = "modify_info";

    public static final String LOG_B_SET_USER_VALUE = "set_user_value";

    public static final String LOG_B_SET_GROUP_VALUE = "set_group_value";

    public static final String LOG_B_SET_ORG_VALUE = "set_org_value";

    public static final String LOG_B_RESET_USER_VALUE = "reset_user_value";

    public static final String LOG_B_RESET_GROUP_VALUE = "reset_group_value";

    public static final String LOG_B_RESET_ORG_VALUE = "reset_org_value";

    private IAOBehaviorParam myAOBehaviorParam;

    private IAuthenToken myToken;

    private EpassLogger myEpassLogger;

    /**
     * Wraps the given AO behavior param for logging
     */
    public LoggableAOBehaviorParam(IAOBehaviorParam oneAOBehaviorParam, IAuthenToken oneToken)
    {
        myAOBehaviorParam = oneAOBehaviorParam;
        myToken = oneToken;

        String theDesc = "[" + oneAOBehaviorParam.toString() + "]";
        // The manager is read from the unwrapped parameter, so collecting the key parts here
        // writes no log entries of its own.
        IPermsBehaviorParamManager permsBPManager = myAOBehaviorParam.getBehaviorParamManager();
        // Log object key: for example, object type 3, object ID "15", behavior 7 and parameter 42
        // give "3_15_7_42", the form valueOf splits apart.
        myEpassLogger = EpassLogger.getLogger(LoggableAOBehaviorParam.class.getName(), myToken, this, theDesc,
                permsBPManager.getAOPermissionManager().getObjectTypeID() + "_"
                        + permsBPManager.getAOPermissionManager().getObjectID() + "_"
                        + permsBPManager.getAOBehavior().getID() + "_" + oneAOBehaviorParam.getID());

    }

    public long getID()
    {
        return myAOBehaviorParam.getID();
    }

    public String getLabel()
    {
        return myAOBehaviorParam.getLabel();
    }

    public IPermsBehaviorParamManager getBehaviorParamManager()
    {
        // A new logging manager wrapper is built on each call, sharing this wrapper's token.
        return new LoggablePermsBehaviorParamManager(myAOBehaviorParam.getBehaviorParamManager(),
                myToken);
    }

    public String getName()
    {
        return myAOBehaviorParam.getName();
    }

    public void setName(String newName)
    {
        myAOBehaviorParam.setName(newName);
        EpassMethod theMethod = new EpassMethod("setName", "修改该授权行为参数名称");
        theMethod.addParameter(1, "行为参数名称", String.class, String.class, newName);
        myEpassLogger.log(theMethod, LOG_B_MODIFY_INFO);
    }

    public String getDesc()
    {
        return myAOBehaviorParam.getDesc();
    }

    public void setDesc(String newDesc)
    {
        myAOBehaviorParam.setDesc(newDesc);
        EpassMethod theMethod = new EpassMethod("setDesc", "修改该授权行为参数描述");
        theMethod.addParameter(1, "行为参数描述", String.class, String.class, newDesc);
        myEpassLogger.log(theMethod, LOG_B_MODIFY_INFO);
    }

    public ITypeManager getParamType()
    {
        // Wrapped on each call so the returned type manager logs under the same token.
        return new LoggableTypeManager(myAOBehaviorParam.getParamType(), myToken);
    }

    public Object getDefaultValue()
    {
        Object tmpValue = myAOBehaviorParam.getDefaultValue();
        if (tmpValue == null)
        {
            return null;
        }

        // Enumerable categories hold IType values, which are wrapped in LoggableType; any other
        // category returns the stored value unchanged. The category is read through getParamType,
        // so each call builds a fresh type manager wrapper.
        if (getParamType().getCategory().isEnumerable())
        {
            return new LoggableType((IType) tmpValue, myToken);
        }
        else
        {
            // return the original value.
            return tmpValue;
        }
    }

    public void setDefaultValue(Object newDefaultValue)
    {
        // The new default is handed to the wrapped parameter before logging; a null value gets
        // there and then fails at getClass() with NullPointerException before any entry is
        // written.
        myAOBehaviorParam.setDefaultValue(newDefaultValue);
        EpassMethod theMethod = new EpassMethod("setDefaultValue", "修改该授权行为参数缺省值");
        // The logged parameter records the value's runtime class, the category's string form of
        // the value, and the value's toString.
        theMethod.addParameter(1, "行为参数描述", Object.class, newDefaultValue.getClass(),
                myAOBehaviorParam.getParamType().getCategory().getValueString(newDefaultValue),
                newDefaultValue.toString());
        myEpassLogger.log(theMethod, LOG_B_MODIFY_INFO);
    }

    public Object getUserValue(IUser oneUser)
    {
        // Same rule as getDefaultValue: a non-null enumerable value is cast to IType and wrapped.
        if (getParamType().getCategory().isEnumerable())
        {
            Object tmpValue = myAOBehaviorParam.getUserValue(oneUser);
            return tmpValue == null ? null : new LoggableType((IType) tmpValue, myToken);
        }
        else
        {
            // Non-enumerable values, including null, are returned exactly as the wrapped parameter
            // gives them.
            return myAOBehaviorParam.getUserValue(oneUser);
        }
    }

    public void setUserValue(IUser oneUser, Object oneParamValue)
    {
        myAOBehaviorParam.setUserValue(oneUser, oneParamValue);
        EpassMethod theMethod = new EpassMethod("setUserValue", "对用户设置参数值");
        // The user is logged by ID and toString in the first slot; the value is logged in the
        // second slot the same way as in setDefaultValue.
        theMethod.addParameter(1, "设置的用户对象", IUser.class, oneUser.getClass(), oneUser.getID() + "",
                oneUser.toString());
        theMethod.addParameter(2, "设定的参数值", Object.class, oneParamValue.getClass(),
                myAOBehaviorParam.getParamType().getCategory().getValueString(oneParamValue),
                oneParamValue.toString());
        // User changes go under LOG_B_SET_USER_VALUE; group and organization changes use their own
        // categories.
        myEpassLogger.log(theMethod, LOG_B_SET_USER_VALUE);
    }

    public Object getGroupValue(IGroup oneGroup)
    {
        if (getParamType().getCategory().isEnumerable())
        {
            Object tmpValue = myAOBehaviorParam.getGroupValue(oneGroup);
            return tmpValue == null ? null : new LoggableType((IType) tmpValue, myToken);
        }
        else
        {
            return myAOBehaviorParam.getGroupValue(oneGroup);
        }
    }

    public void setGroupValue(IGroup oneGroup, Object oneParamValue)
    {
        myAOBehaviorParam.setGroupValue(oneGroup, oneParamValue);
        EpassMethod theMethod = new EpassMethod("setGroupValue", "对群组设置参数值");
        // Same two-parameter record as setUserValue, with the group's ID and toString in the first
        // slot.
        theMethod.addParameter(1, "设置的群组对象", IGroup.class, oneGroup.getClass(),
                oneGroup.getID() + "", oneGroup.toString());
        theMethod.addParameter(2, "设定的参数值", Object.class, oneParamValue.getClass(),
                myAOBehaviorParam.getParamType().getCategory().getValueString(oneParamValue),
                oneParamValue.toString());
        myEpassLogger.log(theMethod, LOG_B_SET_GROUP_VALUE);
    }

    public Object getOrgValue(IOrganization oneOrg)
    {
        if (getParamType().getCategory().isEnumerable())
        {
            Object tmpValue = myAOBehaviorParam.getOrgValue(oneOrg);
            return tmpValue == null ? null : new LoggableType((IType) tmpValue, myToken);
        }
        else
        {
            return myAOBehaviorParam.getOrgValue(oneOrg);
        }
    }

    public void setOrgValue(IOrganization oneOrg, Object oneParamValue)
    {
        myAOBehaviorParam.setOrgValue(oneOrg, oneParamValue);
        EpassMethod theMethod = new EpassMethod("setOrgValue", "对组织机构设置参数值");
        // Same two-parameter record as setUserValue, with the organization's ID and toString in
        // the first slot.
        theMethod.addParameter(1, "设置的组织机构对象", IOrganization.class, oneOrg.getClass(), oneOrg.getID()
                + "", oneOrg.toString());
        theMethod.addParameter(2, "设定的参数值", Object.class, oneParamValue.getClass(),
                myAOBehaviorParam.getParamType().getCategory().getValueString(oneParamValue),
                oneParamValue.toString());
        myEpassLogger.log(theMethod, LOG_B_SET_ORG_VALUE);
    }

    public void resetUserValue(IUser oneUser)
    {
        // Reset calls pass through without writing a log entry, unlike the three set methods.
        myAOBehaviorParam.resetUserValue(oneUser);
    }

    public void resetGroupValue(IGroup oneGroup)
    {
        myAOBehaviorParam.resetGroupValue(oneGroup);
    }

    public void resetOrgValue(IOrganization oneOrg)
    {
        myAOBehaviorParam.resetOrgValue(oneOrg);
    }

    public void destroy()
    {
        // Destroy is delegated directly and is not logged.
        myAOBehaviorParam.destroy();
    }

    /**
     * Returns AO Behavior Param with a given ID
     * 
     * @param operatorId
     *            Operator who performs this operation
     * @param authenObjectID
     *            ID of AO Behavior Param
     * @return The loaded AO Behavior Param
     * @exception IllegalArgumentException
     *                Thrown if it failed loading AO Behavior Param, e.g., It does not exist.
     */
    public static IAOBehaviorParam valueOf(String operatorId, String authenObjectID)
    {
        IAuthenToken tokenOfOperator = AuthenticationFactory.getAuthenToken(operatorId);
        // The permissions manager factory is obtained under the operator's own token.
        PermissionsManagerFactory permsMgrFactory = AuthorizationFactory.getInstance(tokenOfOperator)
                .getPermissionsManagerFacoty();
        try
        {
            // Splits on underscores and line breaks: "3_15_7_42" gives object type 3, object ID
            // 15, behavior 7 and parameter 42, each trimmed before parsing.
            StringTokenizer objAccessSequence = new StringTokenizer(authenObjectID, "_\n\r");
            int objType = Integer.valueOf(objAccessSequence.nextToken().trim()).intValue();
            long objID = Long.valueOf(objAccessSequence.nextToken().trim()).longValue();
            int behaviorID = Integer.valueOf(objAccessSequence.nextToken().trim()).intValue();
            long paramID = Long.valueOf(objAccessSequence.nextToken().trim()).longValue();

            // An unknown manager or parameter becomes IllegalArgumentException below, while too
            // few tokens or a non-numeric part throws NoSuchElementException or
            // NumberFormatException, which are not caught.
            return permsMgrFactory.getPermsManager(objType, objID).getBehaviorParamManager(behaviorID)
                    .getBehaviorParam(paramID);
        }
        catch (PermissionsManagerNotFoundException ex)
        {
            throw new IllegalArgumentException(
                    "Can not load perms manager with [" + authenObjectID + "]");
        }
        catch (AOBehaviorParamNotFoundException ex)
        {
            throw new IllegalArgumentException(
                    "Can not load AO Behavior Param with [" + authenObjectID + "]");
        }
    }

    public String toString()
    {
        return myAOBehaviorParam.toString();
    }

    /**
     * Hash code and toString come from the wrapped parameter, so a wrapper hashes like the object
     * it wraps.
     */
    public int hashCode()
    {
        return myAOBehaviorParam.hashCode();
    }

    public boolean equals(Object other)
    {
        return myAOBehaviorParam.equals(other);
    }
}
