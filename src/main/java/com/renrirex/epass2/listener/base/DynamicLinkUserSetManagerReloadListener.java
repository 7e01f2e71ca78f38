/*
 * Calls DynamicLinkUserSetFactory.reload() when fired and logs the outcome at info level;
 * ReloadListener registers it under "DynamicLinkUserSetManager".
 */
package com.renrirex.epass2.listener.base;

import com.renrirex.epass2.base.DynamicLinkUserSetFactory;

import org.apache.log4j.Logger;

/**
 * 重新装载用户集合工厂
 */
public class DynamicLinkUserSetManagerReloadListener 
	extends ReloadListener {

	private static final Logger ourLogger = 
			Logger.getLogger(
					DynamicLinkUserSetManagerReloadListener.class);

	/* （非 Javadoc）
	 * @see com.renrirex.epass2.listener.base.ReloadListener#fire()
	 */
	public void fire() {
		// The boolean is used only to choose the log wording, so a failure does not stop other
		// reloads.
		boolean result = DynamicLinkUserSetFactory.reload(); 
				
		if (ourLogger.isInfoEnabled()) {
			ourLogger.info(
				"Reload DynamicLinkUserSetFactory " + (result ? "Success." : "Faild."));
		}	
	}
}
