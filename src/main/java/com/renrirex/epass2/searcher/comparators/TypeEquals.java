/*
 * Tests whether a value equals a stored or passed IType using IType.equals, and renders as a
 * quoted SQL equality.
 */
package com.renrirex.epass2.searcher.comparators;

import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.searcher.SearchComparator;

/**
 * 类型相等.
 */
public class TypeEquals extends SearchComparator {

	private IType myType = null;

	public String getDisplayName() {
		return "是";
	}

	public String getName() {
		return "typeEquals";
	}

	public boolean needConsiderCase() {
		return false;
	}

	public boolean satisfy(Object v1, Object v2) {

		// Either side null gives false rather than throwing.
		if (v1 == null || v2 == null) {
			return false;
		} else {
			return ((IType) v1).equals((IType) v2);
		}
	}

	public void setValue(Object value) {
		myType = (IType) value;
	}

	public boolean satisfy(Object value) {
		// The unset check comes before the null check, so an unset comparator throws even for a
		// null value.
		if (myType == null) {
			throw new IllegalStateException("value should be set first before calling this method...");
		}
		if (value == null) {
			return false;
		}
		return myType.equals((IType) value);
	}

	public String getSqlPrefix() {
		return "='";
	}

	public String getSqlSuffix() {
		return "'";
	}
}
