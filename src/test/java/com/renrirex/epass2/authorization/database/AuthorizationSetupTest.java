/*
 * Checks what the setup left in the authorization data. Each built-in object type must carry its
 * expected admin behaviour, the authorization factory type must have exactly seven behaviours, and
 * the app system type must include the behaviour for administering underling template trees. The
 * admin user and the super group must each hold the factory admin behaviour, and authorizing
 * through admin's token must grant it.
 */
package com.renrirex.epass2.authorization.database;

import com.renrirex.epass2.appsystem.AppSystemProxy;
import com.renrirex.epass2.appsystem.ElementProxy;
import com.renrirex.epass2.appsystem.ModuleProxy;
import com.renrirex.epass2.appsystem.ResourceProxy;
import com.renrirex.epass2.appsystem.TmplTreeProxy;
import com.renrirex.epass2.authorization.AuthorizableObjectFactory;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IAuthorizationObjectsManager;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.org.OrganizationInnerGroupProxy;
import com.renrirex.epass2.org.OrganizationProxy;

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
		// Each row pairs an object type ID with the ID expected as that type's admin behaviour;
		// the loop below checks every row.
		int[][] admins = { { EpassObjects.AUTHORIZATION_FACTORY_TYPE_ID, AuthorizationFactoryProxy.AF_ADMIN_B_ID },
				{ EpassObjects.ORGANIZATION_TYPE_ID, OrganizationProxy.ORG_ADMIN_B_ID },
				{ EpassObjects.APP_SYSTEM_TYPE_ID, AppSystemProxy.AS_ADMIN_B_ID },
				{ EpassObjects.RESOURCE_TYPE_ID, ResourceProxy.RES_ADMIN_B_ID },
				{ EpassObjects.ELEMENT_TYPE_ID, ElementProxy.ELEMENT_ADMIN_B_ID },
				{ EpassObjects.TMPL_TREE_TYPE_ID, TmplTreeProxy.TMPL_TREE_ADMIN_B_ID },
				{ EpassObjects.MODULE_TYPE_ID, ModuleProxy.MODULE_ADMIN_B_ID },
				{ EpassObjects.INNER_GROUP_TYPE_ID, OrganizationInnerGroupProxy.INNER_GROUP_ADMIN_B_ID } };
		for (int i = 0; i < admins.length; i++) {
			assertEquals(admins[i][1], manager.getAOType(admins[i][0]).getAdminBehavior().getID());
		}
		// An exact count, so adding or removing a behaviour of the factory type fails this check.
		assertEquals(7, manager.getAOType(EpassObjects.AUTHORIZATION_FACTORY_TYPE_ID).getAllBehaviorCount());
		assertTrue(manager.getAOType(EpassObjects.APP_SYSTEM_TYPE_ID)
				.containsBehavior(AppSystemProxy.AS_UNDERLING_TMPL_TREE_ADMIN_B_ID));

		IPermissionsManager system = AuthorizationFactory.getInstance().getPermissionsManager();
		// The admin user holds the grant directly in its own permissions bag, and the super group
		// holds it as a group grant.
		assertTrue(system.getUserPermissionsInUserPermissionsBag(UserFactory.getManagerInstance().getUser("admin"))
				.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID));
		assertTrue(system.getGroupPermissions(GroupFactory.getManagerInstance().getGroup(EpassGlobals.superGroupLabel()))
				.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID));
		// The same behaviour must also be granted when asked through an authorization factory
		// bound to admin's token.
		assertTrue(AuthorizationFactory.getInstance(AuthenticationFactory.getAuthenToken("admin")).isAuthorized(
				AuthorizationFactoryProxy.AF_ADMIN_B_ID));
	}
}
