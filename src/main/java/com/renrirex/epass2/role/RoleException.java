/*
 * Checked exception for role operations that keeps an optional nested throwable in its own field
 * rather than as the standard cause. Each printStackTrace overload prints this exception's trace
 * first and then, if a nested throwable exists, that trace to the same target.
 */
package com.renrirex.epass2.role;

import java.io.PrintStream;
import java.io.PrintWriter;

public class RoleException extends Exception {

	private static final long serialVersionUID = 2876049484431352382L;

	private Throwable m_nestedThrowable;
	
	public RoleException() {
		
	}
	
	public RoleException(String msg) {
		super(msg);
	}
	
	/**
	 * The message stays null here; only the nested throwable is recorded.
	 */
	public RoleException(Throwable nestedThrowable) {
		m_nestedThrowable = nestedThrowable;
	}
	
	public RoleException(String msg, Throwable nestedThrowable) {
		super (msg);
		m_nestedThrowable = nestedThrowable;
	}
	
	public void printStackTrace() {
		super.printStackTrace(System.err);
		if (m_nestedThrowable != null)
			m_nestedThrowable.printStackTrace();
	}
	
	public void printStackTrace(PrintStream ps) {
		super.printStackTrace(ps);
		if (m_nestedThrowable != null)
			m_nestedThrowable.printStackTrace(ps);
	}
	
	public void printStackTrace(PrintWriter pw) {
		super.printStackTrace(pw);
		if (m_nestedThrowable != null)
			m_nestedThrowable.printStackTrace(pw);
	}

}
