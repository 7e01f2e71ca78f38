/*
 * When a behavior is granted on a user, notifies only that user that its permissions changed.
 */
package com.renrirex.epass2.listener.permissionsManager.addUserPermListeners;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.listener.permissionsManager.AddUserPermissionListener;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;

import java.util.Collection;

public class NotifyUserPermsChangedListener extends AddUserPermissionListener {


	/**
	 * Fired when permissions on a <code>User</code> are granted. Notifies
	 * that user.
	 */
	public void fireUserPermissionAdded(IPermissionsManager permsMgr,
			IUser user, int behavior) {
		// The single ID is wrapped in a one-element array because UserCollection is built here
		// from an array of IDs, as in the other notify listeners.
		Collection usrs = new UserCollection(new long[] { user.getID() });
		UserPermsChangedListener.fireAll(usrs);
	}
}
