/*
 * Notifies listener objects when a delegation is rejected, passing the owner and the deputy. A
 * ListenerUtil built in the static initializer holds the system and third-party listeners. The
 * static helpers forward loading, resetting, lookups and third-party additions or removals to it.
 * fireAll fetches both listener arrays and calls fireDelegationRejected on each one. Class
 * initialization loads the listeners immediately, so they exist before the first dispatch.
 */
package com.renrirex.epass2.listener.permissionsManager;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;

import org.apache.log4j.Logger;

public abstract class RejectDelegationListener implements OperationObserver {
    ////////////
    /// fields
    ////////////
    private static String     ourListenerName  = "拒绝绑定代理侦听器";
    private static Logger     ourLogger        = Logger.getLogger(RejectDelegationListener.class.getName());
    private static final String ourSysPropertyName = "Listeners.permsManager.forDelegationRejected.className";
    private static final String our3dPropertyName  = "Listeners.permsManager.forDelegationRejected.d3.className";
    /**
     * Class name given as the single default system listener by each name-returning method of the
     * ListenerUtil below.
     */
    public static final String NOTIFY_SOME_USER_PERMS_CHANGED = "com.renrirex.epass2.listener.permissionsManager.rejectDelegationListeners.NotifyUserPermsChangedListener";
    /**
     * Must stay declared above the static block: static initializers run top to bottom, so this
     * null assignment happens first and the block's assignment then replaces it.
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
     * Passes the default system class names, currently only NOTIFY_SOME_USER_PERMS_CHANGED, to
     * loadObservers.
     */
    public static void resetDefaultListeners() {ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames());}
    public static RejectDelegationListener[] getAllLoaded3PartyListeners() {
        OperationObserver[] monitors = ourListenerUtil.getAllLoaded3PartyObservers();
        // The result array matches the observer array's length, and each element is cast to this
        // type.
        RejectDelegationListener[] result = new RejectDelegationListener[monitors.length];
        for(int i = 0; i <result.length; i++) {
            result[i] = (RejectDelegationListener) monitors[i];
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
     * Both the class monitor and ourLock are held for the whole dispatch, so calls are serialized.
     * The listener arrays are fetched before ourLock is taken.
     */
    public static synchronized void fireAll(IUser owner, IUser deputy){
        OperationObserver[] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers();
        OperationObserver[] loaded3dListeners = ourListenerUtil.dumpCurrentlyLoaded3dObservers();
        synchronized (ourLock) {
            for(int i = 0; i < loadedSysListeners.length; i++) {
                RejectDelegationListener aListener = (RejectDelegationListener) loadedSysListeners[i];
                // Skips string concatenation when debug logging is disabled.
                if(ourLogger.isDebugEnabled()) {
                    ourLogger.debug("listener [" + aListener.getClass().getName() + "] is loaded as system listener");
                }

                // Each call is wrapped on its own, so an exception or error from one listener is
                // logged and the loop continues with the next.
                try {
                    aListener.fireDelegationRejected(owner, deputy);
                } catch (Throwable ex) {
                    ourLogger.error("listener [" + aListener.getClass().getName() + "]", ex);
                }
            }
            // Third-party listeners run only after every system listener has been called.
            for(int i = 0; i < loaded3dListeners.length; i++) {
                RejectDelegationListener aListener = (RejectDelegationListener) loaded3dListeners[i];
                try {
                    aListener.fireDelegationRejected(owner, deputy);
                } catch (Throwable ex) {
                    ourLogger.error("listener [" + aListener.getClass().getName() + "]", ex);
                }
            }
        }
    }

    public abstract void fireDelegationRejected(IUser owner, IUser deputy);

    ////////////
    /// static initialization
    ////////////
    static {
        ourListenerUtil = (new ListenerUtil() {
            protected String getSysObserversPropertyName() {
                return RejectDelegationListener.ourSysPropertyName;
            }

            protected String get3dObserversPropertyName() {
                return RejectDelegationListener.our3dPropertyName;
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
                return RejectDelegationListener.ourListenerName;
            }

            protected Class getObserverClass() {
                return RejectDelegationListener.class;
            }
        });

        // Loads the listeners during class initialization, once ourListenerUtil is non-null.
        loadListeners();
    }
}
