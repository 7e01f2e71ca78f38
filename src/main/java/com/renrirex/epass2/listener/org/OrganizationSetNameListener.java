/*
 * Broadcasts "organization name changed" events to listener classes located through two
 * configuration keys, one for system listeners and one for third-party listeners. A ListenerUtil
 * built in the static initializer holds both sets and loads them when the class is initialized, so
 * the first call to any static method here triggers loading. The static helpers delegate to that
 * ListenerUtil to check, add or drop listeners by class name. fireAll passes the organization and
 * its new name to each loaded listener, system listeners first, through the abstract
 * fireOrganizationSetName.
 */
package com.renrirex.epass2.listener.org;

import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;
import com.renrirex.epass2.org.IOrganization;

import org.apache.log4j.Logger;

/**
 * 组织机构修改名称侦听器基类
 * 
 */
public abstract class OrganizationSetNameListener implements OperationObserver
{
    private static Logger ourLogger = Logger.getLogger(OrganizationSetNameListener.class.getName());
    /**
     * Key for system listener class names; the d3 key on the next line names third-party
     * listeners.
     */
    private static final String ourSysListenersPropertyName = "Listeners.org.forOrgNameSetted.className";
    private static final String our3dListenersPropertyName = "Listeners.org.forOrgNameSetted.d3.className";
    /**
     * Single instance behind every static method, set only once in the static initializer.
     */
    private static ListenerUtil ourListenerUtil = null;
    /**
     * Lock object taken around both notification loops in fireAll.
     */
    private final static Object ourLock = new Object();

    static
    {
        // This subclass only configures ListenerUtil for name events: the two keys, empty built-in
        // and default system class lists, no forbidden class, a display name, and
        // OrganizationSetNameListener as the type that loaded observers are cast to.
        ourListenerUtil = new ListenerUtil()
        {
            protected String getSysObserversPropertyName()
            {
                return ourSysListenersPropertyName;
            }

            protected String get3dObserversPropertyName()
            {
                return our3dListenersPropertyName;
            }

            public String[] getSysObserverClassNames()
            {
                return new String[] {};
            }

            public String[] getDefaultSysObserverClassNames()
            {
                return new String[] {};
            }

            protected String[][] getSysObserverEntries()
            {
                return new String[][] {};
            }

            protected String getForbiddenClassName()
            {
                return null;
            }

            protected String getName()
            {
                return "组织机构修改名称侦听器";
            }

            protected Class getObserverClass()
            {
                return OrganizationSetNameListener.class;
            }
        };

        // Runs after ourListenerUtil is assigned; reversing the two statements would make
        // loadListeners dereference null.
        loadListeners();
    }

    /**
     * 判断指定的侦听器是否是系统侦听器
     * 
     * @param monitorClassName
     *            侦听器的类名
     * @return 是系统侦听器则返回true，否则返回false
     */
    public static boolean isSysListener(String monitorClassName)
    {
        return ourListenerUtil.isSysObserver(monitorClassName);
    }

    /**
     * 加载所有侦听器，包括系统侦听器和第三方侦听器
     * 
     */
    public static void loadListeners()
    {
        ourListenerUtil.loadObservers();
    }

    /**
     * 重置所有系统侦听器
     * 
     */
    public static void resetDefaultListeners()
    {
        // The default system class list supplied above is empty, so the reload receives no system
        // class names.
        ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames());
    }

    /**
     * 获取所有已装载第三方侦听器
     * 
     * @return 侦听器
     */
    public static OrganizationSetNameListener[] getAllLoaded3PartyListeners()
    {
        // Each element is cast to this type into an array of equal length; with nothing loaded the
        // result is an empty array.
        OperationObserver[] monitors = ourListenerUtil.getAllLoaded3PartyObservers();
        OrganizationSetNameListener[] result = new OrganizationSetNameListener[monitors.length];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = (OrganizationSetNameListener) (monitors[i]);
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
    public static boolean containsSysListenerWithClassName(String className)
    {
        return ourListenerUtil.containsSysObserverWithClassName(className);
    }

    /**
     * 查询是否有类定义为className的第三方侦听器
     * 
     * @param className
     *            第三方侦听器类定义
     * @return true/false
     */
    public static boolean contains3dListenerWithClassName(String className)
    {
        return ourListenerUtil.contains3dObserverWithClassName(className);
    }

    /**
     * 在内存中删除类定义为className的第三方侦听器
     * 
     * @param className
     *            第三方侦听器类定义
     */
    public static void remove3dListenerByClassName(String className)
    {
        ourListenerUtil.remove3dObserverByClassName(className);
    }

    /**
     * 在内存中删除所有第三方侦听器
     * 
     */
    public static void removeAll3dListeners()
    {
        ourListenerUtil.removeAll3dObservers();
    }

    /**
     * 判断指定的侦听器是否可以被加载
     * 
     * @param className
     *            侦听器类定义
     * @return true/false
     */
    public static boolean listenerCanBeLoaded(String className)
    {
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
     * 告诉所有侦听器某个组织机构的名称
     * 
     * @param org
     *            要修改名称的组织机构
     * @param new_name
     *            组织机构的新名称
     */
    public synchronized static void fireAll(IOrganization org, String new_name)
    {
        // Both arrays are obtained before ourLock is acquired; the loops then use only these
        // arrays.
        OperationObserver[] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers();
        OperationObserver[] loaded3dListeners = ourListenerUtil.dumpCurrentlyLoaded3dObservers();

        // Taken on top of the class-level lock of this synchronized static method, so notification
        // passes for different organizations run one after another.
        synchronized (ourLock)
        {
            for (int i = 0; i < loadedSysListeners.length; i++)
            {
                OrganizationSetNameListener aListener = (OrganizationSetNameListener) loadedSysListeners[i];
                if (ourLogger.isDebugEnabled())
                {
                    ourLogger.debug("listener [" + aListener.getClass().getName() +
                            "] is loaded as system listener");
                }

                // Every Throwable from a listener is caught and logged with its class name, so
                // later listeners still get the event and the caller sees no failure.
                try
                {
                    aListener.fireOrganizationSetName(org, new_name);
                }
                catch (Throwable ex)
                {
                    ourLogger.error("listener [" + aListener.getClass().getName() + "]", ex);
                }
            }

            // Third-party listeners run only after every system listener has been called, and are
            // not debug-logged.
            for (int i = 0; i < loaded3dListeners.length; i++)
            {
                OrganizationSetNameListener aListener = (OrganizationSetNameListener) loaded3dListeners[i];
                try
                {
                    aListener.fireOrganizationSetName(org, new_name);
                }
                catch (Throwable ex)
                {
                    ourLogger.error("listener [" + aListener.getClass().getName() + "]", ex);
                }
            }
        }
    }

    /**
     * Notification that 一个组织机构被设置了名称
     * 
     * @param org
     *            被修改名称的组织机构
     * @param newName
     *            组织机构的新名称
     */
    public abstract void fireOrganizationSetName(IOrganization org, String newName);

}
