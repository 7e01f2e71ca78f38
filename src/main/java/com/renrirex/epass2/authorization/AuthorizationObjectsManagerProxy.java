/*
 * Guards an authorization-objects manager. When checking is on, creating or deleting an AO type
 * requires either the admin behavior or the system-global-set behavior, and is otherwise refused
 * with UnauthorizedException. Counts, lookups and listings are never checked here, but lookup and
 * listing results are wrapped in AOTypeProxy, AOBehaviorProxy or AOTypeIteratorProxy with the same
 * token, permissions and flag. With checking off, every call goes straight to the real manager and
 * the results are still wrapped.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.UnauthorizedException;

import java.util.Iterator;

/**
 * 授权对象管理器的代理
 *
 */
public class AuthorizationObjectsManagerProxy implements IAuthorizationObjectsManager {
    
    private IAuthorizationObjectsManager m_ao_manager;
    private IAuthenToken m_token;
    private Permissions m_perms;           //permissions specified the scope of this factory 
    private Permissions m_current_perms;   //copy of permissions(may be a subset of m_perms)
    private boolean m_need_perms_check;    //set if need permissions check 
    
       
    /**
     * construct an ao manager proxy
     */
    public AuthorizationObjectsManagerProxy(
        IAuthorizationObjectsManager ao_manager, IAuthenToken token,Permissions perms,
        boolean need_perms_check)
    {
       m_need_perms_check = need_perms_check;
       m_ao_manager = ao_manager;
       m_token = token;
       // Permissions are stored and copied only when checking is on; otherwise both fields stay
       // null.
       if (m_need_perms_check) {
           m_perms = perms;
           m_current_perms = new Permissions(perms);
       }
    }
  
    
    /**
     * 创建操作对象类型
     */
    public IAOType createAOType(int id, String name,
                                            String desc)
        throws AOTypeAlreadyExistsException
    {
        IAOType aot = null;

        // Either behavior is enough: for example, a set holding 101 but not 100 may create types.
        if (m_need_perms_check) {
            boolean is_auth = 
                m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
                m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID); 
            if (is_auth) {
                aot = m_ao_manager.createAOType(id, name, desc);
                return new AOTypeProxy(aot,m_token,m_perms,m_need_perms_check);
            }
            else {
                throw new UnauthorizedException();
            }
        }
        
        // Reached only with checking off, because the checked branch always returns or throws.
        aot = m_ao_manager.createAOType(id, name, desc);
        return new AOTypeProxy(aot,m_token,m_perms,m_need_perms_check); 
    }


    /**
     * 创建操作对象类型
     */
    public IAOType createAOType(int id, String label,String name, String desc)
        throws AOTypeAlreadyExistsException {
        IAOType aot = null;

        if (m_need_perms_check) {
            boolean is_auth = 
                m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
                m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID); 
            
            if (is_auth) {
                aot = m_ao_manager.createAOType(id, label, name, desc);
                return new AOTypeProxy(aot,m_token,m_perms,m_need_perms_check);
            }
            else {
                throw new UnauthorizedException();
            }
        }
        
        aot = m_ao_manager.createAOType(id, label, name, desc);
        return new AOTypeProxy(aot,m_token,m_perms,m_need_perms_check);
    }
    
    
     public void deleteAOType(IAOType aot) 
        throws AOTypeNotFoundException {
        // Uses the same admin-or-global-set rule as the two create methods.
        if ( m_need_perms_check ) {
              boolean is_auth = 
                m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
                m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID); 
             
             if (is_auth) {
                 m_ao_manager.deleteAOType(aot);
             }
             else {
                 throw new UnauthorizedException();
             }
        }
        else {
            m_ao_manager.deleteAOType(aot);
        }
    }

    /**
     * Neither checked nor wrapped; passes straight through to the real manager.
     */
    public int getAllAOTypeCount() {
        
        return m_ao_manager.getAllAOTypeCount();
    }

    /**
     * The raw iterator is wrapped with the same token, permissions and flag.
     */
    public Iterator getAllAOTypes() {
        Iterator it = m_ao_manager.getAllAOTypes();
        return new AOTypeIteratorProxy(it,m_token,m_perms,m_need_perms_check);
    }
  
    /**
     * 根据操作对象类型编码取得操作对象类型
     */    
    public IAOType getAOType(int id) throws AOTypeNotFoundException {
        // No permission check; a not-found exception from the real manager propagates before any
        // wrapping.
        IAOType aot = m_ao_manager.getAOType(id);
        return new AOTypeProxy(aot,m_token,m_perms,m_need_perms_check);
    }

    
     /**
      * 根据操作对象类型标示取得操作对象类型
      */
    public IAOType getAOType(String label) throws AOTypeNotFoundException {
        IAOType aot = m_ao_manager.getAOType(label);
        return new AOTypeProxy(aot,m_token,m_perms,m_need_perms_check);
    }

    
     /**
     * 根据操作权限编码取得操作权限
     */ 
    public IAOBehavior getAOBehavior(int behavior_id) 
        throws AOBehaviorNotFoundException {
        IAOBehavior aob = m_ao_manager.getAOBehavior(behavior_id);
        return new AOBehaviorProxy(aob,m_token,m_perms,m_need_perms_check);
    
    }
    
    
     /**
     * 根据操作权限标示名称取得操作权限
     */
    public IAOBehavior getAOBehavior(String label) {
        // Unlike the id lookup, this overload declares no not-found exception.
        IAOBehavior aob = m_ao_manager.getAOBehavior(label);
        return new AOBehaviorProxy(aob,m_token,m_perms,m_need_perms_check);
    }

    
     /**
     * 判断当前用户是否有机器指定的原子操作的权限
     */
    public boolean isAuthorized(int behavior_id) {
        // Answers from this proxy's own copy of the permissions; every behavior is allowed when
        // checking is off.
        if ( m_need_perms_check ) {
            return m_current_perms.hasPermission(behavior_id);
        }
        
        return true;
    }

    
    public String toString() {
        return m_ao_manager.toString();
    }
    
    public int hashCode() {
        return m_ao_manager.hashCode();
    }
    
    /**
     * Compares the wrapped manager with obj as given; unlike AuthorizationFactoryProxy, another
     * proxy is not unwrapped first.
     */
    public boolean equals(Object obj) {
        return m_ao_manager.equals(obj);
    }
    
   
}
