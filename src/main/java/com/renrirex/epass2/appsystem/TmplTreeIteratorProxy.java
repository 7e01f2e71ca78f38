/*
 * Wraps an iterator of template trees so that each element comes out as a TmplTreeProxy carrying
 * the caller's token, permissions and check flag. hasNext looks ahead by building the next proxy
 * and caching it in m_nextElement. next hands out that cached element first and clears the slot;
 * otherwise it builds one on demand, and throws NoSuchElementException when the source is
 * exhausted. Removal is not supported.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ProxyFactory;

public class TmplTreeIteratorProxy  implements java.util.Iterator {

  private java.util.Iterator m_iterator;

  /**
   * Look-ahead slot filled by hasNext; null means nothing is cached.
   */
  private Object m_nextElement;
  
  private IAuthenToken m_token;
  
  private Permissions m_permissions;
  
  private ProxyFactory m_proxyFactory;
  
  private boolean m_need_perms_check;

  public TmplTreeIteratorProxy(
  	java.util.Iterator iterator, 
  	IAuthenToken token, 
  	Permissions permissions,
  	boolean need_perms_check
  ) {
  	
  	m_need_perms_check = need_perms_check;
    m_nextElement = null;
    m_iterator = iterator;
    m_token = token;
    m_permissions = permissions;
    m_proxyFactory = new ProxyFactory() {
    	public Object createProxy(
 	    	Object obj, 
 	    	IAuthenToken token,
 	    	Permissions perms,
 	    	boolean need_perms_check
 	    ) {
 	    	// Each raw element must be an ITmplTree, or this cast throws ClassCastException.
 	    	return new TmplTreeProxy((ITmplTree)obj, token, perms, need_perms_check);
 	    }
    };
  }

  public boolean hasNext() {

    if (m_iterator.hasNext() == false && m_nextElement == null)
      return false;
    if (m_nextElement == null) {
      m_nextElement = getNextElement();
      if (m_nextElement == null)
        return false;
    }
    return true;
  }

  public Object next() throws java.util.NoSuchElementException {

    Object element = null;

    if (m_nextElement != null) {

      element = m_nextElement;

      // Clearing the slot makes the following hasNext advance the wrapped iterator instead of
      // reporting the same element again.
      m_nextElement = null;
    }
    else {

      element = getNextElement();

      if (element == null)
        throw new java.util.NoSuchElementException();
    }
    return element;
  }


  public void remove() {
    throw new UnsupportedOperationException();
  }

  /**
   * Advances the wrapped iterator until the factory yields a non-null proxy, and returns null once
   * the iterator is exhausted.
   */
  public Object getNextElement() {

    while (m_iterator.hasNext()) {

      Object element = m_proxyFactory.createProxy(m_iterator.next(), m_token, m_permissions, m_need_perms_check);

      if (element != null)
        return element;
    }
    return null;
  }
}
