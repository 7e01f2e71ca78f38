package com.renrirex.epass2.base;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Super class of type related Exceptions, carrying an optional
 * nested throwable whose stack trace is printed after its own.
 */
public class TypeException extends Exception {

	private static final long serialVersionUID = 3404854743102883011L;

	/**
	 * The nested exception (aka "root cause").
	 * @serial
	 */
	private Throwable m_nestedThrowable;
	/**
	 * The simple constructor.
	 */
	public TypeException() {
		super();
	}

	public TypeException(String msg) {
		super(msg);
	}

	/**
	 * The nested throwable is kept in its own field rather than passed to the superclass, so
	 * getCause() stays null and only printStackTrace shows it.
	 */
	public TypeException(Throwable nestedThrowable) {
		super();
		m_nestedThrowable = nestedThrowable;
	}

	public TypeException(String msg, Throwable nestedThrowable) {
		super(msg);
		m_nestedThrowable = nestedThrowable;
	}

	/**
	 * Prints this trace, then the nested one to the same destination. With no nested throwable
	 * nothing extra is printed.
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
