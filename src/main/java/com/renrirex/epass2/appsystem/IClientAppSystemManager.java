package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.base.IAuthenToken;

/**
 * Adds setToken, so a user's token can be bound to this manager.
 */
public interface IClientAppSystemManager extends IAppSystemManager
{

    /**
     * Sets the token of the specified user for this class. 
     *
     * @param token the token to set
     */
    public void setToken( IAuthenToken token );

}
