/*
 * Wraps an IAppRoleManager so that, when need_perms_check is true, role membership changes and
 * grants of resources or modules need admin rights on the related application system. Unlike
 * AORoleManagerProxy, the right is asked for again on every write, through a fresh AppSystemProxy.
 * The app system and the role, resource and module iterators it hands back are wrapped in proxies
 * carrying the same token, permissions and check flag, so the check setting follows them. Counts
 * and isAttached pass straight through.
 */
package com.renrirex.epass2.role;

import com.renrirex.epass2.appsystem.AppSystemProxy;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ModuleIteratorProxy;
import com.renrirex.epass2.appsystem.ResourceIteratorProxy;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.GroupIteratorProxy;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.UnauthorizedException;

import java.util.Iterator;

public class AppRoleManagerProxy implements IAppRoleManager
{
	public AppRoleManagerProxy(IAppRoleManager role_manager, IAuthenToken token,
			Permissions perms, boolean need_perms_check)
	{
		myAppRoleManager = role_manager;
		myToken = token;
		myNeedPermsCheck = need_perms_check;
		// myPerms is kept only when checks are on; otherwise it stays null, and null is what every
		// proxy built by this class receives.
		if (myNeedPermsCheck)
		{
			myPerms = perms;
		}
	}

	@Override
	public IAOType getAOType()
	{
		return myAppRoleManager.getAOType();
	}

	@Override
	public long getAOID()
	{
		return myAppRoleManager.getAOID();
	}

	@Override
	public String getAOIDString()
	{
		return myAppRoleManager.getAOIDString();
	}

	@Override
	public IAppSystem getRelatedAppSystem()
	{
		// A new AppSystemProxy is built on each call around whatever the wrapped manager returns,
		// so nothing is shared between the proxies handed out.
		return new AppSystemProxy(myAppRoleManager.getRelatedAppSystem(),
				myToken, myPerms, myNeedPermsCheck);
	}

	@Override
	public void attachToRole(IGroup group)
	{
		// Every write here follows the same pattern. It asks the app system proxy whether the
		// token holds AS_ADMIN_B_ID and throws UnauthorizedException if not; only then is the call
		// forwarded. With checks off, the call is forwarded directly.
		if (myNeedPermsCheck)
		{
			if (!getRelatedAppSystem().isAuthorized(AppSystemProxy.AS_ADMIN_B_ID))
			{
				throw new UnauthorizedException();
			}
			myAppRoleManager.attachToRole(group);
		}
		else
		{
			myAppRoleManager.attachToRole(group);
		}
	}

	@Override
	public void detachFromRole(IGroup group)
	{
		if (myNeedPermsCheck)
		{
			if (!getRelatedAppSystem().isAuthorized(AppSystemProxy.AS_ADMIN_B_ID))
			{
				throw new UnauthorizedException();
			}
			myAppRoleManager.detachFromRole(group);
		}
		else
		{
			myAppRoleManager.detachFromRole(group);
		}
	}

	@Override
	public long[] getAllRoleIDs()
	{
		return myAppRoleManager.getAllRoleIDs();
	}

	@Override
	public int getRoleCount()
	{
		return myAppRoleManager.getRoleCount();
	}

	@Override
	public Iterator getRoles(int start_index, int result_num)
	{
		// The wrapped page of roles is handed out through GroupIteratorProxy with this proxy's
		// token, permissions and flag; start_index and result_num pass through unchanged.
		return new GroupIteratorProxy(myAppRoleManager.getRoles(start_index,
				result_num), myToken, myPerms, myNeedPermsCheck);
	}

	@Override
	public boolean isAttached(IGroup group)
	{
		return myAppRoleManager.isAttached(group);
	}

	@Override
	public void addResourceToRole(IResource res, IGroup role)
	{
		if (myNeedPermsCheck)
		{
			if (!getRelatedAppSystem().isAuthorized(AppSystemProxy.AS_ADMIN_B_ID))
			{
				throw new UnauthorizedException();
			}
			myAppRoleManager.addResourceToRole(res, role);
		}
		else
		{
			myAppRoleManager.addResourceToRole(res, role);
		}
	}

	@Override
	public void removeResourceFromRole(IResource res, IGroup role)
	{
		if (myNeedPermsCheck)
		{
			if (!getRelatedAppSystem().isAuthorized(AppSystemProxy.AS_ADMIN_B_ID))
			{
				throw new UnauthorizedException();
			}
			myAppRoleManager.removeResourceFromRole(res, role);
		}
		else
		{
			myAppRoleManager.removeResourceFromRole(res, role);
		}
	}

	@Override
	public int getAccessResourceCount(IGroup role)
	{
		return myAppRoleManager.getAccessResourceCount(role);
	}

	@Override
	public Iterator getAccessResources(IGroup role, int start_index,
			int result_num)
	{
		Iterator it = myAppRoleManager.getAccessResources(role, start_index,
				result_num);
		// Resources reached through the iterator carry the same token, permissions and check flag
		// as this proxy.
		return new ResourceIteratorProxy(it, myToken, myPerms,
				myNeedPermsCheck);
	}

	@Override
	public void addModuleToRole(IModule mod, IGroup role)
	{
		if (myNeedPermsCheck)
		{
			if (!getRelatedAppSystem().isAuthorized(AppSystemProxy.AS_ADMIN_B_ID))
			{
				throw new UnauthorizedException();
			}
			myAppRoleManager.addModuleToRole(mod, role);
		}
		else
		{
			myAppRoleManager.addModuleToRole(mod, role);
		}
	}

	@Override
	public void removeModuleFromRole(IModule mod, IGroup role)
	{
		if (myNeedPermsCheck)
		{
			if (!getRelatedAppSystem().isAuthorized(AppSystemProxy.AS_ADMIN_B_ID))
			{
				throw new UnauthorizedException();
			}
			myAppRoleManager.removeModuleFromRole(mod, role);
		}
		else
		{
			myAppRoleManager.removeModuleFromRole(mod, role);
		}
	}

	@Override
	public int getAccessModuleCount(IGroup role)
	{
		return myAppRoleManager.getAccessModuleCount(role);
	}

	@Override
	public Iterator getAccessModules(IGroup role, int start_index, int result_num)
	{
		Iterator it = myAppRoleManager.getAccessModules(role, start_index,
				result_num);
		// Modules are wrapped the same way as resources, so the check setting also reaches each
		// module handed out.
		return new ModuleIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
	}

	private IAppRoleManager myAppRoleManager;
	private IAuthenToken myToken;
	private Permissions myPerms;
	private boolean myNeedPermsCheck;
}
