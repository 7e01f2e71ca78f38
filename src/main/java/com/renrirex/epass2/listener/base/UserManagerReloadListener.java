/*
 * Calls UserFactory.reload() when fired and logs the outcome at info level; ReloadListener
 * registers it under "UserManager".
 */
package com.renrirex.epass2.listener.base;

import com.renrirex.epass2.base.UserFactory;

import org.apache.log4j.Logger;

/**
 * 重新装载用户管理者
 */
public class UserManagerReloadListener 
		extends ReloadListener {

	private static final Logger ourLogger = 
			Logger.getLogger(
					UserManagerReloadListener.class);

	/* （非 Javadoc）
	 * @see com.renrirex.epass2.listener.base.ReloadListener#fire()
	 */
	public void fire() {
		// The boolean chooses only the log wording, and nothing is thrown on failure.
		boolean result = UserFactory.reload(); 
				
		if (ourLogger.isInfoEnabled()) {
			ourLogger.info(
				"Reload UserFactory " + (result ? "Success." : "Faild."));
		}	
	}


}
