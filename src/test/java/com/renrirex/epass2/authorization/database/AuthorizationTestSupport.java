package com.renrirex.epass2.authorization.database;

import com.renrirex.epass2.authorization.AuthorizableObjectFactory;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.fixture.EpassTestSupport;

import java.util.Iterator;

/**
 * Test support of the authorization tests: the set-up database of EpassTestSupport and, once per
 * run, an object type of the tests.
 */
public final class AuthorizationTestSupport {
	/** The object type of the tests, with admin behaviour ADMIN and two more, USE and VIEW. */
	public static final int TYPE = 78;
	public static final int ADMIN = 7801;
	public static final int USE = 7802;
	public static final int VIEW = 7803;

	private static boolean ourSetUp = false;

	private AuthorizationTestSupport() {
	}

	public static synchronized void setUp() throws Exception {
		EpassTestSupport.setUp();
		if (!ourSetUp) {
			IAOType type = AuthorizableObjectFactory.getManagerInstance().createAOType(TYPE, "测试对象", "");
			type.setAdminBehavior(type.createBehavior(ADMIN, "管理", ""));
			type.createBehavior(USE, "使用", "");
			type.createBehavior(VIEW, "查看", "");
			ourSetUp = true;
		}
	}

	/**
	 * @return a new user with the login name
	 */
	public static IUser newUser(String loginName) throws Exception {
		return UserFactory.getManagerInstance().createUser(loginName, loginName, loginName);
	}

	/**
	 * @return a new permissions manager of an object of the test type
	 */
	public static IPermissionsManager newManager(String objectId) throws Exception {
		return PermissionsManagerFactory.getFactoryInstance().createPermsManager(TYPE, objectId, "object " + objectId);
	}

	/**
	 * @return true when the iterator gives the manager
	 */
	public static boolean contains(Iterator managers, IPermissionsManager manager) {
		while (managers.hasNext()) {
			if (manager.equals(managers.next())) {
				return true;
			}
		}
		return false;
	}
}
