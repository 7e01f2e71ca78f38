/*
 * Search field built around one module extended attribute. Its name is the attribute ID as text,
 * and its display name and type come from the attribute. The value it reads is the module's
 * property for that attribute.
 */
package com.renrirex.epass2.searcher.module;

import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.searcher.SearchField;

public class ModuleExtendAttributeField extends SearchField
{
	private IExtendAttribute myExtAttr;

	protected ModuleExtendAttributeField(IExtendAttribute ext_attr)
	{
		myExtAttr = ext_attr;
	}

	public String getName()
	{
		// The ID as decimal text is the key ModuleSearcher uses to match configured extend-field
		// names.
		return new Long(myExtAttr.getID()).toString();
	}

	public String getDisplayName()
	{
		return myExtAttr.getAttrName();
	}

	public ITypeManager getTypeManager()
	{
		return myExtAttr.getAttrType();
	}

	/**
	 * @see com.renrirex.epass2.searcher.SearchField#getValue(Object)
	 */
	public Object getValue(Object object)
	{
		return ((IModule) object).getProperty(myExtAttr);
	}
}
