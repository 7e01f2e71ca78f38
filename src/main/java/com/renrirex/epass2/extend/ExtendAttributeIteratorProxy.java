/*
 * Wraps an iterator of extend attributes and hands out each one as an ExtendAttributeProxy
 * carrying the caller's token, permissions and permission-check flag. Like
 * ExtendAttributeIterator, it prefetches one element in hasNext and returns it from next.
 * getNextElement would skip a null result, but the factory built here always returns a new proxy.
 * Removal is not supported.
 */
package com.renrirex.epass2.extend;

import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ProxyFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <p>Title: ExtendAttributeIteratorProxy</p>
 * <p>Description: 扩展属性扫描器代理类</p>
 */
public class ExtendAttributeIteratorProxy implements Iterator {

  private boolean m_need_perms_check;
  private Iterator m_iterator;
  private Object m_nextElement;
  private IAuthenToken m_token;
  private Permissions m_permissions;
  private ProxyFactory m_proxyFactory;


  public ExtendAttributeIteratorProxy(Iterator iterator, IAuthenToken token,
                         Permissions permissions,
                         boolean need_perms_check) {
    m_need_perms_check = need_perms_check;
    m_nextElement = null;
    m_iterator = iterator;
    m_token = token;
    m_permissions = permissions;
    m_proxyFactory = new ProxyFactory() {
      // Elements of the wrapped iterator must be IExtendAttribute instances; anything else makes
      // this cast throw ClassCastException.
      public Object createProxy(Object ext_attr,
                         IAuthenToken token,
                         Permissions perms,
                         boolean need_perms_check) {
        return new ExtendAttributeProxy ((IExtendAttribute)ext_attr,
                                         token,
                                         perms,
                                         need_perms_check);
      }
    };
  }

  public boolean hasNext() {
    // Returns false only when the wrapped iterator is exhausted and nothing is buffered. An
    // element already buffered survives repeated hasNext calls, so no element is skipped.
    if ((!m_iterator.hasNext()) && m_nextElement == null) {
      return false;
    }
    else if (m_nextElement == null) {
      m_nextElement = getNextElement();
      if (m_nextElement == null) {
        return false;
      }
    }
    return true;
  }

  public Object next(){
    Object element = null;
    if (m_nextElement != null) {
      element = m_nextElement;
      m_nextElement = null;
    }
    else {
      // Without a preceding hasNext, next pulls straight from the wrapped iterator and throws
      // NoSuchElementException once it is exhausted.
      element = getNextElement();
      if (element == null) {
        throw new NoSuchElementException();
      }
    }
    return element;
  }

  public void remove(){
    throw new UnsupportedOperationException(new StringBuffer()
        .append(
        EpassStringsManager.instance.getUnsupportedOperation())
        .append(" < OrganizationInnerGroupIteratorProxy: remove >")
        .toString());
  }

  /**
   * This is public and advances the wrapped iterator. An element fetched by calling it directly
   * goes to that caller and bypasses the buffer that hasNext and next share.
   */
  public Object getNextElement(){
    while(m_iterator.hasNext()){
        Object element = m_proxyFactory.createProxy(m_iterator.next(),
                                                    m_token,
                                                    m_permissions,
                                                    m_need_perms_check);
        if(element != null){
            return element;
        }
    }
    return null;
  }
}
