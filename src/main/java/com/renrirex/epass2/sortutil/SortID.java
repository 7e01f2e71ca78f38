/*
 * Declares a single method that maps any object to a long sort ID.
 */
package com.renrirex.epass2.sortutil;

public interface SortID {
	public long getSortID(Object anyObject);
}
