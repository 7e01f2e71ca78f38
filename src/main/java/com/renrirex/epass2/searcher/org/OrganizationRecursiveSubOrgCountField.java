/*
 * Offers the value of getAllRecursiveSubOrganizationCount as a search field named
 * "organizationRecursiveSubOrgCount", typed by type manager 9. getValue wraps the count in a Long
 * for the Object return type. VALUE is the shared instance in OrganizationSearcher's default base
 * fields.
 */
package com.renrirex.epass2.searcher.org;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.searcher.SearchField;

public class OrganizationRecursiveSubOrgCountField extends SearchField {
    public static OrganizationRecursiveSubOrgCountField VALUE = new OrganizationRecursiveSubOrgCountField();

	public String getDisplayName() {
		return "组织机构所有递归子组织机构数";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(9);
	}

	public String getName() {
		return "organizationRecursiveSubOrgCount";
	}

	public Object getValue(Object _org) {
		IOrganization _iso = (IOrganization)_org;
		return new Long(_iso.getAllRecursiveSubOrganizationCount());
	}

}
