/*
 * Keeps the registry of monitors that are consulted before a sub-organization is deleted, kept in
 * one anonymous MonitorUtil built in the static initializer. That object supplies this family's
 * property names, system class names and defaults. Static toggles switch each concern
 * (permissions, sub-organizations, members, inner groups) between an auto-remove monitor and a
 * refusing monitor by handing loadMonitors an edited name list. A forbid mode hands over only the
 * forbid monitor. queryAll then calls queryBeforeDeleting on every loaded system monitor and then
 * every third-party monitor, so any monitor can stop the delete by throwing.
 */
package com.renrirex.epass2.monitor.org;

import com.renrirex.epass2.monitor.MonitorUtil;
import com.renrirex.epass2.monitor.OperationMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationDeleteException;
import com.renrirex.epass2.org.OrganizationException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Every loaded monitor is cast to this type in queryAll and getAllLoaded3PartyMonitors, so a
 * configured class that implements OperationMonitor without extending this class fails there with
 * ClassCastException.
 */
abstract public class SubOrganizationDeleteMonitor implements OperationMonitor {

    /**
     * Used only for the debug messages in queryAll.
     */
    private static Logger LOG = Logger.getLogger(SubOrganizationDeleteMonitor.class.getName());

    /**
     * Both property names reach MonitorUtil only through getSysMonitorsPropertyName and
     * get3dMonitorsPropertyName below.
     */
    private static final String ourSubOrganizationDeleteSysMonitorsPropertyName =
            "Monitors.org.forSubOrgDelete.className";
    private static final String ourSubOrganizationDelete3dMonitorsPropertyName =
            "Monitors.org.forSubOrgDelete.d3.className";

    /**
     * Whether this class is among the loaded system monitors is the whole test behind
     * isForbidSubOrganizationDeleteEnabled, and every per-concern toggle refuses to run while it
     * is.
     */
    private static final String FORBID_SUB_ORG_DELETE_MONITOR_CLASS_NAME =
            "com.renrirex.epass2.monitor.org.subOrgDeleteMonitors.ForbidSubOrganizationDeleteMonitor";
    /**
     * From here the names come in pairs per concern, an auto-remove monitor and a
     * has-X-can-not-be-deleted monitor, and each enable method swaps one member of its pair for
     * the other.
     */
    private static final String AUTO_REM_SUB_ORG_PERMS_MONITOR_CLASS_NAME =
            "com.renrirex.epass2.monitor.org.subOrgDeleteMonitors.AutoRemoveSubOrganizationPermsMonitor";
    private static final String SUB_ORG_HAS_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME =
            "com.renrirex.epass2.monitor.org.subOrgDeleteMonitors.SubOrganizationHasPermsCanNotBeDeletedMonitor";
    private static final String AUTO_REM_SUB_ORG_SUBS_MONITOR_CLASS_NAME =
            "com.renrirex.epass2.monitor.org.subOrgDeleteMonitors.AutoRemoveSubOrganizationSubsMonitor";
    private static final String SUB_ORG_HAS_SUBS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME =
            "com.renrirex.epass2.monitor.org.subOrgDeleteMonitors.SubOrganizationHasSubsCanNotBeDeletedMonitor";
    private static final String AUTO_REM_SUB_ORG_MEMBERS_MONITOR_CLASS_NAME =
            "com.renrirex.epass2.monitor.org.subOrgDeleteMonitors.AutoRemoveSubOrganizationMembersMonitor";
    private static final String SUB_ORG_HAS_MEMBERS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME =
            "com.renrirex.epass2.monitor.org.subOrgDeleteMonitors.SubOrganizationHasMembersCanNotBeDeletedMonitor";
    private static final String AUTO_REM_SUB_ORG_INNER_GROUPS_MONITOR_CLASS_NAME =
            "com.renrirex.epass2.monitor.org.subOrgDeleteMonitors.AutoRemoveSubOrganizationInnerGroupsMonitor";
    private static final String SUB_ORG_HAS_INNER_GROUPS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME =
            "com.renrirex.epass2.monitor.org.subOrgDeleteMonitors.SubOrganizationHasInnerGroupsCanNotBeDeletedMonitor";

    /**
     * 自动删除子组织附属的业务单元信息
     */
    private static final String AUTO_REMOEVE_BUSINESS_INFO=
            "com.renrirex.epass2.monitor.org.subOrgDeleteMonitors.AutoRemoveBusinessUnitMonitor";

    /**
     * Assigned once in the static block and then shared by every static method of this class.
     */
    private static MonitorUtil ourMonitorUtil = null;
    /**
     * Serializes the toggles and the monitor calls in queryAll, so a toggle's read-edit-load
     * sequence does not interleave with another toggle or with a running query.
     */
    private static final Object ourLock = new Object();

