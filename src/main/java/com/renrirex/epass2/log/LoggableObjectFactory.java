/*
 * Sets up one process-wide factory for loggable object types and behaviours, chosen once when the
 * class is loaded. The static block loads a database-backed subclass by its class name and
 * instantiates it. Concrete subclasses implement counting, listing, lookup by id or name, and
 * creation.
 */
package com.renrirex.epass2.log;

import com.renrirex.epass2.util.ClassUtils;

import java.util.Iterator;

import org.apache.log4j.Logger;

public abstract class LoggableObjectFactory {
    private static Logger ourLogger = Logger.getLogger(LoggableObjectFactory.class);

    private static LoggableObjectFactory ourFactoryInstance = null;

    //initialize factory instance
    static {
        String className = "com.renrirex.epass2.log.database.DBLoggableObjectFactory";
        try {
            Class clazz = ClassUtils.forName(className);
            // Needs a public no-argument constructor; a failed cast, a missing class or a
            // constructor error all reach the same catch.
            ourFactoryInstance = (LoggableObjectFactory) clazz.newInstance();
        } catch (Exception e) {
            // The failure is only logged, so ourFactoryInstance stays null and getFactoryInstance
            // returns null for the rest of the run.
            ourLogger.error(e.getMessage(), e);
        }
    }

    public static LoggableObjectFactory getFactoryInstance() {
        return ourFactoryInstance;
    }

    public abstract int getAllLoggableObjectTypeCount();

    public abstract Iterator getAllLoggableObjectType();

    public abstract ILoggableObjectBehavior getLoggableObjectBehavior(long id) throws LoggableObjectBehaviorNotFoundException;

    public abstract com.renrirex.epass2.log.ILoggableObjectType getLoggableObjectType(String name) throws LoggableObjectTypeNotFoundException;

    public abstract com.renrirex.epass2.log.ILoggableObjectType getLoggableObjectType(long id) throws LoggableObjectTypeNotFoundException;

    public abstract com.renrirex.epass2.log.ILoggableObjectType createLoggableObjectType(String name,
                                                                                        String disp_name,
                                                                                        String desc,
                                                                                        boolean is_loggable) throws LoggableObjectTypeAlreadyExistsException;
}
