package com.renrirex.epass2.authorization.database;

import com.renrirex.epass2.authorization.AuthorizableObjectFactory;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.IAuthorizationObjectsManager;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.fixture.EpassTestSupport;

import junit.framework.TestCase;

/**
 * The authorization steps of Epass2Setup (EpassTestSupport runs the setup on the fresh database).
 */
public class AuthorizationSetupTest extends TestCase {

	protected void setUp() throws Exception {
		EpassTestSupport.setUp();
	}

	public void testTypesBehavioursAndInitialPermissions() throws Exception {
		IAuthorizationObjectsManager manager = AuthorizableObjectFactory.getManagerInstance();
		int[][] admins = { { 1, 100 }, { 2, 200 }, { 3, 300 }, { 4, 400 }, { 5, 501 }, { 6, 600 }, { 12, 1201 },
				{ 13, 1301 } };
		for (int i = 0; i < admins.length; i++) {
			assertEquals(admins[i][1], manager.getAOType(admins[i][0]).getAdminBehavior().getID());
		}
		assertEquals(7, manager.getAOType(1).getAllBehaviorCount());
		assertTrue(manager.getAOType(3).containsBehavior(303));

		IPermissionsManager system = AuthorizationFactory.getInstance().getPermissionsManager();
		assertTrue(system.getUserPermissionsInUserPermissionsBag(UserFactory.getManagerInstance().getUser("admin"))
				.hasPermission(100));
		assertTrue(system.getGroupPermissions(GroupFactory.getManagerInstance().getGroup(EpassGlobals.superGroupLabel()))
				.hasPermission(100));
		assertTrue(AuthorizationFactory.getInstance(AuthenticationFactory.getAuthenToken("admin")).isAuthorized(100));
	}
}
