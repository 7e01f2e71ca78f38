/*
 * Reacts to an application-database error by logging the throwable's class and message, then
 * asking ConnectionProviderUtil to switch to the first backup database. If that switch throws, it
 * logs the failure and turns on the global emergent state through EpassGlobals.
 * ExtendAttributeFactory checks that state to hand out the emergency manager instead.
 */
package com.renrirex.epass2.exception;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.database.ConnectionProviderUtil;

import org.apache.log4j.Logger;

/**
 * <p>Title: ApplicationDataErrorHandler</p>
 * <p>Description: 应用库访问错误处理类</p>
 */
public class ApplicationDataErrorHandler extends ThrowableHandler{

  private static Logger ourLogger = Logger.getLogger(ApplicationDataErrorHandler.class);

  public void handle(java.lang.Throwable throwable){
    ourLogger.info(new StringBuffer().append("Exception Throwed[").append(throwable.getClass())
                                     .append(":").append(throwable.getMessage()).append("]").toString());
    //1)应用数据库访问错误时,切换到第一份备用库
    //2)切换备用库失败,则进入紧急状态
    try {
      ConnectionProviderUtil.getInstance().switchToFirstBackupDatabase();
    }catch(Exception ex) {
      ourLogger.info(new StringBuffer().append("Switch to first backup database FAILED[").append(ex.getMessage()).append("],Switching to Emergent State... ...").toString());
      EpassGlobals.enableEmergentState(true);
      ourLogger.info("Switching to Emergent State succeed!");
    }


  }

}
