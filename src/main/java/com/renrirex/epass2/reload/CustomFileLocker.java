/*
 * Implements FileLocker as a lock held while a file exists: a fixed file named lockFile in the
 * ePass home. lockFile creates that file and releaseFile deletes it. The sign only tags log lines
 * and setFile is ignored, so every instance shares the same lock file whatever file the caller
 * passes.
 */
package com.renrirex.epass2.reload;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.util.watcher.FileLocker;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

public class CustomFileLocker implements FileLocker {
    private static final Logger ourLogger = Logger.getLogger(CustomFileLocker.class);
    private String mySign = "";
    private File myLockFile = new File(EpassGlobals.getEpassHome() + File.separator + "lockFile");

	public void setFile(File file) {
		ourLogger.info("["+this.mySign+"]: No need to set file.");
	}

	public void setSign(String sign) {
		this.mySign = sign;
	}

	public boolean lockFile() {
		if(!myLockFile.exists()){
			try {
				// createNewFile is atomic. If another process created the file between the exists
				// check and this call, it returns false and the lock is refused.
				if(!myLockFile.createNewFile()){
					ourLogger.info("["+this.mySign+"]: Lock File Failed, the file has already been locked.");
					return false;
				}
				ourLogger.info("["+this.mySign+"]: Lock File OK.");
				return true;
			} catch (IOException ex) {
				ourLogger.info("["+this.mySign+"]: Lock File Failed.",ex);
				return false;
			}
		}else{
			ourLogger.info("["+this.mySign+"]: Lock File Failed, the file has already been locked.");
			return false;
		}
	}

	public boolean releaseFile() {
		if(!myLockFile.exists()){
			ourLogger.info("["+this.mySign+"]: Lock File not exist, no need to release lock.");
			return true;
		}
		// A failed delete is retried once at once; an absent lock file already counts as released.
		if(!myLockFile.delete()){
			ourLogger.info("["+this.mySign+"]: Can not delete lock file. Try again...");
			if(!myLockFile.delete()){
				ourLogger.info("["+this.mySign+"]: Release File Lock Failed, Can not delete lock file!");
				return false;
			}
		}
		ourLogger.info("["+this.mySign+"]: Release File Lock OK.");
		return true;
	}

}
