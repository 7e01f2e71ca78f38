/*
 * When a behavior is granted on an organization, notifies the users found through the
 * organization's recursive membership in a single fireAll call.
 */
package com.renrirex.epass2.listener.permissionsManager.addOrgPermListeners;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.listener.permissionsManager.AddOrgPermissionListener;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;
import com.renrirex.epass2.org.IOrganization;

import java.util.Collection;

public class NotifyUserPermsChangedListener extends AddOrgPermissionListener {


	/**
	 * Fired when permissions on an <code>Organization</code> are granted.
	 * Notifies all recursive members of the organization.
	 */
	public void fireOrgPermissionAdded(IPermissionsManager permsMgr,
			IOrganization org, int behavior) {
		// The recursive member list, not only the direct members, is handed to UserCollection as
		// returned.
		Collection usrs = new UserCollection(org.getAllRecursiveMembers());
		UserPermsChangedListener.fireAll(usrs);
	}
}
