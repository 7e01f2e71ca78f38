package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * Chinese message constants.
 */
public class ChineseEpassStringsManager extends EpassStringsManager {

	/**
	 * <h2>自动将用户从所属组织机构中删除</h2>
	 */
	public static final String AUTO_REM_ORG_MEMBER_WHEN_DELETING_USER = "自动将用户从所属组织机构中删除";
	/**
	 * <h2>自动删除用户享有的代理授权</h2>
	 */
	public static final String AUTO_REM_USER_DEPUTY_PERMS_WHEN_DELETING_USER = "自动删除用户享有的代理授权";
	/**
	 * <h2>自动删除用户享有的授权</h2>
	 */
	public static final String AUTO_REM_USER_PERMS_WHEN_DELETING_USER = "自动删除用户享有的授权";
	/**
	 * <h2>自动删除用户的个人模板树（系统内置监视器）</h2>
	 */
	public static final String AUTO_REM_USER_CUSTOM_TMPL_TREE_WHEN_DELETING_USER = "自动删除用户的个人模板树（系统内置监视器）";
	/**
	 * <h2>禁止删除用户</h2>
	 */
	public static final String FORBID_USER_DELETE = "禁止删除用户";
	/**
	 * <h2>禁止删除是群组管理员的用户</h2>
	 */
	public static final String GROUP_ADMIN_CAN_NOT_BE_DELETED_WHEN_DELETING_USER = "禁止删除是群组管理员的用户";
	/**
	 * <h2>禁止删除是群组成员的用户</h2>
	 */
	public static final String GROUP_MEMBER_CAN_NOT_BE_DELETED_WHEN_DELETING_USER = "禁止删除是群组成员的用户";
	/**
	 * <h2>禁止删除是组织机构成员的用户</h2>
	 */
	public static final String ORG_MEMBER_CAN_NOT_BE_DELETED_WHEN_DELETING_USER = "禁止删除是组织机构成员的用户";
	/**
	 * <h2>禁止删除享有代理授权的用户</h2>
	 */
	public static final String USER_HAS_DEPUTY_PERMS_CAN_NOT_BE_DELETED_WHEN_DELETING_USER = "禁止删除享有代理授权的用户";
	/**
	 * <h2>禁止删除享有授权的用户</h2>
	 */
	public static final String USER_HAS_PERMS_CAN_NOT_BE_DELETED_WHEN_DELETING_USER = "禁止删除享有授权的用户";
	/**
	 * <h2>删除群组操作的监视器设置</h2>
	 */
	public static final String GROUP_DELETE_MONITOR_SETTINGS = "删除群组操作的监视器设置";
	/**
	 * <h2>禁止删除群组</h2>
	 */
	public static final String FORBID_GROUP_DELETE = "禁止删除群组";
	/**
	 * <h2>如果群组享有授权</h2>
	 */
	public static final String IN_CASE_OF_GROUP_HAS_PERMS = "如果群组享有授权";
	/**
	 * <h2>自动删除群组享有的授权</h2>
	 */
	public static final String AUTO_REM_GROUP_PERMS_WHEN_DELETING_GROUP = "自动删除群组享有的授权";
	/**
	 * <h2>禁止删除享有授权的群组</h2>
	 */
	public static final String GROUP_HAS_PERMS_CAN_NOT_BE_DELETED_WHEN_DELETING_GROUP = "禁止删除享有授权的群组";
	/**
	 * <h2>删除顶级组织机构操作的监视器设置</h2>
	 */
	public static final String TOP_ORG_DELETE_MONITOR_SETTINGS = "删除顶级组织机构操作的监视器设置";
	/**
	 * <h2>删除子组织机构操作的监视器设置</h2>
	 */
	public static final String SUB_ORG_DELETE_MONITOR_SETTINGS = "删除子组织机构操作的监视器设置";
	/**
	 * <h2>创建子组织机构操作的监视器设置</h2>
	 */
	public static final String SUB_ORG_CREATE_MONITOR_SETTINGS = "创建子组织机构操作的监视器设置";
	/**
	 * <h2>禁止删除顶级组织机构</h2>
	 */
	public static final String FORBID_TOP_ORG_DELETE = "禁止删除顶级组织机构";
	/**
	 * <h2>禁止删除子组织机构</h2>
	 */
	public static final String FORBID_SUB_ORG_DELETE = "禁止删除子组织机构";
	/**
	 * <h2>如果顶级组织机构享有授权</h2>
	 */
	public static final String IN_CASE_OF_TOP_ORG_HAS_PERMS = "如果顶级组织机构享有授权";
	/**
	 * <h2>如果子组织机构享有授权</h2>
	 */
	public static final String IN_CASE_OF_SUB_ORG_HAS_PERMS = "如果子组织机构享有授权";
	/**
	 * <h2>自动删除顶级组织机构享有的授权</h2>
	 */
	public static final String AUTO_REM_TOP_ORG_PERMS_WHEN_DELETING_TOP_ORG = "自动删除顶级组织机构享有的授权";
	/**
	 * <h2>自动删除子组织机构享有的授权</h2>
	 */
	public static final String AUTO_REM_SUB_ORG_PERMS_WHEN_DELETING_SUB_ORG = "自动删除子组织机构享有的授权";
	/**
	 * <h2>禁止删除享有授权的顶级组织机构</h2>
	 */
	public static final String TOP_ORG_HAS_PERMS_CAN_NOT_BE_DELETED_WHEN_DELETING_TOP_ORG = "禁止删除享有授权的顶级组织机构";
	/**
	 * <h2>禁止删除享有授权的子组织机构</h2>
	 */
	public static final String SUB_ORG_HAS_PERMS_CAN_NOT_BE_DELETED_WHEN_DELETING_SUB_ORG = "禁止删除享有授权的子组织机构";
	/**
	 * <h2>如果顶级组织机构有子组织机构</h2>
	 */
	public static final String IN_CASE_OF_TOP_ORG_HAS_SUBS = "如果顶级组织机构有子组织机构";
	/**
	 * <h2>如果子组织机构有子组织机构</h2>
	 */
	public static final String IN_CASE_OF_SUB_ORG_HAS_SUBS = "如果子组织机构有子组织机构";
	/**
	 * <h2>自动删除顶级组织机构的全部子组织机构</h2>
	 */
	public static final String AUTO_REM_SUB_ORGS_WHEN_DELETING_TOP_ORG = "自动删除顶级组织机构的全部子组织机构";
	/**
	 * <h2>自动删除子组织机构的全部子组织机构</h2>
	 */
	public static final String AUTO_REM_SUB_ORGS_WHEN_DELETING_SUB_ORG = "自动删除子组织机构的全部子组织机构";
	/**
	 * <h2>禁止删除有子组织机构的顶级组织机构</h2>
	 */
	public static final String TOP_ORG_HAS_SUBS_CAN_NOT_BE_DELETED = "禁止删除有子组织机构的顶级组织机构";
	/**
	 * <h2>禁止删除有子组织机构的子组织机构</h2>
	 */
	public static final String SUB_ORG_HAS_SUBS_CAN_NOT_BE_DELETED = "禁止删除有子组织机构的子组织机构";
	/**
	 * <h2>如果顶级组织机构有成员</h2>
	 */
	public static final String IN_CASE_OF_TOP_ORG_HAS_MEMBERS = "如果顶级组织机构有成员";
	/**
	 * <h2>如果子组织机构有成员</h2>
	 */
	public static final String IN_CASE_OF_SUB_ORG_HAS_MEMBERS = "如果子组织机构有成员";
	/**
	 * <h2>自动删除顶级组织机构的全部成员</h2>
	 */
	public static final String AUTO_REM_MEMBERS_WHEN_DELETING_TOP_ORG = "自动删除顶级组织机构的全部成员";
	/**
	 * <h2>自动删除子组织机构的全部成员</h2>
	 */
	public static final String AUTO_REM_MEMBERS_WHEN_DELETING_SUB_ORG = "自动删除子组织机构的全部成员";
	/**
	 * <h2>禁止删除有成员的顶级组织机构</h2>
	 */
	public static final String TOP_ORG_HAS_MEMBERS_CAN_NOT_BE_DELETED = "禁止删除有成员的顶级组织机构";
	/**
	 * <h2>禁止删除有成员的子组织机构</h2>
	 */
	public static final String SUB_ORG_HAS_MEMBERS_CAN_NOT_BE_DELETED = "禁止删除有成员的子组织机构";
	/**
	 * <h2>如果顶级组织机构有内部组</h2>
	 */
	public static final String IN_CASE_OF_TOP_ORG_HAS_INNER_GROUPS = "如果顶级组织机构有内部组";
	/**
	 * <h2>如果子组织机构有内部组</h2>
	 */
	public static final String IN_CASE_OF_SUB_ORG_HAS_INNER_GROUPS = "如果子组织机构有内部组";
	/**
	 * <h2>自动删除顶级组织机构的全部内部组</h2>
	 */
	public static final String AUTO_REM_INNER_GROUPS_WHEN_DELETING_TOP_ORG = "自动删除顶级组织机构的全部内部组";
	/**
	 * <h2>自动删除子组织机构的全部内部组</h2>
	 */
	public static final String AUTO_REM_INNER_GROUPS_WHEN_DELETING_SUB_ORG = "自动删除子组织机构的全部内部组";
	/**
	 * <h2>禁止删除有内部组的顶级组织机构</h2>
	 */
	public static final String TOP_ORG_HAS_INNER_GROUPS_CAN_NOT_BE_DELETED = "禁止删除有内部组的顶级组织机构";
	/**
	 * <h2>禁止删除有内部组的子组织机构</h2>
	 */
	public static final String SUB_ORG_HAS_INNER_GROUPS_CAN_NOT_BE_DELETED = "禁止删除有内部组的子组织机构";
	/**
	 * <h2>禁止删除组织机构内部组</h2>
	 */
	public static final String FORBID_ORG_INNER_GROUP_DELETE = "禁止删除组织机构内部组";
	/**
	 * <h2>禁止删除子应用系统</h2>
	 */
	public static final String FORBID_SUB_APP_SYSTEM_DELETE = "禁止删除子应用系统";
	/**
	 * <h2>禁止删除顶级应用系统</h2>
	 */
	public static final String FORBID_TOP_APP_SYSTEM_DELETE = "禁止删除顶级应用系统";
	/**
	 * <h2>自动删除子应用系统的全部子应用系统</h2>
	 */
	public static final String AUTO_REM_SUBS_WHEN_DELETING_SUB_APP_SYSTEM = "自动删除子应用系统的全部子应用系统";
	/**
	 * <h2>自动删除顶级应用系统的全部子应用系统</h2>
	 */
	public static final String AUTO_REM_SUBS_WHEN_DELETING_TOP_APP_SYSTEM = "自动删除顶级应用系统的全部子应用系统";
	/**
	 * <h2>禁止删除有子应用系统的子应用系统</h2>
	 */
	public static final String SUB_APP_SYSTEM_HAS_SUBS_CAN_NOT_BE_DELETED = "禁止删除有子应用系统的子应用系统";
	/**
	 * <h2>禁止删除有子应用系统的顶级应用系统</h2>
	 */
	public static final String TOP_APP_SYSTEM_HAS_SUBS_CAN_NOT_BE_DELETED = "禁止删除有子应用系统的顶级应用系统";
	/**
	 * <h2>禁止删除有资源的子应用系统</h2>
	 */
	public static final String SUB_APP_SYSTEM_HAS_RESOURCES_CAN_NOT_BE_DELETED = "禁止删除有资源的子应用系统";
	/**
	 * <h2>禁止删除有资源的顶级应用系统</h2>
	 */
	public static final String TOP_APP_SYSTEM_HAS_RESOURCES_CAN_NOT_BE_DELETED = "禁止删除有资源的顶级应用系统";
	/**
	 * <h2>自动删除子应用系统的全部资源</h2>
	 */
	public static final String AUTO_REM_RESOURCES_WHEN_DELETING_SUB_APP_SYSTEM = "自动删除子应用系统的全部资源";
	/**
	 * <h2>自动删除顶级应用系统的全部资源</h2>
	 */
	public static final String AUTO_REM_RESOURCES_WHEN_DELETING_TOP_APP_SYSTEM = "自动删除顶级应用系统的全部资源";
	/**
	 * <h2>禁止删除有资源组合的子应用系统</h2>
	 */
	public static final String SUB_APP_SYSTEM_HAS_MODULES_CAN_NOT_BE_DELETED = "禁止删除有资源组合的子应用系统";
	/**
	 * <h2>禁止删除有资源组合的顶级应用系统</h2>
	 */
	public static final String TOP_APP_SYSTEM_HAS_MODULES_CAN_NOT_BE_DELETED = "禁止删除有资源组合的顶级应用系统";
	/**
	 * <h2>自动删除子应用系统的全部资源组合</h2>
	 */
	public static final String AUTO_REM_MODULES_WHEN_DELETING_SUB_APP_SYSTEM = "自动删除子应用系统的全部资源组合";
	/**
	 * <h2>自动删除顶级应用系统的全部资源组合</h2>
	 */
	public static final String AUTO_REM_MODULES_WHEN_DELETING_TOP_APP_SYSTEM = "自动删除顶级应用系统的全部资源组合";
	/**
	 * <h2>禁止删除资源</h2>
	 */
	public static final String FORBID_RESOURCE_DELETE = "禁止删除资源";
	/**
	 * <h2>禁止删除有元素的资源</h2>
	 */
	public static final String RESOURCE_HAS_ELEMENTS_CAN_NOT_BE_DELETED = "禁止删除有元素的资源";
	/**
	 * <h2>自动删除资源的全部元素</h2>
	 */
	public static final String AUTO_REM_RESOURCE_ELEMENTS = "自动删除资源的全部元素";
	/**
	 * <h2>禁止删除被链接到资源组合中的资源</h2>
	 */
	public static final String RESOURCE_LINKED_IN_MODULE_CAN_NOT_BE_DELETED = "禁止删除被链接到资源组合中的资源";
	/**
	 * <h2>自动删除资源在资源组合中的链接</h2>
	 */
	public static final String AUTO_REM_RESOURCE_LINKS_FROM_MODULE = "自动删除资源在资源组合中的链接";
	/**
	 * <h2>禁止删除被链接到模板树结点中的资源</h2>
	 */
	public static final String RESOURCE_LINKED_IN_TTNODE_CAN_NOT_BE_DELETED = "禁止删除被链接到模板树结点中的资源";
	/**
	 * <h2>自动删除资源在模板树结点中的链接</h2>
	 */
	public static final String AUTO_REM_RESOURCE_LINKS_FROM_TTNODE = "自动删除资源在模板树结点中的链接";
	/**
	 * <h2>自动删除资源组合的全部资源链接</h2>
	 */
	public static final String AUTO_REM_MODULE_RESOURCE_LINKS = "自动删除资源组合的全部资源链接";
	/**
	 * <h2>禁止删除有资源链接的资源组合</h2>
	 */
	public static final String MODULE_HAS_RESOURCE_LINKS_CAN_NOT_BE_DELETED = "禁止删除有资源链接的资源组合";
	/**
	 * <h2>禁止删除元素</h2>
	 */
	public static final String FORBID_ELEMENT_DELETE = "禁止删除元素";
	
