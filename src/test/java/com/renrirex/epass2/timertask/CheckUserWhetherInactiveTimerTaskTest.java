package com.renrirex.epass2.timertask;

import com.renrirex.epass2.authorization.database.AuthorizationTestSupport;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.TimeSensitiveUserFactory;
import com.renrirex.epass2.base.UserFactory;

import java.util.Date;

import junit.framework.TestCase;

public class CheckUserWhetherInactiveTimerTaskTest extends TestCase {

	protected void setUp() throws Exception {
		// the system permissions that tell super users, as Epass2Setup makes them
		AuthorizationTestSupport.setUp();
	}

	/** A user whose last login is older than the configured time (90 days) is disabled; a recent one is not. */
	public void testDisablesAUserWhoseLastLoginIsOld() throws Exception {
		IUserManager users = UserFactory.getManagerInstance();
		IUser old = users.createUser("inactive_old", "inactive_old", "inactive_old");
		IUser recent = users.createUser("inactive_recent", "inactive_recent", "inactive_recent");
		TimeSensitiveUserFactory.getInstance(old).setUserLastLoginDate(new Date(System.currentTimeMillis() - 91L * 24 * 3600 * 1000));
		TimeSensitiveUserFactory.getInstance(recent).setUserLastLoginDate(new Date());

		TimerTaskManager.getInstance().getTask("CheckUserWhetherInactive").runTask();

		assertFalse(users.getUser("inactive_old").isValid());
		assertTrue(users.getUser("inactive_recent").isValid());
	}
}
