/*
 * Sends the revocation of a delegation between an owner and a deputy user to listener subclasses,
 * divided into system and third-party (d3) listeners. A static block makes an anonymous
 * ListenerUtil that reports this type's property keys, its single built-in class name, display
 * name and base class, then calls loadListeners once at class initialization. The remaining static
 * methods forward to that shared instance, and fireAll calls fireDelegationRevoked on every loaded
 * listener, system ones before d3 ones.
 */
package com.renrirex.epass2.listener.permissionsManager;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;

import org.apache.log4j.Logger;

public abstract class RevokeDelegationListener implements OperationObserver
{
    /**
     * Display name given to the ListenerUtil via getName.
     */
    private static String ourListenerName = "收回绑定代理侦听器";
    private static Logger ourLogger =
        Logger.getLogger(RevokeDelegationListener.class.getName());
    /**
     * Keys returned to ListenerUtil for system and d3 listener class names of delegation
     * revocation.
     */
    private static final String ourSysPropertyName = "Listeners.permsManager.forDelegationRevoked.className";
    private static final String our3dPropertyName = "Listeners.permsManager.forDelegationRevoked.d3.className";

    /**
     * The only built-in listener class name, so every system list below has exactly one entry.
     */
    public static final String NOTIFY_SOME_USER_PERMS_CHANGED =
        "com.renrirex.epass2.listener.permissionsManager.revokeDelegationListeners.NotifyUserPermsChangedListener";

    /**
     * The null initializer runs before the static block below, which then assigns the instance
     * kept for the class's lifetime.
     */
    private static ListenerUtil ourListenerUtil = null;

    static
    {
        // Its overrides return constants only, binding the shared ListenerUtil to delegation
        // revocation.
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
                return new String[]
                {NOTIFY_SOME_USER_PERMS_CHANGED};
            }

            public String[] getDefaultSysObserverClassNames()
            {
                return new String[]
                {NOTIFY_SOME_USER_PERMS_CHANGED};
            }

            protected String[][] getSysObserverEntries()
            {
                // A single row holding a single class name.
                return new String[][]
                {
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
                return RevokeDelegationListener.class;
            }
        };

        // Runs once during class initialization, before the static methods can be called.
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
        // Reloads with the one-element default list passed explicitly.
        ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames());
    }

    public static RevokeDelegationListener[] getAllLoaded3PartyListeners()
    {
        // Elements are cast to this class; any other type raises ClassCastException, and an empty
        // source gives an empty array.
        OperationObserver[] monitors = ourListenerUtil.getAllLoaded3PartyObservers();
        RevokeDelegationListener[] result =
            new RevokeDelegationListener[monitors.length];

        for (int i = 0; i < result.length; i++)
        {
            result[i] = (RevokeDelegationListener) monitors[i];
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
     * The class lock and then ourLock are held for the whole dispatch, so concurrent revocations
     * are delivered one after another.
     */
    public static synchronized void fireAll(IUser owner, IUser deputy)
    {
        OperationObserver[] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers();
        OperationObserver[] loaded3dListeners = ourListenerUtil.dumpCurrentlyLoaded3dObservers();

        synchronized (ourLock)
        {
            // System listeners run first, then the d3 ones; the same owner and deputy go to each.
            for (int i = 0; i < loadedSysListeners.length; i++)
            {
                RevokeDelegationListener aListener = (RevokeDelegationListener) loadedSysListeners[i];

                if (ourLogger.isDebugEnabled())
                {
                    ourLogger.debug("listener [" + aListener.getClass().getName() +
                                    "] is loaded as system listener");
                }

                // A Throwable from one listener is logged and the loop goes on, so a failing
                // system listener does not stop the d3 listeners from being called.
                try
                {
                    aListener.fireDelegationRevoked(owner, deputy);
                }
                catch (Throwable ex)
                {
                    ourLogger.error("listener [" + aListener.getClass().getName() + "]", ex);
                }
            }

            for (int i = 0; i < loaded3dListeners.length; i++)
            {
                RevokeDelegationListener aListener = (RevokeDelegationListener) loaded3dListeners[i];

                try
                {
                    aListener.fireDelegationRevoked(owner, deputy);
                }
                catch (Throwable ex)
                {
                    ourLogger.error("listener [" + aListener.getClass().getName() + "]", ex);
                }
            }
        }
    }

    /**
     * Receives the owner and deputy given to fireAll; anything it throws is logged there and not
     * rethrown.
     */
    public abstract void fireDelegationRevoked(IUser owner, IUser deputy);

    /**
     * Initialized after the static block in textual order, so it is null while loadListeners runs
     * from that block; code reached from there must not use it.
     */
    private static final Object ourLock = new Object();
}
