/*
 * Abstract base and static front for observers told when authorising to group administrators is
 * enabled or disabled. The static initializer builds one anonymous ListenerUtil and then loads the
 * observers. This ListenerUtil supplies the property names, the built-in system observer class
 * names and this class as the observer type. Every static method delegates to it. fireAll gets the
 * loaded system and 3d observer arrays and calls fireEnableAuthorisingToGroupAdmin on each, system
 * ones first. It does this while holding both the class lock and ourLock.
 */
package com.renrirex.epass2.listener.systemMaintainer;

import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;

import org.apache.log4j.Logger;

/**
 * <p>Title: listener</p>
 * <p>Description: it listens to enabling or disabling authorising to group administrators.</p>
 */

public abstract class EnableAuthorisingToGroupAdminsListener  implements OperationObserver {

    private static String ourListenerName = "授权给群组管理员侦听器";

    private static Logger ourLogger = Logger.getLogger(com.renrirex.epass2.listener.systemMaintainer.EnableAuthorisingToGroupAdminsListener.class.getName());


    /**
     * Property keys handed to ListenerUtil through getSysObserversPropertyName and
     * get3dObserversPropertyName.
     */
    private static final String ourSysPropertyName = "Listeners.systemMaintainer.forEnableAuthorisingToGroupAdmins.className";
    private static final String our3dPropertyName = "Listeners.systemMaintainer.forEnableAuthorisingToGroupAdmins.d3.className";
    //<editor-fold defaultstate="collapsed" desc="Class names of the system listeners">
    public static final String REMOVE_DEPUTY_PERMISSION_FROM_ALL_GROUP_ADMINS =
        "com.renrirex.epass2.listener.systemMaintainer.enableAuthorisingToGroupAdminsListeners.RemoveDeputyPermissionFromGroupAdminsListener";
    /**
     * Both built-in class names are listed in getSysObserverClassNames,
     * getDefaultSysObserverClassNames and getSysObserverEntries. A new built-in observer has to be
     * added to all three.
     */
    public static final String NOTIFY_SOME_USER_PERMS_CHANGED =
        "com.renrirex.epass2.listener.systemMaintainer.enableAuthorisingToGroupAdminsListeners.NotifyUserPermsChangedListener";
    //</editor-fold>


    private static ListenerUtil ourListenerUtil = null;

    /**
     * Guards the dispatch loops in fireAll. Because fireAll is also synchronized on the class,
     * dispatch runs with both locks held.
     */
    private static final Object ourLock = new Object();

    static {
        // Must be assigned before loadListeners is called below, since every static method
        // dereferences ourListenerUtil.
        ourListenerUtil = new ListenerUtil() {

            protected String getSysObserversPropertyName() {
                return ourSysPropertyName;
            }


            protected String get3dObserversPropertyName() {
                return our3dPropertyName;
            }


            public String[] getSysObserverClassNames() {
                return new String[] {
                    REMOVE_DEPUTY_PERMISSION_FROM_ALL_GROUP_ADMINS, 
                    NOTIFY_SOME_USER_PERMS_CHANGED
                };
            }


            public String[] getDefaultSysObserverClassNames() {
                return new String[] {
                    REMOVE_DEPUTY_PERMISSION_FROM_ALL_GROUP_ADMINS, 
                    NOTIFY_SOME_USER_PERMS_CHANGED
                };

            }


            // Each inner array holds a single entry, one system observer class name, in the same
            // order as the flat arrays above.
            protected String[][] getSysObserverEntries() {
                return new String[][] {
                    {REMOVE_DEPUTY_PERMISSION_FROM_ALL_GROUP_ADMINS}, 
                    {NOTIFY_SOME_USER_PERMS_CHANGED}
                };
            }


            protected String getForbiddenClassName() {
                return null;
            }


            protected String getName() {
                return ourListenerName;
            }


            // Observer type given to ListenerUtil. Loaded observers are cast to this class in
            // fireAll and in getAllLoaded3PartyListeners.
            protected Class getObserverClass() {
                return EnableAuthorisingToGroupAdminsListener.class;

            }
        };
        // Runs once at class initialisation. loadListeners is public, so callers can run it again
        // later.
        loadListeners();
    }

