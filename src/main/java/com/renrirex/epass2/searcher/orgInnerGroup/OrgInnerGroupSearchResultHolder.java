/*
 * Collects matching organization inner groups by ID only and, on request, turns the collected IDs
 * into an OrganizationInnerGroupIterator.
 */
package com.renrirex.epass2.searcher.orgInnerGroup;

import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.org.OrganizationInnerGroupIterator;
import com.renrirex.epass2.searcher.SearchResultHolder;
import com.renrirex.epass2.util.LongList;

import java.util.Iterator;

public class OrgInnerGroupSearchResultHolder extends SearchResultHolder
{
	private LongList myOrgInnerGroups;

	public OrgInnerGroupSearchResultHolder() {
		// A capacity of 100 is only the starting size of the ID list.
		myOrgInnerGroups = new LongList(100);
	}

	/* overriding methods */
	public void add(Object anObject) {
		// Only the ID is kept, so duplicates added twice appear twice in the result.
		myOrgInnerGroups.add( ( (IOrganizationInnerGroup) anObject).getID());
	}

	public Iterator getResult() {
		return new OrganizationInnerGroupIterator(myOrgInnerGroups.toArray());
	}
}
