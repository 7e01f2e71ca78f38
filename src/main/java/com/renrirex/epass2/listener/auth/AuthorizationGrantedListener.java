/*
 * Keeps the handlers to call when a permission is granted to a user class, in a system set and a
 * third-party ("d3") set. One anonymous ListenerUtil, created and loaded in the static block,
 * holds both sets. The static methods delegate to that helper, and fireAll passes the permissions
 * manager, user class and behavior to every loaded handler, system ones first. Any failure is
 * logged and swallowed. Subclasses implement only fireAuthorizationGranted.
 */
package com.renrirex.epass2.listener.auth;

import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;

import org.apache.log4j.Logger;

public abstract class AuthorizationGrantedListener implements OperationObserver {

  /**
   * Name the helper reports through getName. It is static but not final.
   */
  private static String ourListenerName = "授予权限侦听器";

    private static Logger ourLogger = Logger.getLogger(AuthorizationGrantedListener.class);

    private static final String ourSysPropertyName =
            "Listeners.auth.forAuthorizationGranted.className";
  private static final String our3dPropertyName =
      "Listeners.auth.forAuthorizationGranted.d3.className";
    private static ListenerUtil ourListenerUtil = null;
    static {
        // As in the create listener, no system listeners are named here: class names, defaults and
        // entries are empty and the forbidden class name is null.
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
                return ourListenerName;
            }

            protected Class getObserverClass() {
                return AuthorizationGrantedListener.class;
            }
    };
        // Loads both sets as soon as the class initializes.
        loadListeners();
    }

  public static boolean isSysListener(String monitorClassName) {
    return ourListenerUtil.isSysObserver(monitorClassName);
  }
  public static void loadListeners() {
    ourListenerUtil.loadObservers();
  }
  public static void resetDefaultListeners() {
    // Reloads from the default system names, an empty array for this helper.
    ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames());
  }
  /**
   * Builds a typed copy of the helper's third-party observers, empty when none are loaded. Each
   * cast assumes every entry is an AuthorizationGrantedListener.
   */
  public static AuthorizationGrantedListener[] getAllLoaded3PartyListeners() {
    OperationObserver[] monitors = ourListenerUtil.getAllLoaded3PartyObservers();
    AuthorizationGrantedListener[] result = new AuthorizationGrantedListener[monitors.length];
    for (int i = 0; i < result.length; i++) {
      result[i] = (AuthorizationGrantedListener)monitors[i];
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
   * Assigned after the static block, which is harmless because only fireAll uses it.
   */
  private static final Object ourLock = new Object();
    /**
     * Fires are serialized by locking the class and then ourLock. Nothing is logged before the
     * loops, and the three arguments reach each listener unchanged, null included.
     */
    public static synchronized void fireAll(IPermissionsManager permsMgr, UserClass uc, IAOBehavior
                behavior) {

        // Both sets are fetched first. Every system listener is then called before any third-party
        // one.
        OperationObserver[] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers();
        OperationObserver[] loaded3dListeners = ourListenerUtil.dumpCurrentlyLoaded3dObservers();
        synchronized (ourLock) {
            for (int i = 0; i < loadedSysListeners.length; i++) {
                AuthorizationGrantedListener aListener = (AuthorizationGrantedListener)
                                        loadedSysListeners[i];
                if (ourLogger.isDebugEnabled()) {
                  ourLogger.debug(new StringBuffer()
                      .append("listener [")
                      .append(aListener.getClass().getName())
                      .append("] is loaded as system listener")
                      .toString());
                }
                // Throwable is caught per listener so the loop continues. The log message carries
                // only the class name, with the exception attached.
                try {
                    aListener.fireAuthorizationGranted(permsMgr, uc, behavior);
                } catch (Throwable ex) {
                    ourLogger.error(new StringBuffer()
                        .append("listener [")
                        .append(aListener.getClass().getName())
                        .append("]")
                        .toString(), ex);
                }
            }
            // Third-party listeners get the same error handling but no debug line.
            for (int i = 0; i < loaded3dListeners.length; i++) {
                AuthorizationGrantedListener aListener = (AuthorizationGrantedListener)
                                                loaded3dListeners[i];
                try {
                    aListener.fireAuthorizationGranted(permsMgr, uc, behavior);
                } catch (Throwable ex) {
                    ourLogger.error(new StringBuffer()
                        .append("listener [")
                        .append(aListener.getClass().getName())
                        .append("]")
                        .toString(), ex);
                }
            }
        }
    }

    /**
     * Each implementation receives the same three arguments on every fire. Exceptions it throws
     * are logged by fireAll and not rethrown.
     */
    public abstract void fireAuthorizationGranted(IPermissionsManager permsMgr, UserClass uc,
                        IAOBehavior behavior);

}
