/*
 * Process-wide one-shot flag that a watcher polls through matchCondition.
 * setModificationFlag(true) arms it, and ModifyFileHandler does this when it fails. The next poll
 * then logs, clears the flag and returns true, so each arming yields exactly one match.
 */
package com.renrirex.epass2.reload;

import com.renrirex.epass2.util.watcher.WatchHandler;
import com.renrirex.epass2.util.watcher.WatchTrigger;

import org.apache.log4j.Logger;

public class CacheModificationTrigger implements WatchTrigger {
	
    private static final Logger ourLogger = Logger.getLogger(CacheModificationTrigger.class);
    private static CacheModificationTrigger INSTANCE = new CacheModificationTrigger();
    boolean myModificationFlag = false;
    
	protected CacheModificationTrigger(){
	}
	
	public static CacheModificationTrigger getInstance(){
		return INSTANCE;
	}
	
	public void setModificationFlag(boolean flag){
		this.myModificationFlag = flag;
	}

	public boolean matchCondition() {
		if(myModificationFlag){
			ourLogger.info("Cache has been modified."); 
			// Clearing here makes the match one-shot: a second poll without a new
			// setModificationFlag(true) returns false.
			myModificationFlag = false;
			return true;
		}else{
			return false;
		}
	}

	public void registerHandler(WatchHandler watchHandler) {
	}
}
