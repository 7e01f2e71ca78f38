/*
 * Offers an organization's code as a search field named "organizationCode", read through
 * getOrganizationCode and typed by type manager 5. VALUE is the shared instance that
 * OrganizationSearcher puts in its default base fields.
 */
package com.renrirex.epass2.searcher.org;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.searcher.SearchField;

public class OrganizationCodeField extends SearchField {
    public static OrganizationCodeField VALUE = new OrganizationCodeField();

	public String getDisplayName() {
		return "组织机构代码";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(5);
	}

	public String getName() {
		return "organizationCode";
	}

	public Object getValue(Object _org) {
		// Passing anything that is not an IOrganization fails this cast with a ClassCastException.
		IOrganization _iso = (IOrganization)_org;
		return _iso.getOrganizationCode();
	}

}
