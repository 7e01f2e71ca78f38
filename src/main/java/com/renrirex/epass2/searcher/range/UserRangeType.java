/*
 * The base for kinds of user range, plus static discovery of which kinds currently apply.
 * availableSearchRanges always offers the all-users type and adds the group, organization and
 * inner group types only when their managers report a positive count. getSearchRangeType picks one
 * of those by its getName value. Each type turns a range name into a UserRange, or lists every
 * range of its kind.
 */
package com.renrirex.epass2.searcher.range;

import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationFactory;

import java.util.ArrayList;
import java.util.List;

public abstract class UserRangeType {

	/**
	 * These public managers serve the static methods here. The subclasses that need a manager
	 * declare their own private static field of the same name, which hides this one inside them.
	 */
	public static IUserManager USER_MANAGER = UserFactory.getManagerInstance();

	public static IGroupManager GROUP_MANAGER = GroupFactory
			.getManagerInstance();

	public static IOrganizationManager ORG_MANAGER = OrganizationFactory
			.getManagerInstance();

	public static UserRangeType[] availableSearchRanges() {
		// A new AllUserRangeType is made on each call, while the other three come from their
		// getInstance methods.
		List range_types = new ArrayList(3);

		range_types.add(new AllUserRangeType());

		if (GROUP_MANAGER.getGroupCount() > 0) {
			range_types.add(GroupUserRangeType.getInstance());
		}

		if (ORG_MANAGER.getAllTopOrganizationCount() > 0) {
			range_types.add(OrgUserRangeType.getInstance());
		}

		if (ORG_MANAGER.getAllInnerGroupCount() > 0) {
			range_types.add(InnerGroupUserRangeType.getInstance());
		}
		return (UserRangeType[]) range_types
				.toArray(new UserRangeType[] {});
	}

	/**
	 * The list is rebuilt on every call, so null is returned both for an unknown name and for a
	 * type hidden because its count is zero. For example, "group" is found only while at least one
	 * group exists.
	 */
	public static UserRangeType getSearchRangeType(String name) {
		UserRangeType[] types = availableSearchRanges();
		for (int i=0; i<types.length; i++) {
			if (types[i].getName().equals(name)) {
				return types[i];
			}
		}
		return null;
	}

	public abstract UserRange getUserRange(String name);

	public abstract UserRange[] getAllUserRange();
	
	public abstract String getName();
	
	public abstract String getDisplayName();
	
	
	/**
	 * Prints the name of every range of every available type, one per line.
	 */
	public static void main(String[] args) {
		UserRangeType[] types = availableSearchRanges();
		for (int i=0; i<types.length; i++) {
			UserRangeType oneType = types[i];
			UserRange[] ranges = oneType.getAllUserRange();
			for (int j=0; j<ranges.length; j++) {
				UserRange usrRange = ranges[j];
				System.out.println(usrRange.getName());
			}
		}
	}
}
