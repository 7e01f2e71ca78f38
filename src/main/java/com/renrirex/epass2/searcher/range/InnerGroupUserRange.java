/*
 * A user range backed by one organization inner group, which it is given directly or looks up
 * through the organization manager by label or id. The inner group's label names the range, and
 * its members are the range's users. A lookup failure becomes IllegalArgumentException.
 */
package com.renrirex.epass2.searcher.range;

import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationFactory;
import com.renrirex.epass2.org.OrganizationInnerGroupNotFoundException;

import java.util.Iterator;

public class InnerGroupUserRange extends UserRange {

	/**
	 * The instance field is initialized before any constructor body runs, so the label and id
	 * constructors can use it.
	 */
	private IOrganizationManager ORG_MANAGER = OrganizationFactory
			.getManagerInstance();

	private IOrganizationInnerGroup myInnerGroup;

	public InnerGroupUserRange(IOrganizationInnerGroup inner_group) {
		myInnerGroup = inner_group;
	}

	public String getName() {
		return myInnerGroup.getLabel();
	}

	/**
	 * Resolves the same label that getName returns, which is how
	 * InnerGroupUserRangeType.getUserRange turns a range name back into a range.
	 */
	public InnerGroupUserRange(String label) {
		try {
			myInnerGroup = ORG_MANAGER.getInnerGroup(label);
		} catch (OrganizationInnerGroupNotFoundException e) {
			throw new IllegalArgumentException(
					"Can not get organization inner group with label [" + label
							+ "]");
		}
	}

	/**
	 * Used by InnerGroupUserRangeType.getAllUserRange for each id the manager lists.
	 */
	public InnerGroupUserRange(long id) {
		try {
			myInnerGroup = ORG_MANAGER.getInnerGroup(id);
		} catch (OrganizationInnerGroupNotFoundException e) {
			throw new IllegalArgumentException(
					"Can not get organization inner group with id [" + id + "]");
		}
	}

	public Iterator getAllUsers() {
		return myInnerGroup.getAllMembers();
	}
}
