/*
 * Creates a TimeSensitiveUser for an IUser by loading a concrete subclass from its class name and
 * invoking its public constructor that takes IUser. Each call repeats the lookup; nothing is
 * cached.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.util.ClassUtils;

import java.lang.reflect.Constructor;

import org.apache.log4j.Logger;

/**
 * 此类用来生产时间数据对象
 */ 
public class TimeSensitiveUserFactory {

    /**
     * 得到一个时间数据对象
     * @param   user    IUser user.
     * @return  TimeSensitiveUser  time sensitive user.
     */
    public static synchronized TimeSensitiveUser getInstance(IUser user) {
        // Any failure, such as a missing class, no matching constructor, a failing constructor or
        // a failed cast, is logged as fatal and rethrown as IllegalStateException.
        try {
            Class   c = ClassUtils.forName(TIMESENSITIVE_USER_CLASS_NAME);
            Class[] parameterTypes = new Class[] {
                IUser.class
            };
            Constructor constructor = c.getConstructor(parameterTypes);

            Object[]      args = new Object[] {user};
            TimeSensitiveUser timeSensitiveUser = (TimeSensitiveUser)constructor.newInstance(args);

            return timeSensitiveUser;
        } catch (Exception ex) {
            ourLogger.fatal("error in creating TimeSensitiveUser!", ex);
            throw new IllegalStateException("Can not create TimeSensitiveUser!");
        }
    }


    private static final String TIMESENSITIVE_USER_CLASS_NAME =
        "com.renrirex.epass2.base.database.DBTimeSensitiveUser";

    private static Logger   ourLogger = Logger.getLogger(TimeSensitiveUserFactory.class);
}
