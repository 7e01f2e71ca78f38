package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ProxyFactory;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <p>
 * <PermsBehaviorParamManagerIteratorProxy> is a iterator Decorate class which
 * accepts a IPermsBehaviorParamManager iterator and returns each manager
 * wrapped in a PermsBehaviorParamManagerProxy.
 * </p>
 */
public class PermsBehaviorParamManagerIteratorProxy implements Iterator {
	private boolean m_need_perms_check;
	private Iterator m_iterator;
	/**
	 * One-element lookahead buffer filled by hasNext(); null means nothing is buffered.
	 */
	private Object m_nextElement;
	private IAuthenToken m_token;
	private Permissions m_permissions;
	private ProxyFactory m_proxyFactory;

	public PermsBehaviorParamManagerIteratorProxy(Iterator it, IAuthenToken token, Permissions permissions, boolean need_perms_check) {
		m_need_perms_check = need_perms_check;
		m_nextElement = null;
		m_iterator = it;
		m_token = token;
		m_permissions = permissions;

		// Each manager taken from the wrapped iterator is wrapped in a
		// PermsBehaviorParamManagerProxy that carries this iterator's token, permissions and check
		// flag.
		m_proxyFactory = new ProxyFactory() {
			@Override
			public Object createProxy(Object obj, IAuthenToken token, Permissions perms, boolean need_perms_check) {
				return new PermsBehaviorParamManagerProxy((IPermsBehaviorParamManager) obj, token, perms, need_perms_check);
			}
		};

	}

	@Override
	public boolean hasNext() {
		// hasNext() may advance the wrapped iterator to fill the buffer, so wrapped elements are
		// consumed before next() is called.
		if ((!m_iterator.hasNext()) && m_nextElement == null)
			return false;

		if (m_nextElement == null) {
			m_nextElement = getNextElement();

			if (m_nextElement == null)
				return false;
		}

		return true;
	}

	@Override
	public Object next() {
		Object element = null;

		// A buffered element is handed out first, then the buffer is cleared so the following call
		// fetches fresh.
		if (m_nextElement != null) {
			element = m_nextElement;
			m_nextElement = null;
		}

		else {
			element = getNextElement();
			if (element == null)
				throw new NoSuchElementException();
		}

		return element;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	/**
	 * <getNextElement>
	 * <p>
	 * take the next element from the wrapped iterator and return it wrapped
	 * in a proxy.
	 * </p>
	 * <p>
	 * If return null then the element iterator has no more elements
	 * </p>
	 * 
	 * @return Object. The decorated element.
	 */
	private Object getNextElement() {

		// Null proxies are skipped. The factory created in the constructor always returns a new
		// object, so here the loop stops at the first wrapped element.
		while (m_iterator.hasNext()) {
			Object element = m_proxyFactory.createProxy(m_iterator.next(), m_token, m_permissions, m_need_perms_check);

			if (element != null)
				return element;

		}

		return null;
	}

}
