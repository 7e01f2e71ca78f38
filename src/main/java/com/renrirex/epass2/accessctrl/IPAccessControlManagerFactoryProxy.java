/*
 * Decorates another IP access control factory so that every manager it produces is wrapped in an
 * IPAccessControlManagerProxy carrying this proxy's token and permission settings.
 */
package com.renrirex.epass2.accessctrl;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;

public class IPAccessControlManagerFactoryProxy
        extends IPAccessControlManagerFactory {
    private IPAccessControlManagerFactory myIPControlManagerFactory;
    private IAuthenToken myToken;
    private Permissions myPerms;
    private boolean myNeedPermsCheck;

    public IPAccessControlManagerFactoryProxy(
            IPAccessControlManagerFactory factory,
            IAuthenToken token, Permissions perms, boolean need_perms_check) {
        myNeedPermsCheck = need_perms_check;
        myIPControlManagerFactory = factory;
        myToken = token;

        // Permissions are kept only when checks are on; otherwise myPerms stays null and is passed
        // on to each manager proxy as null.
        if (myNeedPermsCheck)
            myPerms = perms;
    }

    public IAccessControlManager getAccessControlManager(IPermissionsManager
            aPermsMgr) {
        // The cast fails with ClassCastException if the wrapped factory returns a manager that is
        // not an IPAccessControlManager.
        IPAccessControlManager manager =
                (IPAccessControlManager)
                myIPControlManagerFactory.getAccessControlManager(aPermsMgr);
        return new IPAccessControlManagerProxy(manager, myToken, myPerms,
                                               myNeedPermsCheck);
    }
}
