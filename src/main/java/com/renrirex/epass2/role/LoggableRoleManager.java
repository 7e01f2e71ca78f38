/*
 * Wraps an IRoleManager so that every app or AO role manager it hands out comes inside
 * LoggableAppRoleManager or LoggableAORoleManager, built with the stored token. A new wrapper is
 * created on every call, and the lookup arguments are passed through unchanged.
 */
package com.renrirex.epass2.role;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.base.IAuthenToken;

public class LoggableRoleManager implements IRoleManager
{
	public LoggableRoleManager(IRoleManager role_manager, IAuthenToken token)
	{
		myRoleManager = role_manager;
		myToken = token;
	}

	@Override
	public IAppRoleManager getAppRoleManager(IAppSystem app)
	{
		return new LoggableAppRoleManager(myRoleManager.getAppRoleManager(app),
				myToken);
	}

	@Override
	public IAORoleManager getAORoleManager(IAOType ao_type, long id)
	{
		// Both AO overloads behave the same; they differ only in finding the object by a numeric
		// or a string ID.
		IAORoleManager role_manager = myRoleManager.getAORoleManager(ao_type,
				id);
		return new LoggableAORoleManager(role_manager, myToken);
	}

	@Override
	public IAORoleManager getAORoleManager(IAOType ao_type, String ao_id)
	{
		IAORoleManager role_manager = myRoleManager.getAORoleManager(ao_type,
				ao_id);
		return new LoggableAORoleManager(role_manager, myToken);
	}

	private IRoleManager myRoleManager;

	private IAuthenToken myToken;

}
