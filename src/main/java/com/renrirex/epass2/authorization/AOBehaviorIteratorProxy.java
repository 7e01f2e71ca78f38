/*
 * Wraps another iterator of behaviors so each element comes out as an AOBehaviorProxy bound to the
 * token, permissions and check flag given at construction. hasNext pulls one wrapped element ahead
 * into m_nextElement, and next returns that before reading further. Because of this, calling
 * hasNext several times in a row consumes only one source element. Null results from the factory
 * would be skipped, though the factory shown builds a new proxy each time.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ProxyFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.NoSuchElementException;

public class AOBehaviorIteratorProxy implements java.util.Iterator {
	private java.util.Iterator m_iterator;

	private Object m_nextElement;

	private IAuthenToken m_token;

	private Permissions m_permissions;

	private ProxyFactory m_proxyFactory;

	private boolean m_need_perms_check;


	public AOBehaviorIteratorProxy(final java.util.Iterator iterator, final IAuthenToken token,
			final Permissions permissions, boolean need_perms_check) {
		m_need_perms_check = need_perms_check;
		this.m_nextElement = null;
		this.m_iterator = iterator;
		this.m_token = token;
		this.m_permissions = permissions;

		m_proxyFactory = new ProxyFactory() {
			// The cast means the wrapped iterator must yield IAOBehavior instances; any other
			// element fails with ClassCastException when it is reached.
			public Object createProxy(final Object o_impl, final IAuthenToken token, final Permissions perms, boolean need_perm_check) {
				return new AOBehaviorProxy((IAOBehavior) o_impl, token, perms, need_perm_check);
			}
		};
	}

	public boolean hasNext() {
		// Once the source is drained, only an already buffered element keeps the iteration going.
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
		throw new UnsupportedOperationException(EpassStringsManager.instance.getUnsupportedOperation()
				+ " < AOBehaviorIteratorProxy: remove >");
	}

	public Object getNextElement() {
		while (m_iterator.hasNext()) {
			Object element = m_proxyFactory.createProxy(m_iterator.next(), m_token, m_permissions, m_need_perms_check);

			if (element != null) {
				return element;
			}
		}

		return null;
	}
}
