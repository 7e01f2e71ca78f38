/*
 * A user range holding a fixed array of user ids, such as a search result or the output of a
 * UserRange set operation. getAllUsers wraps those ids in a UserIterator.
 */
package com.renrirex.epass2.searcher.range;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserIterator;
import com.renrirex.epass2.util.LongList;

import java.util.Iterator;

public class ResultUserRange extends UserRange {

	private long[] myResults;

	/**
	 * Drains the iterator once, casting each item to IUser and keeping its id in iteration order.
	 */
	public ResultUserRange(Iterator it) {
		LongList list = new LongList();

		while (it.hasNext()) {
			IUser user = (IUser) it.next();
			list.add(user.getID());
		}

		myResults = list.toArray();
	}

	public ResultUserRange(long[] users) {
		// Cloned so that later changes to the caller's array do not alter this range.
		myResults = users.clone();
	}

	public String getName() {
		return "搜索结果";
	}

	public Iterator getAllUsers() {
		return new UserIterator(myResults);
	}
}
