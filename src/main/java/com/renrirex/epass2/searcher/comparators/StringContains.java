/*
 * Tests whether a string contains a fragment, stored by setValue or passed per call, using the
 * inherited case flag, and renders as an SQL LIKE pattern with wildcards on both sides.
 */
package com.renrirex.epass2.searcher.comparators;

import com.renrirex.epass2.searcher.SearchComparator;

/**
 * 字符串包含.
 */
public class StringContains extends SearchComparator {

	public static final String NAME = "stringContains";

	private String myString = null;

	public String getName() {
		return NAME;
	}

	public boolean needConsiderCase() {
		return true;
	}

	public void setValue(Object value) {
		myString = (String) value;
	}

	public boolean satisfy(Object value) {

		// Null is rejected before the unset check, so it gives false even when no fragment was
		// set.
		if (value == null) {
			return false;
		}

		if (myString == null) {
			throw new IllegalStateException("value should be set first before using this method...");
		}

		if (isCaseSensitive()) {
			// indexOf != -1 means the fragment occurs anywhere: "Shanghai" contains "hai" at index
			// 5. An empty fragment matches every string.
			return ((String) value).indexOf(myString) != -1;
		} else {
			return ((String) value).toLowerCase().indexOf(myString.toLowerCase()) != -1;
		}
	}

	public boolean satisfy(Object v1, Object v2) {

		if (isCaseSensitive()) {
			// This overload has no null check, so a null argument throws NullPointerException.
			return ((String) v1).indexOf((String) v2) != -1;
		} else {
			return ((String) v1).toLowerCase().indexOf(((String) v2).toLowerCase()) != -1;
		}
	}

	public String getDisplayName() {
		return "包含";
	}

	public String getSqlPrefix() {
		// Together with the suffix this gives like '%abc%'.
		return " like '%";
	}

	public String getSqlSuffix() {
		return "%'";
	}
}
