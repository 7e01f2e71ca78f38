/*
 * Records successful logins as events. notifyLogin reads the login system and client IP from the
 * token, resolves the system's name and label, and writes one entry through EventLogger. Each
 * entry carries the current time and LOGIN_TYPE_ID.
 */
package com.renrirex.epass2.log;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.AppSystemNotFoundException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;

import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * 认证日志记录器。公开分配一个系统可识别的值以表示认证行为。同时，
 * 提供通知用户认证日志的功能。
 **/
public class AuthenticationLogger {
	private static Logger ourLogger = Logger.getLogger(AuthenticationLogger.class);

	/** 一个唯一的标识值，用以表示向服务器的登陆请求 **/
    public static int LOGIN_TYPE_ID = 101;
    
	/**
	 * Created eagerly during class initialization, which also obtains its EventLogger; getInstance
	 * always returns this instance.
	 */
	public static AuthenticationLogger SELF = new AuthenticationLogger();
	private EventLogger myLogger = EventLogger.getLogger();

	/** 得到本进程唯一的实例 **/
	public static AuthenticationLogger getInstance(){
	    return SELF;
	}
	
	private AuthenticationLogger(){
	}

	/**
	 * 登陆处理完成后，通知此类负责记录。
	 * @param token 当前登陆用户已经获取到的认证令牌
	 **/
	public void notifyLogin(IAuthenToken token){
		String app = (String)token.getProperty(AuthenticationFactory.PROPERTY_KEY_LOGIN_SYSTEM);
		String ip = (String)token.getProperty(AuthenticationFactory.PROPERTY_KEY_IP);

		// A login with no login system, or with a blank one, is not recorded at all.
		if(app == null){
			return;
		}
		
		if(app.trim().equals("")){
            return;
		}
		
		// A missing IP is recorded as an empty string.
		if(ip == null){
			ip = "";
		}
        
		String appName = "";
		String appLabel = "";
		
        try{
            IAppSystem appSystem = AppSystemFactory.getManagerInstance().getAppSystem(app);
            appName = appSystem.getName();
            appLabel = appSystem.getLabel();
        }catch(AppSystemNotFoundException ex){
        	// 应用系统未找到时，仍以其标识记录本次登陆
        	ourLogger.error("the label of application system user login NOT found! " + app);
        	appName = app;
        	appLabel = app;
        }
        
        Calendar cal = Calendar.getInstance();
        String message = "用户[" + token.getUserLoginName() + "]成功登录应用系统:" + appName + "[" + appLabel + "]";
        // getTime().getTime() gives the current time in epoch milliseconds.
        myLogger.log(cal.getTime().getTime(), ip, app, token.getUserID(), LOGIN_TYPE_ID, message);
	}
	
}
