/*
 * Abstract entry point that decides which concrete factory a caller gets; subclasses implement the
 * getter for each manager. The concrete class name comes from the "AuthorizationFactory.className"
 * property, defaults to the database factory, and init resolves it once after the license check.
 * In emergent state both getInstance methods return one emergent factory, created on first use. On
 * a server one shared factory is built; the token variant wraps it in AuthorizationFactoryProxy
 * and, when operation logging is on, in LoggableAuthorizationFactory, while the no-arg variant
 * returns it bare. On a client each call instantiates a new ClientAuthorizationFactory bound to a
 * token.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.accessctrl.IPAccessControlManagerFactory;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IAuthorizable;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.base.ILockable;
import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.delegate.IDelegationManager;
import com.renrirex.epass2.extend.IExtendAttributeManager;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.role.IRoleManager;
import com.renrirex.epass2.util.ClassUtils;

import org.apache.log4j.Logger;

/**
 * 用于取得其它管理器的抽象工厂,是外围系统调用的惟一入口
 *
 */
public abstract class AuthorizationFactory implements IAuthorizable,ILockable {

    private static Logger ourLogger = Logger.getLogger(AuthorizationFactory.class.getName());
    
    //service provider
    private static volatile String FACTORY_CLASS_NAME;
    private static String EMERGENT_FACTORY_CLASS_NAME = "com.renrirex.epass2.authorization.emergent.EmergentAuthorizationFactory";
    
    /**
     * Shared server factory built by init; clients never set it.
     */
    private static AuthorizationFactory factory;
    /**
     * Created on the first emergent-state request and reused after that.
     */
    private static AuthorizationFactory emergentFactory; // for emergent state.
       
    /**
     * Guards the double-checked init in both getInstance methods.
     */
    private static final Object INIT_LOCK = new Object();
    
    
    /**
     * Resolves the factory class name and, on servers, instantiates the shared factory; it must
     * complete before any non-emergent getInstance call can proceed.
     */
    private static void init() {
        
        // The license check runs on every init attempt, before any factory class is loaded.
        EpassGlobals.checkEpassLicense();
        if ( ourLogger.isInfoEnabled() ) {
            ourLogger.info("Check Liscense finished, begin to initialize the factory!");
        }
        
        
        String className =
            "com.renrirex.epass2.authorization.database.DBAuthorizationFactory";

        // A non-null property value replaces the default database factory class name.
        String factoryProp = EpassGlobals.getEpassProperty("AuthorizationFactory.className");
        if (factoryProp!=null)
            className=factoryProp;
        
        // Only servers build the shared factory here; clients create their own instance on every
        // getInstance call. Throwable is caught, so even a linkage error is only logged, the
        // factory is left null and init runs again on the next call.
        if (EpassGlobals.isServer()) {
            
            try {
                Class<?> c = ClassUtils.forName(className);
                factory = (AuthorizationFactory)c.newInstance();
            } catch (Throwable e) {
                ourLogger.fatal("error in AuthorizationFactory initialization! "+e.getMessage(),e);
                return;
            }
        }
        
        // Written last, after factory; because the field is volatile, a thread that reads the name
        // as non-null also sees the factory assigned before it.
        FACTORY_CLASS_NAME = className;
    }
    
