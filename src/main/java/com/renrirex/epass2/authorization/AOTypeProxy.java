/*
 * Wraps an IAOType so that each change to the type (name, description, behaviour creation and
 * deletion, admin behaviour) requires the factory admin or the system global setting behaviour in
 * the proxy's permissions, and throws UnauthorizedException otherwise. Reads pass through
 * unchecked. Behaviours it returns or creates are wrapped in AOBehaviorProxy, and the behaviour
 * iterator in AOBehaviorIteratorProxy, each with the same token, permissions and flag so the
 * checks follow them. With the flag off, the permission fields stay null and every call is
 * forwarded without checking.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.UnauthorizedException;

import java.util.Iterator;

/**
 * 可鉴权对象类型的代理，是对<code>IAOType</code>调用的代理。在这里代理类应对用户身份
 * 进行核实，以确认用户是否具备相应的操作权限。
 * 
 *            
 */
public class AOTypeProxy implements IAOType {
	/**
	 * 加入对象管理层的真实对象
	 */
	private IAOType m_type;
	/**
	 * 用户身份标识
	 */
	private IAuthenToken m_token;
	/**
	 * 用户身份的权限
	 */
	private Permissions m_perms;
	/**
	 * 用户身份对当前对象的实际权限
	 */
	private Permissions m_current_perms;

	/**
	 * When false, m_perms and m_current_perms remain null; each method tests this flag before
	 * touching them.
	 */
	private boolean m_need_perms_check;

	/**
	 * 创建<code>AOTypeProxy</code>实例
	 * 
	 * @param type
	 *            加入对象管理层的真实对象
	 * @param token
	 *            用户身份标识
	 * @param perms
	 *            用户身份的权限
	 * @param need_perms_check
	 *            是否需要进行权限检查
	 */
	public AOTypeProxy(IAOType type, IAuthenToken token, Permissions perms,
			boolean need_perms_check) {
		m_need_perms_check = need_perms_check;
		m_type = type;
		m_token = token;
		if (m_need_perms_check) {
			m_perms = perms;
			// Checks read m_current_perms, while m_perms is what gets passed to the behaviour
			// proxies this type creates.
			m_current_perms = new Permissions(perms);
		}
	}

	public int getID() {
		return m_type.getID();
	}

	public String getLabel() {
		return m_type.getLabel();
	}

	public String getName() {
		return m_type.getName();
	}

	public void setName(String name) {
		if (m_need_perms_check) {
			// Either global behaviour ID grants the change; none of this type's own behaviours are
			// checked.
			if (m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					|| m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				m_type.setName(name);
			} else {
				throw new UnauthorizedException();
			}
		} else {
			m_type.setName(name);
		}

	}

	public String getDesc() {
		return m_type.getDesc();
	}

	public void setDesc(String desc) {
		if (m_need_perms_check) {
			if (m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					|| m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				m_type.setDesc(desc);
			} else {
				throw new UnauthorizedException();
			}
		} else {
			m_type.setDesc(desc);
		}

	}

	/**
	 * 增加行为子对象， 若<code>IAuthenToken</code>没有写可鉴权对象类型的权限， 则该方法抛出异常
	 * 
	 * @param id
	 * @param name
	 * @param desc
	 * @return
	 * @throws AOBehaviorAlreadyExistsException
	 * @throws UnauthorizedException
	 *             当没有写可鉴权对象类型或系统管理员权限时抛出
	 * @see com.renrirex.epass2.authorization.IAOType#createBehavior(int,
	 *      java.lang.String, java.lang.String)
	 */
	public IAOBehavior createBehavior(int id, String name, String desc)
			throws AOBehaviorAlreadyExistsException {
		IAOBehavior behavior = null;

		// The permission test runs before delegation, so an unauthorized caller leaves the type
		// unchanged. An authorized caller gets the new behaviour back wrapped, not raw.
		if (m_need_perms_check) {
			if (m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					|| m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				behavior = m_type.createBehavior(id, name, desc);
				return new AOBehaviorProxy(behavior, m_token, m_perms,
						m_need_perms_check);
			} else {
				throw new UnauthorizedException();
			}
		} else {
			behavior = m_type.createBehavior(id, name, desc);
			return new AOBehaviorProxy(behavior, m_token, m_perms,
					m_need_perms_check);
		}
	}

