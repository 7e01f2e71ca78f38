/*
 * Sends the event "a deputy permission was removed" to configured observers. A static initializer
 * wires one anonymous ListenerUtil subclass to this event's property keys and its single system
 * observer class name, then loads the observers. The public static methods pass registry
 * operations through to that instance. fireAll passes the permissions manager, owner, deputy and
 * an int behaviors value to every system observer and then to every third-party observer, each
 * call guarded on its own.
 */
package com.renrirex.epass2.listener.permissionsManager;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;

import org.apache.log4j.Logger;

/**
 * 为代理人所提供的、在取消代理权限时触发的观察器。
 */
public abstract class RemoveDeputyPermissionListener implements OperationObserver {
	/**
	 * Display name that the util gets through getName; it is kept as escaped text.
	 */
	private static String ourListenerName = "\u53d6\u6d88\u4ee3\u7406\u6743\u9650\u4fa6\u542c\u5668";
	private static Logger ourLogger = Logger.getLogger(RemoveDeputyPermissionListener.class.getName());
	/**
	 * The util receives this key as the system observers' property name and the d3 key below as
	 * the third-party one; both are separate from the owner-side event's keys.
	 */
	private static final String ourSysPropertyName = "Listeners.permsManager.forDeputyPermissionsRemoved.className";
	private static final String our3dPropertyName = "Listeners.permsManager.forDeputyPermissionsRemoved.d3.className";
	/**
	 * Name of the only system observer; it fills the class-name list, the default list and the
	 * entry table alike.
	 */
	public static final String NOTIFY_SOME_USER_PERMS_CHANGED ="com.renrirex.epass2.listener.permissionsManager.removeDeputyPermListeners.NotifyUserPermsChangedListener";
	/**
	 * Set once in the static block and used by every static method.
	 */
	private static ListenerUtil ourListenerUtil = null;
	/**
	 * Held across both notification loops in fireAll, inside the class lock.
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
			
			public String[] getSysObserverClassNames ( ) {
				return new String[]{NOTIFY_SOME_USER_PERMS_CHANGED};
			}
			
			public String[] getDefaultSysObserverClassNames ( ) {
				return new String[]{NOTIFY_SOME_USER_PERMS_CHANGED};
			}
			
			protected  String[][] getSysObserverEntries ( ) {
				return new String[][]  {
					{NOTIFY_SOME_USER_PERMS_CHANGED}
				};
			}
			
			// A null forbidden class name means no class is given to the util as forbidden for
			// this event.
			protected  String getForbiddenClassName ( ) {
				return null;
			}
			
			protected String getName ( ) {
				return ourListenerName;
			}
			
			// fireAll relies on every loaded observer being an instance of this class.
			protected Class getObserverClass ( ) {
				return RemoveDeputyPermissionListener.class;
			}
		};
		// Placed after the util assignment, since loading goes through ourListenerUtil.
		loadListeners ( );
	}

	public static boolean isSysListener(String monitorClassName) {
		return ourListenerUtil.isSysObserver(monitorClassName);
	}
	
	public static void loadListeners ( ) {
		ourListenerUtil.loadObservers ( );
	}
	
	/**
	 * Reloads using only the default system name, NOTIFY_SOME_USER_PERMS_CHANGED.
	 */
	public static void resetDefaultListeners ( ) {
		ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames ( ));
	}
	
	/**
	 * Returns a typed copy of the util's third-party observer array with the same length; each
	 * element is cast, and none is skipped.
	 */
	public static RemoveDeputyPermissionListener [] getAllLoaded3PartyListeners ( ) {
		OperationObserver [] monitors = ourListenerUtil.getAllLoaded3PartyObservers ( );
		RemoveDeputyPermissionListener [] result = new RemoveDeputyPermissionListener [monitors.length];
		for ( int i = 0; i < result.length; i++ ) {
			result[i] = (RemoveDeputyPermissionListener) monitors[i];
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
	 * Two calls never overlap because the method is static synchronized. Observer arrays are
	 * fetched first, and behaviors is forwarded to each listener without being read here.
	 */
	public static synchronized void fireAll(IPermissionsManager permsMgr, IUser owner, IUser deputy, int behaviors) { 
		OperationObserver [] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers( );
		OperationObserver [] loaded3dListeners = ourListenerUtil.dumpCurrentlyLoaded3dObservers( );
		
		synchronized (ourLock) {
			// The system loop runs first and logs each listener at debug level. A Throwable from
			// one callback is logged and does not stop the loop. The cast is made before the try,
			// so the arrays must hold only instances of this type.
			for ( int i = 0; i < loadedSysListeners.length; i++ ) {
				RemoveDeputyPermissionListener aListener = (RemoveDeputyPermissionListener) loadedSysListeners[i];
				if ( ourLogger.isDebugEnabled( ) ) {
					ourLogger.debug("listener [" +  aListener.getClass( ).getName( ) + "] is loaded as system listener");
				}
				try {
					aListener.fireDeputyPermissionRemoved(permsMgr, owner, deputy, behaviors);
				}
				catch ( Throwable ex ) {
					ourLogger.error("listener [" + aListener.getClass ( ).getName( ) + "]", ex);
				}
			}
			// Third-party observers follow, with the same arguments and the same catch-and-log
			// handling.
			for ( int i = 0; i < loaded3dListeners.length; i++ ) {
				RemoveDeputyPermissionListener aListener = (RemoveDeputyPermissionListener) loaded3dListeners[i];
				try {
					aListener.fireDeputyPermissionRemoved(permsMgr, owner, deputy, behaviors);
				}
				catch(Throwable ex) {
					ourLogger.error("listener [" + aListener.getClass ( ).getName ( ) + "]", ex);
				}
			}		
		}
	}

	/**
	 * Implemented by each concrete observer; it receives exactly the four values given to fireAll.
	 */
	public abstract void fireDeputyPermissionRemoved(IPermissionsManager permsMgr, IUser owner, IUser deputy,int behaviors);
	
	
}
