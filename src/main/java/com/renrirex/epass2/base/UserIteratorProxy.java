/*
 * Wraps another iterator of users so that each element it returns is a UserProxy carrying the
 * caller's token, permissions and permission-check flag. Like UserIterator, it looks one element
 * ahead in hasNext and keeps that element in a buffer for next.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class UserIteratorProxy implements Iterator
{
  private boolean m_need_perms_check;
  private Iterator m_iterator;
  private Object m_nextElement;
  private IAuthenToken m_token;
  private Permissions m_permissions;
  private ProxyFactory m_proxyFactory;

  public UserIteratorProxy(Iterator iterator, IAuthenToken token,
                           Permissions permissions, boolean need_perms_check)
  {
    m_need_perms_check = need_perms_check;
    m_nextElement = null;
    m_iterator = iterator;
    m_token = token;
    m_permissions = permissions;

    // Each underlying element is cast to IUser when wrapped, so the wrapped iterator must yield
    // IUser objects or a ClassCastException follows.
    m_proxyFactory = new ProxyFactory()
    {
      public Object createProxy(Object obj, IAuthenToken token,
                                Permissions perms, boolean need_perms_check)
      {
        return new UserProxy((IUser)obj, token, perms, need_perms_check);
      }
    };
  }

  public boolean hasNext()
  {
    // The buffer is checked too, because an element already taken from the wrapped iterator may be
    // pending.
    if ((m_iterator.hasNext() == false) && (m_nextElement == null))
    {
      return false;
    }
    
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
                          .append(" < UserIteratorProxy: remove >").toString());
  }

  /**
   * Pulls from the wrapped iterator until a non-null proxy is made; returns null once the wrapped
   * iterator is exhausted, which next turns into NoSuchElementException.
   */
  private Object getNextElement()
  {
    while (m_iterator.hasNext())
    {
      Object element = m_proxyFactory.createProxy(m_iterator.next(), m_token, m_permissions,
                                                                       m_need_perms_check);
      if (element != null)
        return element;
    }

    return null;
  }
}
