/*
 * A delegation manager whose authentication token can be set after creation.
 */
package com.renrirex.epass2.delegate;

import com.renrirex.epass2.base.IAuthenToken;

public interface IClientDelegationManager
    extends IDelegationManager
{
    void setToken(IAuthenToken token);
}
