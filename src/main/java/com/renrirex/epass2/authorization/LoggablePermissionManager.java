/*
 * Wraps another IPermissionsManager and forwards every call to it, adding an audit trail for the
 * calls that change grants. Each grant, revoke, copy, inherit, cancel-inherit and everyone-switch
 * call first runs on the wrapped manager. It then builds an EpassMethod describing its arguments
 * and passes it to an EpassLogger under the LOG_B_MODIFY_PERMS key. Queries pass straight through,
 * but group, user and organization iterators, deputy managers and single behavior-parameter
 * managers come back wrapped in their loggable counterparts, carrying the same operator token. The
 * static valueOf rebuilds a manager from an operator name and a type_id string in the same layout
 * the constructor uses as its logger key.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.LoggableGroupIterator;
import com.renrirex.epass2.base.LoggableUserIterator;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.opt.EpassMethod;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.LoggableOrganizationIterator;

import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * <p>Title: ePass</p>
 *
 * <p>Description: 提供权限信息管理的可记录日志的帮助类</p>
 *
 */
public class LoggablePermissionManager implements IPermissionsManager {
  /**
   * Behavior key passed with every audit entry this class writes, so all logged permission changes
   * share one category.
   */
  public static final String LOG_B_MODIFY_PERMS="modify_perms";
  /**
   * Manager that does the real work; every method forwards to it, and toString, equals and
   * hashCode come from it as well.
   */
  private IPermissionsManager myPermsManager;
  /**
   * Operator's token, handed to the logger and to each loggable iterator or sub-manager this class
   * creates, so they all act for the same operator.
   */
  private IAuthenToken myToken;
  /**
   * Built once in the constructor and reused by every logged mutation.
   */
  private EpassLogger myEpassLogger;

  /**
   * 构造函数
   * @param permsManager IPermissionsManager 权限操作器
   * @param token IAuthenToken 操作人员的验证信息
   */
  public LoggablePermissionManager(IPermissionsManager permsManager,
                                   IAuthenToken token) {
    // Both fields must be set before the logger is built, because the description and key below
    // read from the wrapped manager.
    this.myPermsManager = permsManager;
    this.myToken = token;
    // Description is the wrapped manager's toString in square brackets, which is also what this
    // wrapper's own toString returns.
    String obj_desc="[" + this.myPermsManager + "]";
    // Logger key is objectTypeID_objectID, e.g. type 3 and ID "1024" give "3_1024", the same
    // layout valueOf parses back. The wrapper passes itself while its myEpassLogger field is still
    // unassigned.
    this.myEpassLogger = EpassLogger.getLogger(LoggablePermissionManager.
                                               class.getName(), myToken,
                                               this, obj_desc,
                                               this.myPermsManager.
                                               getObjectTypeID() + "_" +
                                               this.myPermsManager.getObjectID());
  }

  /**
   * Resolves the operator's token, then asks that token's permissions manager factory for the
   * manager named by value. The manager is returned as the factory produced it, not wrapped in
   * this class.
   */
  public static IPermissionsManager valueOf(String operator,String value)
  {
      IAuthenToken token=AuthenticationFactory.getAuthenToken(operator);
      PermissionsManagerFactory permsMgrFactory=AuthorizationFactory.getInstance(token).getPermissionsManagerFacoty();
      
      try {
          // Underscore, carriage return and newline all split tokens, so "3_1024\n" yields "3" and
          // "1024". Empty tokens are skipped, so "3__1024" parses the same, and tokens after the
          // second are ignored.
          StringTokenizer tokens=new StringTokenizer(value,"_\n\r");
          // A missing token throws NoSuchElementException and a non-numeric one throws
          // NumberFormatException; neither is caught here, so both reach the caller unchanged.
          int objectType=Integer.valueOf(tokens.nextToken().trim());
          long objectID=Long.valueOf(tokens.nextToken().trim());
          
          return permsMgrFactory.getPermsManager(objectType,objectID);
      }
      catch(PermissionsManagerNotFoundException err)
      {
          // Only a failed lookup becomes IllegalArgumentException, with the raw value quoted in
          // the message.
          throw new IllegalArgumentException("Can not load perms manager with ["+value+"]");
      }
  }
  
