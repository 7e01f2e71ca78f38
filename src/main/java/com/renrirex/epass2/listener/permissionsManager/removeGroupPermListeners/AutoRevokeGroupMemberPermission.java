/*
 * When a group loses a permission for a behavior on the object behind permsMgr, revokes the
 * matching business-level authorization held by the group's member user class. It looks up the
 * object's ObjectBizAuthorization and resolves the group's UserClass, then revokes that pair only
 * if it is present. Any exception is logged and not rethrown.
 */
package com.renrirex.epass2.listener.permissionsManager.removeGroupPermListeners;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.ObjectBizAuthorization;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.listener.permissionsManager.RemoveGroupPermissionListener;

import org.apache.log4j.Logger;

public class AutoRevokeGroupMemberPermission extends RemoveGroupPermissionListener {
    private static final Logger ourLogger = Logger.getLogger(AutoRevokeGroupMemberPermission.class);

    public void fireGroupPermissionRemoved(IPermissionsManager permsMgr, IGroup group, int behavior) {
        try {
            final ObjectBizAuthorization auth = BusinessDomainFactory.getManager().getObjectBizAuthFactory().getObjectAuthorization(permsMgr);
            final UserClass uc = UserClassManager.getGroupMember(group);
            // revoke is skipped when the user class does not hold this behavior.
            if (auth.contains(uc, behavior))
                auth.revoke(uc, behavior);
        } catch (Exception e) {
            ourLogger.error(e, e);
        }
    }
}
