/*
 * Selects and caches the factory that hands out IPermissionsManager instances, choosing among
 * three paths on each getFactoryInstance call. In emergent state a fixed emergent factory class is
 * loaded once and reused. On a client a new factory bound to the null token is built per call.
 * Otherwise the class named by the PermissionsManager.className global property is instantiated by
 * reload and cached in ourFactory, and a reload flag in the shared system config makes the next
 * server-side call rebuild it. Subclasses supply the lookup, creation and query methods declared
 * below.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.EpassGlobalUtil;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.ReloadSystemConfig;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.util.ClassUtils;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Abstract base class for PermissionsManagerFactory. PermissionsManagerFactory 
 * is used to get the instance of PermissionsManager   
 */
public abstract class PermissionsManagerFactory
{
    private static Logger ourLogger = Logger.getLogger(
        PermissionsManagerFactory.class.getName());

    /**
     * Server-side cached factory, assigned only by reload and returned until a later successful
     * reload replaces it.
     */
    protected static PermissionsManagerFactory ourFactory;    
    /**
     * Built once on the first emergent-state call and then reused; kept apart from ourFactory so
     * that leaving emergent state goes back to the normal factory.
     */
    protected static PermissionsManagerFactory ourEmergentFactory;   
    /**
     * Null until init succeeds; the lazy checks below treat a non-null value as proof that the
     * property has already been read.
     */
    private static String FACTORY_CLASS_NAME = null;
    private static String EMERGENT_MANAGER_CLASS_NAME =
        "com.renrirex.epass2.authorization.emergent.EmergentPermissionsManagerFactory";
    /**
     * Guards the lazy init in getClientFactoryInstance, which is not synchronized, and the same
     * init step inside getFactoryInstance.
     */
    private static final Object INIT_LOCK = new Object();

    public synchronized static PermissionsManagerFactory getFactoryInstance()
    {
        if( EpassGlobals.isEmergentState() )
        {
            if( ourEmergentFactory == null )
            {
                try
                {
                    // Created through its no-argument constructor; any failure, including a
                    // missing class or a failed cast, is logged and becomes IllegalStateException,
                    // leaving ourEmergentFactory null so the next call tries again.
                    Class c = ClassUtils.forName( EMERGENT_MANAGER_CLASS_NAME );
                    ourEmergentFactory = (PermissionsManagerFactory)c.newInstance();
                }
                catch( Exception ex )
                {
                    ourLogger.fatal("error in creating emergent permissoin manager factory!", ex);
                    throw new IllegalStateException("Can not create emergent permissions manager factory!");
                }
            }

            return ourEmergentFactory;
        }
        else
        {
            // Each client call gets a fresh factory from getClientFactoryInstance, so the value
            // returned here is null whenever that construction fails.
            if( EpassGlobals.isClient() ) //客户端不缓存AclProxy
                return getClientFactoryInstance(AuthenticationFactory.getNullToken());
            else
            {
                if (FACTORY_CLASS_NAME == null) {
                    synchronized (INIT_LOCK) {
                        if (FACTORY_CLASS_NAME == null) {
                            init();
                        }
                    }
                }

                ReloadSystemConfig reload = ReloadSystemConfig.SYSTEM_RELOAD_CONFIG;
                
                //如果有需要重新读入的内容
                if( reload.getNeedReloadPermsManagerFactory() )
                {
                    // The flag is cleared only when reload succeeds; on failure the previous
                    // ourFactory keeps being returned and the next call retries the reload.
                    if( reload() )
                    {
                        reload.setNeedReloadPermsManagerFactory(false);
                    }
                }

                return ourFactory;
            }
        }
    }

    /**
     * Replaces ourFactory with a new instance of the configured class, reading the class name
     * first if needed; on failure it returns false and leaves the previous factory in place, so
     * callers decide whether to clear their reload flag.
     */
    public synchronized static boolean reload()
    {
        if (FACTORY_CLASS_NAME == null) {
            init();
        }

        try
        {
            Class c = ClassUtils.forName(FACTORY_CLASS_NAME);
            ourFactory = (PermissionsManagerFactory) c.newInstance();
            return true;
        }
        catch( Exception e )
        {
            ourLogger.fatal("error in creating perms manager factory!", e);
            return false;
        }
    }

