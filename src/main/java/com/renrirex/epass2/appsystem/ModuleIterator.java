package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.base.ObjectFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This class provides a ModuleIterator to enumerate the objects of a collection. 
 */
public class ModuleIterator implements Iterator {
	/**
	 * The IDs are resolved to modules one at a time as iteration goes on. An ID whose module
	 * cannot be found is skipped and does not end the iteration. The array is stored as given, not
	 * copied.
	 */
	private long[] m_elements;
	private int m_currentIndex = -1;
	private Object m_nextElement = null;
	private ObjectFactory m_objectFactory;

	/**
	 * This constructor constructs a ModuleIterator which enumerate the elements
	 * of the Module collection.
	 * @param elements the elements of the Module collection.
	 */
	public ModuleIterator(long[] elements) {
		m_elements = elements;
		
		// A missing module maps to null, and getNextElement takes null to mean "skip this ID".
		m_objectFactory = new ObjectFactory() {
			public Object loadObject(long id) {
				IModule module = null;
				try {
					module = AppSystemFactory.getManagerInstance()
							.getModule(id);
				} catch (ModuleNotFoundException e) {
					return null;
				}

				return module;
			}
		};
	}

	/**
	 * Return true if there are more elements in the collection.
	 * @return true if there are more elements in the collection.
	 */
	public boolean hasNext() {
		// This returns false early only when every ID has been consumed and nothing is buffered.
		// Otherwise it loads ahead, because the remaining IDs may all be missing.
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

	/**
	 * Return the next element in the iteration as a IModule instance.
	 * @return next element in the iteration.
	 * @exception java.util.NoSuchElementException when not any more elements.
	 */
	public Object next() throws NoSuchElementException {
		Object element = null;

		// An element buffered by hasNext must be handed out first, or it would be lost.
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
						+ " <ModuleIterator: remove >");
	}

	/**
	 * This advances past missing modules and returns null only once the array is used up. Example:
	 * for IDs {5, 9} with 5 missing, it returns module 9 and leaves the index at 1.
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
