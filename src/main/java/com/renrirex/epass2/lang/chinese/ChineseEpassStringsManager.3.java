package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * Chinese display texts as public static final String constants. Each is initialised from a
 * literal, so it is a compile-time constant that the compiler copies into every class that refers
 * to it; after changing a text, recompile those classes as well, or they keep showing the old one.
 * Static fields are not overridden: a field here with the same name as one in EpassStringsManager
 * only hides it, and the text used depends on the class named where it is referenced.
 * CURRENT_PAGE_NUM_FRONT and CURRENT_PAGE_NUM_END read as the two halves that go around a page
 * number; for page 3, joining them gives "目前处于第3页". CREATE_SUB_RESOURCE and CREATE_RES hold the
 * same text as separate constants, so editing one does not change the other.
 */
public class ChineseEpassStringsManager extends EpassStringsManager {
	
	/**
	 *  点击编辑组织机构人员属性信息
	 */
	public static final String CLICK_TO_EDIT_ORG_MEMBER_PROPERTY = "点击编辑组织机构人员属性信息";
	
	/**
	 *  点击删除该组织机构人员
	 */
	public static final String CLICK_TO_REMOVE_THIS_ORG_MEMBER = "点击删除该组织机构人员";

	/**
	 *  点击编辑该组织机构属性信息
	 */
	public static final String CLICK_TO_EDIT_ORG_PROPERTY = "点击编辑该组织机构属性信息";
	
	/**
	 *  点击删除该组织机构
	 */
	public static final String CLICK_TO_DELETE_ORG = "点击删除该组织机构";
	
	/**
	 *  点击取消删除该组织机构
	 */
	public static final String CLICK_TO_UNDELETE_ORG = "点击取消删除该组织机构";
	
	/**
	 *  创建顶级组织机构
	 */
	public static final String CREATE_TOP_ORG = "创建顶级组织机构"; 
	
	/**
	 *  创建子组织机构
	 */
	public static final String CREATE_SUB_ORG = "创建子组织机构";
	
	/**
	 *  目前处于第
	 */
	public static final String CURRENT_PAGE_NUM_FRONT = "目前处于第";
	
	/**
	 *  页
	 **/
	public static final String CURRENT_PAGE_NUM_END = "页";
	
	/**
	 *  选择用户
	 */
	public static final String SELECT_USERS = "选择用户";
	
	/**
	 *  选择群组
	 */
	public static final String SELECT_GROUPS = "选择群组";
	
	/**
	 *  选择组织机构
	 */
	public static final String SELECT_ORGANIZATIONS = "选择组织机构";
	
	/**
	 *  用户信息
	 */
	public static final String USER_INFO = "用户信息";
	
	/**
	 *  被选中的用户
	 */
	public static final String SELECTED_USERS = "被选中的用户";
	
	/**
	 *  新被创建的顶级组织机构，初始由创建者全权负责管理！
	 */
	public static final String CREATE_TOP_ORGANIZATION_PROMPT = "新被创建的顶级组织机构，初始由创建者全权负责管理！"; 
	
	/**
	 *  新创建的子组织机构，初始继承父组织机构的授权！
	 */
	public static final String CREATE_SUB_ORGANIZATION_PROMPT = "新创建的子组织机构，初始继承父组织机构的授权！";
	
	/**
	 *  组织机构属性信息
	 */
	public static final String ORG_PROPERTY = "组织机构属性信息";
	
	/**
	 *  父组织机构
	 */
	public static final String PARENT_ORG =  "父组织机构";
	
	/**
	 *  组织机构ID
	 */
	public static final String ORG_ID = "组织机构ID";
	
	/**
	 *  组织机构名称
	 */
	public static final String ORG_NAME = "组织机构名称";
	
	/**
	 *  组织机构描述
	 */
	public static final String ORG_DESC = "组织机构描述";
	
	/**
	 *  组织机构代码
	 */
	public static final String ORG_CODE = "组织机构代码";
	
	/**
	 *  地址
	 */
	public static final String LOCATION = "地址";
	
	/**
	 *  邮编
	 */
	public static final String POSTAL_CODE = "邮编";
	
	/**
	 *  电话
	 */
	public static final String TEL = "电话";
	
	/**
	 *  传真
	 */
	public static final String FAX = "传真";
	
	/**
	 *  创建
	 */
	public static final String CREATE = "创建";
	
	/**
	 *  名称（标签）/描述
	 */
	public static final String LABEL_NAME_DESC = "名称（标签）/描述";
	
	/**
	 *  点击编辑资源属性
	 */
	public static final String CLICK_TO_EDIT_RESOURCE_PROPERTIES = "点击编辑资源属性";
	
