/*
 * Chooses and creates the group manager for the current mode, checking client, then emergent
 * state, then server. A client gets a new manager bound to the null token. Emergent state lazily
 * creates and caches one manager from a fixed class name. A server lazily resolves the configured
 * class name through init, then rebuilds its cached manager through reload whenever the shared
 * reload config asks. The server and client paths share the class name that init resolves.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.util.ClassUtils;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;

/**
 * This is a factory class to produce instances of <code>GroupManager</code>.
 * <p>
 *
 */

public final class GroupFactory {

	/**
	 * This method returns the correct instance of <code>IGroupManager</code>
	 * @return an instance of <code>IGroupManager</code>
	 */

	public static synchronized IGroupManager getManagerInstance() {
		if(EpassGlobals.isClient())
			return getClientManagerInstance(AuthenticationFactory.getNullToken());

		if(EpassGlobals.isEmergentState()) {
			if(emergent_group_manager == null) {
				try { 
					Class c = ClassUtils.forName(EMERGENT_MANAGER_CLASS_NAME);
					emergent_group_manager = (IGroupManager)c.newInstance();
				}
				catch(Exception ex) {
					ourLogger.fatal("error in creating emergent group manager!",ex);
					// The cause is logged, not chained, so callers see only this exception.
					throw new IllegalStateException("Can not create emergent user manager!");
				}
			}
			return emergent_group_manager;
		}
		
		if(EpassGlobals.isServer()) {
			if (MANAGER_CLASS_NAME == null) {
				// Checked again under INIT_LOCK, the same lock the unsynchronized
				// getClientManagerInstance uses.
				synchronized (INIT_LOCK) {
					if (MANAGER_CLASS_NAME == null)
						 init();
					}
			}
			ReloadSystemConfig reload = ReloadSystemConfig.SYSTEM_RELOAD_CONFIG;
			// The flag is cleared only after a successful reload, so a failed one is retried on
			// the next call while the previous manager is still returned.
			if(reload.getNeedReloadGroupManager()) {
				if (reload()) {
					reload.setNeedReloadGroupManager(false);
				}
			}
			return group_manager;
		}
		
		throw new IllegalStateException("check arch setting....");
	}
	
	public static synchronized boolean reload() {
        if (MANAGER_CLASS_NAME == null)
            init();     
        try {
            Class c = ClassUtils.forName(MANAGER_CLASS_NAME);
            // Each reload replaces the cached manager with a new instance.
            group_manager = (IGroupManager)c.newInstance();
            return true;
        } 
        catch(Exception e) {
            ourLogger.fatal("error in creating group manager!", e);
            return false;
        }
	}

	/**
	 * Builds a new manager on every call, unlike the cached server and emergent ones; creation
	 * errors are logged and yield null.
	 */
	public static IGroupManager getClientManagerInstance(IAuthenToken token) {
		if (!EpassGlobals.isClient())
			throw new UnsupportedOperationException();
		if (MANAGER_CLASS_NAME == null) {
			synchronized (INIT_LOCK) {
				if (MANAGER_CLASS_NAME == null)
					init();
			}
		}
		try {
			Class c = ClassUtils.forName(MANAGER_CLASS_NAME);
			IClientGroupManager client_manager = (IClientGroupManager)c.newInstance();
			client_manager.setToken(token);
			return client_manager;
		}
		catch(Exception e) {
			ourLogger.fatal("error in creating client GroupManager!",e);
			return null;
		}
	}

	private static Logger ourLogger = Logger.getLogger(GroupFactory.class.getName());
	static String MANAGER_CLASS_NAME    = null;
	static String EMERGENT_MANAGER_CLASS_NAME = "com.renrirex.epass2.base.emergent.EmergentGroupManager";
	static IGroupManager group_manager;
	static IGroupManager emergent_group_manager;
	private static final Object INIT_LOCK = new Object();

	private static void init() {
		try {
	       EpassGlobals.checkEpassLicense();
		   // If the license check throws, the name stays null and init runs again on the next
		   // lookup.
		   MANAGER_CLASS_NAME = EpassGlobalUtil.getGlobalPropertyWithDefault("GroupManager.className",
	                                                                       "com.renrirex.epass2.base.database.DBGroupManager");
		}
		catch(Exception ex) {
			ourLogger.error("exception throwed in initializer of GroupFactory",ex);
		}
	}
};
