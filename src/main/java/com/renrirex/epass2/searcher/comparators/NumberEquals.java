/*
 * Tests two Long values for numeric equality, against a bound stored by setValue or against a
 * second argument, and gives an unquoted "=" as the SQL operator.
 */
package com.renrirex.epass2.searcher.comparators;

import com.renrirex.epass2.searcher.SearchComparator;

/**
 * 数字相等.
 */
public class NumberEquals extends SearchComparator {

	private Long myNumber = null;

	public String getDisplayName() {
		return "等于";
	}

	public String getName() {
		return "numberEquals";
	}

	public boolean needConsiderCase() {
		return false;
	}

	public void setValue(Object value) {
		myNumber = (Long) value;
	}

	public boolean satisfy(Object value) {

		if (myNumber == null) {
			throw new IllegalStateException("value should be set first before using this method...");
		}

		// Comparing longValue() results rather than the Long objects with == keeps two distinct
		// Long objects holding the same number, such as 1000 and 1000, equal.
		return ((Long) value).longValue() == myNumber.longValue();
	}

	public boolean satisfy(Object v1, Object v2) {
		return ((Long) v1).longValue() == ((Long) v2).longValue();
	}

	public String getSqlPrefix() {
		return "=";
	}

	public String getSqlSuffix() {
		return "";
	}
}
