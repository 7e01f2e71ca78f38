/*
 * Turns one extended attribute into a search field. ResourceSearcher builds one instance per
 * attribute of the resource extend module.
 */
package com.renrirex.epass2.searcher.resource;

import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.searcher.SearchField;

public class ResourceExtendAttributeField extends SearchField {

	private IExtendAttribute myExtAttr;

	protected ResourceExtendAttributeField(IExtendAttribute ext_attr) {
		myExtAttr = ext_attr;
	}

	/**
	 * The key is the attribute ID in decimal, so ID 12 gives "12", which matches the strings
	 * ResourceSearcher uses to look fields up.
	 */
	public String getName() {
		return new Long(myExtAttr.getID()).toString();
	}

	public String getDisplayName() {
		return myExtAttr.getAttrName();
	}

	public ITypeManager getTypeManager() {
		return myExtAttr.getAttrType();
	}

	public Object getValue(Object object) {
		return ((IResource) object).getProperty(myExtAttr);
	}
}
