/*
 * Defines the contract for monitors consulted before an application-system element is deleted,
 * together with a static registry that loads, lists and queries them. All registry work is
 * delegated to one shared MonitorUtil, configured by an anonymous subclass with the property
 * names, the built-in system class names and the default set. queryAll asks every loaded system
 * monitor, then every third-party monitor, and an ElementDeleteException from any of them aborts
 * the rest. enableForbidElementDelete switches the system set under a shared lock.
 */
package com.renrirex.epass2.monitor.resource;

import com.renrirex.epass2.appsystem.ElementDeleteException;
import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.monitor.MonitorUtil;
import com.renrirex.epass2.monitor.OperationMonitor;

import org.apache.log4j.Logger;

/**
 * <p>
 * Title: ElementDeleteMonitor
 * </p>
 * <p>
 * Description: An abstract base class for 元素删除监视器
 * </p>
 * 
 */

public abstract class ElementDeleteMonitor implements OperationMonitor {

    protected ElementDeleteMonitor() {
    }

    /**
     * An implementation vetoes a deletion by throwing ElementDeleteException; returning normally
     * lets queryAll go on to the next monitor.
     */
    abstract public void queryBeforeDeleting(IElement elementWillBeDeleted)
            throws ElementDeleteException;

    abstract public String getDesc();

    public static boolean isSysMonitor(String monitorClassName) {
        return ourMonitorUtil.isSysMonitor(monitorClassName);
    }

    public static void loadMonitors() {
        ourMonitorUtil.loadMonitors();
    }

    /**
     * Passes the default system class names, which contain AUTO_DETACH_BUSINESS_ELEMENT alone and
     * not the forbid monitor.
     */
    public static void resetDefaultMonitors() {
        ourMonitorUtil.loadMonitors(
                ourMonitorUtil.getDefaultSysMonitorClassNames());
    }

    /**
     * Copies the loaded third-party monitors into a typed array of the same length; a loaded entry
     * that is not an ElementDeleteMonitor throws ClassCastException.
     */
    public static ElementDeleteMonitor[] getAllLoaded3PartyMonitors() {
        OperationMonitor[] monitors = ourMonitorUtil
                .getAllLoaded3PartyMonitors();
        ElementDeleteMonitor[] result = new ElementDeleteMonitor[monitors.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = (ElementDeleteMonitor) monitors[i];
        }
        return result;
    }

    public static boolean containsSysMonitorWithClassName(String className) {
        return ourMonitorUtil.containsSysMonitorWithClassName(className);
    }

    public static boolean contains3dMonitorWithClassName(String className) {
        return ourMonitorUtil.contains3dMonitorWithClassName(className);
    }

    public static void remove3dMonitorByClassName(String className) {
        ourMonitorUtil.remove3dMonitorByClassName(className);
    }

    public static void removeAll3dMonitors() {
        ourMonitorUtil.removeAll3dMonitors();
    }

    public static boolean monitorCanBeLoaded(String className) {
        return ourMonitorUtil.monitorCanBeLoaded(className);
    }

    public static void add3dMonitorWithClassName(String className) {
        ourMonitorUtil.add3dMonitorWithClassName(className);
    }

    /**
     * Forbidding counts as enabled exactly when a system monitor with the forbid class name is
     * loaded.
     */
    public static boolean isForbidElementDeleteEnabled() {
        return containsSysMonitorWithClassName(
                FORBID_ELEMENT_DELETE_MONITOR_CLASS_NAME);
    }

    /**
     * Example: a call with true while forbidding is disabled passes only the forbid class name to
     * loadMonitors, and a later call with false passes the defaults,
     * [AUTO_DETACH_BUSINESS_ELEMENT]. A call that matches the current state returns without
     * reloading. Holding ourLock keeps the check and the reload together and keeps a switch from
     * happening while queryAll runs its monitors.
     */
    public static void enableForbidElementDelete(boolean enableIt) {
        synchronized (ourLock) {
            if (enableIt == isForbidElementDeleteEnabled()) {
                return;
            }
            if (enableIt) {
                ourMonitorUtil.loadMonitors(new String[] { FORBID_ELEMENT_DELETE_MONITOR_CLASS_NAME });
            } else {
                ourMonitorUtil.loadMonitors(ourMonitorUtil
                        .getDefaultSysMonitorClassNames());
            }
        }
    }

