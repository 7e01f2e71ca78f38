/*
 * Walks an array of inner-group ids lazily, loading each group through the organization manager
 * only when iteration reaches it and skipping ids whose group can no longer be found. hasNext and
 * next share a one-element cache, m_nextElement, filled by getNextElement. So hasNext can be
 * called any number of times before next and still consume only one element, and next also works
 * without a prior hasNext. The cursor m_currentIndex only moves forward, and removal is not
 * supported.
 */
package com.renrirex.epass2.org;

import com.renrirex.epass2.base.ObjectFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <code>OrganizationInnerGroupIterator</code> 是 <code>OrganizationInnerGroup
 * </code> 的迭代器，继承 <code>Iterator</code> 接口，定制特殊处理行为。
 * 
 */
public class OrganizationInnerGroupIterator implements Iterator {

    /**
     * 所有元素的内部标志符数组。
     */
    private long[] m_elements;
    /**
     * 遍历游标。
     */
    private int m_currentIndex = -1;
    /**
     * 缓存变量。
     */
    private Object m_nextElement = null;
    
    /**
     * 生成元素的工厂类。
     */
    private ObjectFactory m_objectFactory;

    /**
     * 构造函数。
     * @param elements 所有元素的内部标志符数组。
     */
    public OrganizationInnerGroupIterator(long[] elements) {

        // The array is stored as given and read as iteration proceeds; an empty array makes
        // hasNext return false at once, since 0 >= 0.
        m_elements = elements;
        // A not-found lookup becomes null rather than an exception, which getNextElement reads as
        // "skip this id".
        m_objectFactory = new ObjectFactory() {

            public Object loadObject(long id) {

                try {
                    IOrganizationInnerGroup inner_group = OrganizationFactory.getManagerInstance().getInnerGroup(id);
                    return (Object) inner_group;
                } catch (OrganizationInnerGroupNotFoundException e) {
                    return null;
                }
            }
        };
    }

    /**
     * 判定当前遍历游标之后是否还有对象。
     * <p>
     * 该方法调用 <code>getNextElement</code> 方法获取后续对象， 并缓存作为下一次调用 <code>next</code> 的结果。
     * 
     * @return 如果后续还有对象，返回 <code>true</code>，否则返回 <code>false</code>。
     */
    public boolean hasNext() {

        // Every id has been read and nothing is cached, so there is nothing left to load.
        if (m_currentIndex + 1 >= m_elements.length && m_nextElement == null) {
            return false;
        }

        if (m_nextElement == null) {
            m_nextElement = this.getNextElement();
            if (m_nextElement == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取当前遍历游标之后的下一个对象。
     * 
     * @return 当前遍历游标之后的下一个对象。
     * @exception java.util.NoSuchElementException 如果当前遍历游标之后没有对象,抛出该异常。
     */
    public Object next() throws NoSuchElementException {

        Object element = null;
        if (m_nextElement != null) {
            element = m_nextElement;
            m_nextElement = null;
        } else {
            element = this.getNextElement();
            if (element == null) {
                throw new NoSuchElementException();
            }
        }
        return element;
    }

    /**
     * 该方法不支持，抛出异常。
     * 
     * @exception java.lang.UnsupportedOperationException 如果调用该方法，抛出该异常。
     */
    public void remove() {

        throw new UnsupportedOperationException(EpassStringsManager.instance.getUnsupportedOperation() + " < " + "OrganizationInnerGroupIterator: remove" + " >");
    }

    /**
     * <p>
     * 获取下一个对象。
     * </p>
     * <p>
     * 由于会调用工厂类加载对象，因此会进行实例化，进而可能会遇到部分对象已被系统删除，因此会加载对象失败。 该方法将会跳过这种对象，寻找下一个可用对象。
     * </p>
     * <p>
     * 如果当前对象已是最后一个，或者后续到不到可用对象都将返回 <code>null</code>。
     * </p>
     * 
     * @return 下一个对象，如果下一个不存在返回null
     */
    public Object getNextElement() {

        // The cursor starts at -1, so the first pass reads index 0. For ids {5, 7, 9} where 7 no
        // longer exists, successive calls return group 5, then group 9, then null, leaving the
        // cursor at 2.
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
