/*
 * Broadcasts user-deleted events to loaded system and third-party listeners held in one static
 * ListenerUtil. The util is configured with two property keys and empty built-in system lists, and
 * listeners are loaded when the class is initialised. fireAll notifies the system listeners first,
 * then the third-party ones, under both the class monitor and a private lock, logging each failure
 * and carrying on. Subclasses supply fireUserDeleted.
 */
package com.renrirex.epass2.listener.user;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;

import org.apache.log4j.Logger;

/**
 * <p>
 * 用户删除事件的监听器。
 * <p>
 * 用户被删除时，通知各已加载的用户删除监听器。
 * </p>
 */
public abstract class UserDeletedListener implements OperationObserver {

    // cache a logger
    private static Logger ourLogger = Logger
            .getLogger(UserDeletedListener.class.getName());

    // properties name
    private static final String ourSysPropertyName = "Listeners.user.forUserDeleted.className";

    /**
     * Property key for third-party listener class names, handed to the util through
     * get3dObserversPropertyName.
     */
    private static final String our3dPropertyName = "Listeners.user.forUserDeleted.d3.className";

    // helper
    private static ListenerUtil ourListenerUtil = null;

    static {
        // The util must be assigned before loadListeners() at the end of this block. The logger
        // is set earlier, in textual order.
        ourListenerUtil = new ListenerUtil() {

            protected String getSysObserversPropertyName() {
                return UserDeletedListener.ourSysPropertyName;
            }

            protected String get3dObserversPropertyName() {
                return UserDeletedListener.our3dPropertyName;
            }

            // All three system lists are empty arrays, so no built-in system listener names come
            // from this class.
            public String[] getSysObserverClassNames() {
                return new String[0];
            }

            public String[] getDefaultSysObserverClassNames() {
                return new String[0];
            }

            protected String[][] getSysObserverEntries() {
                return new String[0][];
            }

            // Null means no class name is excluded for this event.
            protected String getForbiddenClassName() {
                return null;
            }

            protected String getName() {
                // Label for this kind of listener, meaning "user-deleted listener".
                return "用户删除侦听器";
            }

            protected Class getObserverClass() {
                return UserDeletedListener.class;
            }

        };
        // Runs once during class initialisation, so fireAll already has listeners the first time
        // it is called.
        loadListeners();
    }

    public static boolean isSysListener(String monitorClassName) {
        return ourListenerUtil.isSysObserver(monitorClassName);
    }

    public static void loadListeners() {
        ourListenerUtil.loadObservers();
    }

    /**
     * Reloads from the default system names, which are an empty array here.
     */
    public static void resetDefaultListeners() {
        ourListenerUtil.loadObservers(ourListenerUtil
                .getDefaultSysObserverClassNames());
    }

    /**
     * Each observer returned by the util is cast to this type. The result keeps the util's order
     * and is empty when nothing is loaded.
     */
    public static UserDeletedListener[] getAllLoaded3PartyListeners() {
        OperationObserver[] monitors = ourListenerUtil
                .getAllLoaded3PartyObservers();
        UserDeletedListener[] result = new UserDeletedListener[monitors.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = (UserDeletedListener) monitors[i];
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

    /**
     * Only third-party listeners can be removed, singly or all at once. System listeners can only
     * be queried through this class.
     */
    public static void removeAll3dListeners() {
        ourListenerUtil.removeAll3dObservers();
    }

    public static boolean listenerCanBeLoaded(String className) {
        return ourListenerUtil.observerCanBeLoaded(className);
    }

    public static void add3dListenerWithClassName(String className) {
        ourListenerUtil.add3dObserverWithClassName(className);
    }

    // sync lock
    private static final Object ourLock = new Object();

    /**
     * 触发各 <code>UserDeletedListener</code> 的动作的调用，
     * <p>
     * 先逐个调用各系统监听器，再逐个调用各第三方监听器；<br>
     * 若其中某个监听的动作出现异常<code>Throwable</code>，该异常被记录日志，其后的监听器依然被调用。
     * </p>
     * 
     * @param user 被删除的用户
     */
    public static synchronized void fireAll(IUser user) {
        // Both arrays are fetched once, before the lock, so the loops work only on what these
        // calls returned.
        OperationObserver[] loadedSysListeners = ourListenerUtil
                .dumpCurrentlyLoadedSysObservers();
        OperationObserver[] loaded3dListeners = ourListenerUtil
                .dumpCurrentlyLoaded3dObservers();
        // lock here to protect the loaded Listeners
        synchronized (ourLock) {
            // first, system listeners
            for (int i = 0; i < loadedSysListeners.length; i++) {
                UserDeletedListener aListener = (UserDeletedListener) loadedSysListeners[i];
                // Only system listeners produce this debug line, and the message is built only
                // when debug logging is on.
                if (ourLogger.isDebugEnabled()) {
                    ourLogger.debug("listener ["
                            + aListener.getClass().getName()
                            + "] is loaded as system listener");
                }
                // Any Throwable from a listener is logged and swallowed, so later listeners still
                // receive the deleted user.
                try {
                    aListener.fireUserDeleted(user);
                } catch (Throwable ex) {
                    ourLogger.error(
                            "listener [" + aListener.getClass().getName() + "]",
                            ex);
                }
            }
            // then, 3rd party listeners
            for (int i = 0; i < loaded3dListeners.length; i++) {
                // Third-party listeners are called after all system listeners, with the same error
                // handling.
                UserDeletedListener aListener = (UserDeletedListener) loaded3dListeners[i];
                try {
                    aListener.fireUserDeleted(user);
                } catch (Throwable ex) {
                    ourLogger.error(
                            "listener [" + aListener.getClass().getName() + "]",
                            ex);
                }
            }
        }
    }

    /**
     * 处理侦听的消息
     */
    public abstract void fireUserDeleted(IUser user);
}
