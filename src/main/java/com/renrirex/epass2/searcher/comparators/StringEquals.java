/*
 * Tests whole-string equality, against a value stored by setValue or a second argument, using the
 * inherited case flag to choose between equals and equalsIgnoreCase, and renders as a quoted SQL
 * equality.
 */
package com.renrirex.epass2.searcher.comparators;

import com.renrirex.epass2.searcher.SearchComparator;

/**
 * 字符串相等.
 */
public class StringEquals extends SearchComparator {

	private String myString = null;

	public boolean needConsiderCase() {
		return true;
	}

	public String getName() {
		return "stringEquals";
	}

	public String getDisplayName() {
		return "等于";
	}

	public void setValue(Object value) {
		myString = (String) value;
	}

	public boolean satisfy(Object value) {

		// Null is rejected before the unset check, so it gives false even when no value was set.
		if (value == null) {
			return false;
		}

		if (myString == null) {
			throw new IllegalStateException("value should be set first before using this method...");
		}

		if (isCaseSensitive()) {
			return ((String) value).equals(myString);
		} else {
			// "ABC" and "abc" match here but not in the case-sensitive branch.
			return ((String) value).equalsIgnoreCase(myString);
		}
	}

	public boolean satisfy(Object v1, Object v2) {

		if (isCaseSensitive()) {
			// A null v1 throws NullPointerException, while a null v2 just gives false.
			return ((String) v1).equals((String) v2);
		} else {
			return ((String) v1).equalsIgnoreCase((String) v2);
		}
	}

	public String getSqlPrefix() {
		return "='";
	}

	public String getSqlSuffix() {
		return "'";
	}
}
