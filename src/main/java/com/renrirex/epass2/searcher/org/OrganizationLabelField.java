/*
 * Offers an organization's label as a search field named "organizationLabel", read through
 * getLabel and typed by type manager 5. VALUE is the first entry of OrganizationSearcher's default
 * base fields.
 */
package com.renrirex.epass2.searcher.org;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.searcher.SearchField;

public class OrganizationLabelField extends SearchField {
    public static OrganizationLabelField VALUE = new OrganizationLabelField();

	public String getDisplayName() {
		return "组织机构标签";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(5);
	}

	public String getName() {
		return "organizationLabel";
	}

	public Object getValue(Object _org) {
		// Passing anything that is not an IOrganization fails this cast with a ClassCastException.
		IOrganization _iso = (IOrganization)_org;
		return _iso.getLabel();
	}

}
