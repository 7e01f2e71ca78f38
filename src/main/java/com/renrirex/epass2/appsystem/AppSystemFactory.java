/*
 * Hands out the IAppSystemManager implementation chosen by configuration. While the system is in
 * emergent state, getManagerInstance returns a cached emergent manager; when running as a client
 * it returns a fresh client manager. Otherwise it returns the shared manager that reload()
 * instantiates from the class name read by init(). That class name is loaded lazily, and a flag in
 * ReloadSystemConfig makes the next getManagerInstance call rebuild the shared manager.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.EpassGlobalUtil;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ReloadSystemConfig;
import com.renrirex.epass2.util.ClassUtils;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;

/**
 *
 * This class is responsible for getting all the AS Manager implementation. The
 * reason to have this class is used for the configurable design.
 *
 */
public class AppSystemFactory {
    /**
     * Parameterized updates that take the lock flag first and the row id second.
     */
    public static final String SET_APP_SYSTEM_LOCK_FLAG = "UPDATE t_eps_app_system SET fIsLocked=? WHERE fAppSystemID=?";
    public static final String SET_RES_LOCK_FLAG = "UPDATE t_eps_resource SET fIsLocked=? WHERE fResID=?";
    public static final String SET_ELEM_LOCK_FLAG = "UPDATE t_eps_element SET fIsLocked=? WHERE fElementID=?";

    private static Logger ourLogger = Logger.getLogger(AppSystemFactory.class.getName());

    private static IAppSystemManager ourAppSystemManager;

    private static IAppSystemManager ourEmergentAppSystemManager;

    // the class name of AS Manager with property "AppSystemManager.className".
    private static String MANAGER_CLASS_NAME = null;

    private static String EMERGENT_MANAGER_CLASS_NAME = "com.renrirex.epass2.appsystem.emergent.EmergentAppSystemManager";

    public static final Object TMPL_TREE_STRUCTURE_LOCK = new Object();

    public static final Object TT_NODE_STRUCTURE_LOCK = new Object();

    public static final int COMMON_TEMPLATE_TREE = 1;

    public static final int CUSTOM_TEMPLATE_TREE = 2;

    private static final Object INIT_LOCK = new Object();

    /**
     * Runs the license check before reading the class name. If either step throws, the exception
     * is only logged and MANAGER_CLASS_NAME stays null, so the next caller runs init() again. A
     * missing property falls back to the database manager class.
     */
    private static void init() {
        try {
            // check the Epass License
            EpassGlobals.checkEpassLicense();
            MANAGER_CLASS_NAME = EpassGlobalUtil.getGlobalPropertyWithDefault("AppSystemManager.className", "com.renrirex.epass2.appsystem.database.DBAppSystemManager");
        } catch(Exception ex) {
            ((Category) ourLogger).error("exception throwed in initializer of AppSystemFactory", ex);
        }
    }

    public static synchronized IAppSystemManager getManagerInstance() {
        // if the system is in EmergentState, the emergent AppSystem manager
        // should be used.
        if(EpassGlobals.isEmergentState()) {
            if(ourEmergentAppSystemManager == null) {
                try {
                    Class clazz = ClassUtils.forName(EMERGENT_MANAGER_CLASS_NAME);
                    ourEmergentAppSystemManager = (IAppSystemManager)clazz.newInstance();
                } catch(Exception ex) {
                    ((Category) ourLogger).fatal("error in creating emergent app system manager!", ex);
                    throw new IllegalStateException("Can not create emergent app system manager!");
                }
            }
            return ourEmergentAppSystemManager;
        }
        // If a client invoke this method, the client's AS Manager should be gotten.
        if(EpassGlobals.isClient()) {
            return AppSystemFactory.getClientManagerInstance(AuthenticationFactory.getNullToken());
        }
        // Double-checked under INIT_LOCK, which getClientManagerInstance also takes; that method
        // is not synchronized on the class, so this lock keeps the two from running init() at
        // once.
        if(MANAGER_CLASS_NAME == null){
            synchronized(INIT_LOCK){
                if(MANAGER_CLASS_NAME == null){
                    init();
                }
            }
        }

        // ourAppSystemManager is assigned only in reload(), so this flag or a direct reload() call
        // is what creates or replaces it. If reload fails, the flag stays set and the next call
        // retries, while the previous manager is returned.
        ReloadSystemConfig reload = ReloadSystemConfig.SYSTEM_RELOAD_CONFIG;
        if (reload.getNeedReloadAppSystemManager()) {
            if (reload()) {
                reload.setNeedReloadAppSystemManager(false);
            }
        }

        return ourAppSystemManager;
    }

    /**
     * Builds a new manager by reflection from MANAGER_CLASS_NAME and swaps it in. On failure it
     * logs, returns false and leaves the current manager unchanged.
     */
    public static synchronized boolean reload() {
        if(MANAGER_CLASS_NAME == null){
            init();
        }

        // re-load app system manager
        try {
            Class clazz = ClassUtils.forName(MANAGER_CLASS_NAME);
            ourAppSystemManager = (IAppSystemManager)clazz.newInstance();
        } catch(Exception e) {
            ((Category) ourLogger).fatal("error in creating AS Manager!", e);
            return false;
        }
        return true;
    }

    /**
     * Callable only in client mode; otherwise it throws UnsupportedOperationException. Each call
     * instantiates a new IClientAppSystemManager bound to the given token rather than caching one.
     * It returns null if the class cannot be loaded, instantiated or cast.
     */
    public static IAppSystemManager getClientManagerInstance(IAuthenToken token) {
        if(!EpassGlobals.isClient())
            throw new UnsupportedOperationException();

        if(MANAGER_CLASS_NAME == null){
            synchronized(INIT_LOCK){
                if(MANAGER_CLASS_NAME == null){
                    init();
                }
            }
        }

        try {
            Class clazz = ClassUtils.forName(MANAGER_CLASS_NAME);
            IClientAppSystemManager client_manager = (IClientAppSystemManager)clazz.newInstance();
            client_manager.setToken(token);
            return client_manager;
        } catch(Exception e) {
            ((Category) ourLogger).fatal("error in creating client GroupManager!", e);
            return null;
        }
    }

    public static IAppSystem getVirtualRootAppSystem() {
        return VirtualRootAppSystem.getInstance();
    }
}
