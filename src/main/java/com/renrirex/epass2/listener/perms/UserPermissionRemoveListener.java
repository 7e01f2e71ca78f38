/*
 * Serves as the abstract base and dispatcher for observers of user-permission removal. A static
 * ListenerUtil, loaded when the class initializes, holds the system and third-party listeners
 * named by two property keys, plus one built-in system listener. The fireAll overloads turn a
 * user, a group or an organization into an iterator of users and hand it to notifyAllListners.
 * That method snapshots both listener arrays, buffers the users into a list, then under ourLock
 * calls every system listener before every third-party one. The one-argument fireAll follows the
 * same order but asks each listener to refresh all permissions of the manager.
 */
package com.renrirex.epass2.listener.perms;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserIterator;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;
import com.renrirex.epass2.org.IOrganization;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Subclasses implement the two abstract callbacks; the static fireAll methods invoke them on each
 * loaded system and third-party instance.
 */
public abstract class UserPermissionRemoveListener implements OperationObserver {

    /**
     * The logger for this class
     */
    private static Logger LOG = Logger.getLogger(UserPermissionRemoveListener.class.getName());

    /**
     * Property key returned by getSysObserversPropertyName for the system listener class names.
     */
    private static final String ourSysListenersPropertyName
            = "Listeners.perms.forUserPermissionRemoved.className";

    /**
     * Same role for third-party listeners, returned by get3dObserversPropertyName.
     */
    private static final String our3dListenersPropertyName
            = "Listeners.perms.forUserPermissionRemoved.d3.className";

    /**
     * Fully qualified class name of the single built-in system listener. It is the whole answer of
     * getSysObserverClassNames and getDefaultSysObserverClassNames, and the one row of
     * getSysObserverEntries.
     */
    public static final String AUTO_REMOVE_USER_DEPUTY_PERMISSION
            = "com.renrirex.epass2.listener.perms.userPermsRemoveListener.AutoRemoveDeputyPermissionListener";

    /**
     * The helper-class for all the listener-management
     */
    private static ListenerUtil ourListenerUtil = null;

    /**
     * Held across both dispatch loops in fireAll(aPermsMgr) and notifyAllListners. One
     * notification round therefore reaches all system and third-party listeners before another
     * round using this lock starts.
     */
    private static final Object ourLock = new Object();

    /**
     * static initial block, which constructs our ListenerUtil
     * and loads all requested listeners
     */
    static {
        // Must be assigned before loadListeners runs below, since loading goes through this
        // instance. The anonymous subclass only answers configuration questions.
        ourListenerUtil = new ListenerUtil() {

            protected String getSysObserversPropertyName() {
                return ourSysListenersPropertyName;
            }

            protected String get3dObserversPropertyName() {
                return our3dListenersPropertyName;
            }

            public String[] getSysObserverClassNames() {
                return new String[]{AUTO_REMOVE_USER_DEPUTY_PERMISSION};
            }

            public String[] getDefaultSysObserverClassNames() {
                return new String[]{
                            AUTO_REMOVE_USER_DEPUTY_PERMISSION
                        };
            }


            protected String[][] getSysObserverEntries() {
                return new String[][] {
                    {AUTO_REMOVE_USER_DEPUTY_PERMISSION}
                };
            }

            protected String getForbiddenClassName() {
                return null;
            }

            protected String getName() {
                return "用户权限撤销侦听器";
            }

            protected Class getObserverClass() {
                // The casts in the dispatch methods and in getAllLoaded3PartyListeners assume
                // every loaded observer has this type; any other type would throw
                // ClassCastException there.
                return UserPermissionRemoveListener.class;
            }
        };
        // Runs once at class initialization, so listeners from the property file are present
        // before the first fireAll call.
        loadListeners();
    } // end-static

    /**
     * Checks whether the given class name belongs to a system listener
     */
    public static boolean isSysListener(String monitorClassName) {
        return ourListenerUtil.isSysObserver(monitorClassName);
    }

    /**
     * (Re)loads all plugged listener implementations specified in
     * the .property-file into memory
     */
    public static void loadListeners() {
        ourListenerUtil.loadObservers();
    }


