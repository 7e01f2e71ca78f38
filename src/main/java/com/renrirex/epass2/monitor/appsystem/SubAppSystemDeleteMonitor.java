package com.renrirex.epass2.monitor.appsystem;

import com.renrirex.epass2.appsystem.AppSystemDeleteException;
import com.renrirex.epass2.appsystem.AppSystemException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.monitor.MonitorUtil;
import com.renrirex.epass2.monitor.OperationMonitor;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * sub appsystem delete monitor class
 * 
 */
public abstract class SubAppSystemDeleteMonitor implements OperationMonitor
{
    private static Logger LOG = Logger.getLogger(SubAppSystemDeleteMonitor.class.getName());

    //we have classes that implement this monitor,they
    //are loaded as system monitors,we call these classes 
    //'system monitor classes'...
    private static final String ourSubAppSystemDeleteSysMonitorsPropertyName =
                   "Monitors.appsystem.forSubAppSystemDelete.className";

    //we use this property to specify third party monitor
    //classes,third party monitor classes will be loaded at 
    //runtime...
    private static final String ourSubAppSystemDelete3dMonitorsPropertyName =
                   "Monitors.appsystem.forSubAppSystemDelete.d3.className";

    //forbid sub appsystem delete...
    private static final String FORBID_SUB_APP_SYSTEM_DELETE_MONITOR_CLASS_NAME =
    				"com.renrirex.epass2.monitor.appsystem.subAppSystemDeleteMonitors.ForbidSubAppSystemDeleteMonitor";

    //if sub appsystem has modules,then auto remove them....
    private static final String AUTO_REM_SUB_APP_SYSTEM_MODULES_MONITOR_CLASS_NAME =
    		          "com.renrirex.epass2.monitor.appsystem.subAppSystemDeleteMonitors.AutoRemoveSubAppSystemModulesMonitor";

    //if sub appsystem has modules,then forbid delete...
    private static final String SUB_APP_SYSTEM_HAS_MODULES_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME =  
    		            "com.renrirex.epass2.monitor.appsystem.subAppSystemDeleteMonitors.SubAppSystemHasModulesCanNotBeDeletedMonitor";

    //if sub appsystem has resources,then auto remove the resources...
    private static final String AUTO_REM_SUB_APP_SYSTEM_RESOURCES_MONITOR_CLASS_NAME =
                          "com.renrirex.epass2.monitor.appsystem.subAppSystemDeleteMonitors.AutoRemoveSubAppSystemResourcesMonitor";

    //if sub appsystem has resources,then forbid delete...
    private static final String SUB_APP_SYSTEM_HAS_RESOURCES_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME =
                     "com.renrirex.epass2.monitor.appsystem.subAppSystemDeleteMonitors.SubAppSystemHasResourcesCanNotBeDeletedMonitor";

    //if sub appsystem has subs,then auto remove the subs...
    private static final String AUTO_REM_SUB_APP_SYSTEM_SUBS_MONITOR_CLASS_NAME =
                      "com.renrirex.epass2.monitor.appsystem.subAppSystemDeleteMonitors.AutoRemoveSubAppSystemSubsMonitor";

    //if sub appsystem has subs,then forbid delete...
    private static final String SUB_APP_SYSTEM_HAS_SUBS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME =
              "com.renrirex.epass2.monitor.appsystem.subAppSystemDeleteMonitors.SubAppSystemHasSubsCanNotBeDeletedMonitor";

    private static MonitorUtil ourMonitorUtil = null;

    /**
     * Guards the check-then-reload in the enable methods and the query loops in queryAll.
     */
    private static final Object ourLock = new Object();

