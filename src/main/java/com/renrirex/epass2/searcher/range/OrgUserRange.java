/*
 * A user range backed by one organization, which it is given directly or finds by label or id
 * through the organization manager. The organization's label is the range name, and its members
 * are the range's users. A failed lookup is rethrown as IllegalArgumentException naming the label
 * or id.
 */
package com.renrirex.epass2.searcher.range;

import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationFactory;
import com.renrirex.epass2.org.OrganizationNotFoundException;

import java.util.Iterator;

public class OrgUserRange extends UserRange {

	/**
	 * Being an instance field, it is set before the constructor bodies that read it.
	 */
	private IOrganizationManager ORG_MANAGER = OrganizationFactory
			.getManagerInstance();

	private IOrganization myOrg;

	public OrgUserRange(IOrganization org) {
		myOrg = org;
	}

	public String getName() {
		return myOrg.getLabel();
	}

	/**
	 * The same label that getName returns, so OrgUserRangeType.getUserRange can rebuild a range
	 * from its name.
	 */
	public OrgUserRange(String label) {
		try {
			myOrg = ORG_MANAGER.getOrganization(label);
		} catch (OrganizationNotFoundException e) {
			throw new IllegalArgumentException(
					"Can not get organization with label [" + label + "]");
		}
	}

	/**
	 * Called once per id from OrgUserRangeType.getAllUserRange.
	 */
	public OrgUserRange(long id) {
		try {
			myOrg = ORG_MANAGER.getOrganization(id);
		} catch (OrganizationNotFoundException e) {
			throw new IllegalArgumentException(
					"Can not get organization with id [" + id + "]");
		}
	}

	public Iterator getAllUsers() {
		return myOrg.getAllMembers();
	}
}
