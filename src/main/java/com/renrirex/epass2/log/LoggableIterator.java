/*
 * Wraps a raw iterator and turns each of its values into an object of a given class. It does this
 * by calling that class's first public constructor with the value and an authentication token.
 * Values whose construction throws are logged and skipped, so hasNext has to build one element
 * ahead and cache it for next.
 */
package com.renrirex.epass2.log;

import com.renrirex.epass2.base.IAuthenToken;

import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.apache.log4j.Logger;

/**
 * 迭代类
 *
 *
 */
public class LoggableIterator implements Iterator {

	/**
	 * 日志工具
	 */
	private static Logger ourLogger = Logger.getLogger(LoggableIterator.class);

	/**
	 * Loggable的类型
	 */
	private Class m_loggable_class;

	private Iterator m_iterator;

	private Object m_nextElement;

	private IAuthenToken m_token = null;

	/**
	 * 创建对象
	 *
	 * @param loggableClass Loggable的类型
	 * @param iterator 迭代器
	 * @param token 验证令牌，创建元素时传给构造子
	 */
	public LoggableIterator(Class loggableClass, Iterator iterator, IAuthenToken token) {
		m_loggable_class = loggableClass;
		m_nextElement = null;
		m_iterator = iterator;
		m_token = token;
	}

	/**
	 * 是否存在下一个元素
	 *
	 * @return true
	 */
	public boolean hasNext() {
		// hasNext returns false at once only when the source is exhausted and no element is
		// cached; otherwise it tries to build one.
		if (!m_iterator.hasNext() && m_nextElement == null)
			return false;
		if (m_nextElement == null) {
			m_nextElement = getNextElement();
			if (m_nextElement == null)
				return false;
		}
		return true;
	}

	/**
	 * 获取下一元素，如没有则创建元素
	 *
	 * @return 下一个元素
	 */
	public Object next() {
		Object element = null;
		if (m_nextElement != null) {
			element = m_nextElement;
			m_nextElement = null;
		} else {
			element = getNextElement();
			if (element == null)
				throw new NoSuchElementException();
		}
		return element;
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}

	/**
	 * 用Loggable类型的第一个构造子以下一个值和令牌创建元素
	 *
	 * @return 下一个元素
	 */
	private Object getNextElement() {
		while (m_iterator.hasNext()) {
			try {

				// getConstructors returns public constructors in no fixed order, so the choice is
				// predictable only when the class has a single public constructor. That
				// constructor must accept the value and the token.
				Constructor oneConstructor = m_loggable_class.getConstructors()[0];
				Object element = oneConstructor.newInstance(new Object[] {
						m_iterator.next(), m_token });
				if (element == null)
					continue;

				return element;

			} catch (Exception e) {
			    ourLogger.error(e.getMessage(), e);
			}

		}
		return null;
	}

}
