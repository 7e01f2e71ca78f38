/*
 * Contract for wrapping an object as an interface on behalf of an authentication token.
 */
package com.renrirex.epass2.proxy;

import com.renrirex.epass2.base.IAuthenToken;

public interface ProxyGenerator {

    public Object getProxy(Object wrapped,Class interfaze,
    		IAuthenToken token);
}
