/*
 * Adapts an iterator of behavior parameters so each element is returned wrapped in an
 * AOBehaviorParamProxy carrying the token, permissions and check flag fixed at construction. One
 * wrapped element can be held ahead in m_nextElement: hasNext fills it, next empties it, and only
 * getNextElement reads the source iterator.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ProxyFactory;

import java.util.NoSuchElementException;

public class AOBehaviorParamIteratorProxy implements java.util.Iterator {
	private boolean m_need_perms_check;

	private java.util.Iterator m_iterator;

	private Object m_nextElement;

	private IAuthenToken m_token;

	private Permissions m_permissions;

	private ProxyFactory m_proxyFactory = null;


	public AOBehaviorParamIteratorProxy(final java.util.Iterator iterator, final IAuthenToken token,
			final Permissions permissions, final boolean need_perms_check) {
		m_need_perms_check = need_perms_check;
		this.m_nextElement = null;
		this.m_iterator = iterator;
		this.m_token = token;
		this.m_permissions = permissions;

		m_proxyFactory = new ProxyFactory() {
			public Object createProxy(final Object o_impl, final IAuthenToken token, final Permissions perms,
					boolean need_perms_check) {
				// Each source element must be an IAOBehaviorParam; the cast fails for anything
				// else when that element is reached.
				return new AOBehaviorParamProxy((IAOBehaviorParam) o_impl, token, perms, need_perms_check);
			}
		};
	}

	public boolean hasNext() {
		if (!m_iterator.hasNext() && m_nextElement == null) {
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

	public void remove() {
		// Removal is refused, and the wrapper calls only hasNext and next on the source iterator.
		throw new UnsupportedOperationException();
	}

	private Object getNextElement() {
		while (m_iterator.hasNext()) {
			Object element = m_proxyFactory.createProxy(m_iterator.next(), m_token, m_permissions, m_need_perms_check);

			if (element != null) {
				return element;
			}
		}

		return null;
	}
}
