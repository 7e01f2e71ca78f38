/*
 * Dispatches the event that follows removing an administrator from a group to registered
 * observers. Unlike the add-side listeners, this one declares two built-in system observer
 * classes. The static block, placed at the end of the class, builds the anonymous ListenerUtil
 * that supplies property names, those two class names, a null forbidden name and the observer
 * type, and then loads the observers. The static methods delegate to that ListenerUtil. fireAll
 * calls the subclass's fireAdminstratorOfGroupRemoved on every loaded system observer and then on
 * every third-party observer.
 */
package com.renrirex.epass2.listener.group;

import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;

import org.apache.log4j.Logger;

public abstract class GroupRemoveAdministratorListener implements OperationObserver {

	private static String ourListenerName = "群组删除管理员侦听器";
	private static Logger LOG = Logger.getLogger(GroupRemoveAdministratorListener.class.getName());

	private static final String ourSysPropertyName = "Listeners.group.forAdministratorRemoved.className";
	private static final String our3dPropertyName  = "Listeners.group.forAdministratorRemoved.d3.className";

	public static final String REMOVE_DEPUTY_PERMISSION_OF_GROUP_ADMIN =
	    "com.renrirex.epass2.listener.group.groupRemoveAdminListeners.RemoveDeputyPermissionOfGroupAdminListener";

	public static final String NOTIFY_SOME_USER_PERMS_CHANGED =
		"com.renrirex.epass2.listener.group.groupRemoveAdminListeners.NotifyUserPermsChangedListener";

	/**
	 * Shared by all static methods. This declaration, with its null initializer, must stay above
	 * the static block at the end of the class: static initializers run in textual order, so a
	 * null assignment placed after the block would wipe out the instance it creates.
	 */
	private static ListenerUtil ourListenerUtil = null;
	
	/**
	 * Held during listener callbacks in fireAll, together with the class monitor from the
	 * synchronized modifier.
	 */
	private static final Object ourLock = new Object();

	/**
	 * 查询给定的监听器类名称是否代表一个本系统的监听器；
	 * @param monitorClassName String
	 * @return boolean
	 */
	public static boolean isSysListener(String monitorClassName) {
		return ourListenerUtil.isSysObserver(monitorClassName);
	}

	public static void loadListeners() {
		ourListenerUtil.loadObservers();
	}
	
	public static void resetDefaultListeners() {
		// Uses the list-taking loadObservers overload with the two default system names.
		ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames());
	}

	public static GroupRemoveAdministratorListener[] getAllLoaded3PartyListeners() {
		OperationObserver[] monitors = ourListenerUtil.getAllLoaded3PartyObservers();
		// Same-length typed copy with each element cast. An empty source gives an empty array.
		GroupRemoveAdministratorListener[] result = new GroupRemoveAdministratorListener[monitors.length];
		for(int i=0;i<result.length;i++) {
			result[i] = (GroupRemoveAdministratorListener)monitors[i];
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
	 *
	 * @param className String
	 * @return boolean
	 */
	public static boolean listenerCanBeLoaded(String className) {
		return ourListenerUtil.observerCanBeLoaded(className);
	}

	public static void add3dListenerWithClassName(String className) {
		ourListenerUtil.add3dObserverWithClassName(className);
	}

	/**
	 * 触发所有监听器的操作，即调用所有监听器的被监听方法。
	 * @param group IGroup
	 * @param admin IUser
	 */
	public static synchronized void fireAll(IGroup group, IUser admin) {

		// Both sets are dumped before the loops, and the iteration runs over these arrays. System
		// observers go first.
		OperationObserver[] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers();
		OperationObserver[] loaded3dListeners  = ourListenerUtil.dumpCurrentlyLoaded3dObservers();

		synchronized(ourLock) {

			for(int i=0; i<loadedSysListeners.length; i++) {

				GroupRemoveAdministratorListener aListener = (GroupRemoveAdministratorListener)loadedSysListeners[i];

				if(LOG.isDebugEnabled()) {
					LOG.debug("listener [" + aListener.getClass().getName() + "] is loaded as system listener");
				}

				// A Throwable from one listener is logged with its class name, and the loop
				// continues with the next listener.
				try {
					aListener.fireAdminstratorOfGroupRemoved(group, admin);
				}
				catch(Throwable t) {
					LOG.error("listener [" + aListener.getClass().getName() + "]", t);
				}

			}

			// Third-party observers follow, with identical error handling but no debug message.
			for(int i=0; i<loaded3dListeners.length; i++) {

				GroupRemoveAdministratorListener aListener = (GroupRemoveAdministratorListener)loaded3dListeners[i];

				try {
					aListener.fireAdminstratorOfGroupRemoved(group, admin);
				}
				catch(Throwable t) {
					LOG.error("listener [" + aListener.getClass().getName() + "]", t);
				}
			}
		}

	}

	public GroupRemoveAdministratorListener () {
	}

	/**
	 * 抽象方法：触发相应的监听事件，即实际触发事件的地方
	 * @param group IGroup
	 * @param admin IUser
	 */
	public abstract void fireAdminstratorOfGroupRemoved(IGroup group, IUser admin);

	static {

		ourListenerUtil = new ListenerUtil() {

			protected String getSysObserversPropertyName() {
				return ourSysPropertyName;
			}

			protected String get3dObserversPropertyName() {
				return our3dPropertyName;
			}

			// Lists two names, in the same order as the default list below. So
			// resetDefaultListeners passes exactly the system observer names.
			public String[] getSysObserverClassNames() {
			    return new String[] {
			        REMOVE_DEPUTY_PERMISSION_OF_GROUP_ADMIN,
			        NOTIFY_SOME_USER_PERMS_CHANGED
				};
			}
			
			public String[] getDefaultSysObserverClassNames() {
			    return new String[] {
			        REMOVE_DEPUTY_PERMISSION_OF_GROUP_ADMIN,
			        NOTIFY_SOME_USER_PERMS_CHANGED
				};
			}

			/**
			 * 包含系统监听器的所有元素
			 * @return String[][] 包含系统监听器的所有元素
			 */
			protected String[][] getSysObserverEntries() {
				// Two entries, each holding one class name, one per system observer.
				return new String[][] {
					{REMOVE_DEPUTY_PERMISSION_OF_GROUP_ADMIN},
					{NOTIFY_SOME_USER_PERMS_CHANGED}
				};
			}

			protected String getForbiddenClassName() {
			    return null;
			}

			protected String getName() {
			    return ourListenerName;
			}
			
			// Every loaded observer must extend this class, since fireAll casts to this type.
			protected Class getObserverClass() {
				return GroupRemoveAdministratorListener.class;
			}

		};

		// Runs after the ListenerUtil is assigned above, because loadListeners dereferences it.
		// Observers load once at class initialization.
		loadListeners();
	}
}
