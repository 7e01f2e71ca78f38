/*
 * Revokes the same behavior from the user's member user class in the business-object authorization
 * for that permissions manager, whenever a user permission is removed. The revoke happens only
 * when that authorization already holds the grant. Any exception is logged and swallowed, so this
 * listener never throws to the code that fired the event.
 */
package com.renrirex.epass2.listener.permissionsManager.removeUserPermListeners;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.ObjectBizAuthorization;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.listener.permissionsManager.RemoveUserPermissionListener;

import org.apache.log4j.Logger;

public class AutoRevokeUserMemberPermission extends RemoveUserPermissionListener {
	private static final Logger ourLogger = Logger.getLogger(AutoRevokeUserMemberPermission.class);

	/**
	 * @see com.renrirex.epass2.listener.permissionsManager.RemoveUserPermissionListener#fireUserPermissionRemoved(IPermissionsManager, IUser, int)
	 */
	public void fireUserPermissionRemoved(IPermissionsManager permsMgr, IUser user, int behavior) {
		try {
			ObjectBizAuthorization auth = BusinessDomainFactory.getManager().getObjectBizAuthFactory().getObjectAuthorization(permsMgr);
			UserClass uc = UserClassManager.getUserMember(user);
			// Checked first so that a behavior not granted to the member class is left untouched.
			if (auth.contains(uc, behavior)) {
				auth.revoke(uc, behavior);
			}
		} catch (Exception e) {
			ourLogger.error(e, e);
		}
	}

}
