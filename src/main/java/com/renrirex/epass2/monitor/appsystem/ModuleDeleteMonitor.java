/*
 * Base type for checks run before a module is deleted, plus a static facade over one shared
 * MonitorUtil that holds the loaded system and third-party monitors. The static initializer
 * configures that registry with two property names, three known system monitor classes and a
 * default list, then loads monitors once at class initialisation. The enable methods switch which
 * system monitors are loaded. queryAll calls queryBeforeDeleting on every loaded monitor, system
 * ones first, so any monitor can refuse a deletion by throwing; toggles and queries share ourLock.
 */
package com.renrirex.epass2.monitor.appsystem;

import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.ModuleDeleteException;
import com.renrirex.epass2.appsystem.ModuleException;
import com.renrirex.epass2.monitor.MonitorUtil;
import com.renrirex.epass2.monitor.OperationMonitor;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 资源组合(模块结点)删除的监视器。<p>
 * 该类使用属性<code>Monitors.appsystem.forModuleDelete.className</code>
 * 来控制系统监视器的加载，第三方监视器使用
 * <code>Monitors.appsystem.forModuleDelete.d3.className</code>。<p>
 * @see OperationMonitor
 * @see MonitorUtil
 *
 */
public abstract class ModuleDeleteMonitor implements OperationMonitor
{
    private static Logger LOG = Logger.getLogger(ModuleDeleteMonitor.class.getName());

    private static final String ourModuleDeleteSysMonitorsPropertyName = "Monitors.appsystem.forModuleDelete.className";
    private static final String ourModuleDelete3dMonitorsPropertyName = "Monitors.appsystem.forModuleDelete.d3.className";

    private static final String FORBID_MODULE_DELETE_MONITOR_CLASS_NAME =
        "com.renrirex.epass2.monitor.appsystem.moduleDeleteMonitors.ForbidModuleDeleteMonitor";

    private static final String AUTO_REM_MODULE_RESOURCE_LINKS_MONITOR_CLASS_NAME =
        "com.renrirex.epass2.monitor.appsystem.moduleDeleteMonitors.AutoRemoveModuleResourceLinksMonitor";

    private static final String MODULE_HAS_RESOURCE_LINKS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME =
        "com.renrirex.epass2.monitor.appsystem.moduleDeleteMonitors.ModuleHasResourceLinksCanNotBeDeletedMonitor";

    /**
     * Single registry behind every static method; it is assigned in the static block, so all calls
     * below run after that block's initial load.
     */
    private static MonitorUtil ourMonitorUtil = null;
    /**
     * Serialises the enable toggles against each other and against the monitor calls in queryAll,
     * so those calls do not interleave with a reload started by a toggle.
     */
    private static final Object ourLock = new Object();

    /**
     * 在模块被删除之前，查询对删除操作有影响的观察者
     *
     * @param willBeDeletedModule 模块，该模块将会被删除
     * @throws ModuleDeleteException 如果监视器不允许删除该模块
     */
    public abstract void queryBeforeDeleting(IModule willBeDeletedModule) throws ModuleDeleteException;

    public abstract String getDesc();

