/*
 * Search field that reads an organization inner group's label through the shared VALUE instance.
 * getValue casts its argument to IOrganizationInnerGroup, so any other object throws
 * ClassCastException.
 */
package com.renrirex.epass2.searcher.orgInnerGroup;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.searcher.SearchField;

public class OrgInnerGroupLabelField extends SearchField
{
	public static OrgInnerGroupLabelField VALUE = new OrgInnerGroupLabelField();

	protected OrgInnerGroupLabelField() {

	}

	public String getDisplayName() {
		return "组织机构内部组标签";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(5);
	}

	public Object getValue(Object object) {
		return ( (IOrganizationInnerGroup) object).getLabel();
	}

	public String getName() {
		return "orgInnerGroupLabel";
	}
}
