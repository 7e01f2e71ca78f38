/*
 * Calls GroupFactory.reload() when fired and logs the outcome at info level; ReloadListener
 * registers it under "GroupManager".
 */
package com.renrirex.epass2.listener.base;

import com.renrirex.epass2.base.GroupFactory;

import org.apache.log4j.Logger;

/**
 * 重新装载组管理者
 */
public class GroupManagerReloadListener 
		extends ReloadListener {

	private static final Logger ourLogger = 
			Logger.getLogger(
					GroupManagerReloadListener.class);

	/* （非 Javadoc）
	 * @see com.renrirex.epass2.listener.base.ReloadListener#fire()
	 */
	public void fire() {
		// A false result is only reported in the log and is never thrown to the caller.
		boolean result = GroupFactory.reload(); 
				
		if (ourLogger.isInfoEnabled()) {
			ourLogger.info(
				"Reload GroupFactory " + (result ? "Success." : "Faild."));
		}	
	}

}
