/*
 * Collects the organizations a search matches, keeping only their long IDs. The IDs go in a
 * LongList with an initial capacity of 20. getResult hands them back as an OrganizationIterator
 * built over an array snapshot of those IDs.
 */
package com.renrirex.epass2.searcher.org;

import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationIterator;
import com.renrirex.epass2.searcher.SearchResultHolder;
import com.renrirex.epass2.util.LongList;

import java.util.Iterator;

public class OrganizationSearchResultHolder extends SearchResultHolder {
	private LongList myOrganizations;

	public OrganizationSearchResultHolder(){
		myOrganizations = new LongList(20);
	}

	public void add(Object anObject) {
		IOrganization org = (IOrganization) anObject;
		// Only the ID is stored, so the result iterator works from IDs, not from the objects that
		// were added.
		myOrganizations.add(org.getID());
	}

	public Iterator getResult() {
		return new OrganizationIterator(myOrganizations.toArray());
	}
}
