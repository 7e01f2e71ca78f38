/*
 * Wraps another TypeManagerFactory so that type managers and types it hands out come back wrapped
 * with the user's token in logging counterparts, and creation and deletion are written to the
 * EPASS log. Queries that return plain IDs or counts go straight to the wrapped factory. Lookups
 * wrap their result in LoggableTypeManager, LoggableType or LoggableIterator carrying the same
 * token. Create and delete calls run on the wrapped factory first and log only after it returns,
 * so an exception from it leaves no log entry.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.category.EpassCategory;
import com.renrirex.epass2.category.EpassDefaultStringCategory;
import com.renrirex.epass2.category.LoggableEpassCategory;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.log.LoggableIterator;
import com.renrirex.epass2.opt.EpassMethod;

import java.util.Iterator;

/**
 * 可记录的的TypeManagerFactory类型
 */
public class LoggableTypeManagerFactory extends TypeManagerFactory {
  /**
   * Log category passed to the logger by all three createTypeManager overloads.
   */
  public static final String LOG_B_CREATE_TYPE_MANAGER = "create_type_manager";

  /**
   * Log category passed to the logger by deleteTypeManager.
   */
  public static final String LOG_B_DELETE_TYPE_MANAGER = "delete_type_manager";

  // 用户口令
  private IAuthenToken myToken;

  // 源TypeManagerFactory
  private TypeManagerFactory myTypeMgrFactory;

  // EPASS日志系统
  private EpassLogger myEpassLogger;

  /**
   * 生成一个新的可以生成、维护可记录类型的TypeManagerFactory
   * 
   * @param type_mgr_factory
   *          原始的TypeManagerFactory
   * @param token
   *          用户口令
   */
  public LoggableTypeManagerFactory(TypeManagerFactory type_mgr_factory,
      IAuthenToken token) {
    // The wrapped factory must be assigned before the logger is built, because its string form is
    // handed to EpassLogger; a null factory fails on that toString call.
    myTypeMgrFactory = type_mgr_factory;
    myToken = token;
    myEpassLogger = EpassLogger.getLogger(LoggableTypeManagerFactory.class
        .getName(), myToken, this, "", myTypeMgrFactory.toString());
  }

  /**
   * 根据用户获得其可用的TypeManagerFactory
   * 
   * @param token
   *          用户名
   * @param pswd
   *          未使用
   */
  public static TypeManagerFactory valueOf(String token, String pswd) {
    // The pswd argument is never read; the factory comes from AuthorizationFactory for the token,
    // and this method builds no LoggableTypeManagerFactory itself.
    IAuthenToken token_obj = AuthenticationFactory.getAuthenToken(token);
    AuthorizationFactory auth_factory = AuthorizationFactory
        .getInstance(token_obj);
    TypeManagerFactory type_mgr_factory = auth_factory
        .getTypeManagerFactory();
    return type_mgr_factory;
  }

  /**
   * Creates a type manager with label, name and description all "1" in the default string category
   * under the "admin" token; an already-exists exception is swallowed, so a second run finishes
   * quietly.
   */
  public static void main(String[] argc) {
    IAuthenToken token = AuthenticationFactory.getAuthenToken("admin");
    AuthorizationFactory auth_factory = AuthorizationFactory.getInstance(token);
    TypeManagerFactory type_mgr_factory = auth_factory
        .getTypeManagerFactory();
    try {
      type_mgr_factory.createTypeManager("1", "1", "1", EpassDefaultStringCategory
          .getInstance());
    } catch (TypeManagerAlreadyExistsException ex) {

    }
  }
  
  /**
   * 根据标识获得一个类型管理
   * 
   * @param type_type
   *          类型标识
   * @return 获得的类型管理
   * @throws TypeManagerNotFoundException
   *           无法找到要求的类型管理
   */
  public ITypeManager getTypeManager(int type_type)
      throws TypeManagerNotFoundException {
    // A TypeManagerNotFoundException from the wrapped factory propagates before any wrapper is
    // built.
    return new LoggableTypeManager(myTypeMgrFactory.getTypeManager(type_type),
        myToken);
  }

