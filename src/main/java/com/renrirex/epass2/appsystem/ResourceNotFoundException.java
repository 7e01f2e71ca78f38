package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.lang.EpassStringsManager;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * This exception will thrown if the resource is not found in the repository.
 */
public class ResourceNotFoundException extends ResourceException {
	
	private static final long serialVersionUID = -3238372362425417099L;
	
	/**
	 * The cause lives only here. ResourceException's own cause field stays null for this class, so
	 * the cause is printed once.
	 */
	private Throwable m_nestedThrowable;

	/**
	 * This constructor constructs a ResourceNotFoundException.
	 */
	public ResourceNotFoundException() {
		// With no message, the localized resource-not-found text is used.
		super(EpassStringsManager.instance.getResourceNotFoundException());
	}

	/**
	 * This constructor constructs a ResourceNotFoundException with specified
	 * detailed message.
	 * @param msg the specified detailed message.
	 */
	public ResourceNotFoundException(String msg) {
		super(msg);
	}

	/**
	 * This constructor constructs a ResourceNotFoundException with specified
	 * Throwable object.
	 * @param nestedThrowable the specified Throwable object.
	 */
	public ResourceNotFoundException(Throwable nestedThrowable) {
		// Only the message text is set here; the cause's message does not replace it.
		super(EpassStringsManager.instance.getResourceNotFoundException());
		m_nestedThrowable = nestedThrowable;
	}

	/**
	 * This constructor constructs a ResourceNotFoundException with specified
	 * detailed message and Throwable object.
	 * @param msg the specified detailed message.
	 * @param nestedThrowable the specified Throwable object.
	 */
	public ResourceNotFoundException(String msg, Throwable nestedThrowable) {
		super(msg);
		m_nestedThrowable = nestedThrowable;
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace() {
		// Own trace first, then the nested trace if one was given. The base override finds its own
		// field null and adds nothing.
		super.printStackTrace(System.err);

		if (m_nestedThrowable != null) {
			m_nestedThrowable.printStackTrace(System.err);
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
