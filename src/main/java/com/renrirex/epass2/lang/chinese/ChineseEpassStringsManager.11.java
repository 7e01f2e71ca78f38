package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * Chinese texts for EpassStringsManager. Every member is a static final String literal, so the
 * compiler copies the value into each class that reads it. An edited text shows up only after
 * those classes are recompiled.
 */
public class ChineseEpassStringsManager extends EpassStringsManager {
	/**
	 * SOME_ covers a selection where only part of the users are rejected, and ALL_ covers one
	 * where every user is rejected. Both give the same reason: the default membership type forbids
	 * belonging to several organizations with that type.
	 */
	public static final String SOME_USERS_ALREADY_BELONG_TO_OTHER_ORGS = "您选择添加为组织机构成员的用户中，有些已经属于其他组织机构了，而且系统设定的添加组织机构成员的缺省类型限制用户不能以该类型同时属于多个组织机构，所以这些用户不能被添加到组织机构。";
	public static final String ALL_USERS_ALREADY_BELONG_TO_OTHER_ORGS = "您选择添加为组织机构成员的用户已经属于其他组织机构了，而且系统设定的添加组织机构成员的缺省类型限制用户不能以该类型同时属于多个组织机构，所以这些用户不能被添加到组织机构。";
	
	/**
	 * Moving resources requires the destination application system to differ from the source.
	 */
	public static final String DEST_APP_SYSTEM_CAN_NOT_BE_SRC_APP_SYSTEM_IN_MOVING_RES = "在应用系统之间移动资源时，目的应用系统不能与源应用系统相同。";
        
	/**
	 * A permission the user, group or organization already holds is skipped rather than granted a
	 * second time.
	 */
	public static final String USER_HAS_PERMISSION_YOU_GRANTED = "因为该用户已经有您想授予他的权限,所以该用户将不被授予已有的权限";
	public static final String GROUP_HAS_PERMISSION_YOU_GRANTED = "因为该群组已经有您想授予他的权限,所以该群组将不被授予已有的权限";
	public static final String ORGANIZATION_HAS_PERMISSION_YOU_GRANTED = "因为该组织机构已经有您想授予他的权限,所以该组织机构将不被授予已有的权限";
	
	public static final String SUCCEED_IN_GRANTING_USER_PERMISSION = "成功授予该用户权限";
	public static final String SUCCEED_IN_GRANTING_GROUP_PERMISSION = "成功授予该群组权限";
	public static final String SUCCEED_IN_GRANTING_ORGANIZATION_PERMISSION = "成功授予该组织机构权限";
	
	public static final String SUCCEED_IN_REMOVING_USER_PERMISSION = "成功删除了该用户权限";
	public static final String SUCCEED_IN_REMOVING_GROUP_PERMISSION = "成功删除了该群组权限";
	public static final String SUCCEED_IN_REMOVING_ORGANIZATION_PERMISSION = "成功删除了该组织机构权限";
	
	public static final String NOT_SUCCEED_IN_REMOVING_USER_PERMISSION = "无法取消该用户权限";
	public static final String NOT_SUCCEED_IN_REMOVING_GROUP_PERMISSION = "无法取消该群组权限";
	public static final String NOT_SUCCEED_IN_REMOVING_ORGANIZATION_PERMISSION = "无法取消该组织机构权限";
	
	/**
	 * The user and group variants state one rule: each authorized object keeps at least one user
	 * or group with admin permission, so its only holder cannot be revoked.
	 */
	public static final String AT_LEAST_ONE_USER_HAS_ADMIN_PERMISSION = "对于每个授权对象,必须至少有一个用户或群组享有该对象主管行为的授权; 所有您无法取消当前唯一享有授权的用户";
	public static final String AT_LEAST_ONE_GROUP_HAS_ADMIN_PERMISSION = "对于每个授权对象,必须至少有一个用户或群组享有该对象主管行为的授权; 所有您无法取消当前唯一享有授权的群组";
	
