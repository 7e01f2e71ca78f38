/*
 * Gates resource deletion by running a configurable chain of monitors over a resource before it is
 * removed; each monitor may throw to stop the deletion. The static side keeps one shared
 * MonitorUtil, built in the static initializer, which holds the loaded system monitors and third
 * party monitors. The enable methods read the current system monitor set, swap one class name for
 * its paired alternative, and reload the whole set under a shared lock. queryAll then asks every
 * loaded monitor, system ones first, about the resource that is about to be deleted. Subclasses
 * only provide the check itself and a description.
 */
package com.renrirex.epass2.monitor.appsystem;

import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ResourceDeleteException;
import com.renrirex.epass2.appsystem.ResourceException;
import com.renrirex.epass2.monitor.MonitorUtil;
import com.renrirex.epass2.monitor.OperationMonitor;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Base class for monitors that are queried before a resource is deleted.
 * Also manages the set of loaded system and third party monitors.
 */
public abstract class ResourceDeleteMonitor
  implements OperationMonitor
{

  /**
   * Assigned in the static initializer; queryAll uses it for debug output only.
   */
  private static Logger LOG;
  private static final String ourResourceDeleteSysMonitorsPropertyName = "Monitors.appsystem.forResourceDelete.className";
  private static final String ourResourceDelete3dMonitorsPropertyName = "Monitors.appsystem.forResourceDelete.d3.className";
  private static final String FORBID_RESOURCE_DELETE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.ForbidResourceDeleteMonitor";
  private static final String AUTO_REM_RESOURCE_ELEMENTS_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.AutoRemoveResourceElementsMonitor";
  private static final String RESOURCE_HAS_ELEMENTS_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.ResourceHasElementsCanNotBeDeletedMonitor";
  private static final String AUTO_REM_RESOURCE_LINKS_FROM_MODULE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.AutoRemoveResourceLinksFromModuleMonitor";
  private static final String RESOURCE_LINKED_IN_MODULE_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.ResourceLinkedInModuleCanNotBeDeletedMonitor";
  private static final String AUTO_REM_RESOURCE_LINKS_FROM_TTNODE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.AutoRemoveResourceLinksFromTTNodeMonitor";
  private static final String RESOURCE_LINKED_IN_TTNODE_CAN_NOT_BE_DELETED_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.ResourceLinkedInTTNodeCanNotBeDeletedMonitor";
  /**
   * Single registry shared by every static method; it is non-null only after the static
   * initializer has run.
   */
  private static MonitorUtil ourMonitorUtil;
  /**
   * Serialises the read-modify-reload sequences in the enable methods and the monitor calls in
   * queryAll.
   */
  private static final Object ourLock;

  public static boolean isSysMonitor(String monitorClassName)
  {
    return ourMonitorUtil.isSysMonitor(monitorClassName);
  }

  public static void loadMonitors()
  {
    ourMonitorUtil.loadMonitors();
  }

  /**
   * Passes the three auto-remove class names from getDefaultSysMonitorClassNames to
   * MonitorUtil.loadMonitors, so the forbid monitor and the three "can not be deleted" monitors
   * are absent from the list handed over.
   */
  public static void resetDefaultMonitors()
  {
    ourMonitorUtil.loadMonitors(ourMonitorUtil.getDefaultSysMonitorClassNames());
  }

  /**
   * Copies the registry's third party monitors into a typed array; each cast throws
   * ClassCastException if a loaded monitor is not a ResourceDeleteMonitor.
   */
  public static ResourceDeleteMonitor[] getAllLoaded3PartyMonitors()
  {
    OperationMonitor monitors[] = ourMonitorUtil.getAllLoaded3PartyMonitors();
    ResourceDeleteMonitor result[] = new ResourceDeleteMonitor[monitors.length];
    for(int i = 0; i < result.length; i++)
      result[i] = (ResourceDeleteMonitor)monitors[i];

    return result;
  }

  public static boolean containsSysMonitorWithClassName(String aClassName)
  {
    return ourMonitorUtil.containsSysMonitorWithClassName(aClassName);
  }

  public static boolean contains3dMonitorWithClassName(String aClassName)
  {
    return ourMonitorUtil.contains3dMonitorWithClassName(aClassName);
  }

  public static void remove3dMonitorByClassName(String aClassName)
  {
    ourMonitorUtil.remove3dMonitorByClassName(aClassName);
  }

  public static void removeAll3dMonitors()
  {
    ourMonitorUtil.removeAll3dMonitors();
  }

  public static boolean monitorCanBeLoaded(String aClassName)
  {
    return ourMonitorUtil.monitorCanBeLoaded(aClassName);
  }

  public static void add3dMonitorWithClassName(String aClassName)
  {
    ourMonitorUtil.add3dMonitorWithClassName(aClassName);
  }

  /**
   * Forbidding is on exactly when the forbid monitor's class is among the loaded system monitors.
   */
  public static boolean isForbidResourceDeleteEnabled()
  {
    return containsSysMonitorWithClassName("com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.ForbidResourceDeleteMonitor");
  }

  /**
   * Enabling passes a one-element list holding only the forbid monitor to loadMonitors; disabling
   * passes the three auto-remove defaults, so earlier choices made through the other enable
   * methods are not carried back.
   */
  public static void enableForbidResourceDelete(boolean enableIt)
  {
    synchronized(ourLock)
    {
      // Returning early when the state already matches avoids reloading the monitors for no
      // change.
      if(enableIt == isForbidResourceDeleteEnabled())
        return;
      if(enableIt)
        ourMonitorUtil.loadMonitors(new String[] {
          "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.ForbidResourceDeleteMonitor"
        });
      else
        ourMonitorUtil.loadMonitors(ourMonitorUtil.getDefaultSysMonitorClassNames());
    }
  }

  public static boolean isAutoRemoveResourceElementsEnabled()
  {
    return containsSysMonitorWithClassName("com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.AutoRemoveResourceElementsMonitor");
  }

  /**
   * Swaps between the auto-remove-elements monitor and the has-elements-can-not-be-deleted
   * monitor, leaving every other loaded system monitor in place.
   */
  public static void enableAutoRemoveResourceElements(boolean enableIt)
  {
    // Checked before taking the lock, and for both true and false, so while forbidding is on this
    // call always throws, even when it is asked to disable.
    if(isForbidResourceDeleteEnabled())
      throw new IllegalStateException("resource delete is forbidden, can not enable enableAutoRemoveResourceElements monitor...");
    synchronized(ourLock)
    {
      if(enableIt == isAutoRemoveResourceElementsEnabled())
        return;
      // Rebuilds the current set as class names because loadMonitors takes names, not instances.
      OperationMonitor monitors[] = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
      List lst = new ArrayList();
      for(int i = 0; i < monitors.length; i++)
        lst.add(monitors[i].getClass().getName());

      // List.remove(Object) drops only the first matching name and does nothing if the name is
      // absent. For example, with the three defaults loaded, enableIt=false turns
      // [AutoRemoveResourceElements, AutoRemoveResourceLinksFromModule,
      // AutoRemoveResourceLinksFromTTNode] into [AutoRemoveResourceLinksFromModule,
      // AutoRemoveResourceLinksFromTTNode, ResourceHasElementsCanNotBeDeleted].
      if(enableIt)
      {
        lst.remove("com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.ResourceHasElementsCanNotBeDeletedMonitor");
        lst.add("com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.AutoRemoveResourceElementsMonitor");
      } else
      {
        lst.remove("com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.AutoRemoveResourceElementsMonitor");
        lst.add("com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.ResourceHasElementsCanNotBeDeletedMonitor");
      }
      // Reloads the full edited list in one call, so the swap replaces the set as a whole rather
      // than adding a single monitor.
      ourMonitorUtil.loadMonitors((String[])lst.toArray(new String[lst.size()]));
    }
  }

  public static boolean isAutoRemoveResourceLinksFromModuleEnabled()
  {
    return containsSysMonitorWithClassName("com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.AutoRemoveResourceLinksFromModuleMonitor");
  }

  /**
   * Same swap pattern as enableAutoRemoveResourceElements, here between the module-link
   * auto-remove monitor and the linked-in-module-can-not-be-deleted monitor.
   */
  public static void enableAutoRemoveResourceLinksFromModule(boolean enableIt)
  {
    if(isForbidResourceDeleteEnabled())
      throw new IllegalStateException("resource delete is forbidden, can not enable enableAutoRemoveResourceLinksFromModule monitor...");
    synchronized(ourLock)
    {
      if(enableIt == isAutoRemoveResourceLinksFromModuleEnabled())
        return;
      OperationMonitor monitors[] = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
      List lst = new ArrayList();
      for(int i = 0; i < monitors.length; i++)
        lst.add(monitors[i].getClass().getName());

      if(enableIt)
      {
        lst.remove("com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.ResourceLinkedInModuleCanNotBeDeletedMonitor");
        lst.add("com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.AutoRemoveResourceLinksFromModuleMonitor");
      } else
      {
        lst.remove("com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.AutoRemoveResourceLinksFromModuleMonitor");
        lst.add("com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.ResourceLinkedInModuleCanNotBeDeletedMonitor");
      }
      ourMonitorUtil.loadMonitors((String[])lst.toArray(new String[lst.size()]));
    }
  }

  public static boolean isAutoRemoveResourceLinksFromTTNodeEnabled()
  {
    return containsSysMonitorWithClassName("com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.AutoRemoveResourceLinksFromTTNodeMonitor");
  }

  /**
   * Same swap pattern again, for the TTNode-link auto-remove monitor and its can-not-be-deleted
   * counterpart.
   */
  public static void enableAutoRemoveResourceLinksFromTTNode(boolean enableIt)
  {
    if(isForbidResourceDeleteEnabled())
      throw new IllegalStateException("resource delete is forbidden, can not enable enableAutoRemoveResourceLinksFromTTNode monitor...");
    synchronized(ourLock)
    {
      if(enableIt == isAutoRemoveResourceLinksFromTTNodeEnabled())
        return;
      OperationMonitor monitors[] = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
      List lst = new ArrayList();
      for(int i = 0; i < monitors.length; i++)
        lst.add(monitors[i].getClass().getName());

      if(enableIt)
      {
        lst.remove("com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.ResourceLinkedInTTNodeCanNotBeDeletedMonitor");
        lst.add("com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.AutoRemoveResourceLinksFromTTNodeMonitor");
      } else
      {
        lst.remove("com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.AutoRemoveResourceLinksFromTTNodeMonitor");
        lst.add("com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.ResourceLinkedInTTNodeCanNotBeDeletedMonitor");
      }
      ourMonitorUtil.loadMonitors((String[])lst.toArray(new String[lst.size()]));
    }
  }

  /**
   * Runs every loaded monitor against the resource; the first exception a monitor throws skips all
   * remaining monitors and reaches the caller, which is how a monitor vetoes the deletion.
   */
  public static void queryAll(IResource resourceWillBeDeleted)
    throws ResourceException
  {
    // Both arrays are taken before the lock, so the loop runs over the sets that were loaded at
    // this moment.
    OperationMonitor sysMonitors[] = ourMonitorUtil.dumpCurrentlyLoadedSysMonitors();
    OperationMonitor thirdPartyMonitors[] = ourMonitorUtil.dumpCurrentlyLoaded3dMonitors();
    if(LOG.isDebugEnabled())
      LOG.debug((new StringBuffer()).append(sysMonitors.length).append(" system monitor loaded, ").append(thirdPartyMonitors.length).append(" third party monitor loaded!").toString());
    // Holding the lock keeps the enable methods from reloading monitors while the checks run,
    // since they take the same lock.
    synchronized(ourLock)
    {
      // System monitors run before third party ones, so a system veto means no third party monitor
      // is asked.
      for(int i = 0; i < sysMonitors.length; i++)
      {
        ResourceDeleteMonitor aMonitor = (ResourceDeleteMonitor)sysMonitors[i];
        if(LOG.isDebugEnabled())
          LOG.debug((new StringBuffer()).append("monitor [").append(aMonitor.getClass().getName()).append("] is loaded as system monitor").toString());
        aMonitor.queryBeforeDeleting(resourceWillBeDeleted);
      }

      for(int i = 0; i < thirdPartyMonitors.length; i++)
      {
        ResourceDeleteMonitor aMonitor = (ResourceDeleteMonitor)thirdPartyMonitors[i];
        aMonitor.queryBeforeDeleting(resourceWillBeDeleted);
      }
    }
  }

  protected ResourceDeleteMonitor()
  {
  }

  /**
   * Implementations throw ResourceDeleteException to refuse the deletion of the given resource;
   * returning normally lets the remaining monitors run.
   */
  public abstract void queryBeforeDeleting(IResource iresource)
    throws ResourceDeleteException;

  public abstract String getDesc();

  static 
  {
    // The logger must exist before loadMonitors at the end of this block, since queryAll and other
    // code may log through it.
    LOG = Logger.getLogger(ResourceDeleteMonitor.class.getName());

    ourMonitorUtil = null;
    ourLock = new Object();
    // Supplies the property names, the full set of known system class names, the defaults, the
    // auto-remove/can-not-be-deleted pairs and the forbid class that MonitorUtil works from.
    ourMonitorUtil = new MonitorUtil() {

        protected String getSysMonitorsPropertyName()
        {
          return "Monitors.appsystem.forResourceDelete.className";
        }

        public String get3dMonitorsPropertyName()
        {
          return "Monitors.appsystem.forResourceDelete.d3.className";
        }

        // Lists all seven known system monitor classes: the forbid monitor plus three auto-remove
        // monitors and their three can-not-be-deleted alternatives.
        public String[] getSysMonitorClassNames()
        {
          return (new String[] {
            "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.ForbidResourceDeleteMonitor", "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.AutoRemoveResourceElementsMonitor", "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.ResourceHasElementsCanNotBeDeletedMonitor", "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.AutoRemoveResourceLinksFromModuleMonitor", "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.ResourceLinkedInModuleCanNotBeDeletedMonitor", "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.AutoRemoveResourceLinksFromTTNodeMonitor", "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.ResourceLinkedInTTNodeCanNotBeDeletedMonitor"
          });
        }

        // The three auto-remove monitors that resetDefaultMonitors, and
        // enableForbidResourceDelete(false), pass to loadMonitors.
        public String[] getDefaultSysMonitorClassNames()
        {
          return (new String[] {
            "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.AutoRemoveResourceElementsMonitor", "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.AutoRemoveResourceLinksFromModuleMonitor", "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.AutoRemoveResourceLinksFromTTNodeMonitor"
          });
        }

        // each entry pairs an auto-remove monitor with its "can not be deleted" alternative
        protected String[][] getSysMonitorEntries()
        {
          return (new String[][] {
            new String[] {
              "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.AutoRemoveResourceElementsMonitor", "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.ResourceHasElementsCanNotBeDeletedMonitor"
            }, new String[] {
              "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.AutoRemoveResourceLinksFromModuleMonitor", "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.ResourceLinkedInModuleCanNotBeDeletedMonitor"
            }, new String[] {
              "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.AutoRemoveResourceLinksFromTTNodeMonitor", "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.ResourceLinkedInTTNodeCanNotBeDeletedMonitor"
            }
          });
        }

        // The same class name that isForbidResourceDeleteEnabled looks for among the loaded system
        // monitors.
        public String getForbiddenClassName()
        {
          return "com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors.ForbidResourceDeleteMonitor";
        }

        public String getName()
        {
          return "\u8d44\u6e90\u5220\u9664\u76d1\u89c6\u5668";
        }

        // Names ResourceDeleteMonitor as the base type for this registry; queryAll and
        // getAllLoaded3PartyMonitors cast every loaded monitor to it.
        public Class getMonitorClass()
        {
          return ResourceDeleteMonitor.class;
        }

      }
;
    // Runs last, after ourMonitorUtil has been assigned, because loadMonitors dereferences it; the
    // monitors are therefore loaded as soon as the class is initialised.
    loadMonitors();
  }
}
