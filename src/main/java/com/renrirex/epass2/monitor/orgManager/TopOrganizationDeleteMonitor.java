/*
 * Runs the checks made before a top-level organization is deleted. A single MonitorUtil, built in
 * the static initializer, holds two sets of monitors: system monitors, chosen from the fixed
 * class-name lists here or named by a property, and third-party monitors, named by a second
 * property. The static enable methods rewrite the loaded system set under one lock, either
 * swapping an auto-remove monitor with its "cannot be deleted" partner or loading the forbid
 * monitor alone. queryAll runs queryBeforeDeleting on every loaded system monitor and then on
 * every third-party one, so any monitor can stop the deletion by throwing.
 */
package com.renrirex.epass2.monitor.orgManager;

import com.renrirex.epass2.monitor.MonitorUtil;
import com.renrirex.epass2.monitor.OperationMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationDeleteException;
import com.renrirex.epass2.org.OrganizationException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * propose:This class is core of the deleting top organization mechanism.
 */

public abstract class TopOrganizationDeleteMonitor implements OperationMonitor {
    /**
     * Used only by queryAll, and only when debug logging is on, to report how many monitors are
     * loaded and which system classes run.
     */
    private static Logger LOG = Logger.getLogger(TopOrganizationDeleteMonitor.class.getName());

    /**
     * Property name returned to MonitorUtil as the source of system monitor class names for this
     * operation.
     */
    private static final String ourTopOrganizationDeleteSysMonitorsPropertyName = "Monitors.orgManager.forTopOrgDelete.className";

    /**
     * Property name returned to MonitorUtil as the source of third-party monitor class names.
     */
    private static final String ourTopOrganizationDelete3dMonitorsPropertyName ="Monitors.orgManager.forTopOrgDelete.d3.className";

    /**
     * While this class is among the loaded system monitors, delete is forbidden, and every
     * enableAutoRemove... method throws IllegalStateException.
     */
    private static final String FORBID_TOP_ORG_DELETE_MONITOR_CLASS_NAME ="com.renrirex.epass2.monitor.orgManager.topOrgDeleteMonitors.ForbidTopOrganizationDeleteMonitor";

    /**
     * From here on, the class names come in pairs of an auto-remove monitor and a "has ... can not
     * be deleted" partner. The enable methods keep at most one member of each pair in the loaded
     * set they build.
     */
    private static final String AUTO_REM_TOP_ORG_SUBS_MONITOR_CLASS_NAME ="com.renrirex.epass2.monitor.orgManager.topOrgDeleteMonitors.AutoRemoveTopOrganizationSubsMonitor";

    private static final String TOP_ORG_HAS_SUBS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.orgManager.topOrgDeleteMonitors.TopOrganizationHasSubsCanNotBeDeletedMonitor";

    private static final String AUTO_REM_TOP_ORG_PERMS_MONITOR_CLASS_NAME ="com.renrirex.epass2.monitor.orgManager.topOrgDeleteMonitors.AutoRemoveTopOrganizationPermsMonitor";

    private static final String TOP_ORG_HAS_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.orgManager.topOrgDeleteMonitors.TopOrganizationHasPermsCanNotBeDeletedMonitor";

    private static final String AUTO_REM_TOP_ORG_MEMBERS_MONITOR_CLASS_NAME="com.renrirex.epass2.monitor.orgManager.topOrgDeleteMonitors.AutoRemoveTopOrganizationMembersMonitor";

    private static final String TOP_ORG_HAS_MEMBERS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.orgManager.topOrgDeleteMonitors.TopOrganizationHasMembersCanNotBeDeletedMonitor";

    private static final String AUTO_REM_TOP_ORG_INNER_GROUPS_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.orgManager.topOrgDeleteMonitors.AutoRemoveTopOrganizationInnerGroupsMonitor";

    private static final String TOP_ORG_HAS_INNER_GROUPS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.orgManager.topOrgDeleteMonitors.TopOrganizationHasInnerGroupsCanNotBeDeletedMonitor";

    /**
     * Has no partner and appears in no pair row. The enable methods keep it loaded because they
     * rebuild from the current set, but enabling forbid drops it.
     */
    private static final String AUTO_REMOVE_BUSINESS_INFO  = "com.renrirex.epass2.monitor.orgManager.topOrgDeleteMonitors.AutoRemoveBusinessUnitMonitor";

    /**
     * Shared by every static method. It is assigned once in the static block, before loadMonitors
     * runs.
     */
    private static MonitorUtil ourMonitorUtil = null;
    /**
     * Serializes the enable methods against each other and against the query loop in queryAll.
     */
    private static final Object ourLock;

