package com.renrirex.epass2.base;

/**
 * An <code>IllegalUserFieldException</code> is thrown when an illegal field
 * of an <code>IUser</code> used to call
 * {@link IUserManager#getUsers(int, int, UserField, SortOrder)
 * IUserManager.getUsers(int fromIndex, int count, UserField byField, SortOrder order) }
 */
public class IllegalUserFieldException extends IllegalArgumentException
{
	/**
	 * Extends IllegalArgumentException, so code catching that type also catches an illegal user
	 * field.
	 */
	private static final long serialVersionUID = 5949998656211663658L;
	
	/**
	 * Constructor for IllegalUserFieldException
	 */
	public IllegalUserFieldException()
	{
		super();
	}

	/**
	 * Constructor for IllegalUserFieldException.
	 * @param msg the detailed description of this exception
	 */
	public IllegalUserFieldException(String msg)
	{
		super(msg);
	}
}
