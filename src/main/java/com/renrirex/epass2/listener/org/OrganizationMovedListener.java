/*
 * Defines the base type for handlers that run when an organization moves from one parent to
 * another, along with a static registry that loads and fires them. One class-level ListenerUtil
 * holds the observers in two groups, system and 3D. An anonymous subclass configures it with this
 * event's property names, built-in class names and base class. The static initializer creates that
 * util and loads listeners at once, so the registry is filled the first time the class
 * initializes. Callers report a move through fireAll, which passes the organization and both
 * parents to every loaded listener's fireOrganizationMoved, system group first.
 */
package com.renrirex.epass2.listener.org;

import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;
import com.renrirex.epass2.org.IOrganization;

import org.apache.log4j.Logger;

/**
 * 组织机构移动侦听器。当将一个组织机构从原有的父组织机构移动到另一个父组织机构下时触发此事件，并执行事件处理方法。
 */
public abstract class OrganizationMovedListener implements OperationObserver {
	
    /**
     * Used by fireAll both for the per-listener debug trace and for logging any Throwable that a
     * listener raises.
     */
    private static Logger ourLogger = Logger.getLogger (OrganizationMovedListener.class.getName ()) ;
    /**
     * 组织机构移动侦听器系统类监听器属性名称
     */
    private final static String ourOrganizationMovedSysListenersPropertyName = "Listeners.org.forOrganizationMoved.className" ;
    /**
     * 组织机构移动侦听器3D类监听器属性名称
     */
    private final static String ourOrganizationMoved3dListenersPropertyName = "Listeners.org.forOrganizationMoved.d3.className" ;
	/**
	 * 自动清除被移除成员被指派权限的侦听器的类名
	 */
	public static final String REMOVE_DEPUTY_PERMISSION_FROM_REMOVED_MEM = "com.renrirex.epass2.listener.org.organizationMovedListeners.AutoCleanDeputizedPermsFromRemovedMem" ;
	/**
	 * 组织机构移动，通知某个成员权限发生变化
	 */
	public static final String NOTIFY_SOME_USER_PERMS_CHANGED = "com.renrirex.epass2.listener.org.organizationMovedListeners.NotifyUserPermsChangedListener" ;
	/**
	 * 组织机构移动监听器工具
	 */
	private static ListenerUtil ourListenerUtil = null ;
	/**
	 * 锁
	 */
	private static final Object ourLock = new Object() ;
	static {
		// The anonymous subclass supplies only this event's data, and every static method below
		// delegates to this one instance, so it must be assigned before loadListeners runs.
		ourListenerUtil = new ListenerUtil () {
            /**
             * 得到系统组织机构移动监视器类在配置文件中的属性名字
             * @return String 系统组织机构移动监视器类在配置文件中的属性名字
             */
            protected String getSysObserversPropertyName () {
                return ourOrganizationMovedSysListenersPropertyName ;
            }
            /**
             * 得到3D组织机构移动监视器类在配置文件中的属性名字
             * @return String 3D组织机构移动监视器类在配置文件中的属性名字
             */
            protected String get3dObserversPropertyName () {
                return ourOrganizationMoved3dListenersPropertyName ;
            }
            /**
             * 得到系统组织机构移动器事件监视器类的类名
             * @return String [] 系统组织机构移动器事件监视器类的类名
             */
            public String[] getSysObserverClassNames () {
                // Lists the two built-in classes in a fixed order, deputized-permission cleanup
                // first and then the permission-change notice.
                return new String [] {
                	REMOVE_DEPUTY_PERMISSION_FROM_REMOVED_MEM,
                	NOTIFY_SOME_USER_PERMS_CHANGED
                } ;
            }
            /**
             * 得到默认的系统组织机构移动器事件监视器类的类名
             * @return String [] 默认的系统组织机构移动器事件监视器类的类名
             */
            public String[] getDefaultSysObserverClassNames () {
                // Returns the same two names in the same order as getSysObserverClassNames, so
                // resetDefaultListeners restores exactly the built-in set.
                return new String [] {
                	REMOVE_DEPUTY_PERMISSION_FROM_REMOVED_MEM,
                	NOTIFY_SOME_USER_PERMS_CHANGED
                } ;
            }
            /**
             * 得到系统监视器条目，每个条目包含一个类名
             */
            protected String [][] getSysObserverEntries () {
            	// Holds the same two classes as getSysObserverClassNames, each wrapped in its own
            	// one-element row.
            	return new String[][] {
            		{REMOVE_DEPUTY_PERMISSION_FROM_REMOVED_MEM},
            		{NOTIFY_SOME_USER_PERMS_CHANGED}
            	} ;
            }
            /**
             * 得到不允许在配置文件中进行配置的组织机构移动器事件监视器类
             * @return 不允许在配置文件中进行配置的组织机构移动器事件监视器类
             */
            protected String getForbiddenClassName () {
                // Null means this event declares no forbidden class name.
                return null ;
            }
            /**
             * 获得此侦听器工具的名称,用于提供字符串描述信息
             * @return 此侦听器工具的名称
             */
            protected String getName () {
                return "组织机构移动侦听器";
            }
            /**
             * 得到组织机构移动器事件监视器父类的class
             * @return Class 组织机构移动器事件监视器父类的class
             */
            protected Class getObserverClass () {
                // This is the abstract base type, and fireAll and getAllLoaded3PartyListeners cast
                // every stored observer to it.
                return OrganizationMovedListener.class ;
            }
        } ;
		// This call must follow the assignment above, because before it ourListenerUtil still
		// holds its null initial value.
		loadListeners () ;
	}
	/**
	 * 判断类名对应的类是否是系统监视器
	 * @param monitorClassName 监视器类的类名
	 * @return 此当前参数表示的监视器是否是系统监视器
	 * <br>	<tt><b>true</b></tt>	是一个系统监视器
	 * <br>	<tt><b>false</b></tt>	不是一个系统监视器
	 */
	public static boolean isSysListener (String monitorClassName) {
	    return ourListenerUtil.isSysObserver (monitorClassName) ;
	}
    /**
     * 从配置文件中加载所有的组织机构移动事件监视器
     */
    public static void loadListeners () {
        ourListenerUtil.loadObservers () ;
    }
    /**
     * 重新加载默认的组织机构移动器事件监视器
     */
    public static void resetDefaultListeners () {
        // Passes the built-in default names explicitly to the loadObservers overload, unlike the
        // no-argument form used by loadListeners.
        ourListenerUtil.loadObservers (ourListenerUtil.getDefaultSysObserverClassNames ()) ;
    }
    /**
     * 得到所有加载的3D类型组织机构移动监视器
     * @return 所有加载的3D类型的组织机构移动监视器
     */
    public static OrganizationMovedListener[] getAllLoaded3PartyListeners () {
        OperationObserver [] listeners = ourListenerUtil.getAllLoaded3PartyObservers () ;
        // Builds a typed array of the same length and casts each element. An empty array from the
        // util gives an empty result, and an element of another type throws ClassCastException
        // here.
        OrganizationMovedListener[] result = new OrganizationMovedListener[listeners.length] ;
        for (int i=0;i<result.length;i++) {
            result[i] = (OrganizationMovedListener)listeners[i] ;
        }
        return result ;
    }
	/**
	 * 判断当前已经载入的组织机构移动侦听器中是否有指定的类名的
	 * @param className 侦听器类的名称
	 * @return 此类名表示的侦听器是否已经载入
	 * <br>	<tt><b>true</b></tt>	已经载入
	 * <br>	<tt><b>false</b></tt>	未载入
	 */
	public static boolean containsSysListenerWithClassName (String className) {
		return ourListenerUtil.containsSysObserverWithClassName (className) ;
	}
    /**
     * 判断当前已经载入的组织机构移动事件监视器中是否有指定的<b>3D</B>类名的
     * @param className 处理器类的名称
     * @return 此类名表示的处理器是否已经载入
     * <br>	<tt><b>true</b></tt>	已经载入
     * <br>	<tt><b>false</b></tt>	未载入
     */
    public static boolean contains3dListenerWithClassName (String className) {
        return ourListenerUtil.contains3dObserverWithClassName (className) ;
    }
    /**
     * 根据类名在当前已加载的3D组织机构移动器监视器列表中删除此对象
     * @param className 待删除的3D类监视器的类名
     */
    public static void remove3dListenerByClassName (String className) {
        ourListenerUtil.remove3dObserverByClassName (className) ;
    }
    /**
     * 将所有的3D组织机构移动器事件监视器从当前监视器列表中删除
     */
    public static void removeAll3dListeners () {
        ourListenerUtil.removeAll3dObservers () ;
    }
    /**
     * 判断此组织机构移动事件监视器类能否被加载。
     * @param className 	待加载类的名称
     * @return boolean 	当前参数表示的监视器类是否可以被加载
     * <br>	<tt><b>true</b></tt>	可以加载
     * <br> <tt><b>false</b></tt>	不可以加载
     */
    public static boolean listenerCanBeLoaded (String className) {
        return ourListenerUtil.observerCanBeLoaded (className) ;
    }
    /**
     * 将某个3D类组织机构移动器事件监视器类添加到监视器列表当中
     * @param className 	待加载类的名称
     */
    public static void add3dListenerWithClassName (String className) {
        ourListenerUtil.add3dObserverWithClassName (className) ;
    }
	/**
	 * 触发所有的组织机构移动侦听器
	 * @param org 被移动的组织机构
	 * @param oldParent 该组织机构的旧的父组织机构
	 * @param newParent 该组织机构的新的父组织机构
	 */
	public static synchronized void fireAll (IOrganization org, IOrganization oldParent, IOrganization newParent) {
	    // Both arrays are fetched before ourLock is entered. Because the method is also static
	    // synchronized, only one fireAll call on this class runs at a time.
	    OperationObserver[] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers () ;
	    OperationObserver[] loaded3dListeners = ourListenerUtil.dumpCurrentlyLoaded3dObservers () ;
		synchronized (ourLock) {
		    OrganizationMovedListener aListener = null ;
			// System listeners are always notified before any 3D listener, each group in array
			// order.
			for (int i=0;i<loadedSysListeners.length;i++) {
				aListener = (OrganizationMovedListener)loadedSysListeners[i] ;
                // The guard avoids building the message string when debug logging is off.
                if (ourLogger.isDebugEnabled ()) {
                    ourLogger.debug ("listener ["+aListener.getClass ().getName ()+"] is loaded as system listener") ;
                }
				// Catching Throwable rather than Exception means a failing listener, even one
				// throwing an Error, does not stop the rest. The failure is only logged and never
				// reaches the caller.
				try {
				    aListener.fireOrganizationMoved (org, oldParent,newParent) ;
				} catch (Throwable th) {
				    ourLogger.error ("listener ["+aListener.getClass ().getName ()+"]",th) ;
				}
			}
			// 3D listeners get the same per-call isolation but no debug trace.
			for (int i=0;i<loaded3dListeners.length;i++) {
                aListener = (OrganizationMovedListener)loaded3dListeners[i] ;
                try {
                    aListener.fireOrganizationMoved (org, oldParent,newParent) ;
                } catch (Throwable th) {
                    ourLogger.error ("listener ["+aListener.getClass ().getName ()+"]",th) ;
                }
			}
		}
	}
    /**
     * 具体子类承载各自的监视器功能
     * @param org 被移动的组织机构
     * @param oldParent 该组织机构的旧的父组织机构
     * @param newParent 该组织机构的新的父组织机构
     */
    abstract public void fireOrganizationMoved (IOrganization org, IOrganization oldParent, IOrganization newParent) ;
}
