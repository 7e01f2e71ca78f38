package com.renrirex.epass2.backup;

import java.io.PrintStream;
import java.io.PrintWriter;

public class BackupFailureException extends RuntimeException
{
    private Throwable m_nestedThrowable;

    /**
     * Construct an empty exception instance
     */
    public BackupFailureException()
    {
        super();
    }

    /**
     * Construct a new instance with specific detail message
     * 
     * @param msg
     *            is the detail message
     */
    public BackupFailureException(String msg)
    {
        super(msg);
    }

    /**
     * Construct a new instance with specific exception
     * 
     * @param nestedThrowable
     *            is a nested exception
     */
    public BackupFailureException(Throwable nestedThrowable)
    {
        super();
        m_nestedThrowable = nestedThrowable;
    }

    /**
     * Construct a new instance with message and nested exception
     * 
     * @param msg
     *            is the detail message
     * @param nestedThrowable
     *            is a nested exception
     */
    public BackupFailureException(String msg, Throwable nestedThrowable)
    {
        super(msg);
        m_nestedThrowable = nestedThrowable;
    }

    /* (non-Javadoc)
     * @see java.lang.Throwable#printStackTrace()
     */
    public void printStackTrace()
    {
        super.printStackTrace(System.err);
        if (m_nestedThrowable != null)
        {
            m_nestedThrowable.printStackTrace();
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
     */
    public void printStackTrace(PrintStream ps)
    {
        super.printStackTrace(ps);
        if (m_nestedThrowable != null)
        {
            m_nestedThrowable.printStackTrace(ps);
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
     */
    public void printStackTrace(PrintWriter pw)
    {
        super.printStackTrace(pw);
        if (m_nestedThrowable != null)
        {
            m_nestedThrowable.printStackTrace(pw);
        }
    }

    private static final long serialVersionUID = -91248392570699519L;
}
