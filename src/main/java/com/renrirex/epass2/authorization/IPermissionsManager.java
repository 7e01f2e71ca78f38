package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.org.IOrganization;

import java.util.Iterator;

/**
 *
 * 本接口定义了授权机制中对象权限设置接口类Interface
 * <ul>
 * <li>复制授权对象权限</li>
 * <li>继承授权对象权限</li>
 * <li>同步授权对象权限</li>
 * <li>新增组的权限</li>
 * <li>新增用户的权限</li>
 * <li>删除组的权限</li>
 * <li>删除用户的权限</li>
 * <li>删除某组的所有权限</li>
 * <li>删除某用户的所有权限</li>
 * <li>删除所有组的所有权限</li>
 * <li>删除所有用户的指定权限</li>
 * <li>删除所有用户的所有权限</li>
 * </ul>
 */
public interface IPermissionsManager {
	/**
	 * 返回是否为标准权限(自行维护的权限)
	 * 
	 * @return true - 标准权限
	 */
	boolean isStandardPermissions();

	/**
	 * 通过自身的权限配置,完全复制某一AO Permissions Manager
	 * 
	 * @param other_perms_manager - 被完全复制的授权对象权限管理对象
	 */
	void copyPermissionsFrom(IPermissionsManager other_perms_manager);

	/**
	 * 动态继承某一AO Permissions Manager的总体权限
	 * 
	 * @param parent_perms_manager - 继承授权对象的权限管理对象
	 */
	void inheritPermissionsFrom(IPermissionsManager parent_perms_manager);

	/**
	 * 解除对复制对象权限的继承
	 * 
	 * @param remember_permissions - true - 解除权限继承之前,拷贝继承权限到自己名下
	 *                             - false - 解除权限继承之前不进行任何动作
	 */
	void cancelInheritPermissions(boolean remember_permissions);
	
	/**
	 * 返回用户当前权限继承状态
	 * 
	 * @return true - 继承对象权限
	 *         false - 自行维护权限
	 */
    boolean isInheritedPermissions();

	/**
	 * 通过自身的权限配置,完全与某一AO Permissions Manager同步
	 * 
	 * @param other_perms_manager - 被同步的授权对象权限管理对象
	 */
	void synchronizePermissionsWith(IPermissionsManager other_perms_manager);

	/**
	 * 解除与其他对象权限的同步
	 * 
	 * @param remember_permissions - true - 解除权限同步之前,拷贝同步权限到自己名下
	 *                             - false - 解除权限同步之前不进行任何动作
	 */
	void cancelSynchronizedPermissions(boolean remember_permissions);
	
	/**
	 * 返回用户当前权限同步状态
	 * 
	 * @return true - 同步对象权限
	 *         false - 自行维护权限
	 */
    boolean isSynchronizedPermissions();

	/**
	 * 为某一组增加一个授权
	 * 
	 * @param one_group - 授权组对象
	 * @param perms_id - 授权权限ID
	 */
	void addGroupPermission(IGroup one_group , int perms_id) ;

	/**
	 * 为某一机构增加一个授权
	 * 
	 * @param one_org - 授权组织机构对象
	 * @param perms_id - 授权权限ID
	 */
	void addOrganizationPermission(IOrganization one_org , int perms_id) ;

	/**
	 * 为某一用户增加一个授权
	 * 
	 * @param one_user - 授权用户对象
	 * @param perms_id - 授权权限ID
	 */
	void addUserPermission(IUser one_user , int perms_id) ;
	
	/**
	 * 返回是否可以取消对所有组的某个权限的授权
	 * 
	 * @param perms_id - 权限的类型id
	 * @return true - 可以取消
	 *         false - 不可以取消
	 */
	boolean canRemoveAllGroupsPermission(int perms_id);

	/**
	 * 返回是否可以取消对所有组的权限的授权
	 * 
	 * @return true - 可以取消
	 *         false - 不可以取消
	 */
	boolean canRemoveAllGroupsPermissions();
	
	/**
	 * 返回是否可以删除该组的所有权限授权
	 * 
	 * @param one_group - 被授权的组对象
	 * @return true - 可以取消
	 *         false - 不可以取消
	 */
	boolean canRemoveAllPermissionsOfGroup(IGroup one_group);

	/**
	 * 返回是否可以删除该用户的所有权限授权
	 * 
	 * @param one_user - 被授权的用户对象
	 * @return true - 可以取消
	 *         false - 不可以取消
	 */
	boolean canRemoveAllPermissionsOfUser(IUser one_user);

