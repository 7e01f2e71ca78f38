/*
 * Tests that a value differs from a stored or passed IType, as the negation of IType.equals, and
 * renders as a quoted SQL "<>" condition.
 */
package com.renrirex.epass2.searcher.comparators;

import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.searcher.SearchComparator;

/**
 * 类型不相等.
 */
public class TypeNotEquals extends SearchComparator {

	private IType myType = null;

	public String getDisplayName() {
		return "不是";
	}

	public String getName() {
		return "typeNotEquals";
	}

	public boolean needConsiderCase() {
		return false;
	}

	public boolean satisfy(Object v1, Object v2) {

		// Null counts as different, so a null on either side gives true, the opposite of
		// TypeEquals.
		if (v1 == null || v2 == null) {
			return true;
		} else {
			return !((IType) v1).equals((IType) v2);
		}
	}

	public void setValue(Object value) {
		myType = (IType) value;
	}

	public boolean satisfy(Object value) {
		// The unset check runs first, so an unset comparator throws even for a null value, which
		// would otherwise give true.
		if (myType == null) {
			throw new IllegalStateException("value should be set first before calling this method...");
		}
		if (value == null) {
			return true;
		}
		return !myType.equals((IType) value);
	}

	public String getSqlPrefix() {
		return "<>'";
	}

	public String getSqlSuffix() {
		return "'";
	}
}
