/*
 * Runs a chain of checks before a resource is linked into a module. A shared MonitorUtil,
 * configured by the anonymous subclass in the static block, holds the loaded system and
 * third-party monitors. queryAll calls queryBeforeAdding on every system monitor and then on every
 * third-party one, and any ModuleException stops the link. Most static methods only delegate to
 * that MonitorUtil; the forbid toggle instead chooses which system class names are handed to it.
 * ourLock is shared by queryAll and enableForbidResourceLinkAdd, so a toggle waits while a check
 * loop is running.
 */
package com.renrirex.epass2.monitor.module;

import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ModuleException;
import com.renrirex.epass2.monitor.MonitorUtil;
import com.renrirex.epass2.monitor.OperationMonitor;

import org.apache.log4j.Logger;

/**
 * 模块资源链接添加监视器抽象类
 * 
 */
public abstract class ResourceLinkAddMonitor implements OperationMonitor {
	private static Logger LOG = Logger.getLogger(ResourceLinkAddMonitor.class
			.getName());

	/**
	 * 系统模块资源链接添加监视器属性名
	 */
	private static final String ourResourceLinkAddSysMonitorsPropertyName = "Monitors.module.forResourceLinkAdd.className";

	/**
	 * 第三方模块资源链接添加监视器属性名
	 */
	private static final String ourResourceLinkAdd3dMonitorsPropertyName = "Monitors.module.forResourceLinkAdd.d3.className";

	/**
	 * 禁止资源链接添加监视器类名
	 */
	public static final String FORBID_RESOURCE_LINK_ADD_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.module.resourceLinkAddMonitors.ForbidResourceLinkAddMonitor";

	/**
	 * 被链接的资源必须与资源组合在同一个应用系统监视器类名
	 */
	public static final String RESOURCE_LINKED_MUST_BE_IN_THE_SAME_APP_SYSTEM_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.module.resourceLinkAddMonitors.ResourceLinkedMustBeInTheSameAppSystemMonitor";

	/**
	 * Assigned once in the static block and used by every static method here; it must be set
	 * before loadMonitors runs, because that method dereferences it.
	 */
	private static MonitorUtil ourMonitorUtil = null;

	/**
	 * Held around the monitor loops in queryAll and around the check-then-reload in
	 * enableForbidResourceLinkAdd, so a state change waits for a running check, and two toggles
	 * cannot interleave their check with their reload.
	 */
	private final static Object ourLock = new Object();

	static {
		// The anonymous subclass supplies the configuration property names, the known system
		// monitor class names, the default set and the forbid class for link-add monitors.
		ourMonitorUtil = new MonitorUtil() {

			protected String getSysMonitorsPropertyName() {
				return ourResourceLinkAddSysMonitorsPropertyName;
			}

			public String get3dMonitorsPropertyName() {
				return ourResourceLinkAdd3dMonitorsPropertyName;
			}

			public String[] getSysMonitorClassNames() {
				return new String[] { FORBID_RESOURCE_LINK_ADD_MONITOR_CLASS_NAME,
						RESOURCE_LINKED_MUST_BE_IN_THE_SAME_APP_SYSTEM_MONITOR_CLASS_NAME };
			}

			// resetDefaultMonitors, and disabling the forbid toggle, load only this list, which
			// leaves out the forbid monitor, so only the same-app-system check is then requested.
			public String[] getDefaultSysMonitorClassNames() {
				return new String[] { RESOURCE_LINKED_MUST_BE_IN_THE_SAME_APP_SYSTEM_MONITOR_CLASS_NAME };
			}

			protected String[][] getSysMonitorEntries() {
				return new String[][] { {
						RESOURCE_LINKED_MUST_BE_IN_THE_SAME_APP_SYSTEM_MONITOR_CLASS_NAME } };
			}

			public String getForbiddenClassName() {
				return FORBID_RESOURCE_LINK_ADD_MONITOR_CLASS_NAME;
			}

			public String getName() {
				return "资源组合增加资源监视器";
			}

			public Class getMonitorClass() {
				return ResourceLinkAddMonitor.class;
			}
		};
		// Must follow the assignment above; swapping the two statements would dereference a null
		// ourMonitorUtil during class initialisation.
		loadMonitors();
	}

