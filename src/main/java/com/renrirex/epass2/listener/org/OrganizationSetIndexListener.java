/*
 * Broadcasts "organization index set" events to listener classes that a ListenerUtil finds through
 * two configuration keys, one for system listeners and one for third-party ones. The static
 * initializer builds that ListenerUtil and loads the listeners when the class is initialized, so
 * the first call to any static method here loads them. The other static methods forward to the
 * ListenerUtil to query, add or remove listeners by class name. fireAll hands an organization and
 * its new index to every loaded listener, system ones first, through the abstract
 * fireOrganizationSetIndex that subclasses implement.
 */
package com.renrirex.epass2.listener.org;

import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;
import com.renrirex.epass2.org.IOrganization;

import org.apache.log4j.Logger;

/**
 * 组织机构设置序号侦听器基类
 * 
 */
public abstract class OrganizationSetIndexListener implements OperationObserver {
    private static Logger ourLogger =
            Logger.getLogger(OrganizationSetIndexListener.class.getName());
    /**
     * Key under which ListenerUtil looks up system listener class names; the d3 key below is the
     * one for third-party listeners.
     */
    private static final String ourSysListenersPropertyName = "Listeners.org.forOrgIndexSetted.className";
    private static final String our3dListenersPropertyName = "Listeners.org.forOrgIndexSetted.d3.className";
    /**
     * Shared by every static method and assigned only in the static initializer, before
     * loadListeners runs there.
     */
    private static ListenerUtil ourListenerUtil = null;
    private final static Object ourLock = new Object();

    static {
        // The anonymous subclass only supplies this class's settings: both keys, empty built-in
        // and default system class lists, no forbidden class name, a display name, and this class
        // as the expected observer type.
        ourListenerUtil = new ListenerUtil() {
            protected String getSysObserversPropertyName() {
                return ourSysListenersPropertyName;
            }

            protected String get3dObserversPropertyName() {
                return our3dListenersPropertyName;
            }

            public String[] getSysObserverClassNames() {
                return new String[] {};
            }

            public String[] getDefaultSysObserverClassNames() {
                return new String[] {};
            }

            protected String[][] getSysObserverEntries() {
                return new String[][] {};
            }

            protected String getForbiddenClassName() {
                return null;
            }

            protected String getName() {
                return "组织机构设置序号侦听器";
            }

            protected Class getObserverClass() {
                return OrganizationSetIndexListener.class;
            }
        };

        // Must follow the assignment above, because loadListeners dereferences ourListenerUtil.
        loadListeners();
    }

    /**
     * 判断指定的侦听器是否是系统侦听器
     * 
     * @param monitorClassName
     *            侦听器的类名
     * @return 是系统侦听器则返回true，否则返回false
     */
    public static boolean isSysListener(String monitorClassName) {
        return ourListenerUtil.isSysObserver(monitorClassName);
    }

    /**
     * 加载所有侦听器，包括系统侦听器和第三方侦听器
     * 
     */
    public static void loadListeners() {
        ourListenerUtil.loadObservers();
    }

    /**
     * 重置所有系统侦听器
     * 
     */
    public static void resetDefaultListeners() {
        // getDefaultSysObserverClassNames here returns an empty array, so this reload is given no
        // default system class names.
        ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames());
    }

    /**
     * 获取所有已装载第三方侦听器
     * 
     * @return 侦听器
     */
    public static OrganizationSetIndexListener[] getAllLoaded3PartyListeners() {
        // Copies into a typed array of the same length, casting each element; zero loaded
        // observers gives an empty array.
        OperationObserver[] monitors = ourListenerUtil.getAllLoaded3PartyObservers();
        OrganizationSetIndexListener[] result = new OrganizationSetIndexListener[monitors.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = (OrganizationSetIndexListener) (monitors[i]);
        }

        return result;
    }

    /**
     * 查询是否有类定义为className的系统侦听器
     * 
     * @param className
     *            系统侦听器类定义
     * @return true/false
     */
    public static boolean containsSysListenerWithClassName(String className) {
        return ourListenerUtil.containsSysObserverWithClassName(className);
    }

    /**
     * 查询是否有类定义为className的第三方侦听器
     * 
     * @param className
     *            第三方侦听器类定义
     * @return true/false
     */
    public static boolean contains3dListenerWithClassName(String className) {
        return ourListenerUtil.contains3dObserverWithClassName(className);
    }

    /**
     * 在内存中删除类定义为className的第三方侦听器
     * 
     * @param className
     *            第三方侦听器类定义
     */
    public static void remove3dListenerByClassName(String className) {
        ourListenerUtil.remove3dObserverByClassName(className);
    }

    /**
     * 在内存中删除所有第三方侦听器
     * 
     */
    public static void removeAll3dListeners() {
        ourListenerUtil.removeAll3dObservers();
    }

    /**
     * 判断指定的侦听器是否可以被加载
     * 
     * @param className
     *            侦听器类定义
     * @return true/false
     */
    public static boolean listenerCanBeLoaded(String className) {
        return ourListenerUtil.observerCanBeLoaded(className);
    }

    /**
     * 增加一个第三方侦听器
     * 
     * @param className
     *            第三方侦听器类定义
     */
    public static void add3dListenerWithClassName(String className)
            {
        ourListenerUtil.add3dObserverWithClassName(className);
    }

    /**
     * 告诉所有侦听器某个组织机构设置序号
     * 
     * @param org
     *            要设置序号的组织机构
     * @param new_index
     *            组织机构的新序号
     */
    public synchronized static void fireAll(IOrganization org, int new_index) {
        // Both arrays are fetched before ourLock is taken, and the loops below iterate over these
        // arrays without asking ourListenerUtil again.
        OperationObserver[] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers();
        OperationObserver[] loaded3dListeners = ourListenerUtil.dumpCurrentlyLoaded3dObservers();

        // Held in addition to the class lock from the synchronized modifier, so one event reaches
        // every listener before the next fireAll pass can start.
        synchronized (ourLock) {
            for (int i = 0; i < loadedSysListeners.length; i++) {
                OrganizationSetIndexListener aListener =
                        (OrganizationSetIndexListener) loadedSysListeners[i];
                if (ourLogger.isDebugEnabled()) {
                    ourLogger.debug("listener [" + aListener.getClass().getName()
                            + "] is loaded as system listener");
                }

                // Throwable, not only Exception, is caught and logged per listener, so one failing
                // listener neither stops delivery to the rest nor reaches the caller.
                try {
                    aListener.fireOrganizationSetIndex(org, new_index);
                } catch (Throwable th) {
                    ourLogger.error("listener [" + aListener.getClass().getName() + "]", th);
                }
            }

            // Third-party listeners are called only after all system listeners, with the same
            // per-listener error handling but no debug line.
            for (int i = 0; i < loaded3dListeners.length; i++) {
                OrganizationSetIndexListener aListener =
                        (OrganizationSetIndexListener) loaded3dListeners[i];
                try {
                    aListener.fireOrganizationSetIndex(org, new_index);
                } catch (Throwable th) {
                    ourLogger.error("listener [" + aListener.getClass().getName() + "]", th);
                }
            }
        }
    }

    /**
     * 通告某个组织机构设置序号
     * 
     * @param org
     *            被设置序号的组织机构
     * @param new_num
     *            组织机构的新序号
     */
    public abstract void fireOrganizationSetIndex(IOrganization org, int new_num);

}
