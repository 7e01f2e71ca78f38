package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Map;

public class SimpleAuthenticationFactory extends AuthenticationFactory {

	public IAuthenToken createAuthenToken(String login_name, String password) {
		return createAuthenToken(login_name);
	}

	public IAuthenToken createAuthenToken(String login_name, String password, Map properties) {
		return createAuthenToken(login_name);
	}

	public IAuthenToken createAuthenToken(String login_name, String password, String ipAddress) {
		return createAuthenToken(login_name);
	}

	public IAuthenToken createAuthenToken(String username) {
		IUser user = null;
		try {
			user = AuthorizationFactory.getInstance().getUserManager().getUser(username);
		} catch (UserNotFoundException e) {
			throw new UnauthorizedException(new StringBuffer().append(
					EpassStringsManager.instance.getUserNotFoundException())
					.append(":").append(e.getMessage()).toString());
		}
		IAuthenToken tempToken = new TemporaryServerAuthenToken(user.getID(), user.getLoginName());
		//虽然用户被置为无效，但是如果该用户有管理权限的话也可以登陆，这样就可以在修改了用户的有效性属性后恢复登陆
		if (!user.isValid()) {
			AuthorizationFactory factory = AuthorizationFactory.getInstance(tempToken);
			// admin object ids 100 and 102
			if (!factory.isAuthorized(AuthorizationFactoryProxy.AF_ADMIN_B_ID) && 
					!factory.isAuthorized(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
				throw new UnauthorizedException(EpassStringsManager.instance.getUserIsInvalid());
			}
		}
		return new ServerAuthenToken(user.getID(), user.getLoginName());
	}

	public String toString() {
		return "-1";
	}

	/**
	 * Returns a hash code value for the object.
	 * 
	 * @return a hash code value for this object.
	 */
	public int hashCode() {
		return 37;
	}

	/**
	 * Never considers this factory equal to any object.
	 * 
	 * @param obj -
	 *            the object to compare against.
	 * @return always <code>false</code>.
	 */
	public boolean equals(Object obj) {
		return false;
	}
}
