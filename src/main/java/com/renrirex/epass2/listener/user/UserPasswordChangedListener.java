/*
 * Keeps a shared registry of observers that react when a user's password changes, and passes each
 * change on to them. A static initializer builds a ListenerUtil bound to this class's two
 * configuration property names, with no built-in system class names, and loads the configured
 * observers at once, so the registry is filled before any static method runs. Every static helper
 * delegates to that one shared ListenerUtil to query, add or remove observers. fireAll fetches the
 * system and third-party observer lists and calls fireUserPasswordChanged on each one, system
 * observers first.
 */
package com.renrirex.epass2.listener.user;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;

import org.apache.log4j.Logger;

/**
 * 用户口令变更侦听器.
 * 系统级侦听器为平台自带，在<code>ourSysPropertyName</code>所属
 * 域中进行配置。
 * 第三方侦听器为可扩展的，需要在<code>our3dPropertyName</code>所属域
 * 中进行配置。
 * 本类公开唯一方法
 * <code>fireUserPasswordChanged</code>，所有本类的子类需要实现此方法，
 * 以完成用户口令变更后的实际处理
 **/
public abstract class UserPasswordChangedListener implements OperationObserver {
    private static Logger ourLogger 
            = Logger.getLogger(UserPasswordChangedListener.class.getName());
    
    /**
     * Property key naming the system-level observer classes; it reaches ListenerUtil only through
     * getSysObserversPropertyName.
     */
    private static final String ourSysPropertyName = "Listeners.user.forUserPasswordChanged.className";
    /**
     * Property key naming the third-party observer classes; it reaches ListenerUtil only through
     * get3dObserversPropertyName.
     */
    private static final String our3dPropertyName = "Listeners.user.forUserPasswordChanged.d3.className";
    
    /**
     * The one instance behind every static method; it must be assigned in the static block before
     * loadListeners is called, because loadListeners dereferences it.
     */
    private static ListenerUtil ourListenerUtil = null;
    /**
     * Held by fireAll for the whole dispatch, in addition to the class monitor that the
     * synchronized static method already takes.
     */
    private static final Object ourLock = new Object();
    
    // 覆写了ListenerUtil的部分行为，使之适用于本类
    static{
        ourListenerUtil = new ListenerUtil() {
            protected String getSysObserversPropertyName() {
                return ourSysPropertyName;
            }
        
            protected String get3dObserversPropertyName() {
                return our3dPropertyName;
            }

            // All three system-name sources return empty arrays, so this class supplies no
            // built-in system observer names from code.
            public String[] getSysObserverClassNames(){
                return new String[0];
            }
        
            public String[] getDefaultSysObserverClassNames() {
                return new String[0];            
            }

            protected String[][] getSysObserverEntries() {
                return new String[0][0];
            }

            protected String getForbiddenClassName() {
                return null;
            }

            protected String getName() {
                return "用户口令修改侦听器";
            }

            // Reports this class as the observer type; fireAll and getAllLoaded3PartyListeners
            // cast every loaded observer to it.
            protected Class getObserverClass() {
                return UserPasswordChangedListener.class;
            }
        };
        loadListeners();
    }
    
    /**
     * 检测指定的类名是否为系统侦听器类名
     * @param monitorClassName 欲检测的类名
     * @return 如果指定的类为系统默认侦听器则为真，否则为假
     **/
    public static boolean isSysListener(String monitorClassName){
        return ourListenerUtil.isSysObserver(monitorClassName);
    }
        
    /**
     * 加载系统默认侦听器和配置在第三方属性文件中的第三方侦听器
     **/
    public static void loadListeners(){
        ourListenerUtil.loadObservers();
    } 

