/*
 * Search field that reads an organization inner group's description; callers share the single
 * VALUE instance, and getValue casts its argument, so passing anything other than an
 * IOrganizationInnerGroup throws ClassCastException.
 */
package com.renrirex.epass2.searcher.orgInnerGroup;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.searcher.SearchField;

public class OrgInnerGroupDescField extends SearchField
{
	public static OrgInnerGroupDescField VALUE =
	    new OrgInnerGroupDescField();

	protected OrgInnerGroupDescField() {

	}

	public String getDisplayName() {
		return "组织机构内部组描述";
	}

	public ITypeManager getTypeManager() {
		// Type manager 5 is the same one the label and name fields use.
		return TypeManagerFactory.getInstance().getTypeManager(5);
	}

	public Object getValue(Object object) {
		return ( (IOrganizationInnerGroup) object).getDesc();
	}

	public String getName() {
		return "orgInnerGroupDesc";
	}
}
