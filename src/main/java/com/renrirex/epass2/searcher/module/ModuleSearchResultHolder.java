/*
 * Collects search matches as module IDs in a LongList. getResult hands the collected IDs as an
 * array to a ModuleIterator.
 */
package com.renrirex.epass2.searcher.module;

import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.ModuleIterator;
import com.renrirex.epass2.searcher.SearchResultHolder;
import com.renrirex.epass2.util.LongList;

import java.util.Iterator;

public class ModuleSearchResultHolder extends SearchResultHolder
{
	private LongList myModules;

	public ModuleSearchResultHolder()
	{
		// 100 is only the starting capacity of the list.
		myModules = new LongList(100);
	}

	public void add(Object anObject)
	{
		// Only the ID is kept; a non-IModule object throws ClassCastException.
		myModules.add(((IModule) anObject).getID());
	}

	public Iterator getResult()
	{
		return new ModuleIterator(myModules.toArray());
	}
}