    public static void resetDefaultListeners() {
        // Reloads using only the built-in default list, which here is just
        // AUTO_REMOVE_USER_DEPUTY_PERMISSION.
        ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames());
    }

    public static UserPermissionRemoveListener[] getAllLoaded3PartyListeners() {
        OperationObserver[] monitors = ourListenerUtil.getAllLoaded3PartyObservers();
        UserPermissionRemoveListener[] result
                = new UserPermissionRemoveListener[monitors.length];
        // Copies element by element with a cast because the helper returns OperationObserver[];
        // with no third-party listeners the result is an empty array.
        for (int i = 0; i < result.length; i++) {
            result[i] = (UserPermissionRemoveListener)monitors[i];
        }
        return result;
    }

    public static boolean containsSysListenerWithClassName(String className) {
        return ourListenerUtil.containsSysObserverWithClassName(className);
    }

    /**
     * Checks whether a third-party listener with the given class name is present
     * @param className
     */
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
     * <p>
     * notifies all plugged-in implementations of permission-removed-events
     * for the specified user.</p>
     * <p>
     * It actually is a static shortcut for <code>fireUserPermsRemoved</code>
     * </p>
     */
    public static synchronized void fireAll(IPermissionsManager aPermsMgr,
                                            IUser aUser,
                                            int aBehaviorID) {

        // The single user becomes a one-ID UserIterator so all three overloads share
        // notifyAllListners. The log entry is written only after notifyAllListners returns.
        notifyAllListners(aPermsMgr,
                          new UserIterator(new long[]{aUser.getID()}),
                          aBehaviorID);
        LOG.info(new StringBuffer().append("Remove User<")
                                   .append(aUser.getLoginName())
				   				   .append("> of Permission <")
								   .append(aBehaviorID)
				   				   .append(">")
                                   .toString());
    }

    /**
     * notifies all plugged-in implementations of permission-removed-events
     * for the specified group.
     */
    public static synchronized void fireAll(IPermissionsManager aPermsMgr,
                                            IGroup aGroup,
                                            int aBehaviorID) {
        // Every administrator and member of the group is notified, each as an individual user.
        notifyAllListners(aPermsMgr, aGroup.getAllAdministratorsAndMembers(), aBehaviorID);
    }

    /**
     * notifies all plugged-in implementations of permission-removed-events
     * for the specified organization.
     */
    public static synchronized void fireAll(IPermissionsManager aPermsMgr,
                                            IOrganization anOrg,
                                            int aBehaviorID) {
        // Uses the organization's recursive member list as the set of users.
        notifyAllListners(aPermsMgr, anOrg.getAllRecursiveMembers(), aBehaviorID);
    }


    /**
     * Broadcasts a full permission refresh for aPermsMgr instead of a single removal; no users or
     * behavior are involved.
     */
    public static synchronized void fireAll(IPermissionsManager aPermsMgr) {
        // Both arrays are fetched before taking ourLock, as in notifyAllListners.
        OperationObserver[] loadedSysListeners
                = ourListenerUtil.dumpCurrentlyLoadedSysObservers();
        OperationObserver[] loaded3dListeners
                = ourListenerUtil.dumpCurrentlyLoaded3dObservers();

        synchronized (ourLock) {
            for (int i = 0; i < loadedSysListeners.length; i++) {
                UserPermissionRemoveListener aListener
                        = (UserPermissionRemoveListener)loadedSysListeners[i];
                if (LOG.isDebugEnabled()) {
                    LOG.debug(new StringBuffer().append("listener [")
                                                .append(aListener.getClass().getName())
                                                .append("] is loaded as system listener")
                                                .toString());
                }
                // System listeners all run before any third-party listener. A throwing listener
                // ends the round for the rest.
                aListener.fireUpdateAllPerms(aPermsMgr);
            }

            for (int i = 0; i < loaded3dListeners.length; i++) {
                UserPermissionRemoveListener aListener
                        = (UserPermissionRemoveListener)loaded3dListeners[i];
                aListener.fireUpdateAllPerms(aPermsMgr);
            }
        }
    }

    /**
     * notifies all plugged-in implementations of permission-removed-events
     * for the specified users.
     *
     * @param     users  An Iterator
     * @param  behaviorID the removed behavior
     */
    private static void notifyAllListners(IPermissionsManager aPermsMgr,
                                          Iterator users,
                                          int behaviorID) {
        OperationObserver[] loadedSysListeners
                = ourListenerUtil.dumpCurrentlyLoadedSysObservers();
        OperationObserver[] loaded3dListeners
                = ourListenerUtil.dumpCurrentlyLoaded3dObservers();

        // Every listener gets its own iterator over the same users.
        List userList = new ArrayList();
        // Draining here consumes the caller's iterator once. With, say, two system listeners and
        // one third-party listener, userList then produces three independent iterators, one per
        // call.
        while (users.hasNext()) {
            userList.add(users.next());
        }

        // Buffering happens outside the lock, so only the listener calls are serialized by
        // ourLock.
        synchronized (ourLock) {
            for (int i = 0; i < loadedSysListeners.length; i++) {
                UserPermissionRemoveListener aListener
                        = (UserPermissionRemoveListener)loadedSysListeners[i];
                if (LOG.isDebugEnabled()) {
                    LOG.debug(new StringBuffer().append("listener [")
                                                .append(aListener.getClass().getName())
                                                .append("] is loaded as system listener")
                                                .toString());
                }
                aListener.fireUserPermsRemoved(aPermsMgr, userList.iterator(), behaviorID);
            }
            // Third-party listeners receive the same users and behavior only after all system
            // listeners finish.
            for (int i = 0; i < loaded3dListeners.length; i++) {
                UserPermissionRemoveListener aListener
                        = (UserPermissionRemoveListener)loaded3dListeners[i];

                aListener.fireUserPermsRemoved(aPermsMgr, userList.iterator(), behaviorID);
            }
        }
    } // end-method: notifyAllListners

    /**
     * handles the removal of the given behavior from the given users
     * for the specified permsMgr.
     * @param aPermsMgr the permission-manager
     */
    public abstract void fireUserPermsRemoved(IPermissionsManager aPermsMgr,
                                              Iterator aUsers,
                                              int aBehaviorID);

    /**
     * handles the update of all permissions of the specified permsMgr.
     * @param     permsMgr the permission-manager
     */
    public abstract void fireUpdateAllPerms(IPermissionsManager permsMgr);
}
