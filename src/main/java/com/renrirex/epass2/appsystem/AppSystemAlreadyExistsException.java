/*
 * Signals that an application system already exists, as a kind of AppSystemException. Constructors
 * without a message take their text from EpassStringsManager, and each printStackTrace overload
 * writes this exception's trace and then, when a nested throwable was given, that throwable's
 * trace to the same destination.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.lang.EpassStringsManager;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 *  AppSystem is already exists
 *
 *
 */
public class AppSystemAlreadyExistsException extends AppSystemException {
    private static final long serialVersionUID = 5546880555874286874L;

    /**
     * Separate from the superclass's private field of the same name. That field stays null, since
     * every constructor here calls only a message-taking superclass constructor, so the nested
     * trace is printed once, by the overrides below.
     */
    private Throwable m_nestedThrowable;

    public AppSystemAlreadyExistsException() {
        super(EpassStringsManager.instance.getAppSystemAlreadyExistsException());
    }

    public AppSystemAlreadyExistsException(String msg) {
        super(msg);
    }

    public AppSystemAlreadyExistsException(Throwable nestedThrowable) {
        super(EpassStringsManager.instance.getAppSystemAlreadyExistsException());
        m_nestedThrowable = nestedThrowable;
    }

    public AppSystemAlreadyExistsException(String msg, Throwable nestedThrowable) {
        super(msg);
        m_nestedThrowable = nestedThrowable;
    }

    public void printStackTrace() {
        super.printStackTrace();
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
