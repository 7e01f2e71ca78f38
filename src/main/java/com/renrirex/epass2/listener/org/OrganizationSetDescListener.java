/*
 * Defines the base type for handlers that run when an organization's description changes, plus a
 * static registry that loads and fires them. One shared ListenerUtil is set up by an anonymous
 * subclass that gives this event's configuration keys and base class. Unlike the move and
 * member-removal listeners, it declares no built-in system class names. The static initializer
 * loads listeners right after the util is created. fireAll passes the organization and the new
 * description text to every loaded listener's fireOrganizationSetDesc.
 */
package com.renrirex.epass2.listener.org;

import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;
import com.renrirex.epass2.org.IOrganization;

import org.apache.log4j.Logger;

/**
 * 组织机构设置描述事件监视器，此监视器在组织机构对象的描述信息被修改时触发
 */
public abstract class OrganizationSetDescListener implements OperationObserver {
	
    /**
     * Receives the debug trace for each system listener and the error log for any Throwable a
     * listener throws.
     */
    private static Logger ourLogger = Logger.getLogger (OrganizationSetDescListener.class.getName ()) ;
    /**
     * 组织机构设置描述监视器类系统类监听器属性名称
     */
    private final static String ourSysListenersPropertyName = "Listeners.org.forOrgDescSetted.className" ;
    /**
     * 组织机构设置描述监视器类3D类监听器属性名称
     */
    private final static String our3dListenersPropertyName = "Listeners.org.forOrgDescSetted.d3.className" ;
	/**
	 * 组织机构设置描述侦听器工具
	 */
	private static ListenerUtil ourListenerUtil = null ;
	/**
	 * 锁
	 */
	private static final Object ourLock = new Object() ;
	
