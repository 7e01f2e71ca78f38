/*
 * Declares the link between a user class and the permissions manager, behavior and authorization
 * unit it is authorized on, with a validity check.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IPermissionsManager;

public interface UserClassAuthorization {
		public UserClass getUserClass();
		public IPermissionsManager getPermissionsManager();
		public IAOBehavior getBehavior();
		public AuthorizationUnit getAuthorizationUnit();
		public boolean isValid();
}
