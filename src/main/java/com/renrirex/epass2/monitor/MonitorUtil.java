/*
 * Adapts the observer registry it extends to monitor terminology: each public monitor method
 * forwards to its observer counterpart, and the observer-side hooks for property names, class-name
 * lists, entries and observer class are routed to abstract monitor-named methods that a concrete
 * subclass fills in. Results that come back as OperationObserver arrays are turned into
 * OperationMonitor arrays by casting element by element. A subclass therefore supplies only
 * configuration, and the loading, lookup and removal calls behind every method here come from the
 * parent type.
 */
package com.renrirex.epass2.monitor;

import com.renrirex.epass2.observer.ObserverUtil;
import com.renrirex.epass2.observer.OperationObserver;

public abstract class MonitorUtil extends ObserverUtil{

    public boolean isSysMonitor(String a3dClassName) {
       return isSysObserver(a3dClassName);
    }

    public void loadMonitors() {
        loadObservers();
    }

    public void loadMonitors(String[] className) {
        loadObservers(className);
    }


    public OperationMonitor[] getAllLoaded3PartyMonitors() {
        OperationObserver[] loaded3PartyMonitors = getAllLoaded3PartyObservers();
        return convertObserversToMonitors(loaded3PartyMonitors);
    }

    public OperationMonitor[] dumpCurrentlyLoadedSysMonitors() {
        OperationObserver[] ret = dumpCurrentlyLoadedSysObservers();
        return convertObserversToMonitors(ret);
    }

    public OperationMonitor[] dumpCurrentlyLoaded3dMonitors() {
        OperationObserver[] ret = dumpCurrentlyLoaded3dObservers();
        return convertObserversToMonitors(ret);
    }

    /**
     * Builds a same-length array and casts each element in place. An element that is not an
     * OperationMonitor raises ClassCastException, and a null input array raises
     * NullPointerException at the length read, so callers rely on every loaded observer also being
     * a monitor.
     */
    private OperationMonitor[] convertObserversToMonitors(OperationObserver[] ret) {
        OperationMonitor[] result = new OperationMonitor[ret.length];
        for (int i = 0; i < ret.length; i++) {
            OperationObserver anA3d = ret[i];
            result[i] = (OperationMonitor) anA3d;
        }
        return result;
    }
    public boolean containsSysMonitorWithClassName(String a3dClassName) {
        return containsSysObserverWithClassName(a3dClassName);
    }

    public boolean contains3dMonitorWithClassName(String a3dClassName) {
        return contains3dObserverWithClassName(a3dClassName);
    }

    public void remove3dMonitorByClassName(String removeWhichMonitor) {
        remove3dObserverByClassName(removeWhichMonitor);
    }

    public void removeAll3dMonitors() {
        removeAll3dObservers();
    }

    /**
     * 验证Monitor是否可以被加载
     *
     * @param className 类全名
     * @return 可以加载返回true,不可以返回false
     */
    public boolean monitorCanBeLoaded(String className) {
        return observerCanBeLoaded(className);
    }


    public void add3dMonitorWithClassName(String className) {
        add3dObserverWithClassName(className);
    }

    public String getTypeEnglishName() {
        return "monitor";
    }

    public String getTypeChineseName() {
        return "监视器";
    }

    /**
     * The observer-side hooks from here down only redirect to the monitor-named abstract methods,
     * so a subclass implements a single set of names.
     */
    protected String getSysObserversPropertyName() {
        return getSysMonitorsPropertyName();
    }
    protected String get3dObserversPropertyName() {
        return get3dMonitorsPropertyName();
    }

    public String[] getSysObserverClassNames() {
        return getSysMonitorClassNames();
    }

    public String[] getDefaultSysObserverClassNames() {
        return getDefaultSysMonitorClassNames();
    }
    protected String[][] getSysObserverEntries()
    {
        return getSysMonitorEntries();
    }

    protected abstract String getSysMonitorsPropertyName();

    protected abstract String get3dMonitorsPropertyName();

    public abstract String[] getSysMonitorClassNames();

    public abstract String[] getDefaultSysMonitorClassNames();

    protected abstract String[][] getSysMonitorEntries();

    /**
     * Hands back the subclass's monitor base type as the observer class.
     */
    protected Class getObserverClass() {
        return getMonitorClass();
    }
    protected abstract String getForbiddenClassName();

    protected abstract String getName();

    protected abstract Class getMonitorClass();
}
