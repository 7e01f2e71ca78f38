/*
 * A factory that wraps another AuthorizationFactory and hands out logging versions of its
 * managers. Each getter asks the wrapped factory for its manager and wraps it in the matching
 * Loggable class with the token given at construction. A new wrapper is made on every call; none
 * is cached. Permissions, the permission check helper and isAuthorized pass through unwrapped.
 * Identity methods forward to the wrapped factory, so a wrapper behaves like the factory it wraps
 * when printed, hashed or compared.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.accessctrl.IPAccessControlManagerFactory;
import com.renrirex.epass2.accessctrl.LoggableIPAccessControlManagerFactory;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.LoggableAppSystemManager;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.LoggableGroupManager;
import com.renrirex.epass2.base.LoggableSystemMaintainer;
import com.renrirex.epass2.base.LoggableTypeManager;
import com.renrirex.epass2.base.LoggableTypeManagerFactory;
import com.renrirex.epass2.base.LoggableUserManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.delegate.IDelegationManager;
import com.renrirex.epass2.delegate.LoggableDelegationManager;
import com.renrirex.epass2.extend.IExtendAttributeManager;
import com.renrirex.epass2.extend.LoggableExtendAttributeManager;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.LoggableOrganizationManager;
import com.renrirex.epass2.role.IRoleManager;
import com.renrirex.epass2.role.LoggableRoleManager;

/**
 * 支持日志工厂类
 * 生成支持日志的各类管理器。
 */
public class LoggableAuthorizationFactory extends AuthorizationFactory {
  /**
   * The factory whose managers are wrapped; every getter and identity method reads from it.
   */
  private AuthorizationFactory myAuthorizationFactory;
  /**
   * Token given to every Loggable wrapper this factory creates. The constructor always sets it, so
   * the null default is never seen after construction.
   */
  private IAuthenToken myToken = null;

  public LoggableAuthorizationFactory(AuthorizationFactory factory, IAuthenToken token)
  {
    this.myAuthorizationFactory = factory;
    this.myToken = token;
  }

  public IUserManager getUserManager() {
    return new LoggableUserManager(this.myAuthorizationFactory.getUserManager(), this.myToken);
  }

  public IGroupManager getGroupManager() {
    return new LoggableGroupManager(this.myAuthorizationFactory.getGroupManager(), this.myToken);
  }

  public IOrganizationManager getOrganizationManager() {
    return new LoggableOrganizationManager(this.myAuthorizationFactory.getOrganizationManager(), this.myToken);
  }
  // 应用系统管理器生成。
  public IAppSystemManager getAppSystemManager() {
    return new LoggableAppSystemManager(this.myAuthorizationFactory.getAppSystemManager(), this.myToken);
  }

  // 权限对象管理器生成
  public IAuthorizationObjectsManager getAuthorizationObjectsManager() {
    return new LoggableAuthorizationObjectsManager(this.myAuthorizationFactory.getAuthorizationObjectsManager(), this.myToken);
  }

  public IExtendAttributeManager getExtendAttributeManager() {
    return new LoggableExtendAttributeManager(this.myAuthorizationFactory.getExtendAttributeManager(), this.myToken);
  }

  public TypeManagerFactory getTypeManagerFactory() {
    return new LoggableTypeManagerFactory(this.myAuthorizationFactory.getTypeManagerFactory(), this.myToken);
  }

  /**
   * type_type goes unchanged to the wrapped factory; only its result is wrapped.
   */
  public ITypeManager getTypeManager(int type_type) {
    return new LoggableTypeManager(this.myAuthorizationFactory.getTypeManager(type_type), this.myToken);
  }  
  
  /**
   * Uses the token argument, not the stored token, and returns the wrapped factory's result
   * unwrapped.
   */
  public Permissions getPermissions(IAuthenToken token) {
    return this.myAuthorizationFactory.getPermissions(token);
  }

  // 权限管理器生成
  public IPermissionsManager getPermissionsManager() {
    return new LoggablePermissionManager(this.myAuthorizationFactory.getPermissionsManager(), this.myToken);
  }

  public boolean isAuthorized(int behavior_id) {
    return this.myAuthorizationFactory.isAuthorized(behavior_id);
  }

  // 用于提供不同的权限管理器的工厂
  public PermissionsManagerFactory getPermissionsManagerFacoty() {
    return new LoggablePermissionManagerFactory(this.myAuthorizationFactory.getPermissionsManagerFacoty(), this.myToken);
  }

  // 系统维护器
  public ISystemMaintainer getSystemMaintainer() {
    return new LoggableSystemMaintainer(this.myAuthorizationFactory.getSystemMaintainer(), this.myToken);
  }
  
  // 角色管理器
  public IRoleManager getRoleManager() {
    return new LoggableRoleManager(this.myAuthorizationFactory.getRoleManager(), this.myToken);
  }
  
  // 权限检查工具
  public IPermsCheckHelper getPermsCheckHelper() {
    // Returned as is, so checks made through the helper are not logged here.
    return this.myAuthorizationFactory.getPermsCheckHelper();
  }
  
  //访问控制管理器
  public IPAccessControlManagerFactory getIPAccessControlManagerFactory() {
    return new LoggableIPAccessControlManagerFactory(this.myAuthorizationFactory.getIPAccessControlManagerFactory(), this.myToken);
  }  

  // 委派管理器
  public IDelegationManager getDelegationManager(IUser me) {
    // me is passed to the wrapped factory, while the wrapper is given the stored token.
    return new LoggableDelegationManager(this.myAuthorizationFactory.getDelegationManager(me), this.myToken);
  }  

  /**
   * 本类不支持通过序列化字符串生成实例，总是抛出UnsupportedOperationException。
   */
  public static AuthorizationFactory valueOf(String operator, String value)
  {
    throw new UnsupportedOperationException();
  }
  
  public String toString()
  {
    return this.myAuthorizationFactory.toString();
  }
 
  public int hashCode()
  {
    // Matches equals below, so a wrapper hashes the same as the factory it wraps.
    return this.myAuthorizationFactory.hashCode();
  }
 
  public boolean equals(Object obj)
  {
    // Unwraps one level, so two wrappers around equal factories compare equal, and a wrapper
    // equals its own wrapped factory.
    if (obj instanceof LoggableAuthorizationFactory) {
      obj = ((LoggableAuthorizationFactory) obj).myAuthorizationFactory;
    }
    return this.myAuthorizationFactory.equals(obj);
  }
}
