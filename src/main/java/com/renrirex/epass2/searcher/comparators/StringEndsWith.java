/*
 * Tests whether a string ends with a suffix, stored by setValue or passed per call, using the
 * inherited case flag, and renders as an SQL LIKE pattern with a leading wildcard, like '%abc'.
 */
package com.renrirex.epass2.searcher.comparators;

import com.renrirex.epass2.searcher.SearchComparator;

/**
 * 字符串结尾于.
 */
public class StringEndsWith extends SearchComparator {

	private String myString = null;

	public String getName() {
		return "stringEndsWith";
	}

	public boolean needConsiderCase() {
		return true;
	}

	public void setValue(Object value) {
		myString = (String) value;
	}

	public boolean satisfy(Object value) {

		// Null is rejected before the unset check, so it gives false even when no suffix was set.
		if (value == null) {
			return false;
		}

		if (myString == null) {
			throw new IllegalStateException("value should be set first before using this method...");
		}

		if (isCaseSensitive()) {
			return ((String) value).endsWith(myString);
		} else {
			// Both sides are lower-cased, so "Report.PDF" ends with ".pdf" here but not in the
			// case-sensitive branch.
			return ((String) value).toLowerCase().endsWith(myString.toLowerCase());
		}
	}

	public boolean satisfy(Object v1, Object v2) {

		if (isCaseSensitive()) {
			// No null check in this overload; a null v1 or v2 throws NullPointerException.
			return ((String) v1).endsWith(v2.toString());
		} else {
			return ((String) v1).toLowerCase().endsWith(((String) v2).toLowerCase());
		}
	}

	public String getDisplayName() {
		return "结尾为";
	}

	public String getSqlPrefix() {
		return " like '%";
	}

	public String getSqlSuffix() {
		return "'";
	}
}
