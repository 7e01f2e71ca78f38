/*
 * Signals that no extend module matches a requested ID or name; getExtendModule and
 * getExtendModuleID declare it, and ExtendModuleIterator catches it to skip IDs that cannot be
 * loaded.
 */
package com.renrirex.epass2.extend;

/**
 * This exception is thrown if extend module doesn't exist.
 * 如果扩展模块不存在将抛出此异常。
 */
public class ExtendModuleNotFoundException extends ExtendAttributeException
{
	private static final long serialVersionUID = -7398942253377110907L;

	public ExtendModuleNotFoundException()
	{
		super();
	}

	public ExtendModuleNotFoundException(String msg)
	{
		super(msg);
	}

	public ExtendModuleNotFoundException(Throwable nestedThrowable)
	{
		super(nestedThrowable);
	}

	public ExtendModuleNotFoundException(String msg, Throwable nestedThrowable)
	{
		super(msg, nestedThrowable);
	}
}
