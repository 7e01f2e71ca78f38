/*
 * Turns an array of manager ACL ids into a lazy sequence of IPermissionsManager objects, loading
 * each one through the current PermissionsManagerFactory instance only when it is reached. Ids
 * whose lookup throws PermissionsManagerNotFoundException are skipped, so for ids {5, 7, 9} where
 * 7 is missing the sequence yields the managers for 5 and 9. hasNext reads ahead one element into
 * m_nextElement and next hands it out, so next also works without a prior hasNext.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.ObjectFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator that loads PermissionsManager instances from an array of ids,
 * skipping ids that cannot be found.
 */
public class PermissionsManagerIterator implements Iterator
{
    /**
     * The PermissionsManager id array
     */
    private long[] m_elements;

    /**
     * The current element index
     */
    private int m_currentIndex = -1;

    /**
     * The next element object
     */
    private Object m_nextElement = null;

    /**
     * The object factory
     */
    private ObjectFactory m_objectFactory;

    /**
	 * Creates a PermissionsManagerIterator for iterating through the specified PermissionsManager IDs. 
     */
    public PermissionsManagerIterator(long[] elements)
    {
        super();
        m_elements = elements;

        m_objectFactory = new ObjectFactory()
        {
            public Object loadObject( long id)
            {
                try
                {
                    // Resolves the factory on every load, so whichever emergent, client or
                    // reloaded factory is in effect at that moment is used; not-found becomes
                    // null, which getNextElement treats as a skip.
                    return PermissionsManagerFactory.getFactoryInstance().getPermsManager(id);
                }
                catch( PermissionsManagerNotFoundException e )
                {
                    return null;
                }
            }
        };
    }

    public boolean hasNext()
    {
        // Fast exit when every id has been consumed and nothing is buffered.
        if( m_currentIndex+1 >= m_elements.length && m_nextElement == null )
            return false;

        if( m_nextElement == null )
        {
            m_nextElement = getNextElement();
            if( m_nextElement == null )
                return false;
        }
        return true;
    }

    public Object next()
    {
        Object element = null;

        if( m_nextElement != null )
        {
            element = m_nextElement;
            m_nextElement = null;
        }
        else
        {
            element = getNextElement();
            if( element == null )
                throw new NoSuchElementException();
        }
        return element;
    }

    public void remove()
    {
         throw new UnsupportedOperationException(EpassStringsManager.instance.getUnsupportedOperation()+" < GroupIterator: remove >");
    }

    private Object getNextElement()
    {
        Object element = null;

        while( m_currentIndex+1 < m_elements.length )
        {
            m_currentIndex++;
            element = m_objectFactory.loadObject(m_elements[m_currentIndex]);
            if( element != null )
                return element;
        }

        return null;
    }
}
