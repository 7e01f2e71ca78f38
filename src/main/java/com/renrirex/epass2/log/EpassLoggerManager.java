/*
 * Lazily creates one process-wide operation-log manager rooted at the log4epass folder under the
 * Epass home. It gives the superclass a file-count limit taken from the system maintainer
 * settings.
 */
package com.renrirex.epass2.log;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.EpassGlobals;

import java.io.File;

/**
 * 系统操作日志管理器.管理系统中用户操作日志
 **/
public class EpassLoggerManager extends OperationLoggerManager{
    public static final String OPT_LOG_DIRECTORY
        = EpassGlobals.getEpassHome() + File.separator + "log4epass";

    private static OperationLoggerManager ourManager = null;

    /**
     * Synchronized so that concurrent first calls create only one manager.
     */
    public static synchronized OperationLoggerManager getLoggerManager(){
        if(ourManager == null){
            ourManager = new EpassLoggerManager();
        }

        return ourManager;
    }

    private EpassLoggerManager(){
        super(new File(OPT_LOG_DIRECTORY));
    }

    protected int getMaxLogFileCount() {
        boolean doClean = AuthorizationFactory.getInstance().getSystemMaintainer().isOperationLogCleanEnabled();
        // Returns -1 when log cleaning is turned off; otherwise returns the configured maximum,
        // which is read again on every call.
        if(!doClean){
            return -1;
        }    	
        
        return AuthorizationFactory.getInstance().getSystemMaintainer().getLogFileMaxCount();
    }
    
}
