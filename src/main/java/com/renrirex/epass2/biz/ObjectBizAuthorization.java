/*
 * Abstract base that redeclares all twelve ObjectAuthorization methods as abstract, giving the
 * factory one return type and letting the logging decorator wrap any implementation of it.
 */
package com.renrirex.epass2.biz;

import java.util.List;

/**
 * 对某个业务对象的权限控制 ，可以是任一对象，图片，数据，系统，报表等资源，也就是一个通用的权限控制器 <br>
 * 这是一个具有持久机制，可以和工作流结合
 */
public abstract class ObjectBizAuthorization implements ObjectAuthorization {

	/**
	 * There is no inherited behaviour: each method here must be implemented, even by a pure
	 * delegator.
	 */
	public abstract int[] getAuthorizedBehaviorIds();

	public abstract List getAuthorizedUserClasses(int behavior_id);

	public abstract List getAuthorizedUserClasses();

	public abstract boolean contains(UserClass userClass, int behavior_id);

	public abstract boolean contains(UserClass userClass);

	public abstract boolean hasPermission(Operator operator, int behaviorId);

	public abstract boolean canAccess(Operator operator);

	public abstract void revoke(UserClass userClass, int behaviorId);

	public abstract void revokeAll(UserClass userClass);

	public abstract void revoke(UserClass userClass);

	public abstract UserClassAuthorization grant(UserClass userClass, int behaviorId);

	public abstract UserClassAuthorization grant(UserClass userClass);
}