    static {
        // The anonymous subclass only answers which names belong to this monitor family; the
        // loading work itself happens inside MonitorUtil.
        ourMonitorUtil = new MonitorUtil() {
            protected String getSysMonitorsPropertyName() {
                return ourSubOrganizationDeleteSysMonitorsPropertyName;
            }

            public String get3dMonitorsPropertyName() {
                return ourSubOrganizationDelete3dMonitorsPropertyName;
            }

            // All ten system names, including the forbid monitor and the business-unit monitor,
            // which is the only one without a refusing counterpart.
            public String[] getSysMonitorClassNames() {
                return new String[] {
                    FORBID_SUB_ORG_DELETE_MONITOR_CLASS_NAME, AUTO_REM_SUB_ORG_PERMS_MONITOR_CLASS_NAME,
                    SUB_ORG_HAS_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME, AUTO_REM_SUB_ORG_SUBS_MONITOR_CLASS_NAME,
                    SUB_ORG_HAS_SUBS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME, AUTO_REM_SUB_ORG_MEMBERS_MONITOR_CLASS_NAME,
                    SUB_ORG_HAS_MEMBERS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,
                    AUTO_REM_SUB_ORG_INNER_GROUPS_MONITOR_CLASS_NAME,
                    SUB_ORG_HAS_INNER_GROUPS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,
                    AUTO_REMOEVE_BUSINESS_INFO};
            }

            // The default set holds the four auto-remove monitors plus the business-unit monitor,
            // and no refusing or forbid monitor; resetDefaultMonitors and switching forbid mode
            // off both pass it to loadMonitors.
            public String[] getDefaultSysMonitorClassNames() {
                return new String[] {
                    AUTO_REM_SUB_ORG_PERMS_MONITOR_CLASS_NAME, AUTO_REM_SUB_ORG_SUBS_MONITOR_CLASS_NAME,
                    AUTO_REM_SUB_ORG_MEMBERS_MONITOR_CLASS_NAME, AUTO_REM_SUB_ORG_INNER_GROUPS_MONITOR_CLASS_NAME,
                    AUTO_REMOEVE_BUSINESS_INFO };
            }

            // One row per concern: the business-unit monitor stands alone, and each other row
            // holds the two alternatives that the enable methods exchange.
            protected String[][] getSysMonitorEntries() {
                return new String[][] {
                    {AUTO_REMOEVE_BUSINESS_INFO},
                        {AUTO_REM_SUB_ORG_PERMS_MONITOR_CLASS_NAME,
                                SUB_ORG_HAS_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME},
                        {AUTO_REM_SUB_ORG_SUBS_MONITOR_CLASS_NAME, SUB_ORG_HAS_SUBS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME},
                        {AUTO_REM_SUB_ORG_MEMBERS_MONITOR_CLASS_NAME,
                                SUB_ORG_HAS_MEMBERS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME},
                        {AUTO_REM_SUB_ORG_INNER_GROUPS_MONITOR_CLASS_NAME,
                            SUB_ORG_HAS_INNER_GROUPS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME}};
            }

            public String getForbiddenClassName() {
                return FORBID_SUB_ORG_DELETE_MONITOR_CLASS_NAME;
            }

            public String getName() {
                return "子组织机构删除监视器";
            }

            public Class getMonitorClass() {
                return SubOrganizationDeleteMonitor.class;
            }
        };
        // Runs on first use of any static member of this class, so configured monitors are loaded
        // before any toggle or query; if it throws, class initialization fails with
        // ExceptionInInitializerError.
        loadMonitors();
    }

    public static boolean isSysMonitor(String monitorClassName) {
        return ourMonitorUtil.isSysMonitor(monitorClassName);
    }

    public static void loadMonitors() {
        ourMonitorUtil.loadMonitors();
    }

    /**
     * Passes the same five default names that enableForbidSubOrganizationDelete(false) uses.
     */
    public static void resetDefaultMonitors() {
        ourMonitorUtil.loadMonitors(ourMonitorUtil.getDefaultSysMonitorClassNames());
    }

