/*
 * Runs a chain of checks before an organization inner group is deleted. A shared MonitorUtil holds
 * the system and third-party monitors, and queryAll calls queryBeforeDeleting on each system
 * monitor and then each third-party one, stopping at the first
 * OrganizationInnerGroupDeleteException. Two toggles choose the system set.
 * enableForbidOrgInnerGroupDelete switches between the forbid monitor alone and the defaults.
 * enableAutoRemoveOrgInnerGroupMembers swaps the auto-remove monitor for the has-members monitor,
 * or back. ourLock is shared by queryAll and both toggles, so a change waits for a running check
 * to finish.
 */
package com.renrirex.epass2.monitor.org;

import com.renrirex.epass2.monitor.MonitorUtil;
import com.renrirex.epass2.monitor.OperationMonitor;
import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.org.OrganizationInnerGroupDeleteException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 组织机构内部组删除监视器抽象类
 * 
 */
public abstract class OrganizationInnerGroupDeleteMonitor implements
		OperationMonitor {
	private static Logger LOG = Logger
			.getLogger(OrganizationInnerGroupDeleteMonitor.class.getName());

	/**
	 * 系统组织机构内部组删除监视器属性名
	 */
	private static final String ourOrgInnerGroupDeleteSysMonitorsPropertyName = "Monitors.org.forOrgInnerGroupDelete.className";

	/**
	 * 第三方组织机构内部组删除监视器属性名
	 */
	private static final String ourOrgInnerGroupDelete3dMonitorsPropertyName = "Monitors.org.forOrgInnerGroupDelete.d3.className";

	/**
	 * 禁止机构内部组删除监视器类名
	 */
	public static final String FORBID_ORG_INNER_GROUP_DELETE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.org.orgInnerGroupDeleteMonitors.ForbidOrganizationInnerGroupDeleteMonitor";

	/**
	 * 当机构内部组下边还有成员时是否可以删除监视器类名
	 */
	public static final String ORG_INNER_GROUP_HAS_MEMBERS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.org.orgInnerGroupDeleteMonitors.OrgInnerGroupHasMembersCanNotBeDeletedMonitor";

	/**
	 * 自动删除机构内部组下边所有成员，然后删除机构内部组监视器
	 */
	public static final String AUTO_REM_ORG_INNER_GROUP_MEMBERS_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.org.orgInnerGroupDeleteMonitors.AutoRemoveOrgInnerGroupMembersMonitor";

	/**
	 * Assigned once in the static block and used by every static method here; it must be set
	 * before loadMonitors runs, because that method dereferences it.
	 */
	private static MonitorUtil ourMonitorUtil = null;

	/**
	 * Held around the check loops in queryAll and around each toggle's check-then-reload, so two
	 * toggles cannot interleave and no set change happens in the middle of a check.
	 */
	private final static Object ourLock = new Object();

	static {
		// The anonymous subclass supplies the property names, the three known system monitor class
		// names, the default set and the forbid class for inner-group delete monitors.
		ourMonitorUtil = new MonitorUtil() {

			protected String getSysMonitorsPropertyName() {
				return ourOrgInnerGroupDeleteSysMonitorsPropertyName;
			}

			public String get3dMonitorsPropertyName() {
				return ourOrgInnerGroupDelete3dMonitorsPropertyName;
			}

			public String[] getSysMonitorClassNames() {
				return new String[] {
						FORBID_ORG_INNER_GROUP_DELETE_MONITOR_CLASS_NAME,
						ORG_INNER_GROUP_HAS_MEMBERS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,
						AUTO_REM_ORG_INNER_GROUP_MEMBERS_MONITOR_CLASS_NAME };
			}

			// resetDefaultMonitors, and disabling the forbid toggle, load only the auto-remove
			// monitor, so by that path the has-members and forbid monitors are not requested.
			public String[] getDefaultSysMonitorClassNames() {
				return new String[] { AUTO_REM_ORG_INNER_GROUP_MEMBERS_MONITOR_CLASS_NAME };
			}

			// Holds the auto-remove and has-members names together in one inner array; these are
			// the two names that enableAutoRemoveOrgInnerGroupMembers swaps.
			protected String[][] getSysMonitorEntries() {
				return new String[][] {
						{
								AUTO_REM_ORG_INNER_GROUP_MEMBERS_MONITOR_CLASS_NAME,
								ORG_INNER_GROUP_HAS_MEMBERS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME } };
			}

			public String getForbiddenClassName() {
				return FORBID_ORG_INNER_GROUP_DELETE_MONITOR_CLASS_NAME;
			}

			public String getName() {
				return "组织机构内部组删除监视器";
			}

			public Class getMonitorClass() {
				return OrganizationInnerGroupDeleteMonitor.class;
			}
		};
		// Must follow the assignment above; otherwise loadMonitors would dereference a null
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
	public static OrganizationInnerGroupDeleteMonitor[] getAllLoaded3PartyMonitors() {
		final OperationMonitor[] monitors = ourMonitorUtil
				.getAllLoaded3PartyMonitors();
		final OrganizationInnerGroupDeleteMonitor[] result = new OrganizationInnerGroupDeleteMonitor[monitors.length];
		for (int i = 0; i < result.length; i++) {
			// Copies the monitors into a typed array of the same length; the cast throws
			// ClassCastException if a returned monitor is not an
			// OrganizationInnerGroupDeleteMonitor.
			result[i] = (OrganizationInnerGroupDeleteMonitor) monitors[i];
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
		return ourMonitorUtil
				.containsSysMonitorWithClassName(someMonitorClassName);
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
		return ourMonitorUtil
				.contains3dMonitorWithClassName(someMonitorClassName);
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
	 * @return 如果有一个合法的空参数的Public构造函数,且可以转换为OrganizationInnerGroupDeleteMonitor的实例则返回true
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
	 * 是否禁止组织机构内部组删除.
	 * 
	 * @return 如果禁止组织机构内部组删除则返回true
	 */
	public static boolean isForbidOrgInnerGroupDeleteEnabled() {
		return containsSysMonitorWithClassName(FORBID_ORG_INNER_GROUP_DELETE_MONITOR_CLASS_NAME);
	}

	/**
	 * 禁止或允许组织机构内部组删除
	 * 
	 * @param enableIt
	 *            如果true则表示禁止组织机构内部组删除
	 */
	public static void enableForbidOrgInnerGroupDelete(boolean enableIt) {
		synchronized (ourLock) {
			// Returns early when the requested state already holds, so repeated calls with the
			// same value do not reload.
			if (enableIt == isForbidOrgInnerGroupDeleteEnabled())
				return;
			if (enableIt) {
				// Enabling passes a list containing only the forbid monitor's class name.
				ourMonitorUtil
						.loadMonitors(new String[] { FORBID_ORG_INNER_GROUP_DELETE_MONITOR_CLASS_NAME });
			} else {
				// Disabling passes the default list; for example, with forbid on and enableIt
				// false, only the auto-remove name is handed to MonitorUtil.
				ourMonitorUtil.loadMonitors(ourMonitorUtil
						.getDefaultSysMonitorClassNames());
			}
		}
	}

	/**
	 * 是否自动删除组织机构内部组所有成员.
	 * 
	 * @return 如果自动删除组织机构内部组所有成员则返回true
	 */
	public static boolean isAutoRemoveOrgInnerGroupMembersEnabled() {
		return containsSysMonitorWithClassName(AUTO_REM_ORG_INNER_GROUP_MEMBERS_MONITOR_CLASS_NAME);
	}

	/**
	 * 允许或取消自动删除组织机构内部组所有成员
	 * 
	 * @param enableIt
	 *            如果true则表示允许自动删除组织机构内部组所有成员
	 */
	public static void enableAutoRemoveOrgInnerGroupMembers(boolean enableIt) {
		// Checked before the lock and for either value of enableIt: while the forbid monitor is
		// loaded, this throws IllegalStateException and the set is left unchanged.
		if(isForbidOrgInnerGroupDeleteEnabled())
			throw new IllegalStateException("organization inner group delete is forbidden, can not enable AutoRemoveOrgInnerGroupMembers monitor...");
		synchronized (ourLock) {
			// Returns early when the auto-remove state already matches, so nothing is reloaded.
			if (enableIt == isAutoRemoveOrgInnerGroupMembersEnabled())
				return;
			// Rebuilds the name list from the system monitors loaded now, so any other loaded
			// system monitor is kept in the reloaded set.
			final OperationMonitor[] monitors = ourMonitorUtil
					.dumpCurrentlyLoadedSysMonitors();
			final List names = new ArrayList();
			for (int i = 0; i < monitors.length; i++) {
				names.add(monitors[i].getClass().getName());
			}
			if (enableIt) {
				// List.remove drops only the first matching name and does nothing if the name is
				// absent; for example, loaded [HasMembers] with enableIt true gives [AutoRemove],
				// and an empty set also gives [AutoRemove].
				names.remove(ORG_INNER_GROUP_HAS_MEMBERS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
				names.add(AUTO_REM_ORG_INNER_GROUP_MEMBERS_MONITOR_CLASS_NAME);
			} else {
				// The mirror swap: loaded [AutoRemove] with enableIt false gives [HasMembers].
				names.remove(AUTO_REM_ORG_INNER_GROUP_MEMBERS_MONITOR_CLASS_NAME);
				names.add(ORG_INNER_GROUP_HAS_MEMBERS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
			}
				
			// The names are passed in the order collected, with the newly added name last.
			ourMonitorUtil.loadMonitors((String[])names.toArray(new String[names.size()]));
		}
	}

	/**
	 * 依次调用系统监视器和第三方监视器进行组织机构内部组删除前的检查
	 * 
	 * @param innerGroupWillBeDeleted
	 *            将要被删除的组织机构内部组
	 * @throws OrganizationInnerGroupDeleteException
	 */
	public static void queryAll(IOrganizationInnerGroup innerGroupWillBeDeleted
			) throws OrganizationInnerGroupDeleteException {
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
				OrganizationInnerGroupDeleteMonitor aMonitor = (OrganizationInnerGroupDeleteMonitor) loadedSysMonitors[i];
				if (LOG.isDebugEnabled()) {
					LOG.debug("monitor [" + aMonitor.getClass().getName()
							+ "] is loaded as system monitor");
				}
				// The first exception ends queryAll, so later system monitors and all third-party
				// monitors are not called.
				aMonitor.queryBeforeDeleting(innerGroupWillBeDeleted);
			}

			// then call 3rd party monitors
			for (int i = 0; i < loaded3dMonitors.length; i++) {
				OrganizationInnerGroupDeleteMonitor aMonitor = (OrganizationInnerGroupDeleteMonitor) loaded3dMonitors[i];
				// Reached only when every system monitor returned normally; third-party monitors
				// run in array order.
				aMonitor.queryBeforeDeleting(innerGroupWillBeDeleted);
			}
		}
	}

	// *************************************************
	// ********protected methods******************
	// *************************************************

	protected OrganizationInnerGroupDeleteMonitor() {

	}

	// *************************************************
	// ********public abstract methods*****************
	// *************************************************

	/**
	 * 删除组织机构内部组前的检查
	 * 
	 * @param innerGroupWillBeDeleted
	 *            将要被删除的组织机构内部组
	 * @throws OrganizationInnerGroupDeleteException
	 */
	public abstract void queryBeforeDeleting(
			IOrganizationInnerGroup innerGroupWillBeDeleted)
			throws OrganizationInnerGroupDeleteException;

	/**
	 * {@inheritDoc}
	 */
	public abstract String getDesc();
}
