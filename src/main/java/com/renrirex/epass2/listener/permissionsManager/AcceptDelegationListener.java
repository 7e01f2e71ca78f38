/*
 * This class is the base type and static registry for observers told that a deputy accepted a
 * delegation from an owner. A static ListenerUtil, set up through an anonymous subclass, keeps a
 * pool of system observers and a pool of third-party observers, and most of the static methods
 * just forward to it. The observers load once, when the class initializes. Later, fireAll calls
 * fireDelegationAccepted on both pools, system observers first.
 */
package com.renrirex.epass2.listener.permissionsManager;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;

import org.apache.log4j.Logger;

public abstract class AcceptDelegationListener implements OperationObserver
{
    /**
     * getName returns this value to label this kind of listener.
     */
    private static String ourListenerName = "接受绑定代理侦听器";

    private static Logger ourLogger = Logger.getLogger(AcceptDelegationListener.class.getName());


    /**
     * These are handed to ListenerUtil as the property keys for system and third-party observer
     * classes.
     */
    private static final String ourSysPropertyName = "Listeners.permsManager.forDelegationAccepted.className";

    private static final String our3dPropertyName = "Listeners.permsManager.forDelegationAccepted.d3.className";

    /**
     * This is the fully qualified name of the built-in system observer, and it is the only entry
     * in the system name lists below.
     */
    public static final String NOTIFY_SOME_USER_PERMS_CHANGED = "com.renrirex.epass2.listener.permissionsManager.acceptDelegationListeners.NotifyUserPermsChangedListener";


    private static ListenerUtil ourListenerUtil = null;

    /**
     * This runs once, at class initialization. ourListenerUtil must be assigned before
     * loadListeners runs, because every static method dereferences it.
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
                return AcceptDelegationListener.class;
            }
        };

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

    /**
     * This reloads from the default system class list, which here holds just the one built-in
     * observer.
     */
    public static void resetDefaultListeners()
    {
        ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames());
    }

    /**
     * This copies the third-party observers into a typed array. Each element must be an
     * AcceptDelegationListener, or the cast throws ClassCastException.
     */
    public static AcceptDelegationListener[] getAllLoaded3PartyListeners()
    {
        OperationObserver[] monitors = ourListenerUtil.getAllLoaded3PartyObservers();

        AcceptDelegationListener[] result = new AcceptDelegationListener[monitors.length];

        for (int i = 0; i < result.length; i++)
        {
            result[i] = (AcceptDelegationListener) monitors[i];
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
     * Each concrete observer implements this, and fireAll passes the owner and deputy through
     * unchanged.
     */
    public abstract void fireDelegationAccepted(IUser owner, IUser deputy);

    /**
     * fireAll holds this inner monitor while observers run, on top of the class lock taken because
     * fireAll is static synchronized.
     */
    private static final Object ourLock = new Object();

    public static synchronized void fireAll(IUser owner, IUser deputy)
    {
        // Both pools are fetched once, before dispatch starts, and the loops then work only on
        // these arrays.
        OperationObserver[] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers();

        OperationObserver[] loaded3dListeners = ourListenerUtil.dumpCurrentlyLoaded3dObservers();


        synchronized(ourLock)
        {
            for (int i = 0; i < loadedSysListeners.length; i++)
            {
                AcceptDelegationListener aListener = (AcceptDelegationListener) loadedSysListeners[i];

                if (ourLogger.isDebugEnabled())
                {
                    ourLogger.debug("listener [" + aListener.getClass().getName() + "] is loaded as system listener");
                }

                // A Throwable from one observer is logged and swallowed, so the remaining system
                // and third-party observers still run.
                try
                {
                    aListener.fireDelegationAccepted(owner, deputy);
                }
                catch (Throwable ex)
                {
                    ourLogger.error("listener [" + aListener.getClass().getName() + "]", ex);
                }
            }


            // Third-party observers run only after all system observers, and they get no
            // per-listener debug line.
            for (int i = 0; i < loaded3dListeners.length; i++)
            {
                AcceptDelegationListener aListener = (AcceptDelegationListener) loaded3dListeners[i];

                try
                {
                    aListener.fireDelegationAccepted(owner, deputy);
                }
                catch (Throwable ex)
                {
                    ourLogger.error("listener [" + aListener.getClass().getName() + "]", ex);
                }
            }
        }
    }


}
