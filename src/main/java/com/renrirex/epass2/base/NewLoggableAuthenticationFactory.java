/*
 * Wraps another AuthenticationFactory and records login events. Every createAuthenToken overload
 * forwards to the wrapped factory. On success it writes a success event and stamps the user's
 * last-login date; on UnauthorizedException it writes a failure event and rethrows. Both log
 * helpers look the user up by login name through UserFactory and write to the EventLogger with the
 * user's ID. An unknown name stops the logging with UserNotFoundException, which the callers send
 * to the log4j logger at info level. The overloads differ only in how much IP and login-system
 * detail reaches the helpers.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.log.AuthenticationLogger;
import com.renrirex.epass2.log.EventLogger;

import java.util.Calendar;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 在登录时记录登录日志（包括登录系统名称）的身份认证工厂，
 * 实际的身份认证转发给被包装的{@link AuthenticationFactory}。
 */
public class NewLoggableAuthenticationFactory extends AuthenticationFactory {
	/**
	 * Factory that actually checks the credentials; this class never builds tokens itself.
	 */
	private AuthenticationFactory myAuthenticationFactory;
	private static Logger ourLogger = Logger.getLogger(NewLoggableAuthenticationFactory.class);
	
	public NewLoggableAuthenticationFactory(AuthenticationFactory factory) {
		myAuthenticationFactory = factory;
	}
	
	/**
	 * 判断用户的登录身份和口令，如果用户身份正确就生成身份认证令牌，否则抛出异常。
	 * 
	 * @param loginName 用户登录名称
	 * @param password 口令
	 * @exception UnauthorizedException 如果身份认证失败
	 * @return 生成的身份认证令牌。
	 */
	public IAuthenToken createAuthenToken(String loginName, String password) {
		try {
			// Exceptions other than UnauthorizedException from the delegate pass straight through,
			// and no event is logged for them.
			IAuthenToken myToken = myAuthenticationFactory.createAuthenToken(loginName, password);
			
			// 记录登录成功日志，并更新用户最后登录时间
			try {
				// 不记录ip和系统名称
				logSuccessLogin(loginName, null, null);
			}catch(UserNotFoundException ex1) {
				// 用户名存在才有可能登录成功，此处的处理只是为了分析出现的问题
				ourLogger.info("Failed to log successful login because user[" + loginName + "] not found"); 
			}
			
			// The token is returned even when the success event could not be written.
			return myToken;
		}catch(UnauthorizedException ex) {
			// 记录登录失败日志，无论记录是否成功都抛出原来的异常
			try{
				logFailLogin(loginName, null, null);
			}catch(UserNotFoundException ex1) {
				// 这个用户名不存在，不需要记录
				ourLogger.info("Failed to log unsuccessful login because user[" + loginName + "] not found"); 
			} finally {
				// Because the throw sits in finally, the caller sees the original
				// UnauthorizedException even if logFailLogin ends with some other exception.
				throw ex;
			}
		}
	}
	
	/**
	 * 创建身份认证令牌
	 * 
	 * @param loginName
	 * @param password
	 * @param ipAddress 用户的IP地址，通常是用户登录的IP地址
	 * @return 返回身份认证令牌
	 */
	public IAuthenToken createAuthenToken(String loginName, String password,
			String ipAddress) {
		try {
			IAuthenToken myToken = myAuthenticationFactory.createAuthenToken(loginName, password, ipAddress);
			
			// 记录登录成功日志，并更新用户最后登录时间
			try {
				// This overload passes the IP address on but no login-system name, so the event's
				// system field is empty.
				logSuccessLogin(loginName, ipAddress, null);
			}catch(UserNotFoundException ex1) {
				// 用户名存在才有可能登录成功，此处的处理只是为了分析出现的问题
				ourLogger.info("Failed to log successful login because user[" + loginName + "] not found"); 
			}
			
			return myToken;
		}catch(UnauthorizedException ex) {
			// 记录登录失败日志，无论记录是否成功都抛出原来的异常
			try{
				logFailLogin(loginName, ipAddress, null);
			}catch(UserNotFoundException ex1) {
				// 这个用户名不存在，不需要记录
				ourLogger.info("Failed to log unsuccessful login because user[" + loginName + "] not found"); 
			} finally {
				throw ex;
			}
		}
	}

