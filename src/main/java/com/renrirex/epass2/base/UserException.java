/*
 * Checked base exception for user operations. It carries an optional nested throwable in a private
 * field instead of the standard cause, so getCause returns null unless initCause is called. Each
 * printStackTrace overload prints this trace first and then the nested trace, if present; the
 * no-argument overload sends its own trace to System.err.
 */
package com.renrirex.epass2.base;

import java.io.PrintStream;
import java.io.PrintWriter;

public class UserException extends Exception {
    private static final long serialVersionUID = -2597759483453855456L;
    
    private Throwable m_nestedThrowable;

    public UserException() {
    }

    public UserException(String msg) {
        super(msg);
    }

    public UserException(Throwable nestedThrowable) {
        this.m_nestedThrowable = nestedThrowable;
    }

    public UserException(String msg, Throwable nestedThrowable) {
        super(msg);
        this.m_nestedThrowable = nestedThrowable;
    }

    public void printStackTrace() {
        super.printStackTrace(System.err);

        if (this.m_nestedThrowable != null)
            this.m_nestedThrowable.printStackTrace();
    }

    public void printStackTrace(PrintStream ps) {
        super.printStackTrace(ps);

        if (this.m_nestedThrowable != null)
            this.m_nestedThrowable.printStackTrace(ps);
    }

    public void printStackTrace(PrintWriter pw) {
        super.printStackTrace(pw);

        if (this.m_nestedThrowable != null)
            this.m_nestedThrowable.printStackTrace(pw);
    }
}
