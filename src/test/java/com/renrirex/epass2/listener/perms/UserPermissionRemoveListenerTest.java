/*
 * Registers a counting listener by class name next to the built-in one and fires the removal for a
 * group of two users. It then checks that the counting listener saw both users. The listener is
 * unregistered in a finally block so it does not stay registered for other tests.
 */
package com.renrirex.epass2.listener.perms;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.database.AuthorizationTestSupport;
import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.IGroup;

import java.util.Iterator;

import junit.framework.TestCase;

public class UserPermissionRemoveListenerTest extends TestCase {

	/**
	 * A third-party listener that counts the users it is told about.
	 */
	public static class CountingListener extends UserPermissionRemoveListener {
		/**
		 * Static because the instance is created from the class name; the test resets it just
		 * before firing.
		 */
		static int ourUsers;

		public void fireUserPermsRemoved(IPermissionsManager aPermsMgr, Iterator aUsers, int aBehaviorID) {
			// Each user the iterator yields adds one, so with the group's two members the count
			// reaches 2.
			while (aUsers.hasNext()) {
				aUsers.next();
				ourUsers++;
			}
		}

		public void fireUpdateAllPerms(IPermissionsManager permsMgr) {
		}
	}

	protected void setUp() throws Exception {
		AuthorizationTestSupport.setUp();
	}

	/**
	 * The system listener runs first; the third-party one still gets every member.
	 */
	public void testEveryListenerGetsAllUsers() throws Exception {
		IGroup group = GroupFactory.getManagerInstance().createGroup("removedgroup", "removedgroup", "");
		group.addMember(AuthorizationTestSupport.newUser("removed1"));
		group.addMember(AuthorizationTestSupport.newUser("removed2"));
		IPermissionsManager pm = AuthorizationTestSupport.newManager("removed");
		String listener = CountingListener.class.getName();
		UserPermissionRemoveListener.add3dListenerWithClassName(listener);
		try {
			CountingListener.ourUsers = 0;
			UserPermissionRemoveListener.fireAll(pm, group, AuthorizationTestSupport.USE);
			assertEquals(2, CountingListener.ourUsers);
		} finally {
			UserPermissionRemoveListener.remove3dListenerByClassName(listener);
		}
	}
}
