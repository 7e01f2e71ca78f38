package com.renrirex.epass2.biz;

import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IPermissionsManager;

/**
 * 授权单位
 *
 */
public interface AuthorizationUnit  {
    
    /**
     * 获得本授权单位的权限管理器
     * @return 权限管理器
     */
    public IPermissionsManager getPermissionsManager();
    
    /**
     * 获得本授权单位下的行为仓库
     * @return 行为仓库
     */
    public IAOBehavior getBehavior();	
}
