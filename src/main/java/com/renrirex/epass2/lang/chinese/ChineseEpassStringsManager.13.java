package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

// Chinese string constants for templates, nodes, imports and roles, plus getters for UI text.
public class ChineseEpassStringsManager extends EpassStringsManager {

	/**
	 * Every public static final String here is a compile-time constant, so the Java compiler
	 * copies its value into each class that reads it. After changing a value, recompile those
	 * classes too, or they keep showing the old text.
	 */
	public static final String ELEMENT_GROUP_GRANT_PERMISSION = "元素批量授权";

	public static final String RECURSIVE_RES_GROUP_GRANT_PERMISSION = "资源(含子系统)批量授权";

	public static final String MULTI_PERMISSION = "批量授权";

	public static final String TRANSFER_GROUP_PERMISSION = "移交群组管理权";

	public static final String ACCOUNT_DENIED_THIS_IP = "该帐号禁止在此IP地址登录";

	public static final String REVOKE = "撤销";

	/**
	 * This is an attributive phrase ending in "的". It is meant to sit in front of a noun, not
	 * stand alone.
	 */
	public static final String REGISTERED = "已经登记的";

	/**
	 * This uses ASCII commas with spaces, unlike the full-width punctuation in most other messages
	 * here. Check how it is displayed before changing the punctuation.
	 */
	public static final String PASSWD_EXPIRED_AND_CHANGE_NOTITY = "用户口令已经过期, 您必须首先修改口令, 然后再登录系统";

	public static final String REMOTE_ERROR_MESSAGE = "远程错误，请查看网络配置。";

	public static final String ILLEGAL_ARGUMENT_MESSAGE = "参数错误，请查看服务器日志获得详细信息。";

	public static final String ILLEGAL_STATE_MESSAGE = "非法状态，请查看服务器日志获得详细信息。";

	public static final String UNKNOW_ERROR_MESSAGE = "未知错误，请查看服务器日志获得详细信息。";

	/**
	 * The label names seconds as the unit. Keep it in step with SESSION_VALID_TIME_Must_Integer,
	 * which is the matching message for a non-integer entry.
	 */
	public static final String SESSION_VALID_TIME = "Session有效时间(秒)";

	public static final String SESSION_VALID_TIME_Must_Integer = "Session有效时间必须为整数";

	/**
	 * This phrase ends in "的" with no noun after it, so it only reads correctly when the word for
	 * the chosen range is appended.
	 */
	public static final String SELECT_RANGE_TO_IMPORT_USER = "请选择要从中导入用户的";

	public static final String NEED_IMPORT_USERS = "需要导入用户";

	public static final String TMPL_TREE = "模板树";

	public static final String COMMON_TMPL_TREE = "公共模板树";

	public static final String CUSTOM_TMPL_TREE = "个人模板树";

	public static final String CREATE_TMPL_TREE = "创建新的模板树";

	public static final String CREATE_COMMON_TMPL_TREE = "创建新的公共模板树";

	public static final String CREATE_CUSTOM_TMPL_TREE = "创建新的个人模板树";

	public static final String COMMON_TMPL_TREE_ADMIN = "公共模板树管理";

	public static final String CUSTOM_TMPL_TREE_ADMIN = "个人模板树管理";

	public static final String DISPLAY_TMPL_TREE_ADMIN = "模板树显示设置";

	public static final String TMPL_TREE_ID = "模板树标识";

	public static final String TMPL_TREE_LABEL = "模板树标签";

	public static final String TMPL_TREE_NAME = "模板树名称";

	public static final String TMPL_TREE_DESC = "模板树描述";

	public static final String TMPL_TREE_TYPE = "模板树类型";

	// 应用系统字段
	public static final String BELONGED_APPSYSTEM_ID = "所属顶级应用系统标识";

	public static final String BELONGED_APPSYSTEM_LABEL = "所属顶级应用系统标签";

	public static final String TMPL_TREE_STRUCTURE = "结构";

	public static final String EDIT_TMPL_TREE_INFO = "编辑模板树基本信息";

	public static final String EDIT_TMPL_TREE_STRUCTURE = "编辑模板树结构";

	public static final String CLONE = "克隆";

	public static final String CLONE_TMPL_TREE = "克隆模板树";

	public static final String CLONE_AS_COMMON_TMPL_TREE = "克隆为新的公共模板树";

	public static final String CLONE_AS_CUSTOM_TMPL_TREE = "克隆为新的个人模板树";

	public static final String UPDATE_AS_COMMON_TMPL_TREE = "升级为新的公共模板树";
	
	public static final String NEW_TMPL_TREE_LABEL = "新模板树标签";

	public static final String SELECT_CLONE_OPERATION = "选择克隆操作";

