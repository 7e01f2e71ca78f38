/*
 * Runs a configurable chain of checks before a user is deleted, and lets administrators switch
 * which checks are loaded. A single MonitorUtil, built in the static block, holds the
 * configuration property names, the known system monitor class names, the default set and the
 * pairs of alternative choices, and it loads the configured monitors when the class initializes.
 * Concrete subclasses implement queryBeforeDeleting. queryAll runs every loaded system monitor and
 * then every third-party monitor against the user, and any UserDeleteException ends the chain. The
 * enable methods rebuild the system monitor name list under a shared lock, swap one member of a
 * pair for the other, and reload the list.
 */
package com.renrirex.epass2.monitor.userManager;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserDeleteException;
import com.renrirex.epass2.monitor.MonitorUtil;
import com.renrirex.epass2.monitor.OperationMonitor;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class UserDeleteMonitor implements OperationMonitor
{
    /**
     * Used for debug output in queryAll only. Each call is guarded by isDebugEnabled, so the
     * message strings are built only when debug logging is on.
     */
    private static Logger LOG = Logger.getLogger(UserDeleteMonitor.class.getName());
    
    
    //与系统监视器相关
    private static final String ourUserDeleteSysMonitorsPropertyName = "Monitors.userManager.forUserDelete.className";
    /**
     * Configuration keys returned by the MonitorUtil below. The key above names the system
     * monitors and this one names the third-party ("d3") monitors.
     */
    private static final String ourUserDelete3dMonitorsPropertyName = "Monitors.userManager.forUserDelete.d3.className";
    /**
     * Fully qualified system monitor class names. They are handed to MonitorUtil as strings and
     * compared with getClass().getName() of loaded monitors, so each must match the real class
     * name exactly.
     */
    private static final String FORBID_USER_DELETE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.userManager.userDeleteMonitors.ForbidUserDeleteMonitor";
    private static final String AUTO_REM_GROUP_ADMIN_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.userManager.userDeleteMonitors.AutoRemoveGroupAdminMonitor";
    private static final String AUTO_REM_GROUP_MEMBER_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.userManager.userDeleteMonitors.AutoRemoveGroupMemberMonitor";
    private static final String AUTO_REM_ORG_MEMBER_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.userManager.userDeleteMonitors.AutoRemoveOrganizationMemberMonitor";
    private static final String AUTO_REM_USER_DEPUTY_PERMS_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.userManager.userDeleteMonitors.AutoRemoveUserDeputyPermsMonitor";
    private static final String AUTO_REM_USER_PERMS_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.userManager.userDeleteMonitors.AutoRemoveUserPermsMonitor";
    private static final String GROUP_ADMIN_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.userManager.userDeleteMonitors.GroupAdminCanNotBeDeletedMonitor";
    private static final String GROUP_MEMBER_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.userManager.userDeleteMonitors.GroupMemberCanNotBeDeletedMonitor";
    private static final String ORG_MEMBER_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.userManager.userDeleteMonitors.OrganizationMemberCanNotBeDeletedMonitor";
    private static final String USER_HAS_DEPUTY_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.userManager.userDeleteMonitors.UserHasDeputyPermsCanNotBeDeletedMonitor";
    private static final String USER_HAS_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.userManager.userDeleteMonitors.UserHasPermsCanNotBeDeletedMonitor";
    private static final String USER_HAS_DELEGATED_TO_OTHERS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.userManager.userDeleteMonitors.UserHasDelegatedPermsToOthersCanNotBeDeletedMonitor";
    private static final String AUTO_REM_USER_PERMS_DELEGATION_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.userManager.userDeleteMonitors.AutoRemoveUserPermsDelegationMonitor";
    //自定义模板树
    private static final String AUTO_REM_USER_CUSTOM_TMPL_TREE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.userManager.userDeleteMonitors.AutoRemoveUserCustomTmplTreeMonitor";
    //展示模板树
    private static final String AUTO_REM_USER_DISPLAY_TMPL_TREE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.userManager.userDeleteMonitors.AutoRemoveUserDisplayTemplateTreeMonitor";
    private static final String AUTO_REM_USER_IPINTRUSION_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.userManager.userDeleteMonitors.AutoRemoveUserIntrusionMonitor";
    /**
     * These two are public, unlike the other class names, so code outside this class can refer to
     * them.
     */
    public static final String AUTO_REMOVE_FROM_POST = "com.renrirex.epass2.monitor.userManager.userDeleteMonitors.AutoRemoveUserFromPostMonitor";
    public static final String AUTO_REM_USER_LOGIN_IP_CONTROL_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.userManager.userDeleteMonitors.AutoRemoveUserLoginIPControlMonitor";
    
    /**
     * Shared by every static method. The static block assigns it before calling loadMonitors, so
     * it is non-null for any caller once class initialization has finished.
     */
    private static MonitorUtil ourMonitorUtil = null;
    
    /**
     * Held while queryAll runs the monitors and while an enable method reads, edits and reloads
     * the system monitor list. A query and a swap therefore don't overlap, and two swaps can't
     * both start from the same old list. The third-party add and remove wrappers below don't take
     * it.
     */
    private static final Object ourLock = new Object();


    public UserDeleteMonitor()
    {
        super();
    }
    
    /**
     * Called by queryAll once per loaded monitor. Throwing UserDeleteException stops the remaining
     * monitors from being asked and propagates out of queryAll to its caller.
     */
    public abstract void queryBeforeDeleting(IUser userWillBeDeleted) throws UserDeleteException;
    /**
     * 返回对此监视器的描述
     */
    public abstract String getDesc();
    
    /**
     * Runs when the class is first used. It builds the MonitorUtil and then loads monitors from
     * configuration, so the static methods below see a loaded monitor set without a separate setup
     * call.
     */
    static
    {
            ourMonitorUtil = new MonitorUtil()
       {

            protected String getSysMonitorsPropertyName()
            {
                return ourUserDeleteSysMonitorsPropertyName;
            }

            public String get3dMonitorsPropertyName()
            {
                return ourUserDelete3dMonitorsPropertyName;
            }

            // Every system monitor class name this class knows, including the forbid monitor and
            // each can-not-be-deleted variant.
            public String[] getSysMonitorClassNames()
            {
                return new String[] {
                      FORBID_USER_DELETE_MONITOR_CLASS_NAME,
                      AUTO_REM_USER_IPINTRUSION_MONITOR_CLASS_NAME,
                      AUTO_REM_USER_DISPLAY_TMPL_TREE_MONITOR_CLASS_NAME,
                      AUTO_REM_USER_CUSTOM_TMPL_TREE_MONITOR_CLASS_NAME,
                      AUTO_REM_GROUP_ADMIN_MONITOR_CLASS_NAME,
                      AUTO_REM_GROUP_MEMBER_MONITOR_CLASS_NAME,
                      AUTO_REM_ORG_MEMBER_MONITOR_CLASS_NAME,
                      AUTO_REM_USER_DEPUTY_PERMS_MONITOR_CLASS_NAME,
                      AUTO_REM_USER_PERMS_MONITOR_CLASS_NAME,
                      GROUP_ADMIN_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,
                      GROUP_MEMBER_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,
                      ORG_MEMBER_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,
                      USER_HAS_DEPUTY_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,
                      USER_HAS_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,
                      USER_HAS_DELEGATED_TO_OTHERS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,
                      AUTO_REM_USER_PERMS_DELEGATION_MONITOR_CLASS_NAME,
                      USER_HAS_DELEGATED_TO_OTHERS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,
                      AUTO_REM_USER_PERMS_DELEGATION_MONITOR_CLASS_NAME,
                      AUTO_REMOVE_FROM_POST,
                      AUTO_REM_USER_LOGIN_IP_CONTROL_MONITOR_CLASS_NAME};
            }

           // The default system set is the auto-remove variant of each pair plus the single-entry
           // monitors. It includes neither the forbid monitor nor any can-not-be-deleted monitor.
           // resetDefaultMonitors uses it, and so does switching forbid off.
           public String[] getDefaultSysMonitorClassNames()
           {
             return new String[] {
                      AUTO_REM_USER_IPINTRUSION_MONITOR_CLASS_NAME,
                      AUTO_REM_USER_DISPLAY_TMPL_TREE_MONITOR_CLASS_NAME,
                      AUTO_REM_USER_CUSTOM_TMPL_TREE_MONITOR_CLASS_NAME,
                      AUTO_REM_GROUP_ADMIN_MONITOR_CLASS_NAME,
                      AUTO_REM_GROUP_MEMBER_MONITOR_CLASS_NAME,
                      AUTO_REM_ORG_MEMBER_MONITOR_CLASS_NAME,
                      AUTO_REM_USER_PERMS_MONITOR_CLASS_NAME,
                      AUTO_REM_USER_DEPUTY_PERMS_MONITOR_CLASS_NAME,
                      AUTO_REM_USER_PERMS_DELEGATION_MONITOR_CLASS_NAME,
                      AUTO_REMOVE_FROM_POST,
                      AUTO_REM_USER_LOGIN_IP_CONTROL_MONITOR_CLASS_NAME };
           }



            // Each row lists the alternatives for one concern. A two-entry row pairs an
            // auto-remove monitor with the can-not-be-deleted monitor that the enable methods swap
            // it for, e.g. AUTO_REM_GROUP_ADMIN with GROUP_ADMIN_CAN_NOT_BE_DELETED. A one-entry
            // row has no alternative.
            protected String[][] getSysMonitorEntries()
            {
                return new String[][]{
                   {AUTO_REM_USER_LOGIN_IP_CONTROL_MONITOR_CLASS_NAME},
            	   {AUTO_REMOVE_FROM_POST},
                  {AUTO_REM_USER_IPINTRUSION_MONITOR_CLASS_NAME},
                  {AUTO_REM_USER_DISPLAY_TMPL_TREE_MONITOR_CLASS_NAME},
                  {AUTO_REM_USER_CUSTOM_TMPL_TREE_MONITOR_CLASS_NAME},
                  {AUTO_REM_GROUP_ADMIN_MONITOR_CLASS_NAME,
                      GROUP_ADMIN_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME},
                  {AUTO_REM_GROUP_MEMBER_MONITOR_CLASS_NAME,
                      GROUP_MEMBER_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME},
                  {AUTO_REM_ORG_MEMBER_MONITOR_CLASS_NAME,
                      ORG_MEMBER_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME},
                  {AUTO_REM_USER_PERMS_MONITOR_CLASS_NAME,
                      USER_HAS_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME},
                  {AUTO_REM_USER_DEPUTY_PERMS_MONITOR_CLASS_NAME,
                      USER_HAS_DEPUTY_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME},
                  {AUTO_REM_USER_PERMS_DELEGATION_MONITOR_CLASS_NAME,
                      USER_HAS_DELEGATED_TO_OTHERS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME}};
            }

            // Class name of the monitor that blocks user deletion; enableForbidUserDelete(true)
            // loads it as the only system monitor.
            public String getForbiddenClassName()
            {
                return FORBID_USER_DELETE_MONITOR_CLASS_NAME;
            }

            public String getName()
            {
                return "用户删除监视器";
            }

            // Base type of the monitors this util handles. queryAll and getAllLoaded3PartyMonitors
            // cast loaded monitors to it.
            public Class getMonitorClass()
            {
                return UserDeleteMonitor.class;
            }
       };
       // Must come after the assignment above, since loadMonitors goes through ourMonitorUtil.
       loadMonitors();
    } // 静态初始化, 将监视器装入内存.
    
    public static boolean isSysMonitor(String monitorClassName)
    {
        return ourMonitorUtil.isSysMonitor(monitorClassName);
    }
    
    /** 从配置信息中加载前置操作监视器(系统和第三方) */
    public static void loadMonitors()
    {
        // The static block also calls this, so the first call happens during class initialization.
        ourMonitorUtil.loadMonitors();

    }

    /** 显式地装入所有默认的系统前置操作监视器 */
    public static void resetDefaultMonitors()
    {
        // The list passed holds the auto-remove variant of each pair and no forbid monitor, so any
        // can-not-be-deleted choice or forbid setting is absent from it.
        ourMonitorUtil.loadMonitors(ourMonitorUtil.getDefaultSysMonitorClassNames());
    }

    /** 返回当前加载的所有第三方监视器, 不包括系统监视器  */
    public static UserDeleteMonitor[] getAllLoaded3PartyMonitors()
    {
        // Copies the monitors into a typed array with a cast per element. A loaded third-party
        // monitor that isn't a UserDeleteMonitor would raise ClassCastException here. No loaded
        // monitors gives a zero-length array.
        OperationMonitor[] monitors = ourMonitorUtil.getAllLoaded3PartyMonitors();
        UserDeleteMonitor[] result = new UserDeleteMonitor[monitors.length];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = (UserDeleteMonitor)monitors[i];
        }

        return result;
    }
    /**
     * Checks the system monitors by exact class name. The is...Enabled methods below are built on
     * it.
     */
    public static boolean containsSysMonitorWithClassName(String className)
    {
        return ourMonitorUtil.containsSysMonitorWithClassName(className);
    }

    public static boolean contains3dMonitorWithClassName(String className)
    {
        return ourMonitorUtil.contains3dMonitorWithClassName(className);
    }

    public static void remove3dMonitorByClassName(String className)
    {
        ourMonitorUtil.remove3dMonitorByClassName(className);
    }

    public static void removeAll3dMonitors()
    {
        ourMonitorUtil.removeAll3dMonitors();
    }

    public static boolean monitorCanBeLoaded(String className)
    {
        return ourMonitorUtil.monitorCanBeLoaded(className);
    }

    /**
     * A third-party monitor is added by class name. monitorCanBeLoaded above offers a check on a
     * name before it is added.
     */
    public static void add3dMonitorWithClassName(String className)
    {
        ourMonitorUtil.add3dMonitorWithClassName(className);
    }

    public static void queryAll(IUser userWillBeDeleted) throws UserDeleteException
    {
        // Both arrays are fetched before ourLock is taken. The loops below run over these local
        // arrays.
        OperationMonitor[] loadedSysMonitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
        OperationMonitor[] loaded3dMonitors = ourMonitorUtil.dumpCurrentlyLoaded3dMonitors();

        if (LOG.isDebugEnabled()) LOG.debug(loadedSysMonitors.length + " system monitor loaded, "
                                                                        + loaded3dMonitors.length
                                                                        + " third party monitor loaded!");

        // System monitors run before third-party ones, each group in array order. The first
        // monitor that throws ends the call. For example, if a system monitor throws, no
        // third-party monitor is consulted.
        synchronized (ourLock)
        {
            for (int i = 0; i < loadedSysMonitors.length; i++)
            {
                UserDeleteMonitor aMonitor = (UserDeleteMonitor)loadedSysMonitors[i];

                if (LOG.isDebugEnabled()) LOG.debug("monitor [" + aMonitor.getClass().getName() + "] is loaded as system monitor");

                aMonitor.queryBeforeDeleting(userWillBeDeleted);
            }

            for (int i = 0; i < loaded3dMonitors.length; i++)
            {
                UserDeleteMonitor aMonitor = (UserDeleteMonitor)loaded3dMonitors[i];

                aMonitor.queryBeforeDeleting(userWillBeDeleted);
            }
        }// 同步锁

    }

    /**
     * True while the forbid monitor is among the loaded system monitors.
     */
    public static boolean isForbidUserDeleteEnabled()
    {
        return containsSysMonitorWithClassName(FORBID_USER_DELETE_MONITOR_CLASS_NAME);
    }

    public static void enableForbidUserDelete(boolean enableIt)
    {
        synchronized (ourLock)
        {
            // Returns without reloading when the requested state already holds.
            if (enableIt == isForbidUserDeleteEnabled()) return;

            // Enabling passes a list with only the forbid monitor, so the auto-remove or
            // can-not-be-deleted choices made through the enable methods are not in it. Disabling
            // passes the default list, so every pair comes back as its auto-remove variant. For
            // example, a group admin setting switched to GROUP_ADMIN_CAN_NOT_BE_DELETED returns to
            // AUTO_REM_GROUP_ADMIN.
            if (enableIt)
            {
                //只装入禁止删除用户的监视器
                ourMonitorUtil.loadMonitors(new String[] {FORBID_USER_DELETE_MONITOR_CLASS_NAME});
            }
            else
            {
                //重新装入默认的系统监视器
                ourMonitorUtil.loadMonitors(ourMonitorUtil.getDefaultSysMonitorClassNames());
            }
        }
    }

    public static boolean isAutoRemoveGroupAdminEnabled()
    {
        return containsSysMonitorWithClassName(AUTO_REM_GROUP_ADMIN_MONITOR_CLASS_NAME);
    }

    /**
     * Throws IllegalStateException whenever forbid is on, whatever enableIt is. This check runs
     * before ourLock is taken.
     */
    public static void enableAutoRemoveGroupAdmin(boolean enableIt)
    {
        if (isForbidUserDeleteEnabled())
        {
            throw new IllegalStateException("user delete is forbidden, can not enable AutoRemoveGroupAdmin monitor...");
        }

        synchronized (ourLock)
        {
            if (enableIt == isAutoRemoveGroupAdminEnabled()) return;

            // Rebuilds the full list of loaded system class names, swaps one name of the group
            // admin pair for the other, and reloads the whole list. Example: loaded
            // [AUTO_REM_GROUP_MEMBER, GROUP_ADMIN_CAN_NOT_BE_DELETED] with enableIt true becomes
            // [AUTO_REM_GROUP_MEMBER, AUTO_REM_GROUP_ADMIN]. The new name is appended at the end.
            OperationMonitor[] monitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
            List names = new ArrayList();

            for (int i = 0; i < monitors.length; i++)
            {
                names.add(monitors[i].getClass().getName());
            }

            if (enableIt)
            {
                // List.remove(Object) drops only the first equal entry and does nothing if the
                // name is absent. The add below therefore still happens when the other variant
                // wasn't loaded.
                names.remove(GROUP_ADMIN_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
                names.add(AUTO_REM_GROUP_ADMIN_MONITOR_CLASS_NAME);
            }
            else
            {
                names.remove(AUTO_REM_GROUP_ADMIN_MONITOR_CLASS_NAME);
                names.add(GROUP_ADMIN_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
            }

            // The cast is needed because toArray on the raw List is typed as Object[] at compile
            // time. The sized String[] makes the runtime type String[].
            ourMonitorUtil.loadMonitors((String[])names.toArray(new String[names.size()]));

        }
    }

    public static boolean isAutoRemoveGroupMemberEnabled()
    {
        return containsSysMonitorWithClassName(AUTO_REM_GROUP_MEMBER_MONITOR_CLASS_NAME);
    }

    /**
     * Same read, swap and reload as enableAutoRemoveGroupAdmin, applied to the group member pair.
     * It throws IllegalStateException while forbid is on, whatever enableIt is.
     */
    public static void enableAutoRemoveGroupMember(boolean enableIt)
    {
        if (isForbidUserDeleteEnabled())
        {
            throw new IllegalStateException("user delete is forbit, can not enable AutoRemoveGroupMember monitor...");
        }

        synchronized (ourLock)
        {
            if (enableIt == isAutoRemoveGroupMemberEnabled()) return;

            OperationMonitor[] monitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
            List names = new ArrayList();

            for (int i = 0; i < monitors.length; i++)
            {
                names.add(monitors[i].getClass().getName());
            }

            if (enableIt)
            {
                names.remove(GROUP_MEMBER_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
                names.add(AUTO_REM_GROUP_MEMBER_MONITOR_CLASS_NAME);
            }
            else
            {
                names.remove(AUTO_REM_GROUP_MEMBER_MONITOR_CLASS_NAME);
                names.add(GROUP_MEMBER_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
            }
            // Reloads the edited list. For example, a list holding AUTO_REM_GROUP_MEMBER and
            // called with enableIt false now holds GROUP_MEMBER_CAN_NOT_BE_DELETED at the end
            // instead.
            ourMonitorUtil.loadMonitors((String[])names.toArray(new String[names.size()]));
        }
    }

    public static boolean isAutoRemoveOrganizationMemberEnabled()
    {
        return containsSysMonitorWithClassName(AUTO_REM_ORG_MEMBER_MONITOR_CLASS_NAME);
    }

    /**
     * Same read, swap and reload for the organization member pair. It throws IllegalStateException
     * while forbid is on, even when enableIt is false.
     */
    public static void enableAutoRemoveOrganizationMember(boolean enableIt)
    {
        if (isForbidUserDeleteEnabled())
        {
            throw new IllegalStateException(
                                            "user delete is forbit, can not enable AutoRemoveOrganizationMember monitor...");
        }

        synchronized (ourLock)
        {
            if (enableIt == isAutoRemoveOrganizationMemberEnabled()) return;

            OperationMonitor[] monitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
            List names = new ArrayList();

            for (int i = 0; i < monitors.length; i++)
            {
                names.add(monitors[i].getClass().getName());
            }

            if (enableIt)
            {
                names.remove(ORG_MEMBER_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
                names.add(AUTO_REM_ORG_MEMBER_MONITOR_CLASS_NAME);
            }
            else
            {
                names.remove(AUTO_REM_ORG_MEMBER_MONITOR_CLASS_NAME);
                names.add(ORG_MEMBER_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
            }

            ourMonitorUtil.loadMonitors((String[])names.toArray(new String[names.size()]));

        }
    }

    public static boolean isAutoRemoveUserDeputyPermsEnabled()
    {
        return containsSysMonitorWithClassName(AUTO_REM_USER_DEPUTY_PERMS_MONITOR_CLASS_NAME);
    }

    /**
     * Same read, swap and reload for the deputy permissions pair. It throws IllegalStateException
     * while forbid is on, whatever enableIt is.
     */
    public static void enableAutoRemoveUserDeputyPerms(boolean enableIt)
    {
        if (isForbidUserDeleteEnabled())
        {
            throw new IllegalStateException(
                                            "user delete is forbit, can not enable AutoRemoveUserDeputyPerms monitor...");
        }

        synchronized (ourLock)
        {
            // Checking inside the lock means two callers asking for the same state give one
            // reload, not two.
            if (enableIt == isAutoRemoveUserDeputyPermsEnabled()) return;

            OperationMonitor[] monitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
            List names = new ArrayList();

            for (int i = 0; i < monitors.length; i++)
            {
                names.add(monitors[i].getClass().getName());
            }

            if (enableIt)
            {
                names.remove(USER_HAS_DEPUTY_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
                names.add(AUTO_REM_USER_DEPUTY_PERMS_MONITOR_CLASS_NAME);
            }
            else
            {
                names.remove(AUTO_REM_USER_DEPUTY_PERMS_MONITOR_CLASS_NAME);
                names.add(USER_HAS_DEPUTY_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
            }

            ourMonitorUtil.loadMonitors((String[])names.toArray(new String[names.size()]));

        }
    }

    public static boolean isAutoRemoveUserPermsEnabled()
    {
        return containsSysMonitorWithClassName(AUTO_REM_USER_PERMS_MONITOR_CLASS_NAME);
    }

    /**
     * Same read, swap and reload for the user permissions pair. It throws IllegalStateException
     * while forbid is on, whatever enableIt is.
     */
    public static void enableAutoRemoveUserPerms(boolean enableIt)
    {
        if (isForbidUserDeleteEnabled())
        {
            throw new IllegalStateException(
                                            "user delete is forbit, can not enable AutoRemoveUserPerms monitor...");
        }

        synchronized (ourLock)
        {
            if (enableIt == isAutoRemoveUserPermsEnabled()) return;

            OperationMonitor[] monitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
            List names = new ArrayList();

            for (int i = 0; i < monitors.length; i++)
            {
                names.add(monitors[i].getClass().getName());
            }

            if (enableIt)
            {
                // If the can-not-be-deleted name isn't in the list, the remove does nothing and
                // only the auto-remove name is appended.
                names.remove(USER_HAS_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
                names.add(AUTO_REM_USER_PERMS_MONITOR_CLASS_NAME);
            }
            else
            {
                names.remove(AUTO_REM_USER_PERMS_MONITOR_CLASS_NAME);
                names.add(USER_HAS_PERMS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
            }

            ourMonitorUtil.loadMonitors((String[])names.toArray(new String[names.size()]));

        }
    }

}
