/*
 * A user range backed by one group, which it is given directly or looks up by label or id. The
 * group's label is the range name, and the group's members are the range's users. A label or id
 * with no matching group turns the GroupNotFoundException into IllegalArgumentException.
 */
package com.renrirex.epass2.searcher.range;

import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.GroupNotFoundException;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IGroupManager;

import java.util.Iterator;

public class GroupUserRange extends UserRange {
	
	/**
	 * Field initializers run before the constructor bodies, so the label and id constructors can
	 * already use this manager. Each instance fetches its own reference.
	 */
	private IGroupManager GROUP_MANAGER = GroupFactory.getManagerInstance();
	
	private IGroup myGroup;
	
	public GroupUserRange(IGroup group) {
		myGroup = group;
	}

	public String getName() {
		return myGroup.getLabel();
	}
	
	/**
	 * The label here is what getName returns, so a name from getName can rebuild an equivalent
	 * range.
	 */
	public GroupUserRange(String label) {
		try {
			myGroup = GROUP_MANAGER.getGroup(label);
		} catch (GroupNotFoundException e) {
			throw new IllegalArgumentException("Can not get group with label [" + label + "]");
		}
	}
	
	public GroupUserRange(long id) {
		try {
			myGroup = GROUP_MANAGER.getGroup(id);
		} catch (GroupNotFoundException e) {
			throw new IllegalArgumentException("Can not get group with id [" + id + "]");
		}
	}

	public Iterator getAllUsers() {
		return myGroup.getAllMembers();
	}
}