  /**
   * 根据标签获得一个类型管理
   * 
   * @param label
   *          类型标签
   * @return 获得的类型管理
   * @throws TypeManagerNotFoundException
   *           无法找到要求的类型管理
   */
  public ITypeManager getTypeManager(String label)
      throws TypeManagerNotFoundException {
    return new LoggableTypeManager(myTypeMgrFactory.getTypeManager(label),
        myToken);
  }

  /**
   * 根据标签获得类型管理标识
   * 
   * @param label
   *          类型标签
   * @return 标识
   */
  public int getTypeManagerID(String label) throws TypeManagerNotFoundException {
    // An int needs no wrapping, so the wrapped factory's answer is returned unchanged.
    return myTypeMgrFactory.getTypeManagerID(label);
  }

  /**
   * 获得类型
   * 
   * @param id
   *          类型标识
   * @return 类型
   * @throws TypeNotFoundException
   *           无法找到要求的类型
   */
  public IType getType(long id) throws TypeNotFoundException {
    // The found type is wrapped with the same token as the type managers.
    return new LoggableType(myTypeMgrFactory.getType(id), myToken);
  }

  /**
   * 获得默认的ITypeManager
   */
  public ITypeManager getDefaultTypeManager() {
    // The default manager is wrapped just like managers found by ID or label.
    return new LoggableTypeManager(myTypeMgrFactory.getDefaultTypeManager(),
        myToken);
  }

  /**
   * 所有的TypeManager的ID
   */
  public int[] getAllTypeManagersID() {
    // The ID array comes straight from the wrapped factory, with no logging.
    return myTypeMgrFactory.getAllTypeManagersID();
  }

  /**
   * 所有的TypeManager
   */
  public Iterator getAllTypeManagers() {
    // The underlying iterator goes to LoggableIterator together with LoggableTypeManager.class and
    // the token, the same class and token used when single managers are wrapped above.
    return new LoggableIterator(LoggableTypeManager.class, myTypeMgrFactory
        .getAllTypeManagers(), myToken);
  }

  /**
   * 所有的TypeManager的数量
   */
  public int getAllTypeManagersCount() {
    return myTypeMgrFactory.getAllTypeManagersCount();
  }

  /**
   * 所有的可以枚举的TypeManager
   */
  public Iterator getAllEnumerableTypeManagers() {
    // Built the same way as getAllTypeManagers, but from the wrapped factory's enumerable
    // managers.
    return new LoggableIterator(LoggableTypeManager.class, myTypeMgrFactory
        .getAllEnumerableTypeManagers(), myToken);
  }

  /**
   * 创建新的TypeManager
   * 
   * @param label
   *          类型标签
   * @param name
   *          类型名称
   * @param description
   *          类型说明
   * @param cate
   *          类型分类
   * @return 新创建的TypeManager
   * @exception TypeManagerAlreadyExistsException
   *              若试图创建已经存在的TypeManager
   */
  public ITypeManager createTypeManager(String label, String name,
      String description, EpassCategory cate)
      throws TypeManagerAlreadyExistsException {
    // Creation happens on the wrapped factory first; if it throws
    // TypeManagerAlreadyExistsException, nothing below runs and nothing is logged.
    ITypeManager tmpTypeManager = myTypeMgrFactory.createTypeManager(label,
        name, description, cate);
    EpassMethod method = new EpassMethod("createTypeManager", "创建新的类型");
    // The caller gave no ID, so the logged ID is read from the newly created manager and turned
    // into a string, for example ID 7 becomes "7".
    method.addParameter(1, "类型标识", int.class, Integer.class, ""
        + tmpTypeManager.getID());
    method.addParameter(2, "类型标签", String.class, String.class, label);
    method.addParameter(3, "类型名称", String.class, String.class, name);
    method.addParameter(4, "类型描述", String.class, String.class, description);
    // cate must not be null, since its identity and display name are read to describe the category
    // in the log.
    method.addParameter(5, "类型分类", EpassCategory.class,
        LoggableEpassCategory.class, cate.getIdentity(), cate.getDisplayName());
    myEpassLogger.log(method, LOG_B_CREATE_TYPE_MANAGER);
    // The caller receives a wrapper around the new manager, not the wrapped factory's object
    // itself.
    return new LoggableTypeManager(tmpTypeManager, myToken);
  }

