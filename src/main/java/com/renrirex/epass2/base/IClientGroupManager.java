/*
 * Group manager contract extended with a setter for the authentication token.
 */
package com.renrirex.epass2.base;

public interface IClientGroupManager extends IGroupManager {

	public void setToken(IAuthenToken token);
}