	/**
	 * 判断给定的监视器类名是否是一个系统默认监视器
	 * 
	 * @param someMonitorClassName
	 *            给定的监视器类名
	 * @return 返回true如果给定的监视器类名是一个系统默认监视器
	 */
	public static boolean isSysMonitor(String someMonitorClassName) {
		return ourMonitorUtil.isSysMonitor(someMonitorClassName);
	}

	/**
	 * 装载监视器类，在系统启动时需要调用该方法
	 */
	public static void loadMonitors() {
		ourMonitorUtil.loadMonitors();
	}

	/**
	 * 重新装载默认监视器类
	 */
	public static void resetDefaultMonitors() {
		ourMonitorUtil.loadMonitors(ourMonitorUtil
				.getDefaultSysMonitorClassNames());
	}

	/**
	 * 返回当前已经被装载的所有第三方监视器
	 * 
	 * @return 返回当前已经被装载的所有第三方监视器
	 */
	public static ResourceLinkAddMonitor[] getAllLoaded3PartyMonitors() {
		final OperationMonitor[] monitors = ourMonitorUtil
				.getAllLoaded3PartyMonitors();
		final ResourceLinkAddMonitor[] result = new ResourceLinkAddMonitor[monitors.length];
		for (int i = 0; i < result.length; i++) {
			// Copies the monitors one by one into a typed array of the same length; the cast
			// throws ClassCastException if a returned monitor is not a ResourceLinkAddMonitor.
			result[i] = (ResourceLinkAddMonitor) monitors[i];
		}
		return result;
	}

	/**
	 * 该方法用于确定是否在当前加载的系统监视器中包含有给定类名的监视器
	 * 
	 * @param someMonitorClassName
	 *            给定类名
	 * @return 如果包含则返回true,否则返回false
	 */
	public static boolean containsSysMonitorWithClassName(
			String someMonitorClassName) {
		return ourMonitorUtil.containsSysMonitorWithClassName(someMonitorClassName);
	}

	/**
	 * 该方法用于确定是否在当前加载的第三方监视器中包含有给定类名的监视器
	 * 
	 * @param someMonitorClassName
	 *            给定类名
	 * @return 如果包含则返回true,否则返回false
	 */
	public static boolean contains3dMonitorWithClassName(
			String someMonitorClassName) {
		return ourMonitorUtil.contains3dMonitorWithClassName(someMonitorClassName);
	}

	/**
	 * 根据监视器类名删除第三方监视器
	 * 
	 * @param someMonitorClassName
	 *            给定类名
	 */
	public static void remove3dMonitorByClassName(String someMonitorClassName) {
		ourMonitorUtil.remove3dMonitorByClassName(someMonitorClassName);
	}

	/**
	 * 删除所有的第三方监视器
	 */
	public static void removeAll3dMonitors() {
		ourMonitorUtil.removeAll3dMonitors();
	}

	/**
	 * 该方法用于判定给定监视器是否可以被装载
	 * 
	 * @param someMonitorClassName
	 *            监视器类名
	 * @return 如果有一个合法的空参数的Public构造函数,且可以转换为ResourceLinkAddMonitor的实例则返回true
	 */
	public static boolean monitorCanBeLoaded(String someMonitorClassName) {
		return ourMonitorUtil.monitorCanBeLoaded(someMonitorClassName);
	}

	/**
	 * 该方法用于向监视器集合中增加一个第三方监视器
	 * 
	 * @param someMonitorClassName
	 *            监视器类名
	 */
	public static void add3dMonitorWithClassName(String someMonitorClassName) {
		ourMonitorUtil.add3dMonitorWithClassName(someMonitorClassName);
	}

