/*
 * Notifies registered observers after a member is added to a group. A static initializer creates
 * an anonymous ListenerUtil that answers with this event's property names, its one built-in system
 * observer class, a null forbidden class name and the observer type, and then loads the observers
 * immediately. Every static method forwards to that one shared ListenerUtil for querying, adding,
 * removing or reloading observers. fireAll walks the loaded system observers and then the
 * third-party ones, calling the subclass's fireMemberOfGroupAdded with the group and the new
 * member.
 */
package com.renrirex.epass2.listener.group;

import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;

import org.apache.log4j.Logger;

/**
 * 群组成员增加所监听的事件，添加群组成员之后触发的事件等；
 */
public abstract class GroupAddMemberListener implements OperationObserver {
    // 当前群组增加成员操作执行之后，将要触发的事件的监听器的名字
    private static String ourListenerName = "群组增加成员侦听器";

    // 本类的日志记录器
    private static Logger LOG = Logger.getLogger(
        GroupAddMemberListener.class.getName());

    // 从 Properties 文件中读取以默认系统监听器类名为内容的属性的属性名
    private static final String ourSysPropertyName =
        "Listeners.group.forMemberAdded.className";

    // 从 Properties 文件中读取以第三方用户添加的监听器类名为内容的属性的属性名
    private static final String our3dPropertyName =
        "Listeners.group.forMemberAdded.d3.className";

    // 增加成员操作执行之后，通知某个或某几个用户权限发生变化的监听器；
    public static final String NOTIFY_SOME_USER_PERMS_CHANGED =
        "com.renrirex.epass2.listener.group.groupAddMemListeners.NotifyUserPermsChangedListener";

    /**
     * Holds the single ListenerUtil used by all static methods. Its declaration with the null
     * initializer has to stay above the static block; otherwise the textual-order initialization
     * would reset it to null after the block assigned it.
     */
    private static ListenerUtil ourListenerUtil = null;

    /**
     * Held by fireAll while listeners execute, on top of the class monitor from the synchronized
     * modifier.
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

            // The system list and the default list contain the same one class name. So reloading
            // defaults uses the very name that marks the system observer.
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
                // One entry holding one class name, matching the single system observer.
                return new String [][] {
                    {NOTIFY_SOME_USER_PERMS_CHANGED}
                };
            }

            protected String getForbiddenClassName() {
                return null;
            }

            protected String getName() {
                return ourListenerName;
            }

            // Every observer is later cast to this type, so each one must extend it.
            protected Class getObserverClass() {
                return GroupAddMemberListener.class;
            }
        };
        // Must follow the ListenerUtil assignment, because loadListeners calls through
        // ourListenerUtil. Loading therefore happens once when the class initializes.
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
        // Calls the loadObservers overload with an explicit list, the default system names,
        // instead of the no-argument version that loadListeners uses.
        ourListenerUtil.loadObservers(ourListenerUtil.
                                      getDefaultSysObserverClassNames());
    }

    public static GroupAddMemberListener[] getAllLoaded3PartyListeners() {
        OperationObserver[] monitors = ourListenerUtil.
            getAllLoaded3PartyObservers();
        // A typed copy of the same length, each element cast in the loop. An empty source gives an
        // empty array.
        GroupAddMemberListener[] result = new GroupAddMemberListener[monitors.
            length];
        for (int i = 0; i < result.length; i++) {
            result[i] = (GroupAddMemberListener) monitors[i];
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
     */
    public static synchronized void fireAll(IGroup group ,IUser member) {
        // Both sets are dumped first and the loops run over these arrays. System observers are
        // called before third-party ones.
        OperationObserver[] loadedSysListeners =
            ourListenerUtil.dumpCurrentlyLoadedSysObservers();
        OperationObserver[] loaded3dListeners =
            ourListenerUtil.dumpCurrentlyLoaded3dObservers();
        synchronized (ourLock) {
            for (int i = 0; i < loadedSysListeners.length; i++) {
                GroupAddMemberListener aListener = (GroupAddMemberListener)
                    loadedSysListeners[i];
                if (LOG.isDebugEnabled()) {
                    LOG.debug("listener [" + aListener.getClass().getName() +
                              "] is loaded as system listener");
                }

                // The catch logs any exception or error with the listener's class name, so one
                // failing listener does not stop the rest.
                try {
                    aListener.fireMemberOfGroupAdded(group ,member);
                } catch (Throwable t) {
                    LOG.error("listener [" + aListener.getClass().getName() +
                              "]", t);
                }
            }
            // Third-party observers are handled the same way, without the debug line.
            for (int i = 0; i < loaded3dListeners.length; i++) {
                GroupAddMemberListener aListener = (GroupAddMemberListener)
                    loaded3dListeners[i];
                try {
                    aListener.fireMemberOfGroupAdded(group ,member);
                } catch (Throwable t) {
                    LOG.error("listener [" + aListener.getClass().getName() +
                              "]", t);
                }
            }
        }
    }

    public GroupAddMemberListener() {
    }

    /**
     * 抽象方法：触发相应的监听事件，即实际触发事件的地方（或代码片断）
     */
    public abstract void fireMemberOfGroupAdded(IGroup group ,IUser member);
}
