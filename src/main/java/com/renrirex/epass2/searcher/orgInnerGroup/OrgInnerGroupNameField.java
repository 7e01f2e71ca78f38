/*
 * Search field that reads an organization inner group's name through the shared VALUE instance.
 * getValue casts its argument to IOrganizationInnerGroup, so any other object throws
 * ClassCastException.
 */
package com.renrirex.epass2.searcher.orgInnerGroup;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.searcher.SearchField;

public class OrgInnerGroupNameField extends SearchField
{
	public static OrgInnerGroupNameField VALUE = new OrgInnerGroupNameField();

	protected OrgInnerGroupNameField() {

	}

	public String getDisplayName() {
		return "组织机构内部组名称";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(5);
	}

	public Object getValue(Object object) {
		return ( (IOrganizationInnerGroup) object).getName();
	}

	public String getName() {
		return "orgInnerGroupName";
	}
}
