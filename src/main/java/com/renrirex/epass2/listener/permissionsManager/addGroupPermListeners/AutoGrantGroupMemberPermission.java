/*
 * When a behavior is granted on a group, makes sure the group's member user class also holds that
 * behavior in the authorization for the same permissions manager. The lookup, check and grant
 * share one try block, so an exception at any step ends the work and is only logged.
 */
package com.renrirex.epass2.listener.permissionsManager.addGroupPermListeners;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.ObjectBizAuthorization;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.listener.permissionsManager.AddGroupPermissionListener;

import org.apache.log4j.Logger;

public class AutoGrantGroupMemberPermission
		extends AddGroupPermissionListener {

	private final static Logger ourLogger = Logger
			.getLogger(AutoGrantGroupMemberPermission.class);

	/**
	 * Fired when permissions on a <code>Group</code> are granted. Grants the
	 * same behavior to the group's member user class if it lacks it.
	 */
	public void fireGroupPermissionAdded(IPermissionsManager permsMgr,
			IGroup group, int behavior) {
		try {
			// The authorization is looked up from the permsMgr passed in, so the grant lands on
			// the authorization tied to that permissions manager.
			ObjectBizAuthorization auth = BusinessDomainFactory
					.getManager().getObjectBizAuthFactory()
					.getObjectAuthorization(permsMgr);
			UserClass uc = UserClassManager.getGroupMember(group);
			// Granting only when contains is false means a second firing with the same behavior
			// does not grant it again.
			if (!auth.contains(uc, behavior)) {
				auth.grant(uc, behavior);
			}
		} catch (Exception e) {
			ourLogger.error(e, e);
		}
	}
}