    public static void queryAll(IElement elementWillBeDeleted)
            throws ElementDeleteException {
        OperationMonitor[] loadedSysMonitors = ourMonitorUtil
                .dumpCurrentlyLoadedSysMonitors();

        OperationMonitor[] loaded3dMonitors = ourMonitorUtil
                .dumpCurrentlyLoaded3dMonitors();

        if (LOG.isDebugEnabled()) {
            LOG.debug(loadedSysMonitors.length
                    + " system monitor loaded, " + loaded3dMonitors.length + " third party monitor loaded!");
        }

        // System monitors run first, so the forbid monitor can reject a deletion before any
        // third-party monitor is consulted.
        synchronized (ourLock) {
            for (int i = 0; i < loadedSysMonitors.length; i++) {
                ElementDeleteMonitor aMonitor = (ElementDeleteMonitor) loadedSysMonitors[i];
                if (LOG.isDebugEnabled()) {
                    LOG.debug("monitor ["
                            + aMonitor.getClass()
                                    .getName()
                            + "] is loaded as system monitor");
                }
                aMonitor.queryBeforeDeleting(elementWillBeDeleted);
            }

            for (int i = 0; i < loaded3dMonitors.length; i++) {
                ElementDeleteMonitor aMonitor = (ElementDeleteMonitor) loaded3dMonitors[i];
                aMonitor.queryBeforeDeleting(elementWillBeDeleted);
            }
        }

    }

    private static Logger LOG = Logger.getLogger(ElementDeleteMonitor.class
            .getName());

    private static final String ourElementDeleteSysMonitorsPropertyName = "Monitors.resource.forElementDelete.className";

    private static final String ourElementDelete3dMonitorsPropertyName = "Monitors.resource.forElementDelete.d3.className";

    private static final String FORBID_ELEMENT_DELETE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.resource.elementDeleteMonitors.ForbidElementDeleteMonitor";

    /**
     * The only class name in both the default system set and getSysMonitorEntries.
     */
    public static final String AUTO_DETACH_BUSINESS_ELEMENT = "com.renrirex.epass2.monitor.resource.elementDeleteMonitors.AutoDetachBusinessElementMonitor";

    /**
     * Declared before the static block that assigns it, so this null initializer runs first and
     * does not overwrite the configured instance.
     */
    private static MonitorUtil ourMonitorUtil = null;

    private static final Object ourLock = new Object();

    static {
        // getSysMonitorClassNames lists both built-in monitors, while the default list and the
        // entries hold only the auto-detach monitor; the forbid monitor is also reported through
        // getForbiddenClassName.
        ourMonitorUtil = new MonitorUtil() {
            protected String getSysMonitorsPropertyName() {
                return ourElementDeleteSysMonitorsPropertyName;
            }

            public String get3dMonitorsPropertyName() {
                return ourElementDelete3dMonitorsPropertyName;
            }

            public String[] getSysMonitorClassNames() {
                return new String[] { FORBID_ELEMENT_DELETE_MONITOR_CLASS_NAME, AUTO_DETACH_BUSINESS_ELEMENT };
            }

            public String[] getDefaultSysMonitorClassNames() {
                return new String[] { AUTO_DETACH_BUSINESS_ELEMENT };
            }

            protected String[][] getSysMonitorEntries() {
                return new String[][] { new String[] { AUTO_DETACH_BUSINESS_ELEMENT } };
            }

            public String getForbiddenClassName() {
                return FORBID_ELEMENT_DELETE_MONITOR_CLASS_NAME;
            }

            public String getName() {
                return "元素删除监视器";
            }

            public Class getMonitorClass() {
                return com.renrirex.epass2.monitor.resource.ElementDeleteMonitor.class;
            }
        };

        // Runs once during class initialization, after ourMonitorUtil is set, so loading happens
        // before any static method of this class can run.
        loadMonitors();
    }
}
