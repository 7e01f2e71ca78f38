/*
 * Declares checks of a user's login token for system-level and organization-level administration
 * rights, plus a call that clears whatever check results an implementation caches.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IAuthenToken;

public interface IPermsCheckHelper
{
    /**
     * 清除所有权限检查的缓存
     */
    void clearAllCachedCheckResults();
    
    /**
     * 检查某个用户是否可以进行系统级的管理工作 
     * 
     * @param one_authen_token - 用户的登录令牌
     */
    boolean canDoAppSystemAdminTasks( IAuthenToken one_authen_token );

    /** 
     * 检查用户是否可进行组织机构管理的工作 
     * 
     * @param one_authen_token - 用户的登录令牌
     */
    boolean canDoOrganizationAdminTasks( IAuthenToken one_authen_token );
	
}
