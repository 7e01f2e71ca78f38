package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ProxyFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This class provides a ResourceIteratorProxy to enumerate the objects of a collection.
 */
public class ResourceIteratorProxy implements Iterator {
	/**
	 * Each element of the wrapped iterator comes back wrapped in a ResourceProxy with this token,
	 * these permissions and this check flag.
	 */
	private Iterator m_iterator;
	private Object m_nextElement;
	private IAuthenToken m_token;
	private Permissions m_permissions;
	private ProxyFactory m_proxyFactory;
	private boolean m_need_perms_check;

	/**
	 * This constructor constructs a ResourceIteratorProxy which enumerate the
	 * elements of the Resource collection.
	 * @param iterator an iterator to the Resource collection.
	 * @param token the authentication token corresponding to instance of IUser object.
	 * @param permissions the permissions corresponding to instance of IUser object.
	 * @param need_perms_check true if need permission check, or false.
	 */
	public ResourceIteratorProxy(Iterator iterator, IAuthenToken token,
			Permissions permissions, boolean need_perms_check) {
		m_need_perms_check = need_perms_check;
		m_nextElement = null;

		m_iterator = iterator;
		m_token = token;
		m_permissions = permissions;

		// Each element is cast to IResource, so any other element type throws ClassCastException.
		m_proxyFactory = new ProxyFactory() {
			public Object createProxy(Object obj, IAuthenToken token,
					Permissions perms, boolean need_perms_check) {
				return new ResourceProxy((IResource) obj, token, perms,
						need_perms_check);
			}
		};
	}

	/**
	 * Return true if there are more elements in the collection.
	 * @return true if there are more elements in the collection.
	 */
	public boolean hasNext() {
		// This loads one element ahead, so a true result always means next() has an element ready.
		if (!m_iterator.hasNext() && m_nextElement == null) {
			return false;
		} else if (m_nextElement == null) {
			m_nextElement = getNextElement();

			if (m_nextElement == null) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Return the next element in the iteration as a ResourceProxy instance.
	 * @return next element in the iteration.
	 * @exception java.util.NoSuchElementException when not any more elements.
	 */
	public Object next() {
		Object element = null;

		// An element buffered by hasNext is returned before the wrapped iterator is advanced
		// again.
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
	 * not support this operation.
	 * @exception java.lang.UnsupportedOperationException always.
	 */
	public void remove() {
		throw new UnsupportedOperationException(
				EpassStringsManager.instance.getUnsupportedOperation()
						+ " < ResourceIteratorProxy: remove >");
	}

	/**
	 * This consumes wrapped elements until a proxy is produced. It returns null only when the
	 * wrapped iterator is exhausted.
	 */
	private Object getNextElement() {
		while (m_iterator.hasNext()) {
			Object element = m_proxyFactory.createProxy(m_iterator.next(),
					m_token, m_permissions, m_need_perms_check);

			if (element != null) {
				return element;
			}
		}

		return null;
	}
}
