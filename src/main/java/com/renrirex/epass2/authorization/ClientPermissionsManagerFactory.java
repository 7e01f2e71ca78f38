package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IAuthenToken;

/**
 * 取得授权操作控制管理器的客户端工厂抽象类
 * 派生此类以扩展工厂的功能
 *
 */
public abstract class ClientPermissionsManagerFactory extends PermissionsManagerFactory {

    /**
     * the standard constructer
     */
    public ClientPermissionsManagerFactory()
    {
        // This class stores no token; setToken is left entirely to subclasses.
        super();
    }
   
    /**
     * set Authorization Token
     * @param token
     */
    public abstract void setToken(IAuthenToken token);
    
    
}
