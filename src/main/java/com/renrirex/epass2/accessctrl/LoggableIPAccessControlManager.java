/*
 * Wraps an IP access control manager together with an authentication token. The only change it
 * makes is in getPermissionsManager, which wraps the inner permissions manager in a
 * LoggablePermissionManager carrying the token. Every other method forwards its arguments and
 * result unchanged. Instances come from LoggableIPAccessControlManagerFactory, which wraps each
 * manager its inner factory produces.
 */
package com.renrirex.epass2.accessctrl;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.LoggablePermissionManager;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.util.network.IPRange;

import java.net.UnknownHostException;

public class LoggableIPAccessControlManager
        implements IPAccessControlManager {
    /**
     * Inner manager that receives every call; it is set once in the constructor and never
     * replaced.
     */
    private IPAccessControlManager myIPAccessManager;
    /**
     * Token handed to each LoggablePermissionManager; this class does not read it otherwise.
     */
    private IAuthenToken myToken;

    /**
     * Neither argument is checked; a null manager fails only when a method is first called.
     */
    public LoggableIPAccessControlManager(IPAccessControlManager ipAccessMgr,
                                          IAuthenToken token) {
        myIPAccessManager = ipAccessMgr;
        myToken = token;
    }

    public IPermissionsManager getPermissionsManager() {
        // A new wrapper is built on each call rather than cached.
        return new LoggablePermissionManager(myIPAccessManager.getPermissionsManager(),
                                             myToken);
    }

    /**
     * Range reads pass the inner manager's array straight to the caller.
     */
    public IPRange[] getUserAccessRange(int behaviorID, IUser anUser) {
        return myIPAccessManager.getUserAccessRange(behaviorID, anUser);
    }

    public IPRange[] getGroupAccessRange(int behaviorID, IGroup aGroup) {
        return myIPAccessManager.getGroupAccessRange(behaviorID, aGroup);
    }

    public IPRange[] getOrgAccessRange(int behaviorID, IOrganization anOrg) {
        return myIPAccessManager.getOrgAccessRange(behaviorID, anOrg);
    }

    /**
     * Removals and additions forward directly, and exceptions, including UnknownHostException from
     * the string forms, reach the caller unchanged.
     */
    public void removeGroupIPAccessRange(int behaviorID, IGroup aGroup,
                                         IPRange anIPRange) {
        myIPAccessManager.removeGroupIPAccessRange(behaviorID, aGroup,
                                                   anIPRange);
    }

    public void removeGroupIPAccessRange(int behaviorID, IGroup aGroup,
                                         String startIP, String endIP) throws

            UnknownHostException {
        myIPAccessManager.removeGroupIPAccessRange(behaviorID, aGroup, startIP,
                                                   endIP);
    }

    public void removeOrgIPAccessRange(int behaviorID, IOrganization anOrg,
                                       IPRange anIPRange) {
        myIPAccessManager.removeOrgIPAccessRange(behaviorID, anOrg, anIPRange);
    }

    public void removeOrgIPAccessRange(int behaviorID, IOrganization anOrg,
                                       String startIP, String endIP) throws

            UnknownHostException {
        myIPAccessManager.removeOrgIPAccessRange(behaviorID, anOrg, startIP,
                                                 endIP);
    }

    public void addIPAccessRange(int behaviorID, IUser anUser,
                                 IPRange anIPRange) {
        myIPAccessManager.addIPAccessRange(behaviorID, anUser, anIPRange);
    }

    public void addIPAccessRange(int behaviorID, IUser anUser,
                                 String startIP, String endIP) throws
            UnknownHostException {
        myIPAccessManager.addIPAccessRange(behaviorID, anUser, startIP, endIP);
    }

    public void addGroupIPAccessRange(int behaviorID, IGroup aGroup,
                                      IPRange anIPRange) {
        myIPAccessManager.addGroupIPAccessRange(behaviorID, aGroup, anIPRange);
    }

    /**
     * Like the interface, the group and organization add string forms declare no
     * UnknownHostException.
     */
    public void addGroupIPAccessRange(int behaviorID, IGroup aGroup,
                                      String startIP, String endIP) {
        myIPAccessManager.addGroupIPAccessRange(behaviorID, aGroup, startIP,
                                                endIP);
    }

    public void addOrgIPAccessRange(int behaviorID, IOrganization anOrg,
                                    IPRange anIPRange) {
        myIPAccessManager.addOrgIPAccessRange(behaviorID, anOrg, anIPRange);
    }

    public void addOrgIPAccessRange(int behaviorID, IOrganization anOrg,
                                    String startIP, String endIP) {
        myIPAccessManager.addOrgIPAccessRange(behaviorID, anOrg, startIP,
                                              endIP);
    }

    public void removeIPAccessRange(int behaviorID, IUser anUser,
                                    IPRange anIPRange) {
        myIPAccessManager.removeIPAccessRange(behaviorID, anUser, anIPRange);
    }

    public void removeIPAccessRange(int behaviorID, IUser anUser,
                                    String startIP, String endIP) throws
            UnknownHostException {
        myIPAccessManager.removeIPAccessRange(behaviorID, anUser, startIP,
                                              endIP);
    }

    /**
     * Checks and destroy go straight to the inner manager; no token or permission check happens in
     * this class.
     */
    public boolean isControlEnabled(int behaviorID, IUser anUser) {
        return myIPAccessManager.isControlEnabled(behaviorID, anUser);
    }

    public boolean satisfy(int behaviorID, IUser anUser, Object value) {
        return myIPAccessManager.satisfy(behaviorID, anUser, value);
    }


    public void destroy() {
        myIPAccessManager.destroy();
    }
}
