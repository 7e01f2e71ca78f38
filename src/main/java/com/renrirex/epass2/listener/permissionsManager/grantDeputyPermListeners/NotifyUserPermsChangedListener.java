package com.renrirex.epass2.listener.permissionsManager.grantDeputyPermListeners;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.listener.permissionsManager.GrantDeputyPermissionListener;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;

import java.util.Collection;

public class NotifyUserPermsChangedListener extends GrantDeputyPermissionListener {
	
	/**
	 * Fired when owner grants deputy permissions. Notifies that the
	 * permissions of the deputy have changed.
	 *
	 * @param owner
	 *            <code>IUser</code> who grants.
	 * @param deputy
	 *            <code>IUser</code> whose permissions changed.
	 */
	public void fireDeputyPermissionGranted(IPermissionsManager permsMgr, 
			IUser owner, IUser deputy, int behavior) {
		

		// Only the deputy is notified. Neither the owner nor the granted behavior changes who is
		// told.
		Collection usrs = new UserCollection(new long[] {deputy.getID()});
		UserPermsChangedListener.fireAll(usrs);
	}
}
