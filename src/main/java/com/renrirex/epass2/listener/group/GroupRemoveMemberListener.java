package com.renrirex.epass2.listener.group;

import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.ListenerUtil;
import com.renrirex.epass2.observer.OperationObserver;

import org.apache.log4j.Logger;

/** Listener notified after a member has been removed from a group.
 * <br/>System listeners are configured under the property Listeners.group.forMemberRemoved.className,
 * third-party listeners under Listeners.group.forMemberRemoved.d3.className.
 */
public abstract class GroupRemoveMemberListener implements OperationObserver
{
  /**
   * Returned by getName in the ListenerUtil below, so it is the name that util reports for this
   * listener kind.
   */
  private static String ourListenerName = "\u7fa4\u7ec4\u5220\u9664\u6210\u5458\u4fa6\u542c\u5668";
  private static Logger LOG = Logger.getLogger(
      GroupRemoveMemberListener.class.getName() );
  private static final String  ourSysPropertyName = "Listeners.group.forMemberRemoved.className";
  private static final String our3dPropertyName = "Listeners.group.forMemberRemoved.d3.className";

  /** default system listener */
  public static final String  REMOVE_DEPUTY_PERMISSION_OF_GROUP_MEM = "com.renrirex.epass2.listener.group.groupRemoveMemListeners.RemoveDeputyPermissionOfGroupMemberListener";
  /** default system listener */
  public static final String  NOTIFY_SOME_USER_PERMS_CHANGED        = "com.renrirex.epass2.listener.group.groupRemoveMemListeners.NotifyUserPermsChangedListener";


  private static ListenerUtil ourListenerUtil;
  private static final Object ourLock = new Object();
  //--------------------------------------------------------------------------------
  // initialization

  /** set up the system and third-party listeners of this kind and load them */
  static {
    // This must be assigned before loadListeners runs, because every static method here goes
    // through ourListenerUtil.
    ourListenerUtil  = new ListenerUtil()
    {
      protected String getSysObserversPropertyName() { return ourSysPropertyName; }
      protected String get3dObserversPropertyName()  { return our3dPropertyName; }

      // This list is kept equal to the defaults below. When it changes, update
      // getDefaultSysObserverClassNames too, or resetDefaultListeners will load a different set.
      public String[] getSysObserverClassNames()
      {
        return new String[] {
            REMOVE_DEPUTY_PERMISSION_OF_GROUP_MEM,
            NOTIFY_SOME_USER_PERMS_CHANGED,
        };
      }

      public String[] getDefaultSysObserverClassNames()
      {
        return new String[] {
            REMOVE_DEPUTY_PERMISSION_OF_GROUP_MEM,
            NOTIFY_SOME_USER_PERMS_CHANGED,
        };
      }

      // Each system listener is its own one-element entry.
      protected String[][] getSysObserverEntries()
      {
        return new String[][] {
            new String [] { REMOVE_DEPUTY_PERMISSION_OF_GROUP_MEM, },
            new String [] { NOTIFY_SOME_USER_PERMS_CHANGED, },
        };
      }

      protected String getForbiddenClassName()
      {
        return null;
      }

      protected String getName()
      {
        return ourListenerName;
      }

      protected Class getObserverClass()
      {
        return GroupRemoveMemberListener.class;
      }
    };
    // Runs once, when the class is initialised, so the configured listeners are in place before
    // the first fireAll.
    loadListeners();
  }


  /**
   * whether the given class name is one of the system listeners
   *
   * @param monitorClassName
   *        class name of the listener
   */
  public static boolean isSysListener(String monitorClassName)
  {
    return ourListenerUtil.isSysObserver(monitorClassName);
    
  }

  /** load the configured listeners */
  public static void loadListeners()
  {
    ourListenerUtil.loadObservers();
  }
  
  /** reload the default system listeners */
  public static void resetDefaultListeners()
  {
    // Loads the built-in defaults, REMOVE_DEPUTY_PERMISSION_OF_GROUP_MEM and
    // NOTIFY_SOME_USER_PERMS_CHANGED, in that order.
    ourListenerUtil.loadObservers(ourListenerUtil.getDefaultSysObserverClassNames());
  }
  
