/*
 * Calls PermissionsManagerFactory.reload() when fired and logs the outcome at info level;
 * ReloadListener registers it under "PermsManagerFactory".
 */
package com.renrirex.epass2.listener.base;

import com.renrirex.epass2.authorization.PermissionsManagerFactory;

import org.apache.log4j.Logger;

/**
 * 重载权限管理者工厂
 */
public class PermsManagerFactoryReloadListener 
		extends ReloadListener {

	private static final Logger ourLogger = 
			Logger.getLogger(
					PermsManagerFactoryReloadListener.class);

	/* （非 Javadoc）
	 * @see com.renrirex.epass2.listener.base.ReloadListener#fire()
	 */
	public void fire() {
		// A failed reload is only logged, so later names in the same configuration still fire.
		boolean result = PermissionsManagerFactory.reload(); 
				
		if (ourLogger.isInfoEnabled()) {
			ourLogger.info(
				"Reload PermissionsManagerFactory " + (result ? "Success." : "Faild."));
		}	
	}

}
