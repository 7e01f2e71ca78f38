/*
 * Declares lookups for user class authorizations. Single lookups go by user class plus either a
 * manager/behavior pair or an AuthorizationUnit, and list lookups go by user class, class name,
 * manager, manager and behavior, or unit.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IPermissionsManager;

import java.util.List;

public interface UserClassAuthorizationManager{
	/**
	 * The manager/behavior pair identifies the same thing as the AuthorizationUnit that
	 * getAuthorizationUnit returns for it, hence the two single lookups.
	 */
	public UserClassAuthorization getUserClassAuthorization(IPermissionsManager manager, IAOBehavior behaviro, UserClass userClass);

	public UserClassAuthorization getUserClassAuthorization(AuthorizationUnit unit, UserClass userClass);
	public AuthorizationUnit getAuthorizationUnit(IPermissionsManager manager, IAOBehavior behaviro);

	
	public List getUserClassAuthorizations(UserClass unit);
	/**
	 * The user class can be given as an object or by name.
	 */
	public List getUserClassAuthorizations(String userClassName);
	public List getAllUserClassAuthorizations();

	public List getUserClassAuthorizations(IPermissionsManager manager);
	public List getUserClassAuthorizations(IPermissionsManager manager, IAOBehavior behavior);
	public List getUserClassAuthorizations(AuthorizationUnit unit);

}
