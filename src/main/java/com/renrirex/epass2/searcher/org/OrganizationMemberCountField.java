/*
 * Offers the value of getAllMembersCount as a search field named "organizationMemberCount", typed
 * by type manager 9. getValue wraps the count in a Long so it fits the Object return type, as the
 * other count fields do.
 */
package com.renrirex.epass2.searcher.org;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.searcher.SearchField;

public class OrganizationMemberCountField extends SearchField {
    public static OrganizationMemberCountField VALUE = new OrganizationMemberCountField();

	public String getDisplayName() {
		return "组织机构人员数";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(9);
	}

	public String getName() {
		return "organizationMemberCount";
	}

	public Object getValue(Object _org) {
		IOrganization _iso = (IOrganization)_org;
		return new Long(_iso.getAllMembersCount());
	}

}
