/*
 * Chooses and hands out the IP access control factory for the current run mode. The implementation
 * class comes from the IPAccessControlManagerFactory.className property, or else from a built-in
 * default class name. In server mode one instance is built and cached; in client mode only the
 * class name is cached, and getClientInstance makes a fresh token-bearing instance per call. When
 * the emergent state is set, a fixed emergent factory replaces both paths, and all lazy setup is
 * guarded by INIT_LOCK with double-checked reads.
 */
package com.renrirex.epass2.accessctrl;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.util.ClassUtils;

import org.apache.log4j.Logger;

public abstract class IPAccessControlManagerFactory
        implements IAccessControlManagerFactory {
    public IPAccessControlManagerFactory() {
    }

    private static Logger ourLogger =
            Logger.getLogger(IPAccessControlManagerFactory.class);

    /**
     * Both cached instances are volatile so the double-checked reads in getInstance see a fully
     * constructed object published by another thread.
     */
    private static volatile IPAccessControlManagerFactory factory = null;
    private static volatile IPAccessControlManagerFactory emergentFactory = null;

    /**
     * Set only by init, and only when not in server mode but in client mode; it stays null in
     * server mode.
     */
    private static String CLIENT_FACTORY_CLASS_NAME = null;
    private static String EMERGENT_FACTORY_CLASS_NAME =
            "com.renrirex.epass2.accessctrl.emergent." +
            "EmergentIPAccessControlManagerFactory";

    private static final Object INIT_LOCK = new Object();

    /**
     * Both callers run this under INIT_LOCK. A construction error in server mode is only logged,
     * leaving factory null, so getInstance returns null and retries init on its next call. If the
     * process is neither server nor client, nothing is set.
     */
    private static void init() {
        String factoryProp =
                EpassGlobals.getEpassProperty("IPAccessControlManagerFactory" +
                                              ".className");
        String className =
                "com.renrirex.epass2.accessctrl.database.DBIPAccessControlManagerFactory";

        if (factoryProp != null)
            className = factoryProp;

        if (EpassGlobals.isServer()) {
            try {
                Class c = ClassUtils.forName(className);
                // Class.newInstance needs a concrete class with an accessible no-argument
                // constructor; a class of the wrong type fails the cast and is logged like any
                // other error.
                factory = (IPAccessControlManagerFactory) c.newInstance();
            } catch (Exception e) {
                ourLogger.error(e.getMessage(), e);
            }
        }
        else if (EpassGlobals.isClient()) {
            CLIENT_FACTORY_CLASS_NAME = className;
        }

    }

    public static IPAccessControlManagerFactory getInstance() {
        // Emergent state is checked before server or client mode and overrides both. Its factory
        // is created lazily under INIT_LOCK, and a failure throws IllegalStateException instead
        // of returning null.
        if (EpassGlobals.isEmergentState()) {
            if (emergentFactory == null) {
                synchronized (INIT_LOCK) {
                    if (emergentFactory == null) { // double check
                        try {
                            Class c = ClassUtils.forName(EMERGENT_FACTORY_CLASS_NAME);
                            emergentFactory = (IPAccessControlManagerFactory) c.
                                              newInstance();
                        } catch (Exception ex) {
                            ourLogger.fatal(
                                    "error in creating emergent  " +
                                    "IPAccessControlManagerFactory!", ex);
                            throw new IllegalStateException(
                                    "Can not create emergent " +
                                    "IPAccessControlManagerFactory!");
                        }
                    }
                }
            }
            return emergentFactory;
        }

        // Outside server mode the call falls through to getClientInstance with the null token,
        // which throws UnsupportedOperationException unless the process is in client mode.
        if (EpassGlobals.isServer()) {
            if (factory == null) {
                synchronized (INIT_LOCK) {
                    if (factory == null) { // double check
                        init();
                    }
                }
            }
            return factory;
        }

        else
            return
                    getClientInstance(
                            AuthenticationFactory.getNullToken());
    }

    /**
     * Returns a new instance on every call rather than a cached one, so each token gets its own
     * factory. The configured class must extend ClientIPAccessControlManagerFactory; otherwise, or
     * on any load error, the exception is logged and null is returned.
     */
    public static IPAccessControlManagerFactory getClientInstance(IAuthenToken
            token) {

        if (!EpassGlobals.isClient()) {
            throw new UnsupportedOperationException();
        }

        if (CLIENT_FACTORY_CLASS_NAME == null) {
            synchronized (INIT_LOCK) {
                if (CLIENT_FACTORY_CLASS_NAME == null) { // double check
                    init();
                }
            }
        }

        try {
            Class c = ClassUtils.forName(CLIENT_FACTORY_CLASS_NAME);
            ClientIPAccessControlManagerFactory client_manager =
                    (ClientIPAccessControlManagerFactory) c.newInstance();
            // The token is set before the instance is returned, so the caller receives a factory
            // that already holds it.
            client_manager.setToken(token);
            return client_manager;
        } catch (Exception e) {
            ourLogger.error(e.getMessage(), e);
        }

        return null;

    }

    public abstract IAccessControlManager getAccessControlManager(IPermissionsManager
            aPermsMgr);
}
