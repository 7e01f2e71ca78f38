/*
 * Dispatches the event of a user being added to an organization to listener subclasses that a
 * shared ListenerUtil loads from two property keys, one for system listeners and one for 3d
 * listeners. The static block configures that ListenerUtil with NOTIFY_SOME_USER_PERMS_CHANGED as
 * the only built-in system listener class, then loads the listeners when the class is first
 * initialized. The other static methods forward listener queries, additions, removals and reloads
 * to the same ListenerUtil. fireAll snapshots both loaded sets and calls
 * fireOrganizationMemberAdded on every system listener, then on every 3d listener.
 */
package com.renrirex.epass2.listener.org;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;
import com.renrirex.epass2.org.IOrganization;

import org.apache.log4j.Logger;

/**
 * <p> Title: OrganizationAddMemberListener </p>
 * <p> Description: 
 *组织机构添加人员后执行动作的抽象类
 * </p>
 */
public abstract class OrganizationAddMemberListener implements
        OperationObserver {

    private static Logger ourLogger = Logger.getLogger(OrganizationAddMemberListener.class.getName());

    /**
     * Property key naming the system listener classes for the member-added event;
     * getSysObserversPropertyName hands it to ListenerUtil.
     */
    private static final String ourOrgMemRemovedSysListenersPropertyName =
            "Listeners.org.forOrgMemAdded.className";

    /**
     * Property key for the 3d listener classes of the same event, returned by
     * get3dObserversPropertyName.
     */
    private static final String ourOrgMemRemoved3dListenersPropertyName =
            "Listeners.org.forOrgMemAdded.d3.className";

    /**
     * Fully qualified class name of the one built-in listener; it fills the system, default and
     * entry tables below.
     */
    public static final String NOTIFY_SOME_USER_PERMS_CHANGED =
            "com.renrirex.epass2.listener.org.orgAddMemListeners.NotifyUserPermsChangedListener";

    /**
     * Static initializers run in textual order, so this null is set before the static block, and
     * the block's assignment is the value that stays; moving this line below the block would
     * overwrite it.
     */
    private static ListenerUtil ourListenerUtil = null;

    private static final Object ourLock = new Object();

    static {
        ourListenerUtil = new ListenerUtil() {

            protected String getSysObserversPropertyName() {
                return ourOrgMemRemovedSysListenersPropertyName;
            }

            protected String get3dObserversPropertyName() {
                return ourOrgMemRemoved3dListenersPropertyName;
            }

            public String[] getSysObserverClassNames() {
                return new String[] {
                    NOTIFY_SOME_USER_PERMS_CHANGED
                };
            }

            public String[] getDefaultSysObserverClassNames() {
                return new String[] {
                    NOTIFY_SOME_USER_PERMS_CHANGED
                };
            }

            protected String[][] getSysObserverEntries() {
                return new String[][] {
                    /**
                     * 每一行描述一个侦听器
                     * 第一列为classname,后面列均为注释
                     */
                    {
                        NOTIFY_SOME_USER_PERMS_CHANGED
                    }
                };

            }

            protected String getForbiddenClassName() {
                return null;
            }

            protected String getName() {
                return "组织机构增加成员侦听器";
            }

            // Gives ListenerUtil this abstract class as the observer type; fireAll and
            // getAllLoaded3PartyListeners cast every loaded observer to it.
            protected Class getObserverClass() {
                return OrganizationAddMemberListener.class;
            }
        };

        // Runs once, on first use of the class, so listeners are loaded before any fireAll call.
        loadListeners();
    }

    public static boolean isSysListener(String monitorClassName) {
        return ourListenerUtil.isSysObserver(monitorClassName);
    }

    public static void loadListeners() {
        ourListenerUtil.loadObservers();
    }

    /**
     * Reloads from the default system class names, which here hold just
     * NOTIFY_SOME_USER_PERMS_CHANGED.
     */
    public static void resetDefaultListeners() {
        ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames());
    }

    /**
     * Copies the observers into a typed array of the same length, for example two loaded observers
     * give a two-element array; an observer of another type raises ClassCastException.
     */
    public static OrganizationAddMemberListener[] getAllLoaded3PartyListeners() {
        OperationObserver[] monitors = ourListenerUtil.getAllLoaded3PartyObservers();
        OrganizationAddMemberListener[] result = new OrganizationAddMemberListener[monitors.length];

        for (int i = 0; i < result.length; i++) {
            result[i] = (OrganizationAddMemberListener) monitors[i];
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

    public static void add3dListenerWithClassName(String className) {
        ourListenerUtil.add3dObserverWithClassName(className);
    }

    /////////////////////////////////////////////////////////////////////////////////////
    //  Interface
    /////////////////////////////////////////////////////////////////////////////////////
    public abstract void fireOrganizationMemberAdded(IOrganization org,
            IUser member);

    /////////////////////////////////////////////////////////////////////////////////////
    public static synchronized void fireAll(IOrganization org, IUser member) {
        // Both sets are read before ourLock is taken, and system listeners are notified before any
        // 3d listener.
        OperationObserver[] loadedSysListeners =
                ourListenerUtil.dumpCurrentlyLoadedSysObservers();
        OperationObserver[] loaded3dListeners =
                ourListenerUtil.dumpCurrentlyLoaded3dObservers();
        OrganizationAddMemberListener aListener = null;

        // Being static synchronized, the method already holds the class monitor; ourLock is taken
        // as well, so listener calls from two fireAll calls never overlap.
        synchronized (ourLock) {
            for (int i = 0; i < loadedSysListeners.length; i++) {
                aListener = (OrganizationAddMemberListener)
                        loadedSysListeners[i];

                if (ourLogger.isDebugEnabled()) {
                    ourLogger.debug("listener [" +
                                    aListener.getClass().getName() +
                                    "] is loaded as system listener");
                }

                // Catching Throwable means a failing listener, even one throwing an Error, is only
                // logged and the rest still run; the cast above sits outside the try and is not
                // caught.
                try {
                    aListener.fireOrganizationMemberAdded(org, member);
                } catch (Throwable th) {
                    ourLogger.error("listener [" +
                                    aListener.getClass().getName() + "]", th);
                }
            }

            // 3d listeners then get the same event with the same per-listener error handling, but
            // without the debug line.
            for (int i = 0; i < loaded3dListeners.length; i++) {
                aListener = (OrganizationAddMemberListener)
                        loaded3dListeners[i];

                try {
                    aListener.fireOrganizationMemberAdded(org, member);
                } catch (Throwable th) {
                    ourLogger.error("listener [" +
                                    aListener.getClass().getName() + "]", th);
                }
            }
        }
    }
}
