/*
 * Extends the access check contract with IP ranges kept per behavior ID at three levels: user,
 * group and organization. Each level has a reader returning an IPRange array, plus add and remove
 * methods. Each add and remove comes in two forms, one taking an IPRange and one taking start and
 * end address strings. getPermissionsManager exposes the permissions manager the implementation is
 * tied to, which the proxy and logging wrappers in this package wrap again before handing it out.
 */
package com.renrirex.epass2.accessctrl;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.util.network.IPRange;

import java.net.UnknownHostException;

public interface IPAccessControlManager extends IAccessControlManager {
    public IPermissionsManager getPermissionsManager();

    public IPRange[] getUserAccessRange(int behaviorID, IUser anUser);

    public IPRange[] getGroupAccessRange(int behaviorID, IGroup aGroup);

    public IPRange[] getOrgAccessRange(int behaviorID, IOrganization anOrg);

    public void addIPAccessRange(int behaviorID, IUser anUser,
                                 IPRange anIPRange);

    /**
     * Among the string forms, the user add and remove and the group and organization remove
     * declare UnknownHostException; the group and organization add forms declare no checked
     * exception.
     */
    public void addIPAccessRange(int behaviorID, IUser anUser, String startIP,
                                 String endIP) throws UnknownHostException;

    public void addGroupIPAccessRange(int behaviorID, IGroup aGroup,
                                      IPRange anIPRange);

    public void addGroupIPAccessRange(int behaviorID, IGroup aGroup,
                                      String startIP, String endIP);

    public void addOrgIPAccessRange(int behaviorID, IOrganization anOrg,
                                    IPRange anIPRange);

    public void addOrgIPAccessRange(int behaviorID, IOrganization anOrg,
                                    String startIP, String endIP);

    public void removeIPAccessRange(int behaviorID, IUser anUser,
                                    IPRange anIPRange);

    public void removeIPAccessRange(int behaviorID, IUser anUser, String startIP,
                                    String endIP) throws UnknownHostException;

    public void removeGroupIPAccessRange(int behaviorID, IGroup aGroup,
                                         IPRange anIPRange);

    public void removeGroupIPAccessRange(int behaviorID, IGroup aGroup,
                                         String startIP, String endIP) throws UnknownHostException;

    public void removeOrgIPAccessRange(int behaviorID, IOrganization anOrg,
                                       IPRange anIPRange);

    public void removeOrgIPAccessRange(int behaviorID, IOrganization anOrg,
                                       String startIP, String endIP) throws

            UnknownHostException;
}
