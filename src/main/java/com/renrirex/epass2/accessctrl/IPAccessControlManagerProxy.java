/*
 * Guards an IP access control manager with an admin check and forwards calls to it. Whether the
 * token holder may administer the object type is decided once, in the constructor. Every add,
 * remove and destroy then throws UnauthorizedException when checking is on and that flag is false.
 * Adds and removes also refuse, with IllegalStateException, a behavior already authorized to
 * everyone. Reads, isControlEnabled and satisfy pass straight through, while getPermissionsManager
 * wraps the inner permissions manager in a PermissionsManagerProxy with the same token,
 * permissions and check flag.
 */
package com.renrirex.epass2.accessctrl;

import com.renrirex.epass2.authorization.AuthorizableObjectFactory;
import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.authorization.PermissionsManagerProxy;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.util.network.IPRange;

import java.net.UnknownHostException;

public class IPAccessControlManagerProxy implements IPAccessControlManager {
    private IPAccessControlManager myIPAccessManager;
    private IAuthenToken myToken;
    private Permissions myPerms;
    private boolean myNeedPermsCheck;
    /**
     * Admin result cached at construction; this instance does not see later permission changes.
     */
    private boolean myCanAdmin;

    public IPAccessControlManagerProxy(
            IPAccessControlManager ipAccessMgr, IAuthenToken token,
            Permissions perms, boolean need_perms_check) {
        // These four fields must be set before the admin lookup below, because
        // getPermissionsManager reads them to build its proxy.
        myIPAccessManager = ipAccessMgr;
        myToken = token;
        myPerms = perms;
        myNeedPermsCheck = need_perms_check;

        // The admin behavior is found from the object type of this manager's permissions, then
        // tested against the token's final user permissions; each getPermissionsManager call here
        // builds a separate PermissionsManagerProxy.
        IAOBehavior admin_behavior =
                AuthorizableObjectFactory.getManagerInstance().getAOType(
                        getPermissionsManager().getObjectTypeID()).
                getAdminBehavior();
        // The flag is true only when the admin behavior's ID is among those permissions. Any
        // exception thrown here escapes the constructor, so no proxy is created.
        if (getPermissionsManager().getFinalUserPermissions(myToken).
            hasPermission(admin_behavior.getID())) {
            myCanAdmin = true;
        }
        else {
            myCanAdmin = false;
        }
    }

    public IPermissionsManager getPermissionsManager() {
        // A new proxy is built on each call, and checkIfAuthorizedToEveryone goes through it as
        // well.
        return new PermissionsManagerProxy(myIPAccessManager.
                                           getPermissionsManager(),
                                            myToken, myPerms,
                                            myNeedPermsCheck);
    }

    /**
     * Range reads forward without the admin check.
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

    public void addIPAccessRange(int behaviorID, IUser anUser,
                                 IPRange anIPRange) {
        // The condition reduces to myNeedPermsCheck && !myCanAdmin. With checking on and
        // myCanAdmin false it throws; with checking off every caller proceeds, whatever myCanAdmin
        // holds.
        if (myNeedPermsCheck && !(myNeedPermsCheck && myCanAdmin)) {
            throw new UnauthorizedException();
        }
        // Runs after the admin check, so a non-admin caller gets UnauthorizedException even when
        // the behavior is open to everyone.
        checkIfAuthorizedToEveryone(behaviorID);
        myIPAccessManager.addIPAccessRange(behaviorID, anUser, anIPRange);
    }

    public void addIPAccessRange(int behaviorID, IUser anUser,
                                 String startIP, String endIP) throws
            UnknownHostException {
        if (myNeedPermsCheck && !(myNeedPermsCheck && myCanAdmin)) {
            throw new UnauthorizedException();
        }
        checkIfAuthorizedToEveryone(behaviorID);
        myIPAccessManager.addIPAccessRange(behaviorID, anUser, startIP, endIP);
    }

    public void addGroupIPAccessRange(int behaviorID, IGroup aGroup,
                                      IPRange anIPRange) {
        if (myNeedPermsCheck && !(myNeedPermsCheck && myCanAdmin)) {
            throw new UnauthorizedException();
        }
        checkIfAuthorizedToEveryone(behaviorID);
        myIPAccessManager.addGroupIPAccessRange(behaviorID, aGroup, anIPRange);
    }

    /**
     * As in the interface, the group and organization add string forms declare no
     * UnknownHostException.
     */
    public void addGroupIPAccessRange(int behaviorID, IGroup aGroup,
                                      String startIP, String endIP) {
        if (myNeedPermsCheck && !(myNeedPermsCheck && myCanAdmin)) {
            throw new UnauthorizedException();
        }
        checkIfAuthorizedToEveryone(behaviorID);
        myIPAccessManager.addGroupIPAccessRange(behaviorID, aGroup, startIP,
                                                endIP);
    }

