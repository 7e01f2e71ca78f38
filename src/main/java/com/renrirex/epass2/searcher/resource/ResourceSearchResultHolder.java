/*
 * Collects matching resources as IDs only and returns them as a ResourceIterator over those IDs.
 * This is the only result holder type ResourceSearcher accepts.
 */
package com.renrirex.epass2.searcher.resource;

import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ResourceIterator;
import com.renrirex.epass2.searcher.SearchResultHolder;
import com.renrirex.epass2.util.LongList;

import java.util.Iterator;

public class ResourceSearchResultHolder extends SearchResultHolder {

	private LongList myRes;

	public ResourceSearchResultHolder() {
		myRes = new LongList(100);
	}

	/**
	 * Only the ID is kept, and the argument must be an IResource.
	 */
	public void add(Object anObject) {
		myRes.add(((IResource) anObject).getID());
	}

	public Iterator getResult() {
		return new ResourceIterator(myRes.toArray());
	}
}
