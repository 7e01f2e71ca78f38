/*
 * A named set of users with set operations that combine two ranges by user id. Each operation
 * walks the iterators from getAllUsers, which must yield IUser objects, and gathers ids in
 * UniqueLongList instances. Each operation returns a new ResultUserRange and leaves both inputs
 * unchanged.
 */
package com.renrirex.epass2.searcher.range;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.util.UniqueLongList;

import java.util.Iterator;

public abstract class UserRange {

	public abstract String getName();

	public abstract Iterator getAllUsers();

	/**
	 * Union: the ids of this range come first, then those of anotherRange, with UniqueLongList
	 * relied on to hold each id once. For example, {1,2} merged with {2,3} gives {1,2,3}.
	 */
	public UserRange mergeWith(UserRange anotherRange) {
		UniqueLongList id_list = new UniqueLongList();

		Iterator it = this.getAllUsers();
		while (it.hasNext()) {
			IUser user = (IUser) it.next();
			id_list.add(user.getID());
		}

		it = anotherRange.getAllUsers();
		while (it.hasNext()) {
			IUser user = (IUser) it.next();
			id_list.add(user.getID());
		}

		return new ResultUserRange(id_list.toArray());
	}

	/**
	 * Intersection: this range's ids form the lookup set, and each id of anotherRange is kept only
	 * if found there, so the result follows anotherRange's order. For example, {1,2} with {2,3}
	 * gives {2}.
	 */
	public UserRange intersectWith(UserRange anotherRange) {
		UniqueLongList result_list = new UniqueLongList();
		UniqueLongList temp_list = new UniqueLongList();

		Iterator it = this.getAllUsers();
		while (it.hasNext()) {
			IUser user = (IUser) it.next();
			temp_list.add(user.getID());
		}

		it = anotherRange.getAllUsers();
		while (it.hasNext()) {
			long user_id = ((IUser) it.next()).getID();
			if (temp_list.contains(user_id)) {
				result_list.add(user_id);
			}
		}

		return new ResultUserRange(result_list.toArray());
	}

	/**
	 * Difference: anotherRange is read first as the lookup set, then each id of this range not
	 * found there is kept. For example, {1,2} NOT {2,3} gives {1}.
	 */
	public UserRange NOTWith(UserRange anotherRange) {
		UniqueLongList result_list = new UniqueLongList();
		UniqueLongList temp_list = new UniqueLongList();

		Iterator it = anotherRange.getAllUsers();
		while (it.hasNext()) {
			IUser user = (IUser) it.next();
			temp_list.add(user.getID());
		}

		it = this.getAllUsers();
		while (it.hasNext()) {
			long user_id = ((IUser) it.next()).getID();
			if (!temp_list.contains(user_id)) {
				result_list.add(user_id);
			}
		}

		return new ResultUserRange(result_list.toArray());
	}

	/**
	 * Symmetric difference, the ids in exactly one range. For example, with this {1,2} and another
	 * {2,3}, temp starts as {2,3}. Then 1 is added to the result and 2 is removed from temp.
	 * Finally the remaining {3} is appended, giving {1,3}.
	 */
	public UserRange XORWith(UserRange anotherRange) {
		UniqueLongList result_list = new UniqueLongList();
		UniqueLongList temp_list = new UniqueLongList();

		Iterator it = anotherRange.getAllUsers();
		while (it.hasNext()) {
			IUser user = (IUser) it.next();
			temp_list.add(user.getID());
		}

		it = this.getAllUsers();
		while (it.hasNext()) {
			long user_id = ((IUser) it.next()).getID();
			if (!temp_list.contains(user_id)) {
				result_list.add(user_id);
			} else {
				// present in both ranges, so it belongs to neither side of the result
				temp_list.remove(user_id);
			}
		}

		// what is left in temp_list is only in anotherRange
		result_list.add(temp_list);

		return new ResultUserRange(result_list.toArray());
	}
}
