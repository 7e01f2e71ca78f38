package com.renrirex.epass2.biz;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.opt.EpassMethod;

import java.util.List;

/**
 * 带操作日志的对象权限分配器,把调用委托给被包装的对象权限分配器 <br>
 * 这是一个最基础的对象权限授权器，对某个用户是否允许操作某个对象，进行权限的分配。 <br>
 * 用户的分配可以通过 用户类型，或者是通过 行为，或者两者兼有之. <br>
 * 比如 A 即有增加的权限又有删除的权限，而B只有删除的权限，而C有增加和删除的权限.
 */
public class LoggableObjectBizAuthorization extends ObjectBizAuthorization {

	/**
	 * This is a decorator. Every call goes to the wrapped authorization, and grant and revoke
	 * calls also write an operation log entry.
	 */
	private ObjectBizAuthorization myAuthorization;
	private EpassLogger myEpassLogger;
	
	public static ObjectBizAuthorization getInstance(ObjectBizAuthorization oba)
	{
		return new LoggableObjectBizAuthorization(oba);
	}
	
	protected LoggableObjectBizAuthorization(ObjectBizAuthorization oba)
	{
		this.myAuthorization = oba;
		IAuthenToken token = BusinessDomainFactory.getBusinessManagerToken();
		// Each instance gets its own logger, bound to the business manager token.
		myEpassLogger = EpassLogger.getLogger(LoggableObjectBizAuthorization.class.getName(), token, this, "","");
	}
	
	
	// 操作日志相关的字符串资源常量
	public static final String LOG_B_GRANT_PERM = "grant_perm";

	public static final String LOG_B_REVOKE_PERM = "revoke_perm";
	
	public UserClassAuthorization grant(UserClass user_class) {
		// The call is delegated first, so a log entry is written only if the grant did not throw.
		UserClassAuthorization uca = myAuthorization.grant(user_class);
		//动作日志,使用统一解析机制
		EpassMethod method = new EpassMethod("grant", "授予权限");
		// UserClass is passed as both the declared and the value type. The value logged is the
		// user class identity.
		method.addParameter(1, "用户集合 " + user_class.getDesc(), UserClass.class,UserClass.class, user_class.getIdentity());
		myEpassLogger.log(method, LOG_B_GRANT_PERM);
		return uca;
	}
	
	/**
	 * 将一个用户集合 允许操作指定行为的权利 行为ID <br>
	 * 可以通过 行为管理器来管得到.
	 * 
	 * @param user_class
	 * @param behavior_id
	 * @return
	 */
	public UserClassAuthorization grant(UserClass user_class, int behavior_id) {

		UserClassAuthorization uca = myAuthorization.grant(user_class, behavior_id);

		//动作日志,使用统一解析机制
		EpassMethod method = new EpassMethod("grant", "授予权限");
		method.addParameter(1, "用户集合 " + user_class.getDesc(), UserClass.class,UserClass.class, user_class.getIdentity());
		// The declared type is the primitive int and the value type is Integer. The id is passed
		// as a string.
		method.addParameter(2, "行为 ", int.class,Integer.class, behavior_id + "");
		myEpassLogger.log(method, LOG_B_GRANT_PERM);

		return uca;

	}

	/**
	 * 移除对这个对象的的所有允许的 用户授权信息，不管是分配的操作权限，还是分配权限.
	 * 
	 * @param user_class
	 */
	public void revoke(UserClass user_class) {
		myAuthorization.revoke(user_class);

		//动作日志,使用统一解析机制
		EpassMethod method = new EpassMethod("revoke", "移除权限");
		method.addParameter(1, "用户集合 " + user_class.getDesc(), UserClass.class,UserClass.class, user_class.getIdentity());
		myEpassLogger.log(method, LOG_B_REVOKE_PERM);
	}

	/**
	 * 移除关于这个对象的所有信息
	 * 
	 * @param user_class
	 */
	public void revokeAll(UserClass user_class) {
		myAuthorization.revokeAll(user_class);

		//动作日志,使用统一解析机制
		EpassMethod method = new EpassMethod("revokeAll", "移除全部权限");
		method.addParameter(1, "用户集合 " + user_class.getDesc(), UserClass.class,UserClass.class, user_class.getIdentity());
		myEpassLogger.log(method, LOG_B_REVOKE_PERM);
	}

	/**
	 * 移除某个用户集合操作这个对象的 某个行为的权限.
	 * 
	 * @param user_class
	 * @param behavior_id
	 */
	public void revoke(UserClass user_class, int behavior_id) {
		myAuthorization.revoke(user_class, behavior_id);

		//动作日志,使用统一解析机制
		EpassMethod method = new EpassMethod("revoke", "移除权限");
		method.addParameter(1, "用户集合 " + user_class.getDesc(), UserClass.class,UserClass.class, user_class.getIdentity());
		method.addParameter(2, "行为 ", int.class,Integer.class, behavior_id + "");
		myEpassLogger.log(method, LOG_B_REVOKE_PERM);
	}

	/**
	 * 判断某给操作员，是否允分的访问这个对象的权限
	 * 
	 * @param operator
	 * @return
	 */
	public boolean canAccess(Operator operator) {
		// Read-only queries are delegated unchanged and never logged.
		return myAuthorization.canAccess(operator);
	}

	/**
	 * 判断某个用户，这个对象的某个行为的权限
	 * 
	 * @param operator
	 * @param behavior_id
	 * @return
	 */
	public boolean hasPermission(Operator operator, int behavior_id) {
		return myAuthorization.hasPermission(operator, behavior_id);
	}

	public boolean contains(UserClass userClass) {
		return myAuthorization.contains(userClass);
	}

	public boolean contains(UserClass userClass, int behavior_id) {
		return myAuthorization.contains(userClass, behavior_id);
	}

	public List getAuthorizedUserClasses() {
		return myAuthorization.getAuthorizedUserClasses();
	}

	public List getAuthorizedUserClasses(int behavior_id) {
		return myAuthorization.getAuthorizedUserClasses(behavior_id);
	}

	public int[] getAuthorizedBehaviorIds() {
		return myAuthorization.getAuthorizedBehaviorIds();
	}
}
