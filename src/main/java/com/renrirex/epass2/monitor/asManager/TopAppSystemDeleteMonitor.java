/*
 * Keeps a static registry of monitors that are consulted before a top-level application system is
 * deleted, and hands storage and loading to one MonitorUtil instance built in the static
 * initializer. That instance is given the property keys, the full and default lists of system
 * monitor class names, three pairs of alternative names and the forbidding class name, and
 * monitors are loaded as soon as the class initializes. Each enable method rebuilds the system
 * list under ourLock by swapping one class name for its paired alternative and reloading. queryAll
 * runs every loaded system monitor and then every third-party monitor against the system, and the
 * first exception stops the rest.
 */
package com.renrirex.epass2.monitor.asManager;

import com.renrirex.epass2.appsystem.AppSystemDeleteException;
import com.renrirex.epass2.appsystem.AppSystemException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.monitor.MonitorUtil;
import com.renrirex.epass2.monitor.OperationMonitor;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

abstract public class TopAppSystemDeleteMonitor implements OperationMonitor {
	private static Logger LOG = Logger.getLogger(TopAppSystemDeleteMonitor.class.getName());
	
	/**
	 * Property keys returned to MonitorUtil for the system and third-party monitor class name
	 * settings.
	 */
	private static final String ourTopAppSystemDeleteSysMonitorsPropertyName =
		"Monitors.asManager.forTopAppSystemDelete.className";
	private static final String ourTopAppSystemDelete3dMonitorsPropertyName =
		"Monitors.asManager.forTopAppSystemDelete.d3.className";

	/**
	 * isForbidTopAppSystemDeleteEnabled only checks whether this class is loaded; while it is, the
	 * three enableAutoRemove methods throw.
	 */
	private static final String FORBID_TOP_APP_SYSTEM_DELETE_MONITOR_CLASS_NAME =
		"com.renrirex.epass2.monitor.asManager.topAppSystemDeleteMonitors.ForbidTopAppSystemDeleteMonitor";

	/**
	 * Each auto-remove name below has a blocking counterpart; the matching enable method removes
	 * one of the two from the loaded list and appends the other.
	 */
	private static final String AUTO_REM_TOP_APP_SYSTEM_MODULES_MONITOR_CLASS_NAME =
		"com.renrirex.epass2.monitor.asManager.topAppSystemDeleteMonitors.AutoRemoveTopAppSystemModulesMonitor";
	private static final String TOP_APP_SYSTEM_HAS_MODULES_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME =
		"com.renrirex.epass2.monitor.asManager.topAppSystemDeleteMonitors.TopAppSystemHasModulesCanNotBeDeletedMonitor";

	private static final String AUTO_REM_TOP_APP_SYSTEM_RESOURCES_MONITOR_CLASS_NAME =
		"com.renrirex.epass2.monitor.asManager.topAppSystemDeleteMonitors.AutoRemoveTopAppSystemResourcesMonitor";
	private static final String TOP_APP_SYSTEM_HAS_RESOURCES_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME =
		"com.renrirex.epass2.monitor.asManager.topAppSystemDeleteMonitors.TopAppSystemHasResourcesCanNotBeDeletedMonitor";

	private static final String AUTO_REM_TOP_APP_SYSTEM_SUBS_MONITOR_CLASS_NAME =
		"com.renrirex.epass2.monitor.asManager.topAppSystemDeleteMonitors.AutoRemoveTopAppSystemSubsMonitor";
	private static final String TOP_APP_SYSTEM_HAS_SUBS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME =
		"com.renrirex.epass2.monitor.asManager.topAppSystemDeleteMonitors.TopAppSystemHasSubsCanNotBeDeletedMonitor";

	/**
	 * The roles monitor has no counterpart and no enable method, so only loading the defaults or
	 * the forbid list changes whether it is present.
	 */
	private static final String AUTO_REMOVE_ALL_ROLES =
		"com.renrirex.epass2.monitor.asManager.topAppSystemDeleteMonitors.AutoRemoveTopAppSystemRolesMonitor";
		
