/*
 * Calls AuthorizableObjectFactory.reload() when fired and logs at info level whether it succeeded;
 * ReloadListener registers it under "AOManager".
 */
package com.renrirex.epass2.listener.base;

import com.renrirex.epass2.authorization.AuthorizableObjectFactory;

import org.apache.log4j.Logger;

/**
 * 重新装载可授权对象管理者
 */
public class AOManagerReloadListener 
		extends ReloadListener {

	private static final Logger ourLogger = 
			Logger.getLogger(
					AOManagerReloadListener.class);

	/* （非 Javadoc）
	 * @see com.renrirex.epass2.listener.base.ReloadListener#fire()
	 */
	public void fire() {
		// The result only feeds the log message; a failed reload is neither raised nor retried.
		boolean result = AuthorizableObjectFactory.reload(); 
				
		if (ourLogger.isInfoEnabled()) {
			ourLogger.info(
				"Reload AuthorizableObjectFactory " + (result ? "Success." : "Faild."));
		}	
	}

}
