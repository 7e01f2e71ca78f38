package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Wraps an iterator of ITTNode objects and returns each one as a LoggableTTNode bound to the same
 * token, so callers only ever receive logging wrappers. Removal is not supported.
 */
public class LoggableTTNodeIterator
                    implements Iterator {
    /**
     * Construct a new instance
     * @param inIterator
     *               The wrapped instance of java.util.Iterator
     * @param inToken
     *               The token of instance of IAuthenToken
     */
    public LoggableTTNodeIterator( Iterator inIterator, IAuthenToken inToken ) {
        m_iterator  = inIterator;
        m_token     = inToken;
    }

    // Implementation of java.util.Iterator
    // -------------------------------------------------------------------

    /**
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext() {
        // Fetches one element ahead into m_nextElement. This lets repeated hasNext() calls avoid
        // advancing the wrapped iterator more than once.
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
        // An element cached by hasNext() is returned first and then cleared, so each element is
        // returned exactly once.
        if ( m_nextElement != null ) {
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
                " < loggableTTNodeIterator: remove >"                     );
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
            // Every raw element must be an ITTNode; any other type throws ClassCastException here.
            object  = 
                new LoggableTTNode( (ITTNode)object, m_token );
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
