/*
 * Offers an organization's telephone number as a search field named "organizationTel", read
 * through getTel and typed by type manager 5. VALUE is the shared instance in
 * OrganizationSearcher's default base fields.
 */
package com.renrirex.epass2.searcher.org;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.searcher.SearchField;

public class OrganizationTelField extends SearchField {
    public static OrganizationTelField VALUE = new OrganizationTelField();

	public String getDisplayName() {
		return "组织机构联系电话";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(5);
	}

	public String getName() {
		return "organizationTel";
	}

	public Object getValue(Object _org) {
		// Passing anything that is not an IOrganization fails this cast with a ClassCastException.
		IOrganization _iso = (IOrganization)_org;
		return _iso.getTel();
	}

}
