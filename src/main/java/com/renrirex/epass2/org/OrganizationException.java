/*
 * Checked base exception for organization errors. It holds an optional nested throwable in its own
 * field instead of the standard cause, and each printStackTrace overload prints this exception's
 * trace first and then the nested one to the same target.
 */
package com.renrirex.epass2.org;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * ePASS组织机构相关的异常。
 * <p> 
 */

public class OrganizationException extends Exception {

	private static final long serialVersionUID = -936527626478306708L;
	
	/**
	 * 导致Organization异常的异常。
	 */
	private Throwable m_nestedThrowable;

	public OrganizationException() {
    	super();
    }
    
    public OrganizationException(String msg) {
        super(msg);
    }
    
    public OrganizationException(Throwable nestedThrowable) {
    	// Only the nested throwable is stored: getMessage() returns null, and getCause() returns
    	// null as well, because the cause lives in m_nestedThrowable.
    	m_nestedThrowable = nestedThrowable;
    }
    
    public OrganizationException(String msg,Throwable nestedThrowable) {
    	super(msg);
    	m_nestedThrowable = nestedThrowable;
    }
    
    public void printStackTrace() {
    	// The no-argument form prints this trace to System.err; the nested trace goes to that
    	// throwable's own default output.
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
