/*
 * Wraps an authorization object type so that every change made through it is written to an
 * EpassLogger, while reads pass straight through to the wrapped type. Each change first calls the
 * wrapped type, then builds an EpassMethod with a name, a readable meaning and numbered
 * parameters, and logs it under a label. The log step runs only if the wrapped call returned, so a
 * thrown exception leaves no log entry. Behaviors handed out are wrapped in LoggableAOBehavior
 * with the same token, so later changes on them are logged too.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.log.LoggableIterator;
import com.renrirex.epass2.opt.EpassMethod;

import java.util.Iterator;

/**
 * 支持日志的授权对象类别类<br>
 * 对授权对象类别中的操作进行日志记录。
 * 典型地，创建修改该类子类的日志记录表达式是：<br>
 * <pre>
 * EpassMethod method = new EpassMethod("methodName", "方法所要表达的意义");
 * method.addParameter(index, "parameter 1 name", String.class, String.class, value_1);
 * myEpassLogger.log(method, "methodLabel");
 * </pre>
 */
public class LoggableAOType implements IAOType {
	/**
	 * Log labels; the log calls below pass the same strings as literals, so changing a value here
	 * does not change what gets logged.
	 */
	public static final String LOG_B_MODIFY_INFO = "modify_info";
	public static final String LOG_B_CREATE_BEHAVIOR = "create_behavior";
	public static final String LOG_B_DELETE_BEHAVIOR = "delete_behavior";

	/**
	 * The wrapped type that does the real work; the getters and checks below return its answers
	 * unchanged.
	 */
	private IAOType myAOType;
	/**
	 * Token passed on to every LoggableAOBehavior and iterator created here, so they log as the
	 * same operator.
	 */
	private IAuthenToken myToken;
	private EpassLogger myEpassLogger;

    /**
     * 构造函数
     * @param oneAOType 源的授权对象类别
     * @param token 认证用的令牌
     */
	public LoggableAOType(IAOType oneAOType, IAuthenToken token) { 
		this.myAOType = oneAOType;
		this.myToken = token;
		// The logger description is the wrapped type's toString in brackets, e.g. "X" becomes
		// "[X]".
		String desc = new StringBuffer().append("[").append(this.myAOType).append("]").toString();
		// The logger is keyed by this class name, the token, this wrapper, the description and the
		// type id as a string; the id call means oneAOType must not be null.
		this.myEpassLogger = EpassLogger.getLogger(LoggableAOType.class.getName(),
			this.myToken, this, desc, "" + this.myAOType.getID());
	}

	public int getID() {
		return this.myAOType.getID();
	}

	public String getLabel() {
		return this.myAOType.getLabel();
	}

	public String getName() {
		return this.myAOType.getName();
	}

	public void setName(String name) {
		this.myAOType.setName(name);
		EpassMethod method = new EpassMethod("setName", "设置名称");
		method.addParameter(1, "新的名称", 
			String.class, 
			String.class, 
			name);
		this.myEpassLogger.log(method, "modify_info");
	}

	public String getDesc() {
		return this.myAOType.getDesc();
	}

	public void setDesc(String desc) {
		this.myAOType.setDesc(desc);

		EpassMethod method = new EpassMethod("setDesc", "设置描述");
		method.addParameter(1, "新的描述", 
			String.class, 
			String.class, 
			desc);
		this.myEpassLogger.log(method, "modify_info");
	}

	/**
	 * Logs the id as a string (e.g. 5 becomes "5"), declared as int and recorded as Integer, with
	 * name and description as parameters 1 to 3.
	 */
	public IAOBehavior createBehavior(int id, String name, String desc) 
			throws AOBehaviorAlreadyExistsException {
		IAOBehavior tmpAOBehavior = this.myAOType.createBehavior(id, name, desc);

		EpassMethod method = new EpassMethod("createBehavior", "创建该授权对象的授权行为");
		method.addParameter(1, "行为标识", int.class, 
			Integer.class, 
			"" + id);
		method.addParameter(2, "行为名称", 
			String.class, 
			String.class, 
			name);
		method.addParameter(3, "行为描述", 
			String.class, 
			String.class, 
			desc);
		this.myEpassLogger.log(method, "create_behavior");

		return new LoggableAOBehavior(tmpAOBehavior, this.myToken);
	}

