package com.renrirex.epass2.listener.permissionsManager.cancelInheritPermsListeners;

import com.renrirex.epass2.listener.permissionsManager.CancelInheritPermsListener;

/**
 * Registered for canceled inheritance. The handler body is empty, so no users are notified.
 */
public class NotifyUserPermsChangedListener extends CancelInheritPermsListener {

	/**
	 * Fired when permission inheritance is canceled for the given ACL. Does
	 * nothing.
	 */
	public void firePermsInheritCanceled(long ACLID) {
	}
}