    /**
     * 按令牌取得工厂; 服务端返回带权限检查的代理, 客户端返回客户端工厂
     */
    public static final AuthorizationFactory getInstance(IAuthenToken token) {
    	
    	// Checked before init, so emergent state skips the license check, the token checks and the
    	// proxy wrapping.
    	if (EpassGlobals.isEmergentState()) {  // if emergent state
    	    return getEmergentAuthorizationFactory();
    	}

        if (FACTORY_CLASS_NAME==null)
        {
            synchronized(INIT_LOCK)
            {
                if (FACTORY_CLASS_NAME==null)
                    init();
            }
        }


        if (EpassGlobals.isServer()) {
        
            // Reached with a null factory when init was retried in this call and failed again to
            // instantiate the class.
            if (factory == null) {
                ourLogger.fatal("Authorization Factory not loaded!");
                throw new IllegalStateException("Authorization Factory not loaded!");
            }

            if (token  == null) {
                throw new IllegalArgumentException("token should not be null reference!");
            }

            // An expired token is rejected before any permissions are loaded.
            if (token.hasExpired())
                throw new UnauthorizedException(
                    "unauthorized exception because token has expired! "+token  
                );

            // When checking is enabled, the token's permissions are fetched from the raw factory
            // on each getInstance call and fixed into the new proxy.
            if (factory.getSystemMaintainer().isAuthorizationCheckEnabled()) {
            	Permissions perms = factory.getPermissions(token);
                // The logging wrapper goes outermost, so logged calls still pass through the
                // permission proxy.
                AuthorizationFactory auth_factory =  new AuthorizationFactoryProxy(factory,token,perms,true);
                if (factory.getSystemMaintainer().isOperationLogEnabled()) {
                    return new LoggableAuthorizationFactory(auth_factory,token);
                }
                return auth_factory;      	
                
            }else {//False is close the swith
            	// Null permissions are accepted here because the proxy does not read them when
            	// need_perms_check is false.
            	AuthorizationFactory auth_factory =  new AuthorizationFactoryProxy(factory,token,null,false);
                if (factory.getSystemMaintainer().isOperationLogEnabled()) {
                    return new LoggableAuthorizationFactory(auth_factory,token);
                }else {
                    return auth_factory;
                }
            }
        }
        else if (EpassGlobals.isClient()) {
            // Clients get a fresh factory on each call, bound to the caller's token; unlike the
            // server path, this path checks neither null nor expiry.
            try {
            	Class<?> c = ClassUtils.forName(FACTORY_CLASS_NAME);
                ClientAuthorizationFactory client_factory =
                    (ClientAuthorizationFactory)c.newInstance();
                
                client_factory.setToken(token);
                return client_factory;
            }
            catch(Exception e) {
                ourLogger.fatal("error in creating client AuthorizationFactory!",e);
                return null;
            }
            
        }
        else {
             // Reached when neither server nor client mode is set; returns null instead of
             // throwing.
             ourLogger.fatal("you should check <arch> settings...");
             return null; 
        }
        
      
    }
    
    
    /**
     * Creates the emergent factory on first use; a failure is logged and surfaces as
     * IllegalStateException, with the original exception only in the log.
     */
    private static AuthorizationFactory getEmergentAuthorizationFactory() {
        if (emergentFactory == null) {
            try {
                Class<?> c = ClassUtils.forName(EMERGENT_FACTORY_CLASS_NAME);
                emergentFactory = (AuthorizationFactory)c.newInstance();
            } catch (Exception ex) {
                ourLogger.fatal("error in creating emergent Authorization Factory!", ex);
                throw new IllegalStateException("Can not create emergent Authorization Factory!");
            }
            
        }
        return emergentFactory;
    }
    
    
    /**
     * 只用于获取非 需授权的操作对象
     */
    public static final AuthorizationFactory getInstance() {  
    	
    	// Same emergent short-circuit as the token variant.
    	if (EpassGlobals.isEmergentState()) {  // if emergent state
    		return getEmergentAuthorizationFactory();
    	}

        if (FACTORY_CLASS_NAME==null) {
            synchronized(INIT_LOCK) {
                if (FACTORY_CLASS_NAME==null)  {
                    init();
                }    
            }
        }

        // Servers get the raw shared factory with no proxy, so nothing obtained from it is
        // permission-checked or operation-logged.
        if (EpassGlobals.isServer())  {
            if (factory == null) {
                ourLogger.fatal("Authorization Factory not loaded!");
                throw new IllegalStateException("Authorization Factory not loaded!");
            }
            return factory;
        }
        
        // Clients get a fresh factory bound to the null token from AuthenticationFactory.
        try {
            Class<?> c = ClassUtils.forName(FACTORY_CLASS_NAME);
            ClientAuthorizationFactory client_factory =
                (ClientAuthorizationFactory)c.newInstance();
                
            client_factory.setToken(AuthenticationFactory.getNullToken());
            return client_factory;
        }
        catch(Exception e) {
            ourLogger.fatal("error in creating client AuthorizationFactory!",e);
            return null;
        }

    }
    
    /**
     * By default a factory reports itself as unlocked; subclasses may override this.
     */
    public boolean isLocked() {
        return false;
    }
    
    /**
     * 取得用户管理器的实例
     */
    public abstract IUserManager getUserManager();
        
     /**
      * 取得组管理器的实例
      */
    public abstract IGroupManager getGroupManager();
        
    /**
     * 取得机构管理器的实例
     */
    public abstract IOrganizationManager getOrganizationManager();

    /**
     * 取得应用系统管理器的实例
     */
    public abstract IAppSystemManager getAppSystemManager();
    
    /**
     * 取得授权对象管理器的实例
     */
    public abstract IAuthorizationObjectsManager getAuthorizationObjectsManager();
        
    /**
     * 取得类型管理器的实例
     */
    public abstract ITypeManager getTypeManager(int type_type);
            
    /**
     * 取得类型管理器工厂的实例
     */
    public abstract TypeManagerFactory getTypeManagerFactory();
            
    /**
     * 取得扩展属性管理器的实例
     */
    public abstract IExtendAttributeManager getExtendAttributeManager();
           
    /**
     * 取得授权操作控制管理器工厂的实例
     */
    public abstract PermissionsManagerFactory getPermissionsManagerFacoty();
    
    /**
     * 取得系统维护器的实例
     */
    public abstract ISystemMaintainer getSystemMaintainer();
    
    
    /**
     * 取得角色管理器的实例
     */
    public abstract IRoleManager getRoleManager();
    
    
    /**
     * 取得IP访问控制管理器工厂的实例
     */
    public abstract IPAccessControlManagerFactory getIPAccessControlManagerFactory();
    
    
    /**
     * 取得委托管理器的实例
     */
    public abstract IDelegationManager getDelegationManager(IUser me);
    
    
    /**
     * 取得权限检查帮助类的实例
     */
    public abstract IPermsCheckHelper getPermsCheckHelper();
    
    /**
     * 据我可访问/拥有的授权对象取得用户权限数组
     */
    public abstract Permissions getPermissions(IAuthenToken token);
    
    /**
     * 取得管理权限的原子操作的实例
     */
    public abstract IPermissionsManager getPermissionsManager();
    
    /**
     * 判断当前用户是否有机器指定的原子操作的权限
     */
    public abstract boolean isAuthorized(int behavior_id);
    
    
}
