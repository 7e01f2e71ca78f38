/*
 * Base class and static registry for checks that run before a permissions manager is deleted. A
 * static MonitorUtil subclass names the configuration properties, the fixed list of system
 * monitors and the display name, then loads the monitors once when the class initializes. The
 * static methods delegate registry operations to that utility. Examples are querying, adding or
 * removing third-party monitors and resetting the system set to the defaults. queryAll snapshots
 * the loaded system and third-party monitors and calls each one's queryBeforeDeleting in turn,
 * system monitors first.
 */
package com.renrirex.epass2.monitor.perms;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.monitor.MonitorUtil;
import com.renrirex.epass2.monitor.OperationMonitor;

import org.apache.log4j.Logger;

/**
 * 此监视器用于监视系统权限管理对象的删除动作，即该动作会否导致无法预期的副作用。
 */
public abstract class PermissionsManagerDeleteMonitor
        implements
        OperationMonitor {

    private final static Logger LOG = Logger
            .getLogger(PermissionsManagerDeleteMonitor.class.getName());

    /**
     * Property keys returned to MonitorUtil: one names the system monitor classes, the other (d3)
     * names the third-party ones.
     */
    private final static String ourPermissionManagerDeleteMonitorPropertyName = "Monitors.perms.forPermsManagerDelete.className";
    private final static String ourPermissionManagerDelete3dMonitorPropertyName = "Monitors.perms.forPermsManagerDelete.d3.className";

    /**
     * This and the next two constants are the only entries of the system monitor lists, defaults
     * and entry table built below.
     */
    public final static String AUTO_REMOVE_BEHAVIOR_PARAM = "com.renrirex.epass2.monitor.perms.permsManagerDeleteMonitor.AutoRemoveAOBehaviorParam";

    public final static String AUTO_REMOVE_DEPUTY_PERMS = "com.renrirex.epass2.monitor.perms.permsManagerDeleteMonitor.AutoRemoveDeputyPemission";

    public final static String AUTO_REMOVE_USERCLASSAUTHORIZATION = "com.renrirex.epass2.monitor.perms.permsManagerDeleteMonitor.AutoRemoveUserClassAuthorization";

    /**
     * 监视器的主工具类的引用
     */
    private static MonitorUtil ourMonitorUtil = null;

    /**
     * Held while the loaded monitors are run, in addition to the class lock that the synchronized
     * queryAll already takes.
     */
    private final static Object ourLock = new Object();

    static {
        // Anonymous subclass that tells the shared MonitorUtil logic which properties, class names
        // and base class apply to permissions-manager deletion.
        ourMonitorUtil = new MonitorUtil() {

            /**
             * @see com.renrirex.epass2.monitor.MonitorUtil#getSysMonitorsPropertyName()
             */
            protected String getSysMonitorsPropertyName() {
                return ourPermissionManagerDeleteMonitorPropertyName;
            }

            /**
             * @see com.renrirex.epass2.monitor.MonitorUtil#get3dMonitorsPropertyName()
             */
            public String get3dMonitorsPropertyName() {
                return ourPermissionManagerDelete3dMonitorPropertyName;
            }

            /**
             * @see com.renrirex.epass2.monitor.MonitorUtil#getSysMonitorClassNames()
             */
            public String[] getSysMonitorClassNames() {
                // Returns a fresh array on each call, so a caller changing the result cannot alter
                // later calls. Its contents match getDefaultSysMonitorClassNames.
                final String[] result = { AUTO_REMOVE_BEHAVIOR_PARAM,
                        AUTO_REMOVE_DEPUTY_PERMS,
                        AUTO_REMOVE_USERCLASSAUTHORIZATION };
                return result;
            }

            /**
             * @see com.renrirex.epass2.monitor.MonitorUtil#getDefaultSysMonitorClassNames()
             */
            public String[] getDefaultSysMonitorClassNames() {
                final String[] result = { AUTO_REMOVE_BEHAVIOR_PARAM,
                        AUTO_REMOVE_DEPUTY_PERMS,
                        AUTO_REMOVE_USERCLASSAUTHORIZATION };
                return result;
            }

            /**
             * @see com.renrirex.epass2.monitor.MonitorUtil#getSysMonitorEntries()
             */
            protected String[][] getSysMonitorEntries() {
                // Each row holds a single name, in the same order as the flat lists above.
                final String[][] result = { { AUTO_REMOVE_BEHAVIOR_PARAM },
                        { AUTO_REMOVE_DEPUTY_PERMS },
                        { AUTO_REMOVE_USERCLASSAUTHORIZATION } };
                return result;
            }

            /**
             * 目前没有禁止名单
             * 
             * @see com.renrirex.epass2.monitor.MonitorUtil#getForbiddenClassName()
             */
            public String getForbiddenClassName() {
                // Null stands for an empty forbidden list.
                return null;
            }

            // The base class that loaded monitors are expected to extend; queryAll and
            // getAllLoaded3PartyMonitors cast to it.
            public Class getMonitorClass() {
                return PermissionsManagerDeleteMonitor.class;
            }

            /**
             * @see com.renrirex.epass2.monitor.MonitorUtil#getName()
             */
            public String getName() {
                return "权限管理对象删除监视器";
            }
        };

        if (LOG.isDebugEnabled()) {
            LOG.debug("Start to load PermissionsManagerDeleteMonitors...");
        }
        // Runs once, at class initialization, so the configured monitors are in place before any
        // static method is used.
        loadMonitors();
    }

    /**
     * 某类名是否是已加载系统监视器名称
     * 
     * @param aSysMonitorClassName
     * @return true - 是 false - 不是
     */
    public static boolean isSysMonitor(final String aSysMonitorClassName) {
        return ourMonitorUtil.isSysMonitor(aSysMonitorClassName);
    }

    /**
     * 加载监视器
     */
    public static void loadMonitors() {
        ourMonitorUtil.loadMonitors();
    }

    /**
     * 重设系统自动删除监视器
     */
    public static void resetDefaultMonitors() {
        // Reloads using only the three built-in default names.
        ourMonitorUtil
                .loadMonitors(ourMonitorUtil.getDefaultSysMonitorClassNames());
    }

    /**
     * 返回所有已加载的第三方监视器
     */
    public static PermissionsManagerDeleteMonitor[] getAllLoaded3PartyMonitors() {
        final OperationMonitor[] operationMonitors = ourMonitorUtil
                .getAllLoaded3PartyMonitors();
        // Copies the generic OperationMonitor array into a typed array of the same length by
        // casting each element in order.
        final PermissionsManagerDeleteMonitor[] result = new PermissionsManagerDeleteMonitor[operationMonitors.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = (PermissionsManagerDeleteMonitor) operationMonitors[i];
        }
        return result;
    }

    /**
     * 某类名是否是已加载系统监视器名称
     * 
     * @param mntrClsName
     * @return true - 是 false - 不是
     */
    public static boolean containsSysMonitorWithClassName(final String mntrClsName) {
        return ourMonitorUtil.containsSysMonitorWithClassName(mntrClsName);
    }

    /**
     * 某类名是否是已加载第三方监视器名称
     * 
     * @param mntrClsName
     * @return true - 是 false - 不是
     */
    public static boolean contains3dMonitorWithClassName(final String mntrClsName) {
        return ourMonitorUtil.contains3dMonitorWithClassName(mntrClsName);
    }

    /**
     * 按类名删除第三方监视器
     * 
     * @param mntrClsName
     */
    public static void remove3dMonitorByClassName(final String mntrClsName) {
        ourMonitorUtil.remove3dMonitorByClassName(mntrClsName);
    }

    /**
     * 删除所有第三方监视器
     */
    public static void removeAll3dMonitors() {
        ourMonitorUtil.removeAll3dMonitors();
    }

    /**
     * 检验某监视器的加载是否有效
     * 
     * @return true - 成功加载 false - 未成功加载
     */
    public static boolean monitorCanBeLoaded(final String mntrClsName) {
        return ourMonitorUtil.monitorCanBeLoaded(mntrClsName);
    }

    /**
     * 按类名加入第三方监视器
     * 
     * @param mntrClsName
     */
    public static void add3dMonitorWithClassName(final String mntrClsName) {
        ourMonitorUtil.add3dMonitorWithClassName(mntrClsName);
    }

    /**
     * 由权限管理对象删除前置过程运行所有加载的权限管理删除监视器
     * 
     * @param aPermsMgr
     */
    public synchronized static void queryAll(
            final IPermissionsManager aPermsMgr) {
        // Takes snapshots before locking, so the loops below work on these arrays even if the
        // registry changes while monitors run.
        final OperationMonitor[] sysMonitors = ourMonitorUtil
                .dumpCurrentlyLoadedSysMonitors();
        final OperationMonitor[] th3Monitors = ourMonitorUtil
                .dumpCurrentlyLoaded3dMonitors();
        if (LOG.isDebugEnabled()) {
            LOG.debug(sysMonitors.length + " system monitor loaded, "
                    + th3Monitors.length + " third party monitor loaded!");
        }

        // The lock is entered only after the snapshots and the debug log, and it covers both
        // loops.
        synchronized (ourLock) {
            for (int i = 0; i < sysMonitors.length; i++) {
                final PermissionsManagerDeleteMonitor aMonitor = (PermissionsManagerDeleteMonitor) sysMonitors[i];
                if (LOG.isDebugEnabled()) {
                    LOG
                            .debug("monitor ["
                                    + aMonitor.getClass().getName()
                                    + "] is loaded as system monitor");
                }
                // queryBeforeDeleting declares no checked exception. Any unchecked exception
                // thrown here leaves queryAll and skips the remaining monitors, including every
                // third-party one.
                aMonitor.queryBeforeDeleting(aPermsMgr);
            }

            // Third-party monitors run only after every system monitor has returned normally.
            for (int i = 0; i < th3Monitors.length; i++) {
                final PermissionsManagerDeleteMonitor aMonitor = (PermissionsManagerDeleteMonitor) th3Monitors[i];
                aMonitor.queryBeforeDeleting(aPermsMgr);
            }
        }
    }

    /**
     * 由权限管理删除前置过程的特定实现
     * 
     * @param aPermsMgr
     *            - 权限管理对象
     */
    public abstract void queryBeforeDeleting(
            final IPermissionsManager aPermsMgr);
}
