/*
 * Adapts an iterator of IUser objects so that each element it returns is a new LoggableUser
 * holding the given token. hasNext fetches and caches one wrapped element ahead in m_nextElement,
 * and next returns that cached element before reading further; removal is refused.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <p> Title: LoggableUserIterator </p>
 * <p> Description: 记录日志的用户迭代器 </p>
 *
 */
public class LoggableUserIterator implements Iterator {
  private Iterator m_iterator;
  /**
   * Holds the one element fetched ahead by hasNext; null means nothing is cached.
   */
  private Object m_nextElement = null;
  private IAuthenToken m_token = null;

 /**
  * 创建一个实例
  * @param iterator Iterator
  * @param token IAuthenToken
  */
  public LoggableUserIterator(Iterator iterator, IAuthenToken token) {
    m_iterator = iterator;
    m_token = token;
  }

  /**
   * <p>Return true if the iteration has more elements.
   */
  public boolean hasNext() {
    if (m_iterator.hasNext() == false && m_nextElement == null) {
      return false;
    } else if (m_nextElement == null) {
      // The fetched element is kept so that the following next returns it instead of advancing
      // again.
      m_nextElement = getNextElement();
      if (m_nextElement == null) {
        return false;
      }
    }

    return true;
  }

  /**
   * @return Object
   */
  public Object next() {
    Object element = null;
    if (m_nextElement != null) {
      element = m_nextElement;
      m_nextElement = null;
    } else {
      element = getNextElement();
      if (element == null) {
        // This is thrown only when there is neither a cached element nor another source element.
        throw new NoSuchElementException();
      }
    }

    return element;
  }

  /**
   * <p>不支持删除操作，总是抛出 UnsupportedOperationException。</p>
   */
  public void remove() {
    throw new UnsupportedOperationException(EpassStringsManager.instance.
        getUnsupportedOperation() + " < LoggableUserIterator: remove >");
  }

  /**
   * <p>获取下一个元素，并包装为 LoggableUser。</p>
   *
   * @return Object
   */
  private Object getNextElement() {
    while (m_iterator.hasNext()) {
      // Each source element is cast to IUser, so an element of any other type raises
      // ClassCastException.
      Object element = new LoggableUser((IUser)m_iterator.next(), m_token);
      if (element != null) {
        return element;
      }
    }

    return null;
  }
}
