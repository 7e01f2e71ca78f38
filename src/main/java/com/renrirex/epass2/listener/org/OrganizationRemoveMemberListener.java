/*
 * Defines the base type for handlers that run when a member user is removed from an organization,
 * along with the static machinery that registers and notifies them. The static block configures
 * one shared ListenerUtil through an anonymous subclass that gives this event's configuration
 * keys, two built-in class names and the base class. It then loads listeners immediately. Query
 * and edit helpers for the system and 3D groups all forward to that util. fireAll is the entry
 * point for a removal: it hands the organization and the removed user to each loaded listener's
 * fireOrganizationMemberRemoved.
 */
package com.renrirex.epass2.listener.org;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;
import com.renrirex.epass2.org.IOrganization;

import org.apache.log4j.Logger;

/**
 * 组织机构移除成员时触发的事件
 */
public abstract class OrganizationRemoveMemberListener implements OperationObserver {
	
    /**
     * Logs the debug trace of each system listener and any Throwable caught while a listener runs.
     */
    private static Logger ourLogger = Logger.getLogger (OrganizationRemoveMemberListener.class.getName ()) ;
    /**
     * 组织机构删除成员监视器类系统类监听器属性名称
     */
    private final static String ourOrgMemRemovedSysListenersPropertyName = "Listeners.org.forOrgMemRemoved.className" ;
    /**
     * 组织机构删除成员监视器类3D类监听器属性名称
     */
    private final static String ourOrgMemRemoved3dListenersPropertyName = "Listeners.org.forOrgMemRemoved.d3.className" ;
	/**
	 * 删除组织机构被删除成员中被该组织机构指派给他的权限，此侦听器的类名
	 */
	public static final String REMOVE_DEPUTY_PERMISSION_FROM_REMOVED_MEM = "com.renrirex.epass2.listener.org.orgRemoveMemListeners.AutoRemoveDeputizedPermsFromRemovedMem" ;
	/**
	 * 组织机构删除成员，通知某个成员权限发生变化
	 */
	public static final String NOTIFY_SOME_USER_PERMS_CHANGED = "com.renrirex.epass2.listener.org.orgRemoveMemListeners.NotifyUserPermsChangedListener" ;
	/**
	 * 组织机构删除成员侦听器工具
	 */
	private static ListenerUtil ourListenerUtil = null ;
	/**
	 * 锁
	 */
	private static final Object ourLock = new Object() ;
	static {
		// Every static method in this class forwards to this one instance, so the subclass only
		// has to answer event-specific questions such as keys, names and base type.
		ourListenerUtil = new ListenerUtil () {
            /**
             * 得到系统监视器类在配置文件中的属性名字
             * @return String 系统监视器类在配置文件中的属性名字
             */
            protected String getSysObserversPropertyName () {
                return ourOrgMemRemovedSysListenersPropertyName ;
            }
            /**
             * 得到3D组织机构删除成员监视器类在配置文件中的属性名字
             * @return String 3D组织机构删除成员监视器类在配置文件中的属性名字
             */
            protected String get3dObserversPropertyName () {
                return ourOrgMemRemoved3dListenersPropertyName ;
            }
            /**
             * 得到系统的组织机构移除成员的侦听器的类名
             * @return String [] 得到系统的组织机构移除成员的侦听器的类名
             */
            public String[] getSysObserverClassNames () {
                // Two built-in handlers in a fixed order: removal of permissions deputized by this
                // organization, then the permission-change notice.
                return new String [] {
                	REMOVE_DEPUTY_PERMISSION_FROM_REMOVED_MEM,
                	NOTIFY_SOME_USER_PERMS_CHANGED
                } ;
            }
            /**
             * 得到默认的系统的组织机构移除成员的侦听器的类名
             * @return String [] 默认的系统的组织机构移除成员的侦听器的类名
             */
            public String[] getDefaultSysObserverClassNames () {
                // Identical in content and order to getSysObserverClassNames, so resetting
                // restores the same built-in pair.
                return new String [] {
                	REMOVE_DEPUTY_PERMISSION_FROM_REMOVED_MEM,
                	NOTIFY_SOME_USER_PERMS_CHANGED
                } ;
            }
            /**
             * 得到系统监视器条目，每个条目包含一个类名
             */
            protected String [][] getSysObserverEntries () {
            	// Gives one row per built-in class, each row holding a single name, in the same
            	// order as the arrays above.
            	return new String[][] {
            		{REMOVE_DEPUTY_PERMISSION_FROM_REMOVED_MEM},
            		{NOTIFY_SOME_USER_PERMS_CHANGED}
            	} ;
            }
            /**
             * 得到不允许在配置文件中设置的侦听器的名字
             * @return String	不允许在配置文件中设置的侦听器的名字
             */
            protected String getForbiddenClassName () {
                // Returns null because no class name is declared forbidden for this event.
                return null ;
            }
            /**
             * 获得此侦听器工具的名称,用于提供字符串描述信息
             * @return 此侦听器工具的名称
             */
            protected String getName () {
                return "组织机构删除成员侦听器";
            }
            /**
             * 得到父监视器类的Class
             * @return Class	监视器类的Class
             */
            protected Class getObserverClass () {
                // The base class that fireAll and getAllLoaded3PartyListeners cast every stored
                // observer to.
                return OrganizationRemoveMemberListener.class ;
            }
        } ;
		// Must run after ourListenerUtil is set, because loadListeners dereferences it.
		loadListeners () ;
	}
	/**
	 * 判断类名对应的类是否是系统监视器
	 * @param monitorClassName 	监视器类的类名
	 * @return 此当前参数表示的监视器是否是系统监视器
	 * <br>	<tt><b>true</b></tt>	是一个系统监视器
	 * <br>	<tt><b>false</b></tt>	不是一个系统监视器
	 */
	public static boolean isSysListener (String monitorClassName) {
	    return ourListenerUtil.isSysObserver (monitorClassName) ;
	}
    /**
     * 从配置文件中加载所有的组织机构删除成员侦听器
     */
    public static void loadListeners () {
        ourListenerUtil.loadObservers () ;
    }
    /**
     * 重新加载默认的组织机构删除成员事件监视器
     */
    public static void resetDefaultListeners () {
        // Reloads using the explicit default name list instead of the plain loadObservers call in
        // loadListeners.
        ourListenerUtil.loadObservers (ourListenerUtil.getDefaultSysObserverClassNames ()) ;
    }
    /**
     * 得到所有加载的3D类型组织机构删除成员监视器
     * @return 所有加载的3D类型的组织机构删除成员监视器
     */
    public static OrganizationRemoveMemberListener[] getAllLoaded3PartyListeners () {
        OperationObserver [] listeners = ourListenerUtil.getAllLoaded3PartyObservers () ;
        // Copies into an array typed as this class, keeping length and order. Zero loaded
        // observers yield a zero-length array, and an element of a different type fails the cast
        // with ClassCastException.
        OrganizationRemoveMemberListener[] result = new OrganizationRemoveMemberListener[listeners.length] ;
        for (int i=0;i<result.length;i++) {
            result[i] = (OrganizationRemoveMemberListener)listeners[i] ;
        }
        return result ;
    }
	/**
	 * 判断当前已经载入的组织机构删除成员侦听器中是否有指定的类名的
	 * @param className 	侦听器类的名称
	 * @return 此类名表示的侦听器是否已经载入
	 * <br>	<tt><b>true</b></tt>	已经载入
	 * <br>	<tt><b>false</b></tt>	未载入
	 */
	public static boolean containsSysListenerWithClassName (String className) {
		return ourListenerUtil.containsSysObserverWithClassName (className) ;
	}
    /**
     * 判断当前已经载入的组织机构删除成员事件监视器中是否有指定的<b>3D</B>类名的
     * @param className 处理器类的名称
     * @return 此类名表示的处理器是否已经载入
     * <br>	<tt><b>true</b></tt>	已经载入
     * <br>	<tt><b>false</b></tt>	未载入
     */
    public static boolean contains3dListenerWithClassName (String className) {
        return ourListenerUtil.contains3dObserverWithClassName (className) ;
    }
    /**
     * 根据类名在当前已加载的3D组织机构删除成员侦听器监视器列表中删除此对象
     * @param className 待删除的3D组织机构删除成员类监视器的类名
     */
    public static void remove3dListenerByClassName (String className) {
        ourListenerUtil.remove3dObserverByClassName (className) ;
    }
    /**
     * 将所有的3D组织机构删除成员侦听器监视器从当前监视器列表中删除
     */
    public static void removeAll3dListeners () {
        ourListenerUtil.removeAll3dObservers () ;
    }
    /**
     * 判断此组织机构删除成员侦听器类能否被加载。
     * @param className 	待加载类的名称
     * @return boolean 	当前参数表示的监视器类是否可以被加载
     * <br>	<tt><b>true</b></tt>	可以加载
     * <br> <tt><b>false</b></tt>	不可以加载
     */
    public static boolean listenerCanBeLoaded (String className) {
        return ourListenerUtil.observerCanBeLoaded (className) ;
    }
    /**
     * 将某个3D组织机构删除成员侦听器类加到监视器列表当中
     * @param className 	待加载类的名称
     */
    public static void add3dListenerWithClassName (String className) {
        ourListenerUtil.add3dObserverWithClassName (className) ;
    }
	/**
	 * 触发所有的组织机构删除成员侦听器
	 * @param org 目标组织机构 
	 * @param mem 被删除成员
	 */
	public static synchronized void fireAll (IOrganization org, IUser mem) {
	    // The two arrays are obtained before ourLock is taken. Since fireAll is also static
	    // synchronized, concurrent removals are notified one at a time.
	    OperationObserver[] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers () ;
	    OperationObserver[] loaded3dListeners = ourListenerUtil.dumpCurrentlyLoaded3dObservers () ;
		synchronized (ourLock) {
		    OrganizationRemoveMemberListener aListener = null ;
			// All system listeners run first, and only then the 3D ones.
			for (int i=0;i<loadedSysListeners.length;i++) {
				aListener = (OrganizationRemoveMemberListener)loadedSysListeners[i] ;
                // Checking isDebugEnabled first avoids concatenating the message when it would be
                // discarded.
                if (ourLogger.isDebugEnabled ()) {
                    ourLogger.debug ("listener ["+aListener.getClass ().getName ()+"] is loaded as system listener") ;
                }
				// Each call has its own catch of Throwable, so an exception or Error from one
				// listener is logged and the loop continues. The caller never sees it.
				try {
				    aListener.fireOrganizationMemberRemoved (org, mem) ;
				} catch (Throwable th) {
				    ourLogger.error ("listener ["+aListener.getClass ().getName ()+"]",th) ;
				}
			}
			// Same isolation for 3D listeners, without the debug line.
			for (int i=0;i<loaded3dListeners.length;i++) {
                aListener = (OrganizationRemoveMemberListener)loaded3dListeners[i] ;
                try {
                    aListener.fireOrganizationMemberRemoved (org, mem) ;
                } catch (Throwable th) {
                    ourLogger.error ("listener ["+aListener.getClass ().getName ()+"]",th) ;
                }
			}
		}
	}
    /**
     * 具体子类承载各自的监视器功能
     * @param org 当监视器监视到的事件发生时，将相关的org传入监视器类实现对象中，以便于处理逻辑在处理相关的org时，可以据此作出判断
     * @param mem 目标成员
     */
    abstract public void fireOrganizationMemberRemoved (IOrganization org, IUser mem) ;
}
