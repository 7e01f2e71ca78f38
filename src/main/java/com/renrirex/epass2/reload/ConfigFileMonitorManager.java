/*
 * Lazily creates a single manager whose list holds one FileMonitor for the ePass configuration
 * file, with callbacks that reload globals, monitors and listeners. The static reloadAll, start
 * and stop methods are synchronized on the class. reloadAll and start create the manager on first
 * use, while stop does nothing before one exists. Each of them then applies to every FileMonitor
 * in the list.
 */
package com.renrirex.epass2.reload;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.util.file.FileMonitor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ConfigFileMonitorManager {
    private static ConfigFileMonitorManager SELF = null;
    private List myMonitors = new ArrayList();

    private ConfigFileMonitorManager() {
        init();
    }

    private FileMonitor getEpassConfigFileMonitor() {
        File epassConfigFile = new File(EpassGlobals.getEpassHome()
            + File.separator + EpassGlobals.getEpassConfigFileName());
        FileMonitor monitor = FileMonitor.getFileMonitor(epassConfigFile);
        // Callbacks are registered globals first, then monitors, then listeners.
        monitor.addCallback(new ReloadableEpassGlobals());
        monitor.addCallback(new ReloadableMonitors());
        monitor.addCallback(new ReloadableListeners());
        return monitor;
    }

    private void init() {
        myMonitors.add(getEpassConfigFileMonitor());
    }

    /**
     * Calls reloadAll on each monitor in list order; reached through the static reloadAll.
     */
    public void reload() {
        for(int i = 0; i < myMonitors.size(); i++) {
            FileMonitor monitor = (FileMonitor)myMonitors.get(i);
            monitor.reloadAll();
        }
    }

    public static synchronized void reloadAll() {
        if(SELF == null) {
            SELF = new ConfigFileMonitorManager();
        }

        SELF.reload();
    }

    /**
     * Starts checking the monitored files every period (milliseconds); a file that changed
     * reloads what depends on it.
     */
    public static synchronized void start(long period) {
        if(SELF == null) {
            SELF = new ConfigFileMonitorManager();
        }

        for(int i = 0; i < SELF.myMonitors.size(); i++) {
            ((FileMonitor)SELF.myMonitors.get(i)).start(period);
        }
    }

    /**
     * Ends the checks that {@link #start(long)} began.
     */
    public static synchronized void stop() {
        // A stop before any start or reloadAll returns without building the manager, so no monitor
        // is created just to be stopped.
        if(SELF == null) {
            return;
        }

        for(int i = 0; i < SELF.myMonitors.size(); i++) {
            ((FileMonitor)SELF.myMonitors.get(i)).stop();
        }
    }
}
