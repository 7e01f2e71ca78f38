/*
 * When an organization loses a permission for a behavior on the object behind permsMgr, revokes
 * the matching business-level authorization held by the organization's member user class. It
 * resolves the object's ObjectBizAuthorization and the organization's UserClass, then revokes that
 * pair only if it is present. Any exception is logged and swallowed.
 */
package com.renrirex.epass2.listener.permissionsManager.removeOrgPermListeners;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.ObjectBizAuthorization;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.listener.permissionsManager.RemoveOrgPermissionListener;
import com.renrirex.epass2.org.IOrganization;

import org.apache.log4j.Logger;

public class AutoRevokeOrganizationMemberPermission extends RemoveOrgPermissionListener {
    private static final Logger ourLogger = Logger.getLogger(AutoRevokeOrganizationMemberPermission.class);

    public void fireOrgPermissionRemoved(IPermissionsManager permsMgr, IOrganization org, int behavior) {
        try {
            final ObjectBizAuthorization auth = BusinessDomainFactory.getManager().getObjectBizAuthFactory().getObjectAuthorization(permsMgr);
            final UserClass uc = UserClassManager.getOrganizationMember(org);
            // revoke is skipped when the user class does not hold this behavior.
            if (auth.contains(uc, behavior))
                auth.revoke(uc, behavior);
        } catch (Exception e) {
            ourLogger.error(e, e);
        }
    }
}
