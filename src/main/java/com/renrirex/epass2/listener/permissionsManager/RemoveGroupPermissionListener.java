/*
 * Sends the event "a group permission was removed" to configured observers. A static initializer
 * builds one anonymous ListenerUtil subclass that names this event's property keys and three
 * system observer class names, then loads the observers. The public static methods pass registry
 * operations through to that instance. fireAll calls every loaded system observer and then every
 * third-party observer with the permissions manager, the group and an int behaviors value. Each
 * call is caught on its own, so one failing observer does not block the rest.
 */
package com.renrirex.epass2.listener.permissionsManager;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;

import org.apache.log4j.Logger;

/**
 * 提供在删除群组权限时触发的观察器接口。
 */
public abstract class RemoveGroupPermissionListener implements OperationObserver {
	/**
	 * Display name that the util gets through getName; it is kept as escaped text.
	 */
	private static String ourListenerName = "\u5220\u9664\u7fa4\u7ec4\u6743\u9650\u4fa6\u542c\u5668";
	private static Logger ourLogger = Logger.getLogger(RemoveGroupPermissionListener.class.getName());
	/**
	 * The util receives this key as the system observers' property name and the d3 key below as
	 * the third-party one.
	 */
	private static final String ourSysPropertyName = "Listeners.permsManager.forGroupPermissionRemoved.className";
	private static final String our3dPropertyName = "Listeners.permsManager.forGroupPermissionRemoved.d3.className";
	/**
	 * Fully qualified observer class names that the util is given; the system lists below are
	 * built from the first three.
	 */
	public static final String REMOVE_DEPUTY_PERMISSION_FROM_THIS_GROUP = "com.renrirex.epass2.listener.permissionsManager.removeGroupPermListeners.RemoveDeputyPermissionOfGroupListener";
	public static final String REMOVE_AUTHORIZED_IP_FOR_THIS_GROUP = "com.renrirex.epass2.listener.permissionsManager.removeGroupPermListeners.RemoveGroupAuthorizedIPAddressListener";
	public static final String NOTIFY_SOME_USER_PERMS_CHANGED ="com.renrirex.epass2.listener.permissionsManager.removeGroupPermListeners.NotifyUserPermsChangedListener";
	public static final String AUTO_REVOKE_GROUP_MEMBER_PERMISSION = "com.renrirex.epass2.listener.permissionsManager.removeGroupPermListeners.AutoRevokeGroupMemberPermission";
	/**
	 * Assigned once in the static block; every static method depends on it being set.
	 */
	private static ListenerUtil ourListenerUtil = null;
	/**
	 * Private monitor that fireAll holds around its two loops.
	 */
	private static final Object ourLock = new Object ( );

	static {
		ourListenerUtil = new ListenerUtil ( ){
			protected String getSysObserversPropertyName ( ) {
				return ourSysPropertyName;
			}
			
			protected String get3dObserversPropertyName ( ) {
				return our3dPropertyName;
			}
			
			// The class-name list, the default list and the entry table each hold the same three
			// names in the same order, so resetting to defaults gives the full system set.
			public String[] getSysObserverClassNames ( ) {
				return new String[]{REMOVE_DEPUTY_PERMISSION_FROM_THIS_GROUP, REMOVE_AUTHORIZED_IP_FOR_THIS_GROUP, NOTIFY_SOME_USER_PERMS_CHANGED};
			}
			
			public String[] getDefaultSysObserverClassNames ( ) {
				return new String[]{REMOVE_DEPUTY_PERMISSION_FROM_THIS_GROUP, REMOVE_AUTHORIZED_IP_FOR_THIS_GROUP, NOTIFY_SOME_USER_PERMS_CHANGED};
			}
			
			// Each inner array holds one class name, so the table has three single-element
			// entries.
			protected  String[][] getSysObserverEntries ( ) {
				return new String[][]  {
					{REMOVE_DEPUTY_PERMISSION_FROM_THIS_GROUP},
					{REMOVE_AUTHORIZED_IP_FOR_THIS_GROUP},
					{NOTIFY_SOME_USER_PERMS_CHANGED}
				};
			}
			
			// Null, so no class name is given to the util as forbidden for this event.
			protected  String getForbiddenClassName ( ) {
				return null;
			}
			
			protected String getName ( ) {
				return ourListenerName;
			}
			
			// Every loaded observer is cast back to this type in fireAll and
			// getAllLoaded3PartyListeners.
			protected Class getObserverClass ( ) {
				return RemoveGroupPermissionListener.class;
			}
		};
		// Must follow the assignment of ourListenerUtil, which is null before it; it runs once,
		// when the class is initialized.
		loadListeners ( );
	}