	/**
	 * Same as the three-argument form, but the label becomes parameter 2, so name and description
	 * move to positions 3 and 4.
	 */
	public IAOBehavior createBehavior(int id, String label, String name, String desc) throws AOBehaviorAlreadyExistsException {
		IAOBehavior tmpAOBehavior = this.myAOType.createBehavior(id, label, name, desc);

		EpassMethod method = new EpassMethod("createBehavior", "创建该授权对象的授权行为");
		method.addParameter(1, "行为标识", int.class, 
			Integer.class, 
			"" + id);
		method.addParameter(2, "行为标签", 
			String.class, 
			String.class, 
			label);
		method.addParameter(3, "行为名称", 
			String.class, 
			String.class, 
			name);
		method.addParameter(4, "行为描述", 
			String.class, 
			String.class, 
			desc);
		this.myEpassLogger.log(method, "create_behavior");

		return new LoggableAOBehavior(tmpAOBehavior, this.myToken);
	}
   
    /**
     * 删除该授权对象别的授权行为
     * @param behavior 要删除的授权行为
     * @throws AOBehaviorNotFoundException
     */
	public void deleteBehavior(IAOBehavior behavior) throws AOBehaviorNotFoundException {
		// The delete happens first; the entry then records the behavior's runtime class, its id as
		// a string and its name, all read after deletion.
		this.myAOType.deleteBehavior(behavior);

		EpassMethod method = new EpassMethod("deleteBehavior", "删除该授权对象的授权行为");
		method.addParameter(1, "行为描述", 
			IAOBehavior.class, 
			behavior.getClass(), "" + behavior.getID(), 
			behavior.getName());
		this.myEpassLogger.log(method, "delete_behavior");
	}

	public int getAllBehaviorCount() {
		return this.myAOType.getAllBehaviorCount();
	}
	
	  /**
	   * The entry records the new admin behavior's runtime class, id and description; a null
	   * argument fails on getClass after the wrapped call has already run.
	   */
	  public void setAdminBehavior(IAOBehavior admin_behavior) {
	    this.myAOType.setAdminBehavior(admin_behavior);
	    EpassMethod method = new EpassMethod("setAdminBehavior", "设置主管行为");
	    method.addParameter(1, "主管行为", 
	    IAOBehavior.class, 
	    admin_behavior.getClass(), "" + admin_behavior.getID(), 
	    admin_behavior.getDesc());
	    this.myEpassLogger.log(method, "modify_info");
	  }
	  
	  public IAOBehavior getAdminBehavior() throws AOBehaviorNotFoundException {
	    // A new wrapper is made on each call, so two calls give different objects around the same
	    // behavior.
	    return new LoggableAOBehavior(this.myAOType.getAdminBehavior(), this.myToken);
	  }

	public Iterator getAllBehaviors() {
		return new LoggableIterator(LoggableAOBehavior.class, this.myAOType.getAllBehaviors(), this.myToken);
	}

	public boolean containsBehavior(int behavior_id) {
		return this.myAOType.containsBehavior(behavior_id);
	}

	public IAOBehavior getBehavior(int behavior_id) 
			throws AOBehaviorNotFoundException {
		return new LoggableAOBehavior(this.myAOType.getBehavior(behavior_id), this.myToken);
	}

	public boolean isAuthorized(int behavior_id) {
		return this.myAOType.isAuthorized(behavior_id);
	}
   
    /**
     * 生成一个授权对象别的类实例。<br>
     * 这是一静态方法，基于对象的序列化支持接口。<br>
     * Note：找不到对应的授权对象别时抛出IllegalArgumentException。
     * @param operator 操作员的用户名称
     * @param value 该授权对象别的标识（数字字符串）
     * @return 生成的授权对象别。
     * @see AuthorizationFactory
     */
	public static IAOType valueOf(String operator, String value) {
		// Resolves the operator's token and reaches the objects manager through the factory for
		// that token.
		IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);
		IAuthorizationObjectsManager aoMananger = 
			AuthorizationFactory.getInstance(token).getAuthorizationObjectsManager();
		try {
			// value must be a decimal id: "12" gives 12. Text that is not a number makes
			// Integer.valueOf throw NumberFormatException, which is itself an
			// IllegalArgumentException.
			return aoMananger.getAOType(Integer.valueOf(value).intValue());
		} catch (AOTypeNotFoundException ex) {
			// A missing type becomes an IllegalArgumentException such as "Can not load AO Type
			// with [12]".
			throw new IllegalArgumentException(
				new StringBuffer().append("Can not load AO Type with [").append(value).append("]").toString());
		}
	}
}
