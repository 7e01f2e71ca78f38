/*
 * Holds constants shared by the authorization code. They cover -1 sentinels for invalid IDs and
 * indexes, the IDs and labels of the root organization and root application system, two self-admin
 * behavior IDs, numeric type IDs for managed object kinds, attribute IDs for user department data,
 * and -100 placeholders for arguments the permission system does not need.
 */
package com.renrirex.epass2.authorization;

public class EpassObjects {

	/**
	 * Every invalid-ID and invalid-index sentinel in this group is -1.
	 */
	public static final long INVALID_ACL_ID = -1;
	public static final int INVALID_OBJECT_TYPE_ID = -1;
	public static final int INVALID_OBJECT_BEHAVIOR_ID = -1;
	public static final long INVALID_OBJECT_ID = -1;
	public static final int INVALID_AUTHORIZATION_OBJECT_ID = -1;
	public static final int INVALID_LOGGABLE_OBJECT_TYPE_ID = -1;
	public static final int INVALID_INDEX = -1;
	/**
	 * Both roots use ID 1, so they are told apart by kind, not by value.
	 */
	public static final long ROOT_ORG_ID = 1;
	public static final long ROOT_APP_SYSTEM_ID = 1;
	public static final String ROOT_ORG_LABEL = "epassrootorganization";
	public static final String ROOT_APP_SYSTEM_LABEL = "epassrootappsystem";

	public static final int USER_SELF_ADMIN_B_ID = 1;
	public static final int GROUP_SELF_ADMIN_B_ID = 2;

	/**
	 * Type IDs run from 1 to 23, with 18 not defined here. A new type needs a value not already
	 * taken in this class.
	 */
	public static final int AUTHORIZATION_FACTORY_TYPE_ID = 1;
	public static final int ORGANIZATION_TYPE_ID = 2;
	public static final int APP_SYSTEM_TYPE_ID = 3;
	public static final int RESOURCE_TYPE_ID = 4;
	public static final int ELEMENT_TYPE_ID = 5;
	public static final int TMPL_TREE_TYPE_ID = 6;
	public static final int TTNODE_TYPE_ID = 7;
	public static final int USER_TYPE_ID = 8;
	public static final int GROUP_TYPE_ID = 9;
	public static final int TYPE_TYPE_ID = 10;
	public static final int ACLID_TYPE_ID = 11;
	public static final int MODULE_TYPE_ID = 12;
	public static final int INNER_GROUP_TYPE_ID = 13;
	public static final int EXTEND_MODULE_TYPE_ID = 14;

	public static final int EXTEND_ATTRIBUTE_TYPE_ID = 15;
	public static final int TYPE_MANAGER_ATTRIBUTE_TYPE_ID = 16;
	public static final int CUSTOM_EXTEND_ATTRIBUTE_TYPE_ID = 17;
	public static final int AO_BEHAVIOR_PARAM_ID = 19;
	public static final int LOGGABLE_OBJECT_TYPE_ID = 20;
	public static final int LOGGABLE_BEHAVIOR_TYPE_ID = 21;
	public static final int LOGGABLE_ELEMENT_TYPE_ID = 22;
	public static final int DELEGATION_TYPE_ID = 23;

	//业务权限系统类型ID
	public static final int BUSINESS_TYPE_ID = 30;
	/**
	 * The business group uses 30 to 33 and 36, because 34 and 35 are taken by the synchronization
	 * types below.
	 */
	public static final int BUSINESS_OPERATION_TYPE_ID = 31;
	public static final int BUSINESS_POST_TYPE_ID = 32;
	public static final int BUSINESS_UNIT_POST_TYPE_ID = 33;
	public static final int BUSINESS_LEVEL_TYPE_ID = 36;
	
	//业务权限系统用户关联的数据库信息的类型定义
	public static final int SYNCHRONIZATION_RECORD_TYPE_ID = 34;
	//用户所在部门的ID
	public static final long USER_DEPARTMENT_ID_ATTRIBUTE_ID = 101;
	//用户所在部门
	public static final long USER_DEPARTMENT_NAME_ATTRIBUTE_ID = 102;
	//用户所在工区
	public static final long USER_SUB_DEPARTMENT_NAME_ATTRIBUTE_ID = 103;

	//用户所在员工的邮箱
	public static final int SYNCHRONIZATION_MAIL_TYPE_ID = 35;	
	
	//工作单元评估组
	public static final int UNIT_TYPE_TYPE_ID = 40;
	public static final int SUB_UNIT_TYPE_TYPE_ID = 41;
	public static final int UNIT_LEVEL_TYPE_ID = 42;
	public static final int UNIT_LEVEL_SUB_UNIT_TYPE_TYPE_ID = 43;
	
	public static final int DYNAMIC_LINK_USER_SET_ID = 50;
	
	//业务安控类型
	public static final int BUSINESS_RESTRICTION_TYPE_ID = 60;
	public static final int CONDITION_TYPE_ID = 70;//条件限定的类型
	/**用于特殊情况下——权限系统不需要此参数的情况，表示无效的类型ID*/
	public static final int NONE_TYPE_ID = -100;
	/**用于特殊情况下——权限系统不需要此参数的情况，表示无效的行为ID*/
	public static final int NONE_BEHAVIOR_ID = -100;
	/**用于特殊情况下——权限系统不需要此参数的情况，表示无效的类实例ID*/
	public static final long NONE_INSTANCE_ID = -100;
	
}
