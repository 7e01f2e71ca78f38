/*
 * Hands out the role manager for an application system, or for an authorization object given by
 * its type and a numeric or string ID.
 */
package com.renrirex.epass2.role;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.authorization.IAOType;

public interface IRoleManager
{
	public IAppRoleManager getAppRoleManager(IAppSystem app);

	public IAORoleManager getAORoleManager(IAOType ao_type, long id);

	public IAORoleManager getAORoleManager(IAOType ao_type, String ao_id);
}