    public void addOrgIPAccessRange(int behaviorID, IOrganization anOrg,
                                    IPRange anIPRange) {
        if (myNeedPermsCheck && !(myNeedPermsCheck && myCanAdmin)) {
            throw new UnauthorizedException();
        }
        checkIfAuthorizedToEveryone(behaviorID);
        myIPAccessManager.addOrgIPAccessRange(behaviorID, anOrg, anIPRange);
    }

    public void addOrgIPAccessRange(int behaviorID, IOrganization anOrg,
                                    String startIP, String endIP) {
        if (myNeedPermsCheck && !(myNeedPermsCheck && myCanAdmin)) {
            throw new UnauthorizedException();
        }
        checkIfAuthorizedToEveryone(behaviorID);
        myIPAccessManager.addOrgIPAccessRange(behaviorID, anOrg, startIP,
                                              endIP);
    }

    /**
     * Removals apply the same two guards, in the same order, as the adds.
     */
    public void removeIPAccessRange(int behaviorID, IUser anUser,
                                    IPRange anIPRange) {
        if (myNeedPermsCheck && !(myNeedPermsCheck && myCanAdmin)) {
            throw new UnauthorizedException();
        }
        checkIfAuthorizedToEveryone(behaviorID);
        myIPAccessManager.removeIPAccessRange(behaviorID, anUser, anIPRange);
    }

    public void removeIPAccessRange(int behaviorID, IUser anUser,
                                    String startIP, String endIP) throws
            UnknownHostException {
        if (myNeedPermsCheck && !(myNeedPermsCheck && myCanAdmin)) {
            throw new UnauthorizedException();
        }
        checkIfAuthorizedToEveryone(behaviorID);
        myIPAccessManager.removeIPAccessRange(behaviorID, anUser, startIP,
                                              endIP);
    }

    public void removeGroupIPAccessRange(int behaviorID, IGroup aGroup,
                                         IPRange anIPRange) {
        if (myNeedPermsCheck && !(myNeedPermsCheck && myCanAdmin)) {
            throw new UnauthorizedException();
        }
        checkIfAuthorizedToEveryone(behaviorID);
        myIPAccessManager.removeGroupIPAccessRange(behaviorID, aGroup,
                                                   anIPRange);
    }

    public void removeGroupIPAccessRange(int behaviorID, IGroup aGroup,
                                         String startIP, String endIP) throws

            UnknownHostException {
        if (myNeedPermsCheck && !(myNeedPermsCheck && myCanAdmin)) {
            throw new UnauthorizedException();
        }
        checkIfAuthorizedToEveryone(behaviorID);
        myIPAccessManager.removeGroupIPAccessRange(behaviorID, aGroup, startIP,
                                                   endIP);
    }

    public void removeOrgIPAccessRange(int behaviorID, IOrganization anOrg,
                                       IPRange anIPRange) {
        if (myNeedPermsCheck && !(myNeedPermsCheck && myCanAdmin)) {
            throw new UnauthorizedException();
        }
        checkIfAuthorizedToEveryone(behaviorID);
        myIPAccessManager.removeOrgIPAccessRange(behaviorID, anOrg, anIPRange);
    }

    public void removeOrgIPAccessRange(int behaviorID, IOrganization anOrg,
                                       String startIP, String endIP) throws
            UnknownHostException {
        if (myNeedPermsCheck && !(myNeedPermsCheck && myCanAdmin)) {
            throw new UnauthorizedException();
        }
        checkIfAuthorizedToEveryone(behaviorID);
        myIPAccessManager.removeOrgIPAccessRange(behaviorID, anOrg, startIP,
                                                 endIP);
    }

    public boolean isControlEnabled(int behaviorID, IUser anUser) {
        return myIPAccessManager.isControlEnabled(behaviorID, anUser);
    }

    /**
     * satisfy and isControlEnabled are not guarded, so any holder of the proxy can evaluate
     * access.
     */
    public boolean satisfy(int behaviorID, IUser anUser, Object value) {
        return myIPAccessManager.satisfy(behaviorID, anUser, value);
    }


    /**
     * destroy has the admin guard but no everyone check, as it takes no behavior ID.
     */
    public void destroy() {
        if (myNeedPermsCheck && !(myNeedPermsCheck && myCanAdmin)) {
            throw new UnauthorizedException();
        }
        myIPAccessManager.destroy();
    }

    /**
     * Asks the permissions proxy whether the behavior is granted to everyone and, if so, throws
     * IllegalStateException naming the ID, for example " behavior[7] has been authorized to
     * everyone!".
     */
    private void checkIfAuthorizedToEveryone(int behaviorID) {
        if (getPermissionsManager().isAuthorizedToEveryone(behaviorID)) {
            throw new IllegalStateException(" behavior[" + behaviorID +
                                            "] has been authorized to everyone!");
        }
    }
}
