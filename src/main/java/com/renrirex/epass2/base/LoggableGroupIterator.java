package com.renrirex.epass2.base;

import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * 封装一个 Group Iterator，其作用是当调用 next() 时，返回的是一个带有日志信息的 Group
 * @see com.renrirex.epass2.base.LoggableGroup
 */
public class LoggableGroupIterator implements Iterator {
    /**
     * Every item in this iterator must be an IGroup. Anything else throws ClassCastException in
     * getNextElement.
     */
    private Iterator m_iterator;

    //在此对象中要临时存放一个元素，是为了让 hasNext() 和 next()（忽略remove）
    //之间的调用保持一致：hasNext() 预先取好的元素由 next() 返回。
    private Object m_nextElement = null;
    //是实现日志和横切的关键
    private IAuthenToken m_token = null;

    /**
     * The token is handed to every LoggableGroup created, so their log entries are attributed to
     * it.
     */
    public LoggableGroupIterator(Iterator iterator, IAuthenToken token) {
        m_iterator = iterator;
        m_token = token;
    }

    /**
     * Check if the iteration has more elements
     *
     * 在此方法中先把下一个元素准备好放在 m_nextElement 中。如果成功，说明有下一个元素存在，
     * 否则没有。m_nextElement 在用 next() 取得对象后就被设为空。
     *
     * @return Returns <code>true</code> if the iteration has more elements
     */
    public boolean hasNext() {
        // Return false only when the source is exhausted and nothing is prefetched. A prefetched
        // element is still owed to next().
        if (!m_iterator.hasNext() && m_nextElement == null) //如果下一个为空
        {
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
     * Get the next element of the iteration
     * 在此方法中是以 m_nextElement 是否为空来判断是否已经预先取好了下一个元素
     *
     * @return Returns the next element of the iteration
     * @throws NoSuchElementException - iteration has no more elements.
     */
    public Object next() {
        Object element = null;

        if (m_nextElement != null) {
            element = m_nextElement;
            m_nextElement = null; //将临时存储的元素放入element返回，并将其置为空
        } else {
            // Calling next() without hasNext() takes straight from the source. An exhausted source
            // gives NoSuchElementException.
            element = getNextElement(); //如果没有预先取好的元素，再去取一下

            if (element == null) {
                throw new NoSuchElementException();
            }
        }

        return element;
    }

    /**
     * Remove an element from the source collection Not support this operation
     *
     * @throws UnsupportedOperationException - remove operation is not supported
     * by this Iterator
     */
    public void remove() {
        // Elements are wrappers built on the fly, so removal is refused in every case.
        throw new UnsupportedOperationException(EpassStringsManager.instance.
                getUnsupportedOperation() + " < LoggableGroupIterator: remove >");
    }

    /**
     * Get the next Group in the iterator
     *
     * 从底层 iterator 中取出下一个组，并包装成带日志的 LoggableGroup
     *
     * @return Returns the next LoggableGroup in the iterator, or null if there is none
     */
    private Object getNextElement() {
        while (m_iterator.hasNext()) {
            // Each source item is consumed here. A null item throws from the LoggableGroup
            // constructor when it reads getID().
            Object element
                    = new LoggableGroup((IGroup) m_iterator.next(), m_token);

            if (element != null) {
                return element; //如果可以取出一个元素，则取出来
            }
        }

        return null; //否则就是说没有下一个元素了
    }
}
