/*
 * An authorization exception that can carry a second throwable. Each printStackTrace overload
 * prints this exception's own trace first and then, when one was given, the nested throwable's
 * trace to the same kind of destination.
 */
package com.renrirex.epass2.authorization;

import java.io.PrintStream;
import java.io.PrintWriter;

public class AOBehaviorAlreadyExistsException extends AuthorizationException {
	private static final long serialVersionUID = -3005047183137529234L;

	/**
	 * Printed after this exception's own trace by the overrides below. It stays null when the
	 * exception is built without a throwable argument.
	 */
	private Throwable m_nestedThrowable = null;

	public AOBehaviorAlreadyExistsException() {
		super();
	}

	public AOBehaviorAlreadyExistsException(String msg) {
		super(msg);
	}

	public AOBehaviorAlreadyExistsException(Throwable nestedThrowable) {
		super();
		m_nestedThrowable = nestedThrowable;
	}

	public AOBehaviorAlreadyExistsException(String msg, Throwable nestedThrowable) {
		super(msg);
		m_nestedThrowable = nestedThrowable;
	}

	public void printStackTrace() {
		super.printStackTrace(System.err);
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
