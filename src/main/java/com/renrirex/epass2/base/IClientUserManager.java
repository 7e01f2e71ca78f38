/*
 * User manager contract extended with a setter for the authentication token.
 */
package com.renrirex.epass2.base;

public interface IClientUserManager extends IUserManager {

	public void setToken(IAuthenToken token);
}
