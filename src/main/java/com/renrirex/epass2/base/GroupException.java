package com.renrirex.epass2.base;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * This exception is the base class for all exceptions occur during group management. 
 * It provides the ability to save a Throwable object for later retrieval. 
 * <p>
 *
 */
public class GroupException extends Exception {

	/**
	 * Constructs a <code>GroupException</code>
	 * with no detail message. 
	 */

	public GroupException() {
		super();
	}

	/**
	 * Constructs a <code>GroupException</code>
	 * with the specified detail message.
	 * @param s the detail message
	 */

	public GroupException(String s) {
		super(s);
	}

	/**
	 * Records a cause Throwable object.
	 * @param cause the nested exception cause
	 */

	public GroupException(Throwable cause) {
		// The cause is held in a private field rather than passed to Throwable, so getCause() does
		// not return it. The printStackTrace overrides print it instead.
		m_nestedThrowable = cause;
	}

	/**
	 * Records a cause Throwable object with a 
	 * detailed message.
	 * @param s the detail message
	 * @param cause the nested exception cause
	 */

	public GroupException(String s, Throwable cause) {
		super(s);
		m_nestedThrowable = cause;
	}

	/** 
	 * Prints the composite message to <code>System.err</code>.
	 */

	public void printStackTrace() {
		// The nested trace follows this one on the same output. A null cause adds nothing.
		super.printStackTrace(System.err);
		if (m_nestedThrowable != null)
			m_nestedThrowable.printStackTrace();
	}

	/**
	 * Prints the composite message and the embedded stack trace to
	 * the specified stream <code>ps</code>.
	 * @param ps the stream to print to
	 */

	public void printStackTrace(PrintStream ps) {
		super.printStackTrace(ps);
		if (m_nestedThrowable != null)
			m_nestedThrowable.printStackTrace(ps);
	}

	/**
	 * Prints the composite message and the embedded stack trace to
	 * the specified print writer <code>pw</code>.
	 * @param pw the stream to print to
	 */

	public void printStackTrace(PrintWriter pw) {
		super.printStackTrace(pw);
		if (m_nestedThrowable != null)
			m_nestedThrowable.printStackTrace(pw);
	}

	/**
	 * This field is private, so subclasses cannot set it. It is non-null only when a
	 * GroupException constructor stored a cause.
	 */
	private Throwable m_nestedThrowable;
    private static final long serialVersionUID = 8105027049389571764L;
}
