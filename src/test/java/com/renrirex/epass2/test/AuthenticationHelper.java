package com.renrirex.epass2.test;

import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;

public class AuthenticationHelper{
	/**
	 * the login name is also used as the password.
	 */
	public static IAuthenToken token(String username){
		// Works only for accounts whose password equals the login name, as InsertDataOfAllTypes
		// creates user1.
		return AuthenticationFactory.getAuthenToken(username, username);
	}
}
