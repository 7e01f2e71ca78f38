/*
 * Runs the observers registered for the event that follows adding an administrator to a group. The
 * static initializer builds an anonymous ListenerUtil that supplies this event's property names,
 * its single built-in system observer class, a null forbidden class name and the required observer
 * type, and then loads the observers at once, so loading happens when the class is first
 * initialized. The static methods only delegate to that shared ListenerUtil to query, add, remove
 * or reload system and third-party observers. fireAll takes both loaded sets and calls the
 * subclass's fireAdminstratorOfGroupAdded on each, system observers first.
 */
package com.renrirex.epass2.listener.group;

import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;

import org.apache.log4j.Logger;

/**
 * 群组管理员增加所监听的事件，添加群组管理员之后触发的事件等；
 */
public abstract class GroupAddAdministratorListener implements OperationObserver {
    // 当前群组增加管理员操作执行之后，将要触发的事件的监听器的名字
    private static String ourListenerName = "群组增加管理员侦听器";

    // 本类的日志记录器
    private static Logger LOG = Logger.getLogger(
        GroupAddAdministratorListener.class.getName());

    // 从 Properties 文件中读取以默认系统监听器类名为内容的属性的属性名
    private static final String ourSysPropertyName =
        "Listeners.group.forAdministratorAdded.className";

    // 从 Properties 文件中读取以第三方用户添加的监听器类名为内容的属性的属性名
    private static final String our3dPropertyName =
        "Listeners.group.forAdministratorAdded.d3.className";

    // 增加管理员操作执行之后，通知某个或某几个用户权限发生变化的监听器；
    public static final String NOTIFY_SOME_USER_PERMS_CHANGED =
        "com.renrirex.epass2.listener.group.groupAddAdminListeners.NotifyUserPermsChangedListener";

    /**
     * Shared by every static method. It must be declared, with its null initializer, above the
     * static block: Java runs static initializers in textual order, and a later null assignment
     * would discard the instance built there.
     */
    private static ListenerUtil ourListenerUtil = null;

    /**
     * fireAll holds this lock for the whole time the listeners run. It is held in addition to the
     * class monitor that the synchronized modifier takes.
     */
    private static final Object ourLock = new Object();

    static {
        ourListenerUtil = new ListenerUtil() {
            protected String getSysObserversPropertyName() {
                return ourSysPropertyName;
            }

            protected String get3dObserversPropertyName() {
                return our3dPropertyName;
            }

            // This list and the default list below hold the same one class name. So
            // resetDefaultListeners hands loadObservers exactly the name that also defines the
            // system observers.
            public String [] getSysObserverClassNames() {
                return new String [] {NOTIFY_SOME_USER_PERMS_CHANGED
                };
            }

            public String [] getDefaultSysObserverClassNames() {
                return new String [] {NOTIFY_SOME_USER_PERMS_CHANGED
                };
            }

            /**
             * 包含系统监听器的所有元素
             *
             * @return 包含系统监听器的所有元素
             */
            protected String [][] getSysObserverEntries() {
                // Each inner array is one entry. Here there is one entry, holding one class name.
                return new String [][] {
                    {NOTIFY_SOME_USER_PERMS_CHANGED}
                };
            }

            protected String getForbiddenClassName() {
                // Returns null, so no class name is given as forbidden for this event.
                return null;
            }

            protected String getName() {
                return ourListenerName;
            }

            // fireAll casts every loaded observer to this type, so each one must extend it.
            protected Class getObserverClass() {
                return GroupAddAdministratorListener.class;
            }
        };
        // Placed after the assignment above because loadListeners dereferences ourListenerUtil.
        // Observers are therefore loaded once during class initialization.
        loadListeners();
    }

    /**
     * 查询给定的监听器类名称是否代表一个本系统的监听器；
     *
     * @param monitorClassName String
     * @return boolean
     */
    public static boolean isSysListener(String monitorClassName) {
        return ourListenerUtil.isSysObserver(monitorClassName);
    }

    public static void loadListeners() {
        ourListenerUtil.loadObservers();
    }

    public static void resetDefaultListeners() {
        // Uses the loadObservers overload that takes an explicit name list, here the default
        // system names, rather than the no-argument form used by loadListeners.
        ourListenerUtil.loadObservers(ourListenerUtil.
                                      getDefaultSysObserverClassNames());
    }

    public static GroupAddAdministratorListener[] getAllLoaded3PartyListeners() {
        OperationObserver[] monitors = ourListenerUtil.
            getAllLoaded3PartyObservers();
        // Copies into a typed array of the same length, casting each element. A zero-length source
        // gives an empty result.
        GroupAddAdministratorListener[] result = new
            GroupAddAdministratorListener[monitors.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = (GroupAddAdministratorListener) monitors[i];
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

    /**
     *
     * @param className String
     * @return boolean
     */
    public static boolean listenerCanBeLoaded(String className) {
        return ourListenerUtil.observerCanBeLoaded(className);
    }

    public static void add3dListenerWithClassName(String className) {
        ourListenerUtil.add3dObserverWithClassName(className);
    }

    /**
     * 触发所有监听器的操作，即调用所有监听器的被监听方法。
     *
     * @param group IGroup
     * @param admin IUser
     */
    public static synchronized void fireAll(IGroup group ,IUser admin) {
        // Both observer sets are dumped before the loops, so the iteration runs over these arrays.
        // System observers are notified before third-party ones.
        OperationObserver[] loadedSysListeners =
            ourListenerUtil.dumpCurrentlyLoadedSysObservers();
        OperationObserver[] loaded3dListeners =
            ourListenerUtil.dumpCurrentlyLoaded3dObservers();
        synchronized (ourLock) {
            for (int i = 0; i < loadedSysListeners.length; i++) {
                GroupAddAdministratorListener aListener = (
                    GroupAddAdministratorListener) loadedSysListeners[
                        i];

                if (LOG.isDebugEnabled()) {
                    LOG.debug("listener [" + aListener.getClass().getName() +
                              "] is loaded as system listener");
                }

                // Wrapping each call means an exception or error from one listener is logged with
                // its class name, and the remaining listeners still run.
                try {
                    aListener.fireAdminstratorOfGroupAdded(group ,admin);
                } catch (Throwable t) {
                    LOG.error("listener [" + aListener.getClass().getName() +
                              "]", t);
                }
            }
            // Third-party observers get the same call and the same error handling, but no debug
            // message.
            for (int i = 0; i < loaded3dListeners.length; i++) {
                GroupAddAdministratorListener aListener = (
                    GroupAddAdministratorListener) loaded3dListeners[
                        i];
                try {
                    aListener.fireAdminstratorOfGroupAdded(group ,admin);
                } catch (Throwable t) {
                    LOG.error("listener [" + aListener.getClass().getName() +
                              "]", t);
                }
            }
        }
    }

    public GroupAddAdministratorListener() {
    }

    /**
     * 抽象方法：应该由相应的监听器加以实现，即实际的触发事件的地方（或代码片断）
     *
     * @param group IGroup
     * @param admin IUser
     */
    public abstract void fireAdminstratorOfGroupAdded(IGroup group ,IUser admin);
}