	public static final String NEW_TMPL_TREE_PROPERTY = "新建模板树属性";

	public static final String TMPL_TREE_PROPERTY = "模板树属性";

	public static final String SELECT_FOR_DISPLAY = "选择显示";

	public static final String TT_NODE = "模板树节点";

	public static final String EDIT_NODE_INFO = "编辑模板树节点基本信息";

	public static final String NODE_ID = "模板树节点标识";

	public static final String NODE_NAME = "模板树节点名称";

	public static final String NODE_DESC = "模板树节点描述";

	public static final String BELONGED_TMPL_TREE_LABEL = "所属模板树标签";

	public static final String PARENT_NODE_ID = "父节点标识";

	public static final String NEW_NODE_PROPERTY = "新建模板树节点属性";

	public static final String NODE_PROPERTY = "模板树节点属性";

	public static final String ADD_SUB_NODE = "创建子节点";

	public static final String ADD_RESOURCE_LEAF = "添加资源链接";

	public static final String SUB_NODE = "子节点";

	public static final String RESOURCE_LEAF = "资源链接";

	public static final String SELECT_TOP_APPSYSTEM = "选择顶级应用系统";

	public static final String NO_TOP_APPSYSTEM = "没有任何顶级应用系统";

	public static final String NO_TMPL_TREE = "没有任何模板树";

	public static final String NO_COMMON_TMPL_TREE = "没有公共模板树";

	public static final String NO_CUSTOM_TMPL_TREE = "没有个人模板树";

	/**
	 * The displayed text means tidying the whole template tree, not only its leaves. Go by the
	 * text, not the constant's name, when reusing it.
	 */
	public static final String CLEAN_UNACCESSIBLE_LEAF = "整理模板树";

	public static final String IMPORT = "导入";

	public static final String IMPORT_APPSYSTEM_STRUCTURE = "导入应用系统结构";

	public static final String IMPORT_FROM_APPSYSTEM = "要导入结构的应用系统";

	/**
	 * This is user-facing help text. It describes the import result the screen promises, so update
	 * it if the import behaviour ever changes.
	 */
	public static final String IMPORT_PROMPT = "选择全部或某一个应用系统导入，系统将根据应用系统结构在该节点下创建相同结构的子节点。";

	public static final String EDIT_TMPL_TREE_EXTEND_PROPERTY = "编辑模板树扩展信息";

	public static final String EDIT_TMPL_TREE_ROOT_NODE_INFO = "编辑模板树根结点信息";

	public static final String SELECT_AS_DEFAULT = "缺省显示";

	public static final String APP_SYSTEM_DEFAULT_TMPL_TREE_ADMIN = "缺省模板树设置";

	public static final String APP_SYSTEM_DEFAULT_TMPL_TREE_ADMIN_PROMPT = "应用系统缺省模板树设置，可选择一棵或多棵用于缺省显示，用于用户登录该应用系统时的缺省显示。";

	/**
	 * The text ends with an ASCII semicolon, so anything concatenated after it follows that
	 * separator directly.
	 */
	public static final String SERVER_UNKNOWN_EXCEPTION_PLEASE_CHECK = "服务器发生未知异常, 请检查ePass服务器;";

	public static final String ROLE_MANAGER = "角色管理";

	public static final String ROLE = "角色";

	public static final String SELF = "自身";

	public static final String FINAL = "最终";

	public static final String VIEW = "查看";

	public static final String UPDATE_LICENSE_FILE = "更新许可证文件";

	/**
	 * The getters below are instance methods, so the text comes from whichever manager instance
	 * the caller holds, unlike the static constants above.
	 */
	public String getRenrirexSoftwareCopyrightDeclaration() {
		return "示例企业版权所有";
	}

	public String getEpassResume() {
		// The leading character is a full-width ideographic space (U+3000) that indents the
		// paragraph. String.trim() only strips characters up to U+0020, so it will not remove this
		// space.
		return "　ePass 是示例企业授权管理系统的简称。使用ePass可以实现对任何可授权对象的授权管理。";
	}

	public String getApplicationServer() {
		return "应用服务器";
	}

	public String getLicense() {
		return "许可证";
	}

	public String getYouAreLicensedForUsing() {
		return "您被允许使用";
	}
	public String getEpassHomeDir() {
		return "ePass 配置文件目录";
	}

	public String getVersion() {
		return "版本";
	}

	public String getAdminLogin() {
		return "管理登录";
	}

	public String getAdmin() {
		return "管理";
	}

	public String getWelcomeUsingEpass() {
		return "欢迎使用ePass授权管理系统";
	}

	public String getAdminTool() {
		return "管理工具";
	}

	public String getLogin() {
		return "登录";
	}

	public String getWelcomeLogin() {
		return "欢迎您登录";
	}

