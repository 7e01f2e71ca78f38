package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This class implements <code>Iterator</code> interface.
 *
 */

public class GroupIteratorProxy implements Iterator {

	/**
	 * Constructs a <code>GroupIteratorProxy</code> that wraps each group
	 * of the given iterator in a <code>GroupProxy</code>.
	 */

	public GroupIteratorProxy(Iterator iterator, IAuthenToken auth, Permissions permissions, boolean need_perms_check) {
		m_need_perms_check = need_perms_check;
		m_nextElement = null;
		m_iterator = iterator;
		m_token = auth;
		m_permissions = permissions;
		
		// Each element is wrapped in a GroupProxy with this iterator's token, permissions and
		// check flag. Elements must be IGroup, or the cast throws.
		m_proxyFactory = new ProxyFactory() {
			public Object createProxy(Object obj, IAuthenToken token, Permissions perms, boolean need_perms_check) {
				return new GroupProxy((IGroup)obj,token,perms,need_perms_check);
			}
		};
	}

	/**
	 * Method implementing <code>Iterator</code> interface
	 * @return <code>true</code> if there are more objects in this iterator.
	 */

	public boolean hasNext() {
		// Elements are wrapped one ahead and cached. A cached element still counts after the
		// source iterator is exhausted.
		if (!m_iterator.hasNext() && (m_nextElement == null))
			return false;

		if (m_nextElement == null) {
			m_nextElement = getNextElement();
			if (m_nextElement == null)
				return false;
		}

		return true;
	}

	/**
	 * Method implementing <code>Iterator</code> interface
	 * @return the next element of this iterator
	 */

	public Object next() {
		Object element = null;

		// we might already have loaded next element.
		if (m_nextElement != null) {
			element = m_nextElement;
			m_nextElement = null;
		}
		else {
			// With nothing cached, this wraps the next source element directly. It throws when the
			// source is empty.
			element = getNextElement();
			if (element == null)
				throw new NoSuchElementException();
		}
		return element;
	}

	/** 
	 * Method implementing <code>Iterator</code> interface.
	 */
	
	public void remove() {
		// Removal is refused even if the wrapped iterator supports it.
		throw new UnsupportedOperationException(
            EpassStringsManager.instance.getUnsupportedOperation() +
            " < GroupIteratorProxy: remove >");
	}
	
	private boolean m_need_perms_check;
	private Iterator m_iterator;
	private Object m_nextElement;
	private IAuthenToken m_token;
	private Permissions m_permissions;
	private ProxyFactory m_proxyFactory;

	/**
	 * A newly created proxy is never null, so this returns the next source element wrapped, or
	 * null only when the source has nothing left.
	 */
	private Object getNextElement() {
		Object element;
		while(m_iterator.hasNext()) {
			element = m_proxyFactory.createProxy(m_iterator.next(),m_token,m_permissions,m_need_perms_check);
			if (element != null)
				return element;		
		}
		return null;
	}
}
