/*
 * Sends the removal of a user's permission to listener subclasses grouped as system listeners and
 * third-party (d3) listeners. The static block creates an anonymous ListenerUtil that answers with
 * this type's property keys, built-in class names, display name and base class, then loads
 * listeners once at class initialization. All other static methods delegate to that one
 * ListenerUtil. fireAll gets the system and d3 arrays from it and calls fireUserPermissionRemoved
 * on each, system listeners first, passing the manager, user and behavior value through unchanged.
 */
package com.renrirex.epass2.listener.permissionsManager;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;

import org.apache.log4j.Logger;

public abstract class RemoveUserPermissionListener implements OperationObserver
{
    /**
     * Display name returned by getName to the ListenerUtil.
     */
    private static String ourListenerName = "删除用户权限侦听器";
    private static Logger ourLogger =
        Logger.getLogger(RemoveUserPermissionListener.class.getName());
    /**
     * Keys given to ListenerUtil for the system and d3 listener class names of this event.
     */
    private static final String ourSysPropertyName = "Listeners.permsManager.forUserPermissionRemoved.className";
    private static final String our3dPropertyName = "Listeners.permsManager.forUserPermissionRemoved.d3.className";

    /**
     * Class names of built-in listeners; only the first three appear in the system name lists
     * below.
     */
    public static final String REMOVE_DEPUTY_PERMISSION_FROM_THIS_USER =
        "com.renrirex.epass2.listener.permissionsManager.removeUserPermListeners.RemoveDeputyPermissionOfUserListener";
    public static final String REMOVE_AUTHORIZED_IP_FOR_THIS_USER =
        "com.renrirex.epass2.listener.permissionsManager.removeUserPermListeners.RemoveUserAuthorizedIPAddressListener";
    public static final String NOTIFY_SOME_USER_PERMS_CHANGED =
        "com.renrirex.epass2.listener.permissionsManager.removeUserPermListeners.NotifyUserPermsChangedListener";
    public static final String AUTO_REVOKE_USER_MEMBER_PERMISSION =
        "com.renrirex.epass2.listener.permissionsManager.removeUserPermListeners.AutoRevokeUserMemberPermission";

    /**
     * Null here and then replaced by the static block, which follows this field in textual order.
     */
    private static ListenerUtil ourListenerUtil = null;

    static
    {
        // Every override of this anonymous class returns a constant, tying the shared ListenerUtil
        // to user permission removal.
        ourListenerUtil = new ListenerUtil()
        {
            protected String getSysObserversPropertyName()
            {
                return ourSysPropertyName;
            }

            protected String get3dObserversPropertyName()
            {
                return our3dPropertyName;
            }

            public String[] getSysObserverClassNames()
            {
                // Same three names, in the same order, as the default list, each call building a
                // fresh array.
                return new String[]
                {REMOVE_DEPUTY_PERMISSION_FROM_THIS_USER, REMOVE_AUTHORIZED_IP_FOR_THIS_USER,
                 NOTIFY_SOME_USER_PERMS_CHANGED};
            }

            public String[] getDefaultSysObserverClassNames()
            {
                return new String[]
                {REMOVE_DEPUTY_PERMISSION_FROM_THIS_USER, REMOVE_AUTHORIZED_IP_FOR_THIS_USER,
                 NOTIFY_SOME_USER_PERMS_CHANGED};
            }

            protected String[][] getSysObserverEntries()
            {
                // One single-name row for each of the three system listeners.
                return new String[][]
                {
                {REMOVE_DEPUTY_PERMISSION_FROM_THIS_USER}
                ,
                {REMOVE_AUTHORIZED_IP_FOR_THIS_USER}
                ,
                {NOTIFY_SOME_USER_PERMS_CHANGED}
                };
            }

            protected String getForbiddenClassName()
            {
                // No forbidden class name is supplied for this listener type.
                return null;
            }

            protected String getName()
            {
                return ourListenerName;
            }

            protected Class getObserverClass()
            {
                return RemoveUserPermissionListener.class;
            }
        };

        // Executed once when the class is initialized, before any caller can reach the static
        // methods.
        loadListeners();
    }

