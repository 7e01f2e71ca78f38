/*
 * Base checked exception for the application system component, extended by
 * AppSystemAlreadyExistsException and AppSystemDeleteException. It keeps an optional nested
 * throwable, defaults its message to EpassStringsManager's text, and extends each printStackTrace
 * overload so the nested trace follows its own.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.lang.EpassStringsManager;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 *
 *
 * AppSystemException represents an exception condition in the application
 * system component of Epass
 *
 *
 */
public class AppSystemException extends Exception {
    private static final long serialVersionUID = -5221047837142749586L;

    private Throwable m_nestedThrowable;

    public AppSystemException() {
        super(EpassStringsManager.instance.getAppSystemException());
    }

    public AppSystemException(String msg) {
        super(msg);
    }

    public AppSystemException(Throwable nestedThrowable) {
        super(EpassStringsManager.instance.getAppSystemException());
        m_nestedThrowable = nestedThrowable;
    }

    public AppSystemException(String msg, Throwable nestedThrowable) {
        super(msg);
        m_nestedThrowable = nestedThrowable;
    }

    public void printStackTrace() {
        // Calls Throwable's PrintStream overload directly with System.err instead of the
        // no-argument form. The no-argument form would dispatch to the PrintStream override below
        // and print the nested trace twice.
        super.printStackTrace(System.err);
        if (m_nestedThrowable != null) {
            m_nestedThrowable.printStackTrace();
        }
    }

    public void printStackTrace(PrintStream ps) {
        super.printStackTrace(ps);
        if (m_nestedThrowable != null) {
            m_nestedThrowable.printStackTrace(ps);
        }
    }

    public void printStackTrace(PrintWriter pw) {
        super.printStackTrace(pw);
        if (m_nestedThrowable != null) {
            m_nestedThrowable.printStackTrace(pw);
        }
    }

}
