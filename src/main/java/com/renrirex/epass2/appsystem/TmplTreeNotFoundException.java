/*
 * Signals that a template tree could not be found. It keeps its own private nested throwable,
 * separate from the one in TmplTreeException. Its throwable-taking constructors set only this
 * subclass field. So the parent's printing finds no nested throwable, and the nested trace is
 * printed once, by the overrides here.
 */
package com.renrirex.epass2.appsystem;

public class TmplTreeNotFoundException 
	extends com.renrirex.epass2.appsystem.TmplTreeException {

  private static final long serialVersionUID = 5679206972776165925L;

  private java.lang.Throwable m_nestedThrowable = null;

	public TmplTreeNotFoundException() {
		super();
	}

	public TmplTreeNotFoundException(java.lang.String msg) {
		super(msg);
	}

	public TmplTreeNotFoundException(java.lang.Throwable nestedThrowable) {
		super();
		m_nestedThrowable = nestedThrowable;
	}

	public TmplTreeNotFoundException(
    java.lang.String msg,
    java.lang.Throwable nestedThrowable) {
		super( msg );
		m_nestedThrowable = nestedThrowable;
	}

	public void printStackTrace() {
		// The parent's no-argument version prints this exception to System.err. The nested trace
		// then follows through its own no-argument printStackTrace.
		super.printStackTrace();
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