    public static boolean isSysListener(String monitorClassName)
    {
        return ourListenerUtil.isSysObserver(monitorClassName);
    }

    public static void loadListeners()
    {
        ourListenerUtil.loadObservers();
    }

    public static void resetDefaultListeners()
    {
        // Reloads with the default system names given explicitly rather than through the
        // no-argument loadObservers.
        ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames());
    }

    public static RemoveUserPermissionListener[] getAllLoaded3PartyListeners()
    {
        // Every element is cast to this class; a foreign type raises ClassCastException, and an
        // empty source yields an empty array.
        OperationObserver[] monitors = ourListenerUtil.getAllLoaded3PartyObservers();
        RemoveUserPermissionListener[] result =
            new RemoveUserPermissionListener[monitors.length];

        for (int i = 0; i < result.length; i++)
        {
            result[i] = (RemoveUserPermissionListener) monitors[i];
        }

        return result;
    }

    public static boolean containsSysListenerWithClassName(String className)
    {
        return ourListenerUtil.containsSysObserverWithClassName(className);
    }

    public static boolean contains3dListenerWithClassName(String className)
    {
        return ourListenerUtil.contains3dObserverWithClassName(className);
    }

    public static void remove3dListenerByClassName(String className)
    {
        ourListenerUtil.remove3dObserverByClassName(className);
    }

    public static void removeAll3dListeners()
    {
        ourListenerUtil.removeAll3dObservers();
    }

    public static boolean listenerCanBeLoaded(String className)
    {
        return ourListenerUtil.observerCanBeLoaded(className);
    }

    public static void add3dListenerWithClassName(String className)
    {
        ourListenerUtil.add3dObserverWithClassName(className);
    }

    /**
     * Serialized on the class lock and then on ourLock, so concurrent calls run their listener
     * loops one at a time.
     */
    public static synchronized void fireAll(IPermissionsManager permsMgr, IUser user, int behavior)
    {
        // The two arrays are taken before entering the ourLock block.
        OperationObserver[] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers();
        OperationObserver[] loaded3dListeners = ourListenerUtil.dumpCurrentlyLoaded3dObservers();

        synchronized (ourLock)
        {
            for (int i = 0; i < loadedSysListeners.length; i++)
            {
                RemoveUserPermissionListener aListener = (RemoveUserPermissionListener) loadedSysListeners[i];

                // Debug output is produced only for system listeners; third-party ones are logged
                // only when they fail.
                if (ourLogger.isDebugEnabled())
                {
                    ourLogger.debug("listener [" + aListener.getClass().getName() +
                                    "] is loaded as system listener");
                }

                // Each call is wrapped on its own, so a Throwable from one listener is logged and
                // the loop moves to the next; for three system listeners where the first throws,
                // the other two and all d3 listeners still run.
                try
                {
                    aListener.fireUserPermissionRemoved(permsMgr, user, behavior);
                }
                catch (Throwable ex)
                {
                    ourLogger.error("listener [" + aListener.getClass().getName() + "]", ex);
                }
            }

            for (int i = 0; i < loaded3dListeners.length; i++)
            {
                RemoveUserPermissionListener aListener = (RemoveUserPermissionListener) loaded3dListeners[i];

                try
                {
                    aListener.fireUserPermissionRemoved(permsMgr, user, behavior);
                }
                catch (Throwable ex)
                {
                    ourLogger.error("listener [" + aListener.getClass().getName() + "]", ex);
                }
            }
        }
    }

    /**
     * Implemented by each listener with the values given to fireAll; whatever it throws is logged
     * there and swallowed.
     */
    public abstract void fireUserPermissionRemoved(IPermissionsManager permsMgr, IUser user, int behavior);

    /**
     * Static fields and blocks run in textual order, so this field is still null while the static
     * block above calls loadListeners; anything reached from that block must not rely on it.
     */
    private static final Object ourLock = new Object();
}