    static{
        // Created before the MonitorUtil and before the first load, so the lock exists before any
        // code can synchronize on it.
        ourLock = new Object();
        ourMonitorUtil = new MonitorUtil(){
            protected String getSysMonitorsPropertyName() {
                return ourTopOrganizationDeleteSysMonitorsPropertyName;
            }

            public String get3dMonitorsPropertyName(){
                return ourTopOrganizationDelete3dMonitorsPropertyName;
            }

            // Every system monitor this class knows, all ten constants. It includes the forbid
            // monitor and both members of each pair.
            public String[] getSysMonitorClassNames() {
                return new String[]{
                        FORBID_TOP_ORG_DELETE_MONITOR_CLASS_NAME,
                        AUTO_REM_TOP_ORG_SUBS_MONITOR_CLASS_NAME,
                        TOP_ORG_HAS_SUBS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,
                        AUTO_REM_TOP_ORG_PERMS_MONITOR_CLASS_NAME,
                        TOP_ORG_HAS_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,
                        AUTO_REM_TOP_ORG_MEMBERS_MONITOR_CLASS_NAME,
                        TOP_ORG_HAS_MEMBERS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,
                        AUTO_REM_TOP_ORG_INNER_GROUPS_MONITOR_CLASS_NAME,
                        TOP_ORG_HAS_INNER_GROUPS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,
                        AUTO_REMOVE_BUSINESS_INFO
                };
            }

            // Default system set: the four auto-remove monitors plus the business-unit monitor.
            // resetDefaultMonitors and turning forbid off both load this list.
            public String[] getDefaultSysMonitorClassNames() {
                return new String[]{
                        AUTO_REM_TOP_ORG_SUBS_MONITOR_CLASS_NAME,
                        AUTO_REM_TOP_ORG_PERMS_MONITOR_CLASS_NAME,
                        AUTO_REM_TOP_ORG_MEMBERS_MONITOR_CLASS_NAME,
                        AUTO_REM_TOP_ORG_INNER_GROUPS_MONITOR_CLASS_NAME,
                        AUTO_REMOVE_BUSINESS_INFO
                };
            }

            // Each row pairs an auto-remove monitor with its "cannot be deleted" alternative.
            // These are the same four swaps the enable methods perform.
            protected String[][] getSysMonitorEntries() {
                return new String[][]{
                        {AUTO_REM_TOP_ORG_SUBS_MONITOR_CLASS_NAME,TOP_ORG_HAS_SUBS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME},
                        {AUTO_REM_TOP_ORG_PERMS_MONITOR_CLASS_NAME,TOP_ORG_HAS_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME},
                        {AUTO_REM_TOP_ORG_MEMBERS_MONITOR_CLASS_NAME,TOP_ORG_HAS_MEMBERS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME},
                        {AUTO_REM_TOP_ORG_INNER_GROUPS_MONITOR_CLASS_NAME,TOP_ORG_HAS_INNER_GROUPS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME}
                };
            }

            public String getForbiddenClassName(){
                return FORBID_TOP_ORG_DELETE_MONITOR_CLASS_NAME;
            }

            // Fixed display name for this monitor group.
            public String getName() {
                return "顶级组织机构删除监视器";
            }

            public Class getMonitorClass() {
                return TopOrganizationDeleteMonitor.class;
            }
        };
        // Runs during class initialization, so the first call to any static method already finds
        // monitors loaded.
        loadMonitors();
    }

