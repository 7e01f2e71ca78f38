/*
 * Wraps an IAORoleManager and forwards every call, with its arguments and result unchanged, to the
 * wrapped manager; the token passed to the constructor is not kept. Unlike LoggableAppRoleManager,
 * the iterator from getRoles is returned without a wrapper.
 */
package com.renrirex.epass2.role;

import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;

import java.util.Iterator;

public class LoggableAORoleManager implements IAORoleManager
{
	public LoggableAORoleManager(IAORoleManager role_manager, IAuthenToken token)
	{
		myAORoleManager = role_manager;
		//TODO 日志
	}

	@Override
	public IAOType getAOType()
	{
		return myAORoleManager.getAOType();
	}

	@Override
	public long getAOID()
	{
		return myAORoleManager.getAOID();
	}

	@Override
	public String getAOIDString()
	{
		return myAORoleManager.getAOIDString();
	}

	/**
	 * Membership changes go straight to the wrapped manager with the same group, and any exception
	 * it throws reaches the caller unchanged.
	 */
	@Override
	public void attachToRole(IGroup group)
	{
		//TODO 日志
		myAORoleManager.attachToRole(group);
	}

	@Override
	public void detachFromRole(IGroup group)
	{
		//TODO 日志
		myAORoleManager.detachFromRole(group);
	}

	@Override
	public long[] getAllRoleIDs()
	{
		return myAORoleManager.getAllRoleIDs();
	}
	@Override
	public int getRoleCount()
	{
		return myAORoleManager.getRoleCount();
	}

	@Override
	public Iterator getRoles(int start_index, int result_num)
	{
		return myAORoleManager.getRoles(start_index, result_num);
	}

	@Override
	public boolean isAttached(IGroup group)
	{
		return myAORoleManager.isAttached(group);
	}

	private IAORoleManager myAORoleManager;
}
