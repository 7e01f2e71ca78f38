/*
 * A singleton that records resource access attempts through EventLogger under type 201. It skips
 * the record when the resource label fully matches a regular expression configured for that type.
 * The message it records names the user and the resource and says whether access is allowed, using
 * the user's id and the current time.
 */
package com.renrirex.epass2.log;

import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.base.IAuthenToken;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class ResourceEventLogger {
    private static Logger ourLogger = Logger.getLogger(ResourceEventLogger.class);
    public static int ACCESS_TYPE_ID = 201;

    private static ResourceEventLogger SELF = new ResourceEventLogger();
    private EventLogger myLogger = EventLogger.getLogger();
    private EventLoggerConfigManager myLogConfigManager = EventLoggerConfigManager.getConfigManager();

    public static ResourceEventLogger getInstance() {
        return SELF;
    }

    private ResourceEventLogger() {
        super();
    }

    public void notifyAccessing(IAuthenToken token, IResource res, boolean canAccess) {
        if (ourLogger.isDebugEnabled()) {
            ourLogger.debug("user [" + token.getUserLoginName() + "] is accessing resource" + res.getLabel());
        }

        // The exclusion pattern is read again on every call, never cached.
        String myNoLogginPattern = myLogConfigManager.getLoggerConfigValue(
                ACCESS_TYPE_ID);
        if (ourLogger.isDebugEnabled())
            ourLogger.debug("pattern not to log for resource access is :" +
                    myNoLogginPattern);
        if (myNoLogginPattern != null) {
            // The pattern is compiled on each call; a null value means every access is logged.
            Pattern p = Pattern.compile(myNoLogginPattern);
            Matcher m = p.matcher(res.getLabel());
            // matches() needs the whole label to match, so "admin.*" skips "admin/users" but not
            // "x/admin".
            if (m.matches()) {
                if (ourLogger.isInfoEnabled())
                    ourLogger.info("cause res[" + res.getLabel() +
                            "] satisfies pattern[" + myNoLogginPattern +
                            "], logging will be forbidden.");
                return;
            }
        }

        Calendar cal = Calendar.getInstance();
        StringBuffer buffer = new StringBuffer();
        buffer.append("用户[");
        buffer.append(token.getUserLoginName());
        buffer.append("]试图访问资源[");
        buffer.append(res.getLabel());
        buffer.append("]?");
        buffer.append(canAccess ? "可以访问" : "不可以访问");
        // The time is taken as now, in milliseconds since the epoch, not as the moment of the
        // access check.
        myLogger.log(cal.getTime().getTime(), token.getUserID(), ACCESS_TYPE_ID, buffer.toString());
    }

}
