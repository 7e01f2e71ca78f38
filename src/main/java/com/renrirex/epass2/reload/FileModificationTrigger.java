/*
 * Watch trigger that detects a write by another participant to a shared marker file. Under a
 * FileLocker loaded by class name, it reads the file's first line, which holds the last writer's
 * sign. It matches when that sign differs from its own and the file is newer than MODIFY_TIME.
 * MODIFY_TIME is static and shared with ModifyFileHandler, which also advances it, so one foreign
 * write leads to one reload.
 */
package com.renrirex.epass2.reload;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.util.ClassUtils;
import com.renrirex.epass2.util.watcher.FileLocker;
import com.renrirex.epass2.util.watcher.WatchHandler;
import com.renrirex.epass2.util.watcher.WatchTrigger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.apache.log4j.Logger;

public class FileModificationTrigger implements WatchTrigger {

    private static final Logger ourLogger = Logger.getLogger(FileModificationTrigger.class);
    String mySign;
    File myFile;
    /**
     * Milliseconds of the last foreign write acted on. It starts at 0, so the first time an
     * existing file carries another sign, it matches.
     */
    protected static long MODIFY_TIME;
    protected static File LOCK_FILE = new File(EpassGlobals.getEpassHome() +
            File.separator + "lock.file");
    private FileLocker myFileLocker;


    static {
        // Only logged; construction goes on, and CustomFileLocker ignores this file anyway.
        if (!LOCK_FILE.exists() || !LOCK_FILE.isFile()) {
            ourLogger.error("error in getting write.lock.file in ePass HOME!");
        }

    }

    public FileModificationTrigger(String sign, File file, String lockerName) {
        mySign = sign;
        myFile = file;
        try {
            // If the class cannot be loaded or instantiated, myFileLocker stays null and
            // matchCondition logs and returns false on every call.
            myFileLocker = (FileLocker) ClassUtils.forName(lockerName).newInstance();
            myFileLocker.setFile(LOCK_FILE);
            myFileLocker.setSign(sign);
        } catch (Exception ex) {
            ourLogger.error("Can not init FileLocker!", ex);
        }
    }

    public boolean matchCondition() {

        BufferedReader buffer = null;
        FileReader reader = null;

        if (myFileLocker == null) {
            ourLogger.error("[" + mySign + "]: No FileLocker to lock file.");
            return false;
        }
        if (!ModifyFileHandler.lockFile(myFileLocker, mySign)) {
            ourLogger.info("[" + mySign + "]: Get lock to read file failed.");
            return false;
        } else {
            ourLogger.info("[" + mySign + "]: Get lock to read file OK.");
        }

        try {
            if (!myFile.exists()) {
                ourLogger.info("File[" + myFile + "] not exist, create it!");
                // A missing file is created empty and reported as no change. An empty first line
                // never matches either, so a fresh file waits until some sign is written.
                myFile.createNewFile();
                return false;
            }

            reader = new FileReader(myFile);
            buffer = new BufferedReader(reader);
            String modifier = buffer.readLine();
            long lastModified = myFile.lastModified();

            // the file was last written by another sign and has changed since the last reload
            if ((modifier != null) && (!"".equals(modifier)) && (!mySign.equals(modifier)) &&
                    (lastModified > MODIFY_TIME)) {
                ourLogger.info("[" + mySign + "]: Need to reload cache.");
                // Advancing the shared time stops the same write from matching on the next poll.
                MODIFY_TIME = lastModified;
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            ourLogger.error("Error happened when check condition:" + e.getMessage(), e);
            return false;
        } finally {
            // Runs on every path once the lock is held, including the missing-file return, and
            // releases the lock before the readers are closed.
            if (ModifyFileHandler.releaseFile(myFileLocker, mySign)) {
                ourLogger.info("[" + mySign + "]: Release lock to read file OK.");
            } else {
                ourLogger.info("[" + mySign + "]: Release lock to read file failed.");
            }
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public void registerHandler(WatchHandler watchHandler) {

    }


}
