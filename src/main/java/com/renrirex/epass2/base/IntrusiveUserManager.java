package com.renrirex.epass2.base;

import com.renrirex.epass2.util.ClassUtils;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class IntrusiveUserManager
{
	private static Logger ourLogger = Logger.getLogger(IntrusiveUserManager.class);
	private static IntrusiveUserManager SELF = null;
	
	/**
	 * Loads the database implementation by name when the class initializes. If loading fails, the
	 * error is only logged and SELF stays null.
	 */
	static
	{
		String INTRUSIVEMANAGERFACTORY = "com.renrirex.epass2.base.database.DBIntrusiveUserManager";
		
		Class c;
		try
		{
			c = ClassUtils.forName(INTRUSIVEMANAGERFACTORY);
			SELF = (IntrusiveUserManager)c.newInstance();
		}
		catch (Exception e)
		{
			ourLogger.error(e.getMessage(), e);
		}
	}

	public abstract void addUserIntrusion(IUser user, String loginIP, Date date);

	/** Clear login intrusion record for a user from the given IP
	 * @param user
	 * @param loginIP
	 */
	public abstract void clearUserIntrusion(IUser user, String loginIP);
	
	/** Clear all Intrusion record of the user
	 * @param user
	 */
	public abstract void clearAllUserIntrusion(IUser user);
	
	/** Check whether the user is an intruder
	 * @param user
	 * @param loginIP
	 * @return true if login event constitutes an intrusion, false otherwise.
	 */
	public abstract boolean isIntruder(IUser user, String loginIP);
	
	/** Get all locked record of the specific user.
	 * @param user
	 * @return record object map in the list
	 */
	public abstract List getAllLockedRecord(IUser user);
	
	/** Unlock the locked IP.
	 * @param user
	 * @param lockIP locked IP
	 */
	public abstract void unlockUser(IUser user, String lockIP);
	
	/**
	 * Returns the one instance made in the static block, or null when it could not be created.
	 */
	public static IntrusiveUserManager getManageInstance()
	{
		return SELF;
	}
}
