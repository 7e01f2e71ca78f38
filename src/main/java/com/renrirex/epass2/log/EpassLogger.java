/*
 * Writes operation-log entries about one operated object on behalf of one operator. The
 * constructor resolves the operator user and the loggable object type up front; if any lookup
 * fails, the instance is marked as non-logging and both log methods then do nothing. log checks
 * only that the type and the named behavior are enabled, while logWithCheck also requires every
 * condition of the type to accept the object. Entries go to the shared EpassLoggerManager,
 * together with the per-file operation count read from the system maintainer.
 */
package com.renrirex.epass2.log;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.opt.EpassMethod;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 操作日志记录器。每次记录某对象发生操作时，得到
 * 本类的对象，同时调用其的方法进行日志记录。
 **/

public class EpassLogger {
    private static Logger ourLogger = Logger.getLogger(EpassLogger.class.getName());
    
    /**
     * Set to false by the constructor on any lookup failure; both log methods then return without
     * writing.
     */
    private boolean myShouldLog = true;
    private Object myLoggableObject = null;
    private ILoggableObjectType myLoggableObjectType = null;
    public IUser myOperator = null;
    
    private String myLoggableObjectDesc = "";
    private String myLoggableObjectIdentity = "";
    
    /**
     * 得到指定被操作对象及其类型描述和操作者的记录器。
     * @param type_label 被操作对象的类型描述
     * @param operator_token 操作者的凭证
     * @param object 被操作对象本身
     * @param objectDesc 被操作对象的描述,附加在操作对象类型的名字之后
     * @param objectIdentity 被操作对象的在类型内标识
     **/
    public static EpassLogger getLogger(String type_label, 
        IAuthenToken operator_token, Object object, String objectDesc, 
        String objectIdentity){
        // Builds a new logger on every call; nothing is cached.
        return new EpassLogger(type_label, operator_token, object, objectDesc, objectIdentity);
    }

    private EpassLogger(String type_label, IAuthenToken operator_token, Object object, 
        String objectDesc, String objectIdentity){
        // Assignments run in order, so a failure partway leaves earlier fields set and later ones
        // at their defaults; myShouldLog=false keeps them from being used.
        try{
            myOperator = UserFactory.getManagerInstance().getUser(operator_token.getUserID());
            myLoggableObjectType = LoggableObjectFactory.getFactoryInstance().getLoggableObjectType(type_label);
            myLoggableObject = object;
            myLoggableObjectIdentity = objectIdentity;
            // The type name is joined directly to objectDesc with no separator, e.g. type name
            // User and objectDesc Alice give UserAlice.
            myLoggableObjectDesc = myLoggableObjectType.getName() + objectDesc;
        }catch(Exception e){
            // Any exception from the lookups lands here, including a NullPointerException from a
            // null token.
            myShouldLog = false;
        }
    }
    
    /**
     * 将参数所表示的方法记录到本对象所关联的对象中，不必进行
     * 额外的约束判定，用于对系统级日志对象进行记录
     * @param oneMethod 当前被记录的方法
     * @param loggableBehaviorLabel 本方法属于日志类别在枚举定义表中的内码
     **/
    public void log(EpassMethod oneMethod,String loggableBehaviorLabel){
        if(ourLogger.isDebugEnabled()){
            ourLogger.debug("logger :" + this + "prepare to logg"
                    + oneMethod + "in " + loggableBehaviorLabel);
        }    	
        
        if(myShouldLog){
            // Read before the try, so a failure while fetching this count is not caught here and
            // reaches the caller.
            int optCountPerFile = AuthorizationFactory.getInstance().getSystemMaintainer().getOperationCountPerLogFile();            

        	try{
        		// Object conditions are not consulted here, unlike logWithCheck.
        		if(myLoggableObjectType.isLogEnabled()){
        	        ILoggableObjectBehavior behavior =
                        myLoggableObjectType.getBehavior(loggableBehaviorLabel);
                    if(behavior.isLogEnabled()){
                        
                        // The timestamp is taken when this call runs.
                        EpassLoggerManager.getLoggerManager().addOperationLog(
                            myOperator.getLoginName(),
                            new Date(System.currentTimeMillis()),
                            myLoggableObjectType.getLabel(),
                            myLoggableObjectIdentity,
                            myLoggableObjectDesc,
                            loggableBehaviorLabel,
                            oneMethod, optCountPerFile);
                        
                        if(ourLogger.isDebugEnabled()){
                            ourLogger.debug("logger :" + this 
                                    + " logged " + oneMethod);
                        }    	
                    }        	           
        		}
        	}catch(LoggableObjectBehaviorNotFoundException e){
        	    // A missing behavior label and any other exception are both logged and swallowed,
        	    // so no failure inside the try reaches the caller.
        	    ourLogger.error(e.getMessage(), e);
            }catch(Exception e){
                ourLogger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * 将参数所表示的方法记录到本对象所关联的对象中。
     * @param oneMethod 当前被记录的方法
     * @param log_method 本方法属于日志类别在枚举定义表中的内码
     **/
    public synchronized void logWithCheck(EpassMethod oneMethod,String log_method){
        // This method is synchronized on the logger instance, unlike log, so concurrent calls on
        // one instance run one at a time.
        if(myShouldLog){
            int optCountPerFile = AuthorizationFactory.getInstance().getSystemMaintainer().getOperationCountPerLogFile();
            
            try{
                boolean should_log = false;
                // should_log ends true only if the type is enabled and every condition accepts the
                // object; an empty condition array counts as accepted. E.g. with conditions a and
                // b, where b rejects, the loop stops at b and nothing is logged.
                if(myLoggableObjectType.isLogEnabled()){
                    
                    ILoggableObjectCondition[] availble_conditions 
                        = myLoggableObjectType.getLoggableConditions();
            
                    should_log = true;
                    for(int i = 0; i < availble_conditions.length; i++){
                        if(!availble_conditions[i].satisfy(myLoggableObject)){
                            should_log = false;
                            break;
                        }
                    }
                }
                
                if(should_log){
                    ILoggableObjectBehavior behavior =
                        myLoggableObjectType.getBehavior(log_method);
                    
                    if(behavior.isLogEnabled()){
                        
                        EpassLoggerManager.getLoggerManager().addOperationLog(
                            myOperator.getLoginName(),
                            new Date(System.currentTimeMillis()),
                            myLoggableObjectType.getLabel(),
                            myLoggableObjectIdentity,
                            myLoggableObjectDesc,
                            log_method,
                            oneMethod, optCountPerFile);
                    }        	           
                }
            }catch(LoggableObjectBehaviorNotFoundException e){
                // Only a missing behavior is caught; other exceptions, from conditions or from the
                // manager, propagate to the caller.
                ourLogger.error(e.getMessage(), e);
            }
        }
    }

    public String toString(){
        // Guards against a null type, which stays null when the constructor failed before
        // resolving it.
        return "epass logger[ operator:"
                + myOperator + ", type:" + (myLoggableObjectType == null ? null : myLoggableObjectType.getName())
                + ", id:" + myLoggableObjectIdentity + "]";
    }
}