	public IAOBehavior createBehavior(int id, String label, String name,
			String desc) throws AOBehaviorAlreadyExistsException {
		IAOBehavior behavior = null;
		// Same rule as the three-argument overload; only the extra label is forwarded.
		if (m_need_perms_check) {
			if (m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					|| m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				behavior = m_type.createBehavior(id, label, name, desc);
				return new AOBehaviorProxy(behavior, m_token, m_perms,
						m_need_perms_check);
			} else {
				throw new UnauthorizedException();
			}
		} else {
			behavior = m_type.createBehavior(id, label, name, desc);
			return new AOBehaviorProxy(behavior, m_token, m_perms,
					m_need_perms_check);
		}
	}

	/**
	 * 删除行为子对象， 若<code>IAuthenToken</code>没有写可鉴权对象类型的权限， 则该方法抛出异常
	 * 
	 * @param behavior
	 * @throws AOBehaviorNotFoundException
	 * @throws UnauthorizedException
	 *             当没有写可鉴权对象类型或系统管理员权限时抛出
	 * @see com.renrirex.epass2.authorization.IAOType#deleteBehavior(com.renrirex.epass2.authorization.IAOBehavior)
	 */
	public void deleteBehavior(IAOBehavior behavior)
			throws AOBehaviorNotFoundException {
		if (m_need_perms_check) {
			// The behaviour argument is forwarded as received, and AOBehaviorNotFoundException
			// from the wrapped type propagates unchanged.
			if (m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					|| m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				m_type.deleteBehavior(behavior);
			} else {
				throw new UnauthorizedException();
			}
		} else {
			m_type.deleteBehavior(behavior);
		}
	}

	public int getAllBehaviorCount() {
		return m_type.getAllBehaviorCount();
	}

	public Iterator getAllBehaviors() {
		// Behaviours are not filtered here; the iterator proxy wraps them with the same
		// permissions, so per-behaviour checks happen later.
		Iterator it = m_type.getAllBehaviors();
		return new AOBehaviorIteratorProxy(it, m_token, m_perms,
				m_need_perms_check);
	}

	public boolean containsBehavior(int behavior_id) {
		return m_type.containsBehavior(behavior_id);
	}

	public IAOBehavior getBehavior(int behavior_id)
			throws AOBehaviorNotFoundException {
		// Reading a behaviour needs no permission; a missing ID surfaces as
		// AOBehaviorNotFoundException from the wrapped type before any proxy is built.
		IAOBehavior behavior = m_type.getBehavior(behavior_id);
		return new AOBehaviorProxy(behavior, m_token, m_perms,
				m_need_perms_check);
	}

	public IAOBehavior getAdminBehavior() throws AOBehaviorNotFoundException {
		IAOBehavior admin_behavior = m_type.getAdminBehavior();
		return new AOBehaviorProxy(admin_behavior, m_token, m_perms,
				m_need_perms_check);
	}

	/**
	 * @exception UnauthorizedException
	 *                没有写该对象类型以及管理员权限
	 */
	public void setAdminBehavior(IAOBehavior admin_behavior) {
		if (m_need_perms_check) {
			// Same gate as the other mutators; the admin behaviour argument is forwarded as
			// received.
			if (m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					|| m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				m_type.setAdminBehavior(admin_behavior);
			} else {
				throw new UnauthorizedException();
			}
		} else {
			m_type.setAdminBehavior(admin_behavior);
		}
	}

	public boolean isAuthorized(int behavior_id) {
		if (m_need_perms_check) {
			// With checking off, every behaviour ID counts as authorized.
			return m_current_perms.hasPermission(behavior_id);
		} else {
			return true;
		}
	}

	public String toString() {
		return m_type.toString();
	}

	/**
	 * @see #equals(Object)
	 */
	public int hashCode() {
		return m_type.hashCode();
	}

	/**
	 * 直接调用内含实现
	 * 
	 * @param obj
	 *            待比较对象
	 * @return 两个对象是否相等
	 */
	public boolean equals(Object obj) {
		// The argument is passed on unwrapped, so equality is decided entirely by the wrapped
		// type. hashCode delegates to the same object to stay consistent with it.
		return m_type.equals(obj);
	}
}
