/*
 * Walks another iterator of IResource items and hands each one out as a LoggableResource built
 * with the shared token. One wrapped item can be held ahead in m_nextElement: hasNext fetches and
 * caches it, and next returns the cached item before fetching any more. Removal is not supported.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * 
 * LoggableResourceIterator
 * 可记录资源遍历器
 */
public class LoggableResourceIterator implements Iterator 
{
    private Iterator m_iterator;
    /**
     * Holds an item that hasNext fetched but that has not been returned yet; null means nothing is
     * buffered.
     */
    private Object m_nextElement = null;
    private IAuthenToken m_token = null;

    public LoggableResourceIterator(Iterator iterator, IAuthenToken token) {                
        m_iterator = iterator;
        m_token = token;
    }
    
    /**
     * 
     * see java.util.Iterator#hasNext()
     * @return
     */
    public boolean hasNext()
    {
        if (m_iterator.hasNext() == false && m_nextElement == null)
        {
            return false;
        }
        // Caching the fetched item lets repeated hasNext calls answer true without advancing the
        // source.
        if (m_nextElement == null)
        {       
            m_nextElement = getNextElement();       
            if (m_nextElement == null)
            {
                return false;
            }
        }
        return true;    
    }
    
    /**
     * 
     * see java.util.Iterator#next()
     * @return
     */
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
                // Thrown when both the buffer and the source are empty.
                throw new NoSuchElementException();
            }
        }   
        return element;     
    }
    
    /**
     * 
     * see java.util.Iterator#remove()
     */
    public void remove()
    {
        throw new UnsupportedOperationException(
            EpassStringsManager.instance.getUnsupportedOperation() + " < loggableResourceIterator: remove >");
    }
    
    private Object getNextElement()
    {
        while (m_iterator.hasNext())
        {    
            // Each source item must be an IResource, or the cast throws ClassCastException.
            Object element = new LoggableResource((IResource)m_iterator.next(), m_token);
            if (element != null)
            {
                return element;    
            }
        }  
        return null; 
    }
}
