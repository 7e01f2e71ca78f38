package com.renrirex.epass2.role;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.util.ClassUtils;

import org.apache.log4j.Logger;

/**
 * Creates role managers from the class named by the RoleManager.className property, defaulting to
 * DBRoleManager.
 */
public class RoleFactory
{
	static private Logger LOG = Logger
			.getLogger(RoleFactory.class.getName());

	static private String CLIENT_MANAGER_CLASS_NAME;

	static private volatile IRoleManager role_manager;

	static private final Object INIT_LOCK = new Object();
	
	/**
	 * get the singleton instance of IRoleManager.
	 * 
	 * @return if failed, return null;
	 */
	public static IRoleManager getManagerInstance()
	{
		// If creation fails, role_manager stays null. Each later call then re-runs init, including
		// the license check. On a client arch this method always returns null.
		if (role_manager == null)
		{
			synchronized (INIT_LOCK) {
				if (role_manager == null) {
					init();
				}
			}
		}
		return role_manager;
	}

	/**
	 * get the instance of IRoleManager. this method can only be used in a client
	 * arch.
	 * 
	 * @return the client role manager, or null if it cannot be created
	 */
	public static IRoleManager getClientManagerInstance(IAuthenToken token)
	{
		if (EpassGlobals.isClient())
		{
			// Only the class name is cached. A new client manager is instantiated on every call.
			if (CLIENT_MANAGER_CLASS_NAME == null) {
				synchronized (INIT_LOCK) {
					if (CLIENT_MANAGER_CLASS_NAME == null) {
						init();
					}
				}
			}
			
			try
			{
				Class c = ClassUtils.forName(CLIENT_MANAGER_CLASS_NAME);
				IClientRoleManager manager = (IClientRoleManager) c
						.newInstance();
				manager.setToken(token);
				return manager;
			}
			catch (Exception e)
			{
				LOG.fatal("error in creating client UserManager!", e);
				// A creation failure is logged and null is returned, not thrown.
				return null;
			}
		}
		else
		{
			// Server or other arch callers must use getManagerInstance.
			throw new UnsupportedOperationException();
		}
	}

	private static void init()
	{
		EpassGlobals.checkEpassLicense();

		String className = "com.renrirex.epass2.role.database.DBRoleManager";
		String ManagerProp = EpassGlobals.getEpassProperty("RoleManager.className");

		if (ManagerProp != null) {
			className = ManagerProp;
		}

		// A server instantiates the manager once. A client only records the class name for
		// getClientManagerInstance.
		if (EpassGlobals.isServer())
		{
			// if this is a server, just create RoleManager instance.
			try {
				Class c = ClassUtils.forName(className);
				role_manager = (IRoleManager) c.newInstance();
			} catch (Exception e) {
				LOG.fatal("error in creating RoleManager!", e);
			}
		} else if (EpassGlobals.isClient()) {
			// if the client arch is used, just store the className of the client
			// interface.
			CLIENT_MANAGER_CLASS_NAME = className;
		} else {
			// in other ArchType, we don't know how to deal with it!
			LOG.fatal("you should check <arch> settings ...");
		}
	}
}
