/*
 * A range type for organizations, kept as one lazily created shared instance. It maps an
 * organization label to an OrgUserRange. It lists one OrgUserRange for every id from
 * getAllOrganizationIDs.
 */
package com.renrirex.epass2.searcher.range;

import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationFactory;

import java.util.ArrayList;
import java.util.List;

public class OrgUserRangeType extends UserRangeType {

	private static IOrganizationManager ORG_MANAGER = OrganizationFactory
			.getManagerInstance();

	private OrgUserRangeType() {
	}

	/**
	 * SELF is null until the first call creates the instance, and each later call returns that
	 * object.
	 */
	public static OrgUserRangeType getInstance() {
		if (SELF == null) {
			SELF = new OrgUserRangeType();
		}
		return SELF;
	}

	private static OrgUserRangeType SELF = null;

	public String getName() {
		return "org";
	}
	
	public String getDisplayName() {
		return "组织机构";
	}


	public UserRange getUserRange(String name) {
		return new OrgUserRange(name);
	}

	public UserRange[] getAllUserRange() {
		List range_list = new ArrayList();
		// Each id is passed to OrgUserRange(long), which throws IllegalArgumentException if the
		// lookup fails. An empty id array gives an empty result.
		long[] ids = ORG_MANAGER.getAllOrganizationIDs();
		for (int i = 0; i < ids.length; i++) {
			range_list.add(new OrgUserRange(ids[i]));
		}
		return (OrgUserRange[]) range_list.toArray(new OrgUserRange[] {});
	}
}
