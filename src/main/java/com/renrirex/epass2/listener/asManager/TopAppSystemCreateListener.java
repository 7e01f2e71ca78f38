/*
 * Keeps the handlers to run when a top-level application system is created, split into a system
 * set and a third-party ("d3") set. One anonymous ListenerUtil, built and loaded in the static
 * block, holds both sets, and the static methods forward to it. fireAll gets both sets and calls
 * fireTopAppSystemCreated on each handler, system handlers first. Subclasses supply only that
 * method.
 */
package com.renrirex.epass2.listener.asManager;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;

import org.apache.log4j.Logger;

public abstract class TopAppSystemCreateListener implements OperationObserver {

    private static Logger LOG = Logger.getLogger(TopAppSystemCreateListener.class.getName());

    /**
     * Property keys given to the helper: this one for system listeners, the next one for the
     * third-party set.
     */
    private static final String ourSysPropertyName =
            "Listeners.asManager.forTopAppSystemCreated.className";
  private static final String our3dPropertyName =
      "Listeners.asManager.forTopAppSystemCreated.d3.className";
    private static ListenerUtil ourListenerUtil = null;
    static {
        // The helper names no system listeners. Class names, defaults and entries are empty arrays
        // and the forbidden class name is null, and getObserverClass ties it to this type.
        ourListenerUtil = new ListenerUtil() {
            protected String getSysObserversPropertyName() {
                return ourSysPropertyName;
            }
            protected String get3dObserversPropertyName() {
                return our3dPropertyName;
            }
            public String[] getSysObserverClassNames() {
                return new String[]{};
            }
            public String[] getDefaultSysObserverClassNames() {
                return new String[]{};
            }
            protected String[][] getSysObserverEntries() {
                return new String[][]{};
            }
            protected String getForbiddenClassName() {
                return null;
            }
            protected String getName() {
                return "顶级应用系统创建侦听器";
            }
            protected Class getObserverClass() {
                return TopAppSystemCreateListener.class;
            }
    };
        // Runs during class initialization, so the listeners are loaded the first time any member
        // of this class is used.
        loadListeners();
    }

  public static boolean isSysListener(String monitorClassName) {
    return ourListenerUtil.isSysObserver(monitorClassName);
  }
  public static void loadListeners() {
    ourListenerUtil.loadObservers();
  }
  public static void resetDefaultListeners() {
    // Reloads from the default system names, which this helper gives as an empty array.
    ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames());
  }
  /**
   * Copies the helper's observers into a typed array of the same length, which is empty when none
   * are loaded. Each cast assumes the helper holds only instances of this class.
   */
  public static TopAppSystemCreateListener[] getAllLoaded3PartyListeners() {
    OperationObserver[] monitors = ourListenerUtil.getAllLoaded3PartyObservers();
    TopAppSystemCreateListener[] result = new TopAppSystemCreateListener[monitors.length];
    for (int i = 0; i < result.length; i++) {
      result[i] = (TopAppSystemCreateListener)monitors[i];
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
   * Assigned after the static block in textual order. Only fireAll reads it, so the loading done
   * at class initialization never touches it.
   */
  private static final Object ourLock = new Object();
    /**
     * Being static synchronized, it locks the class object, so fires run one at a time.
     * createdSystem must be non-null when debug logging is on, because its label is read for the
     * message.
     */
    public static synchronized void fireAll(IAppSystem createdSystem) {
        if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuffer()
                .append("TopAppSystemCreateListener listeners are invoked for newly created top appsystem")
                .append("[")
                .append(createdSystem.getLabel())
                .append("]")
                .toString());
        }
        // Both sets are fetched before the inner lock. Every system listener then runs before any
        // third-party one.
        OperationObserver[] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers();
        OperationObserver[] loaded3dListeners = ourListenerUtil.dumpCurrentlyLoaded3dObservers();
        synchronized (ourLock) {
            for (int i = 0; i < loadedSysListeners.length; i++) {
                TopAppSystemCreateListener aListener = (TopAppSystemCreateListener)
                                        loadedSysListeners[i];
                if (LOG.isDebugEnabled()) {
                  LOG.debug(new StringBuffer()
                      .append("listener [")
                      .append(aListener.getClass().getName())
                      .append("] is loaded as system listener")
                      .toString());
                }
                // Catching Throwable keeps one failing listener from stopping the rest. The error
                // is logged with that listener's class name and the loop goes on.
                try {
                    aListener.fireTopAppSystemCreated(createdSystem);
                }
                catch (Throwable th) {
                  LOG.error(new StringBuffer()
                      .append("listener [")
                      .append(aListener.getClass().getName())
                      .append("] throws exception")
                      .toString(), th);
                }
            }
            // Third-party listeners run second, with the same debug line and the same error
            // handling for each listener.
            for (int i = 0; i < loaded3dListeners.length; i++) {
                TopAppSystemCreateListener aListener = (TopAppSystemCreateListener)
                                        loaded3dListeners[i];
              if (LOG.isDebugEnabled()) {
                LOG.debug(new StringBuffer()
                    .append("listener [")
                    .append(aListener.getClass().getName())
                    .append("] is loaded as 3d listener")
                    .toString());
              }
                try {
                    aListener.fireTopAppSystemCreated(createdSystem);
                }
              catch (Throwable th) {
                LOG.error(new StringBuffer()
                    .append("listener [")
                    .append(aListener.getClass().getName())
                    .append("] throws exception")
                    .toString(), th);
              }
            }
        }
    }

    /**
     * Implemented by each listener and called once per fireAll with the new system. Anything it
     * throws is logged by fireAll and not propagated.
     */
    public abstract void fireTopAppSystemCreated(IAppSystem createdSystem);

}
