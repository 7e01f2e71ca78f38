package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * An ElementException whose default message is the element-deletion string from
 * EpassStringsManager. A nested throwable is kept in this class's own field, not in
 * ElementException's, which stays null because the constructors only call super(msg). Each
 * printStackTrace variant prints this exception's trace, then the nested one to the same
 * destination, so the nested trace is written once.
 */
public class ElementDeleteException extends ElementException
{
    private static final long serialVersionUID = 1691083537739619972L;
    private Throwable m_nestedThrowable;

    public ElementDeleteException()
    {
        super(EpassStringsManager.instance.getElementDeleteException());
    }

    public ElementDeleteException(String msg)
    {
        super(msg);
    }

    public ElementDeleteException(Throwable nestedThrowable)
    {
        super(EpassStringsManager.instance.getElementDeleteException());
        m_nestedThrowable = nestedThrowable;
    }

    public ElementDeleteException(String msg, Throwable nestedThrowable)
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