	/**
	 *  点击编辑应用系统属性
	 */
	public static final String CLICK_TO_EDIT_APP_SYSTEM_PROPERTIES = "点击编辑应用系统属性";
	
	/**
	 *  点击删除资源
	 */
	public static final String CLICK_TO_DELETE_RESOURCE = "点击删除资源";
	
	/**
	 *  创建资源
	 */
	public static final String CREATE_SUB_RESOURCE = "创建资源";
	
	/**
	 *  点击删除应用系统
	 */
	public static final String CLICK_TO_DELETE_APP_SYSTEM = "点击删除应用系统";
	
	/**
	 *  创建顶级应用系统
	 */
	public static final String CREATE_TOP_APP_SYSTEM = "创建顶级应用系统";
	
	/**
	 *  创建子应用系统
	 */
	public static final String CREATE_SUB_APP_SYSTEM = "创建子应用系统";
	
	/**
	 *  新被创建的顶级应用系统，初始由创建者全权负责管理！
	 */
	public static final String CREATE_TOP_APP_SYSTEM_PROMPT = "新被创建的顶级应用系统，初始由创建者全权负责管理！"; 
	
	/**
	 *  新被创建的子应用系统，初始继承父应用系统的授权！
	 */
	public static final String CREATE_SUB_APP_SYSTEM_PROMPT = "新被创建的子应用系统，初始继承父应用系统的授权！";
	
	/**
	 *  应用系统属性信息
	 */
	public static final String APP_SYSTEM_PROPERTY = "应用系统属性信息";
	
	/**
	 *  父应用系统
	 */
	public static final String PARENT_APP_SYSTEM =  "父应用系统";
	
	/**
	 *  应用系统ID
	 */
	public static final String APP_SYSTEM_ID = "应用系统ID";
	
	/**
	 *  应用系统标签
	 */
	public static final String APP_SYSTEM_LABEL = "应用系统标签";
	
	/**
	 *  应用系统名称
	 */
	public static final String APP_SYSTEM_NAME = "应用系统名称";
	
	/**
	 *  应用系统描述
	 */
	public static final String APP_SYSTEM_DESC = "应用系统描述";
	
	/**
	 *  资源标签不能为空
	 */
	public static final String RES_LABEL_CAN_NOT_BE_NULL = "资源标签不能为空";
	
	/**
	 *  资源名称不能为空
	 */
	public static final String RES_NAME_CAN_NOT_BE_NULL = "资源名称不能为空";
	
	/**
	 *  创建资源
	 */ 
	public static final String CREATE_RES = "创建资源";

	/**
	 *  新被创建的资源，初始由创建者全权负责管理！
	 */
	public static final String CREATE_RES_PROMPT = "新被创建的资源，初始由创建者全权负责管理！";
	
	/**
	 *  资源属性
	 */
	public static final String RES_PROPERTY = "资源属性";
	
	/**
	 *  资源标签
	 */
	public static final String RES_LABEL = "资源标签";
	
	/**
	 *  资源名称
	 */
	public static final String RES_NAME = "资源名称";
	
	/**
	 *  资源描述
	 */
	public static final String RES_DESC = "资源描述";
	
	/**
	 *  资源入口
	 */
	public static final String RES_ENTRY = "资源入口";
	
	/**
	 *  资源类型
	 */
	public static final String RES_TYPE = "资源类型";
	
	/**
	 *  编辑资源
	 */
	public static final String EDIT_RES = "编辑资源";
	
	/**
	 *  资源标签和资源名称不能为空，资源标签必须全局唯一！
	 */
	public static final String EDIT_RES_PROMPT = "资源标签和资源名称不能为空，资源标签必须全局唯一！";
	
	/**
	 *  资源属性信息修改成功！
	 */
	public static final String SAVE_RES_MODIFICATION_OK = "资源属性信息修改成功！";
	
	/**
	 *  资源ID
	 */
	public static final String RES_ID = "资源ID";
	
	/**
	 *  资源删除成功！
	 */
	public static final String RES_DELETE_OK = "资源删除成功！";
	
	/**
	 *  删除资源
	 */
	public static final String DELETE_RES = "删除资源";

	/**
	 *  资源删除确认
	 */
	public static final String CONFIRM_DELETE_RES = "资源删除确认";

	/**
	 *  警告！资源被删除后不可恢复。删除当前资源将连带删除其下所有的元素！
	 */
	public static final String DELETE_RES_WARNING = "警告！资源被删除后不可恢复。删除当前资源将连带删除其下所有的元素！";
	
	/**
	 *  通过进行下列全局管理权限的设置，您可以灵活的控制用户的全局管理权限。
	 */
	public static final String GLOBAL_PERMS_SETTING_PROMPT = "通过进行下列全局管理权限的设置，您可以灵活的控制用户的全局管理权限。";
	