    /**
     * Copies into a typed array; the cast throws if a loaded third-party monitor does not extend
     * this class.
     */
    public static SubOrganizationDeleteMonitor[] getAllLoaded3PartyMonitors() {
        OperationMonitor[] monitors = ourMonitorUtil.getAllLoaded3PartyMonitors();
        SubOrganizationDeleteMonitor[] result = new SubOrganizationDeleteMonitor[monitors.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = (SubOrganizationDeleteMonitor) monitors[i];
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

    public static boolean isForbidSubOrganizationDeleteEnabled() {
        return containsSysMonitorWithClassName(FORBID_SUB_ORG_DELETE_MONITOR_CLASS_NAME);
    }

    /**
     * The early return makes a repeated call with the current state a no-op. Disabling passes the
     * default list, not the names loaded before forbid mode was turned on. For example, if members
     * was set to refuse, then forbid was enabled and disabled, members is back to the auto-remove
     * monitor.
     */
    public static void enableForbidSubOrganizationDelete(boolean enableIt) {
        synchronized (ourLock) {
            if (enableIt == isForbidSubOrganizationDeleteEnabled()) {
                return;
            }
            if (enableIt) {
                ourMonitorUtil.loadMonitors(new String[] {FORBID_SUB_ORG_DELETE_MONITOR_CLASS_NAME});
            } else {
                ourMonitorUtil.loadMonitors(ourMonitorUtil.getDefaultSysMonitorClassNames());
            }
        }
    }

    public static boolean isAutoRemoveSubOrganizationPermsEnabled() {
        return containsSysMonitorWithClassName(AUTO_REM_SUB_ORG_PERMS_MONITOR_CLASS_NAME);
    }

    /**
     * The forbid check looks only at forbid mode, not at enableIt, so while forbid mode is on even
     * a call with false throws IllegalStateException; the check also runs before the lock is
     * taken.
     */
    public static void enableAutoRemoveSubOrganizationPerms(boolean enableIt) {
        if (isForbidSubOrganizationDeleteEnabled()) {
            throw new IllegalStateException(
                    "sub organization delete is forbidden, can not enable AutoRemoveSubOrganizationPerms monitor...");
        }

        synchronized (ourLock) {
            if (enableIt == isAutoRemoveSubOrganizationPermsEnabled()) {
                return;
            }

            // Rebuilds the list of names from the classes of the currently loaded system monitors,
            // so every other concern keeps its present choice.
            OperationMonitor[] monitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
            List names = new ArrayList();
            for (int i = 0; i < monitors.length; i++) {
                names.add(monitors[i].getClass().getName());
            }

            // List.remove(Object) drops only the first matching name and does nothing if the name
            // is absent. For example, disabling on [BusinessUnit, AutoRemovePerms, AutoRemoveSubs]
            // gives [BusinessUnit, AutoRemoveSubs, SubOrganizationHasPerms…], so the swapped-in
            // monitor always moves to the end of the order.
            if (enableIt) {
                names.remove(SUB_ORG_HAS_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
                names.add(AUTO_REM_SUB_ORG_PERMS_MONITOR_CLASS_NAME);
            } else {
                names.remove(AUTO_REM_SUB_ORG_PERMS_MONITOR_CLASS_NAME);
                names.add(SUB_ORG_HAS_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
            }

            // The whole edited list, not just the changed pair, goes to loadMonitors.
            ourMonitorUtil.loadMonitors((String[])names.toArray(new String[names.size()]));
        }

    }

    public static boolean isAutoRemoveSubOrganizationSubsEnabled() {
        return containsSysMonitorWithClassName(AUTO_REM_SUB_ORG_SUBS_MONITOR_CLASS_NAME);
    }

    /**
     * Same read-edit-load sequence as enableAutoRemoveSubOrganizationPerms, applied to the
     * sub-organizations pair.
     */
    public static void enableAutoRemoveSubOrganizationSubs(boolean enableIt) {
        if (isForbidSubOrganizationDeleteEnabled()) {
            throw new IllegalStateException(
                    "sub organization delete is forbidden, can not enable AutoRemoveSubOrganizationSubs monitor...");
        }

        synchronized (ourLock) {
            if (enableIt == isAutoRemoveSubOrganizationSubsEnabled()) {
                return;
            }

            OperationMonitor[] monitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
            List names = new ArrayList();
            for (int i = 0; i < monitors.length; i++) {
                names.add(monitors[i].getClass().getName());
            }

            if (enableIt) {
                names.remove(SUB_ORG_HAS_SUBS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
                names.add(AUTO_REM_SUB_ORG_SUBS_MONITOR_CLASS_NAME);
            } else {
                names.remove(AUTO_REM_SUB_ORG_SUBS_MONITOR_CLASS_NAME);
                names.add(SUB_ORG_HAS_SUBS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
            }

            ourMonitorUtil.loadMonitors((String[])names.toArray(new String[names.size()]));
        }

    }

    public static boolean isAutoRemoveSubOrganizationMembersEnabled() {
        return containsSysMonitorWithClassName(AUTO_REM_SUB_ORG_MEMBERS_MONITOR_CLASS_NAME);
    }

    /**
     * Same sequence for the members pair; it throws while forbid mode is on, whatever enableIt is.
     */
    public static void enableAutoRemoveSubOrganizationMembers(boolean enableIt) {
        if (isForbidSubOrganizationDeleteEnabled()) {
            throw new IllegalStateException(
                    "sub organization delete is forbidden, can not enable AutoRemoveSubOrganizationMembers monitor...");
        }

        synchronized (ourLock) {
            if (enableIt == isAutoRemoveSubOrganizationMembersEnabled()) {
                return;
            }

            OperationMonitor[] monitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
            List names = new ArrayList();
            for (int i = 0; i < monitors.length; i++) {
                names.add(monitors[i].getClass().getName());
            }

            if (enableIt) {
                names.remove(SUB_ORG_HAS_MEMBERS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
                names.add(AUTO_REM_SUB_ORG_MEMBERS_MONITOR_CLASS_NAME);
            } else {
                names.remove(AUTO_REM_SUB_ORG_MEMBERS_MONITOR_CLASS_NAME);
                names.add(SUB_ORG_HAS_MEMBERS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
            }

            ourMonitorUtil.loadMonitors((String[])names.toArray(new String[names.size()]));
        }

    }

    public static boolean isAutoRemoveSubOrganizationInnerGroupsEnabled() {
        return containsSysMonitorWithClassName(AUTO_REM_SUB_ORG_INNER_GROUPS_MONITOR_CLASS_NAME);
    }

    /**
     * Same sequence for the inner-groups pair.
     */
    public static void enableAutoRemoveSubOrganizationInnerGroups(boolean enableIt) {
        if (isForbidSubOrganizationDeleteEnabled()) {
            throw new IllegalStateException(
                    "sub organization delete is forbidden, can not enable AutoRemoveSubOrganizationInnerGroups monitor..." );
        }

        synchronized (ourLock) {
            if (enableIt == isAutoRemoveSubOrganizationInnerGroupsEnabled()) {
                return;
            }

            OperationMonitor[] monitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
            List names = new ArrayList();
            for (int i = 0; i < monitors.length; i++) {
                names.add(monitors[i].getClass().getName());
            }

            if (enableIt) {
                names.remove(SUB_ORG_HAS_INNER_GROUPS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
                names.add(AUTO_REM_SUB_ORG_INNER_GROUPS_MONITOR_CLASS_NAME);
            } else {
                names.remove(AUTO_REM_SUB_ORG_INNER_GROUPS_MONITOR_CLASS_NAME);
                names.add(SUB_ORG_HAS_INNER_GROUPS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
            }

            ourMonitorUtil.loadMonitors((String[])names.toArray(new String[names.size()]));
        }
    }


    /**
     * Both snapshots are taken before ourLock is acquired, so a toggle that finishes between the
     * snapshot and the lock does not affect this call. System monitors run first, in snapshot
     * order, and third-party monitors run after them. The first exception thrown ends the loop,
     * and the remaining monitors are not asked.
     */
    public static void queryAll(IOrganization organizationWillBeDeleted) throws OrganizationException {
        OperationMonitor[] loadedSysMonitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
        OperationMonitor[] loaded3dMonitors = ourMonitorUtil.dumpCurrentlyLoaded3dMonitors();

        // The guard keeps the message string from being built when debug logging is off.
        if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuffer().append(loadedSysMonitors.length).append(" system monitor loaded, ").
                    append(loaded3dMonitors.length).append(" third party monitor loaded!").toString());
        }

        // The lock is held across every monitor call, so a toggle on another thread waits until
        // all monitors have answered.
        synchronized (ourLock) {
            for (int i=0; i<loadedSysMonitors.length; i++) {
                SubOrganizationDeleteMonitor aMonitor =
                        (SubOrganizationDeleteMonitor)loadedSysMonitors[i];
                if (LOG.isDebugEnabled()) {
                    LOG.debug(new StringBuffer().append("monitor [").append(aMonitor.getClass().getName()).
                            append("] is loaded as system monitor").toString());
                }

                aMonitor.queryBeforeDeleting(organizationWillBeDeleted);
            }

            for (int i=0; i<loaded3dMonitors.length; i++) {
                SubOrganizationDeleteMonitor aMonitor =
                        (SubOrganizationDeleteMonitor)loaded3dMonitors[i];
                aMonitor.queryBeforeDeleting(organizationWillBeDeleted);
            }
        }
    }


    /**
     * Throwing refuses the delete and stops queryAll at this monitor; returning normally lets the
     * next monitor run.
     */
    abstract public void queryBeforeDeleting(IOrganization organizationWillBeDeleted)
            throws OrganizationDeleteException;

    abstract public String getDesc();


    /**
     * Being protected, the constructor can be called only from subclasses or from this package.
     */
    protected SubOrganizationDeleteMonitor() {}
}
