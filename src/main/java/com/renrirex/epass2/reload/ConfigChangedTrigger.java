/*
 * Tracks configuration files under the ePass home by their last-modified time, kept as decimal
 * strings in a static map that every instance shares. addConfigMonitor and setModifyTime record a
 * file's baseline, and only a file that exists at that moment is tracked. matchCondition reports
 * whether any tracked file's time moved forward by more than one second, and stores the new time
 * so the same edit is reported once.
 */
package com.renrirex.epass2.reload;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.util.watcher.WatchHandler;
import com.renrirex.epass2.util.watcher.WatchTrigger;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class ConfigChangedTrigger implements WatchTrigger {
    private static final Logger ourLogger = Logger.getLogger(ConfigChangedTrigger.class);
    private static Map myConfigModifyTime = new HashMap();
    /**
     * Zero-length array used only as a monitor object; matchCondition holds it for the whole
     * check.
     */
    protected static byte[] CONFIG_LOCK = new byte[0];
    /**
     * Milliseconds. With a stored time of 5000, a new time of 6000 gives a difference of 1000,
     * which is not a change; 6001 is a change.
     */
    private final long MODIFY_THRESHOLD = 1000;

	public ConfigChangedTrigger(){
	}

	public void addConfigMonitor(String file){
		File config = new File(EpassGlobals.getEpassHome() + java.io.File.separator + file);
		if(config.exists()){
			myConfigModifyTime.put(config, config.lastModified() + "");
		}
	}

	public boolean matchCondition() {
		boolean result;
		synchronized(CONFIG_LOCK){
			result = checkModifyTime();
			if(ourLogger.isInfoEnabled()){
		        ourLogger.info("Config changed is [" + result + "].");
			}
		}
		return result;
	}

	/**
	 * Visits every entry rather than stopping at the first change, so every changed file gets its
	 * stored time updated in the same pass.
	 */
	private boolean checkModifyTime(){
		boolean changed = false;
		Iterator it = myConfigModifyTime.keySet().iterator();
		while(it.hasNext()){
			File config = (File)it.next();
			String mTime = (String)myConfigModifyTime.get(config);
			// A file deleted since it was registered reports 0 here, so the difference is negative
			// and it never counts as changed.
			long newTime = config.lastModified();
			if(newTime - Long.parseLong(mTime) > this.MODIFY_THRESHOLD){
				if(ourLogger.isInfoEnabled()){
					ourLogger.info("Config lastmodified[" +  mTime + "]," +
								   " but now is [" + newTime + "].");
				}

				changed = true;
				synchronized(myConfigModifyTime){
					myConfigModifyTime.put(config, newTime + "");
				}
			}
		}
		return changed;
	}

	public void registerHandler(WatchHandler watchHandler) {
	}

	protected static void setModifyTime(File config){
		if(config.exists()){
			synchronized(myConfigModifyTime){
				if(ourLogger.isInfoEnabled()){
					ourLogger.info("Put Config[" + config + "]" +
							   " lastmodified[" + config.lastModified() + "].");
				}
				myConfigModifyTime.put(config, config.lastModified() + "");
			}
		}
	}
}