	/**
	 *  下面是权限概要，要想删除用户，群组或组织机构享有的权限，选中相应的用户，群组，或组织机构后，点击删除按钮。
	 */
	public static final String PERMISSIONS_SUMMARY =  "下面是权限概要，要想删除用户，群组或组织机构享有的权限，选中相应的用户，群组，或组织机构后，点击删除按钮。";
	
	/**
	 *  授权
	 */
	public static final String GRANT_PERMISSIONS = "授权";
	
	/**
	 *  您可以将各管理权限授予用户，群组，或组织机构。
	 */
	public static final String GRANT_PERMISSIONS_PROMPT = "您可以将各管理权限授予用户，群组，或组织机构。";
	
	/**
	 *  授权给
	 */
	public static final String GRANT_PERMISSIONS_TO = "授权给";
	
	/**
	 *  授予
	 */
	public static final String GRANT = "授予";
	
	/**
	 *  点击获取帮助
	 */
	public static final String CLICK_TO_GET_HELP = "点击获取帮助";
	
	/**
	 *  权限
	 */
	public static final String PERMISSIONS = "权限";
	
	/**
	 *  继承父对象的授权
	 */
	public static final String DO_INHERIT_PERMISSIONS = "继承父对象的授权";
	
	/**
	 *  取消继承自父对象的授权
	 */
	public static final String CANCEL_INHERIT_PERMISSIONS = "取消继承自父对象的授权";
	
	/**
	 *  与其他对象的授权保持同步
	 */
	public static final String SYNC_PERMISSIONS = "与其他对象的授权保持同步";
	
	/**
	 *  您可以选择让本对象继承父对象授权的方式来使本对象的授权与父对象保持一致
	 */
	public static final String DO_INHERIT_PERMS_PROMPT = "您可以选择让本对象继承父对象授权的方式来使本对象的授权与父对象保持一致";
	
	/**
	 *  当前对象的授权继承自父对象。您可以取消继承授权，取消后，该对象的授权初始将由您负责
	 */
	public static final String CANCEL_INHERIT_PERMS_PROMPT = "当前对象的授权继承自父对象。您可以取消继承授权，取消后，该对象的授权初始将由您负责";
	
	/**
	 *  组织机构授权管理
	 */
	public static final String ORGANIZATION_PERMS_MANAGEMENT = "组织机构授权管理";
	
	/**
	 *  应用系统授权管理
	 */
	public static final String APP_SYSTEM_PERMS_MANAGEMENT = "应用系统授权管理";
	
	/**
	 *  资源授权管理
	 */
	public static final String RESOURCE_PERMS_MANAGEMENT = "资源授权管理";
	
	/**
	 *  元素授权管理
	 */
	public static final String ELEMENT_PERMS_MANAGEMENT = "元素授权管理";
	
	/**
	 *  资源组合授权管理
	 */
	public static final String MODULE_PERMS_MANAGEMENT = "资源组合授权管理";
	
	/**
	 *  组织机构内部组授权管理
	 */
	public static final String INNER_GROUP_PERMS_MANAGEMENT = "组织机构内部组授权管理";
	
	/**
	 *  通过进行下列组织机构管理权限的设置，您可以灵活的控制用户对该组织机构的管理权限
	 */
	public static final String ORGANIZATION_PERMS_MANAGEMENT_PROMPT = "通过进行下列组织机构管理权限的设置，您可以灵活的控制用户对该组织机构的管理权限";
	
	/**
	 *  通过进行下列应用系统管理权限的设置，您可以灵活的控制用户对该应用系统的管理权限
	 */
	public static final String APP_SYSTEM_PERMS_MANAGEMENT_PROMPT = "通过进行下列应用系统管理权限的设置，您可以灵活的控制用户对该应用系统的管理权限";
	
	/**
	 *  通过进行下列资源管理权限的设置，您可以灵活的控制用户对该资源的管理权限
	 */
	public static final String RESOURCE_PERMS_MANAGEMENT_PROMPT = "通过进行下列资源管理权限的设置，您可以灵活的控制用户对该资源的管理权限";
	
	/**
	 *  通过进行下列元素的管理权限的设置，您可以灵活的控制用户对该元素的管理权限
	 */
	public static final String ELEMENT_PERMS_MANAGEMENT_PROMPT = "通过进行下列元素的管理权限的设置，您可以灵活的控制用户对该元素的管理权限";
	
	/**
	 *  通过进行下列资源组合的管理权限的设置，您可以灵活的控制用户对该资源组合的管理权限
	 */
	public static final String MODULE_PERMS_MANAGEMENT_PROMPT = "通过进行下列资源组合的管理权限的设置，您可以灵活的控制用户对该资源组合的管理权限";
	
