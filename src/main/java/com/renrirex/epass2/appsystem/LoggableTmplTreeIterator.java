package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Wraps an iterator of ITmplTree objects and returns each one as a LoggableTmplTree carrying the
 * same token. Removal is not supported.
 */
public class LoggableTmplTreeIterator implements Iterator {

    /**
     * Construct a new instance
     * @param inIterator
     *               The wrapped instance of java.util.Iterator
     * @param inToken
     *               The token of instance of IAuthenToken
     */
    public LoggableTmplTreeIterator( Iterator inIterator, IAuthenToken inToken ) {
        m_iterator  = inIterator;
        m_token     = inToken;
    }

    // Implementation of java.util.Iterator
    // -------------------------------------------------------------------

    /**
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext() {
        // Fetches one element ahead into m_nextElement, so repeated hasNext() calls advance the
        // wrapped iterator only once.
        if ( m_iterator.hasNext() || 
             ( m_nextElement != null )    ) {
            if ( m_nextElement == null ) {
                m_nextElement = getNextElement();
                if ( m_nextElement == null )
                    return false;
            }
        }
        else return false;

        return true;
    }

    /**
     * @see java.util.Iterator#next()
     */
    public Object next() {
        Object object = null;
        if ( m_nextElement != null ) {
            // An element cached by hasNext() is handed out first and then cleared, so it is never
            // returned twice.
            object          = m_nextElement;
            m_nextElement   = null;
        }
        else {
            object = getNextElement();
            if ( object == null ) {
                throw new NoSuchElementException();
            }
        }

        return object;
    }

    /**
     * @see java.util.Iterator#remove()
     */
    public void remove() {
        throw new UnsupportedOperationException( 
                EpassStringsManager.instance.getUnsupportedOperation() +
                " < loggableTmplTreeIterator: remove >"                     );
    }

    /**
     * Get the next object from the wrapped iterator whose
     * element is not null.
     * @return     The next object in the wrapped iterator.
     */
    private Object getNextElement() {
        Object object = null;

        while ( m_iterator.hasNext() ) {
            object = m_iterator.next();
            // Every raw element must be an ITmplTree; any other type throws ClassCastException
            // here.
            object  = 
                new LoggableTmplTree( (ITmplTree)object, m_token );
            if ( object == null )
                continue;
            else
                return object;
        }

        return null;
    }

    // Instance variables
    private Iterator   m_iterator   = null;
    private Object     m_nextElement= null;
    private IAuthenToken
                       m_token      = null;

} // end of class
