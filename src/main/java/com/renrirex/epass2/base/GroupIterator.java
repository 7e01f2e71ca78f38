package com.renrirex.epass2.base;

import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This class implements <code>Iterator</code> interface.
 *
 */

public class GroupIterator implements Iterator {

	/**
	 * Constructs a <code>GroupIterator</code> from the array of ids
	 */
	public GroupIterator(long[] elements) {
		// -1 means no id has been tried yet. Afterwards the index points at the last id tried.
		m_currentIndex = -1;
		m_elements = elements;
		m_nextElement = null;

		// A group that is not found loads as null and is skipped, so ids with no group simply drop
		// out.
		m_objectFactory = new ObjectFactory() {
			public Object loadObject(long id) {
				try {
					IGroupManager manager = GroupFactory.getManagerInstance();
					return manager.getGroup(id);
				} 
				catch (GroupNotFoundException e) {
					return null;
				}
			}
		};
	}

	/** 
	 * Method implementing <code>Iterator</code> interface
	 * @return <code>true</code> if there are more objects in this iterator.
	 */

	public boolean hasNext() {
		// hasNext may load the next group early and cache it, so next must hand out the cached one
		// first.
		if ((m_currentIndex + 1 >= m_elements.length) && (m_nextElement == null))
		    return false;

		if (m_nextElement == null) {
		    m_nextElement = getNextElement();
		    if (m_nextElement == null)
				return false;
		}
		
		return true;
	}

	/**
	 * Method implementing <code>Iterator</code> interface
	 * @return the next element of this iterator
	 */

	public Object next() {
		Object element = null;

		// we might already have loaded next element.
		if (m_nextElement != null) {
			element = m_nextElement;
			m_nextElement = null;
		}
		else {
			element = getNextElement();
			if (element == null) {
			    throw new NoSuchElementException();
			}
		}
		return element;
	}

	/** Method implementing <code>Iterator</code> interface.
	 */
		
	public void remove() {
		throw new UnsupportedOperationException(
		    EpassStringsManager.instance.getUnsupportedOperation() +
		    " < GroupIterator: remove >");
	}

	// private stuff
	private long[] m_elements;
	private int m_currentIndex;
	private Object m_nextElement;
	private ObjectFactory m_objectFactory;

	/**
	 * Skips every id whose group is missing. For example, ids {1,2,3} with 2 missing yield groups
	 * 1 and 3, and then null.
	 */
	private Object getNextElement() {
		Object element;
		while (m_currentIndex + 1 < m_elements.length) {
			m_currentIndex++;
			element = m_objectFactory.loadObject(m_elements[m_currentIndex]);
			if (element != null)
				return element;
		}
		return null;
	}
}