    /**
     * Builds a new factory on every call and binds it to the given token; the configured class
     * must be a ClientPermissionsManagerFactory, otherwise the cast fails, the error is logged and
     * null is returned instead of an exception.
     */
    public static PermissionsManagerFactory getClientFactoryInstance(IAuthenToken token)
    {
        if (FACTORY_CLASS_NAME == null) {
            synchronized (INIT_LOCK) {
                if (FACTORY_CLASS_NAME == null) {
                    init();
                }
            }
        }

        try
        {
            Class c = ClassUtils.forName(FACTORY_CLASS_NAME);
            ClientPermissionsManagerFactory client_factory =
                (ClientPermissionsManagerFactory)c.newInstance();
            client_factory.setToken(token);
            return client_factory;
        }
        catch( Exception e )
        {
            ourLogger.fatal("error in creating client PermissionsManagerFactory!", e);
            return null;
        }
    }

    /**
     * Reads the class name from the global property, passing the database-backed factory class
     * name as the default; an exception here is only logged, leaving FACTORY_CLASS_NAME null so a
     * later call runs init again.
     */
    private static void init() {
        try {
            FACTORY_CLASS_NAME = EpassGlobalUtil.getGlobalPropertyWithDefault("PermissionsManagerFactory.className",
                    "com.renrirex.epass2.authorization.database.DBPermissionsManagerFactory");
        } catch (Exception ex) {
            ourLogger.error("exception throwed in initializer of PermissionsManagerFactory", ex);
        }
    }

    public abstract IPermissionsManager getPermsManager(long selfAclId)
        throws PermissionsManagerNotFoundException;
        
    public abstract IPermissionsManager getPermsManager(int objectTypeId, long objectId)
        throws PermissionsManagerNotFoundException;

    public abstract IPermissionsManager getPermsManager(int objectTypeId, String objectId)
        throws PermissionsManagerNotFoundException;

    /**
     * Creation variants, with or without an explicit self ACL id and with numeric or string object
     * ids, each declaring PermissionsManagerAlreadyExistsException.
     */
    public abstract IPermissionsManager createPermsManager(long selfAclId, int objectTypeId, String objectId, String desc)
        throws PermissionsManagerAlreadyExistsException;

    public abstract IPermissionsManager createPermsManager(long selfAclId, int objectTypeId, long objectId, String desc)
        throws PermissionsManagerAlreadyExistsException;

    public abstract IPermissionsManager createPermsManager(int objectTypeId, String objectId, String desc)
        throws PermissionsManagerAlreadyExistsException;

    public abstract IPermissionsManager createPermsManager(int objectTypeId, long objectId, String desc)
        throws PermissionsManagerAlreadyExistsException;

    public abstract java.util.Iterator getAllPermissionsManager();

    /**
     * 获得用户的所有权限
     * @param user 用户
     * @return java.util.Iterator 一组IPermissionsManager实例
     */
    public abstract java.util.Iterator getPermissionManagersOfUserFinalPerms(IUser user);

    /**
     * 获得用户非继承权限.
     * @param user 用户
     * @return java.util.Iterator 一组IPermissionsManager实例
     */
    public abstract java.util.Iterator getPermissionManagersOfUserNonDeputyFinalPermission(IUser user);

    /**
     * 获得用户继承权限.
     * @param user 用户
     * @return java.util.Iterator 一组IPermissionsManager实例
     */
    public abstract java.util.Iterator getPermissionManagersOfUserDeputyPermission(IUser user);

  
    /**
     * These queries return plain Iterators; PermissionsManagerFactoryProxy wraps each one in a
     * PermissionsManagerIteratorProxy, so its callers receive PermissionsManagerProxy elements.
     */
    public abstract Iterator getPermissionManagersByAuthorizedUser(IUser user);

    
    public abstract Iterator getPermissionManagersByAuthorizedGroup(IUser user);

  
    public abstract Iterator getPermissionManagersByAuthorizedOrganization(IUser user);

    
    public abstract Iterator getPermsManagerOfGroupPermission(IGroup group);

   
    public abstract Iterator getPermsManagerOfOrganizationPermission(IOrganization org);

  
    public abstract Iterator getPermsManagerOfFinalOrganizationPermission(IOrganization org);

   
    public abstract Iterator getPermissionManagersOfUserFinalPerms(IUser user, IAOType ao_type);
}
