package com.renrirex.epass2.base;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * This exception denotes that the group/user account to be created
 * already exists.
 * <p>
 *
 */

public class GroupAlreadyExistsException extends GroupException {

	/**
	 * Constructs a <code>GroupAlreadyExistsException</code>
	 * with no detail message. 
	 */

	public GroupAlreadyExistsException() {
		super();
	}

	/**
	 * Constructs a <code>GroupAlreadyExistsException</code>
	 * with the specified detail message.
	 * @param s the detail message
	 */

	public GroupAlreadyExistsException(String s) {
		super(s);
	}

	/**
	 * Records a cause Throwable object.
	 * @param cause the nested exception cause
	 */
	
	public GroupAlreadyExistsException(Throwable cause) {
		// Only the superclass no-argument constructor runs here, so the message is null. The cause
		// is kept in this class's own field and is not passed to Throwable.
		m_nestedThrowable = cause;
	}
	
	/**
	 * Records a cause Throwable object with a 
	 * detailed message.
	 * @param s the detail message
	 * @param cause the nested exception cause
	 */

	public GroupAlreadyExistsException(String s, Throwable cause) {
		super(s);
		m_nestedThrowable = cause;
	}

	/** 
	 * Prints the composite message to <code>System.err</code>.
	 */
	
	public void printStackTrace() {
		// Prints this trace first, then the nested cause's trace to the same destination if one
		// was stored.
		super.printStackTrace(System.err);
		if(m_nestedThrowable != null)
			m_nestedThrowable.printStackTrace();
	}
	
	/** Prints the composite message and the embedded stack trace
	 * to the specified stream <code>ps</code>.
	 * @param ps the stream to print to
	 */
	
	public void printStackTrace(PrintStream ps) {
		super.printStackTrace(ps);
		if(m_nestedThrowable != null)
			m_nestedThrowable.printStackTrace(ps);
	}
	
	/** Prints the composite message and the embedded stack trace
	 * to the specified print writer <code>pw</code>.
	 * @param pw the stream to print to
	 */
	
	public void printStackTrace(PrintWriter pw) {
		super.printStackTrace(pw);
		if(m_nestedThrowable != null)
			m_nestedThrowable.printStackTrace(pw);
	}

	/**
	 * This is separate from GroupException's private field of the same name. That field stays null
	 * for this class, so super.printStackTrace does not print the cause a second time.
	 */
	private Throwable m_nestedThrowable;
    private static final long serialVersionUID = -9134029751926990158L;
}