  /**
   *
   * @return Permissions
   */
  public Permissions getFinalUserPermissions(IAuthenToken token) {
    return this.myPermsManager.getFinalUserPermissions(token);
  }

  /**
   * 获得指定用户的最终权限信息
   * @param user IUser 用户对象
   * @return Permissions 最终权限
   */
  public Permissions getFinalUserPermissions(IUser user) {
    return this.myPermsManager.getFinalUserPermissions(user);
  }

  /**
   * 获得指定用户在当前主体权限集上的最终权限信息(不计入其代理角色权限)
   * @param user IUser 用户对象
   * @return Permissions 权限
   */
    public Permissions getFinalUserPermissionsWithoutDeputy(IUser user)
    {
        return this.myPermsManager.getFinalUserPermissionsWithoutDeputy(user);
    }
	
	/**
	 * 获得指定用户在当前主体权限集上的最终权限信息(不计入其代理角色权限)
	 * @param authen_token IAuthenToken 权限验证器
	 * @return Permissions 权限
	 */
    public Permissions getFinalUserPermissionsWithoutDeputy(IAuthenToken authen_token)
    {
        return this.myPermsManager.getFinalUserPermissionsWithoutDeputy(authen_token);
    }

  /**
   * 判定是否可以取消全部组的指定的行为授权
   * @param behavior_id int 指定的行为
   * @return boolean true 可以
   */
  public boolean canRemoveAllGroupsPermission(int behavior_id) {
    // This and the other canRemove checks down to isStandardPermissions only forward the question;
    // they neither log nor change anything.
    return this.myPermsManager.canRemoveAllGroupsPermission(behavior_id);
  }

  public boolean canRemoveAllGroupsPermissions() {
    return this.myPermsManager.canRemoveAllGroupsPermissions();
  }

  /**
   * 判定是否可以取消指定组的所有权限
   * @param group IGroup 指定的组
   * @return boolean true 可以
   */
  public boolean canRemoveAllPermissionsOfGroup(IGroup group) {
    return this.myPermsManager.canRemoveAllPermissionsOfGroup(group);
  }

  /**
   * 判定否可以取消指定用户的所有权限
   * @param user IUser 指定的用户
   * @return boolean true 可以
   */
  public boolean canRemoveAllPermissionsOfUser(IUser user) {
    return this.myPermsManager.canRemoveAllPermissionsOfUser(user);
  }

  /**
   * 判定是否可以取消全部用户的指定行为授权
   * @param behavior_id int 指定的行为
   * @return boolean true 可以
   */
    public boolean canRemoveAllUsersPermission(int behavior_id)
   {return this.myPermsManager.canRemoveAllUsersPermission(behavior_id);
  }

    public boolean canRemoveAllUsersPermissions()
    {
        return this.myPermsManager.canRemoveAllUsersPermissions();
    }
    

  public boolean canRemoveUserPermission(int behavior_id) {
    return this.myPermsManager.canRemoveUserPermission(behavior_id);
  }

  public boolean canRemoveGroupPermission(int behavior_id) {
    return this.myPermsManager.canRemoveGroupPermission(behavior_id);
  }

  /**
   * Applies the copy first and logs only after it returns, so a copy that throws leaves no audit
   * entry. The source is recorded by its self ACL ID, whereas inheritPermissionsFrom records the
   * source as type_id.
   */
  public void copyPermissionsFrom(IPermissionsManager permsManager) {
    this.myPermsManager.copyPermissionsFrom(permsManager);
    // Each addParameter call here passes a position, a label, the declared type, the argument's
    // runtime class, its value as a string and, in most calls, its toString as display text.
    EpassMethod method = new EpassMethod("copyPermissionsFrom",
                                         "复制授权");
    method.addParameter(1, "复制源",
                        IPermissionsManager.class,
                        permsManager.getClass(),
                        (permsManager.getSelfACLID() + ""),
                        permsManager.toString());
    this.myEpassLogger.log(method, LOG_B_MODIFY_PERMS);
  }

