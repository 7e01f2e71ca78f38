package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * 国际化的中文字符串管理类
 */
public class ChineseEpassStringsManager extends EpassStringsManager {

	/**
	 * Every field here is a compile-time String constant, so classes that use one get its text
	 * copied in when they are compiled. A changed value shows up in a caller only after that
	 * caller is recompiled. Renaming a field breaks any code that names it. The literals are
	 * Chinese, so this file must be compiled with the encoding it is saved in, or the text will be
	 * garbled.
	 */
	public static final String EXTEND_ATTRIBUTE_INFO = "扩展属性信息";
	public static final String EXTEND_ATTRIBUTE_PROPERTY = "扩展属性属性";
	public static final String EXTEND_ATTRIBUTE_ID = "扩展属性标识";
	public static final String EXTEND_ATTRIBUTE_MODULE_ID = "扩展属性所属模块标识";
	public static final String EXTEND_ATTRIBUTE_NAME = "扩展属性名称";
	public static final String EXTEND_ATTRIBUTE_TYPE = "扩展属性类型";
	public static final String EXTEND_ATTRIBUTE_VALUE_IS_UNIQUE = "扩展属性值唯一性限制";
	public static final String EXTEND_ATTRIBUTE_UNIQUE_ERROR_MESSAGE = "对扩展属性的赋值违反了唯一性限制";

	public static final String ENUM_EXTEND_ATTRIBUTE_CAN_NOT_BE_UNIQUE = "集合类型的扩展属性不能设置唯一性限制!";
	public static final String EXTEND_ATTRIBUTE_MAINTAIN = "扩展属性管理";
	public static final String EXTEND_ATTRIBUTE_MAINTAIN_PROMPT = "您可以查看本模块已有的扩展属性。";
	public static final String NO_EXTEND_ATTRIBUTE = "模块中没有任何扩展属性";
	public static final String CREATE_EXTEND_ATTRIBUTE = "创建新的扩展属性";
	public static final String CREATE_CUSTOM_EXTEND_ATTRIBUTE = "创建新的私有扩展属性";
	public static final String EDIT_EXTEND_ATTRIBUTE = "编辑扩展信息";
	public static final String EDIT_EXTEND_ATTRIBUTE_PROMPT = "您可以编辑该对象扩展信息";
	public static final String CUSTOM_EXTEND_ATTRIBUTE_MAINTAIN = "私有扩展属性管理";
	public static final String CUSTOM_EXTEND_ATTRIBUTE_MAINTAIN_PROMPT = "您可以增加或删除该对象的私有扩展属性";
	public static final String ADD_CUSTOM_EXTEND_ATTRIBUTE = "增加私有扩展属性";
	public static final String DELETE_CUSTOM_EXTEND_ATTRIBUTE = "删除私有扩展属性";
	public static final String EXTEND_ATTRIBUTE_VALUE = "扩展属性值";
	public static final String NO_CUSTOM_EXTEND_ATTRIBUTE = "该对象没有任何私有扩展属性";
	public static final String CUSTOM_EXTEND_ATTRIBUTES = "私有扩展属性";
	public static final String NO_EXTEND_PROPERTY = "该对象没有任何扩展属性";
	public static final String SAVE_EXTEND_MODULE_MODIFICATION_OK = "扩展属性模块信息修改保存成功！";
	public static final String SAVE_EXTEND_ATTRIBUTE_MODIFICATION_OK = "扩展属性信息修改保存成功！";
	public static final String DELETE_EXTEND_ATTRIBUTE_OK = "扩展属性删除成功！";
	public static final String DELETE_CUSTOM_EXTEND_ATTRIBUTE_OK = "私有扩展属性删除成功！";

	public static final String USER_EXTEND_PROPERTY = "用户扩展属性";
	public static final String GROUP_EXTEND_PROPERTY = "群组扩展属性";
	public static final String ORG_EXTEND_PROPERTY = "组织机构扩展属性";
	public static final String INNER_GROUP_EXTEND_PROPERTY = "组织机构内部组扩展属性";
	public static final String APPSYSTEM_EXTEND_PROPERTY = "应用系统扩展属性";
	public static final String RESOURCE_EXTEND_PROPERTY = "资源扩展属性";
	public static final String ELEMENT_EXTEND_PROPERTY = "元素扩展属性";
	/**
	 * In this class "module" is always rendered as 资源组合, as in FOUND_MODULE_TOTAL_COUNT and
	 * ALL_MODULES. Use the same term in new strings.
	 */
	public static final String MODULE_EXTEND_PROPERTY = "资源组合扩展属性";
	public static final String TMPL_TREE_EXTEND_PROPERTY = "模板树扩展属性";
	public static final String TTNODE_EXTEND_PROPERTY = "模板树结点扩展属性";

