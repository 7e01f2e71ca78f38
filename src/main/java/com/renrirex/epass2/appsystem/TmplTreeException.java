/*
 * Checked exception for template tree operations that can carry a nested throwable and print its
 * stack trace after its own. The nested throwable is kept in a private field instead of being
 * passed to the superclass as a cause, so the overridden printStackTrace methods are where it
 * shows up.
 */
package com.renrirex.epass2.appsystem;

public class TmplTreeException
	extends Exception {

  private static final long serialVersionUID = -9046979575431459686L;

  private Throwable m_nestedThrowable = null;

	public TmplTreeException() {
		super();
	}

	public TmplTreeException(String msg) {
		super(msg);
	}

	public TmplTreeException(java.lang.Throwable nestedThrowable) {
		super();
		m_nestedThrowable = nestedThrowable;
	}

	public TmplTreeException(java.lang.String msg, java.lang.Throwable nestedThrowable) {
		
		super( msg );
		m_nestedThrowable = nestedThrowable;
	}
	
	/**
	 * This exception goes to System.err, and the nested one goes through its own no-argument
	 * printStackTrace, which also writes to standard error.
	 */
	public void printStackTrace() {
		super.printStackTrace(System.err);
		if( m_nestedThrowable != null ) {
			m_nestedThrowable.printStackTrace();
		}
	}

	public void printStackTrace(java.io.PrintStream ps) {
		super.printStackTrace(ps);
		if( m_nestedThrowable != null ) {
			m_nestedThrowable.printStackTrace(ps);
		}
	}

	public void printStackTrace(java.io.PrintWriter pw) {
		super.printStackTrace(pw);
		if( m_nestedThrowable != null ) {
			m_nestedThrowable.printStackTrace(pw);
		}
	}

}
