/*
 * Search field that reads a module's ID, named "moduleID" with a fixed display label. It uses the
 * type manager the factory returns for 9, and one shared instance sits in VALUE.
 */
package com.renrirex.epass2.searcher.module;

import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

/**
 * 资源组合标识 
 */
public class ModuleIDField extends SearchField
{
	public static ModuleIDField VALUE = new ModuleIDField();

	protected ModuleIDField()
	{
		;
	}

	public String getDisplayName()
	{
		return "资源组合标识";
	}

	public ITypeManager getTypeManager()
	{
		return TypeManagerFactory.getInstance().getTypeManager(9);
	}

	public Object getValue(Object object)
	{
		// The primitive ID is boxed as a Long because getValue returns an Object.
		return new Long(((IModule) object).getID());
	}

	public String getName()
	{
		return "moduleID";
	}
}
