/*
 * Signals that an authorizable object type already exists. It can carry a nested throwable, which
 * is kept in its own field rather than passed to the superclass, and the overridden
 * printStackTrace methods print it after this exception's own trace.
 */
package com.renrirex.epass2.authorization;

/**
 * 可鉴权对象类型已经存在时抛出的异常。
 **/
public class AOTypeAlreadyExistsException extends AuthorizationException {
	private static final long serialVersionUID = -4999651454451544989L;
	/**
	 * Stays null for the no-arg and message-only constructors, in which case only this exception's
	 * trace is printed.
	 */
	private java.lang.Throwable m_nestedThrowable;

	/**
	 * 创建不带异常信息的异常对象。
	 */
	public AOTypeAlreadyExistsException() {
		super();
	}

	/**
	 * 以异常信息为参数创建
	 * 
	 * @param msg
	 *            异常信息
	 */
	public AOTypeAlreadyExistsException(String msg) {
		super(msg);
	}

	/**
	 * 以嵌套异常为参数创建
	 * 
	 * @param nestedThrowable
	 *            嵌套异常
	 */
	public AOTypeAlreadyExistsException(java.lang.Throwable nestedThrowable) {
		super();
		m_nestedThrowable = nestedThrowable;
	}

	/**
	 * 以异常信息与嵌套异常为参数创建
	 * 
	 * @param msg
	 *            异常信息
	 * @param nestedThrowable
	 *            嵌套异常
	 */
	public AOTypeAlreadyExistsException(String msg,
			java.lang.Throwable nestedThrowable) {
		super(msg);
		m_nestedThrowable = nestedThrowable;
	}

	public void printStackTrace() {
		// This trace goes explicitly to System.err, while the nested one uses its own no-arg
		// printStackTrace, which for a standard Throwable also writes to System.err.
		super.printStackTrace(System.err);
		if (m_nestedThrowable != null) {
			m_nestedThrowable.printStackTrace();
		}
	}

	public void printStackTrace(java.io.PrintStream ps) {
		// Both traces go to the same stream, the nested one printed second.
		super.printStackTrace(ps);
		if (m_nestedThrowable != null) {
			m_nestedThrowable.printStackTrace(ps);
		}
	}

	public void printStackTrace(java.io.PrintWriter pw) {
		super.printStackTrace(pw);
		if (m_nestedThrowable != null) {
			m_nestedThrowable.printStackTrace(pw);
		}
	}
}
