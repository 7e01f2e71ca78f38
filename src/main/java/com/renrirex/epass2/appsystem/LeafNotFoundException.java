package com.renrirex.epass2.appsystem;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * 错误：节点没有找到。
 */
public class LeafNotFoundException extends TmplTreeException
{
	/**
	 * Fixed stream identifier for serialized instances. Changing it makes instances serialized
	 * under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -2618185279893332087L;
	/**
	 * The cause of this exception. 
	 */
	private Throwable m_nestedThrowable;

	/**
	 * LeafNotFoundException's constructor
	 */
	public LeafNotFoundException() {
		super();
	}
	/**
	 * Creates a new instance
	 * @param msg Error message
	 */
	public LeafNotFoundException(String msg) {
		super(msg);
	}

	/**
	 * Creates a new instance with the specified root cause
	 * @param nestedThrowable the exception that caused this exception
	 */
	public LeafNotFoundException(Throwable nestedThrowable)
	{
		// The cause is kept only in this field, and no message is passed up. The printStackTrace
		// overrides below are what make the cause visible.
		m_nestedThrowable = nestedThrowable;
	}
	
	/**
	 * Creates a new instance with the error message and a root cause.
	 * @param message Error message
	 * @param nestedThrowable the exception that caused this exception
	 */
	public LeafNotFoundException(String message, Throwable nestedThrowable)
	{
		super(message);
		m_nestedThrowable = nestedThrowable;
	}
	
	
	/**
	 * Prints stackTrace to standard error stream.
	 * @see java.lang.Throwable#printStackTrace()
	 */
	 @Override
	public void printStackTrace()
	{
		super.printStackTrace(System.err);
		// The cause's trace is printed after this exception's own trace, to the same destination.
		// It is null when the cause-free constructors were used, and then only the own trace
		// appears.
		if (m_nestedThrowable != null)
		{ 
			m_nestedThrowable.printStackTrace(); 
		}
		
	}
	
	/**
	 * Prints stackTrace to a specific PrintStream.
	 * @param ps PrintStream 
	 * @see java.lang.Throwable#printStackTrace(PrintStream)
	 */
	 @Override
	public void printStackTrace(PrintStream ps)
	{
		super.printStackTrace(ps);
		if (m_nestedThrowable != null)
		{ 
			m_nestedThrowable.printStackTrace(ps); 
		}

	}
	/**
	 * Prints the stackTrace to specified Writer.
	 * @param pw Writer
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
	 */
	 @Override
	public void printStackTrace(PrintWriter pw)
	{
		super.printStackTrace(pw);
		if (m_nestedThrowable != null)
		{ 
			m_nestedThrowable.printStackTrace(pw); 
		}

	}

}