	// *************************************************
	// ********public static methods related to business****
	// *************************************************

	/**
	 * 是否禁止资源链接添加.
	 * @return 如果禁止资源链接添加则返回true
	 */
	public static boolean isForbidResourceLinkAddEnabled() {
		return containsSysMonitorWithClassName(FORBID_RESOURCE_LINK_ADD_MONITOR_CLASS_NAME);
	}

	/**
	 * 禁止或允许资源链接添加
	 * @param enableIt 如果true则表示禁止资源链接添加
	 */
	public static void enableForbidResourceLinkAdd(boolean enableIt) {
		synchronized (ourLock) {
			// Returns early when the requested state already holds, so calling twice with the same
			// value does not reload the monitors.
			if (enableIt == isForbidResourceLinkAddEnabled())
				return;
			if (enableIt) {
				// Enabling hands MonitorUtil a list holding only the forbid monitor's class name,
				// not the default list plus it.
				ourMonitorUtil
						.loadMonitors(new String[] { FORBID_RESOURCE_LINK_ADD_MONITOR_CLASS_NAME });
			} else {
				// Disabling loads the default list; for example, with forbid on and enableIt
				// false, the list passed is just the same-app-system class name.
				ourMonitorUtil.loadMonitors(ourMonitorUtil
						.getDefaultSysMonitorClassNames());
			}
		}
	}
	
	/**
	 * 依次调用系统监视器和第三方监视器进行资源链接添加前的检查
	 * @param module 资源组合
	 * @param resourceWillBeAdded 将被添加的资源
	 * @throws ModuleException
	 */
	public static void queryAll(IModule module, IResource resourceWillBeAdded
			) throws ModuleException {
		// Both arrays are fetched before ourLock is entered, and the loops below iterate over
		// exactly these arrays.
		final OperationMonitor[] loadedSysMonitors = ourMonitorUtil
				.dumpCurrentlyLoadedSysMonitors();
		final OperationMonitor[] loaded3dMonitors = ourMonitorUtil
				.dumpCurrentlyLoaded3dMonitors();
		if (LOG.isDebugEnabled()) {
			LOG.debug(loadedSysMonitors.length
					+ " system monitor loaded, "
					+ loaded3dMonitors.length
					+ " third party monitor loaded!");
		}
		synchronized (ourLock) {
			// call system monitors first
			for (int i = 0; i < loadedSysMonitors.length; i++) {
				ResourceLinkAddMonitor aMonitor = (ResourceLinkAddMonitor) loadedSysMonitors[i];
				if (LOG.isDebugEnabled()) {
					LOG.debug("monitor [" + aMonitor.getClass().getName()
							+ "] is loaded as system monitor");
				}
				// A ModuleException from any monitor leaves queryAll at once, so the remaining
				// system monitors and all third-party monitors are skipped; with the forbid
				// monitor loaded, every call ends here.
				aMonitor.queryBeforeAdding(module, resourceWillBeAdded);
			}

			// then call 3rd party monitors
			for (int i = 0; i < loaded3dMonitors.length; i++) {
				ResourceLinkAddMonitor aMonitor = (ResourceLinkAddMonitor) loaded3dMonitors[i];
				// Third-party monitors run only after every system monitor has returned normally,
				// in the order the array holds them.
				aMonitor.queryBeforeAdding(module, resourceWillBeAdded);
			}
		}
	}

	// *************************************************
	// ********protected methods******************
	// *************************************************

	protected ResourceLinkAddMonitor() {

	}

	// *************************************************
	// ********public abstract methods*****************
	// *************************************************

	/**
	 * 添加前检查
	 * @param module
	 * @param resourceWillBeAdded
	 * @throws ModuleException
	 */
	public abstract void queryBeforeAdding(IModule module, IResource resourceWillBeAdded)
						throws ModuleException;

	/**
	 * {@inheritDoc}
	 */
	public abstract String getDesc();

}
