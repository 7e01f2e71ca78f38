/*
 * Wraps an IAOBehaviorParam so that each mutating call (destroy, the setters and the resets) is
 * gated by an admin flag worked out once in the constructor, while reads pass straight through.
 * The constructor finds the admin behaviour of the AO type whose ID the param's permission manager
 * reports. It then fetches the token user's final permissions and records whether they contain
 * that behaviour. Getters that return a manager, a type manager or an IType value wrap it in a
 * proxy carrying the same token, permissions and check flag, so the restriction follows the caller
 * into returned objects.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerProxy;
import com.renrirex.epass2.base.TypeProxy;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.org.IOrganization;

public class AOBehaviorParamProxy implements IAOBehaviorParam {
	private IAOBehaviorParam m_behavior_param;
	private IAuthenToken m_token;
	private Permissions m_perms;
	/**
	 * Set once in the constructor and never refreshed, so a later grant or revocation of the admin
	 * behaviour is not seen by an existing proxy.
	 */
	private boolean m_can_admin;
	private boolean m_need_perms_check;

	public AOBehaviorParamProxy(IAOBehaviorParam behavior_param,
			IAuthenToken token, Permissions perms, boolean need_perms_check) {
		m_behavior_param = behavior_param;
		m_token = token;
		m_perms = perms;
		m_need_perms_check = need_perms_check;
		// The admin behaviour is found by type ID through the permission manager. These lookups
		// sit outside the try below, so a missing type or behaviour escapes the constructor
		// instead of merely clearing the flag.
		IPermissionsManager permMgr = m_behavior_param
				.getBehaviorParamManager().getAOPermissionManager();
		IAOBehavior admin_behavior = AuthorizableObjectFactory
				.getManagerInstance().getAOType(permMgr.getObjectTypeID())
				.getAdminBehavior();
		try {
			// A user that cannot be found is treated as not an admin rather than failing
			// construction.
			if (permMgr.getFinalUserPermissions(
					UserFactory.getManagerInstance().getUser(
							token.getUserID())).hasPermission(
					admin_behavior.getID())) {
				m_can_admin = true;
			} else {
				m_can_admin = false;
			}
		} catch (UserNotFoundException e) {
			m_can_admin = false;
		}
	}

	public void destroy() {
		// The condition reduces to "no check, or admin". With the check flag off, every mutation
		// is forwarded whatever m_can_admin holds.
		if (!m_need_perms_check || (m_need_perms_check && m_can_admin)) {
			m_behavior_param.destroy();
		} else {
			throw new UnauthorizedException();
		}

	}

	public long getID() {
		return m_behavior_param.getID();
	}

	public String getLabel() {
		return m_behavior_param.getLabel();
	}

	public IPermsBehaviorParamManager getBehaviorParamManager() {
		// A new manager proxy is built on each call from the same token, permissions and flag, so
		// the manager gets the same checks as this param.
		return new PermsBehaviorParamManagerProxy(m_behavior_param
				.getBehaviorParamManager(), m_token, m_perms, m_need_perms_check);
	}

	public String getName() {
		return m_behavior_param.getName();
	}

	public void setName(String name) {
		if (!m_need_perms_check || (m_need_perms_check && m_can_admin)) {
			m_behavior_param.setName(name);
		} else {
			throw new UnauthorizedException();
		}
	}

	public String getDesc() {
		return m_behavior_param.getDesc();
	}

	public void setDesc(String new_desc) {
		if (!m_need_perms_check || (m_need_perms_check && m_can_admin)) {
			m_behavior_param.setDesc(new_desc);
		} else {
			throw new UnauthorizedException();
		}
	}

	public ITypeManager getParamType() {
		return new TypeManagerProxy(m_behavior_param.getParamType(), m_token,
				m_perms, m_need_perms_check);
	}

	public Object getDefaultValue() {
		// Only IType values are wrapped. Any other value, including null (instanceof is false for
		// null), is returned exactly as the wrapped param gave it.
		Object obj = m_behavior_param.getDefaultValue();
		if (obj instanceof IType) {
			return new TypeProxy((IType) obj, m_token, m_perms,
					m_need_perms_check);
		}
		return obj;
	}

	public void setDefaultValue(Object new_default) {
		if (!m_need_perms_check || (m_need_perms_check && m_can_admin)) {
			m_behavior_param.setDefaultValue(new_default);
		} else {
			throw new UnauthorizedException();
		}
	}

	public Object getUserValue(IUser user) {
		// Same wrapping rule as getDefaultValue; reading a per-user, per-group or per-org value
		// needs no admin right.
		Object obj = m_behavior_param.getUserValue(user);
		if (obj instanceof IType) {
			return new TypeProxy((IType) obj, m_token, m_perms,
					m_need_perms_check);
		}
		return obj;
	}

	public void setUserValue(IUser user, Object value) {
		if (!m_need_perms_check || (m_need_perms_check && m_can_admin)) {
			m_behavior_param.setUserValue(user, value);
		} else {
			throw new UnauthorizedException();
		}
	}

	public Object getGroupValue(IGroup group) {
		Object obj = m_behavior_param.getGroupValue(group);
		if (obj instanceof IType) {
			return new TypeProxy((IType) obj, m_token, m_perms,
					m_need_perms_check);
		}
		return obj;
	}

	public void setGroupValue(IGroup group, Object value) {
		if (!m_need_perms_check || (m_need_perms_check && m_can_admin)) {
			m_behavior_param.setGroupValue(group, value);
		} else {
			throw new UnauthorizedException();
		}
	}

	public Object getOrgValue(IOrganization org) {
		Object obj = m_behavior_param.getOrgValue(org);
		if (obj instanceof IType) {
			return new TypeProxy((IType) obj, m_token, m_perms,
					m_need_perms_check);
		}
		return obj;
	}

	public void setOrgValue(IOrganization org, Object value) {
		if (!m_need_perms_check || (m_need_perms_check && m_can_admin)) {
			m_behavior_param.setOrgValue(org, value);
		} else {
			throw new UnauthorizedException();
		}
	}

	public void resetUserValue(IUser user) {
		if (!m_need_perms_check || (m_need_perms_check && m_can_admin)) {
			m_behavior_param.resetUserValue(user);
		} else {
			throw new UnauthorizedException();
		}
	}

	public void resetGroupValue(IGroup group) {
		if (!m_need_perms_check || (m_need_perms_check && m_can_admin)) {
			m_behavior_param.resetGroupValue(group);
		} else {
			throw new UnauthorizedException();
		}
	}

	public void resetOrgValue(IOrganization org) {
		if (!m_need_perms_check || (m_need_perms_check && m_can_admin)) {
			m_behavior_param.resetOrgValue(org);
		} else {
			throw new UnauthorizedException();
		}
	}

	public String toString() {
		return m_behavior_param.toString();
	}

	public int hashCode() {
		return m_behavior_param.hashCode();
	}

	public boolean equals(Object obj) {
		// The argument is passed on unwrapped, so proxy.equals(x) is whatever the wrapped param
		// says about x, including the wrapped param itself.
		return m_behavior_param.equals(obj);
	}
}
