/*
 * Wraps another AuthenticationFactory so that failed logins are recorded as events. Each
 * createAuthenToken overload forwards its arguments unchanged to the wrapped factory. When that
 * call throws UnauthorizedException, logFailLogin writes an event-log entry for the named user,
 * and the original exception is then rethrown. Successful logins pass through without any logging.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.log.AuthenticationLogger;
import com.renrirex.epass2.log.EventLogger;

import java.util.Calendar;
import java.util.Map;

import org.apache.log4j.Logger;

public class LoggableAuthenticationFactory extends AuthenticationFactory
{
    public LoggableAuthenticationFactory(AuthenticationFactory authenticationFactory)
    {
        super();
        // The wrapped factory receives every call, so it must be non-null or each overload fails
        // before any logging happens.
        myAuthenticationFactory = authenticationFactory;
    }

	public IAuthenToken createAuthenToken(String loginName, String password)
	{
        try  
        {
        		return myAuthenticationFactory.createAuthenToken(loginName, password);
        }
        catch( UnauthorizedException ex )
        {
            try
            {
                // This overload has no IP or system name, so both are passed as null and become
                // empty fields in the event.
                logFailLogin(loginName, null, null);
            }
            catch(UserNotFoundException ex1)
            {
                // An unknown login name leaves no event entry; this info line is the only record
                // of the attempt.
                ourLogger.info("Failed to log unsuccessful login because user["+loginName+"] not found");
            }
            finally
            {
                // the authentication failure is rethrown even if logging it fails
                throw ex;
            }
        }
	}

	public IAuthenToken createAuthenToken(String loginName, String password, String IP)
	{
        try
        {
        		return myAuthenticationFactory.createAuthenToken(loginName, password, IP);
        }
        catch( UnauthorizedException ex )
        {
            try
            {
                logFailLogin(loginName,IP, null);
            }
            catch(UserNotFoundException ex1)
            {
                ourLogger.info("Failed to log unsuccessful login because user["+loginName+"] not found");
            }
            finally
            {
                // Throwing from finally also replaces any runtime exception raised while logging,
                // so callers always receive the UnauthorizedException.
                throw ex;
            }
        }
	}

	public IAuthenToken createAuthenToken(String loginName)
	{
        try
        {
            return myAuthenticationFactory.createAuthenToken(loginName);
        }
        catch( UnauthorizedException ex )
        {
            try
            {
                logFailLogin(loginName, null, null);
            }
            catch(UserNotFoundException ex1)
            {
                ourLogger.info("Failed to log unsuccessful login because user["+loginName+"] not found");
            }
            finally
            {
                throw ex;
            }
        }
	}
	
	public IAuthenToken createAuthenToken(String loginName, String passwd,Map property)
	{
        try
        {
        		return myAuthenticationFactory.createAuthenToken(loginName, passwd, property);
        }
        catch( UnauthorizedException ex )
        {
            try
            {
                // The IP and login system are read from the property map using inherited key
                // constants and cast to String; missing entries give null, which logFailLogin
                // turns into empty fields.
                logFailLogin(loginName,(String)property.get(PROPERTY_KEY_IP),(String)property.get(PROPERTY_KEY_LOGIN_SYSTEM));
            }
            catch(UserNotFoundException ex1)
            {
                ourLogger.info("Failed to log unsuccessful login because user["+loginName+"] not found");
            }
            finally
            {
                throw ex;
            }
        }
	}
    
    private void logFailLogin(String loginName, String IP, String systemName) throws UserNotFoundException
    {
        // The user lookup runs first, so UserNotFoundException propagates before any event is
        // written; the user's ID links the event to the account.
        IUser user = UserFactory.getManagerInstance().getUser(loginName);
        EventLogger myEventLogger = EventLogger.getLogger();
        Calendar cal = Calendar.getInstance();
        // The message embeds both names, so a null system name appears here as the text "null"
        // even though the separate system field is logged as "".
        String message = "用户["+loginName+"]登录应用系统["+systemName+"]失败。";
        myEventLogger.log(                             
                             cal.getTime().getTime(),
                             IP == null ? "" : IP,
                             systemName == null ? "" : systemName,
                             user.getID(),
                             AuthenticationLogger.LOGIN_TYPE_ID,
                             message,
                             0);
    }

    private static Logger ourLogger = Logger.getLogger(LoggableAuthenticationFactory.class);
	private AuthenticationFactory myAuthenticationFactory;
}
