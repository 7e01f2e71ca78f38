/*
 * Lazily turns an array of behavior parameter ids into loaded parameters, asking the shared
 * AOBehaviorParamManager instance for each id and skipping ids that raise not-found. hasNext
 * buffers one loaded parameter in m_nextElement, and next returns the buffer first. getNextElement
 * moves m_currentIndex forward over each id it tries.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.ObjectFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.NoSuchElementException;

public class AOBehaviorParamIterator implements java.util.Iterator {
	private long m_elements[];

	private int m_currentIndex = -1;

	private Object m_nextElement = null;

	private ObjectFactory m_objectFactory;

	public AOBehaviorParamIterator(final long elements[]) {
		this.m_elements = elements;

		m_objectFactory = new ObjectFactory() {
			public Object loadObject(final long id) {
				try {
					// Only the not-found exception is caught here; any other failure from the
					// manager propagates out of hasNext or next.
					return AOBehaviorParamManager.getManagerInstance().getAOBehaviorParam(id);
				} catch (AOBehaviorParamNotFoundException e) {
					return null;
				}

			}
		};
	}

	public boolean hasNext() {
		if (m_currentIndex + 1 >= m_elements.length && m_nextElement == null) {
			return false;
		}

		if (m_nextElement == null) {
			m_nextElement = getNextElement();

			if (m_nextElement == null) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Without a prior hasNext, next loads directly and throws NoSuchElementException once no
	 * remaining id loads.
	 */
	public Object next() throws NoSuchElementException {
		Object element = null;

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

	public void remove() {
		throw new UnsupportedOperationException(EpassStringsManager.instance.getUnsupportedOperation()
				+ " < AOTypeIterator: remove >");
	}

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