    static
    {
	// ourMonitorUtil must be assigned before loadMonitors() at the end of this block, since every
	// static method dereferences it.
	ourMonitorUtil = new MonitorUtil()
	{
	    /** 
	     * return name of property which contains system 
	     * monitors class names for this kind of monitor.
	     */
	    protected String getSysMonitorsPropertyName()
	    {
		return ourSubAppSystemDeleteSysMonitorsPropertyName;
	    }

            /** 
             * return name of property which contains 3d party 
             * monitors class names 
             */
	    public String get3dMonitorsPropertyName()
	    {
		return ourSubAppSystemDelete3dMonitorsPropertyName;
	    }
            
            /** 
             * return class names of system monitors this monitor 
             * consist of.
             */
	    public String[] getSysMonitorClassNames() 
	    {
		// The forbid class is listed here but not in the defaults.
		return (new String[] 
		        {
                            FORBID_SUB_APP_SYSTEM_DELETE_MONITOR_CLASS_NAME,
                            AUTO_REM_SUB_APP_SYSTEM_MODULES_MONITOR_CLASS_NAME,
                            SUB_APP_SYSTEM_HAS_MODULES_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,
                            AUTO_REM_SUB_APP_SYSTEM_RESOURCES_MONITOR_CLASS_NAME,
                            SUB_APP_SYSTEM_HAS_RESOURCES_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,
                            AUTO_REM_SUB_APP_SYSTEM_SUBS_MONITOR_CLASS_NAME,
                            SUB_APP_SYSTEM_HAS_SUBS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,
                        });
	    }

            /** return default monitors class names */
	    public String[] getDefaultSysMonitorClassNames()
	    {
		// The defaults are the three auto-remove monitors, so out of the box modules, resources
		// and subs are removed along with the sub appsystem.
		return (new String[]
		        {
                            AUTO_REM_SUB_APP_SYSTEM_MODULES_MONITOR_CLASS_NAME,
                            AUTO_REM_SUB_APP_SYSTEM_RESOURCES_MONITOR_CLASS_NAME,
                            AUTO_REM_SUB_APP_SYSTEM_SUBS_MONITOR_CLASS_NAME,
                        });
	    }

            /** 
             * returns a two dimensional array,which describes mutual 
             * exclusion when the monitor is loaded...
             */
            protected String[][] getSysMonitorEntries()
            {
                // Each row pairs an auto-remove class with its has-X-can-not-be-deleted
                // counterpart, describing the mutual exclusion when monitors are loaded. The
                // forbid class sits in no row.
                return (new String[][]
                       {                     //the first class...
                         {                   AUTO_REM_SUB_APP_SYSTEM_MODULES_MONITOR_CLASS_NAME,
                           
                                             //the second class...
                                             SUB_APP_SYSTEM_HAS_MODULES_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,
                         },

                        {                    AUTO_REM_SUB_APP_SYSTEM_RESOURCES_MONITOR_CLASS_NAME,
                           
                                             SUB_APP_SYSTEM_HAS_RESOURCES_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,
                        },
                        
                        {                    AUTO_REM_SUB_APP_SYSTEM_SUBS_MONITOR_CLASS_NAME,
                           
                                             SUB_APP_SYSTEM_HAS_SUBS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME,
                        },
                       });
            }   

	    public String getForbiddenClassName()
            {
                return FORBID_SUB_APP_SYSTEM_DELETE_MONITOR_CLASS_NAME;
            }
            
            public String getName()
            {
                // Fixed name returned for this kind of monitor.
                return "子应用系统删除监视器";
            }

	    /**
             * return class object of monitor...
             */
	    public java.lang.Class getMonitorClass()
	    {
		return SubAppSystemDeleteMonitor.class;
	    }
        };//end new MonitorUtil(){
        			
       	// Monitors are loaded once while the class initializes, so the first use of any static
       	// method already sees a loaded set.
       	loadMonitors();
    }

    /**
     * see if monitorClassName is a system monitor class name.
     *
     * @param monitorClassName name of class to test
     *
     * @return true if monitorClassName is a system monitors name,false
     *         otherwise.
     */
    public static boolean isSysMonitor(String monitorClassName)
    {
	return ourMonitorUtil.isSysMonitor(monitorClassName);
    }

