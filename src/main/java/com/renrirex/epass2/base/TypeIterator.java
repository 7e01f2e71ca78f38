/*
 * Lazily walks an array of type ids, loading each through the type manager factory and skipping
 * ids whose lookup throws TypeNotFoundException. hasNext looks ahead by loading and caching the
 * next found type, and next returns that cached element or loads one itself, so calling next
 * without hasNext also works. Removal is unsupported.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <code>TypeIterator</code> iterates over type instances loaded by id,
 * skipping ids whose type is not found.
 */
public class TypeIterator implements Iterator {

	private long[] m_elements;

	/**
	 * Index of the last id consumed; starting at -1 makes the first load read index 0.
	 */
	private int m_currentIndex = -1;

	private Object m_nextElement = null;
	
	private ObjectFactory m_objectFactory;
	
	public TypeIterator(long[] elements, int type_type) {
		m_elements = elements;
		m_objectFactory = new ObjectFactory(){

			public Object loadObject(long id) {
				try {
					return TypeManagerFactory.getInstance().getType(id);
				} catch (TypeNotFoundException e) {
					// A missing type becomes null, which getNextElement treats as a skip.
					return null;
				}
			}
			
		};
	}

	public boolean hasNext() {
        // Quick exit once every id is consumed and nothing is cached; with three ids, an index of
        // 2 means done.
        if ((m_currentIndex + 1 >= m_elements.length) 
        		&& m_nextElement == null) {
        	return false;
        }

		if (m_nextElement == null) {
			m_nextElement = getNextElement();
			if(m_nextElement == null) {
				return false;
			}
		}
        return true;
	}

	public Object next() {
		Object element = null;
		if(m_nextElement != null) {
			element = m_nextElement;
			m_nextElement = null;
			return element;
		} else {
			element = getNextElement();
			if(element == null) {
				// Reached when the remaining ids all failed to load, or none remain.
				throw new NoSuchElementException();
			}
			return element;
		}
	}

	public void remove() {
		throw new UnsupportedOperationException(
				EpassStringsManager.instance.getUnsupportedOperation() + 
				" < TypeIterator: remove >");
	}
	
	private Object getNextElement() {
        while (m_currentIndex + 1 < m_elements.length) {
        	m_currentIndex ++;
        	Object element = m_objectFactory.loadObject(m_elements[m_currentIndex]);
        	if(element != null) {
        		return element;
        	}
        }
        return null;
	}
}