  public boolean isStandardPermissions() {
    return this.myPermsManager.isStandardPermissions();
  }

  /**
   * 继承其它主体授权信息
   * @param permissionsManager IPermissionsManager 被继承的主体
   */
  public void inheritPermissionsFrom(IPermissionsManager permissionsManager) {
    this.myPermsManager.inheritPermissionsFrom(permissionsManager);
    EpassMethod method = new EpassMethod("inheritPermissionsFrom", "继承授权");
    // Source identity is logged as objectTypeID_objectID, the same form as the constructor's
    // logger key and the input that valueOf reads.
    method.addParameter(1, "继承源",
                        IPermissionsManager.class, permissionsManager.getClass(),
                        (permissionsManager.getObjectTypeID() + "_" +
                         permissionsManager.getObjectID()),
                        permissionsManager.toString());
    this.myEpassLogger.log(method, LOG_B_MODIFY_PERMS);
  }

  public void cancelInheritPermissions(boolean recover) {
    this.myPermsManager.cancelInheritPermissions(recover);
    EpassMethod method = new EpassMethod("cancelInheritPermissions", "取消继承授权");
    // recover is logged as "true" or "false", with no separate display text.
    method.addParameter(1, "是否恢复到继承前的授权",
                        boolean.class,
                        Boolean.class, recover + "");

    this.myEpassLogger.log(method, LOG_B_MODIFY_PERMS);
  }

  public boolean isInheritedPermissions() {
    return this.myPermsManager.isInheritedPermissions();
  }

  /**
   * Synchronization calls forward without writing a log entry, as do
   * removeRegisteredUsersPermission, setDesc and destroy further down.
   */
  public void synchronizePermissionsWith(IPermissionsManager permissionsManager) {
    this.myPermsManager.synchronizePermissionsWith(permissionsManager);
  }

  public void cancelSynchronizedPermissions(boolean recover) {
    this.myPermsManager.cancelSynchronizedPermissions(recover);
  }

  public boolean isSynchronizedPermissions() {
    return this.myPermsManager.isSynchronizedPermissions();
  }

  /**
   * 将行为授权给组
   * @param granteeGroup IGroup 被授权的组
   * @param behaviorId int 行为ID
   */
  public void addGroupPermission(IGroup granteeGroup,
                                 int behaviorId) {
    // The grant runs first, and the log entry is then built from the grantee's class, getID and
    // toString. If the delegate accepts a null group, getClass throws before any entry is written.
    this.myPermsManager.addGroupPermission(granteeGroup, behaviorId);
    EpassMethod method = new EpassMethod("addGroupPermission", "将行为授权给群组");
    method.addParameter(1, "被授权的群组",
                        IGroup.class,
                        granteeGroup.getClass(),
                        (granteeGroup.getID() + ""),
                        granteeGroup.toString());
    // Display text comes from the object type's behavior for this ID, so the ID is looked up again
    // through getObjectType after the grant has been applied.
    method.addParameter(2, "授予的行为",
                        int.class,
                        Integer.class,
                        behaviorId + "",
                        this.getObjectType().getBehavior(behaviorId).toString());
    this.myEpassLogger.log(method, LOG_B_MODIFY_PERMS);
  }

  public void addOrganizationPermission(IOrganization granteeOrg,
                                        int behaviorId) {
    // Same grant-then-log sequence as addGroupPermission, with the organization's ID and toString
    // as the first logged parameter.
    this.myPermsManager.addOrganizationPermission(granteeOrg, behaviorId);
    EpassMethod method = new EpassMethod("addOrganizationPermission",
                                         "将行为授权给组织机构");
    method.addParameter(1, "被授权的组织机构",
                        IOrganization.class,
                        granteeOrg.getClass(),
                        (granteeOrg.getID() + ""),
                        granteeOrg.toString());
    method.addParameter(2, "授予的行为",
                        int.class,
                        Integer.class,
                        behaviorId + "",
                        this.getObjectType().getBehavior(behaviorId).toString());
    this.myEpassLogger.log(method, LOG_B_MODIFY_PERMS);
  }