    /**
     * load monitors for monitoring sub appsystem delete operation.
     */
    public static void loadMonitors()
    {
	ourMonitorUtil.loadMonitors();
    }

    /**
     * reset to default monitors.
     */
    public static void resetDefaultMonitors()
    {
	// This replaces the current system monitors with the defaults, including after forbid has been
	// enabled.
	ourMonitorUtil.loadMonitors(ourMonitorUtil.getDefaultSysMonitorClassNames());
    }

    /**
     * gets all loaded 3 party monitors.
     */
    public static SubAppSystemDeleteMonitor[] getAllLoaded3PartyMonitors()
    {
	OperationMonitor monitors[] = ourMonitorUtil.getAllLoaded3PartyMonitors();

	// An empty loaded set yields an empty array. A third party monitor that does not extend this
	// class fails the cast with ClassCastException.
	SubAppSystemDeleteMonitor rMonitors[] = new SubAppSystemDeleteMonitor[monitors.length];

	for(int i = 0 ; i < rMonitors.length ; i++)
	{
	    rMonitors[i] = (SubAppSystemDeleteMonitor)monitors[i];
	}

	return rMonitors;
    }

    /**
     * check if a system monitor with the given class name is loaded.
     *
     * @param className name of a system monitor class.
     */
    public static boolean containsSysMonitorWithClassName(String className)
    {
	return ourMonitorUtil.containsSysMonitorWithClassName(className);
    }

    /**
     * check if a 3 party monitor with the given class name is loaded.
     *
     * @param className name of a 3 party monitor class.
     */
    public static boolean contains3dMonitorWithClassName(String className)
    {
	return ourMonitorUtil.contains3dMonitorWithClassName(className);
    }

    /**
     * remove a loaded 3 party monitor.
     *
     * @param className name of class of the monitor to remove.
     */
    public static void remove3dMonitorByClassName(String className)
    {
	ourMonitorUtil.remove3dMonitorByClassName(className);
    }

    /**
     * remove all loaded 3 party monitors.
     */
    public static void removeAll3dMonitors()
    {
	ourMonitorUtil.removeAll3dMonitors();
    }

    /**
     * check if a 3 party monitor class can be loaded.
     *
     * @param className name of class to check 
     */
    public static boolean monitorCanBeLoaded(String className)
    {
	return ourMonitorUtil.monitorCanBeLoaded(className);
    }

    /**
     * add a 3 party monitor class to loader.
     */
    public static void add3dMonitorWithClassName(String className)
    {
	ourMonitorUtil.add3dMonitorWithClassName(className);
    }

    /** is sub appsystem delete forbidden? */
    public static boolean isForbidSubAppSystemDeleteEnabled()
    {
        // Forbidding is on exactly when the forbid class is among the loaded system monitors.
        return containsSysMonitorWithClassName(FORBID_SUB_APP_SYSTEM_DELETE_MONITOR_CLASS_NAME);
    }

    /** 
     * enable or disable forbidding sub appsystem delete;
     * disabling restores the default monitors.
     */
    public static void enableForbidSubAppSystemDelete(boolean enableIt)
    {
	synchronized(ourLock)
	{
	    // Returning early when the state already matches avoids reloading the monitors for
	    // nothing.
	    if(enableIt == isForbidSubAppSystemDeleteEnabled())
	    {
		return;
	    }
	    
	    // Enabling loads only the forbid monitor, leaving no auto-remove or has-X monitor in the
	    // list. Disabling goes back to the defaults, so earlier per-kind choices are lost.
	    if(enableIt)
	    {
		ourMonitorUtil.loadMonitors(new String[]
                                                {
                                                    FORBID_SUB_APP_SYSTEM_DELETE_MONITOR_CLASS_NAME,
                                                });
	    }
	    else
	    {
		ourMonitorUtil.loadMonitors(ourMonitorUtil.getDefaultSysMonitorClassNames());
	    }
	}//end synchronized(){
    }

