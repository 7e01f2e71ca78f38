/*
 * Chooses and builds the process-wide type manager factory, whose concrete subclasses create, look
 * up and delete type managers and their types. getInstance tries three paths in order. In
 * emergency mode it uses a cached factory of a fixed class. In client mode it builds a fresh
 * client factory for a null token. Otherwise init reads the configured class name once, and reload
 * instantiates that class. The class name, the two cached factories and the locks are static and
 * shared by every caller. The numeric constants are the fixed IDs of the built-in and adapted type
 * managers and of the type instances they predefine.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.category.EpassCategory;
import com.renrirex.epass2.util.ClassUtils;

import java.util.Iterator;

import org.apache.log4j.Logger;

public abstract class TypeManagerFactory {
  /**
   * Configured implementation class. It stays null until init reads it, and a null here is what
   * makes getInstance, reload and getClientInstance call init.
   */
  private static String MANAGER_CLASS_NAME = null;
  private static String EMERGENT_MANAGER_CLASS_NAME = "com.renrirex.epass2.base.emergent.EmergentTypeManagerFactory";

  /**
   * Assigned only by reload, so getInstance hands out whatever instance the latest successful
   * reload built.
   */
  private static TypeManagerFactory factory;
  /**
   * Built on first use in emergency mode and reused afterwards; nothing here clears it.
   */
  private static TypeManagerFactory emergentFactory;
  private static Logger ourLogger = Logger.getLogger(TypeManagerFactory.
      class.getName());

  //预定义的类型管理器ID
  /**
   * 组织成员类型ID
   */
  public static final int EPASS_TYPE_ORG_MEMBER_TYPE_ID = 0;
  /**
   * 组织成员类型实例：正式成员
   */
  public static final long EPASS_TYPE_ORG_MEMBER_FULL_TIME = 1;
  /**
   * 组织成员类型实例：片区成员
   */
  public static final long EPASS_TYPE_ORG_MEMBER_PART_TIME = 2;

  /**
   * 资源类型ID：1
   */
  public static final int EPASS_TYPE_RES_TYPE_ID = 1;
  /**
   * 资源类型实例：JSP文件
   */
  public static final long EPASS_TYPE_RES_JSP = 11;
  /**
   * 资源类型实例：DLL文件
   */
  public static final long EPASS_TYPE_RES_DLL = 12;
  /**
   * 资源类型实例：web资源
   */
  public static final long EPASS_TYPE_RES_WEB_URI = 13;

  /**
   * 元素类型ID：2
   */
  public static final int EPASS_TYPE_ELEMENT_TYPE_ID = 2;
  /**
   * 元素类型： 按钮对象
   */
  public static final long EPASS_TYPE_ELEMENT_BUTTON = 21;
  /**
   * 元素类型：超链接对象
   */
  public static final long EPASS_TYPE_ELEMENT_LINK = 22;

  /**
   * 用户类型ID    3
   */
  public static final int EPASS_TYPE_USER_TYPE_ID = 3;

  /**
   * 用户类型实例：正式员工
   */
  public static final long EPASS_TYPE_USER_FORMAL_EMPLOYEE = 31;

  /**
   * 用户类型实例：虚拟管理员
   */
  public static final long EPASS_TYPE_USER_VIRTUAL_MANAGER = 32;

  /**
   * 用户类型实例：编外员工
   */
  public static final long EPASS_TYPE_USER_TEMP_EMPLOYEE = 33;

  /**
   * 用户类型实例：IC卡本地客户
   */
  public static final long EPASS_TYPE_USER_IC_LOCAL = 34;

  /**
   * 用户类型实例：IC卡异地用户
   */
  public static final long EPASS_TYPE_USER_IC_AGENT = 35;

  /**
   * 内部组成员类型ID    4
   */
  public static final int EPASS_TYPE_ORG_INNER_GROUP_MEMBER_TYPE_ID = 4;
  /**
   * 内部组成员类型：主要成员
   */
  public static final long EPASS_TYPE_ORG_INNER_GROUP_MEMBER_PRIMARY = 41;
  /**
   * 内部组成员类型：普通成员
   */
  public static final long EPASS_TYPE_ORG_INNER_GROUP_MEMBER_COMMON = 42;

  /**
   * 扩展类型：字符串    5
   */
  public static final int EPASS_EXTEND_TYPE_STRING_ID = 5;

  /**
   * 扩展类型：数字       6
   */
  public static final int EPASS_EXTEND_TYPE_NUMBER_ID = 6;

  /**
   * 扩展类型：日期       7
   */
  public static final int EPASS_EXTEND_TYPE_DATE_ID = 7;

  /**
   * 扩展类型：拼音       8
   */
  public static final int EPASS_EXTEND_TYPE_PIN_YIN_ID = 8;

  /**
   * 扩展类型：非负整数   9
   */
  public static final int EPASS_EXTEND_TYPE_NONNEGATIVE_INTEGER_ID = 9;

  /**
   * Equal to ADAPTED_USER_TYPE_ID. The adapted manager IDs below run from this value, 100, up to
   * 107, apart from the built-in IDs 0 to 9.
   */
  public static final int ADAPTED_TYPE_MANAGER_INIT_ID = 100;

  /**
   * 用户类型ID  100
   */
  public static final int ADAPTED_USER_TYPE_ID = 100;

  /**
   * 群组类型ID  101
   */
  public static final int ADAPTED_GROUP_TYPE_ID = 101;

  /**
   * 组织类型ID  102
   */
  public static final int ADAPTED_ORGANIZATION_TYPE_ID = 102;

  /**
   * 应用系统类型ID   103
   */
  public static final int ADAPTED_APP_SYSTEM_TYPE_ID = 103;

  /**
   * 资源类型ID      104
   */
  public static final int ADAPTED_RESOURCE_TYPE_ID = 104;

  /**
   * 元素类型ID      105
   */
  public static final int ADAPTED_ELEMENT_TYPE_ID = 105;

  /**
   * 内部组类型ID    106
   */
  public static final int ADAPTED_INNER_GROUP_TYPE_ID = 106;


    /**
     * 模块类型ID    107
     */
  public static final int ADAPTED_MODULE_TYPE_ID = 107;

  /**
   * 类型列表修改锁
   */
  public static final Object TYPE_MANAGER_STRUCTURE_LOCK = new Object();
  public static final Object TYPE_STRUCTURE_LOCK = new Object();
  /**
   * Guards the first init from getInstance and getClientInstance. The null check is repeated
   * inside, so a caller that waited on the lock does not read the property again.
   */
  private static final Object INIT_LOCK = new Object();

  /**
   * Synchronized on the class, the same monitor as reload, so the emergency build, the reload
   * check and the reload itself never overlap through these two methods.
   */
  public static synchronized TypeManagerFactory getInstance() {
    // Emergency state is tested before client mode, so it wins when both hold.
    if (EpassGlobals.isEmergentState()) {
      if (emergentFactory == null) {
        try {
          // The class is loaded by name and built through its public no-argument constructor. Any
          // failure is logged and turned into IllegalStateException, leaving emergentFactory null
          // so the next call tries again.
          Class aClass = ClassUtils.forName(EMERGENT_MANAGER_CLASS_NAME);
          emergentFactory = (TypeManagerFactory) aClass.newInstance();
        }
        catch (Exception ex) {
          ourLogger.fatal("error in creating emergent user manager!", ex);
          throw new IllegalStateException("Can not create emergent user manager!");
        }
      }
      return emergentFactory;
    }

    if (EpassGlobals.isClient()) {
      // Client callers get a new factory with the null token on every call rather than a shared
      // one.
      return getClientInstance(AuthenticationFactory.getNullToken());
    }

    if (MANAGER_CLASS_NAME == null) {
      synchronized (INIT_LOCK) {
        if (MANAGER_CLASS_NAME == null) {
          init();
        }
      }
    }
    ReloadSystemConfig reload = ReloadSystemConfig.SYSTEM_RELOAD_CONFIG;
    // A pending reload request from the shared config replaces the factory before it is returned.
    // The flag is cleared only when reload succeeds, so a failed reload is retried on the next
    // call while the previous factory stays in place.
    if (reload.getNeedReloadTypeManagerFactory()) {
      if (reload()) {
        reload.setNeedReloadTypeManagerFactory(false);
      } // end if (reload())
    } // end if (reload.getNeedReloadTypeManagerFactory())
    return factory;
  } // end synchronized getInstance()

  /**
   * Builds a fresh instance of the configured class and makes it the shared factory. It returns
   * false and keeps the previous factory if loading or construction throws.
   */
  public static synchronized boolean reload() {
    if (MANAGER_CLASS_NAME == null) {
      init();
    }
    try {
      Class aClass = ClassUtils.forName(MANAGER_CLASS_NAME);
      factory = (TypeManagerFactory) aClass.newInstance();
      return true;
    }
    catch (Exception e) {
      ourLogger.fatal("error in creating type manager factory!", e);
      return false;
    }
  } // end reload()

  /**
   * Works only in client mode. Each call builds a new instance of the configured class, which must
   * be a ClientTypeManagerFactory, and binds the given token to it. Any failure, including a
   * failed cast, is logged and gives null.
   */
  public static TypeManagerFactory getClientInstance(IAuthenToken token) {
    if (!EpassGlobals.isClient()) {
      throw new UnsupportedOperationException();
    }
    if (MANAGER_CLASS_NAME == null) {
      synchronized (INIT_LOCK) {
        if (MANAGER_CLASS_NAME == null) {
          init();
        }
      }
    }
    try {
      Class aClass = ClassUtils.forName(MANAGER_CLASS_NAME);
      ClientTypeManagerFactory client_manager = (ClientTypeManagerFactory)
          aClass.newInstance();
      client_manager.setToken(token);
      return client_manager;
    }
    catch (Exception e) {
      ourLogger.fatal("error in creating client GroupManager!", e);
      return null;
    }
  } // end getClientInstance()

  /**
   * Reads the implementation class from the global property TypeManagerFactory.className, falling
   * back to the database-backed factory. If the lookup throws, the error is logged and the name
   * stays null, so a later call runs init again.
   */
  private static void init() {
    try {
      MANAGER_CLASS_NAME = EpassGlobalUtil.getGlobalPropertyWithDefault(
              "TypeManagerFactory.className",
              "com.renrirex.epass2.base.database.DBTypeManagerFactory");
    }
    catch (Exception ex) {
      ourLogger.error("exception throwed in initializer of TypeManagerFactory", ex);
    }
  }

  public abstract ITypeManager createTypeManager(int id, String label, String name,
                                                 String desc, EpassCategory cate) throws
      TypeManagerAlreadyExistsException;

  public abstract ITypeManager getTypeManager(int type_type) throws
      TypeManagerNotFoundException;

  public abstract ITypeManager getTypeManager(String label) throws
      TypeManagerNotFoundException;

  public abstract int getTypeManagerID(String label) throws
      TypeManagerNotFoundException;

  public abstract IType getType(long id) throws TypeNotFoundException;

  public abstract ITypeManager getDefaultTypeManager();

  public abstract int[] getAllTypeManagersID();

  public abstract Iterator getAllTypeManagers();

  public abstract int getAllTypeManagersCount();

  public abstract Iterator getAllEnumerableTypeManagers();

  public abstract ITypeManager createTypeManager(String label, String name,
                                                 String desc,
                                                 EpassCategory cate) throws
      TypeManagerAlreadyExistsException;

  public abstract ITypeManager createTypeManager(String label, String name,
                                                 String desc, EpassCategory cate,
                                                 boolean auto_create_default_type) throws
      TypeManagerAlreadyExistsException;

  public abstract void deleteTypeManager(ITypeManager
                                         type_manager) throws TypeException;
} // end class TypeManagerFactory
