/*
 * Decorates another IP access control factory so that each manager it returns is wrapped in a
 * LoggableIPAccessControlManager carrying this factory's token.
 */
package com.renrirex.epass2.accessctrl;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IAuthenToken;

public class LoggableIPAccessControlManagerFactory
        extends IPAccessControlManagerFactory {
    private IPAccessControlManagerFactory myIPControlManagerFactory;
    private IAuthenToken myToken;

    public LoggableIPAccessControlManagerFactory(
            IPAccessControlManagerFactory factory, IAuthenToken token) {
        myIPControlManagerFactory = factory;
        myToken = token;
    }

    public IAccessControlManager getAccessControlManager(IPermissionsManager
            aPermsMgr) {
        // The cast throws ClassCastException if the inner factory returns a manager that is not an
        // IPAccessControlManager.
        return new
                LoggableIPAccessControlManager(
                        (IPAccessControlManager)
                        myIPControlManagerFactory.getAccessControlManager(aPermsMgr),
                        myToken);
    }
}
