/*
 * Adapts an iterator of IPermissionsManager objects so that each element comes out wrapped in a
 * LoggablePermissionManager with the given token. hasNext prefetches one wrapped element into a
 * one-slot buffer, and next hands that element out and clears the slot. Removal is not supported.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class LoggablePermissionManagerIterator implements Iterator {
	private Iterator m_iterator;
	/**
	 * Lookahead slot filled by hasNext and cleared by next; null means nothing is buffered.
	 */
	private Object m_nextElement;
	private IAuthenToken m_token;

	public LoggablePermissionManagerIterator(Iterator iterator, IAuthenToken token) {
		this.m_nextElement = null;

		this.m_token = null;
		this.m_iterator = iterator;
		this.m_token = token;
	}

	public boolean hasNext() {
		if ((!this.m_iterator.hasNext()) && (this.m_nextElement == null)) {
			return false;
		}

		if (this.m_nextElement == null) {
			this.m_nextElement = getNextElement();

			if (this.m_nextElement == null) {
				return false;
			}
		}

		return true;
	}

	public Object next() {
		Object element = null;

		if (this.m_nextElement != null) {
			element = this.m_nextElement;
			this.m_nextElement = null;
		} else {
			// If hasNext was not called first, next pulls straight from the inner iterator and
			// throws NoSuchElementException once it is exhausted.
			element = getNextElement();

			if (element == null) {
				throw new NoSuchElementException();
			}

		}

		return element;
	}

	public void remove() {
		throw new UnsupportedOperationException(EpassStringsManager.instance.getUnsupportedOperation()
				+ " < LoggablePermissionManagerIterator: remove >");
	}

	// Wraps each underlying permissions manager so its operations are logged.
	private Object getNextElement() {
		while (this.m_iterator.hasNext()) {
			// Throws ClassCastException if the inner iterator yields anything that is not an
			// IPermissionsManager.
			IPermissionsManager element = (IPermissionsManager) this.m_iterator.next();
			Object result = new LoggablePermissionManager(element, this.m_token);
			if (result != null) {
				return result;
			}
		}
		return null;
	}
}
