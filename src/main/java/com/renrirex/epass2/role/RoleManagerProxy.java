/*
 * Wraps an IRoleManager so that each app or AO role manager it returns comes inside
 * AppRoleManagerProxy or AORoleManagerProxy, carrying this proxy's token, permissions and check
 * flag. A new proxy is made on every call. For AO managers with checks on, this means the admin
 * permission lookup runs again each time.
 */
package com.renrirex.epass2.role;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;

public class RoleManagerProxy implements IRoleManager
{

	public RoleManagerProxy(IRoleManager role_manager, IAuthenToken token,
			Permissions perms, boolean need_perms_check)
	{
		myRoleManager = role_manager;
		myToken = token;
		myNeedPermsCheck = need_perms_check;
		// Permissions are kept only when checks are on, so with checks off the proxies receive
		// null.
		if (myNeedPermsCheck)
			myPerms = perms;
	}

	@Override
	public IAppRoleManager getAppRoleManager(IAppSystem app)
	{
		return new AppRoleManagerProxy(myRoleManager.getAppRoleManager(app),
				myToken, myPerms, myNeedPermsCheck);
	}

	@Override
	public IAORoleManager getAORoleManager(IAOType aotype, long id)
	{
		return new AORoleManagerProxy(myRoleManager.getAORoleManager(aotype, id),
				myToken, myPerms, myNeedPermsCheck);
	}

	@Override
	public IAORoleManager getAORoleManager(IAOType aotype, String id)
	{
		return new AORoleManagerProxy(myRoleManager.getAORoleManager(aotype, id),
				myToken, myPerms, myNeedPermsCheck);
	}

	private IRoleManager myRoleManager;

	private IAuthenToken myToken;

	private Permissions myPerms;

	private boolean myNeedPermsCheck;
}