	public static final String NO_RECORD = "没有任何记录";
	public static final String LOG_DATE = "操作日期";
	public static final String OPERATION_SET = "操作组";
	public static final String OPERATION = "操作";
	public static final String OPERATION_ID = "操作标识";
	public static final String OPERATION_USER = "操作用户";
	public static final String OPERATION_TIME = "操作时间";
	public static final String OPERATION_PARAM = "操作参数";
	public static final String OPERATION_DESC = "操作描述";
	public static final String OPERATION_DETAIL = "以下是该次操作的详细信息!";
	
	public static final String ALL_USER = "所有用户";

	public static final String LOG_TOTAL_COUNT = "操作总数";
	public static final String LOG_COUNT_PER_PAGE = "每页显示操作数";
	/**
	 * Labels for the per-operation logging switches; the headings they fall under start at
	 * USER_LOG_SET.
	 */
	public static final String ENABLE_USER_CREATE_LOG = "记录用户创建操作";
	public static final String ENABLE_USER_DELETE_LOG = "记录用户删除操作";
	public static final String ENABLE_USER_MODIFY_LOG = "记录用户编辑操作";
	public static final String ENABLE_GROUP_CREATE_LOG = "记录群组创建操作";
	public static final String ENABLE_GROUP_DELETE_LOG = "记录群组删除操作";
	public static final String ENABLE_GROUP_MODIFY_LOG = "记录群组编辑操作";
	public static final String ENABLE_GROUP_ADMIN_ADD_LOG = "记录群组管理员增加操作";
	public static final String ENABLE_GROUP_ADMIN_REM_LOG = "记录群组管理员删除操作";
	public static final String ENABLE_GROUP_MEMBER_ADD_LOG = "记录群组成员增加操作";
	public static final String ENABLE_GROUP_MEMBER_REM_LOG = "记录群组成员删除操作";
	public static final String ENABLE_TOP_ORG_CREATE_LOG = "记录顶级组织机构创建操作";
	public static final String ENABLE_TOP_ORG_DELETE_LOG = "记录顶级组织机构删除操作";
	public static final String ENABLE_TOP_ORG_LOCK_LOG = "记录顶级组织机构锁定操作";
	public static final String ENABLE_TOP_ORG_UNLOCK_LOG = "记录顶级组织机构解锁操作";
	public static final String ENABLE_SUB_ORG_CREATE_LOG = "记录子组织机构创建操作";
	public static final String ENABLE_SUB_ORG_DELETE_LOG = "记录子组织机构删除操作";
	public static final String ENABLE_SUB_ORG_LOCK_LOG = "记录子组织机构锁定操作";
	public static final String ENABLE_SUB_ORG_UNLOCK_LOG = "记录子组织机构解锁操作";
	public static final String ENABLE_ORG_MEMBER_ADD_LOG = "记录组织机构成员添加操作";
	public static final String ENABLE_ORG_MEMBER_REM_LOG = "记录组织机构成员删除操作";
	public static final String ENABLE_ORG_MEMBER_TYPE_MODIFY_LOG = "记录组织机构成员类型设定操作";
	public static final String ENABLE_ORG_MODIFY_LOG = "记录组织机构编辑操作";
	
	public static final String ENABLE_TOP_APP_SYSTEM_CREATE_LOG = "记录顶级应用系统创建操作";
	public static final String ENABLE_TOP_APP_SYSTEM_DELETE_LOG = "记录顶级应用系统删除操作";
	public static final String ENABLE_TOP_APP_SYSTEM_LOCK_LOG = "记录顶级应用系统锁定操作";
	public static final String ENABLE_TOP_APP_SYSTEM_UNLOCK_LOG = "记录顶级应用系统解锁操作";
	public static final String ENABLE_SUB_APP_SYSTEM_CREATE_LOG = "记录子应用系统创建操作";
	public static final String ENABLE_SUB_APP_SYSTEM_DELETE_LOG = "记录子应用系统删除操作";
	public static final String ENABLE_SUB_APP_SYSTEM_LOCK_LOG = "记录子应用系统锁定操作";
	public static final String ENABLE_SUB_APP_SYSTEM_UNLOCK_LOG = "记录子应用系统解锁操作";
	public static final String ENABLE_APP_SYSTEM_MODIFY_LOG = "记录应用系统编辑操作";
	
