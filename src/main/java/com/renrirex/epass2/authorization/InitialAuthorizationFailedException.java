/*
 * Defines an authorization exception that can carry a second, nested throwable alongside its
 * message. The four constructors set any mix of message and nested throwable. The three
 * printStackTrace overrides each print this exception's own trace first and then, when a nested
 * throwable is present, its trace, so both appear together in one output.
 */
package com.renrirex.epass2.authorization;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
  * 本类扩展了{@link AuthorizationException},在抛出及捕获授权机制相关
  * 异常的基础上,可以携带另一个嵌套的异常,打印异常栈时一并打印。
  *
  */
public class InitialAuthorizationFailedException extends AuthorizationException 
{
    /**
     * Fixed serialization version for this class; the nested throwable field is marked as part of
     * its serialized form.
     */
    private static final long serialVersionUID = 706239858499582705L;
	
	/**
	  * 嵌套的异常
	  *	@serial
	  */
	private Throwable m_nestedThrowable;


	/**
	  * 不初始化任何值到该异常对象
	  *
	  * @see com.renrirex.epass2.authorization.InitialAuthorizationFailedException#InitialAuthorizationFailedException(String)
	  * @see com.renrirex.epass2.authorization.InitialAuthorizationFailedException#InitialAuthorizationFailedException(Throwable)
	  * @see com.renrirex.epass2.authorization.InitialAuthorizationFailedException#InitialAuthorizationFailedException(String,Throwable)
	  */
	public InitialAuthorizationFailedException () { }


	/**
	  * 使用异常信息初始化该异常对象
	  *
	  * @param msg 异常信息
	  * @see com.renrirex.epass2.authorization.InitialAuthorizationFailedException#InitialAuthorizationFailedException()
	  * @see com.renrirex.epass2.authorization.InitialAuthorizationFailedException#InitialAuthorizationFailedException(Throwable)
	  * @see com.renrirex.epass2.authorization.InitialAuthorizationFailedException#InitialAuthorizationFailedException(String,Throwable)
	  */
	public InitialAuthorizationFailedException ( String msg ) 
	{
		// Only the message is set; the nested throwable stays null, so the printStackTrace
		// overrides print just this exception's trace.
		super(msg);
	}


	/**
	  * 使用嵌套的异常初始化该异常对象
	  *
	  * @param nestedThrowable 需要设置为此异常的另一个异常
	  * @see com.renrirex.epass2.authorization.InitialAuthorizationFailedException#InitialAuthorizationFailedException()
	  * @see com.renrirex.epass2.authorization.InitialAuthorizationFailedException#InitialAuthorizationFailedException(String)
	  * @see com.renrirex.epass2.authorization.InitialAuthorizationFailedException#InitialAuthorizationFailedException(String,Throwable)
	  */
	public InitialAuthorizationFailedException ( Throwable nestedThrowable )
	{
		// The superclass no-argument constructor runs implicitly here, so no message is passed on
		// and only the nested throwable is recorded.
		m_nestedThrowable = nestedThrowable;
	}


	/**
	  * 使用异常信息和嵌套的异常初始化该异常对象
	  *
	  * @param msg 异常信息
	  * @param nestedThrowable 需要设置为此异常的另一个异常对象
	  * @see com.renrirex.epass2.authorization.InitialAuthorizationFailedException#InitialAuthorizationFailedException()
	  * @see com.renrirex.epass2.authorization.InitialAuthorizationFailedException#InitialAuthorizationFailedException(String)
	  * @see com.renrirex.epass2.authorization.InitialAuthorizationFailedException#InitialAuthorizationFailedException(Throwable)
	  */
	public InitialAuthorizationFailedException ( String msg , Throwable nestedThrowable )
	{
		// The message goes to the superclass, while the nested throwable is held only in this
		// class's field, which is what the printStackTrace overrides read.
		super(msg);
		m_nestedThrowable = nestedThrowable;
	}


	/**
	  * 除了打印默认<tt>stackTrace</tt>,也打印嵌套的异常<tt>nestedThrowable</tt>
	  * 的异常栈。
	  *
	  * @see com.renrirex.epass2.authorization.InitialAuthorizationFailedException#printStackTrace(PrintStream)
	  * @see com.renrirex.epass2.authorization.InitialAuthorizationFailedException#printStackTrace(PrintWriter)
	  */
	public void printStackTrace ()
	{
		// Writes this exception's trace to standard error through the superclass PrintStream
		// overload, then the nested trace through its own no-argument printStackTrace, which for a
		// standard Throwable also writes to standard error.
		super.printStackTrace(System.err);
		if (m_nestedThrowable != null)
		  m_nestedThrowable.printStackTrace();
	}


	/**
	  * 打印异常栈,并打印嵌套异常<tt>nestedThrowable</tt>的异常栈。
	  *
	  * @param ps 异常输出栈
	  * @see com.renrirex.epass2.authorization.InitialAuthorizationFailedException#printStackTrace()
	  * @see com.renrirex.epass2.authorization.InitialAuthorizationFailedException#printStackTrace(PrintWriter)
	  */
	public void printStackTrace (PrintStream ps)
	{
		// Both traces go to the caller's stream in order: this exception first, then the nested
		// throwable when one was given.
		super.printStackTrace( ps );
		if (m_nestedThrowable != null)
		  m_nestedThrowable.printStackTrace(ps);
	}


	/**
	  * 打印异常栈,并打印嵌套异常<tt>nestedThrowable</tt>的异常栈。
	  *
	  * @param pw 异常输出或错误输出表
	  * @see com.renrirex.epass2.authorization.InitialAuthorizationFailedException#printStackTrace()
	  * @see com.renrirex.epass2.authorization.InitialAuthorizationFailedException#printStackTrace(PrintStream)
	  */
	public void printStackTrace (PrintWriter pw)
	{
		// Same order as the PrintStream variant, written to the given writer; a null nested
		// throwable skips the second trace.
		super.printStackTrace(pw);
		if (m_nestedThrowable != null) 
		  m_nestedThrowable.printStackTrace(pw);
	}

}
