/*
 * Turns an iterator of behaviors into an iterator of behavior-param managers, looking each one up
 * from the permissions manager only when next() is called.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <PermsBehaviorParamManagerIterator> is an iterator wrapper class which
 * accepts a permissions manager and a behavior iterator and produces
 * IPermsBehaviorParamManager objects.
 */

public class PermsBehaviorParamManagerIterator implements Iterator {
	private IPermissionsManager m_perms_manager;
	private Iterator m_behaviors;

	public PermsBehaviorParamManagerIterator(IPermissionsManager permsMgr, Iterator behaviors) {
		m_perms_manager = permsMgr;
		m_behaviors = behaviors;

	}

	@Override
	public boolean hasNext() {
		// No lookahead: this only asks the behavior iterator, so it never queries the permissions
		// manager.
		return m_behaviors.hasNext();
	}

	@Override
	public Object next() throws NoSuchElementException {
		// Every element must be an IAOBehavior or the cast fails. Once the behaviors run out,
		// their own next() ends the iteration.
		return m_perms_manager.getBehaviorParamManager((IAOBehavior) m_behaviors.next());
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException(new StringBuffer().append(EpassStringsManager.instance.getUnsupportedOperation()).append(" < AOBehaviorObjectIterator: remove >").toString());
	}

}
