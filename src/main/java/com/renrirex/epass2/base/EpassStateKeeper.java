package com.renrirex.epass2.base;

/**
 * Class for state keeping in PASS  
 *
 * We read many flags in many places,
 * also, we clear/set flags as well.
 * We store all variables in this class and get read/write access to them   
 * 
 *
 */
public class EpassStateKeeper {

	/**
	 * Singletone instance
	 */
	private static EpassStateKeeper     SELF = new EpassStateKeeper();
	/**
	 * Starts false, so no backup is reported until setDatabaseIsBackuping(true) is called.
	 */
	private        Boolean myIsBackupPerforming = Boolean.FALSE;
	    
	/**
	 * functionalities
	 */
	
	private EpassStateKeeper() {
	}

	/**
	 * Always the same instance, created when the class loads, so every caller shares this one
	 * flag.
	 */
	public static EpassStateKeeper getInstance() {
		return SELF;
	}
	
	public boolean isDatabaseBackupPerforming(){
	    return myIsBackupPerforming.booleanValue();
	}
	
	public void setDatabaseIsBackuping(boolean backuping){
        myIsBackupPerforming = new Boolean(backuping);
	}
}
