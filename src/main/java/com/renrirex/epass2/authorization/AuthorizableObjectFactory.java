/*
 * Builds and hands out the authorization-objects manager, and picks one of three paths from global
 * state. In emergent state it returns an emergent manager that is created on first use and then
 * reused. On a client it returns a new manager bound to a token. Otherwise it returns a shared
 * server manager. The manager class name is read once by init under INIT_LOCK and defaults to the
 * database manager class. The shared server manager is only created by reload, which
 * getManagerInstance calls when the system reload config has its flag set.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.EpassGlobalUtil;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ReloadSystemConfig;
import com.renrirex.epass2.util.ClassUtils;

import org.apache.log4j.Logger;

/**
 * 取得授权对象的工厂类
 */
public class AuthorizableObjectFactory {

    private static Logger ourLogger = Logger.getLogger(AuthorizableObjectFactory.class.getName());
    
    /**
     * Shared server manager: only reload assigns it, and each successful reload replaces it with a
     * fresh instance.
     */
    private static IAuthorizationObjectsManager ourAuthObjectManager;
    /**
     * Created on the first request made in emergent state, then returned on every later emergent
     * request.
     */
    private static IAuthorizationObjectsManager ourEmergentAuthObjectManager;
   
    /**
     * Null until init reads the property; both getManagerInstance and getClientManagerInstance
     * treat null as "not yet initialized".
     */
    private static String MANAGER_CLASS_NAME = null;    
    private static String EMERGENT_MANAGER_CLASS_NAME =
        "com.renrirex.epass2.authorization.emergent.EmergentAuthorizationObjectsManager";
    
    /**
     * Serializes init between getManagerInstance, which also holds the class lock, and
     * getClientManagerInstance, which holds no other lock.
     */
    private static final Object INIT_LOCK = new Object();
  
    /**
     * 取得授权对象管理器的唯一实例
     */
    public static synchronized IAuthorizationObjectsManager getManagerInstance() {
        if (EpassGlobals.isEmergentState()) {
            if (ourEmergentAuthObjectManager == null) {
                try {
                    Class<?> c = ClassUtils.forName(EMERGENT_MANAGER_CLASS_NAME);
                    ourEmergentAuthObjectManager = (IAuthorizationObjectsManager)c.newInstance();
                } catch (Exception ex) {
                    ourLogger.fatal("error in creating emergent ao manager!",ex);
                    throw new IllegalStateException("Can not create emergent ao manager!");
                }
            }
            return ourEmergentAuthObjectManager;
        }
        
        if (EpassGlobals.isClient()) {
            return getClientManagerInstance(AuthenticationFactory.getNullToken());
        }
        
        // Double-checked under INIT_LOCK so that a concurrent client call cannot run init at the
        // same time.
        if (MANAGER_CLASS_NAME == null) {
            synchronized(INIT_LOCK) { 
                if (MANAGER_CLASS_NAME == null) {
                    init();
                } 
            }
        }
        
        ReloadSystemConfig reload = ReloadSystemConfig.SYSTEM_RELOAD_CONFIG;
        if (reload.getNeedReloadAuthorizationObjectManager()) {
            // The flag is cleared only when reload succeeds, so a failed instantiation is tried
            // again on the next call.
            if (reload()) {
                reload.setNeedReloadAuthorizationObjectManager(false);
            }    
        }
            
        return ourAuthObjectManager;
    }
    
    
    /**
     * Instantiates MANAGER_CLASS_NAME reflectively and replaces the shared manager; if loading,
     * construction or the cast fails, it logs, returns false and keeps the previous instance.
     */
    public static synchronized boolean reload() {
        if (MANAGER_CLASS_NAME == null) {
            init();
        }
        try {
            Class<?> c = ClassUtils.forName(MANAGER_CLASS_NAME);
            ourAuthObjectManager = (IAuthorizationObjectsManager)c.newInstance();
            return true;
        }
        catch(Exception e) {
            ourLogger.fatal("error in creating Authorizable Object Manager!",e);
            return false;
        }
    }
    
     
    /**
     * 取得授权对象管理器的唯一实例,for client
     */
    public static IAuthorizationObjectsManager getClientManagerInstance(IAuthenToken token) {
        // Only valid in client mode; servers use the shared manager from getManagerInstance.
        if (!EpassGlobals.isClient())
            throw new UnsupportedOperationException();
        
        if (MANAGER_CLASS_NAME == null) {
            synchronized(INIT_LOCK) { 
                if (MANAGER_CLASS_NAME == null) {
                    init();
                } 
            }
        }
            
        // A new manager is created on every call and bound to the given token; failure is logged
        // and null is returned rather than thrown.
        try {
            Class<?> c = ClassUtils.forName(MANAGER_CLASS_NAME);
            IClientAuthorizationObjectsManager client_manager =
               ( IClientAuthorizationObjectsManager)c.newInstance();
            
            client_manager.setToken(token);
            return client_manager;
        }
        catch(Exception e) {
            ourLogger.fatal("error in creating client AuthorizationObjectsManager!",e);
            return null;
        }
    }
    
    
    /**
     * initialize AuthorizationObjectsManager
     */
    private static void init() {
        // If reading the property throws, the exception is only logged and MANAGER_CLASS_NAME
        // stays null, so the next call runs init again.
        try {
            MANAGER_CLASS_NAME = EpassGlobalUtil.getGlobalPropertyWithDefault(
            	"AuthorizableObjectManager.className",
            	"com.renrirex.epass2.authorization.database.DBAuthorizationObjectsManager"
            );
        }
        catch(Exception ex) {
            ourLogger.error("exception throwed in initializer of AuthorizableObjectFactory",ex);
        }
    }

}
