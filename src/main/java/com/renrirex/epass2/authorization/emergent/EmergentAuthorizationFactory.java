package com.renrirex.epass2.authorization.emergent;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.IPermsCheckHelper;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.authorization.database.DBAuthorizationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.emergent.EmergentSupport;
import com.renrirex.epass2.delegate.IDelegationManager;
import com.renrirex.epass2.role.IRoleManager;

/**
 * The factory of the emergent state, handed out for every token. It hands out the managers of the
 * other factories as the server factory does; they are then the emergent ones. The system
 * settings, roles, delegations and permission checks are kept only in the database and are
 * refused; nobody holds a permission, and nothing may be managed.
 */
public class EmergentAuthorizationFactory extends DBAuthorizationFactory {

    public EmergentAuthorizationFactory() {
    }

    public ISystemMaintainer getSystemMaintainer() {
        throw EmergentSupport.refuse("EmergentAuthorizationFactory: getSystemMaintainer");
    }

    public IRoleManager getRoleManager() {
        throw EmergentSupport.refuse("EmergentAuthorizationFactory: getRoleManager");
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
