/*
 * A range type for groups, kept as one lazily created shared instance. It builds a GroupUserRange
 * from a group label. It lists one range per id that the group manager reports.
 */
package com.renrirex.epass2.searcher.range;

import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.IGroupManager;

import java.util.ArrayList;
import java.util.List;

public class GroupUserRangeType extends UserRangeType {
	
	private static IGroupManager GROUP_MANAGER = GroupFactory.getManagerInstance();

	private GroupUserRangeType() {
	}
	
	/**
	 * SELF starts null, so the first call builds the instance and every later call returns that
	 * same object.
	 */
	public static GroupUserRangeType getInstance() {
		if (SELF == null) {
			SELF = new GroupUserRangeType();
		}
		return SELF;
	}
	
	private static GroupUserRangeType SELF = null;

	public String getName() {
		return "group";
	}
	
	public String getDisplayName() {
		return "群组";
	}

	public UserRange getUserRange(String name) {
		return new GroupUserRange(name);
	}

	public UserRange[] getAllUserRange() {
		List range_list = new ArrayList();
		// Each id is looked up again by GroupUserRange(long), which throws
		// IllegalArgumentException if that id has no group. An empty id array yields an empty
		// range array.
		long[] ids = GROUP_MANAGER.getAllGroupsID();
		for (int i = 0; i < ids.length; i++) {
			range_list.add(new GroupUserRange(ids[i]));
		}
		return (GroupUserRange[]) range_list.toArray(new GroupUserRange[] {});
	}
}
