/*
 * Keeps a static list of listeners that are told when some users' permissions change, and
 * dispatches to them. The static initializer builds the list by reflection from a fixed array of
 * class names, logging and skipping any name that fails to instantiate. addListener can append
 * more later. fireAll calls each listener in list order while holding the class lock, and it logs
 * and swallows anything a listener throws so the rest still run.
 */
package com.renrirex.epass2.listener.rough;

import com.renrirex.epass2.util.ClassUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * <p>Title: listener</p>
 * <p>Description: it listens <em>change</em> to the permission of some user
 * </p>
 */

public abstract class UserPermsChangedListener {
    
    private static Logger ourLogger = Logger.getLogger(com.renrirex.epass2.listener.rough.UserPermsChangedListener.class.getName());
    /**
     * Assigned a new list by getAllListener in the static initializer, so it is non-null before
     * any static method can run.
     */
    private static List ourListeners = null;

    private static String[] ourListenerClassNames = {
    	"com.renrirex.epass2.listener.rough.userPermsChangedListener.CleanCacheOfPermissionsManagerID4User"
    };

    static {
        getAllListener();
    }

    public static synchronized void fireAll(Collection aUsers) {
        for (int i = 0; i < ourListeners.size(); i++) {
            UserPermsChangedListener listener = (UserPermsChangedListener) ourListeners.get(i);
            try {
                listener.fireUserPermsChanged(aUsers);
            } catch (Throwable ex) {
                ourLogger.warn(listener + " has some exceptions", ex);
            }
        }
    }

    public static synchronized void addListener(UserPermsChangedListener aListener) {
        // Duplicates are judged with equals, so a listener that is already present is not added a
        // second time.
        if (ourListeners.contains(aListener)) {
            return;
        }
        ourListeners.add(aListener);
    }

    private static void getAllListener() {
        ourListeners = new ArrayList();
        String oneClassName = null;
        for (int i = 0; i < ourListenerClassNames.length; i++) {
            oneClassName = ourListenerClassNames[i];
            try {
                Class oneListenerClass = ClassUtils.forName(oneClassName);
                // Each named class needs an accessible no-arg constructor. Otherwise newInstance
                // throws, and the exception is caught and logged below.
                Object oneListener = oneListenerClass.newInstance();
                ourListeners.add(oneListener);
            }
            catch (Exception ex) {
                ourLogger.warn("can not instantiate listener:" + oneClassName, ex);
            }
        }
    }

    /**
     * <p><em>Attention</em>:
     * please do not block this method, the listeners are called one after
     * another from fireAll while it holds the class lock.
     *
     * @param aUsers
     */
    public abstract void fireUserPermsChanged(Collection aUsers);

}
