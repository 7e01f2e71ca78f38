/*
 * When a behavior is granted on a single user, makes sure that user's member user class holds the
 * behavior in the authorization for the same permissions manager, and grants it only if it is
 * missing.
 */
package com.renrirex.epass2.listener.permissionsManager.addUserPermListeners;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.ObjectBizAuthorization;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.listener.permissionsManager.AddUserPermissionListener;

import org.apache.log4j.Logger;

public class AutoGrantUserMemberPermission extends AddUserPermissionListener {

	private final static Logger ourLogger = Logger
			.getLogger(AutoGrantUserMemberPermission.class);

	/**
	 * Fired when permissions on a <code>User</code> are granted. Grants the
	 * same behavior to the user's member user class if it lacks it.
	 */
	public void fireUserPermissionAdded(IPermissionsManager permsMgr,
			IUser user, int behavior) {
		try {
			ObjectBizAuthorization auth = BusinessDomainFactory
					.getManager().getObjectBizAuthFactory()
					.getObjectAuthorization(permsMgr);
			UserClass uc = UserClassManager.getUserMember(user);
			// UserClassManager.getUserMember gives the class for this one user, and the contains
			// check stops a second grant of a behavior it already holds.
			if (!auth.contains(uc,  behavior)) {
				auth.grant(uc,  behavior);
			}
		} catch (Exception e) {
			// Any exception from the factory chain, the lookup or the grant is logged with its
			// stack trace and not rethrown, so the code that fired the event carries on.
			ourLogger.error(e, e);
		}
	}
}
