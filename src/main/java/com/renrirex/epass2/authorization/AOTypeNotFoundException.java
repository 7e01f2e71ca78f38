/*
 * An unchecked exception for an authorizable object type that does not exist, so callers need not
 * declare it; AOTypeIterator catches it to skip unknown IDs. When no message is given, it uses a
 * default message from EpassStringsManager. An optional nested throwable is kept in its own field
 * and printed after this exception's trace.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * 当获得不存在的可鉴权对象类型时，会抛出该异常。
 **/
public class AOTypeNotFoundException extends RuntimeException {

	private static final long serialVersionUID = -4350455911587964909L;

	/**
	 * Null unless one of the two nested-throwable constructors is used.
	 */
	private java.lang.Throwable m_nestedThrowable;

	/**
	 * 以缺省异常信息创建
	 */
	public AOTypeNotFoundException() {
		super(EpassStringsManager.instance.getAOTypeNotFoundException());
	}

	/**
	 * 以异常信息为参数创建
	 * 
	 * @param msg
	 *            异常信息
	 */
	public AOTypeNotFoundException(String msg) {
		super(msg);
	}

	/**
	 * 以嵌套异常为参数创建，使用缺省异常信息
	 * 
	 * @param nestedThrowable
	 *            嵌套异常
	 */
	public AOTypeNotFoundException(java.lang.Throwable nestedThrowable) {
		// Unlike the nested-only constructor of AOTypeAlreadyExistsException, this one still sets
		// the default message.
		super(EpassStringsManager.instance.getAOTypeNotFoundException());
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
	public AOTypeNotFoundException(String msg,
			java.lang.Throwable nestedThrowable) {
		super(msg);
		m_nestedThrowable = nestedThrowable;
	}

	public void printStackTrace() {
		// Like the other overloads, this prints its own trace first and then the nested one, if
		// any.
		super.printStackTrace(System.err);
		if (m_nestedThrowable != null) {
			m_nestedThrowable.printStackTrace();
		}
	}

	public void printStackTrace(java.io.PrintStream ps) {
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