	/**
	 * The text refers to an exclamation mark shown after some attribute values, so the page that
	 * uses it must still show that mark. Keep the wording in step with the page.
	 */
	public static final String SOME_VALUE_IS_EMPTY_PLEASE_CLICK_SAVE_TO_SET = "后面有惊叹号的集合类型属性的值现在为空，显示的是系统缺省值，请点击保存按钮设置！";

	/**
	 * The text ends with a full-width colon because it labels the choice between basic and
	 * extended search that follows it.
	 */
	public static final String ATTRIBUTE_SEARCH = "属性查找方式：";
	public static final String BASIC_ATTRIBUTE_SEARCH = "基本属性查找";
	public static final String EXTEND_ATTRIBUTE_SEARCH = "扩展属性查找";

	/**
	 * DEFAULT_CREATED_TYPE_DESC says this default member is created automatically together with a
	 * type. The two strings describe the same item.
	 */
	public static final String DEFAULT_CREATED_TYPE_NAME = "缺省";
	public static final String DEFAULT_CREATED_TYPE_DESC = "缺省项，创建类型时自动创建的缺省成员";
	public static final String TYPE_MANAGERS = "通用类型";
	public static final String TYPE_MANAGER_MAINTAIN = "通用类型管理";
	public static final String TYPE_MANAGER_MAINTAIN_PROMPT = "您可以增加新的类型或删除现有类型";
	public static final String CREATE_TYPE_MANAGER = "创建新的类型";
	public static final String TYPE_MANAGER_ID = "类型标识";
	public static final String TYPE_MANAGER_LABEL = "类型标签";
	public static final String TYPE_MANAGER_NAME = "类型名称";
	public static final String TYPE_MANAGER_DESC = "类型描述";
	public static final String TYPE_MANAGER_CATEGORY = "类型所属范畴";
	public static final String TYPE_MANAGER_PROPERTY = "类型属性";
	public static final String TYPE_MANAGER_INFO = "类型信息";
	public static final String CLICK_TO_DELETE_THIS_TYPE_MANAGER = "点击删除该类型";
	public static final String SAVE_TYPE_MANAGER_MODIFICATION_OK = "类型信息修改保存成功！";

	/**
	 * The note in brackets repeats the rule in INITIAL_TYPE_MANAGER_DELETION_ERROR_MESSAGE. Keep
	 * the label and that error message consistent.
	 */
	public static final String DELETE_TYPE_MANAGER = "删除(内置类型不能删除)";

	public static final String ENUMERABLE_TYPES = "枚举类型成员";
	public static final String TYPE_MAINTAIN = "枚举类型成员管理";
	public static final String TYPE_MAINTAIN_PROMPT = "您可以增加新的类型成员或删除现有类型成员";
	public static final String CREATE_TYPE = "创建新的类型成员";
	public static final String TYPE_ID = "类型成员标识";
	public static final String TYPE_NAME = "类型成员名称";
	public static final String TYPE_DESC = "类型成员描述";
	public static final String TYPE_PROPERTY = "类型成员属性";
	public static final String TYPE_INFO = "类型成员信息";
	/**
	 * The note in brackets matches DEFAULT_TYPE_DELETION_ERROR_MESSAGE. Edit both if the wording
	 * of the rule changes.
	 */
	public static final String DELETE_TYPE = "删除(缺省类型成员不能删除)";
	public static final String CLICK_TO_DELETE_THIS_TYPE = "点击删除该类型成员";
	public static final String SAVE_TYPE_MODIFICATION_OK = "类型成员信息修改保存成功！";
	public static final String DELETE_TYPE_MANAGER_OK = "类型删除成功！";
	public static final String DELETE_TYPE_OK = "类型成员删除成功！";
	public static final String TYPE_IS_UNIQUE = "类型成员是否唯一";
	public static final String BELONGED_TYPE_MANAGER = "所属通用类型";
	public static final String DEFAULT_TYPE_DELETION_ERROR_MESSAGE = "默认类型成员不能被删除";
	public static final String INITIAL_TYPE_DELETION_ERROR_MESSAGE = "系统内置类型成员不能被删除";
	public static final String INITIAL_TYPE_MANAGER_DELETION_ERROR_MESSAGE = "系统内置类型不能被删除";

	/**
	 * TOTAL and PEOPLE are fragments meant to wrap a count, as in "共有" + 5 + "人". Neither reads as
	 * a full sentence alone, so change them together.
	 */
	public static final String TOTAL = "共有";
	public static final String PEOPLE = "人";

	public static final String NO_BEHAVIOR_SELECTED = "您没有选择任何要授权的对象行为";
	public static final String NO_PERMS_TAKER_SELECTED = "您没有选择任何要授予权限的用户、群组或者组织机构";
	public static final String PLEASE_SET_SEARCH_CONDITIONS = "请设置检索条件";

