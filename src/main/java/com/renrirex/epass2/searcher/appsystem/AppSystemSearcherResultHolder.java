/*
 * Collects matching application systems by ID only, in a LongList of initial capacity 100, and
 * getResult rebuilds them through an AppSystemIterator over the stored IDs; add throws
 * ClassCastException for non-IAppSystem objects.
 */
package com.renrirex.epass2.searcher.appsystem;

import com.renrirex.epass2.appsystem.AppSystemIterator;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.searcher.SearchResultHolder;
import com.renrirex.epass2.util.LongList;

import java.util.Iterator;

/**
 * 应用系统查询结果容器.
 */
public class AppSystemSearcherResultHolder extends SearchResultHolder {

	private LongList myApps = new LongList(100);

	public void add(Object anObject) {
		myApps.add(((IAppSystem) anObject).getID());
	}

	public Iterator getResult() {
		return new AppSystemIterator(myApps.toArray());
	}
}