	/**
	 * 返回是否可以取消所有用户的权限的授权
	 * 
	 * @param perms_id   - 权限的类型id
	 * @return true - 可以取消
	 *         false - 不可以取消
	 */
	boolean canRemoveAllUsersPermission(int perms_id);

	/**
	 * 返回是否可以取消所有用户的权限的授权
	 * 
	 * @return true - 可以取消
	 *         false - 不可以取消
	 */
	boolean canRemoveAllUsersPermissions();	

	/**
	 * 返回是否可以删除某一用户的权限
	 * 
	 * @param perms_id - 权限的类型id
	 * @return true - 可以删除
	 *         false - 不可以删除
	 */
	boolean canRemoveUserPermission(int perms_id);

	/**
	 * 返回是否可以删除某一组的权限
	 * 
	 * @param perms_id - 权限的类型id
	 * @return true - 可以删除
	 *         false - 不可以删除
	 */
	boolean canRemoveGroupPermission(int perms_id);

	/**
	 * 删除某一组的某一授权
	 * 
	 * @param one_group - 组对象
	 * @param perms_id - 删除的权限id
	 */
	void removeGroupPermission(IGroup one_group, int perms_id);

	/**
	 * 删除某一机构的某一授权
	 * 
	 * @param one_org - 组织机构对象
	 * @param perms_id - 删除的权限id
	 */
	void removeOrganizationPermission(IOrganization one_org, int perms_id);

	/**
	 * 删除某一用户的某一授权
	 * 
	 * @param one_user - 用户对象
	 * @param perms_id - 删除的权限id
	 */
	void removeUserPermission(IUser one_user, int perms_id) ;

	/**
	 * 删除某一用户的所有授权
	 * 
	 * @param one_user - 用户对象
	 */
	void removeAllPermissionsOfUser(IUser one_user) ;

	/**
	 * 删除某一组对象的所有授权
	 * 
	 * @param one_group - 组对象
	 */
	void removeAllPermissionsOfGroup(IGroup one_group) ;

	/**
	 * 删除某一机构对象的所有授权
	 * 
	 * @param one_org - 机构对象
	 */
	void removeAllPermissionsOfOrganization(IOrganization one_org) ;

	/**
	 * 删除注册用户的某一授权
	 * 
	 * @param perms_id - 删除的权限id
	 */
	void removeRegisteredUsersPermission(int perms_id);

	/**
	 * 删除所有组的所有授权
	 */
	void removeAllGroupPermissions();
	

	/**
	 * 删除所有组织机构的所有授权
	 */
	void removeAllOrganizationPermissions();
	

	/**
	 * 删除所有用户的所有授权
	 */
	void removeAllUserPermissions() ;
	
	/**
	 * 删除所有组的指定授权
	 * 
	 * @param perms_id - 删除的权限的类型id
	 */
	void removeAllGroupPermission(int perms_id);

	/**
	 * 删除所有机构的指定授权
	 * 
	 * @param perms_id - 删除的权限的类型id
	 */
	void removeAllOrganizationPermission(int perms_id);

	/**
	 * 删除所有用户的指定授权
	 * 
	 * @param perms_id - 删除的权限的类型id
	 */
	void removeAllUserPermission(int perms_id) ;

	/**
	 * 取得所有授权该权限的组对象
	 * 
	 * @param perms_id - 权限ID
	 * @return Iterator of IGroup
	 */
	Iterator getAllGroupsWithPermission(int perms_id);
	
	/**
	 * 取得授予该权限的组总数
	 * 
	 * @param perms_id - 权限ID
	 * @return 组总数
	 */
	int getGroupsWithPermissionCount(int perms_id);

	/**
	 * 取得所有授权该权限的组织机构对象
	 * 
	 * @param perms_id - 权限ID
	 * @return Iterator of IOrganization
	 */
	Iterator getAllOrganizationsWithPermission(int perms_id);
	
	/**
	 * 取得授予该权限的组织机构总数
	 * 
	 * @param perms_id - 权限ID
	 * @return 组织机构总数
	 */
	int getOrganizationWithPermissionCount(int perms_id);

	/**
	 * 取得所有授权该权限的用户对象
	 * 
	 * @param perms_id - 权限ID
	 * @return Iterator of IUser
	 */
	Iterator getAllUsersWithPermission(int perms_id);
	
