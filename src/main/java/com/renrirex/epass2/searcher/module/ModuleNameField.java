/*
 * Search field that reads a module's name, named "moduleName" with a fixed display label. It uses
 * the type manager the factory returns for 5, and one shared instance sits in VALUE.
 */
package com.renrirex.epass2.searcher.module;

import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

/**
 * 资源组合名称 
 */
public class ModuleNameField extends SearchField
{
	public static ModuleNameField VALUE = new ModuleNameField();

	protected ModuleNameField()
	{
		;
	}

	public String getDisplayName()
	{
		return "资源组合名称";
	}

	public ITypeManager getTypeManager()
	{
		return TypeManagerFactory.getInstance().getTypeManager(5);
	}

	public Object getValue(Object object)
	{
		// The object must be an IModule; anything else throws ClassCastException.
		return ((IModule) object).getName();
	}

	public String getName()
	{
		return "moduleName";
	}
}
