/*
 * Adapts an iterator over organizations so that each element comes out wrapped in a
 * LoggableOrganization carrying the given token. It reads one element ahead: hasNext pulls and
 * wraps the next source element into a buffer, and next returns the buffered element first,
 * wrapping a fresh one only when the buffer is empty. Removal is not supported.
 */
package com.renrirex.epass2.org;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.lang.EpassStringsManager;

public class LoggableOrganizationIterator implements java.util.Iterator {
	
	private java.util.Iterator m_iterator;
	
	/**
	 * Wrapped organization fetched by hasNext but not yet returned; null means nothing is
	 * buffered.
	 */
	private Object m_nextElement = null;
    
    private IAuthenToken m_token = null;

	public LoggableOrganizationIterator(java.util.Iterator iterator,IAuthenToken token) {
		m_iterator = iterator;
        m_token = token;
	}
    
	/**
	 * @see java.util.Iterator#hasNext()
	 */
	public boolean hasNext() {

		if ( m_iterator.hasNext() == false && this.m_nextElement == null ){
			return false;
		}
        
        // Repeated hasNext calls advance the source only once, because the element stays buffered
        // until next consumes it.
        if ( m_nextElement == null ){
            m_nextElement = this.getNextElement();
            
            if(m_nextElement == null){
            	return false;
            }
        }
        
        return true;
	}

    /**
     * @see java.util.Iterator#next()
     */
    public Object next() {
    	
    	Object element = null;
    	
    	if ( m_nextElement != null ){
            element = m_nextElement;
            // Clearing the buffer lets the following hasNext advance the source again.
            m_nextElement = null;
        } else {
            element = this.getNextElement();
            
            if  (element == null){
                // When nothing is buffered and the source is exhausted, next throws as the
                // Iterator contract requires.
                throw new java.util.NoSuchElementException();
            }
        }
        
        return element;
    }

	/**
	 * @see java.util.Iterator#remove()
	 */
	public void remove() {
		
		throw new UnsupportedOperationException(EpassStringsManager.instance.getUnsupportedOperation()
										+ " < LoggableOrganizationIterator: remove >");
	}
	
	
    private Object getNextElement() {
        
        Object element = null;
        
        while (m_iterator.hasNext() == true) {
            // Each source element must be an IOrganization, otherwise the cast throws
            // ClassCastException.
            IOrganization organization = (IOrganization)m_iterator.next();
            
            element = new LoggableOrganization(organization,m_token);
            
            if (element != null){
                return element;
            }
        }
        
        // Null tells hasNext and next that the source is exhausted.
        return null;
    }
}
