package com.renrirex.epass2.role;

import com.renrirex.epass2.base.IAuthenToken;

/**
 * 
 * interface for client-side role managers
 * 
 */
public interface IClientRoleManager extends IRoleManager
{
	/**
	 * RoleFactory calls this right after reflective construction, before returning the manager.
	 */
	public void setToken(IAuthenToken token);
}
