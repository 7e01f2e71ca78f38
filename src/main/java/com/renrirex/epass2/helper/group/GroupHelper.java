/*
 * Finds the permission manager of the authorizable object that a group is attached to, by walking
 * every permission manager and asking the AO role manager for that manager's object whether the
 * group is attached. The instance method goes through an AuthorizationFactory bound to the token
 * given at creation; the static method uses the global role and permission-manager factories and
 * needs no token. Both stop at the first match in iteration order and return null when nothing
 * matches.
 */
package com.renrirex.epass2.helper.group;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.role.IAORoleManager;
import com.renrirex.epass2.role.IRoleManager;
import com.renrirex.epass2.role.RoleFactory;

import java.util.Iterator;

/**
 * @description Group组件Helper类。主要提供一些关于Group的一些基础方法。
 */
public class GroupHelper {
    /**
     * Token。
     */
    private IAuthenToken myToken;

    /**
     * 私有化构造子。
     *
     * @param token Token。
     */
    private GroupHelper(IAuthenToken token) {
        // Used on each getAttachedPermissionsManager call to obtain the token-bound
        // AuthorizationFactory.
        myToken = token;
    }

    /**
     * 根据Token生成Helper实例。
     *
     * @param token Token。
     */
    public static GroupHelper getGroupHelperInstance(IAuthenToken token) {
        // Each call builds a new helper; nothing is cached per token.
        return new GroupHelper(token);
    }

    /**
     * 返回依附过特定<Group>的<PermissionManager>。
     *
     * @return <PermissionManager>。
     */
    public IPermissionsManager getAttachedPermissionsManager(IGroup group) {
        AuthorizationFactory factory = AuthorizationFactory.getInstance(myToken);
        IRoleManager roleMgr = factory.getRoleManager();
        Iterator it = factory.getPermissionsManagerFacoty().getAllPermissionsManager();
        while (it.hasNext()) {
            IPermissionsManager permsMgr = (IPermissionsManager) it.next();
            // The AO role manager is keyed by the object type and ID of the current permission
            // manager, so each manager is matched against its own object's role attachments.
            IAORoleManager ao_role_manager = roleMgr.getAORoleManager(permsMgr.getObjectType(), permsMgr.getObjectID());
            if (ao_role_manager.isAttached(group)) {
                return permsMgr;
            }
        }

        return null;
    }

    /**
     * Same search as getAttachedPermissionsManager, but through the global factories and without a
     * token.
     */
    public static IPermissionsManager getAttachedAuthorizableObject(IGroup group) {
        IRoleManager roleMgr = RoleFactory.getManagerInstance();
        Iterator it = PermissionsManagerFactory.getFactoryInstance().getAllPermissionsManager();
        while (it.hasNext()) {
            IPermissionsManager permsMgr = (IPermissionsManager) it.next();
            IAORoleManager ao_role_manager = roleMgr.getAORoleManager(permsMgr.getObjectType(), permsMgr.getObjectID());
            if (ao_role_manager.isAttached(group)) {
                return permsMgr;
            }
        }

        return null;
    }
}