  /**
   * 将行为授权给用户
   * @param granteeUser IUser 被授权的用户
   * @param behaviorId int 行为ID
   */
  public void addUserPermission(IUser granteeUser,
                                int behaviorId) {
    // Same grant-then-log sequence, recording the user's ID and toString and then the behavior
    // with its description.
    this.myPermsManager.addUserPermission(granteeUser, behaviorId);
    EpassMethod method = new EpassMethod("addUserPermission", "将行为授权给用户");
    method.addParameter(1, "被授权的用户",
                        IUser.class,
                        granteeUser.getClass(),
                        (granteeUser.getID() + ""),
                        granteeUser.toString());
    method.addParameter(2, "授予的行为",
                        int.class,
                        Integer.class,
                        behaviorId + "",
                        this.getObjectType().getBehavior(behaviorId).toString());
    this.myEpassLogger.log(method, LOG_B_MODIFY_PERMS);

  }

  /**
   * 取消授权给组的特定行为
   * @param group IGroup 被授权的组
   * @param behaviorId int 行为ID
   */
  public void removeGroupPermission(IGroup group,
                                    int behaviorId) {
    // Revocation follows the grant pattern: the delegate call comes first, then the group and the
    // behavior with its description are recorded.
    this.myPermsManager.removeGroupPermission(group, behaviorId);
    EpassMethod method = new EpassMethod("removeGroupPermission", "取消授权给群组的行为");
    method.addParameter(1, "被取消授权的群组",
                        IGroup.class,
                        group.getClass(),
                        (group.getID() + ""),
                        group.toString());
    method.addParameter(2, "取消授予的行为",
                        int.class,
                        Integer.class,
                        behaviorId + "",
                        this.getObjectType().getBehavior(behaviorId).toString());
    this.myEpassLogger.log(method, LOG_B_MODIFY_PERMS);
  }

  public void removeOrganizationPermission(IOrganization org,
                                           int behaviorId) {
    // Organization revocation records the same two parameters as its grant counterpart, in the
    // same order.
    this.myPermsManager.removeOrganizationPermission(org, behaviorId);
    EpassMethod method = new EpassMethod("removeOrganizationPermission",
                                         "取消授权给组织机构的行为");
    method.addParameter(1, "被取消授权的组织机构",
                        IOrganization.class,
                        org.getClass(),
                        (org.getID() + ""),
                        org.toString());
    method.addParameter(2, "取消授予的行为",
                        int.class,
                        Integer.class,
                        behaviorId + "",
                        this.getObjectType().getBehavior(behaviorId).toString());
    this.myEpassLogger.log(method, LOG_B_MODIFY_PERMS);
  }

  /**
   * 取消授权给用户的特定行为
   * @param user IUser 被授权的用户
   * @param behaviorId int 行为ID
   */
  public void removeUserPermission(IUser user,
                                   int behaviorId) {
    // User revocation records the same two parameters as addUserPermission, in the same order.
    this.myPermsManager.removeUserPermission(user, behaviorId);
    EpassMethod method = new EpassMethod("removeUserPermission", "取消授权给用户的行为");
    method.addParameter(1, "被取消授权的用户",
                        IUser.class,
                        user.getClass(),
                        (user.getID() + ""),
                        user.toString());
    method.addParameter(2, "取消授予的行为",
                        int.class,
                        Integer.class,
                        behaviorId + "",
                        this.getObjectType().getBehavior(behaviorId).toString());
    this.myEpassLogger.log(method, LOG_B_MODIFY_PERMS);
  }

  /**
   * 取消授权给用户的全部行为
   * @param user IUser 被取消授权的用户
   */
  public void removeAllPermissionsOfUser(IUser user) {
    // Only the user is recorded, because every behavior granted to that user is removed at once.
    this.myPermsManager.removeAllPermissionsOfUser(user);
    EpassMethod method = new EpassMethod("removeAllPermissionsOfUser", "取消授权给用户的全部行为");
    method.addParameter(1, "被取消授权的用户",
                        IUser.class,
                        user.getClass(),
                        (user.getID() + ""),
                        user.toString());
    this.myEpassLogger.log(method, LOG_B_MODIFY_PERMS);
  }

