package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.lang.EpassStringsManager;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * This class is base class for all of the resource exceptions for the module AppSystem.
 */
public class ResourceException extends Exception {
	
	private static final long serialVersionUID = -3809709260297376738L;
	
	/**
	 * Each subclass keeps its own cause field and passes only the message up. For subclass
	 * instances, this field is therefore set only by the constructors below.
	 */
	private Throwable m_nestedThrowable;

	/**
	 * This constructor constructs a ResourceException.
	 */
	public ResourceException() {
		// With no message, the localized generic resource text is used.
		super(EpassStringsManager.instance.getResourceException());
	}

	/**
	 * This constructor constructs a ResourceException with specified detailed
	 * message.
	 * @param msg detailed message.
	 */
	public ResourceException(String msg) {
		super(msg);
	}

	/**
	 * This constructor constructs a ResourceException with specified Throwable
	 * object.
	 * @param nestedThrowable the specified Throwable object.
	 */
	public ResourceException(Throwable nestedThrowable) {
		// Only the message text is set here; the cause's message does not replace it.
		super(EpassStringsManager.instance.getResourceException());
		m_nestedThrowable = nestedThrowable;
	}

	/**
	 * This constructor constructs a ResourceException with specified detailed
	 * message and Throwable object.
	 * @param msg detailed message.
	 * @param nestedThrowable the specified Throwable object.
	 */
	public ResourceException(String msg, Throwable nestedThrowable) {
		super(msg);
		m_nestedThrowable = nestedThrowable;
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace() {
		// Own trace first, then the nested trace if one was given. All three overloads keep this
		// order.
		super.printStackTrace(System.err);

		if (m_nestedThrowable != null) {
			m_nestedThrowable.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
	 */
	public void printStackTrace(PrintStream ps) {
		super.printStackTrace(ps);

		if (m_nestedThrowable != null) {
			m_nestedThrowable.printStackTrace(ps);
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
	 */
	public void printStackTrace(PrintWriter pw) {
		super.printStackTrace(pw);

		if (m_nestedThrowable != null) {
			m_nestedThrowable.printStackTrace(pw);
		}
	}
	
}