		public String getLogout() {
		return "退出";
	}

	public String getLoginName() {
		return "用户名";
	}

	public String getLoginPassword() {
		return "口令";
	}

	public String getGeneralInfo() {
		return "通用信息";
	}

	public String getGlobalSetting() {
		return "全局设置";
	}

	public String getUsers() {
		return "用户";
	}

	public String getGroups() {
		return "群组";
	}

	public String getOrganizations() {
		return "组织机构";
	}

	public String getAppSystems() {
		return "应用系统";
	}

	public String getResources() {
		return "资源";
	}

	public String getElements() {
		return "元素";
	}

	public String getPersonalInfo() {
		return "个人信息";
	}

	public String getPersonalPerms() {
		return "个人权限";
	}

	public String getSoftwareInfo() {
		return "软件信息";
	}

	public String getGlobalPermsSetting() {
		return "全局权限设置";
	}

	public String getSystemParamSetting() {
		return "系统参数设置";
	}

	public String getJumpToUser() {
		return "直接转到用户";
	}

	public String getJumpToGroup() {
		return "直接转到群组";
	}

	public String getJumpToOrganization() {
		return "直接转到组织机构";
	}

	public String getJumpToOrganizationInnerGroup() {
		return "直接转到组织机构内部组";
	}

	public String getJumpToAppSystem() {
		return "直接转到应用系统";
	}

	public String getJumpToResource() {
		return "直接转到资源";
	}

	public String getJumpToElement() {
		return "直接转到元素";
	}

	public String getJumpToModule() {
		return "直接转到资源组合";
	}

	public String getPleaseInputUserLoginName() {
		return "请输入用户名";
	}

	public String getPleaseInputGroupLabel() {
		return "请输入群组的标签";
	}

	public String getPleaseInputOrganizationLabel() {
		return "请输入组织机构的标签";
	}

	public String getPleaseInputOrganizationInnerGroupLabel() {
		return "请输入组织机构内部组的标签";
	}

	public String getPleaseInputAppSystemLabel() {
		return "请输入应用系统的标签";
	}

	public String getPleaseInputResourceLabel() {
		return "请输入资源的标签";
	}

	public String getPleaseInputElementLabel() {
		return "请输入元素的标签";
	}

	public String getPleaseInputModuleLabel() {
		return "请输入资源组合的标签";
	}

	public String getUserSummary() {
		return "用户概要";
	}

	public String getCreateUser() {
		return "创建用户";
	}

	public String getEditUser() {
		return "编辑用户";
	}

	public String getDeleteUser() {
		return "删除用户";
	}

	public String getGroupSummary() {
		return "群组概要";
	}

	public String getEditGroup() {
		return "编辑群组";
	}

	public String getGroupAdmins() {
		return "群组管理员";
	}

	public String getGroupMembers() {
		return "群组成员";
	}

	public String getDeleteGroup() {
		return "删除群组";
	}

	public String getOrganizationSummary() {
		return "组织机构概要";
	}

	public String getOrganizationSearch() {
		return "组织机构搜索";
	}

	public String getAppSystemSummary() {
		return "应用系统概要";
	}

	public String getEditResource() {
		return "编辑资源";
	}

	public String getAuthorizationManagement() {
		return "授权管理";
	}

	public String getCreateElement() {
		return "创建元素";
	}

	public String getMainAdminTasks() {
		return "主要管理任务";
	}

	public String getSummary() {
		return "概要";
	}

	public String getAppSystemAndResourceAdminTasks() {
		return "创建、管理、删除应用系统和资源";
	}

	public String getUserAdminTasks() {
		return "创建、管理和删除用户";
	}

	public String getGroupAdminTasks() {
		return "创建、管理和删除群组";
	}

	public String getOrganizationAdminTasks() {
		return "创建、管理和删除组织机构";
	}

	public String getGlobalPermsSettingTasks() {
		return "设置全局管理权限";
	}

	public String getSystemParamSettingTasks() {
		return "设置系统参数";
	}

	public String getPersonalInfoPrompt() {
		return "您的个人用户信息";
	}

	public String getPersonalPermsPrompt() {
		// This ends with a full-width colon because the user's permission list is shown right
		// after it.
		return "在ePass授权管理系统中，不同的用户享有不同管理功能的行使权限，以下就是您拥有的管理权限：";
	}

	public String getPersonalPermsObject() {
		// This sentence mixes ASCII and full-width commas. Keep that mix in mind if the text is
		// compared or split on punctuation.
		return "下面列出了您有一定权限管理的所有可授权对象, 单击链接可查看,代理具体的行为管理权限!";
	}

	public String getFuncAndDesc() {
		return "主要管理权限及其描述";
	}
}