  /**
   * 取消授权给群组的全部行为
   * @param group IGroup 被取消授权的群组
   */
  public void removeAllPermissionsOfGroup(IGroup group) {
    // Records only the group, like the user variant above; the organization variant below follows
    // the same shape.
    this.myPermsManager.removeAllPermissionsOfGroup(group);
    EpassMethod method = new EpassMethod("removeAllPermissionsOfGroup", "取消授权给群组的全部行为");
    method.addParameter(1, "被取消授权的群组",
                        IGroup.class,
                        group.getClass(),
                        (group.getID() + ""),
                        group.toString());
    this.myEpassLogger.log(method, LOG_B_MODIFY_PERMS);
  }

  /**
   * 取消授权给组织机构的全部行为
   * @param org IOrganization 被取消授权的组织机构
   */
  public void removeAllPermissionsOfOrganization(IOrganization org) {
    this.myPermsManager.removeAllPermissionsOfOrganization(org);
    EpassMethod method = new EpassMethod("removeAllPermissionsOfOrganization", "取消授权给组织机构的全部行为");
    method.addParameter(1, "被取消授权的组织机构",
                        IOrganization.class,
                        org.getClass(),
                        (org.getID() + ""),
                        org.toString());
    this.myEpassLogger.log(method, LOG_B_MODIFY_PERMS);
  }

  public void removeRegisteredUsersPermission(int behaviorId) {
    this.myPermsManager.removeRegisteredUsersPermission(behaviorId);
  }

  /**
   * Takes no arguments, so the log entry carries just the method name and its label.
   */
  public void removeAllGroupPermissions() {
    this.myPermsManager.removeAllGroupPermissions();

    EpassMethod method = new EpassMethod("removeAllGroupPermissions", "取消全部群组授权");
    this.myEpassLogger.log(method, LOG_B_MODIFY_PERMS);
  }

  public void removeAllOrganizationPermissions() {
    this.myPermsManager.removeAllOrganizationPermissions();

    EpassMethod method = new EpassMethod("removeAllOrganizationPermissions",
                                         "取消全部组织机构授权");
    this.myEpassLogger.log(method, LOG_B_MODIFY_PERMS);

  }

  public void removeAllUserPermissions() {
    this.myPermsManager.removeAllUserPermissions();
    EpassMethod method = new EpassMethod("removeAllUserPermissions", "取消全部用户授权");
    this.myEpassLogger.log(method, LOG_B_MODIFY_PERMS);
  }

  /**
   * 取消拥有指定行为授权的全部群组
   * @param behaviorId int 指定的行为
   */
  public void removeAllGroupPermission(int behaviorId) {
    // Records only the raw behavior ID, while the organization and user variants below also add
    // the behavior's description.
    this.myPermsManager.removeAllGroupPermission(behaviorId);
    EpassMethod method = new EpassMethod("removeAllGroupPermission",
                                         "取消享有指定行为授权的全部群组");
    method.addParameter(1, "指定的行为",
                        int.class,
                        Integer.class,
                        behaviorId + "");
    this.myEpassLogger.log(method, LOG_B_MODIFY_PERMS);
  }

  /**
   * 取消拥有指定行为授权的全部组织机构
   * @param behaviorId int 指定的行为
   */
  public void removeAllOrganizationPermission(int behaviorId) {
    this.myPermsManager.removeAllOrganizationPermission(behaviorId);
    EpassMethod method = new EpassMethod("removeAllOrganizationPermission",
                                         "取消享有指定行为授权的全部组织机构");
    method.addParameter(1, "指定的行为",
                        int.class,
                        Integer.class,
                        behaviorId + "",
                        this.getObjectType().getBehavior(behaviorId).toString());
    this.myEpassLogger.log(method, LOG_B_MODIFY_PERMS);
  }

