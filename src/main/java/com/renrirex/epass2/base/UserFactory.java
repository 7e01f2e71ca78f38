/*
 * Hands out the IUserManager the system uses, choosing by the global run mode in a fixed order:
 * emergent state, then client, then server. In emergent state one instance of a fixed class is
 * created on first use and cached. A client gets a fresh client manager on every call. A server
 * resolves its class name once through init and keeps one shared instance, which reload replaces
 * whenever the reload flag in ReloadSystemConfig is raised.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.util.ClassUtils;

import org.apache.log4j.Logger;

/**
  *  提供了读取管理用户对象的方法。
  *
  * 此工厂类中，必须实现线程安全。
  *
  */
public final class UserFactory
{
  private static Logger ourLogger = Logger.getLogger(UserFactory.class.getName());
  /**
   * Stays null until init succeeds; both lazy paths test it to decide whether init must run.
   */
  static String MANAGER_CLASS_NAME = null;
  static String EMERGENT_MANAGER_CLASS_NAME = "com.renrirex.epass2.base.emergent.EmergentUserManager";
  static IUserManager user_manager = null;
  static IUserManager emergent_user_manager = null;
  /**
   * Guards the first call of init on the server path and from getClientManagerInstance, which is
   * not synchronized.
   */
  private static final Object INIT_LOCK = new Object();


  public static synchronized IUserManager getManagerInstance ()
  {
    if (ourLogger.isDebugEnabled())
      ourLogger.debug("UserFactory  getManagerInstance is invoked... ...");
  // Emergent state is checked first, so it wins even when the system is also set up as client or
  // server.
  if (EpassGlobals.isEmergentState())
  {
      if (emergent_user_manager == null)
      {
        try
        {
          Class managerClass = ClassUtils.forName(EMERGENT_MANAGER_CLASS_NAME);
          emergent_user_manager = (IUserManager)managerClass.newInstance();
        }
        catch (Exception ex)
        {
          ourLogger.fatal("error in creating emergent user manager!", ex);
          throw new IllegalStateException("Can not create emergent user manager!");
        }
      }

      return emergent_user_manager;
    }
    
    if (EpassGlobals.isClient())
    {
      // Clients get an unshared manager bound to the null token rather than the cached server
      // instance.
      return getClientManagerInstance(AuthenticationFactory.getNullToken());
    }
    
    if (EpassGlobals.isServer())
    {
      if (MANAGER_CLASS_NAME == null)
      {
        synchronized(INIT_LOCK)
        {
          if (MANAGER_CLASS_NAME == null)
            init();
        }
      }
      
      ReloadSystemConfig reload = ReloadSystemConfig.SYSTEM_RELOAD_CONFIG;
      
      // The flag is cleared only when reload succeeds, so a failed reload is tried again on the
      // next call.
      if (reload.getNeedReloadUserManager())
      {
        if (ourLogger.isInfoEnabled())
          ourLogger.info("reload user manager ...");
        
        if(reload())
          reload.setNeedReloadUserManager(false);
      }
      

      if (ourLogger.isDebugEnabled())
        ourLogger.debug(new StringBuffer().append("get user manager instance:")
                                          .append(user_manager).toString());
    
      return user_manager;
    }
    
    throw new IllegalStateException("You should check arch setting of current system!");
  }

  public static synchronized boolean reload()
  {
    /**
     * 根据不同的类型，使用不同的UserManager类型实例
     */
    if (MANAGER_CLASS_NAME == null)
    {
      init();
    }

    try
    {
      Class managerClass = ClassUtils.forName(MANAGER_CLASS_NAME);
      // The new instance replaces the shared one before counting, so it stays in place even if the
      // count or licence check below throws.
      user_manager = (IUserManager)managerClass.newInstance();
      
      int userCount = user_manager.getUserCount();
      ourLogger.debug(new StringBuffer().append("Get User Count[").append(userCount).append("]").toString());
      // The licence limit is checked against the user count of the freshly created manager; any
      // exception here leads to the false return below.
      EpassGlobals.checkEpassLicensedMaxUserNum(userCount);
      ourLogger.debug("Check License Successfully.");
      return true;
    }
    catch (Exception ex)
    {
      ourLogger.fatal("error in creating UserManager!", ex);
      ErrorBucket.getInstance().addError("系统错误！"+ex.getMessage());
    }
    return false;
  }

  public static IUserManager getClientManagerInstance(IAuthenToken token)
  {
    if (EpassGlobals.isClient())
    {
      if (MANAGER_CLASS_NAME == null)
      {
        synchronized(INIT_LOCK)
        {
          if (MANAGER_CLASS_NAME == null)
            init();
        }
      }

      try
      {
        Class managerClass = ClassUtils.forName(MANAGER_CLASS_NAME);
        IClientUserManager manager =  (IClientUserManager)managerClass.newInstance();
        manager.setToken(token);
        return manager;
      }
      catch (Exception ex)
      {
        ourLogger.fatal("error in creating client UserManager!", ex);
      }

      return null;
    }
    else
    {
      throw new UnsupportedOperationException();
    }
  }

  private static void init()
  {
    try
    {
      EpassGlobals.checkEpassLicense();
      // Runs only after the licence check passes; if that check throws, the name stays null and
      // later calls run init again.
      MANAGER_CLASS_NAME = EpassGlobalUtil.getGlobalPropertyWithDefault("UserManager.className", "com.renrirex.epass2.base.database.DBUserManager");
    }
    catch (Exception ex)
    {
      ourLogger.error("exception throwed in initializer of UserFactory", ex);
    }
  }
}
