/*
 * Tests a value against a stored or passed IType with IType.equals, the same test TypeEquals uses,
 * while its SQL form is a LIKE pattern with wildcards on both sides, so the SQL matches the value
 * anywhere in the column text.
 */
package com.renrirex.epass2.searcher.comparators;

import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.searcher.SearchComparator;

/**
 * 类型包含.
 */
public class TypeIncludes extends SearchComparator {

	private IType myType;

	public String getDisplayName() {
		return "包含";
	}

	public String getName() {
		return "typeIncludes";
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

	public void setValue(Object value) {
		myType = (IType) value;
	}

	public String getSqlPrefix() {
		return " LIKE '%";
	}

	public String getSqlSuffix() {
		return "%'";
	}

}
