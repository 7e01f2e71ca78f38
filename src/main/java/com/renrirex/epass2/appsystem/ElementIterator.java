package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.base.ObjectFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The iterator's objects are returned in the order of the given
 * ID array; IDs whose element cannot be loaded are skipped.
 */
public class ElementIterator implements Iterator
{
    /*
     * An array of element objects IDs.
     */
    private long[] m_elements;

    /*
     * The index of current element in the m_elements array.
     */
    private int m_currentIndex = -1;

    /*
     * The element fetched ahead by hasNext(), or null.
     * [This data member is initialized to null]
     */
    private Object m_nextElement = null;

    private ObjectFactory m_objectFactory;

    /**
     * Constructs an iterator across the elements in the specified 
     * array of element objects ID.
     *
     * @param elements  An array of element objects ID to iterate
     * over.
     */
    public ElementIterator(long[] elements)
    {
        m_elements = elements;
        // Loads each ID through the global manager. ElementNotFoundException becomes null, which
        // getNextElement treats as "skip this ID".
        m_objectFactory = new ObjectFactory() {
            public Object loadObject(long id)
            {
                try
                {
                    return AppSystemFactory.getManagerInstance().getElement(
                                                                            id);
                }
                catch (ElementNotFoundException e)
                {
                    return null;
                }
            }};
    }

    /**
     * Returns true if the iteration has more elements.
     * (In other words, returns true if next() would return an
     * element rather than throwing an exception.)
     * @return true if the iterator has more elements.
     */
    public boolean hasNext()
    {
        // True if IDs remain unread or an element is already prefetched. If every remaining ID
        // fails to load, this returns false and those IDs are used up.
        if ( (m_currentIndex + 1 < m_elements.length) || (m_nextElement != null) )
        {
            if ( m_nextElement == null )
            {
                m_nextElement = getNextElement();
                if ( m_nextElement == null )
                {
                    return false;
                }
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns the next element in the iteration.
     *
     * @return the next element in the iteration.
     * @exception NoSuchElementException iteration has no more
     *  elements.
     */
    public Object next() throws java.util.NoSuchElementException
    {
        Object element = null;
        // An element prefetched by hasNext is handed out first. Otherwise it loads directly, so
        // next() also works without a prior hasNext.
        if ( m_nextElement != null )
        {
            element = m_nextElement;
            m_nextElement = null;
        }
        else
        {
            element = getNextElement();
            if ( element == null )
            {
                throw new java.util.NoSuchElementException();
            }
        }
        return element;
    }

    /**
     * Removal is not supported.
     */
    public void remove()
    {
        throw new UnsupportedOperationException(EpassStringsManager.instance.getUnsupportedOperation()
                                                + " < ElementIterator: remove >");
    }

    /**
     * Advances past IDs that fail to load. For IDs {5, 7, 9} with 7 missing, calls return element
     * 5, then 9, then null. m_currentIndex starts at -1, so the first read is index 0. An empty
     * array gives null at once.
     */
    public Object getNextElement()
    {
        while ( m_currentIndex + 1 < m_elements.length )
        {
            m_currentIndex++;
            Object element = m_objectFactory.loadObject(
                                                        m_elements[m_currentIndex]);

            if ( element != null )
            {
                return element;
            }
        }

        return null;
    }
}
