package com.renrirex.epass2.filter.servlet.wsc;

import com.renrirex.epass2.filter.servlet.JCIFSInfoManager;

import jcifs.Config;

/**
 * Single sign-on manager of a client installation, which holds no directory settings: the domain
 * controller and the default domain are the jCIFS properties <code>jcifs.http.domainController</code>
 * (the domain itself when not set) and <code>jcifs.smb.client.domain</code>. The login of the
 * domain user goes through the client's authentication factory to the server.
 */
public class WSClientJCIFSInfoManager extends JCIFSInfoManager {

    public WSClientJCIFSInfoManager() {
        super();
    }

    protected String getDomainController() {
        return Config.getProperty("jcifs.http.domainController", getDefaultDomain());
    }

    protected String getDefaultDomain() {
        return Config.getProperty("jcifs.smb.client.domain");
    }
}
