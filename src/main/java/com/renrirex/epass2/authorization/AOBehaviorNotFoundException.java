/*
 * Unchecked lookup failure for behaviors that can carry a second throwable. Every printStackTrace
 * overload prints that throwable after this exception's own trace.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.lang.EpassStringsManager;

import java.io.PrintStream;
import java.io.PrintWriter;

public class AOBehaviorNotFoundException extends RuntimeException {
	private static final long serialVersionUID = 32639292007924847L;

	private Throwable m_nestedThrowable = null;

	/**
	 * Without a message argument, the text comes from EpassStringsManager, so it is whatever that
	 * strings manager returns.
	 */
	public AOBehaviorNotFoundException() {
		super(EpassStringsManager.instance.getAOBehaviorNotFoundException());
	}

	public AOBehaviorNotFoundException(String msg) {
		super(msg);
	}

	public AOBehaviorNotFoundException(Throwable nestedThrowable) {
		super(EpassStringsManager.instance.getAOBehaviorNotFoundException());
		m_nestedThrowable = nestedThrowable;
	}

	public AOBehaviorNotFoundException(String msg, Throwable nestedThrowable) {
		super(msg);
		m_nestedThrowable = nestedThrowable;
	}

	/**
	 * The no-argument form prints this trace to System.err and then calls the nested throwable's
	 * own no-argument printStackTrace.
	 */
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
