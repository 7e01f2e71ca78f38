package com.renrirex.epass2.type;

import com.renrirex.epass2.base.ObjectFactory;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks an array of user IDs, loading each one lazily through TypeUserManager. IDs that fail to
 * load are skipped, so it may yield fewer items than elements.length.
 */
public class TypeUserIterator implements Iterator {

	private long[] m_elements;
	private int m_currentIndex = -1;
	private Object m_nextElement = null;
	private ObjectFactory m_objectFactory;

	public TypeUserIterator(long[] elements) {
		m_elements = elements;

		// Returning null on TypeNotFoundException is what getNextElement reads as "skip this ID".
		m_objectFactory = new ObjectFactory() {
			public Object loadObject(long id) {
				try {
					return TypeUserManager.getInstance().getType(id);
				} catch (TypeNotFoundException ex) {
					return null;
				}
			}
		};
	}

	/**
	 * Returns true if the iteration has more elements. (In other words, returns
	 * true if next would return an element rather than throwing an exception.)
	 * 
	 * @return boolean true if the iterator has more elements.
	 */
	public boolean hasNext() {
		// Looks ahead one element and holds it, so repeated calls don't advance and next() returns
		// it without a second lookup.
		if (m_currentIndex + 1 >= m_elements.length && m_nextElement == null) {
			return false;
		}

		if (m_nextElement == null) {
			m_nextElement = getNextElement();
			if (m_nextElement == null)
				return false;
		}

		return true;
	}

	/**
	 * Returns the next element in the iteration.
	 * 
	 * @return Object the next element in the iteration.
	 */
	public Object next() {
		Object element = null;
		// An element held from hasNext comes first. Clearing it ensures it is returned only once.
		if (m_nextElement != null) {
			element = m_nextElement;
			m_nextElement = null;
		} else {
			element = getNextElement();

			if (element == null) {
				throw new NoSuchElementException();
			}
		}

		return element;
	}

	/**
	 * Removes from the underlying Collection the last element returned by the
	 * iterator (optional operation).
	 */
	public void remove() {
		throw new UnsupportedOperationException(EpassStringsManager.instance
				.getUnsupportedOperation()
				+ " < TypeIterator: remove >");
	}
	
	/**
	 * Skips IDs that fail to load and returns null only once the array is used up. For example,
	 * {3, 4} with both missing yields nothing.
	 */
	private Object getNextElement() {
		while (m_currentIndex + 1 < m_elements.length) {
			m_currentIndex++;
			Object element = m_objectFactory.loadObject(m_elements[m_currentIndex]);
			//Ignore null object!
			if (element != null) {
				return element;
			}
		}
		return null;
	}

}
