/*
 * Walks a fixed array of type manager IDs and yields each manager, loaded through the current
 * shared factory. IDs whose lookup throws TypeManagerNotFoundException are skipped. Loading is
 * lazy: hasNext fetches the next manager that is found into a one-element buffer, and next then
 * hands it out.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TypeManagerIterator implements Iterator {
  /** the elements of the iterator */
  private int[] m_elements;
  /** the index of the current element */
  private int m_currentIndex = -1;
  /** the object that has been got but not return yet */
  private Object m_nextElement = null;
  /** the object loader */
  private ObjectFactory m_objectFactory;

  public TypeManagerIterator(int[] elements) {
    m_elements = elements;
    m_objectFactory = new ObjectFactory() {
      public Object loadObject(long id) {
        try{
          // getInstance is called on every load, so a factory replaced by a reload serves the
          // remaining IDs.
          ITypeManager typeManager = TypeManagerFactory.getInstance().
                                     getTypeManager((int)id ) ;
          return typeManager;
        }
        catch(TypeManagerNotFoundException e){
          return null;
        }
      }
    };
  }

  public boolean hasNext() {
    // Fast path: no IDs left and nothing buffered. Otherwise, for IDs {1, 99, 3} with 99 missing,
    // the hasNext after 1 skips 99 and buffers manager 3.
    if (m_currentIndex + 1 >= m_elements.length && null == m_nextElement) {
      return false;
    }
    else {
      if (null == m_nextElement) {
        m_nextElement = getNextElement();
        return (m_nextElement == null) ? false : true;
      }
      else {
        return true;
      }
    }
  }

  public Object next() {
    Object element = null;

    if (null != m_nextElement) {
      element = m_nextElement;
      m_nextElement = null;
    }
    else {
      element = getNextElement();
      if (null == element) {
        throw new NoSuchElementException();
      }
    }

    return element;
  }

  public void remove() {
    throw new UnsupportedOperationException(EpassStringsManager.instance.
                                            getUnsupportedOperation() +
                                            " < TypeIterator: remove >");
  }

  private Object getNextElement(){
    while(m_currentIndex + 1 < m_elements.length) {
      m_currentIndex++;
      Object element = m_objectFactory.loadObject(m_elements[m_currentIndex]);
      if(null != element) {
        return element;
      }
    }
    return null;
  }
} // end class TypeManagerIterator