	public static final String ALL_USERS = "全部用户";
	public static final String SEARCH_RESULTS = "搜索结果";
	public static final String REMOVE = "删除";
	public static final String FINISH_SELECT = "完成选择";
	public static final String SHOW_ALL_RECORDS = "显示全部记录";
	public static final String ALL_GROUPS = "全部群组";
	public static final String ALL_ORGANIZATIONS = "全部组织机构";
	public static final String ALL_APP_SYSTEMS = "全部应用系统";
	public static final String SEARCH_FROM_RESULT = "在搜索结果内继续搜索";
	public static final String FOUND_ORGANIZATION_TOTAL_COUNT = "搜索到的组织机构总数";
	public static final String SELECTED_ORGANIZATIONS = "选中的组织机构";
	public static final String CASE_SENSITIVE = "大小写敏感";
	public static final String SELECTED_ORGANIZATION_INNER_GROUPS = "选中的组织机构内部组";
	public static final String FOUND_ORG_INNER_GROUP_TOTAL_COUNT = "搜索到的组织机构内部组总数";
	public static final String ORG_INNER_GROUPS_COUNT_PER_PAGE = "每页显示的组织机构内部组数";
	public static final String ALL_ORG_INNER_GROUPS = "全部组织机构内部组";
	public static final String FOUND_APP_SYSTEM_TOTAL_COUNT = "搜索到的应用系统总数";
	public static final String APP_SYSTEMS_COUNT_PER_PAGE = "每页显示的应用系统数";
	public static final String FOUND_MODULE_TOTAL_COUNT = "搜索到的资源组合总数";
	public static final String MODULES_COUNT_PER_PAGE = "每页显示的资源组合数";
	public static final String ALL_MODULES = "全部资源组合";
	public static final String FOUND_ELEMENT_TOTAL_COUNT = "搜索到的元素总数";
	public static final String ELEMENTS_COUNT_PER_PAGE = "每页显示的元素数";
	public static final String ALL_ELEMENTS = "全部元素";
	public static final String ADD_SEACH_CONDITION = "增加搜索条件";
	public static final String REMOVE_SEACH_CONDITION = "减少搜索条件";

	/** 权限代理相关资源字符串 */
	public static final String CHOOSE_DEPUTY = "选择代理用户";
	public static final String PERMS_DEPUTY = "权限代理";
	public static final String RELATED_DEPUTY = "相关代理";
	public static final String DENY_PERMS_DEPUTY = "拒绝权限代理";
	public static final String REMOVE_PERMS_DEPUTY = "取消权限代理";
	public static final String DEPUTY_PERMS_OWNER = "代理授权原始用户";
	public static final String DEPUTY_USER = "授权用户";
	public static final String YOUR_DEPUTY_PERMS = "以下是您获得的代理权限:";
	public static final String MY_DEPUTY_PERMS = "以下是您代理给其他用户的权限:";
	/**
	 * SOME_ and ALL_USERS_ALREADY_ARE_DEPUTIES share the same second clause and differ only in
	 * whether some or all of the chosen users are affected.
	 */
	public static final String SOME_USERS_ALREADY_ARE_DEPUTIES = "您选择的用户中有些已经被授予了代理权限,这些用户将不会被重复授予代理权限.";
	public static final String ALL_USERS_ALREADY_ARE_DEPUTIES = "您选择的用户已经被授予了代理权限,这些用户将不会被重复授予代理权限.";
	public static final String CAN_NOT_SET_DEPUTY_TO_BE_SELF = "您不能将享有的权限再次代理给自己.";

	/** 操作监视器相关资源字符串 */
	public static final String OPERATION_MONITOR_SETTINGS = "操作监视器设置";

	public static final String OPERATION_LISTENER_SETTINGS = "操作侦听器设置";

	public static final String USER_DELETE_MONITOR_SETTINGS = "删除用户操作的监视器设置";
	
	public static final String IN_CASE_OF_USER_IS_GROUP_ADMINS = "如果用户是群组管理员";
	
	public static final String IN_CASE_OF_USER_IS_GROUP_MEMBERS = "如果用户是群组成员";
	
	public static final String IN_CASE_OF_USER_IS_ORG_MEMBERS = "如果用户是组织机构成员";

	public static final String IN_CASE_OF_USER_HAS_DEPUTY_PERMS = "如果用户享有代理授权";
	
	public static final String IN_CASE_OF_USER_HAS_PERMS = "如果用户享有授权";

	public static final String AUTO_REM_GROUP_ADMIN_WHEN_DELETING_USER = "自动将用户从所属群组管理员中删除";
	
	public static final String AUTO_REM_GROUP_MEMBER_WHEN_DELETING_USER = "自动将用户从所属群组成员中删除";

}
