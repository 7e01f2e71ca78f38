/*
 * Checked exception for authorization failures that carries an optional nested cause in its own
 * field and prints that cause's stack trace after its own.
 */
package com.renrirex.epass2.authorization;

import java.io.PrintStream;
import java.io.PrintWriter;

public class AuthorizationException extends Exception
{
	private static final long serialVersionUID = 6623796404194698900L;
	/**
	 * Kept apart from Throwable's cause, which the constructors never set, so getCause returns
	 * null and only the printStackTrace overrides show this throwable.
	 */
	private Throwable m_nestedThrowable;

    public AuthorizationException()
    {

    }
    
    public AuthorizationException(String msg)
    {
        super(msg);
    }

    public AuthorizationException(Throwable nestedThrowable)
    {
        m_nestedThrowable = nestedThrowable;
    }

    public AuthorizationException(String msg, Throwable nestedThrowable)
    {
        super(msg);
        m_nestedThrowable = nestedThrowable;
    }

    // print stacktrace
    public void printStackTrace()
    {
        // Prints its own trace to System.err and then the nested trace through the no-arg
        // printStackTrace, which also writes to System.err.
        super.printStackTrace(System.err);
        if ( m_nestedThrowable != null )
        {
            m_nestedThrowable.printStackTrace();
        }
    }

    public void printStackTrace(PrintStream ps)
    {
        super.printStackTrace(ps);
        if ( m_nestedThrowable != null )
        {
            m_nestedThrowable.printStackTrace(ps);
        }
    }

    public void printStackTrace(PrintWriter pw)
    {
        super.printStackTrace(pw);
        if ( m_nestedThrowable != null )
        {
            m_nestedThrowable.printStackTrace(pw);
        }
    }
}
