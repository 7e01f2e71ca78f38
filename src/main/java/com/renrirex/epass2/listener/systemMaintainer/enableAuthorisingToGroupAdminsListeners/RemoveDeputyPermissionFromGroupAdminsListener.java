/*
 * Reacts to the group-admin authorising setting only when it is switched off. It walks each
 * permissions manager that the factory returns and hands it to DeputizedPermissionsCleaner, which
 * clears that manager's deputized permissions.
 */
package com.renrirex.epass2.listener.systemMaintainer.enableAuthorisingToGroupAdminsListeners;

import com.renrirex.epass2.authorization.DeputizedPermissionsCleaner;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.listener.systemMaintainer.EnableAuthorisingToGroupAdminsListener;

import java.util.Iterator;

/**
 * <p>
 * 事件监听器： <code>移除组管理员的授权权限</code>
 * </p>
 * <p>
 * 当“是否允许组管理员授权”的配置变为禁用后，
 * 清除各权限管理器中的所有授权权限[<code>DeputizedPermission</code>]。
 * </p>
 */
public class RemoveDeputyPermissionFromGroupAdminsListener extends
        EnableAuthorisingToGroupAdminsListener {

    public void fireEnableAuthorisingToGroupAdmin(boolean enableOrNot) {
        // A true flag does nothing, so deputized grants that already exist are left alone until
        // the setting is turned off again.
        if (!enableOrNot) {
            PermissionsManagerFactory permsFactory = PermissionsManagerFactory
                    .getFactoryInstance();
            // The factory returns a raw Iterator, so each element is cast to IPermissionsManager
            // before it is cleaned.
            for (Iterator permsManagerIt = permsFactory
                    .getAllPermissionsManager(); permsManagerIt.hasNext();) {
                IPermissionsManager permsMgr = (IPermissionsManager) permsManagerIt
                        .next();
                DeputizedPermissionsCleaner.cleanAllDeputizedPerms(permsMgr);
            }
        }
    }

}