	static {
	    // Every static method here delegates to this instance, so it must exist before the
	    // loadListeners call at the end of this block.
	    ourListenerUtil = new ListenerUtil () {
            /**
             * 得到系统组织机构设置描述监视器类在配置文件中的属性名字
             * @return String 系统组织机构设置描述监视器类在配置文件中的属性名字
             */
            protected String getSysObserversPropertyName () {
                return ourSysListenersPropertyName ;
            }
            /**
             * 得到3D组织机构设置描述监视器类在配置文件中的属性名字
             * @return String 3D组织机构设置描述监视器类在配置文件中的属性名字
             */
            protected String get3dObserversPropertyName () {
                return our3dListenersPropertyName ;
            }
            /**
             * 得到系统组织机构设置描述事件监视器类的类名
             * @return String [] 系统组织机构设置描述事件监视器类的类名
             */
            public String[] getSysObserverClassNames () {
                // Returns an empty array: this event has no built-in system listener classes.
                return new String [0] ;
            }
            /**
             * 得到默认的系统组织机构设置描述事件监视器类的类名
             * @return String [] 默认的系统组织机构设置描述事件监视器类的类名
             */
            public String[] getDefaultSysObserverClassNames () {
                // Also empty, so resetDefaultListeners passes a zero-length name list to
                // loadObservers.
                return new String [0] ;
            }
            /**
             * 得到系统监视器条目，此处没有
             */
            protected String [][] getSysObserverEntries () {
            	// A zero-row table, consistent with the two empty name arrays above.
            	return new String[0][] ;
            }
            /**
             * 得到不允许在配置文件中进行配置的组织机构设置描述事件监视器类
             * @return 不允许在配置文件中进行配置的组织机构设置描述事件监视器类
             */
            protected String getForbiddenClassName () {
                // Returns null because no forbidden class name is declared for this event.
                return null ;
            }
            /**
             * 获得此侦听器工具的名称,用于提供字符串描述信息
             * @return 此侦听器工具的名称
             */
            protected String getName () {
                return "组织机构修改描述侦听器";
            }
            /**
             * 得到组织机构设置描述事件监视器父类的class
             * @return Class 组织机构设置描述事件监视器父类的class
             */
            protected Class getObserverClass () {
                // The base type that every stored observer is cast to in fireAll and
                // getAllLoaded3PartyListeners.
                return OrganizationSetDescListener.class ;
            }
        } ;
		// Called only after ourListenerUtil is assigned, because it is still null before that.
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
     * 从配置文件中加载所有的组织机构设置描述侦听器
     */
    public static void loadListeners () {
        ourListenerUtil.loadObservers () ;
    }
    /**
     * 重新加载默认的组织机构设置描述侦听器
     */
    public static void resetDefaultListeners () {
        // Uses the empty default list, unlike loadListeners, which calls the no-argument
        // loadObservers.
        ourListenerUtil.loadObservers (ourListenerUtil.getDefaultSysObserverClassNames ()) ;
    }
    /**
     * 得到所有加载的3D类型的组织机构设置描述侦听器
     * @return 所有加载的3D类型的组织机构设置描述侦听器
     */
    public static OrganizationSetDescListener[] getAllLoaded3PartyListeners () {
        OperationObserver [] monitors = ourListenerUtil.getAllLoaded3PartyObservers () ;
        // Creates a typed array of matching length and casts each element. An empty source gives
        // an empty result, and an element of another type throws ClassCastException.
        OrganizationSetDescListener[] result = new OrganizationSetDescListener[monitors.length] ;
        for (int i=0;i<result.length;i++) {
            result[i] = (OrganizationSetDescListener) monitors[i] ;
        }
        return result ;
    }
    /**
	 * 判断当前已经载入的组织机构设置描述侦听器中是否有指定的类名的
	 * @param className 侦听器类的名称
	 * @return 此类名表示的侦听器是否已经载入
	 * <br>	<tt><b>true</b></tt>	已经载入
	 * <br>	<tt><b>false</b></tt>	未载入
	 */
	public static boolean containsSysListenerWithClassName (String className) {
		return ourListenerUtil.containsSysObserverWithClassName (className) ;
	}
    /**
     * 判断当前已经载入的组织机构设置描述侦听器中是否有指定的<b>3D</B>类名的
     * @param className 处理器类的名称
     * @return 此类名表示的处理器是否已经载入
     * <br>	<tt><b>true</b></tt>	已经载入
     * <br>	<tt><b>false</b></tt>	未载入
     */
    public static boolean contains3dListenerWithClassName (String className) {
        return ourListenerUtil.contains3dObserverWithClassName (className) ;
    }
    /**
     * 根据类名在当前已加载的3D组织机构设置描述侦听器监视器列表中删除此对象
     * @param className 待删除的3D组织机构设置描述类监视器的类名
     */
    public static void remove3dListenerByClassName (String className) {
        ourListenerUtil.remove3dObserverByClassName (className) ;
    }
    /**
     * 将所有的3D组织机构设置描述侦听器从当前监视器列表中删除
     */
    public static void removeAll3dListeners () {
        ourListenerUtil.removeAll3dObservers () ;
    }
    /**
     * 判断此组织机构设置描述侦听器类能否被加载。
     * @param className 	待加载类的名称
     * @return boolean 	当前参数表示的监视器类是否可以被加载
     * <br>	<tt><b>true</b></tt>	可以加载
     * <br> <tt><b>false</b></tt>	不可以加载
     */
    public static boolean listenerCanBeLoaded (String className) {
        return ourListenerUtil.observerCanBeLoaded (className) ;
    }
    /**
     * 将某个3D组织机构设置描述侦听器类添加到监视器列表当中
     * @param className 待加载类的名称
     */
    public static void add3dListenerWithClassName (String className) {
        ourListenerUtil.add3dObserverWithClassName (className) ;
    }
	/**
	 * 触发所有的组织机构设置描述侦听器
	 * @param org 目标组织机构 
	 * @param new_name 新的描述
	 */
	public static synchronized void fireAll (IOrganization org, String new_name) {
	    // Both arrays are read before ourLock is entered. With the method also static
	    // synchronized, description-change notifications run one call at a time.
	    OperationObserver[] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers () ;
	    OperationObserver[] loaded3dListeners = ourListenerUtil.dumpCurrentlyLoaded3dObservers () ;
		synchronized (ourLock) {
		    OrganizationSetDescListener aListener = null ;
			// System listeners, if any are loaded, are notified before all 3D listeners.
			for (int i=0;i<loadedSysListeners.length;i++) {
				aListener = (OrganizationSetDescListener)loadedSysListeners[i] ;
                // The isDebugEnabled check skips building the string when debug output is off.
                if (ourLogger.isDebugEnabled ()) {
                    ourLogger.debug ("listener ["+aListener.getClass ().getName ()+"] is loaded as system listener") ;
                }
				// Catching Throwable per listener means one failure, even an Error, is logged and
				// the loop goes on. Nothing propagates to the caller.
				try {
				    aListener.fireOrganizationSetDesc (org, new_name) ;
				} catch (Throwable th) {
				    ourLogger.error ("listener ["+aListener.getClass ().getName ()+"]",th) ;
				}
			}
			// 3D listeners run in array order with the same error isolation and no debug trace.
			for (int i=0;i<loaded3dListeners.length;i++) {
                aListener = (OrganizationSetDescListener)loaded3dListeners[i] ;
                try {
                    aListener.fireOrganizationSetDesc (org, new_name) ;
                } catch (Throwable th) {
                    ourLogger.error ("listener ["+aListener.getClass ().getName ()+"]",th) ;
                }
			}
		}
	}
    /**
     * 具体子类承载各自的监视器功能
     * @param org 当监视器监视到的事件发生时，将相关的org传入监视器类实现对象中，以便于处理逻辑在处理相关的org时，可以据此作出判断
     * @param new_name 新的描述信息
     */
    abstract public void fireOrganizationSetDesc (IOrganization org, String new_name) ;
}
