package com.renrirex.epass2.authorization.emergent;

import com.renrirex.epass2.accessctrl.IPAccessControlManagerFactory;
import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.authorization.AuthorizableObjectFactory;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.IAuthorizationObjectsManager;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.IPermsCheckHelper;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.emergent.EmergentSupport;
import com.renrirex.epass2.delegate.IDelegationManager;
import com.renrirex.epass2.extend.ExtendAttributeFactory;
import com.renrirex.epass2.extend.IExtendAttributeManager;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationFactory;
import com.renrirex.epass2.role.IRoleManager;

/**
 * The factory of the emergent state, handed out for every token. It hands out the managers of the
 * other factories, which are then the emergent ones. The system settings, roles, delegations and
 * permission checks are kept only in the database and are refused; nobody holds a permission, and
 * nothing may be managed.
 */
public class EmergentAuthorizationFactory extends AuthorizationFactory {

    public EmergentAuthorizationFactory() {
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

    public ITypeManager getTypeManager(int type_type) {
        return TypeManagerFactory.getInstance().getTypeManager(type_type);
    }

    public TypeManagerFactory getTypeManagerFactory() {
        return TypeManagerFactory.getInstance();
    }

    public IExtendAttributeManager getExtendAttributeManager() {
        return ExtendAttributeFactory.getManagerInstance();
    }

    public PermissionsManagerFactory getPermissionsManagerFacoty() {
        return PermissionsManagerFactory.getFactoryInstance();
    }

    public ISystemMaintainer getSystemMaintainer() {
        throw EmergentSupport.refuse("EmergentAuthorizationFactory: getSystemMaintainer");
    }

    public IRoleManager getRoleManager() {
        throw EmergentSupport.refuse("EmergentAuthorizationFactory: getRoleManager");
    }

    public IPAccessControlManagerFactory getIPAccessControlManagerFactory() {
        return IPAccessControlManagerFactory.getInstance();
    }

    public IDelegationManager getDelegationManager(IUser me) {
        throw EmergentSupport.refuse("EmergentAuthorizationFactory: getDelegationManager");
    }

    public IPermsCheckHelper getPermsCheckHelper() {
        throw EmergentSupport.refuse("EmergentAuthorizationFactory: getPermsCheckHelper");
    }

    /**
     * @return no permission
     */
    public Permissions getPermissions(IAuthenToken token) {
        return new Permissions();
    }

    public IPermissionsManager getPermissionsManager() {
        throw EmergentSupport.refuse("EmergentAuthorizationFactory: getPermissionsManager");
    }

    /**
     * Nothing may be managed in emergent state.
     */
    public boolean isAuthorized(int behavior_id) {
        return false;
    }

    public String toString() {
        return "EmergentAuthorizationFactory";
    }
}
