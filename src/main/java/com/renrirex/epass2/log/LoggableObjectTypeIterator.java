/*
 * Walks an array of loggable object type ids, loading each one lazily through the shared
 * LoggableObjectFactory and skipping ids whose lookup throws not-found. hasNext looks one element
 * ahead into m_nextElement, and next either takes that buffered element or loads one itself.
 * Either call can advance the index past unloadable ids, so calls can be mixed in any order.
 */
package com.renrirex.epass2.log;

import com.renrirex.epass2.base.ObjectFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class LoggableObjectTypeIterator implements Iterator {
    private long[] m_elements; //here store the objects' ID
    /**
     * Index of the last id already tried; -1 means none yet.
     */
    private int m_currentIndex = -1;
    /**
     * Element already loaded by hasNext but not yet returned by next.
     */
    private Object m_nextElement = null;
    private ObjectFactory m_objectFactory;

    /**
     * Constructor for the LoggableObjectTypeIterator object
     */
    public LoggableObjectTypeIterator(long[] elements) {
        m_elements = elements;
        m_objectFactory = new ObjectFactory() {

            public Object loadObject(long id) {
                try {
                    return LoggableObjectFactory.getFactoryInstance().getLoggableObjectType(id);
                } catch (LoggableObjectTypeNotFoundException e) {
                    return null;
                }
            }
        };
    }

    public boolean hasNext() {
        // Fast exit when every id has been tried and nothing is buffered.
        if ((m_currentIndex + 1 >= m_elements.length) && (m_nextElement == null)) {
            return false;
        } else if (m_nextElement == null) {
            // Looking ahead may skip several ids; for ids {5, 7} with 5 missing, this loads 7 and
            // leaves the index at 1.
            m_nextElement = getNextElement();
            if (m_nextElement == null) {
                return false;
            }
        }

        return true;
    }

    public Object next() {
        Object element = null;
        if (!(m_nextElement == null)) { // from hasNext() method call
            element = m_nextElement;
            m_nextElement = null;
        } else {
            element = getNextElement();
            if (element == null) {
                // Reached only when no loadable id remains, as the Iterator contract requires.
                throw new NoSuchElementException();
            }
        }
        return element;
    }

    public void remove() {
        throw new UnsupportedOperationException(EpassStringsManager.instance.getUnsupportedOperation() + " <" +
                " GroupIterator: " + "remove >");
    }

    /**
     * finds the next loadable loggable object type, skipping ids that cannot be loaded
     */
    private Object getNextElement() {
        while (m_currentIndex + 1 < m_elements.length) {
            Object element = null;
            m_currentIndex++;
            element = m_objectFactory.loadObject(m_elements[m_currentIndex]);
            if (element != null) {
                return element;
            }
        }
        return null;
    }
}