    //for monitors manangement >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    public static boolean isSysMonitor(String monitorClassName){
        return ourMonitorUtil.isSysMonitor(monitorClassName);
    }

    public static void loadMonitors(){
        ourMonitorUtil.loadMonitors();
    }

    public static void resetDefaultMonitors(){
        // Replaces any custom system choices with the defaults, which means all four pairs in
        // auto-remove form plus business-unit removal.
        ourMonitorUtil.loadMonitors(ourMonitorUtil.getDefaultSysMonitorClassNames());
    }

    /**
     * Narrows each loaded third-party monitor to this type. A loaded monitor of another type would
     * make the cast throw ClassCastException.
     */
    public static TopOrganizationDeleteMonitor[] getAllLoaded3PartyMonitors(){
        OperationMonitor[] monitors = ourMonitorUtil.getAllLoaded3PartyMonitors();
        TopOrganizationDeleteMonitor[] result = new TopOrganizationDeleteMonitor[monitors.length];
        for(int i = 0;i < result.length;i++){
            result[i] = (TopOrganizationDeleteMonitor)monitors[i];
        }
        return result;
    }

    public static boolean containsSysMonitorWithClassName(String className){
        return ourMonitorUtil.containsSysMonitorWithClassName(className);
    }

    public static boolean contains3dMonitorWithClassName(String className){
        return ourMonitorUtil.contains3dMonitorWithClassName(className);
    }

    public static void remove3dMonitorByClassName(String className){
        ourMonitorUtil.remove3dMonitorByClassName(className);
    }

    public static void removeAll3dMonitors(){
        ourMonitorUtil.removeAll3dMonitors();
    }

    public static boolean monitorCanBeLoaded(String className) {
        return ourMonitorUtil.monitorCanBeLoaded(className);
    }

    public static void add3dMonitorWithClassName(String className) {
        ourMonitorUtil.add3dMonitorWithClassName(className);
    }
    //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

    public static boolean isForbidTopOrganizationDeleteEnabled() {
        // Forbid counts as on exactly when its class is among the loaded system monitors.
        return containsSysMonitorWithClassName(FORBID_TOP_ORG_DELETE_MONITOR_CLASS_NAME);
    }

    public static void enableForbidTopOrganizationDelete(boolean enableIt) {
        synchronized(ourLock){
            // Returns early when the requested state already holds, so repeated calls do not
            // reload anything.
            if(enableIt == isForbidTopOrganizationDeleteEnabled())return;
            if (enableIt) { //if about to forbid...
                // Loads only the forbid monitor, which leaves none of the auto-remove, partner or
                // business-unit monitors in the list.
                ourMonitorUtil.loadMonitors(new String[]{FORBID_TOP_ORG_DELETE_MONITOR_CLASS_NAME});
            } else {
                // Turning forbid off loads the defaults. Any "cannot be deleted" choices made
                // before forbid was enabled are not restored.
                ourMonitorUtil.loadMonitors(ourMonitorUtil.getDefaultSysMonitorClassNames());
            }
        }
    }

    public static boolean isAutoRemoveTopOrganizationPermsEnabled() {
        return containsSysMonitorWithClassName(AUTO_REM_TOP_ORG_PERMS_MONITOR_CLASS_NAME);
    }

    public static void enableAutoRemoveTopOrganizationPerms(boolean enableIt) {
        // Checked before taking the lock. Toggling a pair is refused while forbid is on.
        if(isForbidTopOrganizationDeleteEnabled())
            throw new IllegalStateException("top organization delete is forbidden, can not enable AutoRemoveTopOrganizationPerms monitor...");
        synchronized(ourLock){
            if(enableIt == isAutoRemoveTopOrganizationPermsEnabled())return;
            // Builds the new list from what is loaded now, so the other pairs and the
            // business-unit monitor keep their current state.
            OperationMonitor[] monitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
            List names = new ArrayList();
            for(int i = 0;i < monitors.length;i++){
                names.add(monitors[i].getClass().getName());
            }
            // List.remove drops only the first matching name and does nothing if the name is
            // absent. The new name goes at the end. For example, if loaded is [AUTO_SUBS,
            // HAS_PERMS, BUSINESS], enabling gives [AUTO_SUBS, BUSINESS, AUTO_PERMS], which
            // changes the order queryAll runs them in.
            if(enableIt){
                names.remove(TOP_ORG_HAS_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
                names.add(AUTO_REM_TOP_ORG_PERMS_MONITOR_CLASS_NAME);
            } else {
                names.remove(AUTO_REM_TOP_ORG_PERMS_MONITOR_CLASS_NAME);
                names.add(TOP_ORG_HAS_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
            }
            // Passes the whole rebuilt list of names, not only the changed pair.
            ourMonitorUtil.loadMonitors((String[])names.toArray(new String[names.size()]));
        }
    }

    public static boolean isAutoRemoveTopOrganizationSubsEnabled() {
        return containsSysMonitorWithClassName(AUTO_REM_TOP_ORG_SUBS_MONITOR_CLASS_NAME);
    }

    /**
     * Same swap as the perms toggle, applied to the subs pair.
     */
    public static void enableAutoRemoveTopOrganizationSubs(boolean enableIt) {
        if(isForbidTopOrganizationDeleteEnabled())
            throw new IllegalStateException("top organization delete is forbidden, can not enable AutoRemoveTopOrganizationSubs monitor...");
        synchronized(ourLock){
            if(enableIt == isAutoRemoveTopOrganizationSubsEnabled())return;
            OperationMonitor[] monitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
            List names = new ArrayList();
            for(int i = 0;i < monitors.length;i++){
                names.add(monitors[i].getClass().getName());
            }
            if(enableIt){
                names.remove(TOP_ORG_HAS_SUBS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
                names.add(AUTO_REM_TOP_ORG_SUBS_MONITOR_CLASS_NAME);
            } else {
                names.remove(AUTO_REM_TOP_ORG_SUBS_MONITOR_CLASS_NAME);
                names.add(TOP_ORG_HAS_SUBS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
            }
            ourMonitorUtil.loadMonitors((String[])names.toArray(new String[names.size()]));
        }
    }

    public static boolean isAutoRemoveTopOrganizationMembersEnabled() {
        return containsSysMonitorWithClassName(AUTO_REM_TOP_ORG_MEMBERS_MONITOR_CLASS_NAME);
    }

    /**
     * Same swap as the perms toggle, applied to the members pair.
     */
    public static void enableAutoRemoveTopOrganizationMembers(boolean enableIt) {
        if(isForbidTopOrganizationDeleteEnabled())
            throw new IllegalStateException("top organization delete is forbidden, can not enable AutoRemoveTopOrganizationMembers monitor...");
        synchronized(ourLock){
            if(enableIt == isAutoRemoveTopOrganizationMembersEnabled())return;
            OperationMonitor[] monitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
            List names = new ArrayList();
            for(int i = 0;i < monitors.length;i++){
                names.add(monitors[i].getClass().getName());
            }
            if(enableIt){
                names.remove(TOP_ORG_HAS_MEMBERS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
                names.add(AUTO_REM_TOP_ORG_MEMBERS_MONITOR_CLASS_NAME);
            } else {
                names.remove(AUTO_REM_TOP_ORG_MEMBERS_MONITOR_CLASS_NAME);
                names.add(TOP_ORG_HAS_MEMBERS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
            }
            ourMonitorUtil.loadMonitors((String[])names.toArray(new String[names.size()]));
        }
    }

    public static boolean isAutoRemoveTopOrganizationInnerGroupsEnabled() {
        return containsSysMonitorWithClassName(AUTO_REM_TOP_ORG_INNER_GROUPS_MONITOR_CLASS_NAME);
    }

    /**
     * Same swap as the perms toggle, applied to the inner-groups pair.
     */
    public static void enableAutoRemoveTopOrganizationInnerGroups(boolean enableIt) {
        if(isForbidTopOrganizationDeleteEnabled())
            throw new IllegalStateException("top organization delete is forbidden, can not enable AutoRemoveTopOrganizationInnerGroups monitor...");
        synchronized(ourLock){
            if(enableIt == isAutoRemoveTopOrganizationInnerGroupsEnabled())return;
            OperationMonitor[] monitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
            List names = new ArrayList();
            for(int i = 0;i < monitors.length;i++){
                names.add(monitors[i].getClass().getName());
            }
            if(enableIt){
                names.remove(TOP_ORG_HAS_INNER_GROUPS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
                names.add(AUTO_REM_TOP_ORG_INNER_GROUPS_MONITOR_CLASS_NAME);
            } else {
                names.remove(AUTO_REM_TOP_ORG_INNER_GROUPS_MONITOR_CLASS_NAME);
                names.add(TOP_ORG_HAS_INNER_GROUPS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
            }
            ourMonitorUtil.loadMonitors((String[])names.toArray(new String[names.size()]));
        }
    }

    //interface for organization manager >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    public static void queryAll(IOrganization topOrganizationWillBeDeleted) throws OrganizationException{
        // Takes snapshots of both sets, then iterates over those arrays.
        OperationMonitor[] loadedSysMonitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
        OperationMonitor[] loaded3dMonitors = ourMonitorUtil.dumpCurrentlyLoaded3dMonitors();
        if(LOG.isDebugEnabled()){
           LOG.debug(new StringBuffer().
                   append(loadedSysMonitors.length).
                   append(" system monitor loaded, ").
                   append(loaded3dMonitors.length).
                   append(" third party monitor loaded!").toString());
        }
        // Held for both loops, so an enable call waits until every monitor has been queried.
        synchronized(ourLock){
            for(int i = 0;i < loadedSysMonitors.length;i++){
                TopOrganizationDeleteMonitor aMonitor = ((TopOrganizationDeleteMonitor)loadedSysMonitors[i]);
                if(LOG.isDebugEnabled()){
                    LOG.debug(new StringBuffer().
                            append("monitor [").
                            append(aMonitor.getClass().getName()).
                            append("] is loaded as system monitor").toString());
                }
                // If any monitor throws OrganizationDeleteException, the exception ends the loop.
                // The remaining system monitors and all third-party monitors are then skipped, and
                // the exception reaches the caller.
                aMonitor.queryBeforeDeleting(topOrganizationWillBeDeleted);
            }
            // Third-party monitors run only after every system monitor has returned without
            // throwing.
            for(int i = 0;i < loaded3dMonitors.length;i++){
                TopOrganizationDeleteMonitor aMonitor = ((TopOrganizationDeleteMonitor)loaded3dMonitors[i]);
                aMonitor.queryBeforeDeleting(topOrganizationWillBeDeleted);
            }
        }
    }
    //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

    public abstract void queryBeforeDeleting(IOrganization topOrganizationWillBeDeleted) throws OrganizationDeleteException;

    public abstract String getDesc();

    /**
     * Protected, so only subclasses can create instances.
     */
    protected TopOrganizationDeleteMonitor(){}
}
