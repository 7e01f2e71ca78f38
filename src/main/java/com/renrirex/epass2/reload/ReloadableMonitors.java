/*
 * Reloads a fixed list of monitor classes by reflectively calling each class's static, no-argument
 * loadMonitors method in array order. Progress is logged at info and debug level, and any failure
 * stops the remaining classes with an IllegalStateException.
 */
package com.renrirex.epass2.reload;

import com.renrirex.epass2.util.ClassUtils;
import com.renrirex.epass2.util.file.Reloadable;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;

public class ReloadableMonitors implements Reloadable {

    /**
     * The logger carries this class's name.
     */
    private Logger ourLogger = Logger.getLogger(ReloadableMonitors.class);

    /**
     * The order of entries is the call order. Each named class must expose a public static
     * loadMonitors() with no arguments, because the method is found with getMethod and invoked
     * with a null target.
     */
    private String[] myMonitorClassNames = new String[]{
        "com.renrirex.epass2.monitor.appsystem.ModuleDeleteMonitor",
        "com.renrirex.epass2.monitor.appsystem.ResourceDeleteMonitor",
        "com.renrirex.epass2.monitor.appsystem.SubAppSystemDeleteMonitor",
        "com.renrirex.epass2.monitor.asManager.TopAppSystemDeleteMonitor",
        "com.renrirex.epass2.monitor.extend.ExtendAttributeDeleteMonitor",
        "com.renrirex.epass2.monitor.groupManager.GroupDeleteMonitor",
        "com.renrirex.epass2.monitor.module.ResourceLinkAddMonitor",
        "com.renrirex.epass2.monitor.org.OrganizationInnerGroupDeleteMonitor",
        "com.renrirex.epass2.monitor.org.SubOrganizationCreateMonitor",
        "com.renrirex.epass2.monitor.org.SubOrganizationDeleteMonitor",
        "com.renrirex.epass2.monitor.orgManager.TopOrganizationDeleteMonitor",
        "com.renrirex.epass2.monitor.perms.PermissionsManagerDeleteMonitor",
        "com.renrirex.epass2.monitor.resource.ElementDeleteMonitor",
        "com.renrirex.epass2.monitor.userManager.UserDeleteMonitor"};

    public void reload() {
        if (ourLogger.isInfoEnabled())
            ourLogger.info("ReloadableMonitors is reloading all monitors ...");

        for (int i = 0; i < myMonitorClassNames.length; i++) {
            // The try sits inside the loop, but the catch rethrows, so a failing entry still ends
            // the loop. The entry that failed is the one most recently named in the debug log.
            try {
                if (ourLogger.isDebugEnabled())
                    ourLogger.debug("loading monitor " + myMonitorClassNames[i]);
                String className = myMonitorClassNames[i];
                Class c = ClassUtils.forName(className);
                Method m = c.getMethod("loadMonitors");
                m.invoke(null);
            } catch (Exception ex) {
                // Only the message and the exception class reach the caller; the original
                // exception is not attached as the cause.
                throw new IllegalStateException("can NOT reload monitors:" + ex.getMessage() + "[" + ex.getClass() + "]");
            }
        }
    }
}
