/*
 * Supplies the IExtendAttributeManager the rest of the code uses, and getManagerInstance picks one
 * of three paths. In emergent state it lazily creates and caches the emergency manager. On a
 * client it builds a new client manager bound to the null token. Otherwise it lazily loads the
 * class named by ExtendAttributeManager.className, defaulting to the database manager, and returns
 * the cached instance, rebuilding it when ReloadSystemConfig asks for a reload. MANAGER_CLASS_NAME
 * doubles as the initialized flag.
 */
package com.renrirex.epass2.extend;

import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.EpassGlobalUtil;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ReloadSystemConfig;
import com.renrirex.epass2.util.ClassUtils;

import org.apache.log4j.Logger;

/**
 * <p>Title: ExtendAttributeFactory</p>
 * <p>Description: 扩展属性相关操作的Factory</p>
 */
public final class ExtendAttributeFactory {

  private static Logger ourLogger =
      Logger.getLogger(ExtendAttributeFactory.class.getName());

  /**
   * Null means init has not run yet or its last run failed; it is checked before each non-emergent
   * lookup.
   */
  private static String MANAGER_CLASS_NAME = null;
  private static String EMERGENT_MANAGER_CLASS_NAME=
    "com.renrirex.epass2.extend.emergent.EmergentExtendAttributeManager";

  private static IExtendAttributeManager ourExtAttrManager;
  private static IExtendAttributeManager ourEmergentExtAttrManager;


  public static final Object EXTEND_MODULE_STRUCTURE_LOCK = new Object();
  public static final Object EXTEND_ATTRIBUTE_STRUCTURE_LOCK = new Object();
  private static final Object INIT_LOCK=new Object();


  private static void init() {
    try {
      MANAGER_CLASS_NAME = EpassGlobalUtil.getGlobalPropertyWithDefault(
          "ExtendAttributeManager.className",
          "com.renrirex.epass2.extend.database.DBExtendAttributeManager");
      Class c=ClassUtils.forName(MANAGER_CLASS_NAME);
      ourExtAttrManager=(IExtendAttributeManager)c.newInstance();
    }
    catch (Exception ex) {
      // Resetting this makes the next lookup run init again. Meanwhile ourExtAttrManager keeps
      // whatever value it had, which is null before any successful creation.
      MANAGER_CLASS_NAME = null;
      ourLogger.error("exception throwed in initializer of ExtendAttributeFactory", ex);
    }
  }

  /**
   * 获得扩展属性模块管理实例
   * @return 扩展属性管理实例
   */

  public synchronized static IExtendAttributeManager getManagerInstance() {

    // Emergent state is checked first, so it takes precedence over client mode and over any
    // pending reload.
    if (EpassGlobals.isEmergentState()) {
      if(ourEmergentExtAttrManager==null){
        try{
          Class c=ClassUtils.forName( EMERGENT_MANAGER_CLASS_NAME);
          ourEmergentExtAttrManager=(IExtendAttributeManager)c.newInstance();
        }catch(Exception ex){
          ourLogger.fatal("error in creating emergent user manager!",ex);
          // The cached field stays null after a failure, so each later call in emergent state
          // tries creation again and throws again if it still fails.
          throw new IllegalStateException("Can not create emergent user manager!");
        }
      }
      return ourEmergentExtAttrManager;
    }else if(EpassGlobals.isClient()){
        return (getClientManagerInstance(AuthenticationFactory.getNullToken()));
    }

    // INIT_LOCK is shared with getClientManagerInstance, which is not synchronized, so init runs
    // under the same lock from both paths.
    if (MANAGER_CLASS_NAME == null) {
      synchronized(INIT_LOCK){
        if (MANAGER_CLASS_NAME == null) {
          init();
        }
      }
    }

    //当系统修改了这么一个东西时，需要对该cache进行重新加载,存在潜在的并发安全问题
    ReloadSystemConfig reload = ReloadSystemConfig.SYSTEM_RELOAD_CONFIG;
    // The flag is cleared only when reload succeeds. A failed reload is attempted again on the
    // next call, and the previous manager keeps being returned meanwhile.
    if (reload.getNeedReloadExtAttrManager()) {
      if(reload())  reload.setNeedReloadExtAttrManager(false);
    }


    return ourExtAttrManager;
  }

  /**
   * Builds a fresh manager from MANAGER_CLASS_NAME and replaces the cached one. It returns true on
   * success, or logs, keeps the old instance and returns false if creation throws.
   */
  public synchronized static boolean reload() {
    if(MANAGER_CLASS_NAME==null){
      init();
    }
    try {
      Class c=ClassUtils.forName(MANAGER_CLASS_NAME);
      ourExtAttrManager = (IExtendAttributeManager)c.newInstance();
      return true;
    }
    catch (Exception e) {
      ourLogger.fatal( "error in creating Authorizable Object Manager!",e);
      return false;
    }
  }

  /**
   * Creates a new client manager on every call and binds it to the given token. It throws
   * UnsupportedOperationException outside client mode, and returns null if the class cannot be
   * created or is not an IClientExtendAttributeManager.
   */
  public static IExtendAttributeManager getClientManagerInstance(
      IAuthenToken token) {
    if(!EpassGlobals.isClient()){
      throw new UnsupportedOperationException();
    }
    if (MANAGER_CLASS_NAME == null) {
      synchronized(INIT_LOCK){
        if (MANAGER_CLASS_NAME == null) {
          init();
        }
      }
    }
    try {
      Class c = ClassUtils.forName(MANAGER_CLASS_NAME);
      IClientExtendAttributeManager client_manager =
          (IClientExtendAttributeManager) c.newInstance();
      client_manager.setToken(token);
      return client_manager;
    }
    catch (Exception e) {
      ourLogger.fatal("error in creating client ExtendAttributeManager!", e);
      return null;
    }
  }


}
