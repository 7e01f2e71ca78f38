/*
 * Supplies the process-wide IOrganizationManager. getManagerInstance picks by global state. In
 * emergent state it creates a fixed emergent class once and reuses it. On a client it builds a new
 * proxy bound to the null token on each call. Otherwise it returns the cached server manager and
 * rebuilds it by reflection when the system reload flag asks. The implementation class name is
 * read once from global properties after a license check, unless setManagerClassName sets it
 * first. The public lock objects and the SQL text are shared constants for other classes.
 */
package com.renrirex.epass2.org;

import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.EpassGlobalUtil;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ReloadSystemConfig;
import com.renrirex.epass2.util.ClassUtils;

import org.apache.log4j.Logger;

/**
 * 这个factory返回真正的IOrganizationManager实现。用户最终要通过这个factory获得特定
 * 的IOrganizationManager实现。
 * <p> 
 */

public final class OrganizationFactory {
    
    /**
     * Null means the name has not been read yet; init or setManagerClassName sets it.
     */
    private static String MANAGER_CLASS_NAME = null;

    private static String EMERGENT_MANAGER_CLASS_NAME = "com.renrirex.epass2.org.emergent.EmergentOrganizationManager";
    
    /**
     * <p> 设置组织机构锁标志的SQL
     */
    public static final String
        SET_ORG_LOCK_FLAG = "UPDATE t_eps_org SET fIsLocked=? WHERE fOrgID=?";

    private static Logger ourLogger = 
        Logger.getLogger(OrganizationFactory.class.getName());
    
    /**
     * Set only by reload(); the server path returns it as it is, so it stays null until a reload
     * has succeeded.
     */
    private static IOrganizationManager ourOrganizationManager;
    
    private static IOrganizationManager ourEmergentOrgManager;
    
    // 组织机构结构相关操作记录相关命令执行次序的锁
    public static final Object
        ORG_STRUCTURE_LOCK = new Object(),
        INNER_GROUP_STRUCTURE_LOCK = new Object();
    public static final Object
        ORG_MEMBER_LOCK = new Object(),
        INNER_GROUP_MEMBER_LOCK = new Object();
    private static final Object
        INIT_LOCK = new Object();
    
    // 初始化MANAGER_CLASS_NAME，调用方使用双检锁
    private static void init() {
        // Any exception is logged and swallowed, which leaves MANAGER_CLASS_NAME null, so the next
        // caller runs init again.
        try {
            
            // 检查
            EpassGlobals.checkEpassLicense();
            
            // 初始化manager实现类
            MANAGER_CLASS_NAME = EpassGlobalUtil.getGlobalPropertyWithDefault(
                    "OrganizationManager.className",
                    "com.renrirex.epass2.org.database.DBOrganizationManager");
        } catch (Exception ex) {
            ourLogger.error("exception throwed in initializer of OrganizationFactory",ex);
        }
    }
    
    /**
     * 获得IOrganizationManager的实现类的实例。
     */
    public static synchronized IOrganizationManager getManagerInstance() {
        // Emergent state is checked before client or server mode and overrides both.
        if (EpassGlobals.isEmergentState()) {
            if (ourEmergentOrgManager == null) {
                try {
                    Class c = ClassUtils.forName(EMERGENT_MANAGER_CLASS_NAME);
                    ourEmergentOrgManager = (IOrganizationManager) c.newInstance();
                } catch (Exception ex) {
                    ourLogger.fatal("error in creating emergent organization manager!",ex);
                    // Nothing is assigned on failure, so the next call tries to create the
                    // emergent manager again.
                    throw new IllegalStateException("Can not create emergent organization manager!");
                }
            }
            return ourEmergentOrgManager;
        }
        
        if (EpassGlobals.isClient()) {
            // The client path builds a new proxy on every call and caches nothing.
            return getClientManagerInstance(AuthenticationFactory.getNullToken());
        } else {
            // 双检锁，初始化MANAGER_CLASS_NAME
            if (MANAGER_CLASS_NAME == null) {
                // This method is synchronized on the class but getClientManagerInstance is not, so
                // INIT_LOCK is what keeps the two from running init at once.
                synchronized (INIT_LOCK) {
                    if (MANAGER_CLASS_NAME == null) {
                        init();
                    }
                }
            }
            
            // 重新初始化manager
            ReloadSystemConfig reload = ReloadSystemConfig.SYSTEM_RELOAD_CONFIG;
            if (reload.getNeedReloadOrgManager()) {
                // The flag is cleared only after a successful reload. A failed reload is retried
                // on the next call, while the previous manager, if there is one, is still
                // returned.
                if (reload()) {
                    reload.setNeedReloadOrgManager(false);
                }
            }
            return ourOrganizationManager;
        }
    }
 
    /**
     * 重新加载组织机构Manage实现。注意，该方法在允许后台更换
     * 组织机构Manage实现类时会被使用。
     */
    public static synchronized boolean reload() 
    {
        if (MANAGER_CLASS_NAME == null) {
            init();
        }
        
    	try{
	        Class c = ClassUtils.forName(MANAGER_CLASS_NAME);
	        // Needs a public no-argument constructor; a class that does not implement the
	        // interface throws ClassCastException, which is caught and reported as false, and the
	        // old manager is kept.
	        ourOrganizationManager = (IOrganizationManager)c.newInstance();
            return true;
	    }catch(Exception e){
	        ourLogger.fatal("error in creating organization Manager!", e);
	        return false;
	    }
    }
    
    /**
     * 获得IOrganizationManager在服务器端的代理类实例。
     * 返回的对象是一个IClientOrganizationManager对象。
     *
     * @param token 用来进行认证的token
     */
    public static IOrganizationManager getClientManagerInstance(IAuthenToken token) {
        // Valid only in client mode; a server calling this gets UnsupportedOperationException.
        if (!EpassGlobals.isClient()) {
            throw new UnsupportedOperationException();
        }
        
        // 双检锁，初始化MANAGER_CLASS_NAME
        if (MANAGER_CLASS_NAME == null) {
            synchronized (INIT_LOCK) {
                if (MANAGER_CLASS_NAME == null) {
                    init();
                }
            }
        }
        
    	try{
            Class c = ClassUtils.forName(MANAGER_CLASS_NAME);
	        // The configured class must implement IClientOrganizationManager. On any failure the
	        // error is logged and null is returned instead of throwing.
	        IClientOrganizationManager client_manager = (IClientOrganizationManager)c.newInstance();
            client_manager.setToken(token);
	        return client_manager;
	    }catch(Exception e){
	        ourLogger.fatal("error in creating client Organization Manager!",e);
	        return null;
	    }
    }

    /**
     * 返回当前虚根组织机构。
     */
    public static IOrganization getVirtualRootOrganization() {
        return VirtualRootOrganization.getInstance();
    }
    
    /**
     * 设置IOrganizationManager的实现类名称。需要注意的是，设置了
     * 该值之后还需要重新调用reload()方法以重新获得IOrganizationManager
     * <p> 
     * 该方法提供给用户程序自己扩展ePASS服务的时候使用，比如用其它的数据库
     * 系统，或者使用其它的方式来实现IOrganizationManager接口。
     *
     * @param className 自己扩展的IOrganizationManager实现类
     */
    public static void setManagerClassName(String className) {
        // Nothing is rebuilt here: the new name is used at the next reload() or client instance,
        // and init will not replace it, since it only runs while the name is null.
        MANAGER_CLASS_NAME = className;
    }
    
}
