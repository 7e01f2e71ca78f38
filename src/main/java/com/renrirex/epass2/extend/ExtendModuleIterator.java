package com.renrirex.epass2.extend;

import com.renrirex.epass2.base.ObjectFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This class is implementation of <code>java.util.Iterator</code> for <code>IExtendModule</code> traverse.
 */
public class ExtendModuleIterator implements Iterator
{
  /**
   * Module IDs to walk. m_currentIndex is the last index tried and starts at -1, so the first
   * advance reads index 0.
   */
  private int[] m_elements;
  private int m_currentIndex = -1;
  private Object m_nextElement = null;
  private ObjectFactory m_objectFactory;

  /**
   * Constructor method.
   * @param elements An array of IDs.
   */
  public ExtendModuleIterator( int[] elements )
  {
  	m_elements = elements;

  	// A module whose ID is no longer found loads as null and is skipped rather than ending the
  	// iteration.
  	m_objectFactory = new ObjectFactory()
		{
			public Object loadObject(long id)
			{
				try
				{
					// The ID came from an int array, so narrowing it back to int loses nothing.
					return ExtendAttributeFactory.getManagerInstance().getExtendModule((int)id);
				}
				catch(ExtendModuleNotFoundException e)
				{
					return null;
				}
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
  	if(m_currentIndex + 1 >= m_elements.length && m_nextElement == null)
  		return false;

  	// hasNext loads ahead and caches the module, so the following next returns it without a second
  	// lookup.
  	if(m_nextElement == null)
  	{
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
	public Object next() throws NoSuchElementException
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
                                                               .append(" < ExtendAttributeIterator: remove >").toString() );
  }

  /**
   * Loads the next existing extend module, skipping IDs that can not be found.
   * @return An instance of <code>IExtendModule</code>, or null if there is none left.
   */
  private Object getNextElement()
  {
  	// For IDs {3, 7, 9} with module 7 deleted, iteration yields modules 3 and 9.
  	while(m_currentIndex + 1 < m_elements.length)
  	{
  		m_currentIndex++;
  		Object element = m_objectFactory.loadObject( (long)m_elements[m_currentIndex] );
  		if(element != null)
  			return element;
  	}
  	return null;
  }
}
