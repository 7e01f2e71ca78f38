/*
 * Raised when an application system lookup fails, with a localized default message from
 * EpassStringsManager when none is given. An optional nested throwable is kept in this class's own
 * field rather than passed to the superclass, and each printStackTrace variant prints this
 * exception's trace first, then the nested one.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.lang.EpassStringsManager;

public class AppSystemNotFoundException extends AppSystemException
{
    private static final long serialVersionUID = -4824325038748974309L;
    private Throwable m_nestedThrowable;

    public AppSystemNotFoundException()
    {
        super(EpassStringsManager.instance.getAppSystemNotFoundException());
    }

    public AppSystemNotFoundException(String msg)
    {
        super(msg);
    }

    public AppSystemNotFoundException(Throwable nestedThrowable)
    {
        super(EpassStringsManager.instance.getAppSystemNotFoundException());
        m_nestedThrowable = nestedThrowable;
    }

    public AppSystemNotFoundException(String msg, Throwable nestedThrowable)
    {
        super(msg);
        m_nestedThrowable = nestedThrowable;
    }

    public void printStackTrace()
    {
        super.printStackTrace(System.err);
        if ( m_nestedThrowable != null )
        {
            // Throwable's no-argument printStackTrace writes to System.err, the same stream used
            // for this exception's own trace just above.
            m_nestedThrowable.printStackTrace();
        }
        return;
    }

    public void printStackTrace(java.io.PrintStream ps)
    {
        super.printStackTrace(ps);
        if ( m_nestedThrowable != null )
        {
            m_nestedThrowable.printStackTrace(ps);
        }
        return;
    }

    public void printStackTrace(java.io.PrintWriter pw)
    {
        super.printStackTrace(pw);
        if ( m_nestedThrowable != null )
        {
            m_nestedThrowable.printStackTrace(pw);
        }
        return;
    }

}