  /**
   * 取消拥有指定行为授权的全部用户
   * @param behaviorId int 指定的行为
   */
  public void removeAllUserPermission(int behaviorId) {
    this.myPermsManager.removeAllUserPermission(behaviorId);
    EpassMethod method = new EpassMethod("removeAllUserPermission", "取消享有指定行为授权的全部用户");
    method.addParameter(1, "指定的行为",
                        int.class,
                        Integer.class,
                        behaviorId + "",
                        this.getObjectType().getBehavior(behaviorId).toString());
    this.myEpassLogger.log(method, LOG_B_MODIFY_PERMS);
  }

  /**
   * 列出所有拥有行为授权的全部群组
   * @param behaviorId int
   * @return Iterator IGroup
   */
  public Iterator getAllGroupsWithPermission(int behaviorId) {
    // Wraps the underlying iterator in a LoggableGroupIterator built with the operator's token, so
    // callers never receive the bare iterator; the count method below is forwarded unwrapped.
    Iterator it=this.myPermsManager.getAllGroupsWithPermission(behaviorId);
    return new LoggableGroupIterator(it,this.myToken);
  }

  /**
   * 获得拥有指定行为授权的群组的数目
   * @param behaviorId int
   * @return int
   */
  public int getGroupsWithPermissionCount(int behaviorId) {
    return this.myPermsManager.getGroupsWithPermissionCount(behaviorId);
  }

  /**
   * 获得拥有指定行为授权的组织机构
   * @param behaviorId int 指定的行为
   * @return Iterator 组织机构集合
   */
  public Iterator getAllOrganizationsWithPermission(int behaviorId) {
    Iterator it= this.myPermsManager.getAllOrganizationsWithPermission(behaviorId);
    // Organizations get the same treatment, wrapped in a LoggableOrganizationIterator with the
    // same token.
    return new LoggableOrganizationIterator(it,this.myToken);
  }

  /**
   * 计数拥有指定行为授权的组织机构数目
   * @param behaviorId int 指定的行为
   * @return int 组织机构数目
   */
  public int getOrganizationWithPermissionCount(int behaviorId) {
    return this.myPermsManager.getOrganizationWithPermissionCount(behaviorId);
  }

  /**
   * 列出所有拥有行为授权的全部用户
   * @param behaviorId int
   * @return Iterator IUser
   */
  public Iterator getAllUsersWithPermission(int behaviorId) {
    Iterator it= this.myPermsManager.getAllUsersWithPermission(behaviorId);
    // Users get the same treatment, wrapped in a LoggableUserIterator with the same token.
    return new LoggableUserIterator(it,this.myToken);
  }

  /**
   * 获得拥有指定行为授权的用户数目
   * @param behaviorId int
   * @return int
   */
  public int getUsersWithPermissionCount(int behaviorId) {
    return this.myPermsManager.getUsersWithPermissionCount(behaviorId);
  }

  /**
   * Object ID is a String here, while valueOf parses the ID part of its input as a long.
   */
  public String getObjectID() {
    return this.myPermsManager.getObjectID();
  }

  public int getObjectTypeID() {
    return this.myPermsManager.getObjectTypeID();
  }

  public String getDesc() {
    return this.myPermsManager.getDesc();
  }

  public void setDesc(String desc) {
    this.myPermsManager.setDesc(desc);
  }

  public int getPermsType() {
    return this.myPermsManager.getPermsType();
  }

  public long getSelfACLID() {
    return this.myPermsManager.getSelfACLID();
  }

  public int getAdminBehaviorID() {
    return this.myPermsManager.getAdminBehaviorID();
  }

  public void destroy() {
    this.myPermsManager.destroy();
  }

  public IDeputyPermissionsManager getDeputyPermissionsManager() {
    // Each call creates a new loggable wrapper with the same token around the wrapped manager's
    // deputy manager.
    return new LoggableDeputyPermissionsManager(
        this.myPermsManager.getDeputyPermissionsManager(),this.myToken);
  }

  public boolean canDoPermissionsManagement() {
    return this.myPermsManager.canDoPermissionsManagement();
  }

  public Permissions getUserPermissionsInUserPermissionsBag(IUser user) {
    return this.myPermsManager.getUserPermissionsInUserPermissionsBag(user);
  }

  public Permissions getUserPermissionsInGroupPermissionsBag(IUser user) {
    return this.myPermsManager.getUserPermissionsInGroupPermissionsBag(user);
  }