	/**
	 * Assigned once in the static block; every static method below delegates to it.
	 */
	private static MonitorUtil ourMonitorUtil = null;
	/**
	 * Guards the read-modify-reload sequences in the enable methods and the monitor loop in
	 * queryAll.
	 */
	private static final Object ourLock = new Object();

	static {
		ourMonitorUtil = new MonitorUtil() {
			@SuppressWarnings("unchecked")
			protected String getSysMonitorsPropertyName() {
				return ourTopAppSystemDeleteSysMonitorsPropertyName;
			}
			
			@SuppressWarnings("unchecked")
			public String get3dMonitorsPropertyName() {
				return ourTopAppSystemDelete3dMonitorsPropertyName;
			}

			// All eight system monitor class names, forbid first.
			@SuppressWarnings("unchecked")
			public String[] getSysMonitorClassNames() {
				String[] result = { 
					FORBID_TOP_APP_SYSTEM_DELETE_MONITOR_CLASS_NAME,
					
					AUTO_REM_TOP_APP_SYSTEM_MODULES_MONITOR_CLASS_NAME,
					TOP_APP_SYSTEM_HAS_MODULES_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,

					AUTO_REM_TOP_APP_SYSTEM_RESOURCES_MONITOR_CLASS_NAME,
					TOP_APP_SYSTEM_HAS_RESOURCES_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,

					AUTO_REM_TOP_APP_SYSTEM_SUBS_MONITOR_CLASS_NAME,
					TOP_APP_SYSTEM_HAS_SUBS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME, 
					
					AUTO_REMOVE_ALL_ROLES };
				return result;
			}
			
			// Default set: the three auto-remove monitors plus roles, with neither the forbid
			// monitor nor any blocking monitor.
			@SuppressWarnings("unchecked")
			public String[] getDefaultSysMonitorClassNames() {
				String[] result = { 
					AUTO_REM_TOP_APP_SYSTEM_MODULES_MONITOR_CLASS_NAME,
					AUTO_REM_TOP_APP_SYSTEM_RESOURCES_MONITOR_CLASS_NAME,
					AUTO_REM_TOP_APP_SYSTEM_SUBS_MONITOR_CLASS_NAME,
					AUTO_REMOVE_ALL_ROLES };
				return result;
			}

			// Three pairs, each an auto-remove name with its blocking counterpart; the forbid and
			// roles names appear in no pair.
			@SuppressWarnings("unchecked")
			protected String[][] getSysMonitorEntries() {
				String[][] result = { 
					{ AUTO_REM_TOP_APP_SYSTEM_MODULES_MONITOR_CLASS_NAME,
					  TOP_APP_SYSTEM_HAS_MODULES_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME },
					
					{ AUTO_REM_TOP_APP_SYSTEM_RESOURCES_MONITOR_CLASS_NAME,
					  TOP_APP_SYSTEM_HAS_RESOURCES_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME },
					  
					{ AUTO_REM_TOP_APP_SYSTEM_SUBS_MONITOR_CLASS_NAME,
					  TOP_APP_SYSTEM_HAS_SUBS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME } };
				return result;
			}

			public String getForbiddenClassName() {
				return FORBID_TOP_APP_SYSTEM_DELETE_MONITOR_CLASS_NAME;
			}

			public String getName() {
				return "顶级应用系统删除监视器";
			}

			@SuppressWarnings("unchecked")
			public Class getMonitorClass() {
				// Returns the abstract base type rather than any concrete monitor class.
				return TopAppSystemDeleteMonitor.class;
			}
		};
		// Loads at class initialization, so the first call to any static method already finds
		// monitors loaded.
		loadMonitors();
	}
	
	public static boolean isSysMonitor(String monitorClassName) {
		return ourMonitorUtil.isSysMonitor(monitorClassName);
	}
	
	public static void loadMonitors() {
		ourMonitorUtil.loadMonitors();
	}
	
	public static void resetDefaultMonitors() {
		// Reloads the system monitors from the default list, whatever was enabled before.
		ourMonitorUtil.loadMonitors(ourMonitorUtil.getDefaultSysMonitorClassNames());
	}
	
