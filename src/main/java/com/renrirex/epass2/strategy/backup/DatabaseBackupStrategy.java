/*
 * Loads the configured database backup strategies once, when the class is initialised, and drives
 * them as a group. The static block calls reload. reload reads each "database.backup.strategy"
 * element, instantiates the class named by its className child through reflection, passes it a
 * StrategyConfig and keeps it in a shared static list. A strategy that fails to load or configure
 * is logged and skipped. applyDatabaseBackupStrategy and stopDatabaseBackupStrategy then call
 * schedule or stop on each loaded strategy in list order.
 */
package com.renrirex.epass2.strategy.backup;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.strategy.StrategyConfig;
import com.renrirex.epass2.util.ClassUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;

public abstract class DatabaseBackupStrategy {

    private static final Logger ourLogger = Logger.getLogger(DatabaseBackupStrategy.class);
    /**
     * Filled by reload from the static initialiser, so it is non-null by the time any static
     * method runs.
     */
    private static List strategies = null;

    protected DatabaseBackupStrategy() {
    }

    public static void reload()
    {
		List StratagemProps = 
		    EpassGlobals.getEpassElementProperties("database.backup.strategy");
        // reload builds a new list instead of clearing the old one, so strategies from an earlier
        // load are no longer reached by the stop call.
        strategies = new ArrayList(StratagemProps.size());
        for (int i = 0; i < StratagemProps.size(); i++)
        {
            Element elem = (Element) StratagemProps.get(i);
            StrategyConfig config = new StrategyConfig(elem);
            String className = elem.getChildText("className");
            try {
                Class c = ClassUtils.forName(className);
                // The class needs an accessible no-argument constructor, and a class that is not a
                // DatabaseBackupStrategy fails the cast; both end in the catch.
                DatabaseBackupStrategy strategy = (DatabaseBackupStrategy) c.newInstance();
	
		// Configuration happens before the strategy is added, so one whose
		// setInitialPropertiesConfig throws is left out of the list.
		strategy.setInitialPropertiesConfig(config);
                strategies.add(strategy);
                ourLogger.info("Succeed in loading DatabaseBackupStrategy by className["
                               + className + "].");
            } catch (Exception ex) {
                ourLogger.warn("Fail to load DatabaseBackupStrategy by className["
                               + className + "].", ex);
            }
        }
    }
    
    /**
     * Each call creates and schedules new tasks for every strategy, so calling this twice
     * schedules each backup twice.
     */
    public static void applyDatabaseBackupStrategy()
    {
        for(int i = 0; i < strategies.size(); i++)
            ((DatabaseBackupStrategy)strategies.get(i)).scheduleDatabaseBackupTask();

    }

    /**
     * Stops the backups of every loaded strategy, as at shutdown.
     */
    public static void stopDatabaseBackupStrategy()
    {
        for(int i = 0; i < strategies.size(); i++)
            ((DatabaseBackupStrategy)strategies.get(i)).stopDatabaseBackupTask();
    }

    /**
     * If reading the configuration throws here, class initialisation fails and every later use of
     * this class fails too.
     */
    static 
    {
        reload();
    }

    public abstract void setInitialPropertiesConfig(StrategyConfig stratagemConfig);

    public abstract void scheduleDatabaseBackupTask();

    public abstract void stopDatabaseBackupTask();
}
