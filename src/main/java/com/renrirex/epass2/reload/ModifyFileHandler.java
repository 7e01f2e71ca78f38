/*
 * Watch handler that writes this participant's sign into a shared marker file, so that other
 * participants' FileModificationTriggers see a foreign write and reload. It takes a FileLocker
 * loaded by class name, SystemFileLocker by default. It first checks whether someone else wrote
 * the file since the shared MODIFY_TIME. If so, it empties every CacheFactory cache and marks
 * ReloadSystemConfig to reload everything, then overwrites the file with its own sign. If any step
 * fails, handle arms CacheModificationTrigger instead.
 */
package com.renrirex.epass2.reload;

import com.renrirex.epass2.base.ReloadSystemConfig;
import com.renrirex.epass2.cache.CacheFactory;
import com.renrirex.epass2.util.ClassUtils;
import com.renrirex.epass2.util.watcher.FileLocker;
import com.renrirex.epass2.util.watcher.WatchHandler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class ModifyFileHandler implements WatchHandler {
    private static final Logger ourLogger = Logger.getLogger(ModifyFileHandler.class);
    protected static final String DEFAULT_LOCKER_CLASS_NAME = "com.renrirex.epass2.reload.SystemFileLocker";
    protected static final long SLEEP_TIME = 200L;
    protected static final int RETRY_COUNT_THRESHOLD = 5;
    private String mySign;
    private File myFile;
    private FileLocker myFileLocker;


    /**
     * The sign is accepted but not passed to the locker. Both helpers just delegate, and
     * FileModificationTrigger uses them too.
     */
    protected static boolean lockFile(FileLocker fileLocker, String sign) {
        return fileLocker.lockFile();
    }

    protected static boolean releaseFile(FileLocker fileLocker, String sign) {
        return fileLocker.releaseFile();
    }


    public ModifyFileHandler(String sign, File file) {
        this(sign, file, DEFAULT_LOCKER_CLASS_NAME);
    }

    public ModifyFileHandler(String sign, File file, String lockerName) {
        mySign = sign;
        myFile = file;
        try {
            myFileLocker = (FileLocker) ClassUtils.forName(lockerName).newInstance();
            myFileLocker.setFile(FileModificationTrigger.LOCK_FILE);
            myFileLocker.setSign(sign);
        } catch (Exception ex) {
            ourLogger.error("Can not init FileLocker!", ex);
        }
    }

    /**
     * A false result covers a missing locker, a refused lock and an I/O error. In each case the
     * cache flag is set, so the next poll of CacheModificationTrigger matches once.
     */
    public void handle() {
        if (!_handle()) {
            CacheModificationTrigger.getInstance().setModificationFlag(true);
        }
    }

    private boolean _handle() {

        BufferedWriter bWriter = null;
        FileWriter writer = null;
        FileReader reader = null;
        BufferedReader bReader = null;

        if (myFileLocker == null) {
            ourLogger.error("[" + mySign + "]: No FileLocker to lock file.");
            return false;
        }
        if (!lockFile(myFileLocker, mySign)) {
            ourLogger.info("[" + mySign + "]: Get lock to modify file failed.");
            return false;
        } else {
            ourLogger.info("[" + mySign + "]: Get lock to modify file OK.");
        }

        try {
            // Unlike the trigger, this does not create a missing marker file. FileReader throws
            // FileNotFoundException, the catch logs it and returns false, and the lock is still
            // released.
            reader = new FileReader(myFile);
            bReader = new BufferedReader(reader);
            String modifier = bReader.readLine();
            long lastModified = myFile.lastModified();

            ourLogger.info("[" + mySign + "]: Start to check file.");
            // another sign modified the file first: clear caches and reload before writing our sign
            if ((modifier != null) && (!"".equals(modifier)) && (!mySign.equals(modifier)) &&
                    (lastModified > FileModificationTrigger.MODIFY_TIME)) {
                // The shared time is moved forward before the reload, so the local trigger does
                // not act on the same foreign write again.
                FileModificationTrigger.MODIFY_TIME = lastModified;
                ourLogger.info("[" + mySign + "]: Need to reload first.");
                Iterator it = CacheFactory.getAllCacheNames().iterator();
                while (it.hasNext()) {
                    String cache_name = (String) it.next();
                    ((Map) CacheFactory.getCache(cache_name)).clear();
                }
                ReloadSystemConfig reloadConfig = ReloadSystemConfig.SYSTEM_RELOAD_CONFIG;
                reloadConfig.setNeedReloadAll(true);
                ourLogger.info("[" + mySign + "]: Reload finished.");
            }

            // FileWriter truncates the file, so afterwards it holds only this sign with no line
            // end. The trigger reads that back as its first line and, seeing its own sign, does
            // not match.
            writer = new FileWriter(myFile);
            bWriter = new BufferedWriter(writer);
            bWriter.write(mySign);
            bWriter.flush();

            ourLogger.info("[" + mySign + "]: Write sign[" + mySign + "] success.");

            return true;
        } catch (IOException ex) {
            ourLogger.error("Write sign to file[" + myFile + "] failed.", ex);
            return false;
        } finally {
            // The lock is released before the streams are closed, and this also runs when the read
            // or the write threw.
            if (releaseFile(myFileLocker, mySign)) {
                ourLogger.info("[" + mySign + "]: Release lock to modify file OK.");
            } else {
                ourLogger.info("[" + mySign + "]: Release lock to modify file failed.");
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex2) {
                    ex2.printStackTrace();
                }
            }
            if (bReader != null) {
                try {
                    bReader.close();
                } catch (IOException ex1) {
                    ex1.printStackTrace();
                }
            }
            if (bWriter != null) {
                try {
                    bWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
