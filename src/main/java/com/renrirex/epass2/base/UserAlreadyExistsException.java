/*
 * Checked user exception for an already existing user. It keeps the nested throwable in its own
 * field, which shadows the field of the same name in UserException. Because the constructors never
 * pass the throwable up, UserException's field stays null. Each printStackTrace override therefore
 * prints the superclass output and then the nested trace exactly once.
 */
package com.renrirex.epass2.base;

import java.io.PrintStream;
import java.io.PrintWriter;

public class UserAlreadyExistsException extends UserException {
    private static final long serialVersionUID = 8018564128587381850L;
    
    private Throwable m_nestedThrowable;

    public UserAlreadyExistsException() {
    }

    public UserAlreadyExistsException(String msg) {
        super(msg);
    }

    public UserAlreadyExistsException(Throwable nestedThrowable) {
        this.m_nestedThrowable = nestedThrowable;
    }

    public UserAlreadyExistsException(String msg, Throwable nestedThrowable) {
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
