package com.renrirex.epass2.base;

import com.renrirex.epass2.lang.EpassStringsManager;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Exception for a unique type, carrying an optional nested throwable
 * whose stack trace is printed after its own.
 */
public class TypeIsUniqueException extends Exception {

	private static final long serialVersionUID = 7940359425268550796L;

	/**
	 * The nested exception (aka "root cause").
	 * @serial
	 */
	private Throwable m_nestedThrowable;
	/**
	 * The simple constructor.
	 */
	public TypeIsUniqueException() {
		// The default message is fetched from EpassStringsManager on every construction rather
		// than cached in a field.
		super(EpassStringsManager.instance.getTypeIsUniqueException());
	}

	public TypeIsUniqueException(String msg) {
		super(msg);
	}

	/**
	 * The nested throwable is not given to the superclass, so getCause() returns null. Only the
	 * printStackTrace overrides print it.
	 */
	public TypeIsUniqueException(Throwable nestedThrowable) {
		super(EpassStringsManager.instance.getTypeIsUniqueException());
		m_nestedThrowable = nestedThrowable;
	}

	public TypeIsUniqueException(String msg, Throwable nestedThrowable) {
		super(msg);
		m_nestedThrowable = nestedThrowable;
	}

	/**
	 * This trace comes first, then the nested one; each overload writes both to the same target.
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
