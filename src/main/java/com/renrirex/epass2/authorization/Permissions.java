/*
 * Holds a set of integer behavior IDs as the keys of a HashMap whose values are always null. It
 * provides union through mergeWith and the two-argument constructor, difference through minus,
 * membership tests, and export to arrays or a comma-separated string. Adding an ID twice keeps a
 * single entry, and exported IDs follow the hash map's iteration order, not insertion order.
 */
package com.renrirex.epass2.authorization;

import java.util.HashMap;
import java.util.Map;

public class Permissions {
	private Map m_map;

	public Permissions() {
		this.m_map = new HashMap();
	}

	public Permissions(int init_capacity) {
		this.m_map = new HashMap(init_capacity);
	}

	public Permissions(int init_capacity, float load_factor) {
		this.m_map = new HashMap(init_capacity, load_factor);
	}

	/**
	 * Copies get their own map, so later changes to either Permissions object do not affect the
	 * other.
	 */
	public Permissions(Permissions perms) {
		this.m_map = new HashMap(perms.m_map);
	}

	/**
	 * Union of both sets. Because values are null, the order of the putAll calls does not change
	 * the result.
	 */
	public Permissions(Permissions p1, Permissions p2) {
		this.m_map = new HashMap(p1.m_map);
		this.m_map.putAll(p2.m_map);
	}

	public Permissions(int[] behavior_ids) {
		this.m_map = new HashMap(behavior_ids.length);
		for (int i = 0; i < behavior_ids.length; ++i)
			this.m_map.put(new Integer(behavior_ids[i]), null);
	}

	public void mergeWith(Permissions perms) {
		this.m_map.putAll(perms.m_map);
	}

	public boolean hasPermission(int behavior_id) {
		return this.m_map.containsKey(new Integer(behavior_id));
	}

	public void addPermission(int behavior_id) {
		this.m_map.put(new Integer(behavior_id), null);
	}

	public void addPermissions(int[] behavior_ids) {
		for (int i = 0; i < behavior_ids.length; ++i)
			this.m_map.put(new Integer(behavior_ids[i]), null);
	}

	public void removePermission(int behavior_id) {
		this.m_map.remove(new Integer(behavior_id));
	}

	public void removePermissions(int[] behavior_ids) {
		for (int i = 0; i < behavior_ids.length; ++i)
			this.m_map.remove(new Integer(behavior_ids[i]));
	}

	public boolean isEmpty() {
		return this.m_map.isEmpty();
	}

	/**
	 * Removes each ID found in perms and ignores IDs absent here. Example: {1,2,3} minus {2,4}
	 * leaves {1,3}.
	 */
	public void minus(Permissions perms) {
		Integer[] behaviors = perms.toIntegerArray();
		for (int i = 0; i < behaviors.length; ++i)
			this.m_map.remove(behaviors[i]);
	}

	public Integer[] toIntegerArray() {
		Integer[] result = (Integer[]) this.m_map.keySet().toArray(new Integer[0]);
		if (result == null)
			return new Integer[0];
		return result;
	}

	/**
	 * Unboxes the keys into a new array, so changing the returned array does not change this set.
	 */
	public int[] toArray() {
		Object[] keys = this.m_map.keySet().toArray();
		if (keys == null)
			return new int[0];
		int[] behavior_ids = new int[keys.length];

		for (int i = 0; i < behavior_ids.length; ++i)
			behavior_ids[i] = ((Integer) keys[i]).intValue();
		return behavior_ids;
	}

	/**
	 * IDs are joined by commas in the map's iteration order, and an empty set gives an empty
	 * string. Example: IDs 5 and 9 give "5,9" or "9,5".
	 */
	public String toString() {
		int[] ids = toArray();
		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < ids.length; ++i) {
			if (i != 0)
				sb.append(",");
			sb.append(new Integer(ids[i]).toString());
		}

		return sb.toString();
	}
}
