/*
 * Implements the authorization factory on the server side by delegation. Each manager getter asks
 * the matching factory or singleton for its current instance on every call and keeps no reference
 * to it. Permissions come from the permissions manager of the factory's own authorizable object,
 * found by type id and object id in PermissionsManagerFactory; getPermissions goes through the
 * same lookup as getPermissionsManager. Authorization checks are not done here.
 */
package com.renrirex.epass2.authorization.database;

import com.renrirex.epass2.accessctrl.IPAccessControlManagerFactory;
import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.authorization.AuthorizableObjectFactory;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IAuthorizationObjectsManager;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.IPermsCheckHelper;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.authorization.PermissionsManagerNotFoundException;
import com.renrirex.epass2.authorization.PermsHelpersFactory;
import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.SystemMaintainerFactory;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.delegate.DelegationManagerFactory;
import com.renrirex.epass2.delegate.IDelegationManager;
import com.renrirex.epass2.extend.ExtendAttributeFactory;
import com.renrirex.epass2.extend.IExtendAttributeManager;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationFactory;
import com.renrirex.epass2.role.IRoleManager;
import com.renrirex.epass2.role.RoleFactory;

/**
 * The server factory: hands out the managers of the other factories, asked on every call (they
 * may have been reloaded), and the permissions of the system object (type 1, object "-1").
 */
public class DBAuthorizationFactory extends AuthorizationFactory {

    /**
     * Holds no state; every getter works from static factories.
     */
    public DBAuthorizationFactory() {
    }

    public IUserManager getUserManager() {
        return UserFactory.getManagerInstance();
    }

    public IGroupManager getGroupManager() {
        return GroupFactory.getManagerInstance();
    }

    public IOrganizationManager getOrganizationManager() {
        return OrganizationFactory.getManagerInstance();
    }

    public IAppSystemManager getAppSystemManager() {
        return AppSystemFactory.getManagerInstance();
    }

    public IAuthorizationObjectsManager getAuthorizationObjectsManager() {
        return AuthorizableObjectFactory.getManagerInstance();
    }

    /**
     * The type_type is passed unchanged to TypeManagerFactory, which picks the manager for it.
     */
    public ITypeManager getTypeManager(int type_type) {
        return TypeManagerFactory.getInstance().getTypeManager(type_type);
    }

    public TypeManagerFactory getTypeManagerFactory() {
        return TypeManagerFactory.getInstance();
    }

    public IExtendAttributeManager getExtendAttributeManager() {
        return ExtendAttributeFactory.getManagerInstance();
    }

    /**
     * Returns the shared PermissionsManagerFactory instance, the same one getPermissionsManager
     * asks for the system object's manager.
     */
    public PermissionsManagerFactory getPermissionsManagerFacoty() {
        return PermissionsManagerFactory.getFactoryInstance();
    }

    public ISystemMaintainer getSystemMaintainer() {
        return SystemMaintainerFactory.getSystemMaintainer();
    }

    public IRoleManager getRoleManager() {
        return RoleFactory.getManagerInstance();
    }

    public IPAccessControlManagerFactory getIPAccessControlManagerFactory() {
        return IPAccessControlManagerFactory.getInstance();
    }

    /**
     * Forwards the user unchanged to DelegationManagerFactory.
     */
    public IDelegationManager getDelegationManager(IUser me) {
        return DelegationManagerFactory.getManagerInstance(me);
    }

    public IPermsCheckHelper getPermsCheckHelper() {
        return PermsHelpersFactory.getInstance().getCheckHelper();
    }

    /**
     * @return the token user's final permissions on the system object
     */
    public Permissions getPermissions(IAuthenToken token) {
        // Goes through getPermissionsManager, so before setup it throws IllegalStateException
        // rather than returning empty permissions.
        return getPermissionsManager().getFinalUserPermissions(token);
    }

    /**
     * @throws IllegalStateException before setup made the permissions of the system object
     */
    public IPermissionsManager getPermissionsManager() {
        try {
            // The two ids name the factory's own authorizable object: its type is
            // AUTHORIZATION_FACTORY_TYPE_ID and its object id is the constant kept by
            // AuthorizationFactoryProxy.
            return PermissionsManagerFactory.getFactoryInstance().getPermsManager(
                EpassObjects.AUTHORIZATION_FACTORY_TYPE_ID, AuthorizationFactoryProxy.AUTHORIZABLE_OBJECT_ID);
        } catch (PermissionsManagerNotFoundException e) {
            // Only the message is kept; the checked exception becomes unchecked, so callers need
            // not declare it.
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * The raw factory has no token and checks nothing; AuthorizationFactoryProxy does.
     */
    public boolean isAuthorized(int behavior_id) {
        return true;
    }

    public String toString() {
        // A fixed name, as the factory has no fields to show.
        return "DBAuthorizationFactory";
    }
}
