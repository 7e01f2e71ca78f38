/*
 * Sends the removal of an organization's permission to a set of listener subclasses, split into
 * system listeners and third-party (d3) listeners. A static block builds an anonymous ListenerUtil
 * that returns this type's property keys, built-in class names, display name and base class, then
 * calls loadListeners once when the class is initialized. Every other static method forwards to
 * that shared ListenerUtil. fireAll takes both listener arrays from it and calls
 * fireOrgPermissionRemoved on each one, all system listeners before any third-party one, with the
 * same manager, organization and behavior value.
 */
package com.renrirex.epass2.listener.permissionsManager;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;
import com.renrirex.epass2.org.IOrganization;

import org.apache.log4j.Logger;

public abstract class RemoveOrgPermissionListener implements OperationObserver
{
    /**
     * Display name handed to the ListenerUtil through getName.
     */
    private static String ourListenerName = "删除组织机构权限侦听器";
    private static Logger ourLogger = Logger.getLogger(RemoveOrgPermissionListener.class.getName());
    /**
     * Property keys returned to ListenerUtil for system and d3 listener class names; renaming them
     * changes which keys ListenerUtil is given.
     */
    private static final String ourSysPropertyName = "Listeners.permsManager.forOrgPermissionRemoved.className";
    private static final String our3dPropertyName = "Listeners.permsManager.forOrgPermissionRemoved.d3.className";
    /**
     * Fully qualified class names of built-in listeners; the first three make up every system name
     * list returned below.
     */
    public static final String REMOVE_DEPUTY_PERMISSION_FROM_THIS_ORG =
        "com.renrirex.epass2.listener.permissionsManager.removeOrgPermListeners.RemoveDeputyPermissionOfOrgListener";
    public static final String REMOVE_AUTHORIZED_IP_FOR_THIS_ORG =
        "com.renrirex.epass2.listener.permissionsManager.removeOrgPermListeners.RemoveOrgAuthorizedIPAddressListener";
    public static final String NOTIFY_SOME_USER_PERMS_CHANGED =
        "com.renrirex.epass2.listener.permissionsManager.removeOrgPermListeners.NotifyUserPermsChangedListener";
    public static final String AUTO_REVOKE_ORG_MEMBER_PERMISSION =
        "com.renrirex.epass2.listener.permissionsManager.removeOrgPermListeners.AutoRevokeOrganizationMemberPermission";
    /**
     * Assigned in the static block; this null initializer runs first in textual order, so the
     * block's assignment is the value that remains.
     */
    private static ListenerUtil ourListenerUtil = null;
    /**
     * Second monitor taken inside fireAll, on top of the class lock that static synchronized
     * already holds.
     */
    private static final Object ourLock = new Object();

    static
    {
        // Anonymous subclass whose overrides only return constants, binding the shared
        // ListenerUtil to this event type.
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
                // A new array is built on each call, so a caller that edits it does not change
                // what the next call returns.
                return new String[]
                {REMOVE_DEPUTY_PERMISSION_FROM_THIS_ORG, REMOVE_AUTHORIZED_IP_FOR_THIS_ORG,
                 NOTIFY_SOME_USER_PERMS_CHANGED};
            }

            public String[] getDefaultSysObserverClassNames()
            {
                return new String[]
                {REMOVE_DEPUTY_PERMISSION_FROM_THIS_ORG, REMOVE_AUTHORIZED_IP_FOR_THIS_ORG,
                 NOTIFY_SOME_USER_PERMS_CHANGED};
            }

            protected String[][] getSysObserverEntries()
            {
                // Three rows, each holding a single class name, one per system listener.
                return new String[][]
                {
                {REMOVE_DEPUTY_PERMISSION_FROM_THIS_ORG}
                ,
                {REMOVE_AUTHORIZED_IP_FOR_THIS_ORG}
                ,
                {NOTIFY_SOME_USER_PERMS_CHANGED}
                };
            }

            protected String getForbiddenClassName()
            {
                // Returns null, so no forbidden class name is supplied for this listener type.
                return null;
            }

            protected String getName()
            {
                return ourListenerName;
            }

            protected Class getObserverClass()
            {
                return RemoveOrgPermissionListener.class;
            }
        };

        // Runs once during class initialization, so loading has happened before any static method
        // here can be called.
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
        // Passes the default system class names explicitly, unlike loadListeners, which calls the
        // no-argument form.
        ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames());
    }

    public static RemoveOrgPermissionListener[] getAllLoaded3PartyListeners()
    {
        // Each element is cast to this class, so an element of another type raises
        // ClassCastException; an empty source gives an empty array of the same length.
        OperationObserver[] monitors = ourListenerUtil.getAllLoaded3PartyObservers();
        RemoveOrgPermissionListener[] result = new RemoveOrgPermissionListener[monitors.length];

        for (int i = 0; i < result.length; i++)
        {
            result[i] = (RemoveOrgPermissionListener) monitors[i];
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
     * Holds the class lock and then ourLock, so a second fireAll on another thread waits until
     * every listener of the current call has run.
     */
    public static synchronized void fireAll(IPermissionsManager permsMgr, IOrganization org, int behavior)
    {
        // Both arrays are fetched before ourLock is taken.
        OperationObserver[] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers();
        OperationObserver[] loaded3dListeners = ourListenerUtil.dumpCurrentlyLoaded3dObservers();

        synchronized (ourLock)
        {
            for (int i = 0; i < loadedSysListeners.length; i++)
            {
                RemoveOrgPermissionListener aListener = (RemoveOrgPermissionListener) loadedSysListeners[i];

                // Only system listeners get this debug line; the third-party loop below logs only
                // failures.
                if (ourLogger.isDebugEnabled())
                {
                    ourLogger.debug("listener [" + aListener.getClass().getName() +
                                    "] is loaded as system listener");
                }

                // Catching Throwable per call keeps one listener from stopping the rest: if the
                // second system listener throws, the error is logged, the third still runs, and
                // then all third-party listeners run.
                try
                {
                    aListener.fireOrgPermissionRemoved(permsMgr, org, behavior);
                }
                catch (Throwable ex)
                {
                    ourLogger.error("listener [" + aListener.getClass().getName() + "]", ex);
                }
            }

            for (int i = 0; i < loaded3dListeners.length; i++)
            {
                RemoveOrgPermissionListener aListener = (RemoveOrgPermissionListener) loaded3dListeners[i];

                try
                {
                    aListener.fireOrgPermissionRemoved(permsMgr, org, behavior);
                }
                catch (Throwable ex)
                {
                    ourLogger.error("listener [" + aListener.getClass().getName() + "]", ex);
                }
            }
        }
    }

    /**
     * Receives the arguments of fireAll unchanged; anything it throws is logged by fireAll and not
     * rethrown.
     */
    public abstract void fireOrgPermissionRemoved(IPermissionsManager permsMgr, IOrganization org, int behavior);

}
