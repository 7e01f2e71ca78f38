/*
 * Dispatches the event of an organization having been created to listener subclasses that a shared
 * ListenerUtil loads from one system and one 3d property key. The static block configures that
 * ListenerUtil with empty system, default and entry tables, so no system listener class is built
 * in, and then loads the listeners once on class initialization. The remaining static methods
 * forward listener queries, additions, removals and reloads to the shared ListenerUtil. fireAll
 * passes the created organization to every loaded system listener and then to every loaded 3d
 * listener.
 */
package com.renrirex.epass2.listener.org;

import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;
import com.renrirex.epass2.org.IOrganization;

import org.apache.log4j.Logger;

/**
 *
 * <p> Title: OrganizationCreatedListener </p>
 * <p> Description: 
 *组织机构创建完毕后执行动作的相关抽象类，其具体实现应在.properties
 *文件中配置
 *</p>
 */
public abstract class OrganizationCreatedListener implements OperationObserver {

    private static Logger LOG = Logger.getLogger(OrganizationCreatedListener.class.getName());

    /**
     * Property key for the system listener classes of this event, returned by
     * getSysObserversPropertyName.
     */
    private static final String ourOrgCreatedSysListenersPropertyName =
            "Listeners.org.forOrgCreated.className";

    /**
     * Property key for the 3d listener classes, returned by get3dObserversPropertyName.
     */
    private static final String ourOrgCreated3dListenersPropertyName =
            "Listeners.org.forOrgCreated.d3.className";

    /**
     * The null here runs before the static block, as static initializers run in textual order, so
     * the block's assignment is kept.
     */
    private static ListenerUtil ourListenerUtil = null;

    private static final Object ourLock = new Object();

    /**
     * 配置.properties文件的内容 
     *为组织机构创建的侦听器，实现其具体的行为，
     *并使对应的实现类继承此抽象类，并在.properties
     *文件中配置
     */
    static {
        ourListenerUtil = new ListenerUtil() {

            protected String getSysObserversPropertyName() {
                return ourOrgCreatedSysListenersPropertyName;
            }

            protected String get3dObserversPropertyName() {
                return ourOrgCreated3dListenersPropertyName;
            }

            // Empty, so no system listener class name is built in for this event.
            public String[] getSysObserverClassNames() {
                return new String[] {
                };
            }

            // Also empty, so resetDefaultListeners reloads with no system class names.
            public String[] getDefaultSysObserverClassNames() {
                return new String[] {
                };
            }

            protected String[][] getSysObserverEntries() {
                return new String[][] {
                    /**
                     * 每一行描述一个侦听器
                     * 第一列为classname,后面列均为注释
                     */

                };
            }

            protected String getForbiddenClassName() {
                return null;
            }

            protected String getName() {
                return "组织机构创建侦听器";
            }

            // Gives ListenerUtil this abstract class as the observer type; the casts in fireAll
            // and getAllLoaded3PartyListeners assume every loaded observer extends it.
            protected Class getObserverClass() {
                return OrganizationCreatedListener.class;
            }
        };

        // Loads the listeners once, when the class is first initialized, before any fireAll call.
        loadListeners();
    }

    public static boolean isSysListener(String monitorClassName) {
        return ourListenerUtil.isSysObserver(monitorClassName);
    }

    public static void loadListeners() {
        ourListenerUtil.loadObservers();
    }

    public static void resetDefaultListeners() {
        ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames());
    }

    /**
     * Builds a typed copy of the same length, for example three loaded observers give a
     * three-element array; an observer of another type raises ClassCastException.
     */
    public static OrganizationCreatedListener[] getAllLoaded3PartyListeners() {
        OperationObserver[] monitors = ourListenerUtil.getAllLoaded3PartyObservers();
        OrganizationCreatedListener[] result = new OrganizationCreatedListener[
                monitors.length];

        for (int i = 0; i < result.length; i++) {
            result[i] = (OrganizationCreatedListener) monitors[i];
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
    public abstract void fireOrganizationCreated(IOrganization createdOrg);

    /////////////////////////////////////////////////////////////////////////////////////
    public static synchronized void fireAll(IOrganization createdOrg) {
        // Both sets are read before ourLock is taken; system listeners run first, then 3d
        // listeners.
        OperationObserver[] loadedSysListeners =
                ourListenerUtil.dumpCurrentlyLoadedSysObservers();
        OperationObserver[] loaded3dListeners =
                ourListenerUtil.dumpCurrentlyLoaded3dObservers();
        OrganizationCreatedListener aListener = null;

        // The class monitor, held because the method is static synchronized, and ourLock are both
        // held while listeners run, so two fireAll calls never interleave.
        synchronized (ourLock) {
            for (int i = 0; i < loadedSysListeners.length; i++) {
                aListener = (OrganizationCreatedListener) loadedSysListeners[i];

                if (LOG.isDebugEnabled()) {
                    LOG.debug("listener [" +
                                    aListener.getClass().getName() +
                                    "] is loaded as system listener");
                }

                // Catching Throwable logs a failing listener, Errors included, and lets the loop
                // go on; the cast above is outside the try.
                try {
                    aListener.fireOrganizationCreated(createdOrg);
                } catch (Throwable th) {
                    LOG.error("listener [" +
                                    aListener.getClass().getName() + "]", th);
                }
            }

            // 3d listeners receive the same organization afterwards with the same per-listener
            // error handling but no debug logging.
            for (int i = 0; i < loaded3dListeners.length; i++) {
                aListener = (OrganizationCreatedListener) loaded3dListeners[i];

                try {
                    aListener.fireOrganizationCreated(createdOrg);
                } catch (Throwable th) {
                    LOG.error("listener [" +
                                    aListener.getClass().getName() + "]", th);
                }
            }
        }
    }
}
