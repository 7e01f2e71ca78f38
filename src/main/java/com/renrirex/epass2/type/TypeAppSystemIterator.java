/*
 * Lazily turns an array of application-system IDs into type objects, loading each one through
 * TypeAppSystemManager only when iteration reaches it. hasNext and next share a one-element
 * lookahead buffer and a cursor that marks the last array slot consumed. IDs whose lookup fails
 * are skipped, so fewer objects may come out than IDs went in.
 */
package com.renrirex.epass2.type;

import com.renrirex.epass2.base.ObjectFactory;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <p>
 * Description:
 * </p>
 * 应用子系统的迭代器
 * 
 */
public class TypeAppSystemIterator implements Iterator {
	
	/** 应用子系统的ID数组. */
	private long[] m_elements;

	/** 当前的指针位置. */
	private int m_currentIndex = -1;

	/** 迭代器的下一个对象. */
	private Object m_nextElement = null;

	/** 应用子系统对象生成的工厂. */
	private ObjectFactory m_objectFactory;

	public TypeAppSystemIterator(long[] elements) {
		super();
		m_elements = elements;
		m_objectFactory = new ObjectFactory() {
			public Object loadObject(long id) {
				try {
					// A TypeNotFoundException becomes null, which getNextElement takes as a signal
					// to skip this ID.
					return TypeAppSystemManager.getInstance().getType(id);
				} catch (TypeNotFoundException e) {
					return null;
				}
			}
		};
	}

	/**
	 * 检查迭代器中是否还有应用子系统对象.
	 * @return true if the iterator has more elements.
	 */
	public boolean hasNext() {
		// currentIndex记录了m_elements数组中最后被处理的元素,当前在处理的是+1的元素.
		if (m_currentIndex + 1 >= m_elements.length && m_nextElement == null) {
			// Quick exit when every slot is consumed and nothing is buffered; an empty array
			// returns false at once.
			return false;
		}

		if (m_nextElement == null) {
			// Buffers the object found so that the following next() returns it without moving the
			// cursor; repeated hasNext calls therefore load it only once.
			m_nextElement = getNextElement();

			if (m_nextElement == null) {
				return false;
			}
		}

		return true;
	}

	/**
	 * 得到下一个应用子系统对象,并让指针指向下一个.
	 * @return 下一个应用子系统对象
	 */
	public Object next() {
		Object element = null;

		// An element buffered by hasNext is handed out and the buffer cleared; otherwise next
		// scans ahead itself.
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
	 * <font color="red">不支持该操作.</font>
	 */
	public void remove() {
		throw new UnsupportedOperationException(EpassStringsManager.instance
				.getUnsupportedOperation()
				+ " < TypeAppSystemIterator: remove >");
	}

	/**
	 * 生成下一个应用子系统对象.
	 * @return 下一个应用子系统对象
	 */
	private Object getNextElement() {
		Object element = null;

		// Example: IDs {7, 8, 9} with 8 unknown: the first call loads 7 at index 0, the second
		// skips 8 and returns 9 at index 2, and a third returns null.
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
