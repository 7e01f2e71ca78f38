/*
 * Iterates over an array of behavior ids, loading each one through the loggable object factory and
 * yielding the behaviors in array order. Ids that the factory reports as not found are skipped.
 * Because of that, hasNext must load ahead to know whether anything remains, and it caches that
 * element for next.
 */
package com.renrirex.epass2.log;

import com.renrirex.epass2.base.ObjectFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * 可记录日志行为的遍历器
 *
 *
 */
public class LoggableObjectBehaviorIterator
        implements Iterator {

    /**
     * 元素，行为id
     */
    private long[] m_elements;

    /**
     * 当前的值
     */
    private int m_currentIndex = -1;

    /**
     * Holds the element loaded by hasNext and not yet returned by next; null means nothing is
     * cached.
     */
    private Object m_nextElement = null;

    private ObjectFactory m_objectFactory;

    /**
     * 构造器
     *
     * @param elements 行为id的数组
     */
    public LoggableObjectBehaviorIterator(long[] elements) {
        m_elements = elements;
        m_objectFactory = new ObjectFactory() {

            public Object loadObject(long id) {
                try {
                    ILoggableObjectBehavior loggable_type =
                            LoggableObjectFactory.getFactoryInstance().getLoggableObjectBehavior(id);
                    return loggable_type;
                } catch (LoggableObjectBehaviorNotFoundException e) {
                    // 找不到的行为被跳过
                    return null;
                }
            }
        };
    }

    /**
     *
     * @return 是否还有下一个元素
     */
    public boolean hasNext() {
        // The test is true when an unread id remains or an element is cached; with nothing cached,
        // the result still turns false if every remaining id fails to load.
        if (m_currentIndex + 1 < m_elements.length
            || m_nextElement != null) {

            if (m_nextElement == null) {
                m_nextElement = getNextElement();
                if (m_nextElement == null)
                {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 获取对象
     *
     * @return object
     */
    public Object next() {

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
     * 此方法不支持
     */
    public void remove() {
        throw new UnsupportedOperationException(EpassStringsManager.instance.getUnsupportedOperation()
            + " < GroupIterator: remove >");
    }

    /**
     * get next element
     *
     * @return object
     */
    private Object getNextElement() {

        while (m_currentIndex + 1 < m_elements.length) {
            // The index advances before loading, so a skipped id is never tried again; with ids
            // {5, 9} where 5 is not found, the call moves to index 0, gets null, moves to index 1
            // and returns behavior 9.
            m_currentIndex++;
            Object element = m_objectFactory.loadObject(m_elements[m_currentIndex]);
            if (element != null) {
                return element;
            }
        }
        return null;
    }

}