	public static TopAppSystemDeleteMonitor[] getAllLoaded3PartyMonitors() {
		OperationMonitor[] monitors = ourMonitorUtil.getAllLoaded3PartyMonitors();
		TopAppSystemDeleteMonitor[] result = new TopAppSystemDeleteMonitor[monitors.length];
		
		for (int i = 0; i < result.length; i++) {
			// Each third-party monitor is cast to this type; one that is not a subclass makes this
			// throw ClassCastException.
			result[i] = (TopAppSystemDeleteMonitor) monitors[i];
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
	
	public static boolean isForbidTopAppSystemDeleteEnabled() {
		return containsSysMonitorWithClassName(FORBID_TOP_APP_SYSTEM_DELETE_MONITOR_CLASS_NAME);
	}
	
	/**
	 * Enabling passes a list holding only the forbid name; disabling passes the default list, not
	 * the list that was in effect before forbidding.
	 */
	public static void enableForbidTopAppSystemDelete(boolean enableIt) {
		synchronized(ourLock) {
			// Reloads only when the requested state differs from the current one, so repeated
			// calls do nothing.
			if (enableIt != isForbidTopAppSystemDeleteEnabled()) {
				if (enableIt) {
					ourMonitorUtil.loadMonitors(new String[] { FORBID_TOP_APP_SYSTEM_DELETE_MONITOR_CLASS_NAME });
				} else {
					ourMonitorUtil.loadMonitors(ourMonitorUtil.getDefaultSysMonitorClassNames());
				}
			}
		}
	}

	public static boolean isAutoRemoveTopAppSystemSubsEnabled() {
		return containsSysMonitorWithClassName(AUTO_REM_TOP_APP_SYSTEM_SUBS_MONITOR_CLASS_NAME);
	}
	
	/**
	 * The forbid check throws even when enableIt is false and sits outside the lock.
	 */
	public static void enableAutoRemoveTopAppSystemSubs(boolean enableIt) {
		if (isForbidTopAppSystemDeleteEnabled()) {
			throw new IllegalStateException("top application system delete is forbidden, can not enable " +
				"AutoRemoveTopAppSystemSubs monitor...");
		}
		
		synchronized(ourLock) {
			if (enableIt != isAutoRemoveTopAppSystemSubsEnabled()) {
				// The current list is rebuilt from the class names of the loaded instances, so any
				// system monitor not named in this swap stays loaded.
				OperationMonitor[] monitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
				List names = new ArrayList();
				
				for (int i = 0; i < monitors.length; i++) {
					names.add(monitors[i].getClass().getName());
				}
				
				if (enableIt) {
					// List.remove(Object) drops the first match and does nothing if the name is
					// absent. For example, with the defaults loaded, disabling turns
					// [modules-auto, resources-auto, subs-auto, roles] into [modules-auto,
					// resources-auto, roles, subs-blocking], so the swapped monitor moves to the
					// end of the order queryAll uses.
					names.remove(TOP_APP_SYSTEM_HAS_SUBS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
					names.add(AUTO_REM_TOP_APP_SYSTEM_SUBS_MONITOR_CLASS_NAME);
				} else {
					names.remove(AUTO_REM_TOP_APP_SYSTEM_SUBS_MONITOR_CLASS_NAME);
					names.add(TOP_APP_SYSTEM_HAS_SUBS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
				}
				
				ourMonitorUtil.loadMonitors((String[]) names.toArray(new String[names.size()]));
			}
		}
	}
	
	public static boolean isAutoRemoveTopAppSystemResourcesEnabled() {
		return containsSysMonitorWithClassName(AUTO_REM_TOP_APP_SYSTEM_RESOURCES_MONITOR_CLASS_NAME);
	}
	
	/**
	 * Same swap as enableAutoRemoveTopAppSystemSubs, applied to the resources pair.
	 */
	public static void enableAutoRemoveTopAppSystemResources(boolean enableIt) {
		if (isForbidTopAppSystemDeleteEnabled()) {
			throw new IllegalStateException("top application system delete is forbidden, can not enable " +
				"AutoRemoveTopAppSystemResources monitor...");
		}

		synchronized(ourLock) {
			if (enableIt != isAutoRemoveTopAppSystemResourcesEnabled()) {
				OperationMonitor[] monitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
				List names = new ArrayList();
				
				for (int i = 0; i < monitors.length; i++) {
					names.add(monitors[i].getClass().getName());
				}
				
				if (enableIt) {
					names.remove(TOP_APP_SYSTEM_HAS_RESOURCES_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
					names.add(AUTO_REM_TOP_APP_SYSTEM_RESOURCES_MONITOR_CLASS_NAME);
				} else {
					names.remove(AUTO_REM_TOP_APP_SYSTEM_RESOURCES_MONITOR_CLASS_NAME);
					names.add(TOP_APP_SYSTEM_HAS_RESOURCES_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
				}
				
				ourMonitorUtil.loadMonitors((String[]) names.toArray(new String[names.size()]));
			}
		}
	}
	
	public static boolean isAutoRemoveTopAppSystemModulesEnabled() {
		return containsSysMonitorWithClassName(AUTO_REM_TOP_APP_SYSTEM_MODULES_MONITOR_CLASS_NAME);
	}
	
	/**
	 * Same swap as enableAutoRemoveTopAppSystemSubs, applied to the modules pair.
	 */
	public static void enableAutoRemoveTopAppSystemModules(boolean enableIt) {
		if (isForbidTopAppSystemDeleteEnabled()) {
			throw new IllegalStateException("top application system delete is forbidden, can not enable " +
				"AutoRemoveTopAppSystemModules monitor...");
		}
		
		synchronized(ourLock) {
			if (enableIt != isAutoRemoveTopAppSystemModulesEnabled()) {
				OperationMonitor[] monitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
				List names = new ArrayList();
				
				for (int i = 0; i < monitors.length; i++) {
					names.add(monitors[i].getClass().getName());
				}
				
				if (enableIt) {
					names.remove(TOP_APP_SYSTEM_HAS_MODULES_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
					names.add(AUTO_REM_TOP_APP_SYSTEM_MODULES_MONITOR_CLASS_NAME);
				} else {
					names.remove(AUTO_REM_TOP_APP_SYSTEM_MODULES_MONITOR_CLASS_NAME);
					names.add(TOP_APP_SYSTEM_HAS_MODULES_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
				}
				
				ourMonitorUtil.loadMonitors((String[]) names.toArray(new String[names.size()]));
			}
		}
	}
	
	/**
	 * Both monitor lists are fetched before ourLock is taken; the lock is held only while the
	 * monitors run.
	 */
	public static void queryAll(IAppSystem topAppSystemWillBeDeleted) throws AppSystemException {
		OperationMonitor[] loadedSysMonitors = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
		OperationMonitor[] loaded3dMonitors = ourMonitorUtil.dumpCurrentlyLoaded3dMonitors();
		
		if (LOG.isDebugEnabled()) {
			LOG.debug(loadedSysMonitors.length + " system monitor loaded, " +
				loaded3dMonitors.length + " third party monitor loaded!");
		}
		
		synchronized(ourLock) {
			for (int i = 0; i < loadedSysMonitors.length; i++) {
				TopAppSystemDeleteMonitor aMonitor = (TopAppSystemDeleteMonitor) loadedSysMonitors[i];
				
				if (LOG.isDebugEnabled()) {
					LOG.debug("monitor [" + aMonitor.getClass().getName() + "] is loaded as system monitor");
				}
				
				// An AppSystemDeleteException from any system monitor leaves this method at once,
				// so the later system monitors and all third-party monitors are skipped.
				aMonitor.queryBeforeDeleting(topAppSystemWillBeDeleted);
			}
			
			// Third-party monitors run only after every system monitor has passed.
			for (int i = 0; i < loaded3dMonitors.length; i++) {
				TopAppSystemDeleteMonitor aMonitor = (TopAppSystemDeleteMonitor) loaded3dMonitors[i];
				aMonitor.queryBeforeDeleting(topAppSystemWillBeDeleted);
			}
		}
	}
	
	protected TopAppSystemDeleteMonitor() {
		super();
	}
	
	/**
	 * Implementations inspect the system about to be deleted; throwing makes queryAll throw and
	 * stops the monitors after this one.
	 */
	abstract public void queryBeforeDeleting(IAppSystem topAppSystemWillBeDeleted) throws AppSystemDeleteException;
	abstract public String getDesc();
}
