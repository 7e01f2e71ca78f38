/*
 * Keeps the set of observers told when a permission is added to an organization, and dispatches
 * that event. The static block builds one ListenerUtil subclass holding the two configuration
 * property names, the built-in system class name and this class as the observer type, then loads
 * observers once. The static methods query, add and remove observers through that helper, and
 * fireAll calls each system observer and then each third-party observer with the same arguments.
 */
package com.renrirex.epass2.listener.permissionsManager;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;
import com.renrirex.epass2.org.IOrganization;

import org.apache.log4j.Logger;

public abstract class AddOrgPermissionListener implements OperationObserver {

	private static String ourListenerName = "增加组织机构权限侦听器";

	private static Logger ourLogger = Logger.getLogger(AddOrgPermissionListener.class.getName());

	/**
	 * 监听在配置文件中使用的属性名称
	 */
	private static final String ourSysPropertyName = "Listeners.permsManager.forOrgPermissionAdded.className";
	private static final String our3dPropertyName = "Listeners.permsManager.forOrgPermissionAdded.d3.className";

	/**
	 * 指示权限发生变化的用户的侦听器的类名
	 */
	public static final String NOTIFY_SOME_USER_PERMS_CHANGED = "com.renrirex.epass2.listener.permissionsManager.addOrgPermListeners.NotifyUserPermsChangedListener";

	public static final String AUTO_GRANT_ORG_MEMBER_PERMISSION = "com.renrirex.epass2.listener.permissionsManager.addOrgPermListeners.AutoGrantOrganizationMemberPermission";

	/**
	 * Declared above the static block so this null initializer runs first; were the block placed
	 * earlier in the text, this line would reset the helper to null.
	 */
	private static ListenerUtil ourListenerUtil = null;

	private static final Object ourLock = new Object();

	// 初始化
	static {
		// The three list getters return the same one name, so the system, default and entry lists
		// each hold only the notification class.
		ourListenerUtil = new ListenerUtil() {

			protected String getSysObserversPropertyName() {
				return ourSysPropertyName;
			}

			protected String get3dObserversPropertyName() {
				return our3dPropertyName;
			}

			public String[] getSysObserverClassNames() {
				return new String[] { NOTIFY_SOME_USER_PERMS_CHANGED };
			}

			public String[] getDefaultSysObserverClassNames() {
				return new String[] { NOTIFY_SOME_USER_PERMS_CHANGED };
			}

			protected String[][] getSysObserverEntries() {
				String[][] result = { new String[] { NOTIFY_SOME_USER_PERMS_CHANGED } };
				return result;
			}

			protected String getForbiddenClassName() {
				return null;
			}

			protected String getName() {
				return ourListenerName;
			}

			protected Class getObserverClass() {
				return AddOrgPermissionListener.class;
			}
		};

		// Must follow the assignment above: loadListeners dereferences ourListenerUtil and would
		// throw NullPointerException while it is still null.
		loadListeners();
	}

	/***************************************************************
	 * 若给定的侦听器是系统需要侦听的，返回真
	 ***************************************************************/
	public static boolean isSysListener(String monitorClassName) {
		return ourListenerUtil.isSysObserver(monitorClassName);
	}

	/**
	 * 加载侦听器
	 */
	public static void loadListeners() {
		ourListenerUtil.loadObservers();
	}

	/**
	 * 将系统缺省侦听者加载到系统中
	 */
	public static void resetDefaultListeners() {
		ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames());
	}

	/**
	 * 返回所有当前已加载的开发者扩展侦听器
	 */
	public static AddOrgPermissionListener[] getAllLoaded3PartyListeners() {
		OperationObserver[] monitors = ourListenerUtil.getAllLoaded3PartyObservers();
		// Same length as the helper's array with each element cast to this type, so no loaded
		// third-party observers gives an empty array and any element that is not a subclass throws
		// ClassCastException.
		AddOrgPermissionListener[] result = new AddOrgPermissionListener[monitors.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = (AddOrgPermissionListener) monitors[i];
		}
		return result;
	}

	public static boolean containsSysListenerWithClassName(String className) {
		return ourListenerUtil.containsSysObserverWithClassName(className);
	}

	public static boolean contains3dListenerWithClassName(String className) {
		return ourListenerUtil.contains3dObserverWithClassName(className);
	}

	public static void remove3dListenerByClassName(String className) {
		ourListenerUtil.remove3dObserverByClassName(className);
	}

	public static void removeAll3dListeners() {
		ourListenerUtil.removeAll3dObservers();
	}

	public abstract void fireOrgPermissionAdded(IPermissionsManager permsMgr, IOrganization org, int behavior);

	public static boolean listenerCanBeLoaded(String className) {
		return ourListenerUtil.observerCanBeLoaded(className);
	}

	/**
	 * 增加侦听器
	 * 
	 * @param className
	 *            侦听器完全限定的类名
	 */
	public static void add3dListenerWithClassName(String className) {
		ourListenerUtil.add3dObserverWithClassName(className);
	}

	/**
	 * 触发organization增加权限事件
	 */
	public static synchronized void fireAll(IPermissionsManager permsMgr, IOrganization org, int behavior) {

		AddOrgPermissionListener aListener = null;

		// Both arrays are fetched before ourLock is taken; being static synchronized, the method
		// also holds the class monitor, so two fireAll calls on this class never overlap.
		OperationObserver[] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers();

		OperationObserver[] loaded3dListeners = ourListenerUtil.dumpCurrentlyLoaded3dObservers();

		synchronized (ourLock) {

			// System observers run first, in array order, and only they get the debug line.
			for (int i = 0; i < loadedSysListeners.length; i++) {

				aListener = (AddOrgPermissionListener) loadedSysListeners[i];
				if (ourLogger.isDebugEnabled()) {
					ourLogger.debug("listener [" + aListener.getClass().getName() + "] is loaded as system listener");
				}

				// Catching Throwable, Errors included, logs and swallows each failure so one bad
				// observer neither stops the rest nor reaches the caller.
				try {
					aListener.fireOrgPermissionAdded(permsMgr, org, behavior);
				} catch (java.lang.Throwable ex) {
					ourLogger.error("listener [" + aListener.getClass().getName() + "]", ex);
				}
			}

			for (int i = 0; i < loaded3dListeners.length; i++) {

				aListener = (AddOrgPermissionListener) loaded3dListeners[i];
				try {
					aListener.fireOrgPermissionAdded(permsMgr, org, behavior);
				} catch (java.lang.Throwable ex) {
					ourLogger.error("listener [" + aListener.getClass().getName() + "]", ex);
				}
			}
		}
	}
}