	/**
	 * <h2>禁止删除资源组合</h2>
	 */
	public static final String FORBID_MODULE_DELETE = "禁止删除资源组合";
	/**
	 * <h2>禁止添加资源链接</h2>
	 */
	public static final String FORBID_RESOURCE_LINK_ADD = "禁止添加资源链接";
	/**
	 * <h2>向资源组合中添加的资源链接必须与资源组合在同一个应用系统</h2>
	 */
	public static final String RESOURCE_LINKED_MUST_BE_IN_THE_SAME_APP_SYSTEM_WITH_MODULE = "向资源组合中添加的资源链接必须与资源组合在同一个应用系统";
	/**
	 * <h2>扩展属性全局管理</h2>
	 */
	public static final String EXTEND_ATTRIBUTE_GLOBAL_MANAGEMENT_OPT_MON_SETTINGS = "扩展属性全局管理";
	/**
	 * <h2>删除扩展属性操作的监视器设置</h2>
	 */
	public static final String EXTEND_ATTRIBUTE_DELETE_MONITOR_SETTING = "删除扩展属性操作的监视器设置";
	/**
	 * <h2>禁止删除扩展属性</h2>
	 */
	public static final String FORBID_EXTEND_ATTRIBUTE_DELETE = "禁止删除扩展属性";
	/**
	 * <h2>禁止删除私有扩展属性</h2>
	 */
	public static final String FORBID_CUSTOM_EXTEND_ATTRIBUTE_DELETE = "禁止删除私有扩展属性";
	/**
	 * <h2>禁止删除共有扩展属性</h2>
	 */
	public static final String FORBID_COMMON_EXTEND_ATTRIBUTE_DELETE = "禁止删除共有扩展属性";
	/**
	 * <h2>如果有用户对扩展属性赋了值</h2>
	 */
	public static final String IN_CASE_OF_SOME_USER_HAS_SET_VALUE = "如果有用户对扩展属性赋了值";
	/**
	 * <h2>如果有群组对扩展属性赋了值</h2>
	 */
	public static final String IN_CASE_OF_SOME_GROUP_HAS_SET_VALUE = "如果有群组对扩展属性赋了值";
	/**
	 * <h2>如果有组织机构对扩展属性赋了值</h2>
	 */
	public static final String IN_CASE_OF_SOME_ORGANIZATION_HAS_SET_VALUE = "如果有组织机构对扩展属性赋了值";
	/**
	 * <h2>如果有内部组对扩展属性赋了值</h2>
	 */
	public static final String IN_CASE_OF_SOME_INNER_GROUP_HAS_SET_VALUE = "如果有内部组对扩展属性赋了值";
	/**
	 * <h2>如果有应用系统对扩展属性赋了值</h2>
	 */
	public static final String IN_CASE_OF_SOME_APP_SYSTEM_HAS_SET_VALUE = "如果有应用系统对扩展属性赋了值";
	/**
	 * <h2>如果有资源对扩展属性赋了值</h2>
	 */
	public static final String IN_CASE_OF_SOME_RESOURCE_HAS_SET_VALUE = "如果有资源对扩展属性赋了值";
	/**
	 * <h2>如果有元素对扩展属性赋了值</h2>
	 */
	public static final String IN_CASE_OF_SOME_ELEMENT_HAS_SET_VALUE = "如果有元素对扩展属性赋了值";
	/**
	 * <h2>如果有资源组合对扩展属性赋了值</h2>
	 */
	public static final String IN_CASE_OF_SOME_MODULE_HAS_SET_VALUE = "如果有资源组合对扩展属性赋了值";
	/**
	 * <h2>如果有模板树对扩展属性赋了值</h2>
	 */
	public static final String IN_CASE_OF_SOME_TMPL_TREE_HAS_SET_VALUE = "如果有模板树对扩展属性赋了值";
	/**
	 * <h2>如果有模板树结点对扩展属性赋了值</h2>
	 */
	public static final String IN_CASE_OF_SOME_TTNODE_HAS_SET_VALUE = "如果有模板树结点对扩展属性赋了值";
	/**
	 * <h2>如果有其他用户对私有扩展属性赋了值</h2>
	 */
	public static final String IN_CASE_OF_SOME_USER_HAS_SET_CUSTOM_VALUE = "如果有其他用户对私有扩展属性赋了值";
	/**
	 * <h2>如果有其他群组对私有扩展属性赋了值</h2>
	 */
	public static final String IN_CASE_OF_SOME_GROUP_HAS_SET_CUSTOM_VALUE = "如果有其他群组对私有扩展属性赋了值";
	
}
