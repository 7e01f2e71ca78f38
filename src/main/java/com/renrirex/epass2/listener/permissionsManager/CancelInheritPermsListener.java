/*
 * Registry and dispatcher for observers told that permission inheritance was canceled, identified
 * by a single long ACLID. The static block creates one ListenerUtil subclass with the two property
 * names, the one built-in notification class and this class as observer type, then loads
 * observers. The static methods delegate to that helper, and fireAll hands the ACLID to system
 * observers and then to third-party observers.
 */
package com.renrirex.epass2.listener.permissionsManager;

import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;

import org.apache.log4j.Logger;

public abstract class CancelInheritPermsListener implements OperationObserver {

	private static String ourListenerName = "取消继承授权侦听器";

	/**
	 * Log4j's getLogger(Class) uses the class name, so this logger matches the string-based lookup
	 * used by the two add-permission listeners.
	 */
	private static Logger ourLogger = Logger.getLogger(CancelInheritPermsListener.class);

	/**
	 * 监听在配置文件中使用的属性名称
	 */
	private static final String ourSysPropertyName = "Listeners.permsManager.forPermsInheritCanceled.className";
	private static final String our3dPropertyName = "Listeners.permsManager.forPermsInheritCanceled.d3.className";

	/**
	 * 指示权限发生变化的用户的侦听器的类名
	 */
	public static final String NOTIFY_SOME_USER_PERMS_CHANGED = "com.renrirex.epass2.listener.permissionsManager.cancelInheritPermsListeners.NotifyUserPermsChangedListener";

	/**
	 * Must stay above the static block: field initializers and static blocks run in text order, so
	 * a later null initializer would wipe the helper.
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
				return CancelInheritPermsListener.class;
			}
		};

		// Only valid after ourListenerUtil is assigned, since loadListeners calls straight into
		// it.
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
	public static CancelInheritPermsListener[] getAllLoaded3PartyListeners() {
		OperationObserver[] monitors = ourListenerUtil.getAllLoaded3PartyObservers();
		// The result mirrors the helper array's length, so it is empty when no third-party
		// observers are loaded; each cast requires the element to extend this class.
		CancelInheritPermsListener[] result = new CancelInheritPermsListener[monitors.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = (CancelInheritPermsListener) monitors[i];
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

	/**
	 * Subclasses implement this; fireAll passes the same ACLID to every loaded observer.
	 */
	public abstract void firePermsInheritCanceled(long ACLID);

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
	 * 触发继承取消事件
	 */
	public static synchronized void fireAll(long ACLID) {

		CancelInheritPermsListener aListener = null;

		// Both arrays are taken before ourLock; with static synchronized also holding the class
		// monitor, only one fireAll on this class runs at a time.
		OperationObserver[] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers();

		OperationObserver[] loaded3dListeners = ourListenerUtil.dumpCurrentlyLoaded3dObservers();

		synchronized (ourLock) {

			for (int i = 0; i < loadedSysListeners.length; i++) {

				aListener = (CancelInheritPermsListener) loadedSysListeners[i];
				if (ourLogger.isDebugEnabled()) {
					ourLogger.debug("listener [" + aListener.getClass().getName() + "] is loaded as system listener");
				}
				// Failures, including Errors, are logged per observer and never rethrown, so a bad
				// observer cannot block the others or the caller.
				try {
					aListener.firePermsInheritCanceled(ACLID);
				} catch (java.lang.Throwable th) {
					ourLogger.error("listener [" + aListener.getClass().getName() + "]", th);
				}
			}

			for (int i = 0; i < loaded3dListeners.length; i++) {

				// Third-party observers follow all system observers and get no debug line.
				aListener = (CancelInheritPermsListener) loaded3dListeners[i];
				try {
					aListener.firePermsInheritCanceled(ACLID);
				} catch (java.lang.Throwable th) {
					ourLogger.error("listener [" + aListener.getClass().getName() + "]", th);
				}
			}
		}
	}
}
