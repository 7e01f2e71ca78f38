/*
 * Authorization exception that can carry a nested throwable in its own field rather than passing
 * it to the superclass. Each printStackTrace overload prints this exception's trace first and then
 * the nested one's.
 */
package com.renrirex.epass2.authorization;

import java.io.PrintStream;
import java.io.PrintWriter;

public class NoInheritSourceException extends AuthorizationException {
	private static final long serialVersionUID = -3437134509382682138L;
	private Throwable m_nestedThrowable;

	public NoInheritSourceException() {
	}

	public NoInheritSourceException(String msg) {
		super(msg);
	}

	public NoInheritSourceException(Throwable nestedThrowable) {
		this.m_nestedThrowable = nestedThrowable;
	}

	public NoInheritSourceException(String msg, Throwable nestedThrowable) {
		super(msg);
		this.m_nestedThrowable = nestedThrowable;
	}

	public void printStackTrace() {
		// Writes this trace to System.err, then calls the nested throwable's no-argument
		// printStackTrace, so the nested output goes wherever that throwable sends it.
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
