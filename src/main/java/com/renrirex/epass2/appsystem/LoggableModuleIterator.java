/*
 * Wraps an iterator of IModule objects so that each element handed out is a new LoggableModule
 * carrying the given token. hasNext fetches ahead and caches the wrapped element, and next hands
 * out that cached element before fetching again, so the two can be called in any order. remove is
 * not supported.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * 应用系统模块的枚举类。
 */
public class LoggableModuleIterator implements Iterator
{
    private Iterator m_iterator;

    /**
     * Element fetched by hasNext but not yet returned by next; null means nothing is cached.
     */
    private Object m_nextElement = null;

    private IAuthenToken m_token = null;

    /**
     * 初始化加载的模块集合。
     * @param iterator
     * @param token
     */
    public LoggableModuleIterator(Iterator iterator, IAuthenToken token)
    {
        m_iterator = iterator;
        m_token = token;
    }

    public boolean hasNext()
    {
        if (m_iterator.hasNext() || m_nextElement != null)
        {
            if (m_nextElement == null)
            {
                m_nextElement = getNextElement();
                // getNextElement returns null only when the source iterator is exhausted.
                if (m_nextElement == null)
                {
                    return false;
                }
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    public Object next()
    {
        Object element = null;
        if (m_nextElement != null)
        {
            element = m_nextElement;
            m_nextElement = null;
        }
        else
        {
            element = getNextElement();
            if (element == null)
            {
                // Reached when next is called after the source is exhausted and nothing is cached.
                throw new NoSuchElementException();
            }
        }

        return element;
    }

    public void remove()
    {
        throw new UnsupportedOperationException(new StringBuffer().append(
                EpassStringsManager.instance.getUnsupportedOperation()).append(
                " < LoggableModuleIterator: remove >").toString());
    }

    private Object getNextElement()
    {
        while (m_iterator.hasNext())
        {
            // Each source element must be an IModule, or the cast throws ClassCastException; a new
            // wrapper is never null, so the loop returns on its first pass.
            Object element = new LoggableModule((IModule) m_iterator.next(),
                    m_token);

            if (element != null)
            {
                return element;
            }
        }

        return null;
    }
}
