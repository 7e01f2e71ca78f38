package com.renrirex.epass2.base;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * This exception denotes that some problems occured while deleting a group.
 */
public class GroupDeleteException extends GroupException {

	/**
	 * Constructs a <code>GroupDeleteException</code>
	 * with no detail message. 
	 */
	public GroupDeleteException() {
		super();
	}

	/**
	 * Constructs a <code>GroupDeleteException</code>
	 * with the specified detail message.
	 * @param s the detail message
	 */

	public GroupDeleteException(String s) {
		super(s);
	}

	/**
	 * Records a cause Throwable object.
	 * @param cause the nested exception cause
	 */

	public GroupDeleteException(Throwable cause) {
		// The cause goes into this class's own field, not Throwable's, so getCause() does not
		// return it. Only the printStackTrace overrides use it.
		m_nestedThrowable = cause;
	}

	/**
	 * Records a cause Throwable object with a 
	 * detailed message.
	 * @param s the detail message
	 * @param cause the nested exception cause
	 */

	public GroupDeleteException(String s, Throwable cause) {
		super(s);
		m_nestedThrowable = cause;
	}

	/** 
	 * Prints the composite message to <code>System.err</code>.
	 */

	public void printStackTrace() {
		// The nested trace follows this one on the same output. A null cause adds nothing.
		printStackTrace(System.err);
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
     * This is independent of the private field in GroupException. Because the superclass copy
     * stays null, the cause is printed once and not twice.
     */
    private Throwable m_nestedThrowable;
    private static final long serialVersionUID = -490262768456284606L;
}
