/*
 * System maintainer contract extended with a setter for the authentication token.
 */
package com.renrirex.epass2.base;

public interface IClientSystemMaintainer extends ISystemMaintainer {

	public void setToken(IAuthenToken token);
}
