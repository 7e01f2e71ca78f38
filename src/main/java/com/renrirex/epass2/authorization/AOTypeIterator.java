/*
 * Iterates over an array of AO type IDs, loading each through the authorizable object factory and
 * skipping any ID whose type is not found. hasNext looks ahead by loading the next type into
 * m_nextElement, and next either returns and clears that buffer or loads one itself. This lets
 * hasNext and next be called in any order without skipping or repeating an element.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.ObjectFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * 
 * 可鉴权对象的类型的迭代器，根据唯一标识逐个加载并返回IAOType对象，跳过无法找到的类型。
 * 
 *            
 */
public class AOTypeIterator implements Iterator {

	/**
	 * 可使用<code>IAOType</code>的唯一标识
	 */
	private long m_elements[];

	/**
	 * 当前正在处理的对象索引位置
	 */
	private int m_currentIndex;

	/**
	 * 下一个对象
	 */
	private Object m_nextElement;

	/**
	 * 根据唯一标识加载对象的接口
	 */
	private ObjectFactory m_objectFactory;

	/**
	 * 创建<code>AOTypeIterator</code>实例
	 * 
	 * @param elements
	 *            可使用<code>IAOType</code>的唯一标识
	 */
	public AOTypeIterator(long[] elements) {
		// Starts before the first slot, so the first getNextElement advances to index 0.
		m_currentIndex = -1;
		m_nextElement = null;

		m_elements = elements;
		m_objectFactory = new ObjectFactory() {

			public Object loadObject(long id) {
				try {
					return AuthorizableObjectFactory.getManagerInstance()
							.getAOType((int) id);
				} catch (AOTypeNotFoundException e) {
					// A missing type becomes null, which getNextElement treats as "skip this ID".
					return null;
				}
			}

		};
	}

	/**
	 * 是否仍有可迭代对象
	 * 
	 * @return 是否仍有可迭代对象
	 */
	public boolean hasNext() {
		// Fast exit when the array is used up and nothing is buffered; an empty array returns
		// false here at once.
		if ((m_currentIndex + 1 >= m_elements.length) && (m_nextElement == null)) {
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
	 * 得到下一个迭代对象
	 * 
	 * @return 下一个迭代对象
	 * @exception NoSuchElementException
	 *                没有下一个可迭代对象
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

	/**
	 * 不支持该操作
	 * 
	 * @exception UnsupportedOperationException
	 *                缺省实现
	 */
	public void remove() {
		throw new UnsupportedOperationException(
				EpassStringsManager.instance.getUnsupportedOperation() +
						" < AOTypeIterator: remove >");
	}

	/**
	 * 得到下一个迭代对象
	 * 
	 * @return 下一个迭代对象
	 */
	public Object getNextElement() {
		// For example, with IDs {3, 7, 9} where 7 is not found: the first call stops at index 0
		// with type 3; the next tries index 1, gets null, moves on and returns type 9 from index
		// 2; a third call finds no more slots and returns null.
		while (m_currentIndex + 1 < m_elements.length) {
			m_currentIndex++;
			Object element = m_objectFactory
					.loadObject(m_elements[m_currentIndex]);
			if (element != null) {
				return element;
			}
		}

		return null;
	}

}
