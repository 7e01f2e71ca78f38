/*
 * When a behavior is granted on an organization, makes sure the organization's member user class
 * holds that behavior in the authorization for the same permissions manager. It follows the same
 * steps as the group and user variants and differs only in how UserClassManager finds the member
 * class.
 */
package com.renrirex.epass2.listener.permissionsManager.addOrgPermListeners;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.ObjectBizAuthorization;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.listener.permissionsManager.AddOrgPermissionListener;
import com.renrirex.epass2.org.IOrganization;

import org.apache.log4j.Logger;

public class AutoGrantOrganizationMemberPermission extends
		AddOrgPermissionListener {

	private final static Logger ourLogger = Logger
			.getLogger(AutoGrantOrganizationMemberPermission.class);

	/**
	 * Fired when permissions on an <code>Organization</code> are granted.
	 * Grants the same behavior to the organization's member user class if it
	 * lacks it.
	 */
	public void fireOrgPermissionAdded(IPermissionsManager permsMgr,
			IOrganization org, int behavior) {
		try {
			ObjectBizAuthorization auth = BusinessDomainFactory
					.getManager().getObjectBizAuthFactory()
					.getObjectAuthorization(permsMgr);
			UserClass uc = UserClassManager.getOrganizationMember(org);
			// Checking contains first keeps the grant from running when the member class already
			// has the behavior.
			if (!auth.contains(uc,  behavior)) {
				auth.grant(uc,  behavior);
			}

		} catch (Exception e) {
			// Catching Exception keeps a failed lookup or grant from reaching the code that fired
			// the event; the error and its stack trace are only logged.
			ourLogger.error(e, e);
		}
	}
}
