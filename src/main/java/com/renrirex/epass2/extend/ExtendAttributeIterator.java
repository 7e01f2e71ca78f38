/*
 * Iterates over extend attributes given as an array of ids, loading each one only when it is
 * reached, through the manager ExtendAttributeFactory returns at that moment. Ids whose lookup
 * throws ExtendAttributeNotFoundException are skipped, so fewer elements than ids may come out.
 * hasNext prefetches one element into m_nextElement and next hands it out.
 */
package com.renrirex.epass2.extend;

import com.renrirex.epass2.base.ObjectFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <p>Title: ExtendAttributeIterator</p>
 * <p>Description: 符合条件的扩展属性扫描器</p>
 */
public class ExtendAttributeIterator implements Iterator{

  /**
   * The caller's array is stored as given, not copied.
   */
  private long[] m_elements; // 符合条件的扩展属性id
  /**
   * Index of the last id tried, or -1 before the first load.
   */
  private int m_currentIndex=-1;
  private Object m_nextElement = null; //下一个扩展属性
  private ObjectFactory m_objectFactory =
                null;


  public ExtendAttributeIterator(long[] elements) {
    m_elements = elements;
    m_objectFactory =new ObjectFactory(){
      // Calls getManagerInstance on every load, so emergent or client mode is taken as it is at
      // that moment.
      public Object loadObject(long id){
        try {
          IExtendAttribute extAttr=ExtendAttributeFactory.
                                               getManagerInstance().
                                               getExtendAttribute(id);
          return extAttr;
        } catch (ExtendAttributeNotFoundException e) {
          return null;
        }
      }
    };
  }

  public boolean hasNext() {
    // Example: with ids {5, 9} where 9 is missing, after next returns attribute 5 the index is 0.
    // This call then loads and skips 9, leaves the index at 1 and returns false.
    if (m_currentIndex + 1 >=  m_elements.length && m_nextElement == null) {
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

  public Object next() throws NoSuchElementException {
    Object element = null;
    if (m_nextElement != null) {
      element = m_nextElement;
      m_nextElement = null;
    }
    else {
      // Without a preceding hasNext, next loads directly and throws NoSuchElementException once
      // the remaining ids are all exhausted or missing.
      element = getNextElement();
      if (element == null) {
        throw new NoSuchElementException();
      }
    }
    return element;
  }

  public void remove(){
    throw new UnsupportedOperationException( new StringBuffer()
      .append(EpassStringsManager.instance.getUnsupportedOperation())
      .append(" < ExtendAttributeIterator: remove >")
      .toString());
  }

  private Object getNextElement(){
    while(m_currentIndex + 1 < m_elements.length ){
        m_currentIndex++;
        Object element = m_objectFactory.loadObject(m_elements[m_currentIndex]);

        if(element != null){
            return element;
        }
    }

    return null;
  }
}