	public static final String ENABLE_RESOURCE_CREATE_LOG = "记录资源创建操作";
	public static final String ENABLE_RESOURCE_DELETE_LOG = "记录资源删除操作";
	public static final String ENABLE_RESOURCE_LOCK_LOG = "记录资源锁定操作";
	public static final String ENABLE_RESOURCE_UNLOCK_LOG = "记录资源解锁操作";
	public static final String ENABLE_RESOURCE_MODIFY_LOG = "记录资源编辑操作";
	public static final String ENABLE_RESOURCE_MOVE_LOG = "记录资源移动操作";
	
	public static final String ENABLE_ELEMENT_CREATE_LOG = "记录元素创建操作";
	public static final String ENABLE_ELEMENT_DELETE_LOG = "记录元素删除操作";
	public static final String ENABLE_ELEMENT_LOCK_LOG = "记录元素锁定操作";
	public static final String ENABLE_ELEMENT_UNLOCK_LOG = "记录元素解锁操作";
	public static final String ENABLE_ELEMENT_MODIFY_LOG = "记录元素编辑操作";
	
	public static final String ENABLE_GLOBAL_PERMS_SET_LOG = "记录全局权限设置操作";
	public static final String ENABLE_ORG_PERMS_SET_LOG = "记录组织机构权限设置操作";
	public static final String ENABLE_APP_SYSTEM_PERMS_SET_LOG = "记录应用系统权限设置操作";
	public static final String ENABLE_RESOURCE_PERMS_SET_LOG = "记录资源权限设置操作";
	public static final String ENABLE_ELEMENT_PERMS_SET_LOG = "记录元素权限设置操作";
	
	public static final String USER_LOG_SET = "操作用户的日志设置";
	public static final String GROUP_LOG_SET = "操作群组的日志设置";
	public static final String ORG_LOG_SET = "操作组织机构的日志设置";
	public static final String APP_LOG_SET = "操作应用系统的日志设置";
	public static final String RES_LOG_SET = "操作资源的日志设置";
	public static final String ELEM_LOG_SET = "操作元素的日志设置";
	public static final String AUTH_LOG_SET = "授权操作的日志设置";

	/**
	 * Each prompt asks for the class name of a third-party monitor to be loaded.
	 */
	public static final String ADD_3_PARTY_USER_DELETE_MONITOR = "请输入您想要加载的第三方用户删除监视器类名";
	public static final String ADD_3_PARTY_GROUP_DELETE_MONITOR = "请输入您想要添加的第三方群组删除监视器类名";
	public static final String ADD_3_PARTY_TOP_ORG_DELETE_MONITOR = "请输入您想要添加的第三方顶级组织机构删除监视器类名";
	public static final String ADD_3_PARTY_SUB_ORG_DELETE_MONITOR = "请输入您想要添加的第三方子组织机构删除监视器类名";
	public static final String ADD_3_PARTY_SUB_ORG_CREATE_MONITOR = "请输入您想要添加的第三方子组织机构创建监视器类名";
	public static final String ADD_3_PARTY_EXTEND_ATTRIBUTE_DELETE_MONITOR = "请输入您想要添加的第三方扩展属性删除监视器类名";
	public static final String ADD = "添加";
	public static final String ADDED_3_MONITOR = "当前加载的第三方监视器";
	public static final String ADDED_3_LISTENER = "当前加载的第三方侦听器";
	public static final String CLOSE = "关闭";
	
	public static final String PERMS_SETTINGS = "权限设置";
	
    /**
     * The expiry notice forms one sentence only with _1 first and _2 after, and the remaining time
     * placed between them. Neither half holds a placeholder, so the wording of each half must
     * leave room for that inserted value.
     */
    public static final String CHANGE_PASSWORD_NOTIFY_1 = "您的口令将在";
    public static final String CHANGE_PASSWORD_NOTIFY_2 = "过期,请及时修改口令!";

}
