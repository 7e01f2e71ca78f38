/*
 * An authorization-objects manager that also accepts an authentication token through setToken.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IAuthenToken;

public interface IClientAuthorizationObjectsManager
      extends IAuthorizationObjectsManager

{
  public void setToken( IAuthenToken token );
   
}
