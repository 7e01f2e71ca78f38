/*
 * A user is given one IP range, and the login IP checker is checked to accept an address inside it
 * and refuse one outside it. The range is then removed again.
 */
package com.renrirex.epass2.checker;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.fixture.EpassTestSupport;

import junit.framework.TestCase;

public class RealIPControlManagerTest extends TestCase {

	protected void setUp() throws Exception {
		EpassTestSupport.setUp();
	}

	public void testLoginOnlyFromTheUsersRanges() throws Exception {
		IUser user = UserFactory.getManagerInstance().createUser("loginipuser", "loginipuser", "loginipuser");
		IPControlManager manager = AbstractIPControlManager.getManagerInstance();
		manager.addUserIPRange(user, "192.168.5.1", "192.168.5.9");
		IPAddressChecker checker = new IPLimitationChecker();
		assertTrue(checker.isOK(user, "192.168.5.3"));
		assertFalse(checker.isOK(user, "192.168.6.3"));

		// Removal takes the same bounds the range was added with, and it was the user's only
		// range.
		manager.removeUserIPRange(user, "192.168.5.1", "192.168.5.9");
		assertEquals(0, manager.getUserIPRange(user).length);
	}
}
