/*
 * Reacts to a removed user permission by broadcasting a permissions-changed event for that single
 * user. The permissions manager and behavior are ignored, so every removal produces the same
 * notification for the user.
 */
package com.renrirex.epass2.listener.permissionsManager.removeUserPermListeners;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.listener.permissionsManager.RemoveUserPermissionListener;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;

import java.util.Collection;

public class NotifyUserPermsChangedListener extends RemoveUserPermissionListener {

	public NotifyUserPermsChangedListener() {
	}

	/*
	 *  (non-Javadoc)
	 * @see com.renrirex.epass2.listener.permissionsManager.RemoveUserPermissionListener#fireUserPermissionRemoved(com.renrirex.epass2.authorization.IPermissionsManager, com.renrirex.epass2.base.IUser, int)
	 */
	public void fireUserPermissionRemoved(IPermissionsManager permsMgr, IUser user, int behavior) {
		// A one-element ID array wraps the affected user, which is the form
		// UserPermsChangedListener.fireAll takes.
		Collection users = new UserCollection(new long[] {user.getID()});
		
		UserPermsChangedListener.fireAll(users);
	}

}
