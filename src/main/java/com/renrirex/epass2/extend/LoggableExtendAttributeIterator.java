package com.renrirex.epass2.extend;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This class is implementation of <code>java.util.Iterator</code> for <code>IExtendAttribute</code> traverse.
 */
public class LoggableExtendAttributeIterator implements Iterator
{
  /**
   * Yields each attribute of the wrapped iterator as a LoggableExtendAttribute, all sharing one
   * token.
   */
  private Iterator m_iterator;
  private Object m_nextElement;
  private IAuthenToken m_token = null;

  /**
   * Constructor method.
   * @param iterator iterator over <code>IExtendAttribute</code> objects to be wrapped.
   */
  public LoggableExtendAttributeIterator( Iterator iterator, IAuthenToken token )
  {
  	m_nextElement = null;
  	m_iterator = iterator;
  	m_token = token;
  }

	/**
	* Returns <tt>true</tt> if the iteration has more elements.
	* (In other words, returns <tt>true</tt> if <tt>next</tt> would
	* return an element rather than throwing an exception.)
	* @return <tt>true</tt> if the iterator has more elements.
	*/
  public boolean hasNext()
  {
  	// The cached element counts even when the source is exhausted, since an earlier hasNext may
  	// already have taken the last attribute.
  	if(!m_iterator.hasNext() && m_nextElement == null)
  		return false;

  	if(m_nextElement == null)
  	{
  		// The wrapper, and so its logger, is created when hasNext runs, not when next is called.
  		m_nextElement = getNextElement();
  		if(m_nextElement == null)
  				return false;
  	}
  	return true;
  }

	/**
	* Returns the next element in the interation.
	* @return the next element in the interation.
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
                                                               .append(" < LoggableUserIterator: remove >").toString() );
  }

  /**
   * This method return an instance of <code>LoggableExtendAttribute</code>.
   * @return An instance of <code>LoggableExtendAttribute</code>.
   * @see LoggableExtendAttribute
   */
  private Object getNextElement()
  {
		while(m_iterator.hasNext())
		{
			// Every element must be a non-null IExtendAttribute. Otherwise the cast or the
			// wrapper's ID read throws.
			Object element = new LoggableExtendAttribute((IExtendAttribute)m_iterator.next(), m_token);
			if(element != null)
				return element;
		}
  	return null;
  }
}
