package com.renrirex.epass2.startup;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.ha.EpassAgent;
import com.renrirex.epass2.ha.HAGlobals;
import com.renrirex.epass2.reload.ConfigFileMonitorManager;
import com.renrirex.epass2.strategy.backup.DatabaseBackupStrategy;
import com.renrirex.epass2.timertask.TimerTaskManager;

import java.util.Iterator;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.Logger;

/**
 * Starts the server with its web application and stops it with it. At start: reads EPASS_HOME and
 * epass_config.xml, starts the timer tasks of epass_task_config.xml, applies the database backup
 * strategies, starts the hot-standby agent when epass_ha_config.xml has enabled set to true, and
 * watches epass_config.xml, reloading the configuration, monitors and listeners when it changes.
 * At shutdown it stops them all. The licence is checked by the first factory call, as always.
 */
public class EpassContextListener implements ServletContextListener {

    /** Milliseconds between two looks at epass_config.xml. */
    private static final long CONFIG_CHECK_PERIOD = 10 * 1000L;

    private static Logger ourLogger = Logger.getLogger(EpassContextListener.class);

    private boolean myAgentStarted;

    public void contextInitialized(ServletContextEvent event) {
        String home = EpassGlobals.getEpassHome();
        if (home == null) {
            throw new IllegalStateException("EPASS_HOME is not set, or its "
                    + EpassGlobals.getEpassConfigFileName() + " can not be read.");
        }
        ourLogger.info("Starting ePass with EPASS_HOME [" + home + "], arch [" + EpassGlobals.getArch() + "].");

        TimerTaskManager.getInstance();
        DatabaseBackupStrategy.applyDatabaseBackupStrategy();
        if (HAGlobals.getInstance().isEnabled()) {
            EpassAgent.getInstance().start();
            myAgentStarted = true;
        }
        ConfigFileMonitorManager.start(CONFIG_CHECK_PERIOD);
        ourLogger.info("ePass started.");
    }

    public void contextDestroyed(ServletContextEvent event) {
        ConfigFileMonitorManager.stop();
        if (myAgentStarted) {
            EpassAgent.getInstance().stop();
            myAgentStarted = false;
        }
        DatabaseBackupStrategy.stopDatabaseBackupStrategy();
        TimerTaskManager tasks = TimerTaskManager.getInstance();
        for (Iterator names = tasks.getAllTaskNames().iterator(); names.hasNext();) {
            tasks.getTask((String) names.next()).stopTask();
        }
        ourLogger.info("ePass stopped.");
    }

}
