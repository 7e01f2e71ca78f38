/*
 * Lazily converts an array of group IDs into group types, fetching each through TypeGroupManager
 * only as iteration reaches it. hasNext preloads one element into m_nextElement, and next consumes
 * it. IDs that cannot be found are passed over, so the cursor keeps moving and the output can be
 * shorter than the input.
 */
package com.renrirex.epass2.type;

import com.renrirex.epass2.base.ObjectFactory;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <p>
 * Description: 群组类型的迭代器
 * </p>
 * 
 */
public class TypeGroupIterator implements Iterator {
	/** 群组的ID数组. */
	private long[] m_elements;

	/** The current element index. */
	private int m_currentIndex = -1;

	/** The next element. */
	private Object m_nextElement = null;

	/** The ObjectFactory. */
	private ObjectFactory m_objectFactory;

	public TypeGroupIterator(long[] elements) {
		super();
		m_elements = elements;
		m_objectFactory = new ObjectFactory() {
			public Object loadObject(long id) {
				try {
					return TypeGroupManager.getInstance().getType(id);
				} catch (TypeNotFoundException e) {
					// A missing group becomes null here, which getNextElement reads as a signal to
					// move on.
					return null;
				}
			}
		};
	}

	/**
	 * 检查迭代器中是否还有群组类型.
	 * @return true if the iterator has more elements.
	 */
	public boolean hasNext() {
		if ((m_currentIndex + 1) >= m_elements.length && m_nextElement == null) {
			// Exhausted when the cursor has consumed the last slot and no element is held; an
			// empty array returns false immediately.
			return false;
		}

		if (m_nextElement == null) {
			// Preloading keeps hasNext idempotent: a second call sees the buffer filled and loads
			// nothing.
			m_nextElement = getNextElement();

			if (m_nextElement == null) {
				return false;
			}
		}

		return true;
	}

	/**
	 * 得到下一个群组类型.
	 * @return 下一个群组类型
	 */
	public Object next() {
		Object element = null;

		if (m_nextElement != null) {
			element = m_nextElement;
			m_nextElement = null;
		} else {
			element = getNextElement();

			if (element == null) {
				// Calling next after exhaustion throws instead of returning null.
				throw new NoSuchElementException();
			}
		}

		return element;
	}

	/**
	 * 不支持该操作.
	 */
	public void remove() {
		throw new UnsupportedOperationException(EpassStringsManager.instance
				.getUnsupportedOperation()
				+ " < TypeIterator: remove >");
	}

	/**
	 * 生成下一个群组类型.
	 * @return 下一个群组类型
	 */
	private Object getNextElement() {
		Object element = null;

		// Example: IDs {3, 4} where both are unknown: the loop tries index 0, then index 1, and
		// returns null with the cursor at 1.
		while((m_currentIndex + 1) < m_elements.length){
			m_currentIndex++;

			element = m_objectFactory.loadObject(m_elements[m_currentIndex]);

			if (element != null) {
				return element;
			}
		}

		return null;
	}
}
