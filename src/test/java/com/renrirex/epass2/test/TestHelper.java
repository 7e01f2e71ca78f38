/*
 * Builds an authorization factory for tests from a token logged in with the initial admin login
 * name and password kept in TestGlobals.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;

public class TestHelper {

	protected TestHelper() {
	}

	public static final AuthorizationFactory getAdminAuthFactory() {
		IAuthenToken token = AuthenticationFactory.getAuthenToken(
				TestGlobals.INIT_ADMIN_LOGIN_NAME, TestGlobals.INIT_ADMIN_PASSWORD);
		return AuthorizationFactory.getInstance(token);
	}
}
