/*
 * Offers the value of getAllSubOrganizationCount as a search field named
 * "organizationSubOrgCount", typed by type manager 9. getValue wraps the count in a Long so it
 * fits the Object return type. VALUE is the shared instance in OrganizationSearcher's default base
 * fields.
 */
package com.renrirex.epass2.searcher.org;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.searcher.SearchField;

public class OrganizationSubOrgCountField extends SearchField {
    public static OrganizationSubOrgCountField VALUE = new OrganizationSubOrgCountField();

	public String getDisplayName() {
		return "组织机构子组织机构数";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(9);
	}

	public String getName() {
		return "organizationSubOrgCount";
	}

	public Object getValue(Object _org) {
		IOrganization _iso = (IOrganization)_org;
		return new Long(_iso.getAllSubOrganizationCount());
	}

}
