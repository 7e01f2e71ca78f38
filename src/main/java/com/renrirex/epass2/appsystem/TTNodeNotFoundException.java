package com.renrirex.epass2.appsystem;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * <p>Title: ePass2's Appsystem Component</p>
 *
 */
public class TTNodeNotFoundException extends TmplTreeException {
    /**
     * Fixed so that serialized instances stay readable across builds. Change it only with an
     * incompatible change to the serialized form.
     */
    private static final long serialVersionUID = 6289428136013164535L;
	/**
	 * Held here rather than passed to the superclass, so only the printStackTrace overrides below
	 * print it. It stays null for the constructors without a throwable.
	 */
	private Throwable m_nestedThrowable;

    /**
     * Constructor
     */
    public TTNodeNotFoundException() {
        super();
    }

    /**
     * Constructor
     *
     * @param msg String
     */
    public TTNodeNotFoundException(String msg) {
        super(msg);
    }

    /**
     * Constructor with 'nestedThrowable'
     *
     * @param nestedThrowable Throwable
     */
    public TTNodeNotFoundException(Throwable nestedThrowable) {
        // Leaves the message unset; the nested throwable does not supply one.
        super();
        this.m_nestedThrowable = nestedThrowable;
    }

    /**
     * Constructor with 'nestedThrowable'
     *
     * @param msg             String
     * @param nestedThrowable Throwable
     */
    public TTNodeNotFoundException(String msg, Throwable nestedThrowable) {
        super(msg);
        this.m_nestedThrowable = nestedThrowable;
    }

    /**
     * Prints this <code>TTNodeNotFoundException</code> object and its backtrace to the standard error stream. This
     * method prints a stack trace for this <code>Throwable</code> object on the error output stream that is the value of
     * the field <code>System.err</code>.
     *
     * @see java.lang.Throwable#printStackTrace
     */
    public void printStackTrace() {
        super.printStackTrace(System.err);

        // After this exception's own trace, the nested one goes to the same output. Nothing extra
        // is printed when it is null.
        if (m_nestedThrowable != null) {
            m_nestedThrowable.printStackTrace();
        }
    }

    /**
     * Prints this <code>TTNodeNotFoundException</code> object and its backtrace to the specified print stream. This
     * method prints a stack trace for this <code>Throwable</code> object on the error print stream that is the
     * value of the field <code>ps</code>.
     *
     * @param ps PrintStream
     * @see java.lang.Throwable#printStackTrace
     */
    public void printStackTrace(PrintStream ps) {
        super.printStackTrace(ps);

        if (m_nestedThrowable != null) {
            m_nestedThrowable.printStackTrace(ps);
        }
    }

    /**
     * Prints this <code>TTNodeNotFoundException</code> object and its backtrace to the specified print writer. This
     * method prints a stack trace for this <code>Throwable</code> object on the error print writer that is the
     * value of the field <code>pw</code>.
     *
     * @param pw PrintWriter
     * @see java.lang.Throwable#printStackTrace
     */
    public void printStackTrace(PrintWriter pw) {
        super.printStackTrace(pw);

        if (m_nestedThrowable != null) {
            m_nestedThrowable.printStackTrace(pw);
        }
    }
}
