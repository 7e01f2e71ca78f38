/*
 * Calls OrganizationFactory.reload() when fired and logs the outcome at info level; ReloadListener
 * registers it under "OrgManager".
 */
package com.renrirex.epass2.listener.base;

import com.renrirex.epass2.org.OrganizationFactory;

import org.apache.log4j.Logger;

/**
 * 重新装载机构管理者
 */
public class OrgManagerReloadListener 
		extends ReloadListener {

	private static final Logger ourLogger = 
			Logger.getLogger(
					OrgManagerReloadListener.class);

	/* （非 Javadoc）
	 * @see com.renrirex.epass2.listener.base.ReloadListener#fire()
	 */
	public void fire() {
		// The result decides only the log wording; the caller gets no return value.
		boolean result = OrganizationFactory.reload(); 
				

		if (ourLogger.isInfoEnabled()) {
			ourLogger.info(
				"Reload OrganizationFactory " + (result ? "Success." : "Faild."));
		}	
	}

}
