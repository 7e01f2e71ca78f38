package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.Permissions;

/**
 * 拥有授权接口的必须实现<code> getPermissions(IAuthenToken )</code>方法
 *
 *  @see         com.renrirex.epass2.authorization.Permissions
 */
public interface IAuthorizable {

    /**
     *  检测操作者是否有该项授权.
     *
     *  @param behaviorId int 授权行为的id
     *  @return <code>boolean</code> 有该授权时为true，否则false
     */
    boolean isAuthorized(int behaviorId); 

    /**
     *  获取操作者对应授权类的权限
     *
     *  @param token <code>IAuthenToken</code> 操作者登录权限验证信息
     *  @return <code>Permissions</code> 指定操作者的权限
     */
	Permissions getPermissions(IAuthenToken token);

    /**
     *  获取授权类的权限管理器 <code>IPermissionsManager</code>.
     *
     *  @return <code>IPermissionsManager</code>
     */
	IPermissionsManager getPermissionsManager();

}
