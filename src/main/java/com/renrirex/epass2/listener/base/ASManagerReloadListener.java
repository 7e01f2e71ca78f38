/*
 * Calls AppSystemFactory.reload() when fired and logs the outcome at info level; ReloadListener
 * registers it under "AppSystemManager".
 */
package com.renrirex.epass2.listener.base;

import com.renrirex.epass2.appsystem.AppSystemFactory;

import org.apache.log4j.Logger;

/**
 * 重新装载系统管理者
 */
public class ASManagerReloadListener 
		extends ReloadListener {

	private static final Logger ourLogger = 
			Logger.getLogger(
					ASManagerReloadListener.class);

	/* （非 Javadoc）
	 * @see com.renrirex.epass2.listener.base.ReloadListener#fire()
	 */
	public void fire() {
		// A false result is only logged as a failure, and the caller gets no signal.
		boolean result = AppSystemFactory.reload(); 
				
		if (ourLogger.isInfoEnabled()) {
			ourLogger.info(
				"Reload AppSystemFactory " + (result ? "Success." : "Faild."));
		}	
	}

}