  /** list all loaded 3rd party listeners */
  public static GroupRemoveMemberListener[] getAllLoaded3PartyListeners()
  {
    OperationObserver[] monitors = ourListenerUtil.getAllLoaded3PartyObservers();
    // With no third-party listeners loaded, this returns an empty array, never null.
    GroupRemoveMemberListener[] result = new GroupRemoveMemberListener[monitors.length];
    for( int i = 0; i < result.length; i++ ) {
      // Each loaded observer must extend this class, or this cast throws ClassCastException.
      result[i] = (GroupRemoveMemberListener)monitors[i];
    }
    return result;
  }
  /** whether the system listeners contain the specified one */
  public static boolean containsSysListenerWithClassName(String className)
  {
    return ourListenerUtil.containsSysObserverWithClassName(className);
  }

  /** whether the 3rd party listeners contain the specified one */
  public static boolean contains3dListenerWithClassName(String className)
  {
    return ourListenerUtil.contains3dObserverWithClassName(className);
  }
  /** remove a 3rd party listener by its class name */
  public static void remove3dListenerByClassName(String className)
  {
    ourListenerUtil.remove3dObserverByClassName(className);
  }

  /** remove all 3rd party listeners */
  public static void removeAll3dListeners()
  {
    ourListenerUtil.removeAll3dObservers();
  }

  
  /** whether the listener class can be loaded */
  public static boolean listenerCanBeLoaded(String className)
  {
    return ourListenerUtil.observerCanBeLoaded(className);
  }

  /** add a 3rd party listener by its class name */
  public static void add3dListenerWithClassName(String className)
  {
    ourListenerUtil.add3dObserverWithClassName(className);
  }




  //--------------------------------------------------------------------------------
  // response to change


  /** notify all loaded system and 3rd party listeners that a member was removed from the group;
   * a failing listener is logged and the others are still notified */
  public static synchronized void fireAll(IGroup group, IUser member)
  {
    // Both lists are fetched before the lock is taken. System listeners always run before
    // third-party ones.
    OperationObserver[] loadedSysListeners = ourListenerUtil.dumpCurrentlyLoadedSysObservers();
    OperationObserver[] loaded3dListeners  = ourListenerUtil.dumpCurrentlyLoaded3dObservers();
    // Together with the method's own lock, this keeps one removal's notifications from
    // interleaving with another's.
    synchronized(ourLock) {
      for(int i = 0; i < loadedSysListeners.length; i++ ){
        // The cast comes before the try, so a loaded observer that is not a
        // GroupRemoveMemberListener ends the loop here instead of being logged.
        GroupRemoveMemberListener aListener = (GroupRemoveMemberListener)loadedSysListeners[i];
        // The guard skips building the message string when debug logging is off.
        if( LOG.isDebugEnabled() )
        LOG.debug("listener [" + aListener.getClass().getName() + "] is loaded as system listener");
        // Throwable is caught, including Errors, so a failing listener does not stop the rest from
        // running.
        try{
          aListener.fireMemberOfGroupRemoved( group, member);
        }catch(Throwable ex) {
          LOG.error("listener [" + aListener.getClass().getName() + "]", ex);
        }
      }
      // Third-party listeners run only after every system listener has been called, and they get
      // no debug trace.
      for(int i = 0; i < loaded3dListeners.length; i++ ){
        GroupRemoveMemberListener aListener = (GroupRemoveMemberListener)loaded3dListeners[i];
        try{
          aListener.fireMemberOfGroupRemoved( group, member);
        }catch(Throwable ex) {
          LOG.error("listener [" + aListener.getClass().getName() + "]", ex);
        }
      }
    }
  }


  /** 
   * @param group
   *        <b>IGroup</b> the member has been removed from
   * @param member
   *        <b>IUser</b> removed from the group
   */
  public abstract void fireMemberOfGroupRemoved(IGroup group, IUser member);

}
