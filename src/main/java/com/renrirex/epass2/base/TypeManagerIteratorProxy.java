/*
 * Wraps an iterator of type managers so each element comes out as a TypeManagerProxy bound to the
 * given token, permissions and check flag. Like TypeManagerIterator, it keeps a one-element
 * lookahead. hasNext pulls and wraps the next element into m_nextElement. next returns that
 * element and clears the buffer, or pulls one itself when nothing is buffered.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TypeManagerIteratorProxy implements  Iterator{

  private boolean              m_need_perms_check;
  private Iterator         m_iterator;
  private Object               m_nextElement;
  private IAuthenToken            m_token;
  private Permissions        m_permissions;
  private ProxyFactory m_proxyFactory;

  public TypeManagerIteratorProxy ( Iterator iterator, IAuthenToken token,
                                Permissions permissions,
                                boolean need_perms_check) {
    m_need_perms_check = need_perms_check;
    m_nextElement = null;
    m_iterator    = iterator;
    m_token       = token;
    m_permissions = permissions;
    m_proxyFactory = new ProxyFactory(){
      public Object createProxy( Object obj,
                                 IAuthenToken token,
                                 Permissions perms,
                                 boolean need_perms_check ){
        // Each element of the wrapped iterator must be an ITypeManager; anything else fails this
        // cast with ClassCastException.
        return new TypeManagerProxy((ITypeManager)obj, token, perms, need_perms_check);
      }
    };
  }

  public boolean hasNext() {
      // A buffered element still counts after the wrapped iterator is exhausted, so a hasNext
      // followed by next still returns it.
      if( !m_iterator.hasNext() && null == m_nextElement) {
          return false;
      }
      else {
          if(null == m_nextElement) {
              m_nextElement = getNextElement();
              return ( m_nextElement == null ) ? false : true;
          }
          else {
              return true;
          }
      }
  }

  public Object next() {
      Object element = null;

      if( null != m_nextElement ) {
          element = m_nextElement;
          m_nextElement = null;
      }
      else {
          // Without a prior hasNext, next pulls directly and throws NoSuchElementException when
          // nothing is left.
          element = getNextElement();
          if( null == element ) {
              throw new NoSuchElementException();
          }
      }

      return element;
  }

  public void remove() {
      throw new UnsupportedOperationException( EpassStringsManager.instance.getUnsupportedOperation()
                                              + " < TypeManagerIteratorProxy: remove >" );
  }

  private Object getNextElement() {
    while(m_iterator.hasNext()) {
        Object element = m_proxyFactory.createProxy(m_iterator.next(),
                                                    m_token,
                                                    m_permissions,
                                                    m_need_perms_check );
        if(null != element){
            return element;
        }
    }
    return null;
  }
}
