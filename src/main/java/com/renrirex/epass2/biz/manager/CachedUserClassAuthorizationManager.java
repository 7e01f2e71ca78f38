/*
 * Implements UserClassAuthorizationManager by forwarding every call, with the same arguments, to
 * the manager given at construction and returning its result unchanged. It holds no cache or other
 * state besides that manager, so each call reaches the wrapped manager, and any behaviour,
 * including on null arguments, is the wrapped manager's.
 */
package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.biz.AuthorizationUnit;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassAuthorization;
import com.renrirex.epass2.biz.UserClassAuthorizationManager;

import java.util.List;

public class CachedUserClassAuthorizationManager implements
		UserClassAuthorizationManager {

	/**
	 * The wrapped manager is set once here and never reassigned, so every lookup is answered by
	 * it.
	 */
	public CachedUserClassAuthorizationManager(UserClassAuthorizationManager manager) {
		myManager = manager;
	}

	public UserClassAuthorization getUserClassAuthorization(IPermissionsManager permMgr, IAOBehavior behavior, UserClass userClass) {
		return myManager.getUserClassAuthorization(permMgr, behavior, userClass);
	}

	public List getUserClassAuthorizations(UserClass userClass) {
		return myManager.getUserClassAuthorizations(userClass);
	}

	public List getUserClassAuthorizations(IPermissionsManager permMgr) {
		return myManager.getUserClassAuthorizations(permMgr);
	}

	public List getUserClassAuthorizations(IPermissionsManager permMgr, IAOBehavior bhv) {
		return myManager.getUserClassAuthorizations(permMgr, bhv);
	}

	public UserClassAuthorization getUserClassAuthorization(AuthorizationUnit authUnit,
			UserClass uc) {
		return myManager.getUserClassAuthorization(authUnit, uc);
	}

	public AuthorizationUnit getAuthorizationUnit(IPermissionsManager permMgr, IAOBehavior bhv) {
		return myManager.getAuthorizationUnit(permMgr, bhv);
	}
	
	private UserClassAuthorizationManager myManager;
	/**
	 * Like the methods above, these last three only forward; none reads or stores anything
	 * locally.
	 */
	public List getUserClassAuthorizations(AuthorizationUnit authUnit) {
		return myManager.getUserClassAuthorizations(authUnit);
	}

	public List getAllUserClassAuthorizations() {
		return myManager.getAllUserClassAuthorizations();
	}

	public List getUserClassAuthorizations(String userClassName) {
		return myManager.getUserClassAuthorizations(userClassName);
	}

}
