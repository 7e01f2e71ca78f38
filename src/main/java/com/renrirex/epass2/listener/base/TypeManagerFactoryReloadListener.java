/*
 * Calls TypeManagerFactory.reload() when fired and logs the outcome at info level; ReloadListener
 * registers it under "TypeManagerFactory".
 */
package com.renrirex.epass2.listener.base;

import com.renrirex.epass2.base.TypeManagerFactory;

import org.apache.log4j.Logger;

/**
 * 重新装载类型管理工厂
 */
public class TypeManagerFactoryReloadListener 
		extends ReloadListener {

	private static final Logger ourLogger = 
			Logger.getLogger(
					TypeManagerFactoryReloadListener.class);

	/* （非 Javadoc）
	 * @see com.renrirex.epass2.listener.base.ReloadListener#fire()
	 */
	public void fire() {
		// A false result is only logged, and the caller cannot detect it.
		boolean result = TypeManagerFactory.reload(); 
				
		if (ourLogger.isInfoEnabled()) {
			ourLogger.info(
				"Reload TypeManagerFactory " + (result ? "Success." : "Faild."));
		}	
	}


}
