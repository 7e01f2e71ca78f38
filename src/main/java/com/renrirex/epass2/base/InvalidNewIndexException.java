package com.renrirex.epass2.base;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * An <code>InvalidNewIndexException</code> is thrown when a user tries to move a group from a
 * parent to another a new index which is out the proper range.
 */ 
public class InvalidNewIndexException extends Exception
{
	public InvalidNewIndexException(){}
	public InvalidNewIndexException(String msg){super(msg);}

	/** 
	 * Create an annonymous <code>InvalidNewIndexException</code> with the
	 * <code>nestedThrowable</code> cached
	 * @param nestedThrowable
	 */
	public InvalidNewIndexException(Throwable nestedThrowable)
	{
		// The cause is kept in this field, not passed to super, so getCause returns null; the
		// printStackTrace overrides print it after this exception's own trace.
		m_nestedThrowable = nestedThrowable;
	}

	public InvalidNewIndexException(String msg, Throwable nestedThrowable)
	{
		super(msg);
		m_nestedThrowable = nestedThrowable;
	}

	public void printStackTrace()
	{
		super.printStackTrace(System.err);
		if( m_nestedThrowable != null )
		{
			m_nestedThrowable.printStackTrace();
		}
	}

	public void printStackTrace(PrintStream ps)
	{
		super.printStackTrace(ps);
		if( m_nestedThrowable != null )
		{
			m_nestedThrowable.printStackTrace(ps);
		}
	}

	public void printStackTrace(PrintWriter pw)
	{
		super.printStackTrace(pw);
		if( m_nestedThrowable != null )
		{
			m_nestedThrowable.printStackTrace(pw);
		}
	}

	private Throwable m_nestedThrowable = null;	

    private static final long serialVersionUID = 2561306172085420501L;
}