  /**
   * 创建新的TypeManager
   * 
   * @param label
   *          类型标签
   * @param name
   *          类型名称
   * @param description
   *          类型说明
   * @param cate
   *          类型分类
   * @param auto_create_default_type
   *          是否自动创建缺省的类型成员
   * @return 新创建的TypeManager
   * @exception TypeManagerAlreadyExistsException
   *              若试图创建已经存在的TypeManager
   */
  public ITypeManager createTypeManager(String label, String name,
      String description, EpassCategory cate, boolean auto_create_default_type)
      throws TypeManagerAlreadyExistsException {
    // Same flow as the four-argument overload, with the default-member flag passed through to the
    // wrapped factory.
    ITypeManager tmpTypeManager = myTypeMgrFactory.createTypeManager(label,
        name, description, cate, auto_create_default_type);
    EpassMethod method = new EpassMethod("createTypeManager", "创建新的类型");
    method.addParameter(1, "类型标识", int.class, Integer.class, ""
        + tmpTypeManager.getID());
    method.addParameter(2, "类型标签", String.class, String.class, label);
    method.addParameter(3, "类型名称", String.class, String.class, name);
    method.addParameter(4, "类型描述", String.class, String.class, description);
    method.addParameter(5, "类型分类", EpassCategory.class,
        LoggableEpassCategory.class, cate.getIdentity(), cate.getDisplayName());
    // The flag is logged as the string "true" or "false" in a sixth parameter slot.
    method.addParameter(6, "自动创建默认类型成员", boolean.class, Boolean.class, ""
        + auto_create_default_type);
    myEpassLogger.log(method, LOG_B_CREATE_TYPE_MANAGER);
    return new LoggableTypeManager(tmpTypeManager, myToken);
  }

  /**
   * 删除TypeManager
   * 
   * @param type_manager
   *          要删除的类型
   */
  public void deleteTypeManager(ITypeManager type_manager) throws TypeException {
    // Deletion runs first, so the manager's ID and name for the log are read from an object that
    // has already been deleted and must still answer those calls.
    myTypeMgrFactory.deleteTypeManager(type_manager);
    EpassMethod method = new EpassMethod("deleteTypeManager", "删除通用类型");
    // The logged implementation class is the runtime class of the argument, which may itself be a
    // LoggableTypeManager.
    method.addParameter(1, "删除的类型", ITypeManager.class, type_manager
        .getClass(), "" + type_manager.getID(), type_manager.getName());
    myEpassLogger.log(method, LOG_B_DELETE_TYPE_MANAGER);
  }

  /**
   * 创建新的TypeManager
   * 
   * @param id
   *          类型标识
   * @param label
   *          类型标签
   * @param name
   *          类型名称
   * @param description
   *          类型说明
   * @param cate
   *          类型分类
   * @return 新创建的TypeManager
   * @exception TypeManagerAlreadyExistsException
   *              若试图创建已经存在的TypeManager
   */
  public ITypeManager createTypeManager(int id, String label, String name,
      String description, EpassCategory cate)
      throws TypeManagerAlreadyExistsException {
    ITypeManager tmpTypeManager = myTypeMgrFactory.createTypeManager(id, label,
        name, description, cate);
    EpassMethod method = new EpassMethod("createTypeManager", "创建新的类型");
    // Unlike the other create overloads, the logged ID comes from the caller's argument rather
    // than from the created manager.
    method.addParameter(1, "类型标识", int.class, Integer.class, "" + id);
    method.addParameter(2, "类型标签", String.class, String.class, label);
    method.addParameter(3, "类型名称", String.class, String.class, name);
    method.addParameter(4, "类型描述", String.class, String.class, description);
    method.addParameter(5, "类型分类", EpassCategory.class,
        LoggableEpassCategory.class, cate.getIdentity(), cate.getDisplayName());
    myEpassLogger.log(method, LOG_B_CREATE_TYPE_MANAGER);
    // The result is wrapped with the token, matching the other create overloads.
    return new LoggableTypeManager(tmpTypeManager, myToken);
  }
}