	public static boolean isSysListener(String monitorClassName) {
		return ourListenerUtil.isSysObserver(monitorClassName);
	}
	
	public static void loadListeners ( ) {
		ourListenerUtil.loadObservers ( );
	}
	
	/**
	 * Reloads with the three default system names returned above.
	 */
	public static void resetDefaultListeners ( ) {
		ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames ( ));
	}
	
	/**
	 * Builds an array of this type with the same length as the util's result and casts each
	 * element; an empty source gives an empty array.
	 */
	public static RemoveGroupPermissionListener [] getAllLoaded3PartyListeners ( ) {
		OperationObserver [] monitors = ourListenerUtil.getAllLoaded3PartyObservers ( );
		RemoveGroupPermissionListener [] result = new RemoveGroupPermissionListener [monitors.length];
		for ( int i = 0; i < result.length; i++ ) {
			result[i] = (RemoveGroupPermissionListener) monitors[i];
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
	
	public static boolean listenerCanBeLoaded(String className) {
		return ourListenerUtil.observerCanBeLoaded(className);
	}
	
	public static void add3dListenerWithClassName(String className) {
		ourListenerUtil.add3dObserverWithClassName(className);
	}

	/**
	 * Runs under the class lock because it is static synchronized, and then under ourLock. Both
	 * observer arrays are fetched before the inner lock, and behaviors is passed through without
	 * being read here.
	 */
	public static synchronized void fireAll(IPermissionsManager permsMgr, IGroup group, int behaviors) { 
		OperationObserver [] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers( );
		OperationObserver [] loaded3dListeners = ourListenerUtil.dumpCurrentlyLoaded3dObservers( );
		
		synchronized (ourLock) {
			// System observers come first, each with a debug log line and its own try, so a
			// Throwable from one is logged with its class name and the loop goes on. The cast is
			// made before the try, so the arrays must hold only instances of this type.
			for ( int i = 0; i < loadedSysListeners.length; i++ ) {
				RemoveGroupPermissionListener aListener = (RemoveGroupPermissionListener) loadedSysListeners[i];
				if ( ourLogger.isDebugEnabled( ) ) {
					ourLogger.debug("listener [" +  aListener.getClass( ).getName( ) + "] is loaded as system listener");
				}
				try {
					aListener.fireGroupPermissionRemoved(permsMgr, group, behaviors);				
				}
				catch ( Throwable ex ) {
					ourLogger.error("listener [" + aListener.getClass ( ).getName( ) + "]", ex);
				}
			}
			// Third-party observers run after all system ones, with identical arguments and the
			// same catch-and-log handling.
			for ( int i = 0; i < loaded3dListeners.length; i++ ) {
				RemoveGroupPermissionListener aListener = (RemoveGroupPermissionListener) loaded3dListeners[i];
				try {
					aListener.fireGroupPermissionRemoved(permsMgr, group, behaviors);
				}
				catch(Throwable ex) {
					ourLogger.error("listener [" + aListener.getClass ( ).getName ( ) + "]", ex);
				}
			}		
		}
	}

	/**
	 * Callback implemented by each concrete observer; fireAll is its only caller here and passes
	 * its arguments unchanged.
	 */
	public abstract void fireGroupPermissionRemoved(IPermissionsManager permsMgr, IGroup group,int behaviors);
	
}
