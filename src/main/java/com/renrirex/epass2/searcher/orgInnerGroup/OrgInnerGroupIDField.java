/*
 * Search field that reads an organization inner group's numeric ID. It is shared through VALUE and
 * uses type manager 9, as the permissions manager type field does.
 */
package com.renrirex.epass2.searcher.orgInnerGroup;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.searcher.SearchField;

public class OrgInnerGroupIDField extends SearchField
{
	public static OrgInnerGroupIDField VALUE = new OrgInnerGroupIDField();

	protected OrgInnerGroupIDField() {

	}

	public String getDisplayName() {
		return "组织机构内部组标识";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(9);
	}

	public Object getValue(Object object) {
		// The primitive ID is boxed into a Long so it can be returned as an Object.
		return new Long( ( (IOrganizationInnerGroup) object).getID());
	}

	public String getName() {
		return "orgInnerGroupID";
	}
}
