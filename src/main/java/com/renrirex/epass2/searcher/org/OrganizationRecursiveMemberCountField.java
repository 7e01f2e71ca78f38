/*
 * Offers the value of getAllRecursiveMemberCount as a search field named
 * "organizationRecursiveMemberCount", typed by type manager 9. The count is wrapped in a Long for
 * the Object return type. VALUE is the last entry of OrganizationSearcher's default base fields.
 */
package com.renrirex.epass2.searcher.org;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.searcher.SearchField;

public class OrganizationRecursiveMemberCountField extends SearchField {
    public static OrganizationRecursiveMemberCountField VALUE = new OrganizationRecursiveMemberCountField();

	public String getDisplayName() {
		return "组织机构所有递归人员数";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(9);
	}

	public String getName() {
		return "organizationRecursiveMemberCount";
	}

	public Object getValue(Object _org) {
		IOrganization _iso = (IOrganization)_org;
		return new Long(_iso.getAllRecursiveMemberCount());
	}

}
