package com.renrirex.epass2.extend;

/**
 * Thrown when the extend attribute value is required to be unique but has already exist.
 */
public class ExtendAttributeValueIsUniqueException extends RuntimeException
{
	/**
	 * Extends RuntimeException, so callers need not declare it. The fixed ID keeps serialized
	 * instances readable across rebuilds.
	 */
	private static final long serialVersionUID = -732927357184932978L;

	public ExtendAttributeValueIsUniqueException()
	{
		super();
	}

	public ExtendAttributeValueIsUniqueException(String msg)
	{
		super(msg);
	}
	
	public ExtendAttributeValueIsUniqueException(Throwable nestedThrowable)
	{
		super(nestedThrowable);
	}

	public ExtendAttributeValueIsUniqueException(String msg, Throwable nestedThrowable)
	{
		super(msg, nestedThrowable);
	}
}
