/*
 * When a group loses a permission for a behavior, removes every IP access range registered for
 * that group and behavior on the object behind permsMgr. It gets the object's
 * IPAccessControlManager from the factory and reads the group's ranges. It then removes the ranges
 * one at a time and logs each one.
 */
package com.renrirex.epass2.listener.permissionsManager.removeGroupPermListeners;

import com.renrirex.epass2.accessctrl.IPAccessControlManager;
import com.renrirex.epass2.accessctrl.IPAccessControlManagerFactory;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.listener.permissionsManager.RemoveGroupPermissionListener;
import com.renrirex.epass2.util.network.IPRange;

import org.apache.log4j.Logger;

public class RemoveGroupAuthorizedIPAddressListener extends RemoveGroupPermissionListener {
    private static Logger LOG = Logger.getLogger(RemoveGroupAuthorizedIPAddressListener.class.getName());

    public void fireGroupPermissionRemoved(IPermissionsManager permsMgr, IGroup group, int behavior) {
        LOG.info(new StringBuffer().append("after remove group[").append(group).append("] of behavior [").append(behavior).append("] for authorized object[").append(permsMgr).append("] begin removing all authorized ip address for this user!").toString());

        // The cast requires the factory to return an IPAccessControlManager for this object.
        IPAccessControlManager ipAccessControl = (IPAccessControlManager) IPAccessControlManagerFactory.getInstance().getAccessControlManager(permsMgr);

        IPRange[] ipRanges = ipAccessControl.getGroupAccessRange(behavior, group);
        // An empty array leaves the loop idle, so only the opening message is logged.
        for (int i = 0; i < ipRanges.length; i++) {
            // The isInfoEnabled guard avoids building each message when info logging is off.
            if (LOG.isInfoEnabled()) LOG.info(new StringBuffer().append(ipRanges[i]).append(" has removed!").toString());

            ipAccessControl.removeGroupIPAccessRange(behavior, group, ipRanges[i]);
        }
    }
}