    /**
     * 加载系统默认侦听器类。
     **/
    public static void resetDefaultListeners() {
        // Reloads using the default list from the override above, which is always an empty array.
        ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames());
    }
    
    /**
     * 获取当前所有已经加载的第三方侦听器
     * @return 当前所有已经加载的第三方侦听器
     **/
    public static UserPasswordChangedListener[] getAllLoaded3PartyListeners(){
    	OperationObserver[] monitors = ourListenerUtil.getAllLoaded3PartyObservers();
    	// The result has the same length as the observer array, so it is empty when none are
    	// loaded; each element must be a UserPasswordChangedListener or the cast throws
    	// ClassCastException.
    	UserPasswordChangedListener[] result = new UserPasswordChangedListener[monitors.length];
    	for(int i = 0; i < result.length; i++){
    		result[i] = (UserPasswordChangedListener)monitors[i];
    	}
    	return result;
    }

    /**
     * 检测给定的类名是否在已加载的系统默认侦听器列表中
     * @param className 待检测的类名
     * @return 存在，返回真；否则，返回假
     **/
    public static boolean containsSysListenerWithClassName(String className){
        return ourListenerUtil.containsSysObserverWithClassName(className);
    }

    /**
     * 检测给定的类名是否在已加载的第三方侦听器列表中
     * @param className 待检测的类名
     * @return 存在，返回真；否则，返回假
     **/
    public static boolean contains3dListenerWithClassName(String className){
        return ourListenerUtil.contains3dObserverWithClassName(className);
    }
    
    /**
     * 删除指定类名的第三方侦听器
     **/
    public static void remove3dListenerByClassName(String className) {
        ourListenerUtil.remove3dObserverByClassName(className);
    }
    
    /**
     * 删除所有的第三方侦听器
     **/
    public static void removeAll3dListeners() {
        ourListenerUtil.removeAll3dObservers();
    }

    /**
     * 检测给定类能否被加载。
     * @param className 待检测的类名
     * @return 可以被系统加载，返回真；否则，返回假
     **/
    public static boolean listenerCanBeLoaded(String className) {
        return ourListenerUtil.observerCanBeLoaded(className);
    }
    
    /**
     * 将指定类名的Listener对象加入第三方侦听器列表中
     **/
    public static void add3dListenerWithClassName(String className){
        ourListenerUtil.add3dObserverWithClassName(className);
    }
    
    /**
     * 触发系统调用行为，依次触发系统默认侦听器和第三方侦听器。
     * @param createdUser 口令已变更的用户
     * @param password 用户口令
     **/
    public static synchronized void fireAll(IUser createdUser, String password){
    	// Both lists are fetched before ourLock is taken; the loops below then run every system
    	// observer before any third-party one.
    	OperationObserver[] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers();
    	OperationObserver[] loaded3dListeners = ourListenerUtil.dumpCurrentlyLoaded3dObservers();
        synchronized(ourLock){
            for(int i = 0; i < loadedSysListeners.length; i++) {
            	// The cast sits outside the try, so an observer of another type would end the
            	// dispatch with a ClassCastException.
            	UserPasswordChangedListener aListener 
            	    = (UserPasswordChangedListener)loadedSysListeners[i];
            	

                if(ourLogger.isDebugEnabled()){
                    ourLogger.debug("listener [" 
            		    + aListener.getClass().getName() +  "] is loaded as system listener");
            	}    	
            	
            	// Any Throwable, errors included, is logged and swallowed, so one failing observer
            	// does not stop the rest from being called.
            	try{
                    aListener.fireUserPasswordChanged(createdUser, password);
            	}catch(Throwable ex){
                    ourLogger.error("listener [" + aListener.getClass().getName() + "]", ex);
            	}
            }
            
            // Third-party observers get the same failure isolation but no debug trace.
            for(int i = 0; i < loaded3dListeners.length; i++) {
            	UserPasswordChangedListener aListener
                    = (UserPasswordChangedListener)loaded3dListeners[i];
            	
            	try{
                    aListener.fireUserPasswordChanged(createdUser, password);
            	}catch(Throwable ex){
                    ourLogger.error("listener [" + aListener.getClass().getName() + "]", ex);
            	}
            }
        }
    }
    
    /**
     * 用户口令变更后，触发此方法被调用，由子类完成实际处理。
     * @param createdUser 口令已变更的用户
     * @param password 用户口令
     **/
    public abstract void fireUserPasswordChanged(IUser createdUser, String password);
}
