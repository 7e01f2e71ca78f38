package com.renrirex.epass2.extend;

import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ProxyFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
* This class is implementation of <code>java.util.Iterator</code>
* for <code>ExtendModuleProxy</code> traverse.
* @see ExtendModuleProxy
*/
public class ExtendModuleIteratorProxy implements Iterator
{
	/**
	 * Wraps each module from the underlying iterator in an ExtendModuleProxy that shares this
	 * token, these permissions and this check flag.
	 */
	private boolean m_need_perms_check;
	private Iterator m_iterator;
	private Object m_nextElement;
	private IAuthenToken m_token;
	private Permissions m_permissions;
	private ProxyFactory m_proxyFactory;

	public ExtendModuleIteratorProxy(Iterator iterator, IAuthenToken token, Permissions permissions, boolean need_perms_check)
	{
		m_need_perms_check = need_perms_check;
		m_nextElement = null;
		m_iterator = iterator;
		m_token = token;
		m_permissions = permissions;

		m_proxyFactory = new ProxyFactory()
			{
				public Object createProxy(Object ext_module, IAuthenToken token, Permissions perms, boolean need_perms_check)
				{
					return new ExtendModuleProxy((IExtendModule)ext_module, token, perms, need_perms_check);
				}
			};
	}

	/**
	* Returns <tt>true</tt> if the iteration has more elements.
	* (In other words, returns <tt>true</tt> if <tt>next</tt> would
	* return an element rather than throwing an exception.)
	* @return <tt>true</tt> if the iterator has more elements.
	*/
  public boolean hasNext()
  {
  	// The cached element must count even when the source is exhausted, since an earlier hasNext
  	// may already have taken the last module.
  	if(!m_iterator.hasNext() && m_nextElement == null)
  		return false;

  	if(m_nextElement == null)
  	{
  		// Prefetching here means the proxy is built at hasNext time. next then hands back the
  		// cached one.
  		m_nextElement = getNextElement();
  		if(m_nextElement == null)
  		  return false;
  	}
  	return true;
  }

	/**
	* Returns the next element in the interation.
	* @return object - the next element in the interation.
	* @exception NoSuchElementException iteration has no more elements.
	*/
	public Object next()
	{
  	Object element = null;
  	if(m_nextElement != null)
  	{
  		element = m_nextElement;
  		m_nextElement = null;
  	}
  	else
  	{
  		element = getNextElement();
  		if(element == null)
  			throw new NoSuchElementException();
  	}
  	return element;
  }

	/**
	* Removing is not supported by this Iterator.
	*
	* @exception UnsupportedOperationException always, the <tt>remove</tt>
	*		  operation is not supported by this Iterator.
	*/
  public void remove()
  {
    throw new UnsupportedOperationException( new StringBuffer().append(EpassStringsManager.instance.getUnsupportedOperation())
                                                               .append(" < OrganizationInnerGroupIteratorProxy: remove >").toString() );
  }

  /**
   * This method return an instance of <code>ExtendModuleProxy</code>.
   * @return An instance of <code>ExtendModuleProxy</code>.
   * @see ExtendModuleProxy
   */
  public Object getNextElement()
  {
		while(m_iterator.hasNext())
		{
			// The permissions are passed as given. ExtendModuleProxy builds its own Permissions
			// from them only when checking is on.
			Object element = m_proxyFactory.createProxy(m_iterator.next(), m_token, m_permissions, m_need_perms_check);
			if(element != null)
				return element;
		}
  	return null;
  }
}
