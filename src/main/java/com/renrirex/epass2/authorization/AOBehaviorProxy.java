/*
 * Wraps an IAOBehavior so that renaming or re-describing it requires either the factory admin
 * behaviour or the system global setting behaviour in the proxy's own permissions, and
 * isAuthorized answers from those same permissions. With the check flag off, both permission
 * fields stay null and every call goes straight to the wrapped behaviour. getObjectType hands out
 * the owning type wrapped in an AOTypeProxy that carries the same token, permissions and flag.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.UnauthorizedException;

/**
 * 
 * 可鉴权对象行为子对象的代理
 * 
 *            
 */
public class AOBehaviorProxy implements IAOBehavior {
	/**
	 * 加入对象管理层的真实对象
	 */
	IAOBehavior m_behavior;
	/**
	 * 用户身份标识
	 */
	IAuthenToken m_token;
	/**
	 * 用户身份的权限
	 */
	Permissions m_perms;
	/**
	 * 用户身份对当前对象的实际权限
	 */
	Permissions m_current_perms;

	/**
	 * When false, m_perms and m_current_perms are never assigned and stay null, so any code that
	 * reads them must test this flag first.
	 */
	boolean m_need_perms_check;

	/**
	 * 创建<code>AOBehaviorProxy</code>实例
	 * 
	 * @param _behavoir
	 *            加入对象管理层的真实对象
	 * @param token
	 *            用户身份标识
	 * @param perms
	 *            用户身份的权限
	 * @param need_perms_check
	 *            是否需要进行权限检查
	 */
	public AOBehaviorProxy(IAOBehavior _behavoir, IAuthenToken token,
			Permissions perms, boolean need_perms_check) {
		m_need_perms_check = need_perms_check;
		m_behavior = _behavoir;
		m_token = token;
		if (m_need_perms_check) {
			m_perms = perms;
			// Checks read m_current_perms, built from perms; m_perms is the value handed on to
			// proxies created from this one.
			m_current_perms = new Permissions(perms);
		}
	}

	public int getID() {
		return m_behavior.getID();
	}

	public IAOType getObjectType() {
		// With the check off, m_perms is null here, and the new type proxy gets the same false
		// flag, so it never reads it.
		return new AOTypeProxy(m_behavior.getObjectType(), m_token, m_perms,
				m_need_perms_check);
	}

	public String getLabel() {
		return m_behavior.getLabel();
	}

	public String getName() {
		return m_behavior.getName();
	}

	public void setName(String name) {
		if (m_need_perms_check) {
			// Either behaviour ID is enough; the wrapped behaviour's own ID is not consulted.
			if (m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					|| m_current_perms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				m_behavior.setName(name);
			} else {
				throw new UnauthorizedException();
			}
		} else {
			m_behavior.setName(name);
		}

	}

	public String getDesc() {
		return m_behavior.getDesc();
	}

	public void setDesc(String desc) {
		if (m_need_perms_check) {
			if (m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					|| m_current_perms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				m_behavior.setDesc(desc);
			} else {
				throw new UnauthorizedException();
			}
		} else {
			m_behavior.setDesc(desc);
		}

	}

	public boolean isAdminBehavior() {
		return m_behavior.isAdminBehavior();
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
		return m_behavior.toString();
	}

	public int hashCode() {
		return m_behavior.hashCode();
	}

	public boolean equals(Object obj) {
		return m_behavior.equals(obj);
	}
}
