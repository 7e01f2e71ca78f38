/*
 * Checked base exception for behavior parameter errors. It holds an optional nested throwable,
 * which every printStackTrace overload prints after this exception's own trace, to the same stream
 * or writer.
 */
package com.renrirex.epass2.authorization;

import java.io.PrintStream;
import java.io.PrintWriter;

public class AOBehaviorParamException extends Exception {
	private static final long serialVersionUID = 9172540785305991051L;

	/**
	 * Set only by the two constructors that take a throwable; the subclasses reach it through
	 * super.
	 */
	private Throwable m_nestedThrowable = null;

	public AOBehaviorParamException() {
		super();
	}

	public AOBehaviorParamException(String msg) {
		super(msg);
	}

	public AOBehaviorParamException(Throwable nestedThrowable) {
		super();
		m_nestedThrowable = nestedThrowable;
	}

	public AOBehaviorParamException(String msg, Throwable nestedThrowable) {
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
