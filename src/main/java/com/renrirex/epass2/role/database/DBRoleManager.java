package com.renrirex.epass2.role.database;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.role.IAORoleManager;
import com.renrirex.epass2.role.IAppRoleManager;
import com.renrirex.epass2.role.IRoleManager;

/**
 * The roles of the authorizable objects, in t_eps_role: a role is a group attached to one object
 * (AO type and AO id). The managers it hands out keep no state but the object they stand for, so
 * any id gives a manager, also one of an object that has no role.
 */
public class DBRoleManager implements IRoleManager {

    public DBRoleManager() {
    }

    public IAppRoleManager getAppRoleManager(IAppSystem app) {
        return new DBAppRoleManager(app);
    }

    public IAORoleManager getAORoleManager(IAOType ao_type, long id) {
        return new DBAORoleManager(ao_type, String.valueOf(id));
    }

    public IAORoleManager getAORoleManager(IAOType ao_type, String ao_id) {
        return new DBAORoleManager(ao_type, ao_id);
    }

    public String toString() {
        return "DBRoleManager";
    }
}
