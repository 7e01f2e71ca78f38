/*
 * Wraps an IAppRoleManager and forwards every call to it, keeping the token only to pass it on to
 * further wrappers. Writes, counts and isAttached go straight through. The related app system and
 * the group, resource and module iterators come back inside LoggableAppSystem and Loggable
 * iterator wrappers built with the same token. Anything reached through this manager is therefore
 * wrapped the same way.
 */
package com.renrirex.epass2.role;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.LoggableAppSystem;
import com.renrirex.epass2.appsystem.LoggableModuleIterator;
import com.renrirex.epass2.appsystem.LoggableResourceIterator;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.LoggableGroupIterator;

import java.util.Iterator;

public class LoggableAppRoleManager implements IAppRoleManager
{
	public LoggableAppRoleManager(IAppRoleManager app_role_manager,
			IAuthenToken token)
	{
		myAppRoleManager = app_role_manager;
		myToken = token;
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
		// A new LoggableAppSystem is built on every call around whatever the wrapped manager
		// returns.
		return new LoggableAppSystem(myAppRoleManager.getRelatedAppSystem(),
				myToken);
	}

	@Override
	public void attachToRole(IGroup group)
	{
		//TODO 日志
		myAppRoleManager.attachToRole(group);
	}

	@Override
	public void detachFromRole(IGroup group)
	{
		//TODO 日志
		myAppRoleManager.detachFromRole(group);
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
		// The wrapped page of roles is returned inside a LoggableGroupIterator with this token;
		// start_index and result_num pass through unchanged.
		return new LoggableGroupIterator(myAppRoleManager.getRoles(start_index,
				result_num), myToken);
	}

	@Override
	public boolean isAttached(IGroup group)
	{
		return myAppRoleManager.isAttached(group);
	}

	/**
	 * Adding and removing resources or modules is forwarded with the same arguments, and any
	 * exception from the wrapped manager reaches the caller.
	 */
	@Override
	public void addResourceToRole(IResource res, IGroup role)
	{
		//TODO 日志
		myAppRoleManager.addResourceToRole(res, role);
	}

	@Override
	public void removeResourceFromRole(IResource res, IGroup role)
	{
		//TODO 日志
		myAppRoleManager.removeResourceFromRole(res, role);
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
		// Each resource page is wrapped with the stored token, as getAccessModules does for
		// modules.
		return new LoggableResourceIterator(it, myToken);
	}

	@Override
	public void addModuleToRole(IModule mod, IGroup role)
	{
		//TODO 日志
		myAppRoleManager.addModuleToRole(mod, role);
	}

	@Override
	public void removeModuleFromRole(IModule mod, IGroup role)
	{
		//TODO 日志
		myAppRoleManager.removeModuleFromRole(mod, role);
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
		return new LoggableModuleIterator(it, myToken);
	}

	private IAppRoleManager myAppRoleManager;

	/**
	 * Used only as an argument for the wrappers built by getRelatedAppSystem and the iterator
	 * getters.
	 */
	private IAuthenToken myToken;
}
