package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.base.ObjectFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This class provides a ResourceIterator to enumerate the objects of a collection
 */
public class ResourceIterator implements Iterator {
	/**
	 * IDs are resolved to resources lazily. Missing resources are skipped rather than ending the
	 * iteration. The array is stored as given.
	 */
	private long[] m_elements;
	private int m_currentIndex = -1;
	private Object m_nextElement = null;
	private ObjectFactory m_objectFactory;

	/**
	 * This constructor constructs a ResourceIterator which enumerate the
	 * elements of the Resource collection.
	 * @param elements the Resource collection.
	 */
	public ResourceIterator(long[] elements) {
		m_elements = elements;
		
		// A missing resource maps to null, which getNextElement skips.
		m_objectFactory = new ObjectFactory() {
			public Object loadObject(long id) {
				IResource resource = null;
				try {
					resource = AppSystemFactory.getManagerInstance()
							.getResource(id);
				} catch (ResourceNotFoundException e) {
					return null;
				}

				return resource;
			}
		};
	}

	/**
	 * Return true if there are more elements in the collection.
	 * @return true if there are more elements in the collection.
	 */
	public boolean hasNext() {
		// This returns false early only when all IDs are consumed and nothing is buffered.
		// Otherwise it loads ahead, since every remaining ID may be missing.
		if ((m_currentIndex + 1 >= m_elements.length) && (m_nextElement == null)) {
			return false;
		} else if (m_nextElement == null) {
			m_nextElement = getNextElement();

			if (m_nextElement == null) {
				return false;
			}
		}

		return true;
	}

	public Object next() throws NoSuchElementException {
		Object element = null;

		// A buffered element from hasNext must be returned first, or it would be lost.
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
	 * not support this operation.
	 * @exception java.lang.UnsupportedOperationException always.
	 */
	public void remove() {
		throw new UnsupportedOperationException(
				EpassStringsManager.instance.getUnsupportedOperation()
						+ " < ResourceIterator: remove >");
	}

	/**
	 * Example: for IDs {3, 7, 8} with 7 missing, this returns resource 3 and then resource 8. A
	 * further call returns null.
	 */
	public Object getNextElement() {
		while (m_currentIndex + 1 < m_elements.length) {
			m_currentIndex++;

			Object element = m_objectFactory.loadObject(m_elements[m_currentIndex]);

			if (element != null) {
				return element;
			}
		}

		return null;
	}
}