	/**
	 * 取得授予该权限的用户总数
	 * 
	 * @param perms_id - 权限ID
	 * @return 用户总数
	 */
	int getUsersWithPermissionCount(int perms_id);

	/**
	 * 取得代理授权管理对象
	 * 
	 * @return IDeputyPermissionsManager - 代理授权管理对象
	 */
	IDeputyPermissionsManager getDeputyPermissionsManager();
	
	/**
	 * 销毁本权限管理对象
	 */
	void destroy();

	/**
	 * 取得被授权对象的ID
	 * 
	 * @return String - 被授权对象ID
	 */
	String getObjectID();
	
	/**
	 * 取得被授权对象的类型ID
	 * 
	 * @return int - 对象类型ID
	 */
	int getObjectTypeID();
		
	/**
	 * 取得权限管理对象的描述信息
	 * 
	 * @return String - 权限管理对象的描述信息
	 */
	String getDesc();
	
	/**
	 * 设置权限管理对象的描述信息
	 * 
	 * @param desc - 权限管理对象的描述信息
	 */
	void setDesc(String desc);
	
	/**
	 * 取得本权限管理对象的权限类型
	 * 
	 * @return 权限类型
	 */
	int getPermsType();
	
	/**
	 * 取得本权限管理对象的自身权限ACL ID
	 * 
	 * @return long - 自身权限ACL ID
	 */
	long getSelfACLID();
	
	/**
	 * 取得本权限管理对象的管理行为ID
	 * 
	 * @return int - 管理行为ID
	 */
	int getAdminBehaviorID();
	
	/**
	 * 用户是否可以访问该权限管理对象的管理信息
	 * 
	 * @return boolean - true : 可以
	 *                   false : 不可以
	 */
	boolean canDoPermissionsManagement();
	
	/**
	 * 返回本权限管理对象的授权对象类型
	 * 
	 * @return 授权对象类型值   
	 */
	IAOType getObjectType();
	
	/**
	 * 该权限管理对象是否对任何人可进行某项授权
	 * 
	 * @param behaviorID 授权项ID
	 * @return 该项授权是否对任何人都有效
	 */
	boolean isAuthorizedToEveryone(int behaviorID);
	
	/**
	 * 设置该权限管理对象是否对任何人可进行某项授权
	 * 
	 * @param behaviorID  授权项ID
	 * @param isAuthorized true : 对任何人可授权
	 *                   false: 对任何人不可授权
	 */
	void enableAuthorizedToEveryone(int behaviorID, boolean isAuthorized);
	
	// -----------------------------------------
	// --- AO Behavior Param Manager 处理部分 ---
	// -----------------------------------------

	/**
	 * 取得该权限管理对象关于某一个AO Behavior的参数管理对象
	 * 
	 * @param one_ao_behavior - 授权行为对象
	 * @return IPermsBehaviorParamManager - 授权参数管理对象
	 */
	IPermsBehaviorParamManager getBehaviorParamManager( IAOBehavior one_ao_behavior ) throws AOBehaviorNotFoundException;
	
	/**
	 * 取得该权限管理对象关于某一个AO Behavior的参数管理对象
	 * 
	 * @param ao_behavior_id - 授权行为的ID
	 * @return IPermsBehaviorParamManager - 授权参数管理对象
	 */
	IPermsBehaviorParamManager getBehaviorParamManager( int ao_behavior_id ) throws AOBehaviorNotFoundException;

	/**
	 * 得到关于本权限管理对象的所有IAOBehaviorParamManager
	 * 
	 * @return 所有IAOBehaviorParamManager的Iterator
	 * @exception 无
	 */
	Iterator getAllBehaviorParamManager();
	
	// -----------------------------------
	// --- 各类权限直接存取函数  
	// -----------------------------------

	/**
	 * 获得某用户在该权限管理对象的个人授权权限
	 * 与自身的ACL是否有效无关、与代理无关
	 * 
	 * @param one_user - 待取其权限的授权用户对象
	 * @return Permissions 用户直接权限
	 * @exception 无
	 */
	Permissions getUserPermissionsInUserPermissionsBag(IUser one_user);

	/**
	 * 获得某用户在本权限管理对象的授权权限
	 * 与是否具有本权限管理对象的ACL无关、与代理无关
	 * 
	 * @param one_user - 待取其权限的授权用户对象
	 * @return Permissions 用户组授权权限
	 * @exception 无
	 */
	Permissions getUserPermissionsInGroupPermissionsBag(IUser one_user);

