/*
 * This class is the base type and static registry for observers told that a group gained a
 * permission in a permissions manager, with an int behavior passed along. A static ListenerUtil,
 * built from an anonymous subclass, keeps the system and third-party observer pools. It also
 * supplies the property keys, class-name lists, display name and observer class, and the public
 * static methods hand their work to it. The registry loads as soon as the class initializes.
 * Later, fireAll walks both pools, system observers first, and calls fireGroupPermissionAdded on
 * each.
 */
package com.renrirex.epass2.listener.permissionsManager;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;

import org.apache.log4j.Logger;

public abstract class AddGroupPermissionListener implements OperationObserver
{
    /**
     * This display name is passed to ListenerUtil through getName.
     */
    private static String ourListenerName = "增加群组权限侦听器";

    private static Logger ourLogger = Logger.getLogger(AddGroupPermissionListener.class.getName());


    /**
     * These are the keys ListenerUtil receives for the system and third-party observer class-name
     * properties.
     */
    private static final String ourSysPropertyName = "Listeners.permsManager.forGroupPermissionAdded.className";

    private static final String our3dPropertyName = "Listeners.permsManager.forGroupPermissionAdded.d3.className";

    /**
     * This is the class name of the built-in system observer, and it is the single entry in every
     * system name list this class returns.
     */
    public static final String NOTIFY_SOME_USER_PERMS_CHANGED = "com.renrirex.epass2.listener.permissionsManager.addGroupPermListeners.NotifyUserPermsChangedListener";

    public static final String AUTO_GRANT_GROUP_MEMBER_PERMISSION = "com.renrirex.epass2.listener.permissionsManager.addGroupPermListeners.AutoGrantGroupMemberPermission";


    private static ListenerUtil ourListenerUtil = null;

    /**
     * In this static setup, the anonymous ListenerUtil is assigned first and loadListeners is then
     * called on it. That order means any later static call finds ourListenerUtil set.
     */
    static
    {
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
                return new String[]{NOTIFY_SOME_USER_PERMS_CHANGED};
            }

            public String[] getDefaultSysObserverClassNames()
            {
                return new String[]{NOTIFY_SOME_USER_PERMS_CHANGED};
            }

            protected String[][] getSysObserverEntries()
            {
                return new String[][]{{NOTIFY_SOME_USER_PERMS_CHANGED}};
            }
            protected String getForbiddenClassName()
            {
                return null;
            }
            protected String getName()
            {
                return ourListenerName;
            }

            protected Class getObserverClass()
            {
                return AddGroupPermissionListener.class;
            }
        };

        loadListeners();
    }

    /**
     * This returns true when the ListenerUtil counts the given class name as a system observer.
     */
    public static boolean isSysListener(String monitorClassName)
    {
        return ourListenerUtil.isSysObserver(monitorClassName);
    }

    public static void loadListeners()
    {
        ourListenerUtil.loadObservers();
    }

    /**
     * This reloads from the default system list instead of the configured one, and here that list
     * holds only the notify observer.
     */
    public static void resetDefaultListeners()
    {
        ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames());
    }

    /**
     * The result array is the same length as the third-party pool. A loaded observer that does not
     * extend this class would throw ClassCastException at the cast.
     */
    public static AddGroupPermissionListener[] getAllLoaded3PartyListeners()
    {
        OperationObserver[] monitors = ourListenerUtil.getAllLoaded3PartyObservers();

        AddGroupPermissionListener[] result = new AddGroupPermissionListener[monitors.length];

        for (int i = 0; i < result.length; i++)
        {
            result[i] = (AddGroupPermissionListener) monitors[i];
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
     * Each concrete observer implements this callback. The behavior value is forwarded as given,
     * and its meaning is left to the observer.
     */
    public abstract void fireGroupPermissionAdded(IPermissionsManager permsMgr, IGroup group, int behavior);

    /**
     * This is held for the whole dispatch, inside the class-level lock that static synchronized
     * puts on fireAll.
     */
    private static final Object ourLock = new Object();


    public static synchronized void fireAll(IPermissionsManager permsMgr, IGroup group, int behavior)
    {
        // Both pools are taken once at the start, and the loops then work only on these arrays.
        OperationObserver[] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers();

        OperationObserver[] loaded3dListeners = ourListenerUtil.dumpCurrentlyLoaded3dObservers();


        synchronized(ourLock)
        {
            for (int i = 0; i < loadedSysListeners.length; i++)
            {
                AddGroupPermissionListener aListener = (AddGroupPermissionListener) loadedSysListeners[i];

                if (ourLogger.isDebugEnabled())
                {
                    ourLogger.debug("listener [" + aListener.getClass().getName() + "] is loaded as system listener");
                }

                // Catching Throwable keeps one failing observer, even one that throws an Error,
                // from stopping the others, and the failure is only logged.
                try
                {
                    aListener.fireGroupPermissionAdded(permsMgr, group, behavior);
                }
                catch (Throwable ex)
                {
                    ourLogger.error("listener [" + aListener.getClass().getName() + "]", ex);
                }
            }


            // Third-party observers get the same arguments, after every system observer has run.
            for (int i = 0; i < loaded3dListeners.length; i++)
            {
                AddGroupPermissionListener aListener = (AddGroupPermissionListener) loaded3dListeners[i];

                try
                {
                    aListener.fireGroupPermissionAdded(permsMgr, group, behavior);
                }
                catch (Throwable ex)
                {
                    ourLogger.error("listener [" + aListener.getClass().getName() + "]", ex);
                }
            }
        }
    }

}
