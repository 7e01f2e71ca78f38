package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;

/**
 * Wraps another AOBehaviorParamManager. Every result is wrapped in an AOBehaviorParamProxy with
 * this token, permissions and check flag, and create and delete pass through the permission check
 * first.
 */
public class AOBehaviorParamManagerProxy extends AOBehaviorParamManager {
	private AOBehaviorParamManager m_bp_manager;

	private IAuthenToken m_token;

	private Permissions m_perms;

	private boolean m_can_admin;

	private boolean m_need_perms_check;

	public AOBehaviorParamManagerProxy(final AOBehaviorParamManager bpManager, final IAuthenToken token,
			final Permissions perms, final boolean needCheck) {
		this.m_bp_manager = bpManager;
		this.m_token = token;
		this.m_perms = perms;
		this.m_need_perms_check = needCheck;
	}

	/**
	 * Reads are not checked here. AOBehaviorParamNotFoundException from the wrapped manager
	 * propagates unchanged.
	 */
	public IAOBehaviorParam getAOBehaviorParam(final long id) throws AOBehaviorParamNotFoundException {
		return new AOBehaviorParamProxy(this.m_bp_manager.getAOBehaviorParam(id), this.m_token, this.m_perms,
				this.m_need_perms_check);
	}

	public IAOBehaviorParam getAOBehaviorParam(final IPermsBehaviorParamManager behaviorObject, final String label) throws AOBehaviorParamNotFoundException {
		return new AOBehaviorParamProxy(this.m_bp_manager.getAOBehaviorParam(behaviorObject, label), this.m_token,
				this.m_perms, this.m_need_perms_check);
	}

	public IAOBehaviorParam createAOBehaviorParam(final long id, final IPermsBehaviorParamManager aoBehaviorObject,
			final String label, final String name, final String desc, final ITypeManager type,
			final Object default_value) throws AOBehaviorParamAlreadyExistsException {
		// With checks off, the call always proceeds; with checks on, the token's user needs the
		// admin behavior of aoBehaviorObject's object type. The check runs before delegating, so a
		// refusal creates nothing.
		if(this.m_need_perms_check && !(this.m_need_perms_check && canAdmin(aoBehaviorObject.getAOPermissionManager()))) {
			throw new UnauthorizedException();
		}
		return new AOBehaviorParamProxy(this.m_bp_manager.createAOBehaviorParam(id, aoBehaviorObject, label, name, desc,
				type, default_value), this.m_token, this.m_perms, this.m_need_perms_check);
	}

	public void deleteAOBehaviorParam(final IAOBehaviorParam oneParam) {
		if(this.m_need_perms_check && !(this.m_need_perms_check && canAdmin(oneParam.getBehaviorParamManager().getAOPermissionManager()))) {
			throw new UnauthorizedException();
		}
		this.m_bp_manager.deleteAOBehaviorParam(oneParam);
	}

	/**
	 * Sets m_can_admin from the token user's final permissions on the admin behavior of the object
	 * type that permMgr serves. A token whose user cannot be found gets no admin rights.
	 */
	private boolean canAdmin(final IPermissionsManager permMgr) {
		try {
			this.m_can_admin = permMgr.getFinalUserPermissions(UserFactory.getManagerInstance().getUser(this.m_token.getUserID()))
					.hasPermission(AuthorizableObjectFactory.getManagerInstance().getAOType(permMgr.getObjectTypeID()).getAdminBehavior().getID());
		} catch (UserNotFoundException e) {
			this.m_can_admin = false;
		}
		return this.m_can_admin;
	}

	/**
	 * toString, hashCode and equals delegate, so the proxy prints and hashes like the wrapped
	 * manager.
	 */
	public String toString() {
		return this.m_bp_manager.toString();
	}

	public int hashCode() {
		return this.m_bp_manager.hashCode();
	}

	public boolean equals(final Object obj) {
		return this.m_bp_manager.equals(obj);
	}
}
