/*
 * Holds the shared, static set of group-delete monitors and asks each of them before a group is
 * deleted. A static initializer builds one anonymous MonitorUtil that names the property keys, the
 * five known system monitor classes, the two defaults and the swappable pairs, and then loads the
 * monitors at once. The enable methods read the currently loaded system monitor class names, swap
 * one name for its counterpart and reload the whole list while holding ourLock. queryAll calls
 * queryBeforeDeleting on every system monitor and then on every third-party monitor. The first
 * GroupDeleteException stops the loop and is passed to the caller. Concrete monitors subclass this
 * type and implement queryBeforeDeleting and getDesc.
 */
package com.renrirex.epass2.monitor.groupManager;

import com.renrirex.epass2.base.GroupDeleteException;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.monitor.MonitorUtil;
import com.renrirex.epass2.monitor.OperationMonitor;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class GroupDeleteMonitor implements OperationMonitor {
    /**
     * This initializer runs before the static block because it is declared earlier.
     */
    private static Logger LOG = Logger.getLogger(GroupDeleteMonitor.class.getName());
    
    private static final String ourGroupDeleteSysMonitorsPropertyName =
        "Monitors.groupManager.forGroupDelete.className";

    private static final String ourGroupDelete3dMonitorsPropertyName =
        "Monitors.groupManager.forGroupDelete.d3.className";
    
    public static final String AUTO_REM_GROUP_PERMS_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.groupManager.groupDeleteMonitors.AutoRemoveGroupPermsMonitor";
    
    public static final String GROUP_HAS_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.groupManager.groupDeleteMonitors.GroupHasPermsCanNotBeDeletedMonitor";
    
    public static final String FORBID_GROUP_DELETE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.groupManager.groupDeleteMonitors.ForbidGroupDeleteMonitor";
    
    public static final String FORBID_ROLE_GROUP_DELETE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.groupManager.groupDeleteMonitors.ForbidRoleGroupDeleteMonitor";
    
    public static final String AUTO_DETACH_ROLE_GROUP = "com.renrirex.epass2.monitor.groupManager.groupDeleteMonitors.AutoDetachRoleGroupMonitor";
    
    /**
     * Set only in the static block below; every static method delegates to this one instance.
     */
    private static MonitorUtil ourMonitorUtil = null;
    
    /**
     * Serializes the enable methods' read-modify-reload steps and the monitor loops in queryAll.
     */
    private static final Object ourLock = new Object();
               
    static
    {
        ourMonitorUtil = new MonitorUtil()
        {
            protected String getSysMonitorsPropertyName()
            {
                return ourGroupDeleteSysMonitorsPropertyName;
            }

            public String get3dMonitorsPropertyName()
            {
                return ourGroupDelete3dMonitorsPropertyName;
            }

            // Every system monitor class that this manager knows, including the counterparts that
            // are not loaded by default.
            public String[] getSysMonitorClassNames()
            {
                return new String[]
                {
                    FORBID_GROUP_DELETE_MONITOR_CLASS_NAME,
                    FORBID_ROLE_GROUP_DELETE_MONITOR_CLASS_NAME,
                    AUTO_DETACH_ROLE_GROUP,
                    AUTO_REM_GROUP_PERMS_MONITOR_CLASS_NAME,
                    GROUP_HAS_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME
                };
            }

            // Loaded by resetDefaultMonitors and when forbidding is switched off: perms are
            // removed automatically and role groups are detached automatically.
            public String[] getDefaultSysMonitorClassNames()
            {
                return new String[]
                {
                    AUTO_REM_GROUP_PERMS_MONITOR_CLASS_NAME,
                    AUTO_DETACH_ROLE_GROUP
                };
            }

            // Pairs each automatic monitor with the blocking monitor that the matching enable
            // method swaps in for it.
            protected String[][] getSysMonitorEntries()
            {
                return new String[][]
                {
                    {AUTO_REM_GROUP_PERMS_MONITOR_CLASS_NAME, GROUP_HAS_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME},
                    {AUTO_DETACH_ROLE_GROUP, FORBID_ROLE_GROUP_DELETE_MONITOR_CLASS_NAME}
                };
            }
            
            public String getForbiddenClassName()
            {
                return FORBID_GROUP_DELETE_MONITOR_CLASS_NAME;
            }
            
            public String getName()
            {
                return "群组删除监视器";
            }
            
            public Class getMonitorClass()
            {
                return GroupDeleteMonitor.class;
            }
        };
        
        // Runs after ourMonitorUtil is assigned above, so the monitors are loaded the first time
        // the class is initialized.
        loadMonitors();
    }
    
    public static boolean isSysMonitor(String monitorClassName)
    {
        return ourMonitorUtil.isSysMonitor(monitorClassName);
    }
    
    public static void loadMonitors()
    {
        ourMonitorUtil.loadMonitors();
    }
    
    public static void resetDefaultMonitors()
    {
        ourMonitorUtil.loadMonitors(ourMonitorUtil.getDefaultSysMonitorClassNames());
    }

    /**
     * Each loaded third-party monitor is cast to GroupDeleteMonitor, so a monitor of another type
     * would raise ClassCastException here.
     */
    public static GroupDeleteMonitor[] getAllLoaded3PartyMonitors()
    {
        OperationMonitor[] monitors = ourMonitorUtil.getAllLoaded3PartyMonitors();
        GroupDeleteMonitor[] result = new GroupDeleteMonitor[monitors.length];
        
        for (int i = 0; i < result.length; i++)
        {
            result[i] = (GroupDeleteMonitor)monitors[i];
        }
        
        return result;
    }

    public static boolean containsSysMonitorWithClassName(String monitorClassName)
    {
        return ourMonitorUtil.containsSysMonitorWithClassName(monitorClassName);
    }

    public static boolean contains3dMonitorWithClassName(String monitorClassName)
    {
        return ourMonitorUtil.contains3dMonitorWithClassName(monitorClassName);
    }
    
    public static void remove3dMonitorByClassName(String monitorClassName)
    {
        ourMonitorUtil.remove3dMonitorByClassName(monitorClassName);
    }

    public static void removeAll3dMonitors()
    {
        ourMonitorUtil.removeAll3dMonitors();
    }
    
    public static boolean monitorCanBeLoaded(String monitorClassName)
    {
        return ourMonitorUtil.monitorCanBeLoaded(monitorClassName);
    }
    
    public static void add3dMonitorWithClassName(String monitorClassName)
    {
        ourMonitorUtil.add3dMonitorWithClassName(monitorClassName);
    }

    /**
     * Forbidding is on exactly when the forbid monitor is among the loaded system monitors.
     */
    public static boolean isForbidGroupDeleteEnabled()
    {
        return containsSysMonitorWithClassName(FORBID_GROUP_DELETE_MONITOR_CLASS_NAME);
    }
    
    public static void enableForbidGroupDelete(boolean enableIt)
    {
        synchronized (ourLock)
        {
            // Asking for the current state does nothing, so no reload happens.
            if (enableIt == isForbidGroupDeleteEnabled())
            {
                return;
            }
            
            if (enableIt)
            {
                // Replaces the whole system list with the forbid monitor alone, dropping the auto
                // and blocking monitors.
                ourMonitorUtil.loadMonitors(new String[]{FORBID_GROUP_DELETE_MONITOR_CLASS_NAME});
            }
            else
            {
                // Turning forbidding off restores the defaults, not the set that was loaded before
                // forbidding.
                ourMonitorUtil.loadMonitors(ourMonitorUtil.getDefaultSysMonitorClassNames());
            }
        }
        
    }
    
    public static boolean isAutoRemoveGroupPermsEnabled()
    {
        return containsSysMonitorWithClassName(AUTO_REM_GROUP_PERMS_MONITOR_CLASS_NAME);
    }
    
    public static boolean isAutoDetachGroupFromRole()
    {
        return containsSysMonitorWithClassName(AUTO_DETACH_ROLE_GROUP);
    }
    
    public static void enableAutoRemoveGroupPerms(boolean enableIt)
    {
        // Checked before taking the lock, and it throws even when enableIt is false.
        if (isForbidGroupDeleteEnabled())
        {
            throw new IllegalStateException("group delete is forbidden, can not enable AutoRemoveGroupPerms monitor...");
        }
        
        synchronized (ourLock)
        {
            if (enableIt == isAutoRemoveGroupPermsEnabled())
            {
                return;
            }
            
            // Rebuilds the list from the class names of the loaded monitors, so any other loaded
            // system monitors are kept.
            OperationMonitor[] monitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
            List names = new ArrayList();
            
            for (int i = 0; i < monitors.length; i++)
            {
                names.add(monitors[i].getClass().getName());
            }
            
            if (enableIt)
            {
                // Example: loaded {GroupHasPermsCanNotBeDeleted, AutoDetachRoleGroup}; enabling
                // gives {AutoDetachRoleGroup, AutoRemoveGroupPerms}. List.remove drops only the
                // first match and does nothing if the name is absent.
                names.remove(GROUP_HAS_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
                names.add(AUTO_REM_GROUP_PERMS_MONITOR_CLASS_NAME);
            }
            else
            {
                names.remove(AUTO_REM_GROUP_PERMS_MONITOR_CLASS_NAME);
                names.add(GROUP_HAS_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
            }
            
            // Reloads the full system list at once, so the blocking monitor and the auto monitor
            // are never both swapped in by this call.
            ourMonitorUtil.loadMonitors((String[])names.toArray(new String[names.size()]));
        }
    }
    
    public static void enableAutoDetachGroupFromRole(boolean enableIt)
    {
        if (isForbidGroupDeleteEnabled())
        {
            throw new IllegalStateException("group delete is forbidden, can not enable enableAutoDetachGroupFromRole monitor...");
        }
        
        synchronized (ourLock)
        {
            if (enableIt == isAutoDetachGroupFromRole())
            {
                return;
            }
            
            OperationMonitor[] monitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
            List names = new ArrayList();
            
            for (int i = 0; i < monitors.length; i++)
            {
                names.add(monitors[i].getClass().getName());
            }
            
            if (enableIt)
            {
                // Same swap as in enableAutoRemoveGroupPerms, for the pair of the role-group
                // detach monitor and the forbid-role-group monitor.
                names.remove(FORBID_ROLE_GROUP_DELETE_MONITOR_CLASS_NAME);
                names.add(AUTO_DETACH_ROLE_GROUP);
            }
            else
            {
                names.remove(AUTO_DETACH_ROLE_GROUP);
                names.add(FORBID_ROLE_GROUP_DELETE_MONITOR_CLASS_NAME);
            }
            
            ourMonitorUtil.loadMonitors((String[])names.toArray(new String[names.size()]));
        }
    }

    public static void queryAll(IGroup groupWillBeDeleted) throws GroupDeleteException
    {
        // Snapshots are taken outside the lock, so a reload that happens during the loops does not
        // change which monitors are asked.
        OperationMonitor[] loadedSysMonitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
        OperationMonitor[] loaded3dMonitors = ourMonitorUtil.dumpCurrentlyLoaded3dMonitors();
        
        if (LOG.isDebugEnabled())
        {
            LOG.debug(new StringBuffer().append(loadedSysMonitors.length)
                .append(" system monitor loaded, ").append(loaded3dMonitors.length)
                .append(" third party monitor loaded!").toString());
        }

        synchronized (ourLock)
        {
            for (int i = 0; i < loadedSysMonitors.length; i++)
            {
                GroupDeleteMonitor aMonitor = (GroupDeleteMonitor)loadedSysMonitors[i];
                
                if (LOG.isDebugEnabled())
                {
                    LOG.debug("monitor [" + aMonitor.getClass().getName() + "] is loaded as system monitor");
                }
    
                // A GroupDeleteException from any system monitor ends the method there, so later
                // system monitors and all third-party monitors are skipped.
                aMonitor.queryBeforeDeleting(groupWillBeDeleted);
            }
            
            // Third-party monitors are asked only after every system monitor has passed.
            for (int i = 0; i < loaded3dMonitors.length; i++)
            {
                GroupDeleteMonitor aMonitor = (GroupDeleteMonitor)loaded3dMonitors[i];
                aMonitor.queryBeforeDeleting(groupWillBeDeleted);
            }
        }
    }
    
    /**
     * Protected, so instances exist only as subclasses that MonitorUtil loads by class name.
     */
    protected GroupDeleteMonitor()
    {
    }
    
    /**
     * Throwing GroupDeleteException makes queryAll fail with that exception; returning normally
     * lets the next monitor be asked.
     */
    public abstract void queryBeforeDeleting(IGroup group) throws GroupDeleteException;
    
    public abstract String getDesc();
}
