/*
 * Dispatches deputy-permission-granted events to listener objects held by one ListenerUtil, which
 * the static initializer builds. The static helpers pass load, reset, lookup, add and remove
 * requests for system and third-party listeners to that shared ListenerUtil. fireAll hands each
 * loaded listener the permissions manager, owner, deputy and behavior code. Subclasses receive
 * these through fireDeputyPermissionGranted. Listeners are loaded while the class initializes, so
 * first use of any static method also loads them.
 */
package com.renrirex.epass2.listener.permissionsManager;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;

import org.apache.log4j.Logger;

public abstract class GrantDeputyPermissionListener implements OperationObserver {

    ////////////
    /// fields
    ////////////
    private static String     ourListenerName  = "授予代理权限侦听器";
    private static Logger     ourLogger        = Logger.getLogger(GrantDeputyPermissionListener.class.getName());;
    private static final String ourSysPropertyName = "Listeners.permsManager.forDeputyPermissionsGranted.className";
    private static final String our3dPropertyName  = "Listeners.permsManager.forDeputyPermissionsGranted.d3.className";
    /**
     * Fully qualified class name that the ListenerUtil below returns as its only system name, its
     * only default name and its single entry.
     */
    public static final String NOTIFY_SOME_USER_PERMS_CHANGED = "com.renrirex.epass2.listener.permissionsManager.grantDeputyPermListeners.NotifyUserPermsChangedListener";
    /**
     * This null initializer runs before the static block because static initializers run in
     * textual order, so the block's later assignment is the value that stays. With the block
     * placed above this line, the field would end up null and every static method would throw
     * NullPointerException.
     */
    private static ListenerUtil ourListenerUtil = null;
    private static final Object ourLock          = new Object();

    ////////////
    /// public methods
    ////////////
    public static boolean isSysListener(String monitorClassName) {
        return ourListenerUtil.isSysObserver(monitorClassName);
    }
    public static void loadListeners() {ourListenerUtil.loadObservers();}
    /**
     * Reloads from getDefaultSysObserverClassNames, which here yields only
     * NOTIFY_SOME_USER_PERMS_CHANGED, rather than using the no-argument load.
     */
    public static void resetDefaultListeners() {ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames());}
    public static GrantDeputyPermissionListener[] getAllLoaded3PartyListeners() {
        OperationObserver[] monitors = ourListenerUtil.getAllLoaded3PartyObservers();
        // Copies the observers into a typed array of the same length, so no observers gives a
        // zero-length array.
        GrantDeputyPermissionListener[] result = new GrantDeputyPermissionListener[monitors.length];
        for(int i = 0; i <result.length; i++) {
            result[i] = (GrantDeputyPermissionListener) monitors[i];
        }
        return result;
    }

    public static boolean containsSysListenerWithClassName(String className) {
        return ourListenerUtil.containsSysObserverWithClassName(className);
    }
    public static boolean contains3dListenerWithClassName(String className) {
        return ourListenerUtil.contains3dObserverWithClassName(className);
    }
    public static void remove3dListenerByClassName(String className) {
        ourListenerUtil.remove3dObserverByClassName(className);
    }
    public static void removeAll3dListeners() { ourListenerUtil.removeAll3dObservers();}

    public static boolean listenerCanBeLoaded(String className) {
        return ourListenerUtil.observerCanBeLoaded(className);
    }

    public static void add3dListenerWithClassName(String className) {
        ourListenerUtil.add3dObserverWithClassName(className);
    }


    /**
     * Holds the class monitor, because the method is static synchronized, and also ourLock, so two
     * fireAll calls never interleave. Every system listener is called before any third-party
     * listener.
     */
    public static synchronized void fireAll(IPermissionsManager permsMgr, IUser owner, IUser deputy, int behavior) {
        OperationObserver[] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers();
        OperationObserver[] loaded3dListeners = ourListenerUtil.dumpCurrentlyLoaded3dObservers();
        synchronized (ourLock) {
            for(int i = 0; i < loadedSysListeners.length; i++) {
                GrantDeputyPermissionListener aListener = (GrantDeputyPermissionListener) loadedSysListeners[i];
                // The guard avoids building the message string when debug output is off.
                if(ourLogger.isDebugEnabled()) {
                    ourLogger.debug("listener [" + aListener.getClass().getName() + "] is loaded as system listener");
                }

                // Catching Throwable lets the remaining listeners still run after one fails. The
                // cast above is outside the try, so only failures of the call itself are logged.
                try {
                    aListener.fireDeputyPermissionGranted(permsMgr, owner, deputy, behavior);
                } catch (Throwable ex) {
                    ourLogger.error("listener [" + aListener.getClass().getName() + "]", ex);
                }
            }
            for(int i = 0; i < loaded3dListeners.length; i++) {
                GrantDeputyPermissionListener aListener = (GrantDeputyPermissionListener) loaded3dListeners[i];
                try {
                    aListener.fireDeputyPermissionGranted(permsMgr, owner, deputy, behavior);
                } catch (Throwable ex) {
                    ourLogger.error("listener [" + aListener.getClass().getName() + "]", ex);
                }
            }
        }
    }

    public abstract void fireDeputyPermissionGranted(IPermissionsManager permsMgr, IUser owner, IUser deputy, int type);

    ////////////
    /// static initialization
    ////////////
    static {
        ourListenerUtil = (new ListenerUtil() {
            protected String getSysObserversPropertyName() {
                return GrantDeputyPermissionListener.ourSysPropertyName;
            }

            protected String get3dObserversPropertyName() {
                return GrantDeputyPermissionListener.our3dPropertyName;
            }

            public String[] getSysObserverClassNames() {
                return new String[]{NOTIFY_SOME_USER_PERMS_CHANGED};
            }

            public String[] getDefaultSysObserverClassNames() {
                return new String[]{NOTIFY_SOME_USER_PERMS_CHANGED};
            }

            protected String[][] getSysObserverEntries() {
                return new String[][]{{NOTIFY_SOME_USER_PERMS_CHANGED}};
            }

            protected String getForbiddenClassName() {return null;}

            protected String getName() {
                return GrantDeputyPermissionListener.ourListenerName;
            }

            protected Class getObserverClass() {
                return GrantDeputyPermissionListener.class;
            }
        });

        // Runs once, after ourListenerUtil is assigned, so listeners are loaded before any caller
        // reaches fireAll.
        loadListeners();
    }

}
