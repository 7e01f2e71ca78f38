/*
 * Client-side factory that AuthorizationFactory.getInstance creates by reflection and then binds
 * to a token through setToken.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IAuthenToken;

/**
 * 取得各设置管理器的客户端工厂抽象类
 * 派生此类以扩展工厂的功能
 *
 */
public abstract class ClientAuthorizationFactory extends AuthorizationFactory {

    /**
     * getInstance creates instances with Class.newInstance, so this public no-argument constructor
     * is required.
     */
    public ClientAuthorizationFactory() {
    
    }

     /**
     * 设置授权令牌
     */
    public abstract void setToken(IAuthenToken token);

    
   
}
