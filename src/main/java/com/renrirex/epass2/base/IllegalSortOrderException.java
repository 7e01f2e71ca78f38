package com.renrirex.epass2.base;

/**
 * An <code>IllegalSortOrderException</code> is thrown when an illegal sort order
 * of the sort field used to call
 * {@link IUserManager#getUsers(int, int, UserField, SortOrder)
 * IUserManager.getUsers(int fromIndex, int count, UserField byField, SortOrder order) }
 */
public class IllegalSortOrderException extends IllegalArgumentException
{
    /**
     * Extends IllegalArgumentException, so code catching that type also catches an illegal sort
     * order.
     */
    private static final long serialVersionUID = 6636951420267840356L;

	/**
	 * Constructor for IllegalSortOrderException
	 */
	public IllegalSortOrderException()
	{
		super();
	}

	/**
	 * Constructor for IllegalSortOrderException
	 * @param msg the detailed desc of this exception
	 */
	public IllegalSortOrderException(String msg)
	{
		super(msg);
	}

}
