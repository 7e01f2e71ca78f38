/*
 * Offers an organization's ID as a search field named "organizationID", typed by type manager 9
 * like the count fields. getValue wraps the ID in a Long because the method returns Object.
 */
package com.renrirex.epass2.searcher.org;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.searcher.SearchField;

public class OrganizationIDField extends SearchField {
    public static OrganizationIDField VALUE = new OrganizationIDField();

	public String getDisplayName() {
		return "组织机构标识";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(9);
	}

	public String getName() {
		return "organizationID";
	}

	public Object getValue(Object _org) {
		IOrganization _iso = (IOrganization)_org;
		return new Long(_iso.getID());
	}

}