    static {
        // Configuration: three known system monitors, a default set holding only the auto-remove
        // monitor, and one entry row pairing auto-remove with has-resource-links, the same two
        // classes that enableAutoRemoveModuleResourceLinks swaps.
        ourMonitorUtil = new MonitorUtil() {
                protected String getSysMonitorsPropertyName() {
                    return ourModuleDeleteSysMonitorsPropertyName;
                }

              public String get3dMonitorsPropertyName() {
                  return ourModuleDelete3dMonitorsPropertyName;
              }

              public String[] getSysMonitorClassNames() {
                  String[] classes = new String[3];
                    classes[0] = FORBID_MODULE_DELETE_MONITOR_CLASS_NAME;
                    classes[1] = AUTO_REM_MODULE_RESOURCE_LINKS_MONITOR_CLASS_NAME;
                    classes[2] = MODULE_HAS_RESOURCE_LINKS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME;
                    return classes;
                }

              public String[] getDefaultSysMonitorClassNames() {
                  String[] classes = new String[1];
                  classes[0] = AUTO_REM_MODULE_RESOURCE_LINKS_MONITOR_CLASS_NAME;
                  return classes;
              }

              protected String[][] getSysMonitorEntries() {
                  String[][] entries = new String[1][2];
                  entries[0][0] = AUTO_REM_MODULE_RESOURCE_LINKS_MONITOR_CLASS_NAME;
                  entries[0][1] = MODULE_HAS_RESOURCE_LINKS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME;
                  return entries;
              }

              // The forbid monitor is reported as the forbidden class; isForbidModuleDeleteEnabled
              // tests for this same name.
              public String getForbiddenClassName() {
                  return FORBID_MODULE_DELETE_MONITOR_CLASS_NAME;
              }


                public String getName() {
                    return "资源组合删除监视器";
                }

              public Class getMonitorClass() {
                  return ModuleDeleteMonitor.class;
              }
              };

        // Initial load at class initialisation, so the registry is populated before any static
        // method below can run.
        ourMonitorUtil.loadMonitors();

    }

    public static boolean isSysMonitor(String forModuleDeleteMonitorClassName) {
        return ourMonitorUtil.isSysMonitor(forModuleDeleteMonitorClassName);
    }

    public static void loadMonitors() {
        ourMonitorUtil.loadMonitors();
    }

    /**
     * Loads the default list, which holds only the auto-remove monitor.
     */
    public static void resetDefaultMonitors() {
        ourMonitorUtil.loadMonitors(ourMonitorUtil.getDefaultSysMonitorClassNames());
    }

    /**
     * Casts each third-party monitor to ModuleDeleteMonitor; a loaded monitor of any other type
     * would raise ClassCastException here.
     */
    public static ModuleDeleteMonitor[] getAllLoaded3PartyMonitors() {
        OperationMonitor[] loaded3PartyMonitors = ourMonitorUtil.getAllLoaded3PartyMonitors();
        ModuleDeleteMonitor[] result = new ModuleDeleteMonitor[loaded3PartyMonitors.length];
        for (int i = 0; i < result.length; i++) {
            ModuleDeleteMonitor a3d = (ModuleDeleteMonitor) loaded3PartyMonitors[i];
            result[i] = a3d;
        }
        return result;
    }

    public static boolean containsSysMonitorWithClassName(String forModuleDeleteMonitorClassName) {
        return ourMonitorUtil.containsSysMonitorWithClassName(forModuleDeleteMonitorClassName);
    }

    public static boolean contains3dMonitorWithClassName(String forModuleDeleteMonitorClassName) {
        return ourMonitorUtil.contains3dMonitorWithClassName(forModuleDeleteMonitorClassName);
    }

    public static void remove3dMonitorByClassName(String removeWhichMonitor) {
        ourMonitorUtil.remove3dMonitorByClassName(removeWhichMonitor);
    }

    public static void removeAll3dMonitors() {
        ourMonitorUtil.removeAll3dMonitors();
    }

    /**
     * 验证Monitor是否可以被加载
     *
     * @param a3dClassName 类全名
     * @return 可以加载返回true,不可以返回false
     */
    public static boolean monitorCanBeLoaded(String a3dClassName) {
        return ourMonitorUtil.monitorCanBeLoaded(a3dClassName);
    }

    public static void add3dMonitorWithClassName(String forModuleDeleteMonitorClassName) {
        ourMonitorUtil.add3dMonitorWithClassName(forModuleDeleteMonitorClassName);
    }

    /**
     * Enabled means the forbid monitor's class name is among the loaded system monitors.
     */
    public static boolean isForbidModuleDeleteEnabled() {
        return containsSysMonitorWithClassName(FORBID_MODULE_DELETE_MONITOR_CLASS_NAME);
    }

