/*
 * Tests whether a Long is strictly below a bound, stored by setValue or passed per call, and gives
 * an unquoted "<" as the SQL operator.
 */
package com.renrirex.epass2.searcher.comparators;

import com.renrirex.epass2.searcher.SearchComparator;

/**
 * 数字小于.
 */
public class NumberSmallerThan extends SearchComparator {

	private Long myNumber = null;

	public String getDisplayName() {
		return "小于";
	}

	public String getName() {
		return "numberSmallerThan";
	}

	public boolean needConsiderCase() {
		return false;
	}

	public void setValue(Object value) {
		myNumber = (Long) value;
	}

	public boolean satisfy(Object value) {
		if (myNumber == null) {
			throw new IllegalStateException("value should be set first before calling this method...");
		}
		// Strict comparison: a value equal to the bound, e.g. 10 against 10, gives false, and a
		// null value fails on unboxing.
		return (Long) value < myNumber;
	}

	public boolean satisfy(Object v1, Object v2) {
		return (Long) v1 < (Long) v2;
	}

	public String getSqlPrefix() {
		return "<"; 
	}

	public String getSqlSuffix() {
		return "";
	}

}
