/*
 * Decorates an IPermsBehaviorParamManager so that adding and deleting behavior parameters are
 * recorded through an EpassLogger, while reads delegate directly. Returned permission managers,
 * behaviors and parameters are wrapped in their Loggable counterparts with the same token, so
 * calls made on them stay wrapped. Setting an authorized value finds the parameter by label and
 * writes through a LoggableAOBehaviorParam. valueOf resolves a manager from an operator name and a
 * key in the same underscore-joined form that the constructor passes to the logger.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.log.LoggableIterator;
import com.renrirex.epass2.opt.EpassMethod;
import com.renrirex.epass2.org.IOrganization;

import java.util.Iterator;
import java.util.StringTokenizer;

public class LoggablePermsBehaviorParamManager implements IPermsBehaviorParamManager {
	/**
	 * Action names for the logger; the log calls below pass the same literal strings directly.
	 */
	public static final String LOG_B_ADD_BEHAVIOR_PARAM = "add_behavior_param";
	public static final String LOG_B_DELETE_BEHAVIOR_PARAM = "delete_behavior_param";
	private IPermsBehaviorParamManager myPermsBehaviorParamManaer;
	private IAuthenToken myToken;
	/**
	 * Logger created once per wrapper. Its key joins the object type ID, the object ID and the
	 * behavior ID with underscores.
	 */
	private EpassLogger myEpassLogger;

	public LoggablePermsBehaviorParamManager(IPermsBehaviorParamManager permsBehaviorParamMgr, IAuthenToken token) {
		this.myPermsBehaviorParamManaer = permsBehaviorParamMgr;
		this.myToken = token;
		// Calling toString here makes a null inner manager throw NullPointerException at
		// construction.
		String desc = "[" + permsBehaviorParamMgr.toString() + "]";

		// The inner manager's getAOPermissionManager and getAOBehavior are called here, so both
		// must return non-null values at construction. Example: object type 3, object 1001 and
		// behavior 7 give the key 3_1001_7.
		this.myEpassLogger = EpassLogger.getLogger(LoggablePermsBehaviorParamManager.class.getName(), this.myToken,
				this, desc,
				this.myPermsBehaviorParamManaer.getAOPermissionManager().getObjectTypeID() + "_"
						+ this.myPermsBehaviorParamManaer.getAOPermissionManager().getObjectID() + "_"
						+ this.myPermsBehaviorParamManaer.getAOBehavior().getID());
	}

	public String getDesc() {
		return this.myPermsBehaviorParamManaer.getDesc();
	}

	public IPermissionsManager getAOPermissionManager() {
		// A new wrapper is built on every call, so two calls return distinct objects around the
		// same inner manager.
		return new LoggablePermissionManager(this.myPermsBehaviorParamManaer.getAOPermissionManager(), this.myToken);
	}

	public IAOBehavior getAOBehavior() {
		return new LoggableAOBehavior(this.myPermsBehaviorParamManaer.getAOBehavior(), this.myToken);
	}

	public int getBehaviorParamCount() {
		return this.myPermsBehaviorParamManaer.getBehaviorParamCount();
	}

	public Iterator getAllBehaviorParam() {
		return new LoggableIterator(LoggableAOBehaviorParam.class,
				this.myPermsBehaviorParamManaer.getAllBehaviorParam(), this.myToken);
	}

	public IAOBehaviorParam addBehaviorParam(String label, String name, String desc, ITypeManager type,
			Object default_value) throws AOBehaviorParamAlreadyExistsException {
		// The inner add runs first; if it throws AOBehaviorParamAlreadyExistsException, nothing is
		// logged.
		IAOBehaviorParam tmpAOBehavior = this.myPermsBehaviorParamManaer.addBehaviorParam(label, name, desc, type,
				default_value);

		// Each parameter is logged under its position, counting from 1 in the order of the
		// method's arguments.
		EpassMethod method = new EpassMethod("addBehaviorParam", "新增该对象的行为参数");
		method.addParameter(1, "行为参数标签", String.class, String.class, label);
		method.addParameter(2, "行为参数名称", String.class, String.class, name);
		method.addParameter(3, "行为参数描述", String.class, String.class, desc);
		// type and default_value are dereferenced here, after the inner add has already run. A
		// null for either throws NullPointerException, leaving the parameter added but not logged.
		method.addParameter(4, "行为参数类型", ITypeManager.class, type.getClass(), type.getID() + "", type.toString());
		// The default value is recorded in two forms: the string produced by the type's category
		// and the value's own toString.
		method.addParameter(5, "行为参数缺省值", Object.class, default_value.getClass(), type.getCategory()
				.getValueString(default_value), default_value.toString());
		this.myEpassLogger.log(method, "add_behavior_param");
		return new LoggableAOBehaviorParam(tmpAOBehavior, this.myToken);
	}

	public IAOBehaviorParam addBehaviorParam(long id, String label, String name, String desc, ITypeManager type,
			Object default_value) throws AOBehaviorParamAlreadyExistsException {
		IAOBehaviorParam tmpAOBehavior = this.myPermsBehaviorParamManaer.addBehaviorParam(id, label, name, desc, type,
				default_value);

		// Same as the overload above, except the explicit id is logged as parameter 1 and the
		// remaining positions shift up by one.
		EpassMethod method = new EpassMethod("addBehaviorParam", "新增该对象的行为参数");
		method.addParameter(1, "行为参数标识", Long.TYPE, Long.class, id + "");
		method.addParameter(2, "行为参数标签", String.class, String.class, label);
		method.addParameter(3, "行为参数名称", String.class, String.class, name);
		method.addParameter(4, "行为参数描述", String.class, String.class, desc);
		method.addParameter(5, "行为参数类型", ITypeManager.class, type.getClass(), type.getID() + "", type.toString());
		method.addParameter(6, "行为参数缺省值", Object.class, default_value.getClass(), type.getCategory()
				.getValueString(default_value), default_value.toString());
		this.myEpassLogger.log(method, "add_behavior_param");
		return new LoggableAOBehaviorParam(tmpAOBehavior, this.myToken);
	}

	public void deleteBehaviorParam(IAOBehaviorParam bp) {
		// Deletion happens first; bp's ID and string form are read only after the inner delete
		// returns.
		this.myPermsBehaviorParamManaer.deleteBehaviorParam(bp);
		EpassMethod method = new EpassMethod("deleteBehaviorParam", "删除该对象的某行为参数");
		method.addParameter(1, "授权对象的行为参数", IAOBehaviorParam.class, bp.getClass(), bp.getID() + "", bp.toString());
		this.myEpassLogger.log(method, "delete_behavior_param");
	}

	public IAOBehaviorParam getBehaviorParam(String label) throws AOBehaviorParamNotFoundException {
		return new LoggableAOBehaviorParam(this.myPermsBehaviorParamManaer.getBehaviorParam(label), this.myToken);
	}

	public IAOBehaviorParam getBehaviorParam(long id) throws AOBehaviorParamNotFoundException {
		return new LoggableAOBehaviorParam(this.myPermsBehaviorParamManaer.getBehaviorParam(id), this.myToken);
	}

	/**
	 * The parameter is found by label and the value is written through a LoggableAOBehaviorParam,
	 * not directly through the inner manager. An unknown label throws
	 * AOBehaviorParamNotFoundException before any write.
	 */
	public void setAuthorizedParam(IUser user, String label, Object value) throws AOBehaviorParamNotFoundException {
		new LoggableAOBehaviorParam(this.myPermsBehaviorParamManaer.getBehaviorParam(label), this.myToken)
				.setUserValue(user, value);
	}

	public void setAuthorizedParam(IGroup group, String label, Object value) throws AOBehaviorParamNotFoundException {
		new LoggableAOBehaviorParam(this.myPermsBehaviorParamManaer.getBehaviorParam(label), this.myToken)
				.setGroupValue(group, value);
	}

	public void setAuthorizedParam(IOrganization org, String label, Object value)
			throws AOBehaviorParamNotFoundException {
		new LoggableAOBehaviorParam(this.myPermsBehaviorParamManaer.getBehaviorParam(label), this.myToken).setOrgValue(
				org, value);
	}

	/**
	 * Reads pass straight to the inner manager and return its result unwrapped and unlogged.
	 */
	public Object getAuthorizedParam(IUser user, String label) throws AOBehaviorParamNotFoundException {
		return this.myPermsBehaviorParamManaer.getAuthorizedParam(user, label);
	}

	public Object getAuthorizedParam(IGroup group, String label) throws AOBehaviorParamNotFoundException {
		return this.myPermsBehaviorParamManaer.getAuthorizedParam(group, label);
	}

	public Object getAuthorizedParam(IOrganization org, String label) throws AOBehaviorParamNotFoundException {
		return this.myPermsBehaviorParamManaer.getAuthorizedParam(org, label);
	}

	public Object[] getFinalUserAuthorizedParam(IUser user, String label) throws AOBehaviorParamNotFoundException {
		return this.myPermsBehaviorParamManaer.getFinalUserAuthorizedParam(user, label);
	}

	public Object[] getFinalUserAuthorizedParamWithoutDeputy(IUser user, String label)
			throws AOBehaviorParamNotFoundException {
		return this.myPermsBehaviorParamManaer.getFinalUserAuthorizedParamWithoutDeputy(user, label);
	}

	// value has the form "<objectTypeID>_<objectID>_<behaviorID>"
	public static IPermsBehaviorParamManager valueOf(String operator, String value) {
		IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);
		PermissionsManagerFactory permsMgrFactory = AuthorizationFactory.getInstance(token)
				.getPermissionsManagerFacoty();
		try {
			// The delimiters are underscore, newline and carriage return. With fewer than three
			// tokens, nextToken throws NoSuchElementException; a non-numeric token throws
			// NumberFormatException; neither is caught. Example: "3_1001_7" yields type 3, object
			// 1001 and behavior 7.
			StringTokenizer tokenizer = new StringTokenizer(value, "_\n\r");
			int objectType = Integer.valueOf(tokenizer.nextToken().trim()).intValue();
			long objectID = Long.valueOf(tokenizer.nextToken().trim()).longValue();
			int behaviorID = Integer.valueOf(tokenizer.nextToken().trim()).intValue();
			IPermissionsManager permsMgr = permsMgrFactory.getPermsManager(objectType, objectID);

			// Only a missing permissions manager is turned into an IllegalArgumentException
			// carrying the raw value; other failures propagate as thrown.
			return permsMgr.getBehaviorParamManager(behaviorID);
		} catch (PermissionsManagerNotFoundException e) {
			throw new IllegalArgumentException("Can not load perms manager with [" + value + "]");
		}
	}
}
