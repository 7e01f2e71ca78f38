/*
 * Before a permissions manager is deleted, fetches its deputy-permissions manager, walks every
 * deputy user it reports and removes all permissions granted to that deputy, so no deputy grant
 * outlives the manager.
 */
package com.renrirex.epass2.monitor.perms.permsManagerDeleteMonitor;

import com.renrirex.epass2.authorization.IDeputyPermissionsManager;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.monitor.perms.PermissionsManagerDeleteMonitor;

import java.util.Iterator;

/**
 * <p>
 * Title: 删除权限管理器中的对此权限管理器的所有代理授权信息
 * </p>
 * 
 */

public class AutoRemoveDeputyPemission extends PermissionsManagerDeleteMonitor {

    public void queryBeforeDeleting(IPermissionsManager aPermsMgr) {
        IDeputyPermissionsManager deputyPermsMgr = aPermsMgr
                .getDeputyPermissionsManager();
        Iterator deputies = deputyPermsMgr.getAllDeputy();
        while (deputies.hasNext()) {
            IUser deputy = (IUser) deputies.next();
            // Each deputy's grants are cleared as a whole; when there are no deputies the loop
            // does nothing.
            deputyPermsMgr.removeAllDeputyPermission(deputy);
        }
    }
}
