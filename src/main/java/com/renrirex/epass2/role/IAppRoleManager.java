/*
 * Extends the authorization-object role manager for an application system. Resources and modules
 * can be granted to or withdrawn from a role, and each kind can be counted or listed as a paged
 * raw Iterator for that role.
 */
package com.renrirex.epass2.role;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.base.IGroup;

import java.util.Iterator;

public interface IAppRoleManager extends IAORoleManager
{
	public IAppSystem getRelatedAppSystem();

	public void addResourceToRole(IResource res, IGroup role);

	public void removeResourceFromRole(IResource res, IGroup role);

	public int getAccessResourceCount(IGroup role);

	/**
	 * @return - 是IResource的Iterator
	 * */
	public Iterator getAccessResources(IGroup role, int start_index,
			int result_num);

	public void addModuleToRole(IModule mod, IGroup role);

	public void removeModuleFromRole(IModule mod, IGroup role);

	public int getAccessModuleCount(IGroup role);

	/**
	 * @return - 是IModule的Iterator
	 * */
	public Iterator getAccessModules(IGroup role, int start_index,
			int result_num);
}
