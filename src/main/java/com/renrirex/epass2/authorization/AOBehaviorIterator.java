/*
 * Walks an array of behavior ids lazily, loading each one through the authorizable-object manager
 * and skipping ids whose lookup throws not-found, so callers see only behaviors that load. hasNext
 * prefetches one element into m_nextElement, and next hands that out before loading further.
 * getNextElement advances m_currentIndex past every id it tries, whether or not that id loads.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.ObjectFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class AOBehaviorIterator implements Iterator {
	private long m_elements[];

	/**
	 * Index of the last id tried. It starts at -1 so the first advance reaches index 0.
	 */
	private int m_currentIndex = -1;

	private Object m_nextElement = null;

	private ObjectFactory m_objectFactory;


	public AOBehaviorIterator(final long elements[]) {
		this.m_elements = elements;

		m_objectFactory = new ObjectFactory() {
			public Object loadObject(final long id) {
				try {
					return AuthorizableObjectFactory.getManagerInstance().getAOBehavior((int) id);
				} catch (AOBehaviorNotFoundException e) {
					return null;
				}

			}
		};
	}

	public boolean hasNext() {
		// With ids [5, 9] where 9 is missing: after 5 is returned, hasNext tries 9, moves the
		// index to 1, finds nothing and reports false.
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
				+ " < AOBehaviorIterator: remove >");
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
