package com.renrirex.epass2.role.database;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ModuleIterator;
import com.renrirex.epass2.appsystem.ModuleProxy;
import com.renrirex.epass2.appsystem.ResourceIterator;
import com.renrirex.epass2.appsystem.ResourceProxy;
import com.renrirex.epass2.authorization.AuthorizableObjectFactory;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.role.IAppRoleManager;
import com.renrirex.epass2.util.LongList;

import java.util.Iterator;

/**
 * The roles of one application system (AO type 3). A role reaches a resource or module of the
 * system, or of its sub systems, by holding the access behaviour (402 resource, 1202 module) on
 * that object's permissions manager: granting and listing go through the permissions.
 */
public class DBAppRoleManager extends DBAORoleManager implements IAppRoleManager {
    private IAppSystem myAppSystem;

    public DBAppRoleManager(IAppSystem app) {
        super(EpassObjects.APP_SYSTEM_TYPE_ID, String.valueOf(app.getID()));
        myAppSystem = app;
    }

    public IAOType getAOType() {
        return AuthorizableObjectFactory.getManagerInstance().getAOType(EpassObjects.APP_SYSTEM_TYPE_ID);
    }

    public IAppSystem getRelatedAppSystem() {
        return myAppSystem;
    }

    /**
     * @throws IllegalArgumentException when the group is no role of this system, or the resource
     *         is not in it
     */
    public void addResourceToRole(IResource res, IGroup role) {
        checkRole(role);
        if (!contains(myAppSystem.getAllRecursiveResourceIDs(), res.getID())) {
            throw new IllegalArgumentException("resource [" + res.getLabel() + "] is not in application system ["
                + myAppSystem.getLabel() + "]");
        }
        res.getPermissionsManager().addGroupPermission(role, ResourceProxy.RES_ACCESS_B_ID);
    }

    public void removeResourceFromRole(IResource res, IGroup role) {
        res.getPermissionsManager().removeGroupPermission(role, ResourceProxy.RES_ACCESS_B_ID);
    }

    public int getAccessResourceCount(IGroup role) {
        return accessResourceIDs(role).length;
    }

    /**
     * @return the resources from the start index (0 is the first, in the system's order), at most
     *         result_num
     */
    public Iterator getAccessResources(IGroup role, int start_index, int result_num) {
        return new ResourceIterator(slice(accessResourceIDs(role), start_index, result_num));
    }

    /**
     * @throws IllegalArgumentException when the group is no role of this system, or the module
     *         is not in it
     */
    public void addModuleToRole(IModule mod, IGroup role) {
        checkRole(role);
        if (!contains(myAppSystem.getAllRecursiveModuleIDs(), mod.getID())) {
            throw new IllegalArgumentException("module [" + mod.getLabel() + "] is not in application system ["
                + myAppSystem.getLabel() + "]");
        }
        mod.getPermissionsManager().addGroupPermission(role, ModuleProxy.MODULE_ACCESS_B_ID);
    }

    public void removeModuleFromRole(IModule mod, IGroup role) {
        mod.getPermissionsManager().removeGroupPermission(role, ModuleProxy.MODULE_ACCESS_B_ID);
    }

    public int getAccessModuleCount(IGroup role) {
        return accessModuleIDs(role).length;
    }

    public Iterator getAccessModules(IGroup role, int start_index, int result_num) {
        return new ModuleIterator(slice(accessModuleIDs(role), start_index, result_num));
    }

    private void checkRole(IGroup role) {
        if (!isAttached(role)) {
            throw new IllegalArgumentException("group [" + role.getLabel() + "] is no role of application system ["
                + myAppSystem.getLabel() + "]");
        }
    }

    private long[] accessResourceIDs(IGroup role) {
        return accessIDs(role, EpassObjects.RESOURCE_TYPE_ID, ResourceProxy.RES_ACCESS_B_ID,
            myAppSystem.getAllRecursiveResourceIDs());
    }

    private long[] accessModuleIDs(IGroup role) {
        return accessIDs(role, EpassObjects.MODULE_TYPE_ID, ModuleProxy.MODULE_ACCESS_B_ID,
            myAppSystem.getAllRecursiveModuleIDs());
    }

    /**
     * @return those of the system's object ids whose permissions manager grants the behaviour to
     *         the group
     */
    private static long[] accessIDs(IGroup role, int object_type, int behavior, long[] system_ids) {
        LongList granted = new LongList();
        Iterator it = PermissionsManagerFactory.getFactoryInstance().getPermsManagerOfGroupPermission(role);
        while (it.hasNext()) {
            IPermissionsManager perms_manager = (IPermissionsManager) it.next();
            if (perms_manager.getObjectTypeID() == object_type
                    && perms_manager.getGroupPermissions(role).hasPermission(behavior)) {
                granted.add(Long.parseLong(perms_manager.getObjectID()));
            }
        }
        LongList result = new LongList();
        for (int i = 0; system_ids != null && i < system_ids.length; i++) {
            if (granted.contains(system_ids[i])) {
                result.add(system_ids[i]);
            }
        }
        return result.toArray();
    }

    private static boolean contains(long[] ids, long id) {
        return ids != null && new LongList(ids).contains(id);
    }
}
