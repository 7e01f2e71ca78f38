/*
 * Wraps an iterator of IAOType objects and returns each one as an AOTypeProxy carrying the given
 * token, permissions and check flag. It uses the same look-ahead as AOTypeIterator: hasNext builds
 * the next proxy into m_nextElement, and next returns and clears it, or builds one on demand and
 * throws NoSuchElementException when none is left.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ProxyFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * IAOType的迭代器的代理类
 * 
 *            
 */
public class AOTypeIteratorProxy implements Iterator {

	/**
	 * 待代理的<code>Iterator</code>实例
	 */
	private Iterator m_iterator;

	/**
	 * 迭代的下一个值
	 */
	private Object m_nextElement;

	/**
	 * Passed unchanged to each created AOTypeProxy. The permissions here are stored whether or not
	 * this flag is set.
	 */
	private boolean m_need_perms_check;

	/**
	 * 用户安全令牌
	 */
	private IAuthenToken m_token;

	/**
	 * 用户对当前代理的操作具备的权限
	 */
	private Permissions m_permissions;

	/**
	 * 创建代理对象的接口
	 */
	private ProxyFactory m_proxyFactory;

	/**
	 * 创建<code>AOTypeIteratorProxy</code>
	 * 
	 * @param iterator
	 *            待代理的<code>Iterator</code>实例
	 * @param token
	 *            用户安全令牌
	 * @param permissions
	 *            用户对当前代理的操作具备的权限
	 * @param need_perms_check
	 *            是否需要进行权限检查
	 */
	public AOTypeIteratorProxy(Iterator iterator, IAuthenToken token,
			Permissions permissions, boolean need_perms_check) {
		m_need_perms_check = need_perms_check;
		m_nextElement = null;
		m_iterator = iterator;

		m_token = token;
		m_permissions = permissions;

		m_proxyFactory = new ProxyFactory() {
			public Object createProxy(Object obj, IAuthenToken token,
					Permissions permissions, boolean need_perms_check) {
				// The cast requires the wrapped iterator to yield IAOType objects; any other
				// element type fails with ClassCastException.
				return new AOTypeProxy((IAOType) obj, token, permissions,
						need_perms_check);
			}
		};
	}

	public boolean hasNext() {
		// Fast exit when the source is drained and nothing is buffered.
		if ((m_iterator.hasNext() == false) && (m_nextElement == null)) {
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

	/**
	 * @throws UnsupportedOperationException
	 *             缺省实现，不支持该操作
	 */
	public void remove() {
		throw new UnsupportedOperationException(
				EpassStringsManager.instance.getUnsupportedOperation() +
						" < AOTypeIteratorProxy: remove >");
	}

	/**
	 * 得到下一个迭代对象
	 * 
	 * @return 下一个迭代对象代理对象
	 */
	public Object getNextElement() {
		// Each call takes one element from the wrapped iterator, so calling the wrapped iterator
		// directly while this proxy is in use would make the proxy miss elements.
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