  public Permissions getUserPermissionsInOrgPermissionsBag(IUser user) {
    return this.myPermsManager.getUserPermissionsInOrgPermissionsBag(user);
  }

  public Permissions getFinalGroupPermissions(IGroup group) {
    return this.myPermsManager.getFinalGroupPermissions(group);
  }

  public Permissions getUserPermissions(IUser user) {
    return this.myPermsManager.getUserPermissions(user);
  }

  public Permissions getUserFinalAuthorizedPermissions(IUser user)
  {
      return this.myPermsManager.getUserFinalAuthorizedPermissions(user);
  }
  
  public Permissions getFinalOrganizationPermissions(IOrganization org) {
    return this.myPermsManager.getFinalOrganizationPermissions(org);
  }

  public Permissions getFinalOrganizationPermissionsWithoutInherit(
      IOrganization org) {
    return this.myPermsManager.getFinalOrganizationPermissionsWithoutInherit(
        org);
  }

  public IAOType getObjectType() {
    return this.myPermsManager.getObjectType();
  }

  public IPermsBehaviorParamManager getBehaviorParamManager(int behaviorId) throws
      AOBehaviorNotFoundException {
    // An unknown behavior makes the wrapped manager throw AOBehaviorNotFoundException before any
    // wrapper is created.
    return new LoggablePermsBehaviorParamManager(
        this.myPermsManager.getBehaviorParamManager(
        behaviorId),this.myToken);
  }

  public IPermsBehaviorParamManager getBehaviorParamManager(
      IAOBehavior behavior) throws AOBehaviorNotFoundException {
    return new LoggablePermsBehaviorParamManager(
        this.myPermsManager.getBehaviorParamManager(
        behavior),this.myToken);
  }

  /**
   * Unlike the two single-manager getters above, this returns the wrapped manager's iterator as
   * is, with no loggable wrapper.
   */
  public Iterator getAllBehaviorParamManager() {
    return this.myPermsManager.getAllBehaviorParamManager();
  }

  public Permissions getGroupPermissions(IGroup group) {
    return this.myPermsManager.getGroupPermissions(group);
  }

  public Permissions getOrgPermissions(IOrganization org) {
    return this.myPermsManager.getOrgPermissions(org);
  }

  public Permissions getEveryoneAuthorizedPermissions() {
    return this.myPermsManager.getEveryoneAuthorizedPermissions();
  }

  public boolean isAuthorizedToEveryone(int behaviorId) {
    return this.myPermsManager.isAuthorizedToEveryone(behaviorId);
  }

  public void enableAuthorizedToEveryone(int behaviorId,
                                         boolean enableBehavior) {
    // Logs both the behavior with its description and the switch. The switch's display text is the
    // on label when enableBehavior is true and the off label otherwise.
    this.myPermsManager.enableAuthorizedToEveryone(behaviorId, enableBehavior);
    EpassMethod method = new EpassMethod("enableAuthorizedToEveryone",
                                         "是否选择授权给所有用户");
    method.addParameter(1, "授予的行为",
                        int.class,
                        Integer.class,
                        behaviorId + "",
                        this.getObjectType().getBehavior(behaviorId).toString());
    method.addParameter(2,
                        "授权给所有用户开关", boolean.class,
                        Boolean.class,
                        enableBehavior + "",
                        (enableBehavior) ? "开" : "关");
    this.myEpassLogger.log(method, LOG_B_MODIFY_PERMS);
  }

  public long getACLID() {
    return this.myPermsManager.getACLID();

  }

  /**
   * The wrapper prints exactly as the wrapped manager does, which is also the text the constructor
   * placed inside the logger description.
   */
  public String toString() {
    return myPermsManager.toString();
  }

  /**
   * Hash code and equality both come from the wrapped manager. equals passes the target through
   * unchanged, so a comparison with the bare wrapped manager is decided by that manager's own
   * equals.
   */
  public int hashCode() {
    return this.myPermsManager.hashCode();
  }

  public boolean equals(Object target) {
    return this.myPermsManager.equals(target);
  }
}
