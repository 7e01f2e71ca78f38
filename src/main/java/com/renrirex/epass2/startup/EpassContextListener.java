package com.renrirex.epass2.startup;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.ha.EpassAgent;
import com.renrirex.epass2.reload.ReloadableEpassGlobals;
import com.renrirex.epass2.reload.ReloadableListeners;
import com.renrirex.epass2.reload.ReloadableMonitors;
import com.renrirex.epass2.strategy.backup.DatabaseBackupStrategy;
import com.renrirex.epass2.timertask.TimerTaskManager;
import com.renrirex.epass2.util.file.FileMonitor;
import com.renrirex.epass2.xml.XMLProperties;

import java.io.File;
import java.io.IOException;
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

    private static final String HA_CONFIG_FILE = "epass_ha_config.xml";

    /** Milliseconds between two looks at epass_config.xml. */
    private static final long CONFIG_CHECK_PERIOD = 10 * 1000L;

    private static Logger ourLogger = Logger.getLogger(EpassContextListener.class);

    private FileMonitor myConfigMonitor;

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
        if (isAgentEnabled(new File(home, HA_CONFIG_FILE))) {
            EpassAgent.getInstance().start();
            myAgentStarted = true;
        }
        myConfigMonitor = FileMonitor.getFileMonitor(new File(home, EpassGlobals.getEpassConfigFileName()));
        myConfigMonitor.addCallback(new ReloadableEpassGlobals());
        myConfigMonitor.addCallback(new ReloadableMonitors());
        myConfigMonitor.addCallback(new ReloadableListeners());
        myConfigMonitor.start(CONFIG_CHECK_PERIOD);
        ourLogger.info("ePass started.");
    }

    public void contextDestroyed(ServletContextEvent event) {
        if (myConfigMonitor != null) {
            myConfigMonitor.stop();
        }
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

    private static boolean isAgentEnabled(File haConfig) {
        if (!haConfig.isFile()) {
            return false;
        }
        try {
            return "true".equals(new XMLProperties(haConfig.getPath()).getProperty("enabled"));
        } catch (IOException ex) {
            throw new IllegalStateException("Can not read [" + haConfig + "]: " + ex.getMessage());
        }
    }
}
