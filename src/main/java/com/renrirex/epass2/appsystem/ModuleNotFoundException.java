package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.lang.EpassStringsManager;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * This exception will thrown if a module is not found in the repository.
 */
public class ModuleNotFoundException extends ModuleException {
	
	private static final long serialVersionUID = -7410993428860634459L;

	/**
	 * The cause is held here and printed after this exception's own trace by each printStackTrace
	 * override below.
	 */
	private Throwable m_nestedThrowable;

	/**
	 * This constructor constructs a ModuleNotFoundException.
	 */
	public ModuleNotFoundException() {
		// With no message, the localized module-not-found text is used.
		super(EpassStringsManager.instance
				.getModuleNotFoundException());
	}

	/**
	 * This constructor constructs a ModuleNotFoundException with specified
	 * detailed message.
	 * @param msg detailed message.
	 */
	public ModuleNotFoundException(String msg) {
		super(msg);
	}

	/**
	 * This constructor constructs a ModuleNotFoundException with specified
	 * Throwable object.
	 * @param nestedThrowable the specified Throwable object.
	 */
	public ModuleNotFoundException(Throwable nestedThrowable) {
		// Only the message text is set here; the cause's message does not replace it.
		super(EpassStringsManager.instance
				.getModuleNotFoundException());
		m_nestedThrowable = nestedThrowable;
	}

	/**
	 * This constructor constructs a ModuleNotFoundException with specified
	 * detailed message and Throwable object.
	 * @param msg detailed message.
	 * @param nestedThrowable the specified Throwable object.
	 */
	public ModuleNotFoundException(String msg, Throwable nestedThrowable) {
		super(msg);
		m_nestedThrowable = nestedThrowable;
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace() {
		// Own trace first, then the nested trace if one was given. All three overloads keep this
		// order.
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
