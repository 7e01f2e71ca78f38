/*
 * Wraps another iterator so each element it yields comes back as a TypeProxy bound to the given
 * authentication token, permissions and permission-check flag. As in TypeIterator, hasNext fetches
 * and caches the next proxy ahead, and next returns that cache or fetches directly, throwing
 * NoSuchElementException once the source runs out. Source elements must be IType, or the cast in
 * the factory fails.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TypeIteratorProxy implements Iterator {

	private boolean m_need_perms_check;
	
	private Iterator m_iterator;
	private Object m_nextElement;

	private IAuthenToken m_token;
	private Permissions m_permissions;
	
	private ProxyFactory m_proxyFactory;
	
	public TypeIteratorProxy(Iterator iterator, IAuthenToken token, Permissions permissions, boolean need_perms_check) {
		m_need_perms_check = need_perms_check;
		m_nextElement = null;
		m_iterator = iterator;
		m_token = token;
		m_permissions = permissions;
		m_proxyFactory = new ProxyFactory(){

			public Object createProxy(Object obj, IAuthenToken token,
					Permissions perms, boolean need_perms_check) {
				return new TypeProxy((IType)obj, token, perms, need_perms_check);
			}};		
	}
	
	public boolean hasNext() {
        // The cache is checked as well, so a pending proxy is still reported after the source is
        // exhausted.
        if (!m_iterator.hasNext() && m_nextElement == null) {
        	return false;
        }

		if (m_nextElement == null) {
			m_nextElement = getNextElement();
			if(m_nextElement == null) {
				return false;
			}
		}
        return true;
	}

	public Object next() {
		Object element = null;
		if(m_nextElement != null) {
			element = m_nextElement;
			m_nextElement = null;
			return element;
		} else {
			element = getNextElement();
			if(element == null) {
				throw new NoSuchElementException();
			}
			return element;
		}
	}

	public void remove() {
		throw new UnsupportedOperationException(
				EpassStringsManager.instance.getUnsupportedOperation() + 
				" < TypeIteratorProxy: remove >");
	}
	
	/**
	 * The null check skips elements, but the factory shown always builds a proxy, so each source
	 * element yields exactly one.
	 */
	private Object getNextElement() {
        while (m_iterator.hasNext()) {
        	Object element = m_proxyFactory.createProxy(m_iterator.next(), m_token, m_permissions, m_need_perms_check);
        	if(element != null) {
        		return element;
        	}
        }
        return null;		
	}

}
