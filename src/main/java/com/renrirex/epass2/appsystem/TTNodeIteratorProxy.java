package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ProxyFactory;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <p>Title: ePass2's Iterator Proxy supports select options</p>
 *
 */
public class TTNodeIteratorProxy implements Iterator {

    private Iterator m_iterator;
    /**
     * One element read ahead by hasNext and held until next hands it out. Null means nothing is
     * buffered.
     */
    private Object m_nextElement;

    private IAuthenToken m_token;
    private Permissions m_permissions;

    private ProxyFactory m_proxyFactory;

    private boolean m_need_perms_check;
    
    /**
     * Constructor, create an iterator for the ITTNodeProxy.
     *
     * @param iterator 
     * @param token
     * @param permissions
     * @param need_perms_check
     */
    public TTNodeIteratorProxy(Iterator iterator, IAuthenToken token, Permissions permissions, boolean need_perms_check) {
        m_need_perms_check = need_perms_check;
        m_nextElement = null;
        m_iterator = iterator;
        m_token = token;
        m_permissions = permissions;
        // Each underlying element is cast to ITTNode, so any other type fails with
        // ClassCastException when it is reached.
        m_proxyFactory = new ProxyFactory() {
            public Object createProxy(Object obj, IAuthenToken token, Permissions perms, boolean need_perms_check) {
                return new TTNodeProxy((ITTNode) obj, token, perms, need_perms_check);
            }
        };
    }

    /**
     * the role is the same as the java.util.Iterator.
     * <p/>
     * Returns <tt>true</tt> if the iteration has more elements. (In other words, returns <tt>true</tt> if <tt>next</tt>
     * would return an element rather than throwing an exception.)
     *
     * @return <tt>true</tt> if the iterator has more elements.
     */
    public boolean hasNext() {
        // Nothing buffered and nothing left underneath, so there is no read-ahead to try.
        if (!(m_iterator.hasNext()) && (m_nextElement == null)) {
            return false;
        }

        if (m_nextElement == null) {
            // This advances the underlying iterator. Repeated hasNext calls return the same answer
            // only because the result is buffered.
            m_nextElement = getNextElement();
            if (m_nextElement == null)
                return false;
        }
        return true;
    }

    /**
     * the role is the same as the java.util.Iterator.
     * <p/>
     * Returns the next element in the iteration. Calling this method repeatedly until the {@link #hasNext()} method returns
     * false will return each element in the underlying collection exactly once.
     *
     * @return the next element in the iteration.
     * @exception NoSuchElementException iteration has no more elements.
     */
    public Object next() {
        Object element = null;
        // next works without a prior hasNext. The buffered element is handed out first and the
        // buffer is cleared.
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
     * Unsupported
     */
    public void remove() {
        // Not supported. After hasNext, the underlying cursor may already be one past the element
        // that next returns.
        throw new UnsupportedOperationException();
    }

    /**
     * get object's proxy from Iterator's next method
     *
     * @return the object's proxy
     */
    public Object getNextElement() {
        // Proxies that come back null are skipped. Null is returned only once the underlying
        // iterator is exhausted.
        while (m_iterator.hasNext()) {
            Object element = m_proxyFactory.createProxy(m_iterator.next(), m_token, m_permissions, m_need_perms_check);
            if (element != null) {
                return element;
            }
        }
        return null;
    }
}
