/*
 * Provides one process-wide IPControlManager, created lazily. The first call to getManagerInstance
 * loads a fixed implementation class by name and creates it through its no-argument constructor.
 * Later calls return that same object. Subclasses supply the per-user IP range operations declared
 * here.
 */
package com.renrirex.epass2.checker;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.util.ClassUtils;
import com.renrirex.epass2.util.network.IPRange;

import java.net.UnknownHostException;

import org.apache.log4j.Logger;

public abstract class AbstractIPControlManager implements IPControlManager {
    private static final Logger ourLogger = Logger.getLogger(AbstractIPControlManager.class);
    private static IPControlManager INSTANCE;

    /**
     * Synchronized so that concurrent first calls create only one instance. If init throws,
     * INSTANCE stays null and the next call tries again.
     */
    public static synchronized IPControlManager getManagerInstance() {
        if (INSTANCE == null) {
            init();
        }

        return INSTANCE;
    }

    private static void init() {
        String managerClassName = "com.renrirex.epass2.checker.RealIPControlManager";

        try {
            Class c = ClassUtils.forName(managerClassName);
            INSTANCE = (IPControlManager) c.newInstance();
        } catch (Exception ex) {
            ourLogger.error(new StringBuffer().append("Failed to init manager instance[").append(managerClassName).append("].").toString(),
                ex);
            throw new IllegalStateException();
        }
    }

    public abstract IPRange[] getUserIPRange(IUser user);

    public abstract void addUserIPRange(IUser user, String startIP, String endIP) throws UnknownHostException;

    public abstract void addUserIPRange(IUser user, IPRange range);

    public abstract void removeUserIPRange(IUser user, String startIP, String endIP) throws UnknownHostException;

    public abstract void removeUserIPRange(IUser user, IPRange range);
}
