/*
 * Ascending or descending order. valueOf maps text, ignoring case, onto the shared ASC and DESC
 * instances and throws IllegalSortOrderException for anything else.
 */
package com.renrirex.epass2.base;

/**
 * Sort order.
 */
public class SortOrder {
	
	public static final SortOrder ASC = new SortOrder("ASC");

	public static final SortOrder DESC = new SortOrder("DESC");

	/**
	 * Resolves to the same ASC object. This works only because ASC is initialized on an earlier
	 * line.
	 */
	public static final SortOrder DEFAULT_ORDER = SortOrder.valueOf("ASC");

	private String m_value;

	/**
	 * A null argument throws NullPointerException from equalsIgnoreCase, not
	 * IllegalSortOrderException.
	 */
	public static SortOrder valueOf(final String sort_order) {
		if (sort_order.equalsIgnoreCase("ASC")) {
			return SortOrder.ASC;
		}
		if (sort_order.equalsIgnoreCase("DESC")) {
			return SortOrder.DESC;
		}

		throw new IllegalSortOrderException();
	}

	protected SortOrder() {
		super();
	}

	protected SortOrder(final String condition) {
		super();

		m_value = condition;
	}

	public boolean equals(final SortOrder order) {
		return m_value.equalsIgnoreCase(order.toString());
	}

	public String toString() {
		return m_value;
	}
}
