package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * Base checked exception for element operations; ElementAlreadyExistsException and
 * ElementDeleteException extend it. Its default message comes from EpassStringsManager. The nested
 * throwable is not handed to Exception, so getCause() returns null and the nested trace shows up
 * only through these printStackTrace overrides, which print it after this exception's own trace.
 */
public class ElementException extends Exception
{
    private static final long serialVersionUID = -8819005294182155243L;
    private Throwable m_nestedThrowable;

    public ElementException()
    {
        super(EpassStringsManager.instance.getElementException());
    }

    public ElementException(String msg)
    {
        super(msg);
    }

    public ElementException(Throwable nestedThrowable)
    {
        super(EpassStringsManager.instance.getElementException());
        m_nestedThrowable = nestedThrowable;
    }

    public ElementException(String msg, Throwable nestedThrowable)
    {
        super(msg);
        m_nestedThrowable = nestedThrowable;
    }

    public void printStackTrace()
    {
        super.printStackTrace(System.err);
        if ( m_nestedThrowable != null )
        {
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
