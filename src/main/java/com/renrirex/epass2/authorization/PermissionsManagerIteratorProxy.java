package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ProxyFactory;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Access controlled proxy iterator class for PermissionsManager iterators.
 */
public class PermissionsManagerIteratorProxy implements Iterator
{
    /**
     * Flag that determines if either or not permissions checking should be performed.
     */
    private boolean m_need_perms_check;

    /**
     * The native Iterator
     */
    private Iterator m_iterator;

    /**
     * 下一个元素对象
     */
    private Object m_nextElement;

    /**
     * The identity who make the Iterator available.
     */
    private IAuthenToken m_token;

    /**
     * The Iterator identiy's permissions
     */
    private Permissions m_permissions;

    /**
     * The proxy object factory
     */
    private ProxyFactory m_proxyFactory;

    /**
     * Creates an PermissionManagerIteratorProxy for iterating through specified PermissionsManager objects. 
     */
    public PermissionsManagerIteratorProxy(Iterator iterator, IAuthenToken token, Permissions permissions, boolean need_perms_check )
    {
        m_need_perms_check = need_perms_check;

        m_nextElement = null;
        m_iterator = iterator;
        m_token = token;
        m_permissions = permissions;

        // Each element is cast to IPermissionsManager. Any other element type causes a
        // ClassCastException when it is fetched.
        m_proxyFactory = new ProxyFactory()
        {
            public Object  createProxy(Object  obj, IAuthenToken token, Permissions perms, boolean need_perms_check)
            {
                return new PermissionsManagerProxy((IPermissionsManager)obj, token, perms, need_perms_check);
            }
        };
    }

    public boolean hasNext()
    {
        // This uses the same look-ahead as PermissionsManagerIterator: a buffered element counts
        // even after the underlying iterator is exhausted.
        if( !m_iterator.hasNext() && m_nextElement == null )
            return false;

        if( m_nextElement == null )
        {
            m_nextElement = getNextElement();
            if( m_nextElement == null )
                return false;
        }

        return true;
    }

    public Object next()
    {
        Object element = null;
        if( m_nextElement != null )
        {
            element = m_nextElement;
            m_nextElement = null;
        }
        else
        {
            element = getNextElement();
            if( element == null )
               throw new NoSuchElementException();
        }

        return element;
    }

    public void remove()
    {
        // The underlying iterator is never modified through this proxy.
        throw new UnsupportedOperationException();
    }

    /**
     * Helper method to get next element
     */
    private Object getNextElement()
    {
        Object element = null;
        while( m_iterator.hasNext() )
        {
            // Each underlying element is wrapped as it is fetched, with this proxy's token,
            // permissions and flag.
            element = m_proxyFactory.createProxy( m_iterator.next(), m_token, m_permissions, m_need_perms_check);
            if( element != null )
                return element;
        }

        return null;
    }
}
