/*
 * Keeps a registry of monitors that are consulted before a sub organization is created under a
 * parent organization. A single MonitorUtil, configured by an anonymous subclass in the static
 * initializer, holds the system and third party monitor lists, and every static method delegates
 * to it. queryAll takes both lists, then calls each monitor's queryBeforeCreating in turn while
 * holding a shared lock. Monitors are loaded once when the class initializes, so they are in place
 * before any static method runs.
 */
package com.renrirex.epass2.monitor.org;

import com.renrirex.epass2.monitor.MonitorUtil;
import com.renrirex.epass2.monitor.OperationMonitor;
import com.renrirex.epass2.org.IOrganization;

import org.apache.log4j.Logger;

public abstract class SubOrganizationCreateMonitor implements
        OperationMonitor {

    private static Logger LOG =
            Logger.getLogger(SubOrganizationCreateMonitor.class.getName());

    private static final String ourSubOrganizationCreateSysMonitorsPropertyName = "Monitors.org.forSubOrgCreate.className";

    private static final String ourSubOrganizationCreate3dMonitorsPropertyName =
            "Monitors.org.forSubOrgCreate.d3.className";

    /**
     * The one shared helper behind every static method here; it is assigned in the static block
     * before any of them can be called.
     */
    private static MonitorUtil ourMonitorUtil = null;

    /**
     * Used only by queryAll, so two threads never run monitor passes at the same time.
     */
    private static final Object ourLock = new Object();

    static {
        ourMonitorUtil = new MonitorUtil() {
            // These two overrides give MonitorUtil the configuration keys for the system and third
            // party monitor lists.
            protected String getSysMonitorsPropertyName() {
                return ourSubOrganizationCreateSysMonitorsPropertyName;
            }

            public String get3dMonitorsPropertyName() {
                return ourSubOrganizationCreate3dMonitorsPropertyName;
            }

            // The three overrides below return empty arrays, so this monitor type has no built-in
            // system monitor class names.
            public String[] getSysMonitorClassNames() {
                return new String[0];
            }

            public String[] getDefaultSysMonitorClassNames() {
                return new String[0];
            }

            protected String[][] getSysMonitorEntries() {
                return new String[0][];
            }

            public String getForbiddenClassName() {
                return null;
            }

            public String getName() {
                return "子组织机构创建监视器";
            }

            // Tells MonitorUtil which base type the loaded monitor classes belong to.
            public Class getMonitorClass() {
                return SubOrganizationCreateMonitor.class;
            }

        };

        // Runs once, during class initialization, after ourMonitorUtil is set.
        loadMonitors();

    }

    public static boolean isSysMonitor(String monitorClassName) {
        return ourMonitorUtil.isSysMonitor(monitorClassName);
    }

    public static void loadMonitors() {
        ourMonitorUtil.loadMonitors();
    }

    /**
     * The defaults passed here come from getDefaultSysMonitorClassNames, which returns an empty
     * array.
     */
    public static void resetDefaultMonitors() {
        ourMonitorUtil.loadMonitors(ourMonitorUtil.
                                    getDefaultSysMonitorClassNames());
    }

    public static SubOrganizationCreateMonitor[] getAllLoaded3PartyMonitors() {
        OperationMonitor[] monitors = ourMonitorUtil.
                                      getAllLoaded3PartyMonitors();
        // The result has the same length as the loaded list; each element is cast, so an entry of
        // another type throws ClassCastException.
        SubOrganizationCreateMonitor[] result = new
                SubOrganizationCreateMonitor[monitors.length];

        for (int i = 0; i < result.length; i++) {
            result[i] = (SubOrganizationCreateMonitor) monitors[i];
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
     * Asks every loaded system monitor, then every loaded third party
     * monitor, before a sub organization is created.
     */
    public static void queryAll(IOrganization parentOrg, String label,
                                String name, String desc) {

        // Both lists are fetched before the lock is taken, so the debug counts and the loops work
        // from these same arrays.
        OperationMonitor[] loadedSysMonitors =
                ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();

        OperationMonitor[] loaded3dMonitors =
                ourMonitorUtil.dumpCurrentlyLoaded3dMonitors();

        if (LOG.isDebugEnabled()) {
            LOG.debug(loadedSysMonitors.length + " system monitor loaded, " +
                      loaded3dMonitors.length + " third party monitor loaded!");

        }

        synchronized (ourLock) {
            for (int i = 0; i < loadedSysMonitors.length; i++) {
                // Loaded monitors must extend this class, or the cast throws ClassCastException.
                SubOrganizationCreateMonitor aMonitor = (
                        SubOrganizationCreateMonitor)
                        loadedSysMonitors[
                        i];
                if (LOG.isDebugEnabled()) {
                    LOG.debug("monitor [" + aMonitor.getClass().getName() +
                              "] is loaded as system monitor");

                }
                // An exception thrown here propagates out of queryAll and stops the remaining
                // monitors, including every third party one.
                aMonitor.queryBeforeCreating(parentOrg, label, name, desc);
            }

            // Third party monitors run only after all system monitors have returned normally.
            for (int i = 0; i < loaded3dMonitors.length; i++) {
                SubOrganizationCreateMonitor aMonitor = (
                        SubOrganizationCreateMonitor)
                        loaded3dMonitors[
                        i];
                aMonitor.queryBeforeCreating(parentOrg, label, name, desc);
            }
        }

    }

    /**
     * The hook each concrete monitor implements, called by queryAll with the parent organization
     * and the new organization's label, name and description.
     */
    public abstract void queryBeforeCreating(IOrganization parentOrg,
                                             String label, String name,
                                             String desc);

    public abstract String getDesc();

}
