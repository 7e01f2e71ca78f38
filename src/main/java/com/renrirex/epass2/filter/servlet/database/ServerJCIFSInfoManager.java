package com.renrirex.epass2.filter.servlet.database;

import com.renrirex.epass2.filter.servlet.JCIFSInfoManager;
import com.renrirex.epass2.ldap.ad.ADGlobals;

/**
 * Single sign-on manager of a server: the domain controller and the default domain are those of
 * the Active Directory settings (epass_ad_config.xml), the controller being the first of the
 * configured hosts that answers.
 */
public class ServerJCIFSInfoManager extends JCIFSInfoManager {

    public ServerJCIFSInfoManager() {
        super();
    }

    protected String getDomainController() {
        return ADGlobals.getInstance().getWorkingController();
    }

    protected String getDefaultDomain() {
        return ADGlobals.getInstance().getRegisteredWinNTdomain();
    }
}
