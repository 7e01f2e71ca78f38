/*
 * Unchecked exception for a denied operation, whose default message comes from
 * EpassStringsManager. A nested throwable is kept in a field of its own rather than as the
 * standard cause. Each printStackTrace overload prints this exception's trace first, then the
 * nested one's.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.lang.EpassStringsManager;

import java.io.PrintStream;
import java.io.PrintWriter;

public class UnauthorizedException extends RuntimeException {
    private static final long serialVersionUID = 6441666758450204538L;
    private Throwable m_nestedThrowable;

    public UnauthorizedException() {
        super(EpassStringsManager.instance.getUnauthorizedException());
    }

    public UnauthorizedException(String msg) {
        super(msg);
    }

    public UnauthorizedException(Throwable nestedThrowable) {
        super(EpassStringsManager.instance.getUnauthorizedException());
        this.m_nestedThrowable = nestedThrowable;
    }

    public UnauthorizedException(String msg, Throwable nestedThrowable) {
        super(msg);
        this.m_nestedThrowable = nestedThrowable;
    }

    /**
     * This overload writes its own trace to System.err explicitly and lets the nested throwable
     * print through its own no-argument printStackTrace.
     */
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
