/*
 * When a behavior is granted on a group, gathers the IDs of the users it reaches and passes them
 * as one UserCollection to UserPermsChangedListener.fireAll. A system maintainer setting, read on
 * every firing, decides whether group administrators are counted alongside the members.
 */
package com.renrirex.epass2.listener.permissionsManager.addGroupPermListeners;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.SystemMaintainerFactory;
import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.listener.permissionsManager.AddGroupPermissionListener;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;
import com.renrirex.epass2.util.LongList;

import java.util.Collection;
import java.util.Iterator;

public class NotifyUserPermsChangedListener extends
		AddGroupPermissionListener {


	/**
	 * Fired when permissions on a <code>Group</code> are granted. Notifies
	 * the group's members (and administrators, if authorising to group
	 * administrators is enabled) that their permissions changed.
	 */
	public void fireGroupPermissionAdded(IPermissionsManager permsMgr,
			IGroup group, int behavior) {

		LongList lst = new LongList();
		Iterator itr;
		IUser usr;
		boolean authToAdmin = SystemMaintainerFactory.getSystemMaintainer()
				.isAuthorisingToGroupAdminsEnabled();

		// With the setting on, administrators are collected together with the members; with it
		// off, only members are.
		if (authToAdmin) {
			itr = group.getAllAdministratorsAndMembers();
		} else {
			itr = group.getAllMembers();
		}
		while (itr.hasNext()) {
			// Each element is cast to IUser, so the iterator must yield only users; any other
			// element type throws ClassCastException, which nothing here catches.
			usr = (IUser) itr.next();
			lst.add(usr.getID());

		}

		// A group with no matching users gives an empty ID array, and fireAll is still called with
		// the empty collection.
		Collection usrs = new UserCollection(lst.toArray());
		UserPermsChangedListener.fireAll(usrs);
	}
}
