/*
 * A range type with exactly one range, the all-users range, which it returns both by name and in
 * the list of all ranges.
 */
package com.renrirex.epass2.searcher.range;

public class AllUserRangeType extends UserRangeType {

	public String getName() {
		return "all_user";
	}
	
	public String getDisplayName() {
		return "所有用户";
	}

	public UserRange getUserRange(String name) {
		// Matches AllUserRange.getName(), so a range's name resolves back through this type; any
		// other name throws IllegalArgumentException.
		if (name.equals("allUser")) {
			return new AllUserRange();
		} else {
			throw new IllegalArgumentException("");
		}
	}

	public UserRange[] getAllUserRange() {
		return new AllUserRange[] { new AllUserRange() };
	}
}
