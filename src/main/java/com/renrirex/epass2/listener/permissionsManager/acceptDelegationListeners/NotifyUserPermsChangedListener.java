package com.renrirex.epass2.listener.permissionsManager.acceptDelegationListeners;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.listener.permissionsManager.AcceptDelegationListener;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;

import java.util.Collection;

public class NotifyUserPermsChangedListener extends AcceptDelegationListener {


	/**
	 * Fired when a delegation is accepted. Notifies that the permissions of
	 * the deputy have changed.
	 *
	 * @param owner
	 *            <code>IUser</code> who delegates.
	 * @param deputy
	 *            <code>IUser</code> whose permissions changed.
	 */
	public void fireDelegationAccepted(IUser owner, IUser deputy) {
		// Only the deputy is notified, since accepting changes the deputy's permissions. The
		// owner's ID is left out of this one-element array.
		Collection usrs = new UserCollection(new long[] {deputy.getID()});
		UserPermsChangedListener.fireAll(usrs);
	}
}
