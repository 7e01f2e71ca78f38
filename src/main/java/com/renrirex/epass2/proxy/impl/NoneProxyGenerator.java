/*
 * Pass-through generator that returns the wrapped object itself, so interface and token are
 * ignored and nothing is checked.
 */
package com.renrirex.epass2.proxy.impl;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.proxy.ProxyGenerator;

public class NoneProxyGenerator implements ProxyGenerator {

    public NoneProxyGenerator(){
        
    }
    
    public Object getProxy(Object wrapped, Class interfaze, IAuthenToken token) {
        return wrapped;
    }

}