	/**
	 *  通过进行下列组织机构内部组的管理权限的设置，您可以灵活的控制用户对该组织机构内部组的管理权限
	 */
	public static final String INNER_GROUP_PERMS_MANAGEMENT_PROMPT = "通过进行下列组织机构内部组的管理权限的设置，您可以灵活的控制用户对该组织机构内部组的管理权限";
	
	/**
	 *  删除应用系统
	 */
	public static final String DELETE_APP_SYSTEM = "删除应用系统";

	/**
	 *  删除应用系统确认
	 */
	public static final String CONFIRM_DELETE_APP_SYSTEM = "删除应用系统确认";

	/**
	 *  警告！应用系统被删除后不可恢复。删除应用系统将连带删除其所有下级子应用系统！
	 */
	public static final String DELETE_APP_SYSTEM_WARNING = "警告！应用系统被删除后不可恢复。删除应用系统将连带删除其所有下级子应用系统！";
	
	/**
	 *  编辑应用系统
	 */
	public static final String EDIT_APP_SYSTEM = "编辑应用系统";
	
	/**
	 *  您可以编辑应用系统下列属性
	 */
	public static final String EDIT_APP_SYSTEM_PROMPT = "您可以编辑应用系统下列属性";
	
	/**
	 *  应用系统名称不能为空！
	 */
	public static final String APP_SYSTEM_NAME_CAN_NOT_BE_NULL = "应用系统名称不能为空！";
	
	/**
	 *  应用系统修改保存成功！
	 */
	public static final String SAVE_APP_SYSTEM_MODIFICATION_OK = "应用系统修改保存成功！";

	/**
	 *  删除组织机构
	 */
	public static final String DELETE_ORGANIZATION = "删除组织机构";
	
	/**
	 *  确认组织机构删除操作
	 */
	public static final String CONFIRM_DELETE_ORGANIZATION = "确认组织机构删除操作";
	
	/**
	 *  警告！组织机构被删除后不可恢复。删除组织机构将连带删除其所有下级子组织机构。删除组织机构并不会删除组织机构人员的用户帐号。
	 */
	public static final String DELETE_ORGANIZATION_WARNING = "警告！组织机构被删除后不可恢复。删除组织机构将连带删除其所有下级子组织机构。删除组织机构并不会删除组织机构人员的用户帐号。";

	/**
	 *  组织机构属性修改保存成功！
	 */
	public static final String SAVE_ORG_MODIFICATION_OK = "组织机构属性修改保存成功！";
	
	/**
	 *  组织机构名称不能为空！
	 */
	public static final String ORG_NAME_CAN_NOT_BE_NULL = "组织机构名称不能为空！";
	
	/**
	 *  编辑组织机构
	 */
	public static final String EDIT_ORG = "编辑组织机构";

	/**
	 *  您可以编辑组织机构下列属性
	 */
	public static final String EDIT_ORG_PROMPT = "您可以编辑组织机构下列属性";
	
	/**
	 *  组织机构人员属性修改保存成功！
	 */
	public static final String SAVE_ORG_MEMBER_MODIFICATION_OK = "组织机构人员属性修改保存成功！";
	
	/**
	 *  编辑组织机构人员
	 */
	public static final String EDIT_ORG_MEMBER = "编辑组织机构人员";
	
	/**
	 *  您可以编辑下列组织机构人员属性
	 */
	public static final String EDIT_ORG_MEMBER_PROMPT = "您可以编辑下列组织机构人员属性";
	
	/**
	 *  组织机构人员属性
	 */
	public static final String ORG_MEMBER_PROPERTY = "组织机构人员属性";
	
	/**
	 *  组织机构人员类型
	 */
	public static final String ORG_MEMBER_TYPE = "组织机构人员类型";
	
	/**
	 *  组织机构内部组人员属性修改保存成功！
	 */
	public static final String SAVE_INNER_GROUP_MEMBER_MODIFICATION_OK = "组织机构内部组人员属性修改保存成功！";

	/**
	 *  编辑组织机构内部组人员
	 */
	public static final String EDIT_INNER_GROUP_MEMBER = "编辑组织机构内部组人员";

	/**
	 *  您可以编辑下列组织机构内部组人员属性
	 */
	public static final String EDIT_INNER_GROUP_MEMBER_PROMPT = "您可以编辑下列组织机构内部组人员属性";
	
	/**
	 *  组织机构内部组人员属性
	 */
	public static final String INNER_GROUP_MEMBER_PROPERTY = "组织机构内部组人员属性";

	/**
	 *  组织机构内部组人员类型
	 */
	public static final String INNER_GROUP_MEMBER_TYPE = "组织机构内部组人员类型";
	
	/**
	 *  您无权进行本对象的授权管理
	 */
	public static final String PERMS_MANAGEMENT_DENIED = "您无权进行本对象的授权管理";

}
