/*
 * Declares building a proxy for a target from a token, permissions and a recursion flag.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.Permissions;

/**
 * 代理工厂接口 
 * 
 */
public interface ProxyFactory {
	public Object createProxy(Object theTarget, IAuthenToken token,
			Permissions theBehaviorPermission, boolean is_recursively);
}
