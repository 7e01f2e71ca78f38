package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.lang.EpassStringsManager;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * This exception will be thrown if the resource can't remove the resource from the resource repository.
 */
public class ResourceDeleteException extends ResourceException {
	
	private static final long serialVersionUID = 181503659453427718L;

	/**
	 * The cause lives only here. ResourceException's own cause field stays null for this class, so
	 * the cause is printed once.
	 */
	private Throwable m_nestedThrowable;

	/**
	 * This constructor constructs a ResourceDeleteException.
	 */
	public ResourceDeleteException() {
		// With no message, the localized resource-delete text is used.
		super(EpassStringsManager.instance
				.getResourceDeleteException());
	}

	/**
	 * This constructor constructs a ResourceDeleteException with specified
	 * detailed message.
	 * @param msg the detailed message.
	 */
	public ResourceDeleteException(String msg) {
		super(msg);
	}

	/**
	 * This constructor constructs a ResourceDeleteException with specified
	 * Throwable object.
	 * @param nestedThrowable the specified Throwable object.
	 */
	public ResourceDeleteException(Throwable nestedThrowable) {
		// The cause does not change the message, which stays the default delete text.
		super(EpassStringsManager.instance.getResourceDeleteException());
		m_nestedThrowable = nestedThrowable;
	}

	/**
	 * This constructor constructs a ResourceDeleteException with specified
	 * detailed message and Throwable object.
	 * @param msg the detailed message.
	 * @param nestedThrowable the specified Throwable object.
	 */
	public ResourceDeleteException(String msg, Throwable nestedThrowable) {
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
