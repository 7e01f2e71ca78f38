/*
 * Wraps each IElement from an underlying iterator in a LoggableElement bound to the operator
 * token, so changes made through the returned elements are logged. hasNext fetches one wrapped
 * element ahead into a buffer, and next returns that buffered element before fetching anew; remove
 * is not supported.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <p>Title: LoggableElementIterator</p>
 * <p>Description: 这是一个EPASS策略子系统中与日志相关的Element的Iterator接口类</p>
 */
public class LoggableElementIterator implements Iterator {

  /**
   * One element fetched ahead by hasNext; null means nothing is buffered.
   */
  private Object m_nextElement = null;
  private Iterator m_iterator = null;
  private IAuthenToken m_token = null;

  /**
	* 获取与日志相关的Element的Iterator接口类。
	* @param iterator 本Element的所有成员的Iterator。
	* @param token 用户操作本Element的操作者身份
	*/
  public LoggableElementIterator(Iterator iterator, IAuthenToken token) {
		m_iterator = iterator;
		m_token = token;
	}

  /**
	* 检测该Iterator是否还有下一个成员。
	* @return 如果还有下一个成员，返回true；否则返回false。
	*/
  public boolean hasNext() {

		if (!m_iterator.hasNext() && m_nextElement == null) {
		  return false;
		}

		//if there is no next element
		if (m_nextElement == null) {
		  // Buffering the fetched element keeps repeated hasNext calls from consuming more
		  // underlying members.
		  m_nextElement = getNextElement();
		  if (m_nextElement == null) {
			return false;
		  }
		}

		return true;
	}

  /**
	* 用来轮循本Iterator的下一个成员。
	* @return Object 下一个成员。
	*/
  public Object next() {
		Object element = null;
		if (m_nextElement != null) {
		  element = m_nextElement;
		  m_nextElement = null;
		} else {
		  // A next call without a prior hasNext fetches directly and throws NoSuchElementException
		  // once the underlying iterator is exhausted.
		  element = getNextElement();
		  if (element == null) {
			throw new NoSuchElementException();
		  }
		}

		return element;
	}

  /**
	* 删除当前元素。本方法不被支持，总是抛出UnsupportedOperationException。
	*/
  public void remove() {
		throw new UnsupportedOperationException(EpassStringsManager.instance.
												getUnsupportedOperation() +
												" < LoggableElementIterator: remove >");
	} // end remove

  /**
	* 得到Iterator的下一个成员。
	* @return  Object  下一个成员的引用。
	*/
  private Object getNextElement() {
		IElement  nextElement = null;
		Object element = null;
		while (m_iterator.hasNext()) {
		  // Underlying members must be IElement; any other type raises ClassCastException here.
		  nextElement = (IElement) m_iterator.next();
		  element = new LoggableElement(nextElement, m_token);
		  if (element != null) {
			return element;
		  }
		}
		return null;
	}
}
