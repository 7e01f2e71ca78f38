package com.renrirex.epass2.biz;

import java.util.List;

/**
 * 一个对象的权限分配器. <br>
 * 这是一个最基础的对象权限授权器，对某个用户是否允许操作某个对象进行授权. <br>
 * 用户的分配可以通过 用户类型，或者是通过 行为，或者两者兼有之. <br>
 * 比如 A 即有增加的权限又有删除的权限，而B只有删除的权限，而C有增加和删除的权限. <br>
 * 这是一个纯对象，可以不受持久机制所管.
 */
public interface ObjectAuthorization {

	/**
	 * 缺省授权,主要用于授权全部用户行为
	 */
	public static final int DEFAULT_BEHAVIOR_ID = -1;

	/**
	 * 将一个用户集合 进行 全部授权. <br>
	 * 对于这个用户集合下所有用户都具有全部的操作行为
	 * 
	 * @param user_class
	 * @return
	 */
	UserClassAuthorization grant(UserClass user_class);

	/**
	 * 将一个用户集合 允许操作指定行为的权利 行为ID <br>
	 * 可以通过 行为管理器来管得到.
	 * 
	 * @param user_class
	 * @param behavior_id
	 * @return
	 */
	UserClassAuthorization grant(UserClass user_class, int behavior_id);

	/**
	 * 移除对这个对象的的所有允许的 用户授权信息，不管是分配的操作权限，还是分配权限.
	 * 
	 * @param user_class
	 */
	void revoke(UserClass user_class);

	/**
	 * 移除关于这个对象的所有信息
	 * 
	 * @param user_class
	 */
	void revokeAll(UserClass user_class);

	/**
	 * 移除某个用户集合操作这个对象的 某个行为的权限.
	 * 
	 * @param user_class
	 * @param behavior_id
	 */
	void revoke(UserClass user_class, int behavior_id);

	/**
	 * 判断某给操作员，是否允分的访问这个对象的权限
	 * 
	 * @param operator
	 * @return
	 */
	boolean canAccess(Operator operator);

	/**
	 * 判断某个用户，这个对象的某个行为的权限
	 * 
	 * @param operator
	 * @param behavior_id
	 * @return
	 */
	boolean hasPermission(Operator operator, int behavior_id);

	/**
	 * <code>contains</code> 方法描述: <br>
	 * 判断某个用户集合 是否 被授权操作这个对象.
	 * @param userClass
	 * @return
	 */
	boolean contains(UserClass userClass);
	
	/**
	 * <code>contains</code> 方法描述: <br>
	 * 判断某个用户集合 被授权拥有某行为对这个对象进行操作，如 小张、小李、小王 对合同信息肯定有修改，有删除，有查看权限的
	 * @param userClass
	 * @param behavior_id
	 * @return
	 */
	boolean contains(UserClass userClass,int behavior_id);
	
	/**
	 * <code>getAuthorizedUserClasses</code> 方法描述: <br>
	 * 返回所有对这个对象有权限的用户.
	 * 
	 * @return
	 */
	List getAuthorizedUserClasses();
	
	/**
	 * <code>getAuthorizedUserClasses</code> 方法描述: <br>
	 * 返回所有对这个对象，这个行为的权限的用户. <br>
	 * <code>hasPermission(Operator,behavior_id)</code> 与此方法的对应关系为： <br>
	 * <i>hasPermission</i><i>&lt;=&gt;(与)</i> 存在一个UserClass 使得<code>contains(UserClass,behavior_id)</code>成立.
	 * 
	 * @param behavior_id
	 * @return
	 */
	List getAuthorizedUserClasses(int behavior_id);
	
	/**
	 * <code>getAuthorizedBehaviorIds</code> 方法描述: <br>
	 * @return
	 */
	int[] getAuthorizedBehaviorIds();
}
