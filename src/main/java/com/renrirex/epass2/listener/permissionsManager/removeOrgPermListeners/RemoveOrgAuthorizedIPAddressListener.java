/*
 * When an organization loses a permission for a behavior, removes every IP access range registered
 * for that organization and behavior on the object behind permsMgr. It obtains the object's
 * IPAccessControlManager from the factory and reads the organization's ranges. It then removes
 * each range and logs it first.
 */
package com.renrirex.epass2.listener.permissionsManager.removeOrgPermListeners;

import com.renrirex.epass2.accessctrl.IPAccessControlManager;
import com.renrirex.epass2.accessctrl.IPAccessControlManagerFactory;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.listener.permissionsManager.RemoveOrgPermissionListener;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.util.network.IPRange;

import org.apache.log4j.Logger;

public class RemoveOrgAuthorizedIPAddressListener extends RemoveOrgPermissionListener {
    private static Logger LOG = Logger.getLogger(RemoveOrgAuthorizedIPAddressListener.class.getName());

    public void fireOrgPermissionRemoved(IPermissionsManager permsMgr, IOrganization org, int behavior) {
        LOG.info(new StringBuffer().append("after remove org[").append(org).append("] of behavior [").append(behavior).append("] for authorized object[").append(permsMgr).append("] begin removing all authorized ip address for this user!").toString());

        // The cast requires the factory to return an IPAccessControlManager for this object.
        IPAccessControlManager ipAccessControl = (IPAccessControlManager) IPAccessControlManagerFactory.getInstance().getAccessControlManager(permsMgr);

        // An empty array leaves the loop idle, so only the opening message is logged.
        IPRange[] ipRanges = ipAccessControl.getOrgAccessRange(behavior, org);
        for (int i = 0; i < ipRanges.length; i++) {
            // The guard skips building each message when info logging is off.
            if (LOG.isInfoEnabled()) LOG.info(new StringBuffer().append(ipRanges[i]).append(" has removed!").toString());

            ipAccessControl.removeOrgIPAccessRange(behavior, org, ipRanges[i]);
        }
    }
}
