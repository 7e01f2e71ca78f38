/*
 * Walks an array of module IDs and yields the TypeModule for each ID that TypeModuleManager can
 * still resolve, skipping IDs whose lookup throws TypeNotFoundException. hasNext looks ahead by
 * loading the next resolvable element into m_nextElement, and next hands out that cached element
 * before reading further, so the two calls can be mixed without losing or repeating an element.
 * Each ID is looked up once, only when the cursor reaches it, and removal is not supported.
 */
package com.renrirex.epass2.type;

import com.renrirex.epass2.base.ObjectFactory;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * 资源的迭代类型对象的实现 TypeModuleIterator.
 *  <br>
 * 
 */
public class TypeModuleIterator implements Iterator {
    /** 需要进行迭代的所有类型对象的集合 */
    private long[] m_elements;

    /** 当前迭代的索引 */
    private int m_currentIndex = -1;

    /** 当前索引对应的对象 */
    private Object m_nextElement = null;

    /** 类型对象的工厂 */
    private ObjectFactory m_objectFactory;

    /**
     * 默认的构造函数。
     * 
     * @param elements
     *            需要进行迭代的所有类型对象的集合
     */
    public TypeModuleIterator(long[] elements) {

        // The array is kept as given; the cursor starts before index 0.
        m_elements = elements;

        // Turns a failed lookup into null, which getNextElement reads as "skip this ID".
        m_objectFactory = new ObjectFactory() {
            /**
             * @see com.renrirex.epass2.base.ObjectFactory#loadObject(long)
             */
            public Object loadObject(long id) {
                try {
                    return TypeModuleManager.getInstance().getType(id);
                }
                catch (TypeNotFoundException e) {
                    return null;
                }
            }
        };
    }

    /**
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext() {
        // 如果已经达到了数组的末尾 并且 没有缓存的对象
        if (m_currentIndex + 1 >= m_elements.length && m_nextElement == null) {
            // Nothing is left to read and nothing is cached, so no lookup is needed.
            return false;
        }
        // 缓存中没有对象，从数组中取下一个
        if (m_nextElement == null) {
            // The element is cached so the following next call returns it without another lookup.
            m_nextElement = getNextElement();
            if (m_nextElement == null) {
                // All remaining IDs failed to resolve, and the cursor now sits at the end.
                return false;
            }
        }
        return true;
    }

    /**
     * @see java.util.Iterator#next()
     */
    public Object next() {
        Object element = null;
        // 缓存中不空
        if (m_nextElement != null) {
            // The element cached by hasNext is returned and cleared, so it is handed out once.
            element = m_nextElement;
            // 清空缓存中的对象
            m_nextElement = null;
        }
        else {// 从数组中取下一个
            if ((element = getNextElement()) == null) {
                // Raised when next is called with no resolvable ID left.
                throw new NoSuchElementException();
            }
        }

        return element;
    }

    /**
     * @see java.util.Iterator#remove()
     */
    public void remove() {
        // Removal is refused because the iterator only reads the ID array.
        throw new UnsupportedOperationException(EpassStringsManager.instance
                .getUnsupportedOperation()
                + " < TypeAppSystemIterator: remove >");
    }

    /**
     * 取类型对象集合的下一个元素。
     * 
     * @return 类型对象集合的下一个元素
     */
    private Object getNextElement() {
        // The index is advanced before each lookup, so a failed ID is never tried again; for IDs
        // {10, 20, 30} where 20 is unknown, the first call returns type 10 at index 0, and the
        // second call moves past index 1 and returns type 30 at index 2.
        while (m_currentIndex + 1 < m_elements.length) {
            // 先更新了索引
            m_currentIndex++;
            // 取得对象
            Object element = m_objectFactory.loadObject(m_elements[m_currentIndex]);
            // 如果对象为空，那么继续下一个，否则就准备返回了
            if (element != null) {
                return element;
            }
        }

        // 说明已经达到了末尾
        return null;
    }
}
