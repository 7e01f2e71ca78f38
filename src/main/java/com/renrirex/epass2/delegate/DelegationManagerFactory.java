/*
 * Builds delegation managers from a class chosen at run time. The class name comes from the epass
 * property DelegationManager.className, falling back to the database-backed manager. In server
 * mode, managers are created through a constructor taking an IUser and cached per user, so
 * repeated calls for one user return the same instance. In client mode, a new manager is built on
 * each call through a constructor taking a token and a user. init resolves the class lazily under
 * INIT_LOCK on the first request of either kind.
 */
package com.renrirex.epass2.delegate;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.DumpableCache;
import com.renrirex.epass2.cache.ICache;
import com.renrirex.epass2.util.ClassUtils;

import java.lang.reflect.Constructor;
import java.util.Map;

import org.apache.log4j.Logger;

public class DelegationManagerFactory
{
    private static Logger ourLogger = Logger.getLogger(DelegationManagerFactory.class);

    /**
     * Set by init and null until the first manager request.
     */
    private static Class MANAGER_CLASS = null;

    public static ICache DELEGATION_CACHE;
    public static final String DELEGATION_MANAGER_KEY = "MANAGER_";

    public static final String DELEGATION_IDS_KEY = "IDS_";

    public static ICache DELEGATION_INFO_CACHE;

    private static final Object INIT_LOCK = new Object();

    /**
     * Both caches stay null outside server mode, so the cached lookup below relies on running in
     * server mode.
     */
    static 
    {
        if (EpassGlobals.isServer())
        {
            CacheScaleManager cs_manager = CacheScaleManager.loadWithDefaultConfig();
            DELEGATION_CACHE = cs_manager.createCache(CacheScaleManager.DELEGATION_MGR_CACHE_NAME, "权限绑定管理对象缓存");

            DELEGATION_INFO_CACHE = cs_manager.createCache(CacheScaleManager.DELEGATION_INFO_CACHE_NAME, "权限绑定信息缓存");
        }
    }

    private static IDelegationManager getCachedDelegationManager(IUser me)
    {
        // The key is the prefix plus the user's ID; for example, user 42 gives "MANAGER_42".
        String key = DELEGATION_MANAGER_KEY + me.getID();

        // The value is checked again inside the lock, so two threads racing on the first call run
        // init only once.
        if (MANAGER_CLASS == null)
        {
            synchronized (INIT_LOCK)
            {
                if (MANAGER_CLASS == null)
                {
                    init();
                }
            }
        }

        // The cache is read through DumpableCache and written through Map, so the object
        // CacheScaleManager creates must be both.
        IDelegationManager result = (IDelegationManager) ((DumpableCache) DELEGATION_CACHE).get(key);

        if (ourLogger.isDebugEnabled() && (result != null))
        {
            ourLogger.debug("get delegation manager for user[" + me.getLoginName()
                            + "] in cache!");
        }

        if (result == null)
        {
            // Locking the cache and reading it again keeps two threads from each building and
            // storing a manager for the same key. The unlocked read above serves the common hit
            // case.
            synchronized (DELEGATION_CACHE)
            {
                result = (IDelegationManager) ((DumpableCache) DELEGATION_CACHE).get(key);

                if (result == null)
                {
                    try
                    {
                        // The configured class needs a public constructor taking one IUser. Any
                        // reflection or constructor failure is rethrown as an unchecked
                        // RuntimeException.
                        Constructor default_con = MANAGER_CLASS.getConstructor(IUser.class);
                        result = (IDelegationManager) default_con.newInstance(me);

                        ((Map) DELEGATION_CACHE).put(key, result);

                        if (ourLogger.isDebugEnabled())
                        {
                            ourLogger.debug("create delegation manager for user["
                                            + me.getLoginName() + "] , and put it in cache!");
                        }
                    }
                    catch (Exception ex)
                    {
                        throw new RuntimeException(ex);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Only server mode is accepted; any other mode throws UnsupportedOperationException.
     */
    public static IDelegationManager getManagerInstance(IUser me)
    {
        if (EpassGlobals.isServer())
        {
            return getCachedDelegationManager(me);
        }

        throw new UnsupportedOperationException("only sever mode supported!");
    }

    /**
     * Unlike the server path, nothing is cached here. Errors are logged and turned into a null
     * return, so callers must check for null. Outside client mode this throws
     * UnsupportedOperationException.
     */
    public static IDelegationManager getClientManagerInstance(IAuthenToken token,
                                                              IUser me)
    {
        if (EpassGlobals.isClient())
        {
            try
            {
                if (MANAGER_CLASS == null)
                {
                    synchronized (INIT_LOCK)
                    {
                        if (MANAGER_CLASS == null)
                        {
                            init();
                        }
                    }
                }

                // Client-mode classes need a public constructor taking an IAuthenToken and an
                // IUser, in that order.
                Constructor cons = MANAGER_CLASS.getConstructor(IAuthenToken.class, IUser.class);

                return (IDelegationManager) cons.newInstance(token,
                                                             me);
            }
            catch (Exception e)
            {
                ourLogger.error(e.getMessage(), e);
                return null;
            }
        }

        throw new UnsupportedOperationException();
    }

    /**
     * Runs the license check before resolving the class. The server and client branches load the
     * class the same way. A class that cannot be loaded is logged and rethrown as
     * RuntimeException, and a process in neither mode is rejected.
     */
    private static void init()
    {
        EpassGlobals.checkEpassLicense();

        String className = "com.renrirex.epass2.delegate.database.DBDelegationManager";
        String managerProp = EpassGlobals.getEpassProperty("DelegationManager.className");

        if (managerProp != null)
        {
            className = managerProp;
        }

        if (EpassGlobals.isServer())
        {
            try
            {
                MANAGER_CLASS = ClassUtils.forName(className);
            }
            catch (Exception e)
            {
                ourLogger.error(e.getMessage(), e);
                throw new RuntimeException(e);
            }
        }
        else if (EpassGlobals.isClient())
        {
            try
            {
                MANAGER_CLASS = ClassUtils.forName(className);
            }
            catch (Exception e)
            {
                ourLogger.error(e.getMessage(), e);
                throw new RuntimeException(e);
            }
        }
        else
        {
            throw new UnsupportedOperationException("only sever or client mode supported!");
        }
    }
}
