/*
 * User exception for a failed delete. It stores the nested throwable in a field of its own and
 * hands UserException only the message, so the superclass prints no nested trace. Each override
 * here then appends the nested trace once, after the superclass output. Without a message
 * argument, the message is null.
 */
package com.renrirex.epass2.base;

import java.io.PrintStream;
import java.io.PrintWriter;

public class UserDeleteException extends UserException {
    private static final long serialVersionUID = -856817528188008142L;
    
    private Throwable m_nestedThrowable;

    public UserDeleteException() {
    }

    public UserDeleteException(String msg) {
        super(msg);
    }

    public UserDeleteException(Throwable nestedThrowable) {
        this.m_nestedThrowable = nestedThrowable;
    }

    public UserDeleteException(String msg, Throwable nestedThrowable) {
        super(msg);
        this.m_nestedThrowable = nestedThrowable;
    }

    public void printStackTrace() {
        super.printStackTrace();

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
