/*
 * Tests whether a string starts with a prefix, stored by setValue or passed per call, using the
 * inherited case flag, and renders as an SQL LIKE pattern such as like 'abc%'.
 */
package com.renrirex.epass2.searcher.comparators;

import com.renrirex.epass2.searcher.SearchComparator;

/**
 * 字符串开始于.
 */
public class StringBeginsWith extends SearchComparator {

	public static final String NAME = "stringBeginsWith";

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

		// Null is rejected before the unset check, so it gives false even when no prefix was set.
		if (value == null) {
			return false;
		}

		if (myString == null) {
			throw new IllegalStateException("value should be set first before using this method...");
		}

		if (isCaseSensitive()) {
			// indexOf == 0 means a match at the start; "Beijing" with "bei" fails here but passes
			// the lower-cased branch, and an empty prefix matches every string.
			return ((String) value).indexOf(myString) == 0;
		} else {
			return ((String) value).toLowerCase().indexOf(myString.toLowerCase()) == 0;
		}
	}

	public boolean satisfy(Object v1, Object v2) {
		if (isCaseSensitive()) {
			// A null v1 or v2 throws NullPointerException here, since this overload has no null
			// check.
			return ((String) v1).indexOf(v2.toString()) == 0;
		} else {
			return ((String) v1).toLowerCase().indexOf(((String) v2).toLowerCase()) == 0;
		}
	}

	public String getDisplayName() {
		return "开头为";
	}

	public String getSqlPrefix() { 
		return " like '";
	}

	public String getSqlSuffix() {
		return "%'";
	}
}
