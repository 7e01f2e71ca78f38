/*
 * Signals that a requested PermissionsManager does not exist, keeping an optional nested throwable
 * in its own field rather than as the standard cause. PermissionsManagerIterator catches it to
 * skip missing ids. Each printStackTrace overload prints this trace followed by the nested one at
 * the same destination when present.
 */
package com.renrirex.epass2.authorization;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Exception class that is thrown if an attempt is made to access a 
 * PermissionsManager that does not exist.
 */
public class PermissionsManagerNotFoundException extends AuthorizationException
{
    private static final long serialVersionUID = 4207610184952650909L;
    private Throwable m_nestedThrowable;

    public PermissionsManagerNotFoundException()
    {
    }

    public PermissionsManagerNotFoundException(String msg)
    {
        super(msg);
    }

    public PermissionsManagerNotFoundException(Throwable nestedThrowable)
    {
        m_nestedThrowable = nestedThrowable;
    }

    public PermissionsManagerNotFoundException(String msg, Throwable nestedThrowable) 
    {
        super(msg);
        m_nestedThrowable = nestedThrowable;
    }

    public void printStackTrace()
    {
        // The no-argument form writes this trace to System.err and then calls the nested
        // throwable's own no-argument printStackTrace.
        super.printStackTrace(System.err);

        if( m_nestedThrowable != null )
             m_nestedThrowable.printStackTrace();
    }

    public void printStackTrace(PrintStream ps) 
    {
        super.printStackTrace(ps);

        if( m_nestedThrowable != null )
            m_nestedThrowable.printStackTrace(ps);
    }

    public void printStackTrace(PrintWriter pw) 
    {
        super.printStackTrace(pw);

        if( m_nestedThrowable != null )
             m_nestedThrowable.printStackTrace(pw);
    }
}
