/*
 * Iterates over an array of user ids, loading each user from the current user manager lazily and
 * skipping ids whose user no longer exists. hasNext looks ahead by loading the next user into a
 * one-element buffer, which next then hands out.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
*  此类提供Iterator接口的默认的实现
*
*/
public class UserIterator implements Iterator
{
  private long[] m_elements;
  private int m_currentIndex = -1;
  private Object m_nextElement = null;
  private ObjectFactory m_objectFactory;

  public UserIterator(long[] elements)
  {
    m_elements = elements;

    m_objectFactory = new ObjectFactory()
    {
      public Object loadObject(long id)
      {
        try
        {
          // A missing user yields null, which getNextElement treats as a signal to move on to the
          // next id.
          return UserFactory.getManagerInstance().getUser(id);
        }
        catch (UserNotFoundException ex)
        {
          // 用户不存在时跳过，不抛出错误
          return null;
        }
      }
    };
  }

  public boolean hasNext()
  {
    // A buffered element must still be returned even after the index has reached the last id.
    if ((m_currentIndex + 1 >= m_elements.length) && (m_nextElement == null))
      return false;

    if (m_nextElement == null)
    {
      m_nextElement = getNextElement();

      if (m_nextElement == null)
        return false;
    }

    return true;
  }

  public Object next()
  {
    Object element = null;
    if (m_nextElement != null)
    {
      element = m_nextElement;
      m_nextElement = null;
    }
    else
    {
      element = getNextElement();
      if (element == null)
      {
        throw new NoSuchElementException();
      }
    }

    return element;
  }

  public void remove()
  {
    throw new UnsupportedOperationException(
        new StringBuffer().append(EpassStringsManager.instance.getUnsupportedOperation())
                          .append(" < UserIterator: remove >").toString());
  }

  /**
   * Advances the index until a user loads; for ids {5, 7, 9} where user 7 is missing, successive
   * calls return users 5 and 9, then null.
   */
  private Object getNextElement()
  {
    while (m_currentIndex + 1 < m_elements.length)
    {
      m_currentIndex += 1;

      Object element = m_objectFactory.loadObject(m_elements[m_currentIndex]);

      if (element != null)
        return element;
    }

    return null;
  }
}
