package com.renrirex.epass2.appsystem;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * <p>Title: ePass2's Appsystem Component</p>
 *
 */
public class TTNodeAlreadyExistsException extends TmplTreeException {
    /**
     * Fixed so that instances serialized by one build still deserialize in another. Change it only
     * when the serialized form changes incompatibly.
     */
    private static final long serialVersionUID = 8401055382314161796L;
	/**
	 * Kept in this class's own field and never handed to the superclass, so it shows only through
	 * the printStackTrace overrides below. It is null when no nested throwable was given.
	 */
	private Throwable m_nestedThrowable;

    /**
     * Constructor
     */
    public TTNodeAlreadyExistsException() {
        super();
    }

    /**
     * Constructor
     *
     * @param msg String
     */
    public TTNodeAlreadyExistsException(String msg) {
        super(msg);
    }

    /**
     * Constructor with 'nestedThrowable'
     *
     * @param nestedThrowable Throwable
     */
    public TTNodeAlreadyExistsException(Throwable nestedThrowable) {
        // No message is set, and none is derived from the nested throwable.
        super();
        this.m_nestedThrowable = nestedThrowable;
    }

    /**
     * Constructor with 'nestedThrowable'
     *
     * @param msg             String
     * @param nestedThrowable Throwable
     */
    public TTNodeAlreadyExistsException(String msg, Throwable nestedThrowable) {
        super(msg);
        this.m_nestedThrowable = nestedThrowable;
    }

    /**
     * Prints this <code>TTNodeAlreadyExistsException</code> object and its backtrace to the standard error stream. This
     * method prints a stack trace for this <code>Throwable</code> object on the error output stream that is the value of
     * the field <code>System.err</code>.
     *
     * @see java.lang.Throwable#printStackTrace
     */
    public void printStackTrace() {
        super.printStackTrace();

        // The nested trace is printed after this exception's own trace, to the same output; a null
        // nested throwable adds nothing.
        if (m_nestedThrowable != null) {
            m_nestedThrowable.printStackTrace();
        }
    }

    /**
     * Prints this <code>TTNodeAlreadyExistsException</code> object and its backtrace to the specified print stream. This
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
     * Prints this <code>TTNodeAlreadyExistsException</code> object and its backtrace to the specified print writer. This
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