	/**
	 * 通过用户名得到用户的身份认证令牌
	 * 
	 * @param loginName 用户的登录名
	 * @return 返回用户的身份认证令牌
	 */
	public IAuthenToken createAuthenToken(String loginName) {
		try {
			IAuthenToken myToken =  myAuthenticationFactory.createAuthenToken(loginName);
			
			// 记录登录成功日志，并更新用户最后登录时间
			try {
				logSuccessLogin(loginName, null, null);
			}catch(UserNotFoundException ex1) {
				// 用户名存在才有可能登录成功，此处的处理只是为了分析出现的问题
				ourLogger.info("Failed to log successful login because user[" + loginName + "] not found"); 
			}
			
			return myToken;
		}catch(UnauthorizedException ex) {
			// 记录登录失败日志，无论记录是否成功都抛出原来的异常
			try{
				logFailLogin(loginName, null, null);
			}catch(UserNotFoundException ex1) {
				// 这个用户名不存在，不需要记录
				ourLogger.info("Failed to log unsuccessful login because user[" + loginName + "] not found"); 
			} finally {
				throw ex;
			}
		}
	}
	
	/**
	 * 创建身份认证令牌
	 * 
	 * @param loginName
	 * @param passwd
	 * @param property 记录除口令之外其他的一些属性，如：ip地址、登录系统
	 * @return 返回身份认证令牌
	 */
	public IAuthenToken createAuthenToken(String loginName, 
			String passwd, Map property) {
		try {
			IAuthenToken myToken = myAuthenticationFactory.createAuthenToken(loginName,  passwd, property);
			
			// 记录登录成功日志，并更新用户最后登录时间
			try {
				// The IP and the login-system name are read from the property map under
				// PROPERTY_KEY_IP and PROPERTY_KEY_LOGIN_SYSTEM and cast to String. A missing key
				// gives null, which the helpers store as an empty field.
				logSuccessLogin(loginName, (String)property.get(PROPERTY_KEY_IP), 
						(String)property.get(PROPERTY_KEY_LOGIN_SYSTEM));
			}catch(UserNotFoundException ex1) {
				// 用户名存在才有可能登录成功，此处的处理只是为了分析出现的问题
				ourLogger.info("Failed to log successful login because user[" + loginName + "] not found"); 
			}
			
			return myToken;
		}catch(UnauthorizedException ex) {
			// 记录登录失败日志，无论记录是否成功都抛出原来的异常
			try{
				logFailLogin(loginName, (String)property.get(PROPERTY_KEY_IP), 
						(String)property.get(PROPERTY_KEY_LOGIN_SYSTEM));
			}catch(UserNotFoundException ex1) {
				// 这个用户名不存在，不需要记录
				ourLogger.info("Failed to log unsuccessful login because user[" + loginName + "] not found"); 
			} finally {
				throw ex;
			}
		}
	}
	
	/*
	 * 记录登录失败的事件日志
	 */
	private void logFailLogin(String login_name, String ipAddress, String appSystemName) throws UserNotFoundException {
		// The lookup comes first, so an unknown login name ends the method before any event is
		// written.
		IUser user = UserFactory.getManagerInstance().getUser(login_name);
		EventLogger myEventLogger = EventLogger.getLogger();
		
		Calendar cal = Calendar.getInstance();
		
		String message = "用户[" + login_name + "]登录应用系统[" + appSystemName + "]失败。";
		// The timestamp is in epoch milliseconds, and a null IP or system name is stored as an
		// empty string. The message text is built with plain concatenation and still shows null
		// for a missing system name.
		myEventLogger.log(cal.getTime().getTime(), ipAddress==null?"":ipAddress, 
				appSystemName==null?"":appSystemName, user.getID(), 
				AuthenticationLogger.LOGIN_TYPE_ID, 
				message, 0);
	}
	
	private void logSuccessLogin(String login_name, String ipAddress, String appSystemName) throws UserNotFoundException {
		IUser user = UserFactory.getManagerInstance().getUser(login_name);
		TimeSensitiveUser myTimeSensitiveUser = 
			TimeSensitiveUserFactory.getInstance(user);
		EventLogger myEventLogger = EventLogger.getLogger();
		
		
		Calendar cal = Calendar.getInstance();
		// The same Calendar instant is used for the last-login date and for the event timestamp,
		// so both record the identical time.
		myTimeSensitiveUser.setUserLastLoginDate(cal.getTime());
		
		
		String message = "用户[" + login_name + "]登录应用系统[" + appSystemName + "]成功。";
		myEventLogger.log(cal.getTime().getTime(), ipAddress==null?"":ipAddress, 
				appSystemName==null?"":appSystemName, user.getID(), 
				AuthenticationLogger.LOGIN_TYPE_ID, 
				message, 0);
	}
}
