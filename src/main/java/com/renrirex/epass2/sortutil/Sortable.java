package com.renrirex.epass2.sortutil;

/**
 * An object that can be sorted by its sort type and sort ID.
 */
public interface Sortable {

	/**
	 * Type and ID together select one row of t_eps_sort_util.
	 */
	public String getSortType();

	public long getSortID();

}
