/*
 * Iterates an array of inner-group IDs and yields the type object
 * TypeOrganizationInnerGroupManager returns for each, skipping IDs it cannot find. A one-element
 * look-ahead cache lets hasNext fetch ahead and next return that same object, so alternating or
 * repeated hasNext calls neither skip nor duplicate elements. Lookups happen lazily as the cursor
 * advances, once per ID, and remove always throws.
 */
package com.renrirex.epass2.type;

import com.renrirex.epass2.base.ObjectFactory;
import com.renrirex.epass2.base.TypeNotFoundException;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * 组织机构内部组的类型迭代对象的实现 TypeOrganizationInnerGroupIterator.
 */
public class TypeOrganizationInnerGroupIterator implements Iterator {

    /**
     * 需要进行迭代的所有类型对象的集合
     */
    private long[] m_elements;

    /**
     * 当前迭代的索引
     */
    private int m_currentIndex = -1;

    /**
     * 当前索引对应的对象
     */
    private Object m_nextElement = null;

    /**
     * 类型对象的工厂
     */
    private ObjectFactory m_objectFactory;

    /**
     * 默认的构造函数。
     * 
     * @param elements
     *            需要进行迭代的所有类型对象的集合
     */
    public TypeOrganizationInnerGroupIterator(long[] elements) {

        // The ID array is held as passed; the index starts at -1, before the first slot.
        m_elements = elements;

        // A TypeNotFoundException is mapped to null, and getNextElement treats null as an ID to
        // skip.
        m_objectFactory = new ObjectFactory() {
            /**
             * @see com.renrirex.epass2.base.ObjectFactory#loadObject(long)
             */
            public Object loadObject(long id) {
                try {
                    return TypeOrganizationInnerGroupManager.getInstance().getType(id);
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
            // The cursor is past the last ID and no element is cached, so the iteration is over.
            return false;
        }
        // 缓存中没有对象，从数组中取下一个
        if (m_nextElement == null) {
            // The element loaded here is cached so that next can return it without a second
            // lookup.
            m_nextElement = getNextElement();
            if (m_nextElement == null) {
                // Only unresolvable IDs remained, so the iteration has now ended.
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
            // The cached element is handed out once and then cleared.
            element = m_nextElement;
            // 清空缓存中的对象
            m_nextElement = null;
        }
        else {// 从数组中取下一个
            if ((element = getNextElement()) == null) {
                // No resolvable ID is left past the cursor.
                throw new NoSuchElementException();
            }
        }
        return element;
    }

    /**
     * @see java.util.Iterator#remove()
     */
    public void remove() {
        // The iterator reads a fixed ID array, so removal is refused.
        throw new UnsupportedOperationException();
    }

    /**
     * 取类型对象集合的下一个元素。
     * 
     * @return 类型对象集合的下一个元素，如果没有则返回空。
     */
    private Object getNextElement() {
        // The index moves before each lookup so failed IDs are not revisited; with IDs {3, 4}
        // where 3 is missing, one call tries index 0, gets null, then returns the type for 4 at
        // index 1.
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
