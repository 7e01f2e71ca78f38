/*
 * Reports a failure while deleting an application system, as a kind of AppSystemException. A
 * nested throwable may be attached through the constructors, and the no-message forms use the
 * localized text from EpassStringsManager. The printStackTrace overloads append the nested trace
 * after this one's, on the same stream or writer.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.lang.EpassStringsManager;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 *
 * AppSystemDeleteException represents an exception condition of failure during attempting to delete an AppSystem.
 *
 *
 */
public class AppSystemDeleteException extends AppSystemException {
    private static final long serialVersionUID = 4595304392205211529L;

    private Throwable m_nestedThrowable;

    public AppSystemDeleteException() {
        super(EpassStringsManager.instance.getAppSystemDeleteException());
    }

    public AppSystemDeleteException(String msg) {
        super(msg);
    }

    public AppSystemDeleteException(Throwable nestedThrowable) {
        super(EpassStringsManager.instance.getAppSystemDeleteException());
        m_nestedThrowable = nestedThrowable;
    }

    public AppSystemDeleteException(String msg, Throwable nestedThrowable) {
        super(msg);
        m_nestedThrowable = nestedThrowable;
    }

    /**
     * Goes through AppSystemException's no-argument form, which prints this trace to System.err;
     * the nested trace follows, also on System.err by Throwable's default.
     */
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
