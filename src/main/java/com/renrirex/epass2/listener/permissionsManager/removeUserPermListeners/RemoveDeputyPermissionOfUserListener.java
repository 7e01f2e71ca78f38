/*
 * Forwards each removed user permission to DeputizedPermissionsCleaner, which clears the deputized
 * permissions that rely on that user holding the behavior on the given permissions manager.
 */
package com.renrirex.epass2.listener.permissionsManager.removeUserPermListeners;

import com.renrirex.epass2.authorization.DeputizedPermissionsCleaner;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.permissionsManager.RemoveUserPermissionListener;

/** 
 * 一旦删除授权(revoke)掉用户的某个权限，则需要自动删除此用户的所有等效的代理(delegate)权限，
 * 即当前用户具有的所有代理权限中，作为委派者具有此用户的相同权限。  
 */
public class RemoveDeputyPermissionOfUserListener extends RemoveUserPermissionListener {

	
	/** <p>removes the deputized permissions that depend on the removed user-permission</p>
	 * @see            RemoveUserPermissionListener#fireUserPermissionRemoved(IPermissionsManager, IUser, int)
	 */
	public void fireUserPermissionRemoved(IPermissionsManager permsMgr, IUser user,	int behavior) {
        // Passes the three event arguments on unchanged; any exception from the cleaner propagates
        // to the code firing the event.
        DeputizedPermissionsCleaner.cleanSpecificDeputizedPermFromUsers(permsMgr, user, behavior);
	}
}
