/*
 * Wraps a concrete factory so that each manager it hands out is itself a proxy carrying the
 * caller's token, permission set and checking flag. Each getter fetches the real manager from the
 * hidden factory and wraps it; getPermissions and getPermsCheckHelper pass straight through
 * unwrapped. isAuthorized answers from a private copy of the permissions when checking is on and
 * grants every behavior when it is off. Identity methods delegate to the hidden factory, so a
 * proxy hashes like the factory it wraps.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.accessctrl.IPAccessControlManagerFactory;
import com.renrirex.epass2.accessctrl.IPAccessControlManagerFactoryProxy;
import com.renrirex.epass2.appsystem.AppSystemManagerProxy;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.base.GroupManagerProxy;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.SystemMaintainerProxy;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.TypeManagerFactoryProxy;
import com.renrirex.epass2.base.TypeManagerProxy;
import com.renrirex.epass2.base.UserManagerProxy;
import com.renrirex.epass2.delegate.DelegationManagerProxy;
import com.renrirex.epass2.delegate.IDelegationManager;
import com.renrirex.epass2.extend.ExtendAttributeManagerProxy;
import com.renrirex.epass2.extend.IExtendAttributeManager;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationManagerProxy;
import com.renrirex.epass2.role.IRoleManager;
import com.renrirex.epass2.role.RoleManagerProxy;

/**
 * 授权操作的代理工厂
 *
 */
public class AuthorizationFactoryProxy extends AuthorizationFactory {
    
    public static final String AUTHORIZABLE_OBJECT_ID = "-1";
   
    /**
     * Behavior ids for the manager proxies; AF_ADMIN_B_ID and AF_SYSTEM_GLOBAL_SET_B_ID together
     * gate AO type creation and deletion in AuthorizationObjectsManagerProxy.
     */
    public static final int AF_ADMIN_B_ID = 100;
    
    public static final int AF_SYSTEM_GLOBAL_SET_B_ID = 101;
    public static final int AF_USER_ADMIN_B_ID = 102; 
    public static final int AF_GROUP_CREATE_B_ID = 103;
    public static final int AF_TOP_ORG_ADMIN_B_ID = 105; 
    public static final int AF_TOP_APP_SYSTEM_ADMIN_B_ID = 106;
    public static final int AF_USER_IP_ACCESS_ADMIN_B_ID = 107;
    
    
    private AuthorizationFactory m_factory;     //the hidded factory
    private IAuthenToken m_token;               //an authen token to get target object
    /**
     * Both permission fields stay null when checking is off.
     */
    private Permissions m_perms;           //permissions specified the scope of this factory
    private Permissions m_current_perms;   //copy of permissions(may be a subset of m_perms)
    private boolean m_need_perms_check;    //set if need permissions check
    
    /**
     * construct a factory proxy
     */
    public AuthorizationFactoryProxy(
        AuthorizationFactory factory, IAuthenToken token,Permissions perms,
        boolean need_perms_check) {
       // perms is read only when need_perms_check is true, and then copied into m_current_perms; a
       // null perms is accepted when checking is off.
       m_need_perms_check = need_perms_check;
       m_factory = factory;
       m_token = token;  
       if (need_perms_check) {
           m_perms = perms;  
           m_current_perms = new Permissions(perms);
       }
    }
    
    
    /**
     *取得用户管理器的实例
     */
    public IUserManager getUserManager() {
        
        // Each call builds a new proxy around a fresh lookup on the hidden factory; child proxies
        // receive m_perms, not the m_current_perms copy.
        return new UserManagerProxy(
            m_factory.getUserManager(),
            m_token,m_perms,m_need_perms_check
        ); 
    }
        
     /**
      * 取得组管理器的实例
      */
    public IGroupManager getGroupManager() {
        
        return new GroupManagerProxy(
            m_factory.getGroupManager(),
            m_token,m_perms,m_need_perms_check
        );
    }
    
    
    /**
     * 取得应用系统管理器的实例
     */
    public IAppSystemManager getAppSystemManager() {
        
        return new AppSystemManagerProxy(
            m_factory.getAppSystemManager(),
            m_token,m_perms,m_need_perms_check
        ); 
    }
        
    
    /**
     * 取得机构管理器的实例
     */
    public IOrganizationManager getOrganizationManager() {
        return new OrganizationManagerProxy(
            m_factory.getOrganizationManager(),
            m_token,m_perms,m_need_perms_check
        ); 
    }
    