    /** are subs of a sub appsystem auto removed when it is being deleted? */
    public static boolean isAutoRemoveSubAppSystemSubsEnabled()
    {
        // Auto-remove state is read from the loaded system monitors, not from a separate flag.
        return containsSysMonitorWithClassName(AUTO_REM_SUB_APP_SYSTEM_SUBS_MONITOR_CLASS_NAME);
    }

    /**
     * Throws whenever the forbid monitor is loaded, even when enableIt is false. The forbid check
     * runs before the lock is taken.
     */
    public static void enableAutoRemoveSubAppSystemSubs(boolean enableIt)
    {
        if(isForbidSubAppSystemDeleteEnabled())
        {
            throw new IllegalStateException("sub appsystem delete is forbidden, " +
                                            "can not enable enableAutoRemoveSubAppSystemSubs monitor...");
        }

        synchronized(ourLock)
        {
            if(enableIt == isAutoRemoveSubAppSystemSubsEnabled())
            {
                return;
            }
            
            // The list is rebuilt from the system monitors loaded right now, so the other two
            // pairs keep their current choice. Only this pair's member is swapped.
            OperationMonitor monitors[] = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
            
            List names = new ArrayList();
            
            for(int i = 0 ; i < monitors.length ; i++)
            {
                names.add(monitors[i].getClass().getName());
            }
            
            if(enableIt)
            {
                // List.remove drops only the first equal name and does nothing when it is absent.
                // The new class is appended, so it ends up last in query order.
                names.remove(SUB_APP_SYSTEM_HAS_SUBS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
                names.add(AUTO_REM_SUB_APP_SYSTEM_SUBS_MONITOR_CLASS_NAME);
            }
            else
            {
                names.remove(AUTO_REM_SUB_APP_SYSTEM_SUBS_MONITOR_CLASS_NAME);
                names.add(SUB_APP_SYSTEM_HAS_SUBS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
            }
            
            // The whole edited list is handed over in one call. This keeps each auto-remove class
            // and its can-not-be-deleted partner from being loaded together.
            ourMonitorUtil.loadMonitors((String[])names.toArray(new String[names.size()]));
        }//end synchronized(){
    }

    /** are resources of a sub appsystem auto removed when it is being deleted? */
    public static boolean isAutoRemoveSubAppSystemResourcesEnabled()
    {
        return containsSysMonitorWithClassName(AUTO_REM_SUB_APP_SYSTEM_RESOURCES_MONITOR_CLASS_NAME);
    }

    public static void enableAutoRemoveSubAppSystemResources(boolean enableIt)
    {
        if(isForbidSubAppSystemDeleteEnabled())
        {
            throw new IllegalStateException("sub appsystem delete is forbidden, " +
                                            "can not enable enableAutoRemoveSubAppSystemResources monitor...");
        }

        synchronized(ourLock)
        {
            if(enableIt == isAutoRemoveSubAppSystemResourcesEnabled())
            {
                return;
            }
            
            OperationMonitor monitors[] = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
            
            List names = new ArrayList();
            
            for(int i = 0 ; i < monitors.length ; i++)
            {
                names.add(monitors[i].getClass().getName());
            }
            
            if(enableIt)
            {
                names.remove(SUB_APP_SYSTEM_HAS_RESOURCES_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
                names.add(AUTO_REM_SUB_APP_SYSTEM_RESOURCES_MONITOR_CLASS_NAME);
            }
            else
            {
                names.remove(AUTO_REM_SUB_APP_SYSTEM_RESOURCES_MONITOR_CLASS_NAME);
                names.add(SUB_APP_SYSTEM_HAS_RESOURCES_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
            }
            
            ourMonitorUtil.loadMonitors((String[])names.toArray(new String[names.size()]));
        }//end synchronized(){
    }
    
    /** are modules of a sub appsystem auto removed when it is being deleted? */
    public static boolean isAutoRemoveSubAppSystemModulesEnabled()
    {
        return containsSysMonitorWithClassName(AUTO_REM_SUB_APP_SYSTEM_MODULES_MONITOR_CLASS_NAME);
    }
    
    public static void enableAutoRemoveSubAppSystemModules(boolean enableIt)
    {
        if(isForbidSubAppSystemDeleteEnabled())
        {
            throw new IllegalStateException("sub appsystem delete is forbidden, " +
                                            "can not enable enableAutoRemoveSubAppSystemModules monitor...");
        }

        synchronized(ourLock)
        {
            if(enableIt == isAutoRemoveSubAppSystemModulesEnabled())
            {
                return;
            }
            
            OperationMonitor monitors[] = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
            
            List names = new ArrayList();
            
            for(int i = 0 ; i < monitors.length ; i++)
            {
                names.add(monitors[i].getClass().getName());
            }

            if(enableIt)
            {
                names.remove(SUB_APP_SYSTEM_HAS_MODULES_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
                names.add(AUTO_REM_SUB_APP_SYSTEM_MODULES_MONITOR_CLASS_NAME);
            }
            else
            {
                names.remove(AUTO_REM_SUB_APP_SYSTEM_MODULES_MONITOR_CLASS_NAME);
                names.add(SUB_APP_SYSTEM_HAS_MODULES_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME);
            }
            
            ourMonitorUtil.loadMonitors((String[])names.toArray(new String[names.size()]));
        }//end synchronized(){
    }
    
    /**
     * execute query on each system monitor, then on each third party monitor.
     */
    public static void queryAll(IAppSystem subAppSystemWillBeDeleted) throws AppSystemException
    {
	// Both arrays are snapshots taken before the lock. A reload that finishes after this point
	// does not change the monitors queried in this run.
	OperationMonitor systemMonitors[] = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();

	OperationMonitor d3Monitors[] = ourMonitorUtil.dumpCurrentlyLoaded3dMonitors();
    
	if(LOG.isDebugEnabled())
	{
	    LOG.debug(systemMonitors.length + " system monitor loaded, " + 
		      d3Monitors.length + " third party monitor loaded!");
	}

	// Holding the lock makes the enable methods wait until every query below has finished.
	synchronized(ourLock)
	{
	    // System monitors are always queried before third party ones. The first
	    // AppSystemDeleteException ends the loop, so later monitors are never asked.
	    for(int i = 0 ; i < systemMonitors.length ; i++)
	    {
		// Every loaded monitor must extend this class, or the cast throws ClassCastException.
		SubAppSystemDeleteMonitor subAppSystemDeleteMonitor =
		    				       (SubAppSystemDeleteMonitor)systemMonitors[i];
		
		if(LOG.isDebugEnabled())
		{
		    LOG.debug("monitor [" + subAppSystemDeleteMonitor.getClass().getName() + 
			      "] is loaded as system monitor");
		}

		subAppSystemDeleteMonitor.queryBeforeDeleting(subAppSystemWillBeDeleted);
	    }

	    for(int i = 0 ; i < d3Monitors.length ; i++)
	    {
		SubAppSystemDeleteMonitor subAppSystemDeleteMonitor =
		    				       (SubAppSystemDeleteMonitor)d3Monitors[i];

		subAppSystemDeleteMonitor.queryBeforeDeleting(subAppSystemWillBeDeleted);
	    }
	}
    }

    /**
     * Protected so monitors can only be created through subclasses.
     */
    protected SubAppSystemDeleteMonitor()
    {
    }

    /**
     * execute query on subAppSystemWillBeDeleted.
     */
    public abstract void queryBeforeDeleting(IAppSystem subAppSystemWillBeDeleted) throws AppSystemDeleteException;

    /** 
     * return description of this monitor, use this description 
     * to connect the monitor with its corresponding GUI... 
     */
    public abstract String getDesc();
}
