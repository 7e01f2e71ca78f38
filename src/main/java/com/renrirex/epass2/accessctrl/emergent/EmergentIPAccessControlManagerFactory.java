package com.renrirex.epass2.accessctrl.emergent;

import com.renrirex.epass2.accessctrl.IAccessControlManager;
import com.renrirex.epass2.accessctrl.IPAccessControlManagerFactory;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.emergent.EmergentSupport;

/**
 * The IP access control factory of the emergent state. The address ranges of the grants are kept
 * only in the database, so the access control of a permissions manager is refused (see
 * EmergentSupport).
 */
public class EmergentIPAccessControlManagerFactory extends IPAccessControlManagerFactory {

    public EmergentIPAccessControlManagerFactory() {
    }

    public IAccessControlManager getAccessControlManager(IPermissionsManager aPermsMgr) {
        throw EmergentSupport.refuse("EmergentIPAccessControlManagerFactory: getAccessControlManager");
    }

    public String toString() {
        return "EmergentIPAccessControlManagerFactory";
    }
}
