/*
 * Walks another iterator and hands out each item wrapped in an ElementProxy carrying the caller's
 * token, permissions and check flag. hasNext fetches and wraps the next item ahead of time and
 * parks it in m_nextElement; next returns that parked proxy or, if none is parked, fetches one
 * itself. remove is refused.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ProxyFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ElementIteratorProxy implements Iterator
{
    /**
     * The Iterator to be iterating over.
     */
    private Iterator    m_iterator;

    /**
     * The element fetched ahead by hasNext(), or null.
     * This data member is initialized to null.
     */
    private Object      m_nextElement;

    private IAuthenToken m_token;
    private Permissions m_permissions;
    /**
     * Builds one ElementProxy per underlying item; set once in the constructor and never replaced.
     */
    private ProxyFactory m_proxyFactory;
    
    private boolean          m_need_perms_check;

    public ElementIteratorProxy(Iterator iterator, IAuthenToken token, Permissions permissions, boolean need_perms_check)
    {
        m_need_perms_check = need_perms_check;
        m_nextElement = null;
        m_iterator = iterator;
        m_token = token;
        m_permissions = permissions;
        
        m_proxyFactory = new ProxyFactory() {
            public Object createProxy(Object obj, IAuthenToken token, Permissions perms, boolean need_perms_check)
            {
                // The cast means the underlying iterator must yield IElement objects; anything
                // else fails here with ClassCastException when that item is reached.
                return new ElementProxy((IElement)obj, token, perms, need_perms_check);
            }
        };
    }

    /**
     * Returns true if the iteration has more elements. 
     */
    public boolean hasNext()
    {
        if ( m_iterator.hasNext() || (m_nextElement != null) )
        {
            if ( m_nextElement == null )
            {
                // Wrapping happens here, once; the next call to next() returns this same proxy
                // instead of advancing the underlying iterator again.
                m_nextElement = getNextElement();
                if ( m_nextElement == null )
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

    /**
     * Returns the next element in the iteration. 
     */
    public Object next()
    {
        Object element = null;
        if ( m_nextElement != null )
        {
            element = m_nextElement;
            m_nextElement = null;
        }
        else
        {
            element = getNextElement();
            if ( element == null )
            {
                // Reached when next() is called with no parked item and the underlying iterator is
                // exhausted.
                throw new NoSuchElementException();
            }
        }
        return element;

    }

    public void remove() 
    {
        // Removal is refused even when the underlying iterator would support it; the message is
        // the localized text followed by the class and method name.
        throw new UnsupportedOperationException(EpassStringsManager.instance.getUnsupportedOperation() 
                                                + " < ElementIteratorProxy: remove >");
    }

    public Object getNextElement()
    {
        while ( m_iterator.hasNext() )
        {
            // createProxy always builds a new ElementProxy, so the first remaining underlying item
            // is returned; a null item from the underlying iterator is still passed to
            // ElementProxy.
            Object element =  m_proxyFactory.createProxy(m_iterator.next(), m_token, m_permissions, m_need_perms_check);
            if ( element != null )
            {
                return element; 
            }
        }
        return null;
    }
}