    public static boolean isSysListener(String aSysListenerClassName) {
        return ourListenerUtil.isSysObserver(aSysListenerClassName);
    }


    public static void loadListeners() {
        ourListenerUtil.loadObservers();
    }


    public static void resetDefaultListeners() {
        // Reloads with the same two class names that getSysObserverClassNames returns.
        ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames());
    }


    /**
     * Copies the OperationObserver array into a typed array element by element. An observer of
     * another type would throw ClassCastException here.
     */
    public static EnableAuthorisingToGroupAdminsListener[] getAllLoaded3PartyListeners() {
        OperationObserver[] listeners = ourListenerUtil.getAllLoaded3PartyObservers();
        EnableAuthorisingToGroupAdminsListener[] result =
            new EnableAuthorisingToGroupAdminsListener[listeners.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = (EnableAuthorisingToGroupAdminsListener) listeners[i];
        }
        return result;
    }


    public static boolean containsSysListenerWithClassName(String aListenerClassName) {
        return ourListenerUtil.containsSysObserverWithClassName(aListenerClassName);
    }


    public static boolean contains3dListenerWithClassName(String aListenerClassName) {
        return ourListenerUtil.contains3dObserverWithClassName(aListenerClassName);
    }


    public static void remove3dListenerByClassName(String aListenerClassName) {
        ourListenerUtil.remove3dObserverByClassName(aListenerClassName);
    }


    public static void removeAll3dListeners() {
        ourListenerUtil.removeAll3dObservers();
    }


    public static boolean listenerCanBeLoaded(String aListenerClassName) {
        return ourListenerUtil.observerCanBeLoaded(aListenerClassName);
    }


    public static void add3dListenerWithClassName(String aListenerClassName) {
        ourListenerUtil.add3dObserverWithClassName(aListenerClassName);
    }


    public static synchronized void fireAll(boolean aAutorised) {
        OperationObserver[] sysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers();
        OperationObserver[] thirdListeners = ourListenerUtil.dumpCurrentlyLoaded3dObservers();

        // The check means the message string is only built when debug logging is enabled.
        if (ourLogger.isDebugEnabled()) {
            ourLogger.debug(" there are  " + sysListeners.length +
                            " system listeners for EnableAuthorisingToGroupAdminsListener");
        }
        EnableAuthorisingToGroupAdminsListener aListener = null;
        synchronized (ourLock) {
            // System observers are notified before any 3d observer, each group in array order.
            for (int i = 0; i < sysListeners.length; i++) {
                aListener = (EnableAuthorisingToGroupAdminsListener) sysListeners[i];

                if (ourLogger.isDebugEnabled()) {
                    ourLogger.debug("listener [" + aListener.getClass().getName() +
                                    "] is loaded as system listener");
                }
                // Any Throwable is logged at error level and swallowed, so the remaining system
                // observers and all 3d observers still get notified.
                try {
                    aListener.fireEnableAuthorisingToGroupAdmin(aAutorised);
                } catch (Throwable ex) {
                    ourLogger.error("listener [" + aListener.getClass().getName() +
                                    "]", ex);
                }
            }

            // 3d observers get the same aAutorised value and the same per-observer error handling
            // as the system ones.
            for (int i = 0; i < thirdListeners.length; i++) {
                aListener = (EnableAuthorisingToGroupAdminsListener) thirdListeners[i];
                try {
                    aListener.fireEnableAuthorisingToGroupAdmin(aAutorised);
                } catch (Throwable ex) {
                    ourLogger.error("listener [" + aListener.getClass().getName() +
                                    "]", ex);
                }
            }
        }
    }


    /**
     * Called while fireAll holds the class lock and ourLock. An implementation that blocks delays
     * every later observer and any other caller of fireAll.
     */
    public abstract void fireEnableAuthorisingToGroupAdmin(boolean aAutorised);

}
