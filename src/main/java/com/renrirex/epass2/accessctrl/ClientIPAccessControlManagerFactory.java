/*
 * Client-side factory base; getClientInstance sets the caller's token on each new instance.
 */
package com.renrirex.epass2.accessctrl;

import com.renrirex.epass2.base.IAuthenToken;

public abstract class ClientIPAccessControlManagerFactory
        extends IPAccessControlManagerFactory {
    public abstract void setToken(IAuthenToken token);
}
