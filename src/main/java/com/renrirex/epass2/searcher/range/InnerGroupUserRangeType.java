/*
 * A range type for organization inner groups, held as one lazily created shared instance.
 * getUserRange maps an inner group label to an InnerGroupUserRange. getAllUserRange builds one
 * range for each inner group id that the organization manager reports.
 */
package com.renrirex.epass2.searcher.range;

import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationFactory;

import java.util.ArrayList;
import java.util.List;

public class InnerGroupUserRangeType extends UserRangeType {

	private static IOrganizationManager ORG_MANAGER = OrganizationFactory
			.getManagerInstance();

	private InnerGroupUserRangeType() {
	}

	/**
	 * The first call finds SELF null and creates the instance, and later calls return the same
	 * object.
	 */
	public static InnerGroupUserRangeType getInstance() {
		if (SELF == null) {
			SELF = new InnerGroupUserRangeType();
		}
		return SELF;
	}

	private static InnerGroupUserRangeType SELF = null;

	public String getName() {
		return "InnerGroup";
	}
	
	public String getDisplayName() {
		return "组织机构内部组";
	}

	public UserRange getUserRange(String name) {
		return new InnerGroupUserRange(name);
	}

	public UserRange[] getAllUserRange() {
		List range_list = new ArrayList();
		// Each id is resolved again in the InnerGroupUserRange(long) constructor, so an id that
		// cannot be found there throws IllegalArgumentException. No ids gives an empty array.
		long[] ids = ORG_MANAGER.getAllInnerGroupIDs();
		for (int i = 0; i < ids.length; i++) {
			range_list.add(new InnerGroupUserRange(ids[i]));
		}
		return (InnerGroupUserRange[]) range_list
				.toArray(new InnerGroupUserRange[] {});
	}
}
