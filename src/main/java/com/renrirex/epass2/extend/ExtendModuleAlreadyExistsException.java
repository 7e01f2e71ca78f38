/*
 * Signals that an extend module to be added already exists, as both addExtendModule methods
 * declare; handlers that catch ExtendAttributeException also catch it.
 */
package com.renrirex.epass2.extend;

/**
 * This exception is thrown if extend module has already existed.
 * 如果扩展模块已经存在将抛出此异常。
 */
public class ExtendModuleAlreadyExistsException extends ExtendAttributeException
{
	/**
	 * Fixed serialization ID; changing it makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = -1416865334308869102L;

	public ExtendModuleAlreadyExistsException()
	{
		super();
	}

	public ExtendModuleAlreadyExistsException(String msg)
	{
		super(msg);
	}

	public ExtendModuleAlreadyExistsException(Throwable nestedThrowable)
	{
		super(nestedThrowable);
	}

	public ExtendModuleAlreadyExistsException(String msg, Throwable nestedThrowable)
	{
		super(msg, nestedThrowable);
	}
}
