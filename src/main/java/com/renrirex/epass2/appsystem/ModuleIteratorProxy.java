package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ProxyFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This class provides a ModuleIteratorProxy to enumerate the objects of a collection. 
 */
public class ModuleIteratorProxy implements Iterator {
	/**
	 * Each element of the wrapped iterator is returned wrapped in a ModuleProxy that carries this
	 * token, these permissions and this check flag.
	 */
	private boolean m_need_perms_check;
	private Iterator m_iterator;
	private Object m_nextElement;
	private IAuthenToken m_token;
	private Permissions m_permissions;
	private ProxyFactory m_proxyFactory;

	/**
	 * This constructor constructs a ModuleIteratorProxy which enumerate the elements
	 * of the Module collection.
	 * @param iterator the iterator to construct an instance of IModule.
	 * @param token the authentication token corresponding to the current IUser instance.
	 * @param permissions the permissions corresponding to the current IUser instance.
	 * @param need_perms_check true if need permission check, or false.
	 */
	public ModuleIteratorProxy(Iterator iterator, IAuthenToken token,
			Permissions permissions, boolean need_perms_check) {
		m_need_perms_check = need_perms_check;
		m_nextElement = null;

		m_iterator = iterator;
		m_token = token;
		m_permissions = permissions;

		// Each element is cast to IModule, so any other element type throws ClassCastException.
		// With checks on, a null element fails as well, because the ModuleProxy constructor reads
		// its permissions.
		m_proxyFactory = new ProxyFactory() {
			public Object createProxy(Object obj, IAuthenToken token,
					Permissions perms, boolean need_perms_check) {
				return new ModuleProxy((IModule) obj, token, perms,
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
	 * Return the next element in the iteration as a IModule instance.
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
						+ " < ModuleIteratorProxy: remove >");
	}

	/**
	 * This consumes wrapped elements until a proxy is produced. It returns null only when the
	 * wrapped iterator is exhausted.
	 */
	public Object getNextElement() {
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