	/**
	 * 获得某用户在本权限管理对象的机构授权权限
	 * (permsTypeAO|permsTypeOBJ|permsTypeALL)
	 * 与自身的ACL是否有效无关、与代理无关
	 * 
	 * @param one_user - 待取其权限的授权用户对象
	 * @return Permissions 用户机构授权权限
	 * @exception 无
	 */
	Permissions getUserPermissionsInOrgPermissionsBag( IUser one_user);
	
	/**
	 * 获得某用户在本权限管理对象的授权权限
	 * (permsTypeAO|permsTypeOBJ|permsTypeALL)
	 * 与自身的ACL是否有效无关、与代理无关
	 * 
	 * @param one_user - 待取其权限的授权用户对象
	 * @return Permissions 用户直接权限
	 * @exception 无
	 */
	Permissions getUserPermissions(IUser one_user);

	/**
	 * 返回用户的最终授权权限 
	 */
	Permissions getUserFinalAuthorizedPermissions( IUser one_user ) ;

	/**
	 * 获得某组在本权限管理对象的最终权限
	 * (permsTypeAO|permsTypeOBJ|permsTypeALL)
	 * 
	 * @param one_group - 待取其权限的授权组对象
	 * @return Permissions 组最终权限
	 * @exception 无
	 */
	Permissions getGroupPermissions(IGroup one_group);
	
	/**
	 * 获得某机构在本权限管理对象的最终权限
	 * (permsTypeAO|permsTypeOBJ|permsTypeALL)
	 * 
	 * @param one_org - 待取其权限的授权机构对象
	 * @return Permissions 机构最终权限
	 * @exception 无
	 */
	Permissions getOrgPermissions(IOrganization one_org);
	
	/**
	 * 得到某个用户在本权限管理对象的实际权限(无ASO权限,不代理)
	 * 
	 * @param one_user - 待取其权限的授权用户对象
	 * @return Permissions 用户最终权限
	 * @exception 无
	 */
	Permissions getFinalUserPermissionsWithoutDeputy(IUser one_user);

	/**
	 * 得到某个用户在本权限管理对象的实际权限(无ASO权限,不代理)
	 * 
	 * @param one_user_token - 待取其权限的授权用户对象
	 * @return Permissions 用户最终权限
	 * @exception 无
	 */
	Permissions getFinalUserPermissionsWithoutDeputy(IAuthenToken one_user_token);
	
	/**
	 * 得到某个用户在本权限管理对象的实际权限
	 * 
	 * @param one_user_token - 待取其权限的授权用户对象
	 * @return Permissions 用户最终权限
	 * @exception 无
	 */
	Permissions getFinalUserPermissions(IAuthenToken one_user_token);

	/**
	 * 得到某个用户在本权限管理对象的实际权限
	 * (permsTypeAO|permsTypeOBJ|permsTypeALL)
	 * 
	 * @param one_user - 待取其权限的授权用户对象
	 * @return Permissions 用户最终权限
	 * @exception 无
	 */
	Permissions getFinalUserPermissions(IUser one_user);

	/**
	 * 得到某个组在本权限管理对象的实际权限
	 * (permsTypeAO|permsTypeOBJ|permsTypeALL)
	 * 
	 * @param one_group - 待取其权限的授权组对象
	 * @return Permissions 组最终权限
	 * @exception 无
	 */
	Permissions getFinalGroupPermissions(IGroup one_group);

	/**
	 * 得到某个机构在本权限管理对象的实际权限(包括继承权限)
	 * 
	 * @param one_org - 待取其权限的授权机构对象
	 * @return Permissions 机构权限
	 * @exception 无
	 */
	Permissions getFinalOrganizationPermissions(IOrganization one_org);

	/**
	 * 得到某个机构在本权限管理对象的实际权限(不包括继承权限)
	 * 
	 * @param one_org - 待取其权限的授权机构对象
	 * @return Permissions 机构权限
	 * @exception 无
	 */
	Permissions getFinalOrganizationPermissionsWithoutInherit(IOrganization one_org);

	/**
	 * 取得对任何人授权的总体权限 
	 */
	Permissions getEveryoneAuthorizedPermissions();

	/**
	 * 取得权限管理对象自身权限缺省ACL ID 
	 */
	long getACLID();
}
