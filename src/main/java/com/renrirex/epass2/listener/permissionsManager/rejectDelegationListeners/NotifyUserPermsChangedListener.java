package com.renrirex.epass2.listener.permissionsManager.rejectDelegationListeners;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.listener.permissionsManager.RejectDelegationListener;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;

import java.util.Collection;

public class NotifyUserPermsChangedListener extends RejectDelegationListener {

	/**
	 * Fired when a delegation is rejected. Notifies that the permissions of
	 * the deputy have changed.
	 *
	 * @param owner
	 *            <code>IUser</code> who delegates.
	 * @param deputy
	 *            <code>IUser</code> whose permissions changed.
	 */
	public void fireDelegationRejected(IUser owner, IUser deputy) {
		// Rejecting a delegation changes the deputy's permissions, so only the deputy is notified
		// through a one-element ID array. The owner is not.
		Collection usrs = new UserCollection(new long[] { deputy.getID() });
		UserPermsChangedListener.fireAll(usrs);
	}
}
