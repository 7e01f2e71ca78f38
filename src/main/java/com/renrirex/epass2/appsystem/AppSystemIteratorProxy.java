/*
 * Wraps another iterator so that each application system it yields comes back as an AppSystemProxy
 * carrying the caller's token, permissions and permission-check flag. It uses the same look-ahead
 * as AppSystemIterator: hasNext fills m_nextElement from the wrapped iterator. next returns that
 * buffered proxy or builds one on the spot, and throws NoSuchElementException once the wrapped
 * iterator is exhausted.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ProxyFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class AppSystemIteratorProxy implements Iterator {
    private boolean m_need_perms_check;

    private Iterator m_iterator;

    private Object m_nextElement;

    private IAuthenToken m_token;

    private Permissions m_permissions;

    private ProxyFactory m_proxyFactory;

    public AppSystemIteratorProxy(Iterator iterator, IAuthenToken token, Permissions permissions, boolean need_perms_check) {
        m_need_perms_check = need_perms_check;
        m_nextElement = null;
        m_iterator = iterator;
        m_token = token;
        m_permissions = permissions;
        // Returns a new AppSystemProxy on every call, so getNextElement gets no null from it. A
        // null element from the wrapped iterator is still wrapped, since casting null succeeds.
        m_proxyFactory = new ProxyFactory() {
            public Object createProxy(Object obj, IAuthenToken token, Permissions permissions, boolean need_perms_check) {
                return new AppSystemProxy((IAppSystem)obj, token, permissions, need_perms_check);
            }
        };
    }

    public boolean hasNext() {
        if(!m_iterator.hasNext() && m_nextElement == null) {
            return false;
        } else {
            if(m_nextElement == null) {
                m_nextElement = getNextElement();
                if(m_nextElement == null) {
                    return false;
                }
            }
            // m_nextElementに実体が格納されていることを保証する
            return true;
        }
    }

    public Object next() {
        Object element = null;
        if(m_nextElement != null) {
            element = m_nextElement;
            m_nextElement = null;
        } else {
            element = getNextElement();
            if(element == null) {
                // m_nextElementに実体が格納されず、作業終了
                throw new NoSuchElementException();
            }
        }
        return element;
    }

    public void remove() {
        throw new UnsupportedOperationException(EpassStringsManager.instance.getUnsupportedOperation() + " < AppSystemIteratorProxy: remove >");
    }

    /**
     * With this factory, each call that finds an element consumes exactly one element of the
     * wrapped iterator. It wraps that element with the token, permissions and flag given to the
     * constructor.
     */
    public Object getNextElement() {
        Object element;
        while(m_iterator.hasNext()) {
            element = m_proxyFactory.createProxy(m_iterator.next(), m_token, m_permissions, m_need_perms_check);
            if(element != null) {
                // 正常にgetだけたので、AS実体を返す
                return element;
            }
        }
        // 正常な実体が取れなかったので終わり
        return null;
    }
}
