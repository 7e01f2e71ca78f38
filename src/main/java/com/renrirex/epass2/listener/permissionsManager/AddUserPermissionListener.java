/*
 * Manages the observers notified when a permission is added to a user and fans the event out to
 * them. One anonymous ListenerUtil subclass, created in the static block, carries the system and
 * d3 property names, the single built-in notification class and this class as the observer type;
 * observers are loaded once right after. Every public static method delegates to that helper, and
 * fireAll passes the manager, user and behavior code to system observers first and third-party
 * observers second.
 */
package com.renrirex.epass2.listener.permissionsManager;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;

import org.apache.log4j.Logger;

public abstract class AddUserPermissionListener implements OperationObserver {

	private static String ourListenerName = "增加用户权限侦听器";

	private static Logger ourLogger = Logger.getLogger(AddUserPermissionListener.class.getName());

	/**
	 * 监听在配置文件中使用的属性名称
	 */
	private static final String ourSysPropertyName = "Listeners.permsManager.forUserPermissionAdded.className";
	private static final String our3dPropertyName = "Listeners.permsManager.forUserPermissionAdded.d3.className";

	
	public static final String NOTIFY_SOME_USER_PERMS_CHANGED = "com.renrirex.epass2.listener.permissionsManager.addUserPermListeners.NotifyUserPermsChangedListener";

	public static final String AUTO_GRANT_USER_MEMBER_PERMISSION = "com.renrirex.epass2.listener.permissionsManager.addUserPermListeners.AutoGrantUserMemberPermission";

	/**
	 * Its null initializer runs before the static block because it comes earlier in the text; the
	 * block then replaces it, and loadListeners relies on that order.
	 */
	private static ListenerUtil ourListenerUtil = null;

	private static final Object ourLock = new Object();

	// 初始化
	static {
		ourListenerUtil = new ListenerUtil() {

			protected String getSysObserversPropertyName() {
				return ourSysPropertyName;
			}

			protected String get3dObserversPropertyName() {
				return our3dPropertyName;
			}

			// This list, the default list and the single entry row all name only
			// NOTIFY_SOME_USER_PERMS_CHANGED, so the three stay in step only if edited together.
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
				return AddUserPermissionListener.class;
			}
		};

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
		// Passes the default name list to the overload of loadObservers instead of using the
		// no-argument form run at class initialization.
		ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames());
	}

	/**
	 * 返回所有当前已加载的开发者扩展侦听器
	 */
	public static AddUserPermissionListener[] getAllLoaded3PartyListeners() {
		OperationObserver[] monitors = ourListenerUtil.getAllLoaded3PartyObservers();
		// Builds an array of the same length and casts element by element; an empty helper array
		// returns an empty array, and a non-subclass element would fail the cast.
		AddUserPermissionListener[] result = new AddUserPermissionListener[monitors.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = (AddUserPermissionListener) monitors[i];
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

	public abstract void fireUserPermissionAdded(IPermissionsManager permsMgr, IUser user, int behavior);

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
	 * 触发user增加权限事件
	 */
	public static synchronized void fireAll(IPermissionsManager permsMgr, IUser user, int behavior) {

		AddUserPermissionListener aListener = null;

		// Fetched outside ourLock, yet still inside the class monitor taken by static
		// synchronized, so fireAll calls on this class are serialized at two levels.
		OperationObserver[] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers();

		OperationObserver[] loaded3dListeners = ourListenerUtil.dumpCurrentlyLoaded3dObservers();

		synchronized (ourLock) {

			for (int i = 0; i < loadedSysListeners.length; i++) {

				aListener = (AddUserPermissionListener) loadedSysListeners[i];
				if (ourLogger.isDebugEnabled()) {
					ourLogger.debug("listener [" + aListener.getClass().getName() + "] is loaded as system listener");
				}
				// Any Throwable from one observer is logged with its class name and dropped, so
				// the loop goes on and fireAll returns normally.
				try {
					aListener.fireUserPermissionAdded(permsMgr, user, behavior);
				} catch (java.lang.Throwable th) {
					ourLogger.error("listener [" + aListener.getClass().getName() + "]", th);
				}
			}

			for (int i = 0; i < loaded3dListeners.length; i++) {

				// Third-party observers run only after every system observer, and without the
				// debug line.
				aListener = (AddUserPermissionListener) loaded3dListeners[i];
				try {
					aListener.fireUserPermissionAdded(permsMgr, user, behavior);
				} catch (java.lang.Throwable th) {
					ourLogger.error("listener [" + aListener.getClass().getName() + "]", th);
				}
			}
		}
	}
}
