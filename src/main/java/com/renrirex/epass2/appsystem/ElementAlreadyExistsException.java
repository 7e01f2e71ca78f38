/*
 * An ElementException raised when an element already exists, so handlers for ElementException also
 * catch it; without a message the text comes from EpassStringsManager. A nested throwable can be
 * stored and is printed after this exception's own trace by every printStackTrace variant. It
 * lives in this class's own field, and the superclass's field stays null because only super(msg)
 * is called, so the nested trace appears once.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.lang.EpassStringsManager;

public class ElementAlreadyExistsException extends ElementException
{
    private static final long serialVersionUID = -453206916327693758L;
    private Throwable m_nestedThrowable;

    public ElementAlreadyExistsException()
    {
        super(EpassStringsManager.instance.getElementAlreadyExistsException());
    }

    public ElementAlreadyExistsException(String msg)
    {
        super(msg);
    }

    public ElementAlreadyExistsException(Throwable nestedThrowable)
    {
        super(EpassStringsManager.instance.getElementAlreadyExistsException());
        m_nestedThrowable = nestedThrowable;
    }

    public ElementAlreadyExistsException(String msg, Throwable nestedThrowable)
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
        // The superclass prints only this exception's trace here, since its own nested field is
        // never set by these constructors.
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
