/*
 * Tests creating an authorization object type with behaviours through the shared objects manager.
 * It reads the type back by name and checks its admin behaviour, its behaviour count and the link
 * from behaviour to type. It also checks that a behaviour id used elsewhere is refused, and that
 * deleting the type takes its behaviours with it.
 */
package com.renrirex.epass2.authorization.database;

import com.renrirex.epass2.authorization.AOBehaviorAlreadyExistsException;
import com.renrirex.epass2.authorization.AOBehaviorNotFoundException;
import com.renrirex.epass2.authorization.AOTypeNotFoundException;
import com.renrirex.epass2.authorization.AuthorizableObjectFactory;
import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.authorization.IAuthorizationObjectsManager;

import junit.framework.TestCase;

public class DBAuthorizationObjectsManagerTest extends TestCase {

	protected void setUp() throws Exception {
		AuthorizationTestSupport.setUp();
	}

	public void testCreateTypeWithBehaviours() throws Exception {
		IAuthorizationObjectsManager manager = AuthorizableObjectFactory.getManagerInstance();
		IAOType type = manager.createAOType(77, "typeof77", "类型77", "");
		IAOBehavior admin = type.createBehavior(7701, "管理", "");
		type.createBehavior(7702, "use7702", "使用", "");
		// Only after this call does the stored type report 7701 as its admin behaviour, and does
		// the lookup by id see it as admin.
		type.setAdminBehavior(admin);

		IAOType stored = manager.getAOType("typeof77");
		assertEquals(7701, stored.getAdminBehavior().getID());
		assertEquals(2, stored.getAllBehaviorCount());
		assertEquals(stored, manager.getAOBehavior("use7702").getObjectType());
		assertTrue(manager.getAOBehavior(7701).isAdminBehavior());
		// This type does not hold AF_ADMIN_B_ID, yet creating a behaviour with that id must still
		// fail, because behaviour ids are unique over all types and not only within one.
		assertFalse(stored.containsBehavior(AuthorizationFactoryProxy.AF_ADMIN_B_ID));
		try {
			stored.createBehavior(AuthorizationFactoryProxy.AF_ADMIN_B_ID, "重复", "");
			fail("behaviour ids are unique over all types");
		} catch (AOBehaviorAlreadyExistsException expected) {
		}

		// Deleting the type also removes its behaviours, so both the type id 77 and the behaviour
		// id 7702 stop resolving.
		manager.deleteAOType(stored);
		try {
			manager.getAOType(77);
			fail();
		} catch (AOTypeNotFoundException expected) {
		}
		try {
			manager.getAOBehavior(7702);
			fail();
		} catch (AOBehaviorNotFoundException expected) {
		}
	}
}