    /**
     * Enabling loads a one-element list holding only the forbid monitor. Disabling does not
     * restore the earlier set but reloads the defaults, so auto-remove comes back whatever state
     * it had before.
     */
    public static void enableForbidModuleDelete(boolean doYouWantToEnableIt) {
        synchronized (ourLock) {
            // No-op when already in the requested state, which avoids a needless reload.
            if (doYouWantToEnableIt == isForbidModuleDeleteEnabled()) return;

            if (doYouWantToEnableIt) {
                final String[] monitors = new String[1];
                monitors[0] = FORBID_MODULE_DELETE_MONITOR_CLASS_NAME;
                ourMonitorUtil.loadMonitors(monitors);
            } else {
                resetDefaultMonitors();
            }
        }
    }

    public static boolean isAutoRemoveModuleResourceLinksEnabled() {
        return containsSysMonitorWithClassName(AUTO_REM_MODULE_RESOURCE_LINKS_MONITOR_CLASS_NAME);
    }

    public static void enableAutoRemoveModuleResourceLinks(boolean doYouWantToEnableIt) {
        // Precondition: forbid mode must be off, otherwise IllegalStateException; this check runs
        // before the lock is taken.
        if (isForbidModuleDeleteEnabled()) {
            throw new IllegalStateException("module delete is forbidden, can not enable " +
                                            "enableAutoRemoveModuleResourceLinks monitor...");
        }

        synchronized (ourLock) {
            // The early return also keeps the add below from listing auto-remove twice when it is
            // already loaded.
            if (doYouWantToEnableIt == isAutoRemoveModuleResourceLinksEnabled()) return;

            // Rebuilds the system list from the runtime class names of what is loaded, so monitors
            // outside the swapped pair stay in the reloaded list.
            OperationMonitor[] loadedSysMonitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
            List names = new ArrayList();

            for (int i = 0; i < loadedSysMonitors.length; i++) {
                OperationMonitor loadedSysMonitor = loadedSysMonitors[i];
                names.add(loadedSysMonitor.getClass().getName());
            }


            // Swaps the pair: List.remove drops the first equal name and does nothing if it is
            // absent. Example: loaded [has-resource-links] and enabling gives [auto-remove];
            // loaded [auto-remove] and disabling gives [has-resource-links].
            if (doYouWantToEnableIt) {
                names.remove(MODULE_HAS_RESOURCE_LINKS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
                names.add(AUTO_REM_MODULE_RESOURCE_LINKS_MONITOR_CLASS_NAME);
            } else {
                names.remove(AUTO_REM_MODULE_RESOURCE_LINKS_MONITOR_CLASS_NAME);
                names.add(MODULE_HAS_RESOURCE_LINKS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
            }

            ourMonitorUtil.loadMonitors((String[]) names.toArray(new String[names.size()]));
        }
    }

    /**
     * 执行所有删除之前的查询
     */
    public static void queryAll(IModule willBeDeletedModule) throws ModuleException {
        // Snapshots both lists before taking the lock, so a toggle that finishes in between is not
        // seen by this call.
        OperationMonitor[] loadedSysMonitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
        OperationMonitor[] loaded3dMonitors = ourMonitorUtil.dumpCurrentlyLoaded3dMonitors();

        if (LOG.isDebugEnabled()) {
            LOG.debug(loadedSysMonitors.length + " system monitor loaded, " +
                      loaded3dMonitors.length + " third party monitor loaded!");
        }

        // System monitors run before third-party ones, each in array order. The first
        // queryBeforeDeleting that throws stops the rest and propagates to the caller, which is
        // how a monitor refuses the deletion.
        synchronized (ourLock) {
            for (int i = 0; i < loadedSysMonitors.length; i++) {
                ModuleDeleteMonitor aMonitor = (ModuleDeleteMonitor) loadedSysMonitors[i];
                if (LOG.isDebugEnabled()) {
                    LOG.debug("monitor [" +
                              aMonitor.getClass().getName() +
                              "] is loaded as system monitor");
                }
                aMonitor.queryBeforeDeleting(willBeDeletedModule);
            }

            for (int i = 0; i < loaded3dMonitors.length; i++) {
                ModuleDeleteMonitor aMonitor = (ModuleDeleteMonitor) loaded3dMonitors[i];
                aMonitor.queryBeforeDeleting(willBeDeletedModule);
            }
        }
    }

    /**
     * Protected so that instances come only from concrete subclasses.
     */
    protected ModuleDeleteMonitor() {
    }
}
