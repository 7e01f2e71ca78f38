/*
 * Wraps one extended attribute as a search field. Its name is the attribute ID in decimal, and its
 * display name and value type come straight from the attribute. getValue asks the group for that
 * attribute's property.
 */
package com.renrirex.epass2.searcher.orgInnerGroup;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.searcher.SearchField;

public class OrgInnerGroupExtendAttributeField extends SearchField
{
	private IExtendAttribute myExtAttr;

	protected OrgInnerGroupExtendAttributeField(IExtendAttribute ext_attr) {
		myExtAttr = ext_attr;
	}

	public String getName() {
		// For example, an attribute with ID 42 yields the name "42", which the searcher matches
		// against configured extend field names.
		return new Long(myExtAttr.getID()).toString();
	}

	public String getDisplayName() {
		return myExtAttr.getAttrName();
	}

	public ITypeManager getTypeManager() {
		return myExtAttr.getAttrType();
	}

	public Object getValue(Object object) {
		return ( (IOrganizationInnerGroup) object).getProperty(myExtAttr);
	}
}
