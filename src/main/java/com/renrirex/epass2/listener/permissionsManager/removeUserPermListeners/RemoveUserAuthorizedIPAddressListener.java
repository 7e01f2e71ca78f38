/*
 * Deletes every IP range that had been authorized for a user and behavior when that user loses the
 * behavior on a permissions manager. It logs the start and obtains the IP access-control manager
 * bound to the same permissions manager. It then reads the user's current ranges for the behavior
 * and removes them one at a time, logging each.
 */
package com.renrirex.epass2.listener.permissionsManager.removeUserPermListeners;

import com.renrirex.epass2.accessctrl.IPAccessControlManager;
import com.renrirex.epass2.accessctrl.IPAccessControlManagerFactory;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.permissionsManager.RemoveUserPermissionListener;
import com.renrirex.epass2.util.network.IPRange;

import org.apache.log4j.Logger;

public class RemoveUserAuthorizedIPAddressListener extends RemoveUserPermissionListener {
	private static Logger LOG = Logger.getLogger(RemoveUserAuthorizedIPAddressListener.class.getName());
    /**
     * Method fireUserPermissionRemoved.
     * @see  com.renrirex.epass2.listener.permissionsManager.RemoveUserPermissionListener#fireUserPermissionRemoved(com.renrirex.epass2.authorization.IPermissionsManager, com.renrirex.epass2.base.IUser, int)
     */
    public void fireUserPermissionRemoved(IPermissionsManager permsMgr, IUser user, int behavior) {
    	LOG.info(new StringBuffer().append("after remove user[").append(user)
    	.append("] of behavior [").append(behavior)
    	.append("] for authorized object[").append(permsMgr)
    	.append("] begin removing all authorized ip address for this user!")
    	.toString());        
    	// The factory result is cast to IPAccessControlManager; any other type here raises
    	// ClassCastException.
    	IPAccessControlManager ipAccessControl = (IPAccessControlManager)IPAccessControlManagerFactory.getInstance().getAccessControlManager(permsMgr);
    	IPRange[] ipRanges = ipAccessControl.getUserAccessRange(behavior,user);
    	for(int i=0;i<ipRanges.length;i++){
    		if(LOG.isInfoEnabled())
    			LOG.info(new StringBuffer().append(ipRanges[i])
    				.append(" has removed after removing user permission!")
    				.toString());
    		// Removal uses the same behavior and user as the lookup, so only ranges listed for
    		// this pair are deleted; an empty array deletes nothing.
    		ipAccessControl.removeIPAccessRange(behavior,user,ipRanges[i]);
    	}
    }
}
