package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.lang.EpassStringsManager;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * This exception will thrown if the resource is already existed in the resource repository.
 */
public class ResourceAlreadyExistsException extends ResourceException {
	
	private static final long serialVersionUID = -9122096553409332714L;
	
	/**
	 * The cause lives only here. ResourceException's own cause field stays null for this class, so
	 * the cause is printed once.
	 */
	private Throwable m_nestedThrowable;

	/**
	 * This constructor constructs a ResourceAlreadyExistsException.
	 */
	public ResourceAlreadyExistsException() {
		// With no message, the localized resource-already-exists text is used.
		super(EpassStringsManager.instance
				.getResourceAlreadyExistsException());
	}

	/**
	 * This constructor constructs a ResourceAlreadyExistsException with
	 * specified detailed message.
	 * @param msg the detailed message.
	 */
	public ResourceAlreadyExistsException(String msg) {
		super(msg);
	}

	/**
	 * This constructor constructs a ResourceAlreadyExistsException with
	 * specified Throwable object.
	 * @param nestedThrowable the specified Throwable object.
	 */
	public ResourceAlreadyExistsException(Throwable nestedThrowable) {
		// The localized resource-already-exists text is used as the message.
		super(EpassStringsManager.instance
				.getResourceAlreadyExistsException());
		m_nestedThrowable = nestedThrowable;
	}

	/**
	 * This constructor constructs a ResourceAlreadyExistsException
	 * with specified detailed message and Throwable object.
	 * @param msg the detailed message.
	 * @param nestedThrowable the specified Throwable object.
	 */
	public ResourceAlreadyExistsException(String msg, Throwable nestedThrowable) {
		super(msg);
		m_nestedThrowable = nestedThrowable;
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace() {
		// Own trace first, then the nested trace if one was given. The base override finds its own
		// field null and adds nothing.
		super.printStackTrace();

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
