/*
 * Calls ExtendAttributeFactory.reload() when fired and logs the outcome at info level;
 * ReloadListener registers it under "ExtAttrManager".
 */
package com.renrirex.epass2.listener.base;

import com.renrirex.epass2.extend.ExtendAttributeFactory;

import org.apache.log4j.Logger;

/**
 * 重新装载扩充属性管理者
 */
public class ExtAttrManagerReloadListener 
		extends ReloadListener {

	private static final Logger ourLogger = 
			Logger.getLogger(
					ExtAttrManagerReloadListener.class);

	/* （非 Javadoc）
	 * @see com.renrirex.epass2.listener.base.ReloadListener#fire()
	 */
	public void fire() {
		boolean result = ExtendAttributeFactory.reload(); 
				
		// The guard skips building the message string when info logging is off.
		if (ourLogger.isInfoEnabled()) {
			ourLogger.info(
				"Reload ExtendAttributeFactory " + (result ? "Success." : "Faild."));
		}	
	}

}
