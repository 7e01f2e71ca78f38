/*
 * Collects matching permissions managers by their self ACL ID and, on request, turns those IDs
 * into a PermissionsManagerIterator.
 */
package com.renrirex.epass2.searcher.perm;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerIterator;
import com.renrirex.epass2.searcher.SearchResultHolder;
import com.renrirex.epass2.util.LongList;

import java.util.Iterator;

public class PermsManagerSearchResultHolder extends SearchResultHolder
{
	private LongList myPermsManagers;

	public PermsManagerSearchResultHolder() {
		myPermsManagers = new LongList(100);
	}

	/* overriding methods */
	public void add(Object anObject) {
		// The self ACL ID, not the object, is stored; the iterator rebuilds managers from it.
		myPermsManagers.add( ( (IPermissionsManager) anObject).getSelfACLID());
	}

	public Iterator getResult() {
		return new PermissionsManagerIterator(myPermsManagers.toArray());
	}
}
