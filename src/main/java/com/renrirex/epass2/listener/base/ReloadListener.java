/*
 * Serves as the base for listeners that each reload one factory, and holds a static registry
 * mapping configuration names to one shared instance of each subclass. fire(ReloadSystemConfig)
 * walks the configuration's list of names in order and passes each one to fire(String).
 * fire(String) looks up the listener and calls its instance fire().
 */
package com.renrirex.epass2.listener.base;

import com.renrirex.epass2.base.ReloadSystemConfig;
import com.renrirex.epass2.observer.OperationObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 重新装载侦听器<br>
 * 为一些管理者提供重新装载的功能或重设的功能
 */
public abstract class ReloadListener 
		implements OperationObserver {

	/**
	 * Filled only by the static block below; fire(String) ignores any name not listed here.
	 */
	private static Map myListenerMap = new HashMap();
	static {
		myListenerMap.put(
			"UserManager",
			new UserManagerReloadListener());
		myListenerMap.put(
			"GroupManager",
			new GroupManagerReloadListener());
		myListenerMap.put(
			"OrgManager",
			new OrgManagerReloadListener());
		myListenerMap.put(
			"AppSystemManager",
			new ASManagerReloadListener());
		myListenerMap.put(
			"AOManager",
			new AOManagerReloadListener());
		myListenerMap.put(
			"TypeManagerFactory",
			new TypeManagerFactoryReloadListener());
		myListenerMap.put(
			"PermsManagerFactory",
			new PermsManagerFactoryReloadListener());
		myListenerMap.put(
			"ExtAttrManager",
			new ExtAttrManagerReloadListener());		
		myListenerMap.put(
			"SystemMaintainer",
			new SystemMaintainerReloadListener());		
		myListenerMap.put(
			"DynamicLinkUserSetManager",
			new DynamicLinkUserSetManagerReloadListener());
	}
	
	/* (non-Javadoc)
	 * @see com.renrirex.epass2.observer.OperationObserver#fire()
	 */
	public abstract void fire();
	
	/**
	 * 点火,激发侦听器执行<br>
	 * @param config 系统重设配置
	 */
	public static void fire(ReloadSystemConfig config){
		// Names fire in list order, and a name that is repeated in the list reloads its factory
		// again each time.
		List need_list = config.getAllNeedReloadNames();
		int n = need_list.size();
		for (int i=0;i<n;i++) {
			fire((String)need_list.get(i));
		}
	}
	
	/**
	 * 激发侦听器执行<br>
	 * @param name 配置名
	 */
	public static void fire(String name) {
		// Locks on the passed String object itself, so two calls share the lock only when they
		// pass the same instance.
		synchronized (name) {
			ReloadListener listener =
				(ReloadListener)myListenerMap.get(name);
			if (listener != null) {
				listener.fire();
			}
		}
	}	
}
