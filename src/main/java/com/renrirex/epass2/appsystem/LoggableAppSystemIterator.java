/*
 * Wraps an iterator of application systems so that each element it hands out is a
 * LoggableAppSystem built with the stored token. hasNext wraps one element ahead into
 * m_nextElement, and next returns that element first, so callers may call hasNext many times or
 * call next alone. remove is not supported.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * 可记录日志的IAppSystem的迭代器。
 */
public class LoggableAppSystemIterator implements java.util.Iterator
{
	private Iterator m_iterator;
	/**
	 * Holds one element that hasNext has wrapped but next has not yet returned; null means nothing
	 * is held.
	 */
	private Object m_nextElement = null;
	private IAuthenToken m_token = null;

	/**
	 * 带参数的构造函数。
	 *
	 * @param iterator java.util.Iterator
	 * @param token com.renrirex.epass2.base.IAuthenToken 认证信息 
	 */
	public LoggableAppSystemIterator(Iterator iterator,IAuthenToken token)
	{
		m_iterator = iterator;
		m_token = token;
	}

    /**
     * 判断是否有下一个应用系统。
     * @return true: 有下一个应用系统 false: 没有下一个应用系统
     */
	@Override
	public boolean hasNext()
	{
		// Returns false only when the source is exhausted and nothing is held, so repeated calls
		// reuse the held element instead of advancing the source.
		if( m_iterator.hasNext() == false && m_nextElement == null )
		{
			return false;
		}
		else if( m_nextElement == null )
		{
			m_nextElement = getNextElement();
			if( m_nextElement == null )
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * 返回下一个应用系统。
	 * @return IAppSystem 下一个可以进行日志记录的应用系统。
	 */
	@Override
	public Object next()
	{
		Object element = null;
		if( m_nextElement != null )
		{
			element = m_nextElement;
			m_nextElement = null;
		}
		else
		{
			element = getNextElement();
			if( element == null )
			{
				// Reached when the source is exhausted and nothing is held.
				throw new NoSuchElementException();
			}
		}

        
		return element;
	}

    /**
     * 删除当前应用系统。
     * @exception UnsupportedOperationException 不支持操作异常
     */
	@Override
	public void remove()throws UnsupportedOperationException
	{
		throw new UnsupportedOperationException(EpassStringsManager.instance.getUnsupportedOperation() +  " < LoggableAppSystemIterator: remove >");
	}

	/**
	 * 返回下一个对象。
	 * @return Object
	 */
	private Object getNextElement()
	{
		Object element = null;
		while( m_iterator.hasNext() )
		{
			// Each source element is cast to IAppSystem, so any other type throws
			// ClassCastException; the new wrapper is never null, so the first element is returned.
			element = new LoggableAppSystem((IAppSystem)m_iterator.next(), m_token);
			if (element != null)
			{
				return element;
			}
		}
		return null;
	}
}
