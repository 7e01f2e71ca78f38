/*
 * Wraps one extension attribute so it can be searched like a built-in field. The field's name,
 * label and type manager all come from the wrapped attribute. Each value is read with getProperty
 * on that attribute.
 */
package com.renrirex.epass2.searcher.org;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.searcher.SearchField;

public class OrganizationExtendAttributeField extends SearchField {
	private IExtendAttribute myExtAttr;

	/**
	 * Only OrganizationSearcher.loadExtendFields builds these here, one per attribute of extend
	 * module 2.
	 */
	protected OrganizationExtendAttributeField (IExtendAttribute ext_attr) {
		myExtAttr = ext_attr;
	}

	public String getName() {
		// The name is the attribute ID as decimal text, for example "12". loadExtendFields matches
		// the configured extension field names against this text.
		return new Long(myExtAttr.getID()).toString();
	}

	public String getDisplayName() {
		return myExtAttr.getAttrName();
	}

	public ITypeManager getTypeManager() {
		return myExtAttr.getAttrType();
	}

	public Object getValue(Object _org) {
		IOrganization _iso = (IOrganization)_org;
		return _iso.getProperty(myExtAttr);
	}

}
