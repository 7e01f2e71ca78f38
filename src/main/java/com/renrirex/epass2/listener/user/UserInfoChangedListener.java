/*
 * Broadcasts user-information changes, meaning the user plus a UserInfoChangeBag, to loaded system
 * and third-party listeners held in one static ListenerUtil. The util is configured with two
 * property keys and empty built-in system lists, and listeners are loaded when the class is
 * initialised. fireAll notifies the system listeners first, then the third-party ones, under both
 * the class monitor and a private lock. A failure in one listener is logged and does not stop the
 * rest. Subclasses implement fireUserInfoChanged.
 */
package com.renrirex.epass2.listener.user;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;

import org.apache.log4j.Logger;

/**
 * <p>
 * 用户信息修改事件的监听器。
 * <p>
 * 用户信息被更改时，通知各已加载的用户信息修改监听器，接收到的信息为被更改的用户对象与更改的信息集合。
 * </p>
 */
public abstract class UserInfoChangedListener implements OperationObserver {

    // cache a logger
    private static Logger ourLogger = Logger
            .getLogger(UserInfoChangedListener.class.getName());

    // properties name
    private static final String ourSysPropertyName = "Listeners.user.forUserInfoChanged.className";

    /**
     * Property key for third-party listener class names, passed to the util by
     * get3dObserversPropertyName.
     */
    private static final String our3dPropertyName = "Listeners.user.forUserInfoChanged.d3.className";

    // helper
    private static ListenerUtil ourListenerUtil = null;

    static {
        // The util must be assigned before loadListeners() at the end of this block. The logger
        // is set earlier, in textual order.
        ourListenerUtil = new ListenerUtil() {

            protected String getSysObserversPropertyName() {
                return UserInfoChangedListener.ourSysPropertyName;
            }

            protected String get3dObserversPropertyName() {
                return UserInfoChangedListener.our3dPropertyName;
            }

            // The system name list, the default list and the entry table are all empty, so this
            // class names no built-in system listeners.
            public String[] getSysObserverClassNames() {
                return new String[0];
            }

            public String[] getDefaultSysObserverClassNames() {
                return new String[0];
            }

            protected String[][] getSysObserverEntries() {
                return new String[0][];
            }

            // Null means no class name is forbidden for this event.
            protected String getForbiddenClassName() {
                return null;
            }

            protected String getName() {
                // Label for this kind of listener, meaning "user-info-changed listener".
                return "用户信息修改侦听器";
            }

            protected Class getObserverClass() {
                return UserInfoChangedListener.class;
            }

        };
        // Runs once during class initialisation, before any static method here can be called.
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
     * Each loaded third-party observer is cast to this type. Order is kept, and the result is
     * empty when none are loaded.
     */
    public static UserInfoChangedListener[] getAllLoaded3PartyListeners() {
        OperationObserver[] monitors = ourListenerUtil
                .getAllLoaded3PartyObservers();
        UserInfoChangedListener[] result = new UserInfoChangedListener[monitors.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = (UserInfoChangedListener) monitors[i];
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

    public static void removeAll3dListeners() {
        ourListenerUtil.removeAll3dObservers();
    }

    public static boolean listenerCanBeLoaded(String className) {
        return ourListenerUtil.observerCanBeLoaded(className);
    }

    /**
     * Third-party listeners are added by class name, and listenerCanBeLoaded lets callers check
     * that name first.
     */
    public static void add3dListenerWithClassName(String className) {
        ourListenerUtil.add3dObserverWithClassName(className);
    }

    // helper lock
    private static final Object ourLock = new Object();

    /**
     * 触发各 <code>UserInfoChangedListener</code> 的动作的调用，
     * <p>
     * 先逐个调用各系统监听器，再逐个调用各第三方监听器；<br>
     * 若其中某个监听的动作出现异常<code>Throwable</code>，该异常被记录日志，其后的监听器依然被调用。
     * </p>
     * 
     * @param changed_user 需要更改的用户
     * @param info_bag 用户信息的更改集合
     */
    public static synchronized void fireAll(IUser changed_user,
            UserInfoChangeBag info_bag) {
        // Both arrays are fetched once, before ourLock is taken, and only those arrays are
        // iterated.
        OperationObserver[] loadedSysListeners = ourListenerUtil
                .dumpCurrentlyLoadedSysObservers();
        OperationObserver[] loaded3dListeners = ourListenerUtil
                .dumpCurrentlyLoaded3dObservers();
        // lock here to protect the loaded Listeners
        synchronized (ourLock) {
            // first, system listeners
            for (int i = 0; i < loadedSysListeners.length; i++) {
                UserInfoChangedListener aListener = (UserInfoChangedListener) loadedSysListeners[i];
                if (ourLogger.isDebugEnabled()) {
                    ourLogger.debug("listener ["
                            + aListener.getClass().getName()
                            + "] is loaded as system listener");
                }
                // The same bag instance is passed to every listener in turn, system ones first.
                try {
                    // A Throwable thrown here is logged and not rethrown, so the third-party loop
                    // still runs.
                    aListener.fireUserInfoChanged(changed_user, info_bag);
                } catch (Throwable ex) {
                    ourLogger.error(
                            "listener [" + aListener.getClass().getName() + "]",
                            ex);
                }
            }
            // then, 3rd party listeners
            for (int i = 0; i < loaded3dListeners.length; i++) {
                UserInfoChangedListener aListener = (UserInfoChangedListener) loaded3dListeners[i];
                try {
                    // Third-party listeners get the same user and bag after all system listeners
                    // have finished.
                    aListener.fireUserInfoChanged(changed_user, info_bag);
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
     * 
     * @param changed_user 需要更改用户
     * @param info_bag 用户信息的更改集合
     * 
     * @see com.renrirex.epass2.listener.user.UserInfoChangeBag
     */
    public abstract void fireUserInfoChanged(IUser changed_user,
            UserInfoChangeBag info_bag);
    
}
