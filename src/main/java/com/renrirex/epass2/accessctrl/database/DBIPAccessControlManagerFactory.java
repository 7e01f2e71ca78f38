package com.renrirex.epass2.accessctrl.database;

import com.renrirex.epass2.accessctrl.IAccessControlManager;
import com.renrirex.epass2.accessctrl.IPAccessControlManagerFactory;
import com.renrirex.epass2.authorization.IPermissionsManager;

/**
 * Gives the IP access control of a permissions manager, kept in t_eps_ip_access_range.
 */
public class DBIPAccessControlManagerFactory extends IPAccessControlManagerFactory {

    public DBIPAccessControlManagerFactory() {
    }

    /**
     * @return a DBIPAccessControlManager
     */
    public IAccessControlManager getAccessControlManager(IPermissionsManager aPermsMgr) {
        return new DBIPAccessControlManager(aPermsMgr);
    }

    public String toString() {
        return "DBIPAccessControlManagerFactory";
    }
}