    /**
     *取得授权对象管理器的实例,这个方法可以重定义
     */
    public IAuthorizationObjectsManager getAuthorizationObjectsManager() {
        
        return new AuthorizationObjectsManagerProxy(
            m_factory.getAuthorizationObjectsManager(),
            m_token,m_perms,m_need_perms_check
        );   
    }
    
     
    
    /**
     * 取得类型管理器的实例
     */
    public ITypeManager getTypeManager(int type_type) {
        
        return new TypeManagerProxy(
             m_factory.getTypeManager(type_type),
             m_token,m_perms,m_need_perms_check     
        ); 
    }
        
    
    /**
     *取得类型管理器工厂的实例,这个方法可以重定义
     */
    public TypeManagerFactory getTypeManagerFactory() {
        
        return new TypeManagerFactoryProxy(
            m_factory.getTypeManagerFactory(),
            m_token,m_perms,m_need_perms_check
        );   
    }
    
    
     /**
     * 取得扩展属性管理器的实例
     */
    public IExtendAttributeManager getExtendAttributeManager() {
        
        return new ExtendAttributeManagerProxy(
            m_factory.getExtendAttributeManager(),
            m_token,m_perms,m_need_perms_check
        );
    }
           
    /**
     * 取得授权操作控制管理器工厂的实例
     */
    public PermissionsManagerFactory getPermissionsManagerFacoty() {
        
        return new PermissionsManagerFactoryProxy(
            m_factory.getPermissionsManagerFacoty(),
            m_token,m_perms,m_need_perms_check
        );
    }
    
    
    /**
     * 据我可访问/拥有的授权对象取得用户权限数组
     */
    public Permissions getPermissions(IAuthenToken token) {
    	
    	// Not wrapped or checked: the hidden factory evaluates whatever token is passed, which
    	// need not be this proxy's own token.
    	return m_factory.getPermissions(token);
    	
    }
    
    /**
     * 取得管理权限的原子操作的实例
     */
    public IPermissionsManager getPermissionsManager() {
        return new PermissionsManagerProxy(
                m_factory.getPermissionsManager(),
                m_token,m_perms,m_need_perms_check);
    }
    
    
    /**
     * 取得系统维护器的实例
     */
    public ISystemMaintainer getSystemMaintainer() {
        // AuthorizationFactory.getInstance reads the checking and logging switches from the raw
        // factory's maintainer, not from this wrapped one.
        return new SystemMaintainerProxy(
                m_factory.getSystemMaintainer(),
                m_token,m_perms,m_need_perms_check);
    }
    
    
    /**
     * 取得角色管理器的实例
     */
    public IRoleManager getRoleManager() {
        return new RoleManagerProxy(
            m_factory.getRoleManager(),
            m_token,m_perms,m_need_perms_check
        );
    }
    
    
    /**
     * 取得权限检查帮助类的实例
     */
    public IPermsCheckHelper getPermsCheckHelper() {
        
        // Returned unwrapped, so this proxy applies no permission checks to calls on the helper.
        return  m_factory.getPermsCheckHelper();
    }
    
    
    /**
     * 取得IP访问控制管理器工厂的实例
     */
    public IPAccessControlManagerFactory getIPAccessControlManagerFactory() {
        
        return new IPAccessControlManagerFactoryProxy(
            m_factory.getIPAccessControlManagerFactory(),
            m_token,m_perms,m_need_perms_check
        );
    }
    
    
    /**
     * 取得委托管理器的实例
     */
    public IDelegationManager getDelegationManager(IUser me) {
        
        return new DelegationManagerProxy(
            m_factory.getDelegationManager(me),
            m_token,m_perms,m_need_perms_check
        );
    }
   
    
    /**
     * 判断当前用户是否有机器指定的原子操作的权限
     */
     public boolean isAuthorized(int behavior_id) {
        if ( m_need_perms_check ) {       
            // Example: with checking on, isAuthorized(AF_ADMIN_B_ID) is true only if the copied
            // set holds behavior 100.
            return m_current_perms.hasPermission(behavior_id);
        }
        
        return true;
    }
    
     public String toString() {
         return m_factory.toString();
     }
     
     /**
      * Consistent with equals, which also compares the hidden factories.
      */
     public int hashCode() {
         return m_factory.hashCode();
     }
     
     /**
      * Another proxy is unwrapped, so the hidden factories are compared; any other obj is passed
      * unchanged to the hidden factory.
      */
     public boolean equals(Object obj) {
         if (obj instanceof AuthorizationFactoryProxy) {
             obj = ((AuthorizationFactoryProxy) obj).m_factory;
         }
         return m_factory.equals(obj);
     }
     
}
