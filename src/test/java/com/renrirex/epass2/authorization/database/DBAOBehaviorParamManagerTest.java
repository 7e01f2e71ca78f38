/*
 * Tests the behaviour parameters that a permissions manager keeps for one behaviour. The first
 * test checks how a user's final value is chosen from the default, his group's value and his own
 * value. The second checks that the admin-checking proxy refuses an operator without the admin
 * behaviour and writes nothing. Each test starts from the state that
 * AuthorizationTestSupport.setUp builds.
 */
package com.renrirex.epass2.authorization.database;

import com.renrirex.epass2.authorization.AOBehaviorParamManager;
import com.renrirex.epass2.authorization.AOBehaviorParamManagerProxy;
import com.renrirex.epass2.authorization.AOBehaviorParamNotFoundException;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.IPermsBehaviorParamManager;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.category.EpassIntegerCategory;

import java.util.Arrays;

import junit.framework.TestCase;

public class DBAOBehaviorParamManagerTest extends TestCase {

	protected void setUp() throws Exception {
		AuthorizationTestSupport.setUp();
	}

	/**
	 * A user's own value wins over his groups', theirs over the default.
	 */
	public void testParameterValuesOfAUser() throws Exception {
		// The parameter needs a type manager over integers, so the value is given as a Long.
		ITypeManager type = TypeManagerFactory.getInstance().createTypeManager("bplimit", "上限", "",
				EpassIntegerCategory.getInstance());
		IUser user = AuthorizationTestSupport.newUser("bpuser");
		IGroup group = GroupFactory.getManagerInstance().createGroup("bpgroup", "bpgroup", "");
		group.addMember(user);
		IPermissionsManager pm = AuthorizationTestSupport.newManager("param");
		IPermsBehaviorParamManager params = pm.getBehaviorParamManager(AuthorizationTestSupport.USE);
		// The value 10 given here is the default, which applies while neither the user nor any of
		// his groups has a value of his own.
		params.addBehaviorParam("limit", "上限", "", type, new Long(10));

		// The first element of the result is false while the value comes from the default or from
		// a group, and becomes true only once the user has his own value. In steps: default 10
		// gives {false, 10}, the group's 20 gives {false, 20}, and the user's 30 gives {true, 30}.
		assertEquals(Arrays.asList(new Object[] { Boolean.FALSE, new Long(10) }),
				Arrays.asList(params.getFinalUserAuthorizedParam(user, "limit")));
		params.setAuthorizedParam(group, "limit", new Long(20));
		assertEquals(Arrays.asList(new Object[] { Boolean.FALSE, new Long(20) }),
				Arrays.asList(params.getFinalUserAuthorizedParam(user, "limit")));
		params.setAuthorizedParam(user, "limit", new Long(30));
		assertEquals(Arrays.asList(new Object[] { Boolean.TRUE, new Long(30) }),
				Arrays.asList(params.getFinalUserAuthorizedParam(user, "limit")));
	}

	public void testProxyRefusesCreateWithoutAdminBehaviour() throws Exception {
		ITypeManager type = TypeManagerFactory.getInstance().createTypeManager("bpproxy", "上限", "",
				EpassIntegerCategory.getInstance());
		AuthorizationTestSupport.newUser("bpplain");
		IPermsBehaviorParamManager params = AuthorizationTestSupport.newManager("proxy")
				.getBehaviorParamManager(AuthorizationTestSupport.USE);
		// The proxy wraps the shared parameter manager with the token of bpplain, a user who holds
		// no admin behaviour.
		AOBehaviorParamManager proxy = new AOBehaviorParamManagerProxy(AOBehaviorParamManager.getManagerInstance(),
				AuthenticationFactory.getAuthenToken("bpplain"), null, true);
		try {
			proxy.createAOBehaviorParam(7802001, params, "limit", "上限", "", type, new Long(10));
			fail();
		} catch (UnauthorizedException expected) {
		}
		// A lookup by name that now fails shows the refused create left no parameter behind.
		try {
			params.getBehaviorParam("limit");
			fail("nothing is created");
		} catch (AOBehaviorParamNotFoundException expected) {
		}
	}
}
