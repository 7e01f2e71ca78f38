/*
 * Calls SystemMaintainerFactory.reload() when fired and logs the outcome at info level;
 * ReloadListener registers it under "SystemMaintainer".
 */
package com.renrirex.epass2.listener.base;

import com.renrirex.epass2.base.SystemMaintainerFactory;

import org.apache.log4j.Logger;

/**
 * 系统维护者工厂初始化
 */
public class SystemMaintainerReloadListener 
		extends ReloadListener {

	private static final Logger ourLogger = 
			Logger.getLogger(
					SystemMaintainerReloadListener.class);

	/* （非 Javadoc）
	 * @see com.renrirex.epass2.listener.base.ReloadListener#fire()
	 */
	public void fire() {
		// The result is used only for the log message, and a failure is not raised.
		boolean result = SystemMaintainerFactory.reload(); 
				
		if (ourLogger.isInfoEnabled()) {
			ourLogger.info(
				"Reload SystemMaintainerFactory " + (result ? "Success." : "Faild."));
		}	
	}


}
