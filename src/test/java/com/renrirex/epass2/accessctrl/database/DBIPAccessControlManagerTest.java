/*
 * Checks that an IP range attached to a user's grant of the test type's USE behaviour admits
 * addresses inside it and refuses others once access control is switched on globally, and that
 * revoking the grant drops its ranges and turns control off for that grant. The system
 * maintainer's global switch is turned on only for the assertions and turned off again in finally,
 * so later tests run with access control off even if an assertion fails.
 */
package com.renrirex.epass2.accessctrl.database;

import com.renrirex.epass2.accessctrl.IPAccessControlManager;
import com.renrirex.epass2.accessctrl.IPAccessControlManagerFactory;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.database.AuthorizationTestSupport;
import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.SystemMaintainerFactory;

import junit.framework.TestCase;

public class DBIPAccessControlManagerTest extends TestCase {

	protected void setUp() throws Exception {
		AuthorizationTestSupport.setUp();
	}

	public void testBehaviourLimitedToARangeIsRefusedFromAnotherAddress() throws Exception {
		int use = AuthorizationTestSupport.USE;
		IUser user = AuthorizationTestSupport.newUser("ipuser");
		IPermissionsManager pm = AuthorizationTestSupport.newManager("ip");
		pm.addUserPermission(user, use);
		IPAccessControlManager control = (IPAccessControlManager) IPAccessControlManagerFactory.getInstance()
				.getAccessControlManager(pm);
		control.addIPAccessRange(use, user, "10.1.0.1", "10.1.0.255");
		ISystemMaintainer maintainer = SystemMaintainerFactory.getSystemMaintainer();
		maintainer.enableAccessControl(true);
		try {
			assertTrue(control.isControlEnabled(use, user));
			assertTrue(control.satisfy(use, user, "10.1.0.20"));
			assertFalse(control.satisfy(use, user, "10.2.0.20"));

			// the ranges of a grant go with it
			pm.removeUserPermission(user, use);
			assertEquals(0, control.getUserAccessRange(use, user).length);
			assertFalse(control.isControlEnabled(use, user));
		} finally {
			maintainer.enableAccessControl(false);
		}
	}
}
