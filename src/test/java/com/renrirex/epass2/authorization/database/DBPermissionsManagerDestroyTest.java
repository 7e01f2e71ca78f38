/*
 * Tests what destroying a permissions manager removes. Before the destroy, the manager is given a
 * user grant, a child that inherits from it, a behaviour parameter and an IP access range. After
 * the destroy, the test checks that each of these is gone from its own manager or factory. The
 * child manager is then left with only its own, empty grants.
 */
package com.renrirex.epass2.authorization.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renrirex.epass2.accessctrl.IPAccessControlManager;
import com.renrirex.epass2.accessctrl.IPAccessControlManagerFactory;
import com.renrirex.epass2.authorization.AOBehaviorParamManager;
import com.renrirex.epass2.authorization.AOBehaviorParamNotFoundException;
import com.renrirex.epass2.authorization.IAOBehaviorParam;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.authorization.PermissionsManagerNotFoundException;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.category.EpassIntegerCategory;

import org.junit.Before;
import org.junit.Test;

public class DBPermissionsManagerDestroyTest {

	@Before
	public void setUp() throws Exception {
		AuthorizationTestSupport.setUp();
	}

	/**
	 * The delete monitors remove the parameters; the grants, the IP ranges and the manager go,
	 * and a manager that inherited from it is back on its own grants.
	 */
	@Test
	public void destroyRemovesWhatBelongsToTheManager() throws Exception {
		int use = AuthorizationTestSupport.USE;
		IUser user = AuthorizationTestSupport.newUser("destroyuser");
		IPermissionsManager pm = AuthorizationTestSupport.newManager("destroyed");
		IPermissionsManager child = AuthorizationTestSupport.newManager("destroyedchild");
		// The user grant is what the child inherits, and it is also the grant that the IP range
		// below is tied to.
		pm.addUserPermission(user, use);
		child.inheritPermissionsFrom(pm);
		IAOBehaviorParam param = pm.getBehaviorParamManager(use).addBehaviorParam("limit", "上限", "",
				TypeManagerFactory.getInstance().createTypeManager("destroylimit", "上限", "",
						EpassIntegerCategory.getInstance()), new Long(1));
		// The access control manager is fetched per permissions manager, so the range added next
		// belongs to pm alone.
		IPAccessControlManager control = (IPAccessControlManager) IPAccessControlManagerFactory.getInstance()
				.getAccessControlManager(pm);
		control.addIPAccessRange(use, user, "10.3.0.1", "10.3.0.9");

		pm.destroy();
		try {
			PermissionsManagerFactory.getFactoryInstance().getPermsManager(pm.getSelfACLID());
			fail();
		} catch (PermissionsManagerNotFoundException expected) {
		}
		try {
			// The parameter is looked up by id through the shared manager rather than through pm,
			// because pm no longer exists after the destroy.
			AOBehaviorParamManager.getManagerInstance().getAOBehaviorParam(param.getID());
			fail();
		} catch (AOBehaviorParamNotFoundException expected) {
		}
		// The control object still answers after the destroy and reports no ranges for the user
		// under this behaviour.
		assertEquals(0, control.getUserAccessRange(use, user).length);
		// Inheritance is cut when the parent goes, so the child reports standard permissions and
		// loses the USE it inherited.
		assertTrue(child.isStandardPermissions());
		assertFalse(child.getFinalUserPermissions(user).hasPermission(use));
	}
}
