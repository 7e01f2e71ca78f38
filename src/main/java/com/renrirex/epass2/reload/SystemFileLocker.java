/*
 * Takes an exclusive operating-system lock on a file through a java.nio FileLock and releases it
 * later. A caller sets the file, plus an optional sign used as a log tag, then calls lockFile;
 * after a true result it later calls releaseFile, which also closes the channel lockFile opened.
 * tryLock never blocks. With retry enabled, lockFile polls up to 10 times, 200 ms apart; otherwise
 * it gives up after one attempt. The channel and the lock live in fields, so one instance tracks
 * one lock at a time.
 */
package com.renrirex.epass2.reload;

import com.renrirex.epass2.util.exception.ExceptionHandler;
import com.renrirex.epass2.util.watcher.FileLocker;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

import org.apache.log4j.Logger;

public class SystemFileLocker implements FileLocker {
    /**
     * With retry, each failed tryLock is followed by a 200 ms sleep, including the last one. Ten
     * failures therefore cost about 2000 ms before false is returned.
     */
    private static final int MAX_RETRY = 10;
    private static final Logger ourLogger = Logger.getLogger(SystemFileLocker.class);
    private File myFile;
    private String mySign;
    private FileChannel myChannel;
    private FileLock myFileLock;
    /**
     * The no-argument constructor passes false, so by default lockFile makes a single attempt.
     */
    private boolean myNeedRetry;

    public SystemFileLocker() {
        this(false);
    }

    public SystemFileLocker(boolean retry) {
        myNeedRetry = retry;
        mySign = "";
    }

    public void setFile(File file) {
        myFile = file;
    }

    public void setSign(String sign) {
        mySign = sign;
    }

    public boolean lockFile() {
        if (myFile == null) {
            ourLogger.warn("[" + mySign +
                              "]: Lock File Failed, the file to be locked is null.");
            return false;
        }
        try {
            // Mode "rw" creates the file if it is missing and needs write access. An exclusive
            // tryLock also requires a channel that is open for writing.
            myChannel = (new RandomAccessFile(myFile, "rw")).getChannel();
            for (int i = 0; i < MAX_RETRY; i++) {
                // tryLock returns null when another process holds an overlapping lock. It throws
                // OverlappingFileLockException when this JVM already holds one, which the catch
                // below turns into false.
                myFileLock = myChannel.tryLock();
                if (myFileLock != null && myFileLock.isValid()) {
                    ourLogger.debug("[" + mySign +
                                       "]: Lock File OK.");
                    return true;
                } else {
                    if (myNeedRetry) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException ex1) {
                            ourLogger.warn(
                                    "sleep is interrupted! " +
                                    ExceptionHandler.singleLineMessage(ex1));
                            Thread.currentThread().interrupt();
                            break;
                        }
                    } else {
                        ourLogger.debug("[" + mySign +
                                           "]:i will not retry to lock file again.");
                        break;
                    }
                }
            }
            if (ourLogger.isDebugEnabled()) {
                if (myNeedRetry) {

                    ourLogger.debug("[" + mySign +
                                       "]: Lock File Failed with some retry, " +
                                       "the file[" + myFile +
                                       "] may be locked already.");
                } else {
                    ourLogger.debug("[" + mySign +
                                       "]: Lock File Failed without any retry, " +
                                       "the file[" + myFile +
                                       "] may be locked already.");
                }
            }
            // On failure the channel is closed at once, so no file handle is kept open after a
            // false result.
            this.closeChannel();
            return false;
        } catch (Exception ex) {
            String error_message = "[" + mySign +
                      "]: Lock File Failed with exception:[" +
                      ExceptionHandler.singleLineMessage(ex) + "]";
            ourLogger.error(error_message, ex);
            this.closeChannel();
            return false;
        }
    }

    /**
     * Closing the channel also invalidates any lock obtained through it. A close error is logged,
     * not thrown.
     */
    private void closeChannel() {
        try {
            if (myChannel != null) {
                myChannel.close();
            }
        } catch (IOException ex1) {
            ourLogger.error("[" + mySign +
                               "]: Close Channel Failed.", ex1);
        }
    }

    /**
     * Returns true even when no valid lock was held, logging only a warning. It returns false only
     * if release throws. The channel is closed in every case, so locking again needs a new
     * lockFile call.
     */
    public boolean releaseFile() {
        try {
            if (myFileLock != null && myFileLock.isValid()) {
                myFileLock.release();
            } else {
                ourLogger.warn("[" + mySign +
                                  "]: The file is already been released.");
            }
            ourLogger.debug("[" + mySign +
                               "]: Release File Lock OK.");
            return true;
        } catch (IOException ex) {
            ourLogger.debug("[" + mySign +
                               "]: Release File Lock Failed.", ex);
            return false;
        } finally {
            this.closeChannel();
        }

    }
}
