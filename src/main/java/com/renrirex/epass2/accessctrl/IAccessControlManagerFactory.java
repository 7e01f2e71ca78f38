/*
 * Builds an access control manager bound to a given permissions manager.
 */
package com.renrirex.epass2.accessctrl;

import com.renrirex.epass2.authorization.IPermissionsManager;

public interface IAccessControlManagerFactory {
    public IAccessControlManager
            getAccessControlManager(IPermissionsManager aPermsMgr);
}
