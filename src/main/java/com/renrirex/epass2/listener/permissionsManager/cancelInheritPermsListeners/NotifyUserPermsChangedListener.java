package com.renrirex.epass2.listener.permissionsManager.cancelInheritPermsListeners;

import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.listener.permissionsManager.CancelInheritPermsListener;

/**
 * Registered for canceled inheritance. The users whose permissions change are everyone the ACLs
 * before and after reach, which the ACL id alone does not tell, so the cached permissions
 * managers of all users are dropped.
 */
public class NotifyUserPermsChangedListener extends CancelInheritPermsListener {

	/**
	 * Fired when permission inheritance is canceled for the given ACL.
	 */
	public void firePermsInheritCanceled(long ACLID) {
		synchronized (CacheUtils.USER_PERMS_MGR_ID_PACKAGE_CACHE_LOCK) {
			CacheUtils.clearCache(CacheScaleManager.USER_PERMS_MANAGER_ID_PACKAGE_CACHE_NAME);
		}
	}
}
