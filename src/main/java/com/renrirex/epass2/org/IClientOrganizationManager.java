/*
 * Adds a way to hand an IAuthenToken to an organization manager.
 */
package com.renrirex.epass2.org;

import com.renrirex.epass2.base.IAuthenToken;

public interface IClientOrganizationManager extends IOrganizationManager{
    void setToken( IAuthenToken token );
}
