package com.renrirex.epass2.util.file;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/**
 * Watches one file and calls back every registered {@link Reloadable} when it changes.
 * <p>
 * {@link #reloadAll()} calls them at once. {@link #start(long)} checks the modification time of
 * the file periodically and calls them whenever it changed since the last call; {@link #stop()}
 * ends the checks. A write that the program itself reports through {@link #written(File)} is no
 * change to reload.
 */
public class FileMonitor {

    private static Logger ourLogger = Logger.getLogger(FileMonitor.class);

    private static final List ourStarted = new CopyOnWriteArrayList();

    private final File myFile;
    private final List myCallbacks = new ArrayList();
    private volatile long myLastModified;
    private Timer myTimer;

    private FileMonitor(File file) {
        myFile = file;
        myLastModified = file.lastModified();
    }

    /**
     * @return a new monitor of the file, without callbacks and not started
     */
    public static FileMonitor getFileMonitor(File file) {
        return new FileMonitor(file);
    }

    public synchronized void addCallback(Reloadable callback) {
        myCallbacks.add(callback);
    }

    /**
     * Calls reload() of every callback, in the order they were added.
     */
    public synchronized void reloadAll() {
        myLastModified = myFile.lastModified();
        for (int i = 0; i < myCallbacks.size(); i++) {
            ((Reloadable) myCallbacks.get(i)).reload();
        }
    }

    /**
     * Checks the file every period (milliseconds) and reloads all when it was modified. Does
     * nothing when already started.
     */
    public synchronized void start(long period) {
        if (myTimer != null) {
            return;
        }
        myTimer = new Timer("FileMonitor " + myFile.getName(), true);
        myTimer.schedule(new TimerTask() {
            public void run() {
                checkFile();
            }
        }, period, period);
        ourStarted.add(this);
    }

    public synchronized void stop() {
        if (myTimer != null) {
            myTimer.cancel();
            myTimer = null;
            ourStarted.remove(this);
        }
    }

    /**
     * Tells the started monitors of the file that the program has just written it: what it wrote
     * is already in memory, so only later edits from outside are reloaded.
     */
    public static void written(File file) {
        for (int i = 0; i < ourStarted.size(); i++) {
            FileMonitor monitor = (FileMonitor) ourStarted.get(i);
            if (monitor.myFile.getAbsoluteFile().equals(file.getAbsoluteFile())) {
                monitor.myLastModified = file.lastModified();
            }
        }
    }

    private synchronized void checkFile() {
        if (myFile.lastModified() == myLastModified) {
            return;
        }
        ourLogger.info("File [" + myFile + "] changed, reloading.");
        try {
            reloadAll();
        } catch (Throwable ex) {
            ourLogger.error("Failed to reload after [" + myFile + "] changed", ex);
        }
    }
}
