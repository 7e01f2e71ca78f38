/*
 * Supplies the Simplified Chinese wording for the ePass administration screens, prompts,
 * validation errors and exception messages by extending EpassStringsManager. Each text appears in
 * two forms: a public static final String constant that code can read without an instance, and an
 * instance getter, many marked @Override against the base class, that returns a string literal of
 * its own. The getters never read the constants, so a wording change has to be made in both places
 * for the two forms to keep matching. The class declares no instance fields and no constructor, so
 * its getters need no setup and can be called in any order.
 */
package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * Every field below is a static final String set from a constant expression, which Java treats as
 * a constant variable: a class that names one gets the value copied in when that class is
 * compiled. After a wording change, such classes must be recompiled to show the new text, whereas
 * callers of the getters see it as soon as this class is replaced.
 */
public class ChineseEpassStringsManager extends EpassStringsManager {
    public static final String RENRIREX_SOFTWARE_COPYRIGHT_DECLARATION = "示例科技集团版权所有";

    /**
     * Starts with U+3000, the ideographic space, which serves as a first-line indent in Chinese
     * text. String.trim() only strips characters at or below U+0020, so trimming keeps this
     * indent; strip() would remove it. The sentence says ePass is the short name of an
     * authorization management system that can manage authorization for any authorizable object.
     */
    public static final String EPASS_RESUME = "　ePass 是示例科技集团授权管理系统的简称。使用ePass可以实现对任何可授权对象的授权管理。";

    //管理额外权限
    public static final String ADMIN_EPASS_PERMS = "ePass授权系统管理权限";
    /**
     * Three literals joined with + form one constant expression, so Java folds them into a single
     * string and the line breaks cost nothing at run time. The text lists everything the top ePass
     * administration permission covers: password lifetime and reminder days, maximum and minimum
     * password length, creating and deleting users, creating groups, creating, deleting and
     * ordering top-level organizations and application systems, and granting those same functions
     * to others.
     */
    public static final String ADMIN_EPASS_DESC = "包括：能够设置口令有效期限（天）、口令修改提醒时间（天）、" +
            "口令最大长度（字符）、口令最小长度（字符），创建、删除用户，编辑用户，创建群组，创建、删除顶级组织机构，" +
            "设置顶级组织机构序号，创建、删除顶级应用系统，设置顶级应用系统序号,并负责这些功能的授权。";

    //	系统全局设置权限
    public static final String SYSTEM_GLOBAL_SETTING = "系统全局设置权限";
    /**
     * The text calls itself a subset of the ePass administration permission and names only its
     * four password settings. The subset texts here repeat items from ADMIN_EPASS_DESC word for
     * word, so the lists stay in agreement only if both are edited together.
     */
    public static final String SYSTEM_GLOBAL_SETTING_DESC = "ePass授权系统管理权限的子集。包括：能够设置口令有效期限（天）、口令修改提醒时间（天）、口令最大长度（字符）、口令最小长度（字符）。";

    //  用户管理权限
    public static final String ADMIN_USER = "用户管理权限";
    /**
     * Names the user fields this permission may edit: name, type, description, gender,
     * authentication method, password, password expiry date, validity flag, invalidity cause,
     * position code, leaving date, identity card number, email, work phone, home phone and mobile.
     */
    public static final String ADMIN_USER_DESC = "ePass授权系统管理权限的子集。包括：能够创建、删除用户、编辑用户姓名、类型、描述、性别、身份验证方式、口令、口令过期日期、有效标记、失效原因、职位代码、离职日期、身份证号、电子邮件、工作电话、家庭电话、手机。";

    //	群组创建权限
    public static final String GROUP_CREATE = "群组创建权限";
    /**
     * The narrowest subset text: it allows creating groups and nothing else. Managing a group
     * after it exists is worded separately in GROUP_ADMIN_DESC, which covers name, description,
     * admins, members and deletion.
     */
    public static final String GROUP_CREATE_DESC = "ePass授权系统管理权限的子集。包括：能够创建群组。";

    //	顶级组织机构管理权限
    public static final String ADMIN_TOP_ORG = "顶级组织机构管理权限";
    /**
     * Subset of the ePass administration permission limited to creating and deleting top-level
     * organizations and setting their order numbers; sub-organizations fall under ADMIN_ORG_DESC
     * instead.
     */
    public static final String ADMIN_TOP_ORG_DESC = "ePass授权系统管理权限的子集。包括：能够创建、删除顶级组织机构，设置顶级组织机构序号。";

    //	顶级应用系统管理权限
    public static final String ADMIN_TOP_AS = "顶级应用系统管理权限";
    /**
     * Same shape as ADMIN_TOP_ORG_DESC but for top-level application systems: create, delete and
     * set order numbers.
     */
    public static final String ADMIN_TOP_AS_DESC = "ePass授权系统管理权限的子集。包括：能够创建、删除顶级应用系统，设置顶级应用系统序号。";

    //	组织机构管理权限
    public static final String ADMIN_ORG = "组织机构管理权限";
    /**
     * Unlike the texts above, this one does not call itself a subset of the ePass permission; it
     * is the parent of ADMIN_SUB_ORG_DESC and ADMIN_ORG_MEMBER_DESC, which each take one slice of
     * its list. It covers the organization's own fields (name, description, code, address, postal
     * code, phone, fax), child organizations, and members with their types and order.
     */
    public static final String ADMIN_ORG_DESC = "包括：能够设置组织机构名称、描述、组织机构代码、地址、邮政编码、联系电话、传真，创建、删除子组织机构，设置子组织机构序号，增加、删除组织机构人员，设置组织机构人员类型、序号。";

    //	子组织机构管理权限
    public static final String ADMIN_SUB_ORG = "子组织机构管理权限";
    /**
     * First slice of ADMIN_ORG_DESC: only creating, deleting and ordering child organizations,
     * without editing the organization's own fields or its members.
     */
    public static final String ADMIN_SUB_ORG_DESC = "组织机构管理权限的子集。包括：能够创建、删除子组织机构，设置子组织机构序号";

    //	组织机构人员管理权限
    public static final String ADMIN_ORG_MEMBER = "组织机构人员管理权限";
    /**
     * Second slice of ADMIN_ORG_DESC: adding and removing members and setting their type and
     * order, with no say over child organizations.
     */
    public static final String ADMIN_ORG_MEMBER_DESC = "组织机构管理权限的子集。包括：能够增加、删除组织机构人员，设置组织机构人员类型、序号。";

    //	应用系统管理权限
    public static final String ADMIN_AS = "应用系统管理权限";
    /**
     * Parent of ADMIN_SUB_AS_DESC and ADMIN_SUB_RES_DESC. Covers basic and extended information,
     * creating and deleting resources under the system, creating and deleting child systems, and
     * their order.
     */
    public static final String ADMIN_AS_DESC = "包括：能够编辑应用系统基本信息，扩展信息，创建、删除应用系统下的资源，创建、删除子应用系统，设置子应用系统次序。";

    //	子应用系统管理权限
    public static final String ADMIN_SUB_AS = "子应用系统管理权限";
    /**
     * Slice of the application-system permission that governs only child systems and their order
     * numbers.
     */
    public static final String ADMIN_SUB_AS_DESC = "应用系统管理权限的子集。包括：能够创建、删除子应用系统，设置子应用系统序号。";

    //	子资源管理权限
    public static final String ADMIN_SUB_RES = "子资源管理权限";
    /**
     * Although it speaks of child resources, this text places creating and deleting resources
     * under the application-system permission rather than under ADMIN_RES_DESC, which governs an
     * existing resource's own fields.
     */
    public static final String ADMIN_SUB_RES_DESC = "应用系统管理权限的子集。包括：能够创建、删除子资源，设置子资源序号。";

    //	资源管理权限
    public static final String ADMIN_RES = "资源管理权限";
    /**
     * Parent of ADMIN_SUB_ELEM_DESC. Covers a resource's label, display name, description, type
     * and access entry, access to the resource, and creating and deleting its elements.
     */
    public static final String ADMIN_RES_DESC = "包括：能够设置资源标签、显示名称、描述、类型、访问入口，访问资源，创建、删除元素。";

    //	子元素管理权限
    public static final String ADMIN_SUB_ELEM = "子元素管理权限";
    /**
     * Slice of the resource permission limited to creating and deleting elements; editing an
     * element's fields belongs to ADMIN_ELEM_DESC.
     */
    public static final String ADMIN_SUB_ELEM_DESC = "资源管理权限的子集。包括：能够创建元素，删除元素。";

    //	元素管理权限
    public static final String ADMIN_ELEM = "元素管理权限";
    /**
     * Leaf of the permission wording chain: no subset text sits below the element permission. It
     * covers an element's type, label, display name and description, and access to the element.
     */
    public static final String ADMIN_ELEM_DESC = "包括：能够设置元素类型、标签、显示名称、描述，访问元素。";

    //	管理权限及其描述
    public static final String FUNCTION_AND_DESCRIPTION = "主要管理权限及其描述";

    //	你是否享有权限
    public static final String YOU_HAVE_PERMISSIONS = "您是否享有权限";

    //  个人权限管理窗口提示信息
    public static final String PERSONAL_PERMS_OBJECT = "下面列出了您有一定权限管理的所有可授权对象, 单击链接可查看,代理具体的行为管理权限!";
    /**
     * Ends with a full-width colon, so whatever follows it on a page is read as the list of the
     * user's own administrative permissions.
     */
    public static final String PERSONAL_PERMS_PROMPT = "在ePass授权管理系统中，不同的用户享有不同管理功能的行使权限，以下就是您拥有的管理权限：";

    //	系统参数设置
    public static final String SYSTEM_PARAM_SETTING_TASKS = "设置系统参数";
    //	全局管理权限设置
    public static final String GLOBAL_PERMS_SETTING_TASKS = "设置全局管理权限";
    //	创建、管理和删除用户
    public static final String USER_ADMIN_TASKS = "创建、管理和删除用户";
    //	创建、管理和删除群组
    public static final String GROUP_ADMIN_TASKS = "创建、管理和删除群组";
    //	创建、管理和删除组织机构
    public static final String ORG_ADMIN_TASKS = "创建、管理和删除组织机构";
    //	创建、管理、删除应用系统和资源
    public static final String APP_SYSTEM_AND_RESOURCE_ADMIN_TASKS = "创建、管理、删除应用系统和资源";
    //	主要管理任务
    public static final String MAIN_ADMIN_TASKS = "主要管理任务";

    //	您被允许使用
    public static final String YOU_ARE_LICENSED_FOR_USING = "您被允许使用";
    //	许可证
    public static final String LICENSE = "许可证";
    //	ePass 配置文件目录
    public static final String EPASS_HOME_DIR = "ePass 配置文件目录";
    //	应用服务器
    public static final String APPLICATION_SERVER = "应用服务器";
    //	版本
    public static final String VERSION = "版本";

    //	管理登录
    public static final String ADMIN_LOGIN = "管理登录";
    //	管理
    public static final String ADMIN = "管理";
    //	欢迎使用ePass授权管理系统
    public static final String WELCOME_USING_EPASS = "欢迎使用ePass授权管理系统";
    //	管理工具
    public static final String ADMIN_TOOL = "管理工具";
    //	登录
    public static final String LOGIN = "登录";
    //	欢迎您登录
    public static final String WELCOME_LOGIN = "欢迎您登录";
    //	退出
    public static final String LOGOUT = "退出";

    /**
     * The whole file uses 口令 for password, here and in every prompt and error below, so a new text
     * that says 密码 would read differently from the rest.
     */
    public static final String LOGIN_NAME = "用户名";
    public static final String LOGIN_PASSWORD = "口令";

    //	通用信息
    public static final String GENERAL_INFO = "通用信息";
    //	全局设置
    public static final String GLOBAL_SETTING = "全局设置";
    //	用户
    public static final String USERS = "用户";
    //	群组
    public static final String GROUPS = "群组";
    //	组织机构
    public static final String ORGANIZATIONS = "组织机构";
    //	应用系统
    public static final String APP_SYSTEMS = "应用系统";
    //	资源
    public static final String RESOURCES = "资源";
    //	元素
    public static final String ELEMENTS = "元素";
    //	个人信息
    public static final String PERSONAL_INFO = "个人信息";
    //	个人权限
    public static final String PERSONAL_PERMISSIONS = "个人权限";
    //	软件信息
    public static final String SOFTWARE_INFO = "软件信息";

    //	全局权限设置
    public static final String GLOBAL_PERMS_SETTING = "全局权限设置";
    //	系统参数设置
    public static final String SYSTEM_PARAM_SETTING = "系统参数设置";

    //	直接转到用户
    public static final String JUMP_TO_USER = "直接转到用户";
    //	直接转到群组
    public static final String JUMP_TO_GROUP = "直接转到群组";
    //	直接转到组织机构
    public static final String JUMP_TO_ORGANIZATION = "直接转到组织机构";
    //	直接转到组织机构内部组
    public static final String JUMP_TO_ORGANIZATION_INNER_GROUP = "直接转到组织机构内部组";
    //	直接转到应用系统
    public static final String JUMP_TO_APP_SYSTEM = "直接转到应用系统";
    //	直接转到资源
    public static final String JUMP_TO_RESOURCE = "直接转到资源";
    //	直接转到元素
    public static final String JUMP_TO_ELEMENT = "直接转到元素";
    //	直接转到资源组合
    public static final String JUMP_TO_MODULE = "直接转到资源组合";

    //	请输入用户名
    public static final String PLEASE_INPUT_USER_LOGIN_NAME = "请输入用户名";
    //	请输入群组的标签
    public static final String PLEASE_INPUT_GROUP_LABEL = "请输入群组的标签";
    //	请输入组织机构的标签
    public static final String PLEASE_INPUT_ORG_LABEL = "请输入组织机构的标签";
    //	请输入组织机构内部组的标签
    public static final String PLEASE_INPUT_ORG_INNER_GROUP_LABEL = "请输入组织机构内部组的标签";
    //	请输入应用系统的标签
    public static final String PLEASE_INPUT_APP_SYSTEM_LABEL = "请输入应用系统的标签";
    //	请输入资源的标签
    public static final String PLEASE_INPUT_RESOURCE_LABEL = "请输入资源的标签";
    //	请输入元素的标签
    public static final String PLEASE_INPUT_ELEMENT_LABEL = "请输入元素的标签";
    //	请输入资源组合的标签
    public static final String PLEASE_INPUT_MODULE_LABEL = "请输入资源组合的标签";

    //	概要
    public static final String SUMMARY = "概要";
    //	用户概要
    public static final String USER_SUMMARY = "用户概要";
    //	创建用户
    public static final String CREATE_USER = "创建用户";
    //	编辑用户
    public static final String EDIT_USER = "编辑用户";
    //	删除用户
    public static final String DELETE_USER = "删除用户";

    //	群组概要
    public static final String GROUP_SUMMARY = "群组概要";
    //  编辑群组
    public static final String EDIT_GROUP = "编辑群组";
    //	群组管理员
    public static final String GROUP_ADMINS = "群组管理员";
    //	群组成员
    public static final String GROUP_MEMBERS = "群组成员";
    //	删除群组
    public static final String DELETE_GROUP = "删除群组";

    //	组织机构概要
    public static final String ORGANIZATION_SUMMARY = "组织机构概要";
    //	组织机构搜索
    public static final String ORGANIZATION_SEARCH = "组织机构搜索";

    //	应用系统概要
    public static final String APP_SYSTEM_SUMMARY = "应用系统概要";

    //	编辑资源
    public static final String EDIT_RESOURCE = "编辑资源";
    //	授权管理
    public static final String AUTHORIZATION_MANAGEMENT = "授权管理";

    //	创建元素
    public static final String CREATE_ELEMENT = "创建元素";

    /**
     * getPersonalInfoAndModificationPrompt returns the same sentence from its own literal. It
     * tells users they may change their contact details and login password, which matches the two
     * edit forms worded by MODIFY_CONTACT_INFO_PROMPT and CHANGE_PASSWORD_PROMPT.
     */
    public static final String PERSONAL_INFO_ADN_MODIFICATION_PROMPT = "您在ePass系统中的个人用户信息如下，您可以修改您的联系方式和登录口令。";


	public static final String PERSONAL_INFO_PROMPT = "您的个人用户信息";
	
	/**
	 * Two different words for name: NAME (姓名) is a person's name and NAME2 (名称) is the name of a
	 * thing such as a group or system, so pick by the kind of object being labelled.
	 */
	public static final String NAME = "姓名";
	public static final String NAME2 = "名称";
	/**
	 * The rules for this field are given in VALID_NAME_PIN_YIN: letters of either case and spaces
	 * only, at most 64.
	 */
	public static final String NAME_PIN_YIN = "姓名拼音";
	public static final String DESC = "描述";
	/**
	 * IS_VALID labels a yes or no flag, shown with YES and NO, while INVALID_CAUSE labels the free
	 * text that explains a false flag; VALID_USER_INVALID_CAUSE caps that text at 255.
	 */
	public static final String IS_VALID = "是否有效";
	public static final String INVALID_CAUSE = "失效原因";
	public static final String USER_TYPE = "用户类型";
	/**
	 * VALID_POSITION_CODE gives this field's range as 0 to 99 inclusive.
	 */
	public static final String POSITION_CODE = "职位代码";
	public static final String ID_CARD_NUMBER = "身份证号";
	public static final String EMAIL = "电子邮件";
	/**
	 * The three phone labels each have their own rule text: VALID_BUSINESS_PHONE and
	 * VALID_HOME_PHONE allow digits, space, - and # up to 24 characters, while VALID_MOBILE_PHONE
	 * allows only digits.
	 */
	public static final String BUSINESS_TEL = "商务电话";
	public static final String HOME_TEL = "住宅电话";
	public static final String MOBILE_TEL = "移动电话";

	/**
	 * Heads the self-service password form; the fields below it are labelled by OLD_PASSWORD,
	 * NEW_PASSWORD and CONFIRM_PASSWORD.
	 */
	public static final String CHANGE_PASSWORD_PROMPT = "您可以修改您在ePass系统中的用户口令";
	public static final String OLD_PASSWORD = "旧口令";
	public static final String NEW_PASSWORD = "新口令";
	public static final String CONFIRM_PASSWORD = "确认新口令";
	public static final String MODIFY_CONTACT_INFO_PROMPT = "您可以编辑您的联系方式";
	public static final String SAVE_MODIFICATION = "保存修改";
	public static final String CHANGE_PASSWORD = "修改口令";

	/**
	 * All four password-change failures start with the same prefix, a full-width exclamation mark
	 * followed by an ASCII space, then name one reason; keeping that prefix identical keeps the
	 * four messages consistent.
	 */
	public static final String OLD_PASSWORD_CANNOT_BE_NULL = "口令修改失败！ 旧口令不能为空。";
	public static final String NEW_PASSWORD_CANNOT_BE_NULL = "口令修改失败！ 新口令不能为空。";
	/**
	 * Failure reported when the old password does not match; distinct from PASSWORD_INCORRECT,
	 * which is worded for the login screen and reminds about letter case.
	 */
	public static final String OLD_PASSWORD_INCORRECT = "口令修改失败！ 输入的旧口令不正确。";
	/**
	 * Failure reported when the new password and its confirmation differ, i.e. the two entries
	 * under NEW_PASSWORD and CONFIRM_PASSWORD are not the same string.
	 */
	public static final String NEW_PASSWORD_MUST_BE_CONFIRMED = "口令修改失败！ 两次输入的口令必须相同。";
	/**
	 * Success messages for the two personal edit forms, contact details here and the password in
	 * CHANGE_PASSWORD_OK below.
	 */
	public static final String SAVE_PERSONAL_CONTACT_INFO_OK = "修改后的联系方式保存成功！";
	public static final String CHANGE_PASSWORD_OK = "口令修改成功！";
	/**
	 * Begins with an ASCII space, so text joined in front of it keeps a gap; getNoPermsToOperation
	 * returns the same leading space.
	 */
	public static final String NO_PERMS_TO_OPERATION = " 非常抱歉，您没有执行该项操作的权限！";
	
	public static final String MAIN = "主界面";
	/**
	 * Total and page-size labels for the user list; groups, organizations, resources and other
	 * kinds have their own FOUND_*_TOTAL_COUNT and *_COUNT_PER_PAGE pairs below.
	 */
	public static final String FOUND_USER_TOTAL_COUNT = "搜索到的用户总数";
	public static final String USERS_COUNT_PER_PAGE = "每页显示用户数";
	public static final String OK = "确定";
	public static final String CANCEL = "取消";
	public static final String USER_ID = "用户标识";
	public static final String EDIT = "编辑";
	public static final String DELETE = "删除";
	/**
	 * Counterpart of DELETE. OBJECT_ALREADY_MARKED_AS_DELETED shows objects can carry a deleted
	 * mark, and this label offers taking that mark away again.
	 */
	public static final String UNDELETE = "取消删除";
	/**
	 * The four paging links, listed here from last to first.
	 */
	public static final String LAST_PAGE = "最后一页";
	public static final String NEXT_PAGE = "下一页";
	public static final String PRE_PAGE = "上一页";
	public static final String FIRST_PAGE = "第一页";
	public static final String SELECTED = "被选择";
	public static final String PAGE = "页";
	/**
	 * Ends in the middle of a phrase, right before a page number; with PAGE after the number, e.g.
	 * 当前正在显示第 + 3 + 页, it reads as currently showing page 3.
	 */
	public static final String CURRENT_DISPLAY_PAGE_INDEX = "当前正在显示第";
	public static final String SAVE_USER_MODIFICATION_OK = "用户信息修改保存成功！";
	public static final String SET_USER_BELOW_INFO = "设置下列用户信息";
	public static final String EDIT_USER_INFO = "编辑用户信息";
	/**
	 * Yes and no labels for boolean fields such as IS_VALID.
	 */
	public static final String YES = "是";
	public static final String NO = "否";
	public static final String CHANGE_USER_PASSWORD = "修改用户口令";
	/**
	 * Wording for the per-group administration permission. Unlike ADMIN_EPASS_PERMS it governs one
	 * existing group: name, description, type, state, admins, members and deleting the group.
	 */
	public static final String GROUP_ADMIN = "群组管理权限";
	public static final String GROUP_ADMIN_DESC = "能够设置群组的名称、描述、类型、状态、增加、删除群组管理员，增加、删除群组成员，删除群组。";
	
	public static final String ERROR = "错误";
	public static final String SEARCH_USER = "查找用户";
	/**
	 * Both not-found search messages ask the user to enter new search conditions, so they fit only
	 * after a search that returned no rows.
	 */
	public static final String UNABLE_TO_FIND_USER = "没有找到符合条件的用户，请重新输入查找条件。";
	public static final String BELOW_IS_FOUND_USER_INFO = "下面是查找到的用户";
	public static final String SEARCH_GROUP = "查找群组";
	public static final String UNABLE_TO_FIND_GROUP = "没有找到符合条件的群组，请重新输入查找条件。";
	public static final String BELOW_IS_FOUND_GROUP_INFO = "下面是查找到的群组";
	
	public static final String DELETE_USER_OK = "用户删除成功！";
	public static final String DELETE_USER_FAILED = "用户删除失败！";
	/**
	 * Warning for the case where the user being deleted is the one logged in.
	 */
	public static final String DELETE_SELF_WARNNING = "您正在删除自己在ePass系统中用户，建议您在进行删除之前仔细考虑！";
	/**
	 * Contains a newline escape (\n). Where the text is placed in HTML the newline collapses to a
	 * space, so the two sentences show on one line unless the page converts it. The second
	 * sentence says recreating a user with the same login name does not bring back the deleted
	 * user's permissions.
	 */
	public static final String DELETE_USER_WARNNING = "用户被删除后，该用户将不再能够登录ePass系统，包括使用ePass进行用户身份认证的应用系统。\n" +
			"即重新创建相同用户名的用户，也不能享有被删除用户的管理权限。";
	/**
	 * The text confirms a user deletion in particular; groups, resources, application systems,
	 * organizations, elements and inner groups each have their own confirm entry.
	 */
	public static final String CONFIRM_DELETE = "确认删除用户操作";
	
	/**
	 * Shown when a user deletion is cancelled at the confirm step rather than failing;
	 * DELETE_USER_FAILED covers failure.
	 */
	public static final String DELETE_USER_CANCELED = "删除用户操作被取消！";
	/**
	 * States the rule users see after creation: a new user's default password equals its login
	 * name, and both other fields and that password can be changed next.
	 */
	public static final String USER_CREATED_SUCCESS_AND_EDIT_INFO_PROMPT = "新用户创建成功，您可以编辑新用户的其他信息，新用户创建后的缺省口令是其用户名，您也可以修改新用户的缺省口令。";
	public static final String USER_CREATE_FAILED = "新用户创建失败！";
	/**
	 * Creation asks for only two inputs, login name and personal name, which
	 * NEW_USER_LOGIN_NAME_AND_NAME labels; every other field is edited after the user exists.
	 */
	public static final String CREATE_USER_PROMPT = "创建一个新的用户只需要输入用户名和姓名。创建成功后，接着再编辑新用户的其他信息。";
	/**
	 * Two collision messages: the first for a taken login name, the second, despite the ID in its
	 * name, speaks of a taken label.
	 */
	public static final String LOGIN_NAME_ALREADY_EXISTS_TRY_ANOTHER = "用户名已经被占用，请使用其他的用户名！";
	public static final String ID_ALREADY_EXISTS_TRY_ANOTHER = "标签已经被占用，请使用其他标签！";
	public static final String NEW_USER_LOGIN_NAME_AND_NAME = "新用户的用户名和姓名";
	/**
	 * Paging labels for group search results, the group counterpart of FOUND_USER_TOTAL_COUNT and
	 * USERS_COUNT_PER_PAGE.
	 */
	public static final String FOUND_GROUP_TOTAL_COUNT = "搜索到的群组总数";
	public static final String GROUP_COUNT_PER_PAGE = "每页显示群组数";
	public static final String CLICK_GROUP_TO_EDIT = "点击群组进行编辑";
	public static final String CREATE_GROUP = "创建群组";
	public static final String GROUP_ID = "群组标识";
	public static final String GROUP_NAME = "群组名称";
	public static final String GROUP_MEMBER_COUNT = "群组成员总数";
	public static final String ADD_OR_REMOVE_GROUP_MEMBER = "增加/删除群组成员";
	/**
	 * Empty-state text for a group list with no rows.
	 */
	public static final String NO_GROUP_CREATED = "还没有创建任何群组";
	/**
	 * Shown when a group is submitted with an empty name; the length and character rules live in
	 * VALID_GROUP_NAME.
	 */
	public static final String GROUP_NAME_CAN_NOT_BE_NULL = "群组名称不能为空";
	/**
	 * Begins with no subject, so the rejected name has to come first: dev + 已经被占用，请使用其他的名称！ reads
	 * as dev is already taken, please use another name.
	 */
	public static final String GROUP_NAME_ALREADY_EXISTS_TRY_ANOTHER = "已经被占用，请使用其他的名称！";
	/**
	 * Joined from four literals. It states the state of a fresh group: the creator is its only
	 * admin, it has no members, and all admins of a group hold equal rights.
	 */
	public static final String GROUP_CREATE_SUCCESSFULLY_AND_EDIT_PROMPT = "群组创建成功！" +
			"现在只有您是群组管理员，而且还没有任何群组成员。" +
			"您现在可以编辑群组信息，增加，或者删除群组成员；也可以添加其他用户作为群组管理员。" +
			"群组管理员对群组的管理权限是相同的";
	/**
	 * Pre-creation version of the same facts as GROUP_CREATE_SUCCESSFULLY_AND_EDIT_PROMPT, worded
	 * as a warning before the group exists.
	 */
	public static final String CREATE_GROUP_PROMPT = "新群组一旦创建成功，只有您一个群组管理员，没有任何群组成员，" +
			"必须由群组管理员编辑新群组信息，增加、删除群组成员，" +
			"或是增加其他用户作为群组管理员。" +
			"群组管理员对群组的管理权限是相同的";
	/**
	 * Marks a form field that may be left empty, such as GROUP_DESC.
	 */
	public static final String OPTIONAL = "可选";
	public static final String GROUP_DESC = "群组描述";
	/**
	 * Shown when a group looked up by identifier or label does not exist;
	 * GROUP_NOT_FOUND_PLEASE_USE_SEARCHER is the longer variant that points to a search form.
	 */
	public static final String GET_SPECIFIED_GROUP_FAILED = "没有找到指定的群组";
	public static final String SAVE_GROUP_MODIFICATION_OK = "群组信息修改保存成功！";
	public static final String EDIT_GROUP_PROMPT = "编辑群组的名称和描述";
	public static final String EDITABLE_GROUP_INFO = "可编辑的群组信息";
	/**
	 * Repeats the equal-rights rule for group admins on the screen where admins are added or
	 * removed.
	 */
	public static final String GROUP_ADMINS_PROMPT = "增加、删除群组管理员。" +
			"注意：群组的所有管理员对群组的管理权限是相同的。";
	/**
	 * The example in parentheses mixes a numeric user identifier (1) and a login name (admin) in
	 * one list, separated by a full-width comma.
	 */
	public static final String ENTER_USER_ID_OR_LOGIN_NAME_EXAMPLE_PROMPT =
			"请输入以逗号（，）分隔的用户名，或用户标识，例如（1，admin）。";
	public static final String ADD_GROUP_ADMINS = "增加群组管理员"; 
	/**
	 * Opens a bracket that only ADD_GROUP_ADMINS_PROMPT_TAIL closes, so the pair reads correctly
	 * only with a label between them: 增加群组[ + dev + ]的管理员 gives add admins of group [dev].
	 */
	public static final String ADD_GROUP_ADMINS_PROMPT_HEAD = "增加群组[";
	/**
	 * Tail half of the bracketed heading started by ADD_GROUP_ADMINS_PROMPT_HEAD; without the head
	 * the closing bracket stands alone.
	 */
	public static final String ADD_GROUP_ADMINS_PROMPT_TAIL = "]的管理员";
	public static final String REMOVE_GROUP_ADMINS = "删除群组管理员";
	/**
	 * Button text for confirming the users entered above as new group admins.
	 */
	public static final String ADD_ABOVE_USERS_AS_GROUP_ADMINS = "增加上述用户作为群组管理员";
	public static final String CURRENT_GROUP_ADMINS = "当前的群组管理员";
	/**
	 * Empty-state text for a group with no admins set.
	 */
	public static final String NO_GROUP_ADMIN_DESIGNATED = "群组还没有设置管理员";
	public static final String CLICK_TO_REMOVE_THIS_GROUP_ADMIN = "点击删除该群组管理员";
	public static final String ADD_USER_TO_GROUP_PROMPT = "增加用户作为群组成员";
	public static final String ADD_GROUP_MEMBER = "增加群组成员";
	/**
	 * Same head text as ADD_GROUP_ADMINS_PROMPT_HEAD; only the tail differs, ]的成员 for members
	 * versus ]的管理员 for admins, e.g. 增加群组[dev]的成员.
	 */
	public static final String ADD_GROUP_MEMBER_PROMPT_HEAD = "增加群组[";
	public static final String ADD_GROUP_MEMBER_PROMPT_TAIL = "]的成员";
	public static final String ADD_ABOVE_USERS_AS_GROUP_MEMBERS = "增加上述用户作为群组成员";
	/**
	 * Ends with an ASCII question mark, while CONFIRM_DELETE_SELECTED_MODULE and
	 * CONFIRM_DELETE_SELECTED_INNER_GROUP end with a full-width one.
	 */
	public static final String CONFIRM_DELETE_SELECTED_GROUP_MEMBERS = "确实要删除选中的群组成员吗?";
	public static final String REMOVE_GROUP_MEMBER = "删除群组成员";
	/**
	 * Empty-state text for a group with no members.
	 */
	public static final String NO_GROUP_MEMBER = "群组目前还没有任何成员";
	/**
	 * Label for selecting every row of a list at once, such as all group members before removal.
	 */
	public static final String SElECT_ALL = "全部选中";
	public static final String DELETE_GROUP_OK = "群组删除成功！";
	public static final String CONFIRM_DELETE_GROUP = "确认群组删除操作";
	/**
	 * States two consequences of deleting a group: it cannot be undone and the group loses all
	 * permissions, yet the users in it are kept.
	 */
	public static final String DELETE_GROUP_WARNNING = "警告！群组删除操作是不可恢复的，被删除后的群组将不再享有任何权限。" +
			"删除群组并不会删除群组中的用户。";
	
	/**
	 * Top-level versus child labels for organizations and application systems; the same split runs
	 * through the monitor and log texts further down.
	 */
	public static final String TOP_ORGANIZATION = "顶级组织机构";
	public static final String SUB_ORGANIZATION = "子组织机构";
	public static final String TOP_APP_SYSTEM = "顶级应用系统";
	public static final String SUB_APP_SYSTEM = "子应用系统";
	/**
	 * Same text as AUTHORIZATION_MANAGEMENT; both labels read authorization management.
	 */
	public static final String PERMS_MANAGEMENT = "授权管理";
	public static final String INFO_MAINTAIN = "信息维护";
	/**
	 * Label for the people attached to an organization; ADD_ORG_MEMBER is the matching add action.
	 */
	public static final String ORG_MEMBER = "组织机构人员";
	public static final String LABEL = "标签";
	public static final String NAME_AND_DESC = "名称/描述";
	public static final String ADD_ORG_MEMBER = "增加组织机构人员";
	/**
	 * Bracket head for the add-organization-members heading; with ADD_ORG_MEMBER_PROMPT_TAIL and a
	 * label in between, e.g. 增加组织机构[hq]的人员.
	 */
	public static final String ADD_ORG_MEMBER_PROMPT_HEAD = "增加组织机构[";
	public static final String ADD_ORG_MEMBER_PROMPT_TAIL = "]的人员";
	/**
	 * Label for an order number column; the permission texts above speak of setting order numbers
	 * for child organizations, child systems and members.
	 */
	public static final String ORDER = "次序";

	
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

	/**
	 * Opens the element block; the entries here mirror the resource block above (label, name,
	 * description, type, create, edit, delete, confirm, warning).
	 */
	public static final String SUB_ELEM_ADMIN = "子元素管理";
	/**
	 * Empty-field errors for an element's label and name; the fuller rules are in
	 * VALID_ELEMENT_LABEL and VALID_ELEMENT_NAME.
	 */
	public static final String ELEM_LABEL_CAN_NOT_BE_NULL = "元素标签不能为空";
	public static final String ELEM_NAME_CAN_NOT_BE_NULL = "元素名称不能为空";
	/**
	 * Holds the same characters as CREATE_ELEMENT. Java interns equal string literals, so both
	 * fields refer to one String object.
	 */
	public static final String CREATE_ELEM = "创建元素";
	/**
	 * Creation rule for elements: the creator alone holds full management at first, the same rule
	 * given for new resources, modules, inner groups and top-level organizations and systems.
	 */
	public static final String CREATE_ELEM_PROMPT = "新被创建的元素，初始由创建者全权负责管理！";
	public static final String ELEM_PROPERTY = "元素属性";
	public static final String ELEM_LABEL = "元素标签";
	public static final String ELEM_NAME = "元素名称";
	public static final String ELEM_DESC = "元素描述";
	public static final String ELEM_TYPE = "元素类型";
	public static final String EDIT_ELEM = "编辑元素";
	/**
	 * Element labels must be unique across the whole system, not only within their resource,
	 * according to this text.
	 */
	public static final String EDIT_ELEM_PROMPT = "元素标签和元素名称不能为空，元素标签必须全局唯一！";
	public static final String SAVE_ELEM_MODIFICATION_OK = "元素属性信息修改成功！";
	public static final String ELEM_ID = "元素ID";
	public static final String ELEM_DELETE_OK = "元素删除成功！";
	public static final String DELETE_ELEM = "删除元素";
	public static final String CONFIRM_DELETE_ELEM = "元素删除确认";
	/**
	 * Unlike DELETE_RES_WARNING it mentions no cascade, since elements have nothing below them in
	 * these texts.
	 */
	public static final String DELETE_ELEM_WARNING = "警告！元素被删除后不可恢复！";
	/**
	 * Element creation and deletion are done from the owning resource's page, which this prompt
	 * heads.
	 */
	public static final String SUB_ELEM_ADMIN_PROMPT = "您可以为本资源创建新元素，或者删除本资源的已有元素。";
	public static final String CONFIRM_DELETE_SELECTED_ELEM = "确实要删除选中的元素吗?";
	/**
	 * Empty-state text for a resource without elements.
	 */
	public static final String NO_ELEM = "资源当前还没有任何子元素";
	public static final String SUB_ELEMS_OF_RES = "资源的子元素";
	public static final String RES_ELEMS = "资源子元素管理";
	/**
	 * Labels for the tools menu: cache settings, locale settings and the short descriptions shown
	 * next to them.
	 */
	public static final String CACHE_SETTINGS = "缓存设置";
	public static final String LOCALE_SETTINGS = "地域设置";
	public static final String TUNE_AND_MONITOR_PERFORMANCE = "调整、监视系统性能";
	public static final String MODIFY_LOCALE_PREFERS = "修改时区，字符集编码等地域化参数";
	/**
	 * Counts only the objects of one kind on which the current user holds permissions, per the
	 * text, not every object of that kind.
	 */
	public static final String AUTH_OBJECT_COUNT = "您享有该类授权对象总数";
	/**
	 * Page-size label for the list counted by AUTH_OBJECT_COUNT.
	 */
	public static final String AUTH_OBJECT_COUNT_PER_PAGE = "每页显示授权对象数";
	public static final String AUTH_OBJECT_TYPE_MANAGEMENT = "授权对象类型管理";
	public static final String AUTH_OBJECT_TYPE = "授权对象类型";
	public static final String AUTH_OBJECT_ID = "授权对象标识";
	public static final String AUTH_OBJECT_DESC = "授权对象描述";
	public static final String AUTH_OBJECT_BEHAVIOR = "授权对象行为";
	public static final String GROUP_LABEL = "群组标签";
	public static final String ORG_LABEL = "组织机构标签";
	/**
	 * The five *_LABEL_INVALID texts share one rule for group, organization, application system,
	 * resource and element labels: not empty and single-byte characters only, such as letters and
	 * digits.
	 */
	public static final String GROUP_LABEL_INVALID = "群组标签不能为空，而且只能使用单字节字符,比如英文和数字!";
	public static final String ORG_LABEL_INVALID = "组织机构标签不能为空，而且只能使用单字节字符,比如英文和数字!";
	public static final String APP_SYSTEM_LABEL_INVALID = "应用系统标签不能为空，而且只能使用单字节字符,比如英文和数字!";
	public static final String RES_LABEL_INVALID = "资源标签不能为空，而且只能使用单字节字符,比如英文和数字!";
	public static final String ELEM_LABEL_INVALID = "元素标签不能为空，而且只能使用单字节字符,比如英文和数字!";
	public static final String APP_SYSTEM_ENTRY = "应用系统入口";
	public static final String SELECTED_GROUPS = "被选择的群组";
	public static final String GROUPS_COUNT_PER_PAGE = "每页显示群组数";
	public static final String ORGANIZATIONS_COUNT_PER_PAGE = "每页显示组织机构数";
	/**
	 * COPY_RIGHT carries (C) in ASCII parentheses and is followed by COMPANY_NAME; getCopyRight
	 * and getCompanyName return their own literals.
	 */
	public static final String COPY_RIGHT = "版权所有(C)";
	public static final String COMPANY_NAME = "示例集团";
	public static final String HELP = "帮助";
	public static final String DOCUMENTATION = "文档";
	/**
	 * A sentence split around a help icon: this half ends on 点击帮助图标 and
	 * CLICK_ICON_FOR_CONTEXT_HELP_2 continues after the image, giving click the help icon to get
	 * context help.
	 */
	public static final String CLICK_ICON_FOR_CONTEXT_HELP = "在使用ePass授权管理系统过程中都可以使用在线帮助文档。点击帮助图标";
	public static final String CLICK_ICON_FOR_CONTEXT_HELP_2 = "即可获取上下文相关的帮助文档";
	/**
	 * Short title for a failed login; PASSWORD_INCORRECT is the fuller message about the password.
	 */
	public static final String LOGIN_FAILED_WARNNING = "登录失败";
	public static final String MESSAGE = "消息";

	public static final String MESSAGE_BAR = "消息提示栏";
	public static final String SOFTWARE_MORE_DETAIL = "关于软件的详细信息";
	/**
	 * Labels for the database information page: its name and three capability questions,
	 * transactions, subqueries and scrollable result sets, each answered yes or no.
	 */
	public static final String DATABASE_NAME = "数据库名称";
	public static final String IS_TRANS_SUPPORTED = "是否支持事务处理";
	public static final String IS_SUB_QUE_SUPPORTED = "是否支持子查询";
	public static final String IS_SCROLL_RESULTS_SUPPORTED = "是否支持结果集滚动";
	/**
	 * Section headings for server and database information on the software details page.
	 */
	public static final String APP_SERVER_INFO = "服务器信息";
	public static final String DATABASE_INFO = "数据库信息";
	/**
	 * Two ways the system can be run, as worded here: a server working against a database, and a
	 * client that calls a Web Service.
	 */
	public static final String DATABASE_BASED_IMPLEMENTATION = "基于数据库的服务器实现";
	public static final String WEB_SERVERICE_BASED_IMPLEMENTATION = "基于Web Service调用的客户端实现";
	/**
	 * Login error that reminds users the password is case sensitive; it uses half-width commas and
	 * exclamation marks while most other texts use full-width ones.
	 */
	public static final String PASSWORD_INCORRECT = "口令错误！请正确输入口令,并注意口令的大小写!";
	/**
	 * Generic message for calling an operation that the current implementation does not support.
	 */
	public static final String UNSUPPORTED_OPT = "调用了不支持的操作。";

	/**
	 * Label used as the subject in the fixed-phone rule: 对不起, + 固定电话号码 + VALID_FIXED_TEL_NUMBER
	 * gives exactly the text of getInvalidFixedTelNumber.
	 */
	public static final String FIXED_TEL_NUMBER = "固定电话号码";
	/**
	 * Up to 24 characters from digits, space, - and #; for instance 010-12345678#9 has 14
	 * characters and fits, while a letter anywhere breaks the rule.
	 */
	public static final String VALID_FIXED_TEL_NUMBER = "只能由最多24个下列字符组成：数字，空格、“-”、“#”";

	/**
	 * Same pattern as the fixed phone: 对不起, + 移动电话号码 + VALID_MOBILE_TEL_NUMBER equals
	 * getInvalidMobileTelNumber. Only digits are allowed, so a space between digit groups breaks
	 * the stated rule.
	 */
	public static final String MOBILE_TEL_NUMBER = "移动电话号码";
	public static final String VALID_MOBILE_TEL_NUMBER = "只能由最多24个数字组成。";

	/**
	 * Apology prefix ending in an ASCII comma. Each getInvalid* getter returns this prefix plus
	 * the matching VALID_* text: 对不起, + VALID_LOGIN_NAME is exactly getInvalidLoginName().
	 */
	public static final String EXCUSE_ME = "对不起,";

	/**
	 * Key names take 1 to 64 byte-sized characters from digits, letters of either case and
	 * underscore; cache_max_size (14 characters) fits, while any hyphen or Chinese character is
	 * outside the stated set.
	 */
	public static final String VALID_SYSTEM_PARAM_KEY_NAME = "系统参数键名应该由至少1个，最多64个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可）和下划线。";

	/**
	 * Gives only an upper bound of 255 for key values and no minimum, unlike the key name, which
	 * needs at least one character.
	 */
	public static final String VALID_SYSTEM_PARAM_KEY_VALUE = "系统参数键值应该由最多255个字节大小的字符组成。";

	/**
	 * Type names need 1 to 64 byte-sized characters with no punctuation or control characters; the
	 * same wording recurs for group, organization, resource, element and module names below.
	 */
	public static final String VALID_TYPE_NAME = "类型名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	/**
	 * Descriptions throughout this block share a 255 upper bound with no minimum.
	 */
	public static final String VALID_TYPE_DESC = "类型描述应该由最多255个字节大小的字符组成。";

	/**
	 * Login names take 1 to 32 byte-sized characters from digits, letters and underscore; admin_01
	 * (8 characters) fits, admin-01 does not because of the hyphen.
	 */
	public static final String VALID_LOGIN_NAME = "用户名应该由至少1个，最多32个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

	/**
	 * Same bounds as the other names, 1 to 64, but written with the Chinese numeral for one where
	 * the others use the digit 1.
	 */
	public static final String VALID_PERSONAL_NAME = "用户姓名应该由至少一个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	/**
	 * Pinyin allows only letters of either case and spaces, up to 64; digits and tone marks are
	 * outside the stated set.
	 */
	public static final String VALID_NAME_PIN_YIN = "用户姓名拼音应该由最多64个字节大小的下列字符组成：英文字母（大小写均可）、空格。";

	public static final String VALID_USER_DESC = "用户描述应该由最多255个字节大小的字符组成。";

	/**
	 * The only password rule worded here: at least one single-byte character and no spaces, with
	 * no upper length bound in the text.
	 */
	public static final String VALID_PASSWORD = "用户口令应该由至少1个单字节字符组成，并且不能包含任何空格。";

	/**
	 * Cap for the free text behind INVALID_CAUSE, 255 like the other descriptions.
	 */
	public static final String VALID_USER_INVALID_CAUSE = "用户帐号失效原因描述应该由最多255个字节大小的字符组成。";

	/**
	 * Both ends are included, so the range has 100 values: 0 and 99 are accepted, 100 and -1 are
	 * not.
	 */
	public static final String VALID_POSITION_CODE = "用户职位代码取值应该介于0到99之间，包括0和99。";

	/**
	 * Up to 24 characters from digits, * and #; letters are outside the stated set.
	 */
	public static final String VALID_IDC_NUM = "身份证号码应该由最多24个下列字符组成：数字、“*”、“#”";

	public static final String VALID_EMAIL = "电子邮件只能由最多64个下列字符组成：英文字母（大小写均可）、数字、“.”、“@”、“_”、“-”、“~”、“#”，并且不能以“@”打头，而且必须包含字符“@”。";

	/**
	 * Business and home phone rules are the same as VALID_FIXED_TEL_NUMBER: up to 24 of digits,
	 * space, - and #.
	 */
	public static final String VALID_BUSINESS_PHONE = "商务电话只能由最多24个下列字符组成：数字，空格、“-”、“#”";

	public static final String VALID_HOME_PHONE = "住宅电话只能由最多24个下列字符组成：数字，空格、“-”、“#”";

	/**
	 * Mobile numbers are digits only, up to 24, the same rule as VALID_MOBILE_TEL_NUMBER.
	 */
	public static final String VALID_MOBILE_PHONE = "移动电话只能由最多24个数字组成。";

	/**
	 * Group labels take 1 to 32 byte-sized characters from digits, letters and underscore, the
	 * same shape as login names.
	 */
	public static final String VALID_GROUP_LABEL = "群组标签应该由至少1个，最多32个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

	/**
	 * Group names follow the shared name rule: 1 to 64 byte-sized characters without punctuation
	 * or control characters.
	 */
	public static final String VALID_GROUP_NAME = "群组名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	public static final String VALID_GROUP_DESC = "群组描述应该由最多255个字节大小的字符组成。";

	/**
	 * Organization labels follow the same 1 to 32 rule as group labels.
	 */
	public static final String VALID_ORG_LABEL = "组织机构标签应该由至少1个，最多32个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

	public static final String VALID_ORG_NAME = "组织机构名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	public static final String VALID_ORG_DESC = "组织机构描述应该由最多255个字节大小的字符组成。";

	/**
	 * Organization code has only an upper bound, 32, so it may be left empty by this wording.
	 */
	public static final String VALID_ORG_CODE = "组织机构代码应该由最多32个字节大小的字符组成。";

	/**
	 * The address allows up to 128, longer than the 32 or 64 given for most other fields.
	 */
	public static final String VALID_ORG_LOCATION = "组织机构地址应该由最多128个字节大小的字符组成。";


	/**
	 * Postal codes allow up to 16 of digits, space and #; the hyphen allowed in phone numbers is
	 * not listed here.
	 */
	public static final String VALID_ORG_POSTAL_CODE =
			"组织机构通信邮编应该由最多16个下列字符组成：数字、空格、“#”。";


	/**
	 * Organization phone and fax share the phone rule: up to 24 of digits, space, - and #.
	 */
	public static final String VALID_ORG_PHONE =
			"组织机构联系电话只能由最多24个下列字符组成：数字，空格、“-”、“#”";


	public static final String VALID_ORG_FAX =
			"组织机构传真只能由最多24个下列字符组成：数字，空格、“-”、“#”";

	/**
	 * Words the limit as 32 single-byte characters, the same set of digits, letters and underscore
	 * as the other labels.
	 */
	public static final String VALID_ORG_INNER_GROUP_LABEL =
			"组织机构内部组标签应该由至少1个，最多32个单字节字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

	/**
	 * Inner-group names follow the shared 1 to 64 name rule.
	 */
	public static final String VALID_ORG_INNER_GROUP_NAME =
			"组织机构内部组名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";


	public static final String VALID_ORG_INNER_GROUP_DESC =
			"组织机构内部组描述应该由最多255个字节大小的字符组成。";

	/**
	 * Application-system labels may be much longer than group or organization labels: up to 255
	 * single-byte characters from digits, letters and underscore.
	 */
	public static final String VALID_APP_SYSTEM_LABEL =
			"应用（子）系统标签应该由至少1个，最多255个单字节字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

	/**
	 * Application-system names follow the shared 1 to 64 name rule; the （子） in the text means the
	 * rule covers child systems too.
	 */
	public static final String VALID_APP_SYSTEM_NAME =
			"应用（子）系统名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";


	public static final String VALID_APP_SYSTEM_DESC =
			"应用（子）系统描述应该由最多255个字节大小的字符组成。";


	/**
	 * The entry field has only an upper bound of 255, like the descriptions.
	 */
	public static final String VALID_APP_SYSTEM_ENTRY =
			"应用（子）系统入口应该由最多255个字节大小的字符组成。";

	/**
	 * The escapes \" and \\ place a double quote and a backslash in the text, so the excluded
	 * punctuation is / * | < > ? : ' " and \. Spaces may appear inside a label, and the limit is
	 * 255 single-byte characters.
	 */
	public static final String VALID_RESOURCE_LABEL =
			"资源标签应该由至少1个，最多255个单字节字符组成，允许的字符包括：数字，英文字母（大小写均可），和标点符号（除去/*|<>?:'\"\\），并且中间可以包含空格。";

	public static final String VALID_RESOURCE_NAME =
			"资源名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	public static final String VALID_RESOURCE_DESC =
			"资源描述应该由最多255个字节大小的字符组成。";


	/**
	 * The access entry has only an upper bound of 255, no minimum.
	 */
	public static final String VALID_RESOURCE_ACCESS_ENTRY =
			"资源访问入口应该由最多255个字节大小的字符组成。";


	/**
	 * Element labels return to the 1 to 32 rule with digits, letters and underscore.
	 */
	public static final String VALID_ELEMENT_LABEL =
			"元素标签应该由至少1个，最多32个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

	public static final String VALID_ELEMENT_NAME =
			"元素名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	public static final String VALID_ELEMENT_DESC =
			"元素描述应该由最多255个字节大小的字符组成。";


	/**
	 * Module labels allow up to 255 byte-sized characters from digits, letters and underscore.
	 */
	public static final String VALID_MODULE_LABEL =
			"资源组合标签应该由至少1个，最多255个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

	public static final String VALID_MODULE_NAME =
			"资源组合名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	public static final String VALID_MODULE_DESC =
			"资源组合描述应该由最多255个字节大小的字符组成。";

	/**
	 * Gives 255 as the upper bound for inner-group labels; getInvalidInnerGroupLabel returns this
	 * text with the apology prefix.
	 */
	public static final String VALID_INNER_GROUP_LABEL =
			"组织机构内部组标签应该由至少1个，最多255个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

	public static final String VALID_INNER_GROUP_NAME =
			"组织机构内部组名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";


	public static final String VALID_INNER_GROUP_DESC =
			"组织机构内部组描述应该由最多255个字节大小的字符组成。";


	/**
	 * Object type and behavior names below follow the shared 1 to 64 name rule, and their
	 * descriptions the 255 cap.
	 */
	public static final String VALID_OBJECT_TYPE_NAME =
			"对象类型名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	public static final String VALID_OBJECT_TYPE_DESC =
			"对象类型描述应该由最多255个字节大小的字符组成。";

	public static final String VALID_OBJECT_BEHAVIOR_NAME =
			"对象行为名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	public static final String VALID_OBJECT_BEHAVIOR_DESC =
			"对象行为描述应该由最多255个字节大小的字符组成。";
	/**
	 * Cap for the description attached to a permission on an object, 255 like the other
	 * descriptions.
	 */
	public static final String VALID_OBJECT_PERMS_DESC =
			"对象授权描述应该由最多255个字节大小的字符组成。";

	/**
	 * Extension module labels follow the 1 to 255 label rule of modules and application systems.
	 */
	public static final String VALID_EXTEND_MODULE_LABEL =
			"扩展属性模块标签应该由至少1个，最多255个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

	public static final String VALID_EXTEND_MODULE_NAME =
			"扩展属性模块名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	public static final String VALID_EXTEND_MODULE_DESC =
			"扩展属性模块描述应该由最多255个字节大小的字符组成。";

	/**
	 * Extension attribute names have only an upper bound of 64 in this text, with no minimum and
	 * no character limits.
	 */
	public static final String VALID_EXTEND_ATTRIBUTE_NAME =
			"扩展属性名称应该由最多64个字节大小的字符组成。";

	/**
	 * Labels, names and descriptions of type managers repeat the module pattern: 1 to 255 label, 1
	 * to 64 name, 255 description.
	 */
	public static final String VALID_TYPE_MANAGER_LABEL =
			"类型管理员标签应该由至少1个，最多255个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

	public static final String VALID_TYPE_MANAGER_NAME =
			"类型管理员名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	public static final String VALID_TYPE_MANAGER_DESC =
			"类型管理员描述应该由最多255个字节大小的字符组成。";
	/**
	 * Cap for the category field, 64, which TYPE_MANAGER_CATEGORY labels.
	 */
	public static final String VALID_TYPE_MANAGER_CAT =
			"类型管理员范畴应该由最多64个字节大小的字符组成。";

	/**
	 * Suffix without a subject, written to follow a field label: MIN_GROUP_ADMINS +
	 * MUST_BE_INTEGER equals what getGroupMinAdminMustBeInteger returns.
	 */
	public static final String MUST_BE_INTEGER =
			"必须为整数";

	/**
	 * Java joins left to right: "必须为正整数[" + 1 gives 必须为正整数[1, then "," and Integer.MAX_VALUE
	 * (2147483647) and "]" give 必须为正整数[1,2147483647]. All parts are constants, so the result is a
	 * constant too.
	 */
	public static final String MUST_BE_POSITIVE_INTEGER =
			"必须为正整数[" + 1 + "," + Integer.MAX_VALUE + "]";

	/**
	 * Same build with Long.MAX_VALUE: 必须为长正整数[1,9223372036854775807], the largest long, 2^63 − 1.
	 */
	public static final String MUST_BE_POSITIVE_LONG =
			"必须为长正整数[" + 1 + "," + Long.MAX_VALUE + "]";

	/**
	 * Lower bound 0 written inside the literal, so the text is 必须为非负整数[0,2147483647].
	 */
	public static final String MUST_BE_NON_NEGATIVE_INTEGER =
			"必须为非负整数[0," + Integer.MAX_VALUE + "]";

	/**
	 * Gives 必须为非负长整数[0,9223372036854775807]; getMustBeNonNegativeLong returns the same digits
	 * typed out.
	 */
	public static final String MUST_BE_NON_NEGATIVE_LONG =
			"必须为非负长整数[0," + Long.MAX_VALUE + "]";

	/**
	 * Shown when a hand-entered ID exceeds the largest allowed ID; the text asks for a smaller
	 * value and does not state the limit.
	 */
	public static final String TOO_BIG_MANUAL_SET_ID =
			"手工设置的ID值过大，必须小于最大允许的ID值。";

	/**
	 * The angle brackets stay visible even in HTML: a parser treats < followed by a character that
	 * is not an ASCII letter as plain text, so <已删除> is not read as a tag.
	 */
	public static final String OBJECT_ALREADY_MARKED_AS_DELETED =
			"不能对被标记为<已删除>的对象进行操作。";

	/**
	 * Same text that getLockedObjectOperationException returns; CAN_NOT_MODIFY_LOCKED_OBJECT is
	 * the variant that speaks of modifying.
	 */
	public static final String OBJECT_ALREADY_LOCKED =
			"不能对被锁定的对象进行操作。";

	/**
	 * Three collision messages: label only, identifier only, and one for when the cause could be
	 * either.
	 */
	public static final String LABEL_COLLISION_EXCEPTION =
			"标签冲突，请重新设置标签。";

	/**
	 * Identifier counterpart of LABEL_COLLISION_EXCEPTION.
	 */
	public static final String ID_COLLISION_EXCEPTION =
			"标识冲突，请重新设置标识。";

	/**
	 * Used where a clash cannot be narrowed to label or identifier, as its text asks the user to
	 * reset both.
	 */
	public static final String LABEL_OR_ID_COLLISION_EXCEPTION =
			"标签或标识冲突，请重新设置。";

	/**
	 * Permission refusal worded as an exception message; NO_PERMS_TO_OPERATION is a longer variant
	 * with a leading space.
	 */
	public static final String UNAUTHORIZED_EXCEPTION =
			"抱歉，您目前没有权限进行操作。";

	/**
	 * Text for breaking the uniqueness rule of a type member; TYPE_IS_UNIQUE labels the flag that
	 * sets that rule.
	 */
	public static final String TYPE_IS_UNIQUE_EXCEPTION =
			"违反类型唯一性约束";

	/**
	 * Not-found and already-exists texts for types, same pairing as used for users, groups and
	 * other objects below.
	 */
	public static final String TYPE_NOT_FOUND_EXCEPTION =
			"类型不存在";

	public static final String TYPE_ALREADY_EXISTS_EXCEPTION =
			"类型已经存在";

	/**
	 * Starts with no subject, so it reads after a name: admin + 已经是成员 says admin is already a
	 * member.
	 */
	public static final String MEMBER_ALREADY_EXISTS_EXCEPTION =
			"已经是成员";

	/**
	 * Negative counterpart of MEMBER_ALREADY_EXISTS_EXCEPTION, also without a subject.
	 */
	public static final String MEMBER_NOT_FOUND_EXCEPTION =
			"不是成员";

	/**
	 * The application-system, resource, element and module blocks each hold four texts: a general
	 * error, already exists, not found, and an error while deleting.
	 */
	public static final String APP_SYSTEM_EXCEPTION =
			"应用系统异常";

	/**
	 * Already-exists and not-found pair for application systems; the delete-time error follows.
	 */
	public static final String APP_SYSTEM_ALREADY_EXISTS_EXCEPTION =
			"应用系统已经存在";

	public static final String APP_SYSTEM_NOT_FOUND_EXCEPTION =
			"应用系统不存在";

	public static final String APP_SYSTEM_DELETE_EXCEPTION =
			"删除应用系统时出现异常";

	/**
	 * Resource block of the same four-text pattern.
	 */
	public static final String RESOURCE_EXCEPTION =
			"资源异常";

	public static final String RESOURCE_ALREADY_EXISTS_EXCEPTION =
			"资源已经存在";

	public static final String RESOURCE_NOT_FOUND_EXCEPTION =
			"资源不存在";

	public static final String RESOURCE_DELETE_EXCEPTION =
			"删除资源时出现异常";

	/**
	 * Element block of the same four-text pattern.
	 */
	public static final String ELEMENT_EXCEPTION =
			"元素异常";

	public static final String ELEMENT_ALREADY_EXISTS_EXCEPTION =
			"元素已经存在";

	public static final String ELEMENT_NOT_FOUND_EXCEPTION =
			"元素不存在";

     /**
      * Lines from here on are indented with spaces while the lines above use tabs, which does not
      * change the values.
      */
     public static final String ELEMENT_DELETE_EXCEPTION = "删除元素时出现异常";
     public static final String MODULE_EXCEPTION = "资源组合异常";
     public static final String MODULE_ALREADY_EXISTS_EXCEPTION = "资源组合已经存在";
     public static final String MODULE_NOT_FOUND_EXCEPTION = "资源组合不存在";
     public static final String MODULE_DELETE_EXCEPTION = "删除资源组合时出现异常";
     /**
      * Not-found texts for object types and behaviors, followed by user, group and organization
      * not-found texts.
      */
     public static final String AO_TYPE_NOT_FOUND_EXCEPTION = "授权对象类型不存在";
     public static final String AO_BEHAVIOR_NOT_FOUND_EXCEPTION = "授权对象行为不存在";
     /**
      * The user pair has both not-found and already-exists, while groups and organizations here
      * have only not-found.
      */
     public static final String USER_NOT_FOUND_EXCEPTION = "用户不存在";
     public static final String USER_ALREADY_EXISTS_EXCEPTION = "用户已经存在";
     public static final String GROUP_NOT_FOUND_EXCEPTION = "群组不存在";
     public static final String ORGANIZATION_NOT_FOUND_EXCEPTION = "组织机构不存在";

     /**
      * Column labels for the cache statistics table: name, maximum size, lifetime, object count,
      * current size, hits and misses.
      */
     public static final String CACHE_NAME = "缓存名称";
     /**
      * Unit is bytes, the same as CACHE_SIZE, so the two compare directly in one row.
      */
     public static final String CACHE_MAX_SIZE = "最大字节数";
     /**
      * Unit is seconds, shown in full-width parentheses inside the label.
      */
     public static final String CACHE_MAX_LIFE_TIME = "最长生命周期（秒）";
     public static final String CACHED_OBJ_COUNT = "当前对象数";
     public static final String CACHE_SIZE = "当前字节数";
     /**
      * Hit and miss counts per cache; their sum is the number of lookups, e.g. 90 hits and 10
      * misses mean 100 lookups.
      */
     public static final String CACHE_HITS = "命中次数";
     public static final String CACHE_MISSES = "未命中次数";
     /**
      * Per-cache descriptions follow: one for each cached object kind and, for several kinds, a
      * second cache of their labels.
      */
     public static final String TYPE_MANAGER_CACHE_DESC = "缓存类型管理员对象";
     public static final String TYPE_CACHE_DESC = "缓存类型对象";
     public static final String ORG_CACHE_DESC = "缓存组织机构对象";
     /**
      * Named with ID but its text describes caching organization labels; the other *_ID_CACHE_DESC
      * texts read the same way for their kinds.
      */
     public static final String ORG_ID_CACHE_DESC = "缓存组织机构对象标签";
     public static final String GROUP_CACHE_DESC = "缓存群组对象";
     public static final String GROUP_ID_CACHE_DESC = "缓存群组对象标签";
     public static final String USER_CACHE_DESC = "缓存用户对象";
     public static final String USER_ID_CACHE_DESC = "缓存用户对象标签";
     public static final String APP_SYSTEM_CACHE_DESC = "缓存应用（子）系统对象";
     public static final String APP_SYSTEM_ID_CACHE_DESC = "缓存应用（子）系统对象标签";
     public static final String RES_CACHE_DESC = "缓存资源对象";
     public static final String RES_ID_CACHE_DESC = "缓存资源对象标签";
     public static final String ELEM_CACHE_DESC = "缓存元素对象";
     public static final String ELEM_ID_CACHE_DESC = "缓存元素对象标签";
     public static final String AO_TYPE_CACHE_DESC = "缓存授权对象类型对象";
     public static final String AO_BEHAVIOR_CACHE_DESC = "缓存授权对象行为对象";
     /**
      * Three caches of permission sets, one each for users, groups and organizations.
      */
     public static final String USER_PERMS_BAG_CACHE_DESC = "缓存用户权限集";
     public static final String GROUP_PERMS_BAG_CACHE_DESC = "缓存群组权限集";
     public static final String ORG_PERMS_BAG_CACHE_DESC = "缓存组织机构权限集";
     public static final String PERMS_MANAGER_CACHE_DESC = "缓存权限管理员对象";
     /**
      * Current total bytes over all caches; TOTAL_MAX_CACHE_SIZE is the ceiling for that total.
      */
     public static final String TOTAL_CACHE_SIZE = "对象缓存当前占用字节总数";
     public static final String TOTAL_MAX_CACHE_SIZE = "对象缓存最大占用字节总数";

     /**
      * Edit refusal for locked objects; the *_IS_LOCKED_PROMPT texts below list what is blocked
      * for each kind.
      */
     public static final String CAN_NOT_MODIFY_LOCKED_OBJECT = "不能修改被锁定的对象！";
     public static final String MOVE = "移动";
     public static final String CLICK_TO_MOVE_RESOURCE = "点击移动资源";
     /**
      * Confirms a resource move to the chosen application system.
      */
     public static final String MOVE_RES_OK = "资源被成功移动到指定应用系统";
     public static final String MOVE_RES = "移动资源";
     /**
      * Moving a resource is limited, by this text, to application systems where the user holds
      * resource management rights.
      */
     public static final String MOVE_RES_PROMPT = "您可以将资源移动到您有权限进行其资源管理的任何应用系统中。";
     public static final String MOVED_RES = "被移动资源";
     public static final String RETURN = "返回";
     public static final String CLICK_TO_MOVE_APPSYSTEM = "点击移动应用系统";
     public static final String MOVE_AS_OK = "应用系统移动成功";
     public static final String MOVE_AS = "移动应用系统";
     /**
      * Two rules for moving a system: it may go to the root and become top-level, but never into
      * itself or any of its own child systems, which would make it its own ancestor.
      */
     public static final String MOVE_AS_PROMPT = "您可以将应用系统移动到您有权限进行其子应用系统管理的任何应用系统中，包括将它移动到根成为顶级应用系统，但不能移动到它自己或自己的子应用系统中。";
     public static final String MOVED_AS = "被移动应用系统";
     public static final String CLICK_TO_MOVE_ORG = "点击移动组织机构";
     public static final String MOVE_ORG_OK = "组织机构移动成功";
     public static final String MOVE_ORG = "移动组织机构";
     /**
      * Organization counterpart of MOVE_AS_PROMPT with the same root and no-descendant rules.
      */
     public static final String MOVE_ORG_PROMPT = "您可以将组织机构移动到您有权限进行其子组织机构管理的任何组织机构中，包括将它移动到根成为顶级组织机构，但不能移动到它自己或自己的子组织机构中。";
     public static final String MOVED_ORG = "被移动组织机构";
     public static final String ORG_MOVE_TO = "移动到组织机构";
     public static final String APP_SYSTEM_BELONG_TO = "当前所属应用系统";
     public static final String APP_SYSTEM_MOVE_TO = "移动到应用系统";

     /**
      * Holds the same text as DB_CONN_SETTINGS; because equal literals are interned both fields
      * refer to one String.
      */
     public static final String DB_CONNECTION_SETTINGS = "数据库连接设置";
     public static final String AUTO_SEARCH_RESOURCE = "自动搜索资源";
     public static final String CONNECTION = "连接";
     /**
      * Labels for the connection pool: upper and lower limits and the number currently open.
      */
     public static final String MAX_CON_COUNT = "最大连接数";
     public static final String MIN_CON_COUNT = "最小连接数";
     public static final String CURRENT_CON_COUNT = "当前连接数";
     public static final String CONNECTION_STAT = "连接状态";
     /**
      * Two counters per connection: cumulative uses and completed uses.
      */
     public static final String CON_CHECKOUT_TITLE = "累计使用计数";
     public static final String CON_CHECKIN_TITLE = "完成使用计数";
     /**
      * The three states a connection can show: not created, in use and idle.
      */
     public static final String CON_NOT_CREATED = "未被创建";
     public static final String CON_CHECKED_OUT = "使用中";
     public static final String CON_CHECKED_IN = "正空闲";
     public static final String UPDATE_INFO = "更新信息";
     /**
      * Shown when user management is switched off; USER_INFO_MODIFICATION_IS_DISABLED covers the
      * narrower switch for editing user information.
      */
     public static final String USER_MANAGEMENT_IS_DISABLED = "用户管理功能被禁用";
     public static final String USER_MANAGEMENT = "用户管理";
     public static final String GROUP_MANAGEMENT = "群组管理";
     public static final String SET = "设置";
     /**
      * Labels for the two settings of an on or off switch, 允许 for allow and 禁止 for forbid.
      */
     public static final String ENABLE = "允许";
     public static final String DISABLE = "禁止";

     public static final String AUTHENTICATION_SETTING = "身份认证设置";
     /**
      * Days until a new user's password expires by default; the matching error is
      * DEFAULT_PASSWORD_EXPIRE_DATE_MUST_BE_INTEGER.
      */
     public static final String DEFAULT_PASSWORD_EXPIRE_DATE = "缺省用户口令过期时间（天）";
     /**
      * Days before expiry at which the reminder starts; with CHANGE_PASSWORD_NOTIFY_1 and _2 a
      * reminder can name the coming expiry.
      */
     public static final String DEFAULT_PASSWORD_REMIND_DAY = "口令过期提醒时间（天）";
     /**
      * Days until a new account expires by default, distinct from password expiry.
      */
     public static final String DEFAULT_ACCOUNT_EXPIRE_DATE = "缺省用户帐号过期时间（天）";
     /**
      * Range typed out by hand, [1, 2147483647] with a space after the comma; the upper number is
      * Integer.MAX_VALUE and the lower bound 1 rules out 0 days.
      */
     public static final String DEFAULT_PASSWORD_EXPIRE_DATE_MUST_BE_INTEGER = "缺省用户口令过期时间必须是正整数[1, 2147483647]";
     public static final String DEFAULT_PASSWORD_REMIND_DAY_MUST_BE_INTEGER = "口令过期提醒时间必须是正整数[1, 2147483647]";
     public static final String DEFAULT_ACCOUNT_EXPIRE_DATE_MUST_BE_INTEGER = "缺省用户帐号过期时间必须是正整数[1, 2147483647]";
     public static final String AUTHORIZATION_MANAGEMENT_SETTINGS = "授权管理设置";
     /**
      * Label for the switch that decides whether permission checks run at all.
      */
     public static final String NEED_CHECK_AUTHORIZATION = "是否需要验证授权";
     public static final String TYPE_MANAGEMENT_GLOBAL_SETTINGS = "通用类型全局设置";
     public static final String SYSTEM_INITIAL_TYPE_DELETION_IS_DISABLED = "是否允许删除系统内置通用类型成员";
     public static final String USER_MANAGEMENT_SETTINGS = "用户管理全局设置";
     public static final String USER_INFO_MODIFICATION = "用户信息维护";
     public static final String USER_INFO_MODIFICATION_IS_DISABLED = "用户信息维护功能被禁用";
     public static final String GROUP_MANAGEMENT_SETTINGS = "群组管理全局设置";
     /**
      * Opposite wordings of one group setting, whether group admins count as members.
      */
     public static final String SET_TAKE_GROUP_ADMIN_AS_MEMBER_TO_BE_TRUE = "将群组管理员视为群组成员";
     public static final String SET_TAKE_GROUP_ADMIN_AS_MEMBER_TO_BE_FALSE = "不将群组管理员视为群组成员";
     /**
      * Minimum and maximum admins per group; VIOLATE_GROUP_MIN_ADMINS_LIMITATION_PROMPT and
      * VIOLATE_GROUP_MAX_ADMINS_LIMITATION_PROMPT are the messages shown at those bounds.
      */
     public static final String MIN_GROUP_ADMINS = "每个群组至少拥有的管理员数";
     public static final String MAX_GROUP_ADMINS = "每个群组最多拥有的管理员数";
     public static final String GENERAL_OBJECT_MANAGEMENT_SETTINGS = "通用对象管理设置";
     /**
      * Label for the setting on whether object labels may be changed after creation.
      */
     public static final String OBJECT_LABEL_MODIFICATION = "修改对象标签";
     public static final String DB_CONN_SETTINGS = "数据库连接设置";
     /**
      * Named after connection info but its text reads record database query statements.
      */
     public static final String LOG_DB_CONN_INFO = "记录数据库查询语句";
     /**
      * Question form of the group-admin setting: whether a grant made to a group also reaches its
      * admins.
      */
     public static final String WHETHER_TAKE_GROUP_ADMIN_AS_MEMBER = "在授权给群组时，是否授权给群组管理员";
     public static final String WEB_CONTAINER_SETTINGS = "Web容器设置";
     /**
      * Label for the web container's home directory; TOMCAT_PATH_INVALID reports a bad value for
      * it.
      */
     public static final String TOMCAT_HOME = "Tomcat HOME目录";
     /**
      * Directory under which the ePass web application is deployed.
      */
     public static final String EPASS_WEBAPP_NAME = "ePass Web应用发布目录";
     /**
      * Texts of the setup flow: start setup, go to the index page, setup done, already set up,
      * setup needed, go to setup.
      */
     public static final String DO_EPASS_SETUP = "进行ePass系统安装";
     public static final String GOTO_EPASS_INDEX_PAGE = "转到ePass授权管理系统首页";
     public static final String EPASS_SETUP_COMPLETED = "ePass安装已经成功";
     public static final String EPASS_HAS_BEEN_SETTED_UP = "ePass已经进行过安装。";
     public static final String EPASS_NEED_SETUP = "ePass需要进行安装才能正确运行。";
     public static final String GOTO_SETUP_PAGE = "转到ePass安装配置页面。";
     /**
      * Action to load test data and its success message.
      */
     public static final String INPUT_TEST_DATA = "输入测试数据";
     public static final String INPUT_TEST_DATA_OK = "成功输入了测试数据";
     public static final String AUTHORISING_TO_USER = "授权给用户";
     public static final String AUTHORISING_TO_GROUP = "授权给群组";
     public static final String AUTHORISING_TO_ORG = "授权给组织机构";
     public static final String DB_CONN_TEST = "数据库连接测试";
     public static final String START = "开始";
     public static final String STOP = "停止";
     /**
      * Reports that the configured web container path is not valid.
      */
     public static final String TOMCAT_PATH_INVALID = "当前设置 tomcat 路径无效！";
     public static final String TOP_APPLICATION_NAME = "顶级应用系统";
     /**
      * Labels for the resource search page, one search over files and one over framework-declared
      * resources.
      */
     public static final String FILE_RES_SEARCH = "文件资源搜索";
     public static final String STRUTS_RES_SEARCH = "struts资源搜索";
     /**
      * These field labels end with a space and an ASCII colon, so a value is placed after them on
      * the same line.
      */
     public static final String FILE_NAME = "文件名 :";
     public static final String FILE_TYPE = "文件类型 :";
     public static final String SERVLET_NAME = "servlet :";
     public static final String SEARCH = "搜索";
     public static final String RESET = "重置";
     public static final String CREATE_APPSYSTEM_AND_RESOURCE = "创建应用系统&资源";
     /**
      * Shown when the chosen application system has no resource of the searched framework type.
      */
     public static final String NO_SUCH_SERVLET_NAME = "该应用系统无此struts资源";
     public static final String CANNOT_GET_WEBAPPS = "无顶级应用系统！";
     /**
      * These three end with a colon, so the system label or resource name follows: 该资源已经存在: +
      * /index.jsp reads this resource already exists: /index.jsp.
      */
     public static final String NO_SUCH_WEBAPP = "没有该顶级应用系统:";
     public static final String SUCH_RESOURCE_EXIST = "该资源已经存在:";
     public static final String RESOURCE_CREATE_SUCCEED = "该资源创建成功:";
     /**
      * Column labels for search results: running number and identifier.
      */
     public static final String SERIAL_NUMBER = "编号";
     public static final String ID = "标识";
     public static final String RESOURCE_PATH = "资源路径";

     /**
      * Shown when granting to organizations is switched off.
      */
     public static final String AUTH_TO_ORG_IS_DISABLED = "授权给组织机构功能被禁用";

     /**
      * Locale settings fields: country, language, character set and time zone.
      */
     public static final String COUNTRY = "国家";
     public static final String LANGUAGE = "语言";
     public static final String CHARACTER_ENCODING = "字符集";
     public static final String TIME_ZONE = "时区";
     public static final String GROUPS_CAN_ADMIN = "可管理群组";

	// 资源锁定相关
	public static final String LOCK_OR_UNLOCK = "锁定/解锁";
	/**
	 * Lock and unlock link titles for resources and application systems; users have their own pair
	 * further down.
	 */
	public static final String CLICK_TO_LOCK_RES = "点击锁定资源";
	public static final String CLICK_TO_UNLOCK_RES = "点击解除资源锁定";
	public static final String CLICK_TO_LOCK_APPSYSTEM = "点击锁定应用系统";
	public static final String CLICK_TO_UNLOCK_APPSYSTEM = "点击解除应用系统锁定";
	/**
	 * Lists what a lock blocks for a system: permission management, editing, and child system and
	 * resource management.
	 */
	public static final String APP_SYSTEM_IS_LOCKED_PROMPT = "应用系统已经被锁定，不能进行授权管理，信息编辑，子应用系统和子资源管理等操作。";
	/**
	 * The resource, element and organization versions of the lock prompt each list the operations
	 * a lock blocks for that kind.
	 */
	public static final String RESOURCE_IS_LOCKED_PROMPT = "资源已经被锁定，不能进行授权管理，信息编辑，子元素管理等操作。";
	public static final String ELEMENT_IS_LOCKED_PROMPT = "元素已经被锁定，不能进行授权管理，信息编辑等操作。";
	public static final String ORG_IS_LOCKED_PROMPT = "组织机构已经被锁定，不能进行授权管理，信息编辑，人员管理，子组织机构管理等操作。";
	/**
	 * Shown for a user whose validity flag is false.
	 */
	public static final String USER_IS_INVALID = "用户被设置为无效。";

	// 退出
	public static final String CLICK_TO_LOGOUT = "点击退出此次登录";
	
	// 操作日志管理
	public static final String OPT_LOG_SETTINGS = "操作日志管理";
	/**
	 * Log view titles, one for all logs and one per object kind.
	 */
	public static final String ALL_LOG = "所有操作日志";
	public static final String USER_LOG = "操作日志查询";
	public static final String Group_LOG = "群组操作日志";
	public static final String ORG_LOG = "组织机构操作日志";
	public static final String APP_SYSTEM_LOG = "应用系统操作日志";
	public static final String RES_LOG = "资源操作日志";
	public static final String ELEM_LOG = "元素操作日志";
	public static final String AUTH_LOG = "授权操作日志";
	/**
	 * Column label for whether an operation kind is logged.
	 */
	public static final String WETHER_TO_LOG = "是否记录";
	public static final String OPERATION_LOG = "操作日志";

	// 类型管理
	public static final String GENERAL_TYPE_SETTING = "通用类型管理";
	/**
	 * Each label here is a type label followed by DEFAULT_TYPE: 用户类型 + (选中者为缺省成员) gives this text,
	 * and ELEM_TYPE + DEFAULT_TYPE gives DEFAULT_ELEMENT_TYPE.
	 */
	public static final String DEFAULT_SYSTEM_USER_TYPE = "用户类型(选中者为缺省成员)";
	public static final String DEFAULT_ELEMENT_TYPE = "元素类型(选中者为缺省成员)";
	public static final String DEFAULT_RESOURCE_TYPE = "资源类型(选中者为缺省成员)";
	public static final String DEFAULT_ORGANIZATION_USER_TYPE = "组织机构用户类型(选中者为缺省成员)";
	/**
	 * The shared suffix alone, saying the checked member is the default one.
	 */
	public static final String DEFAULT_TYPE = "(选中者为缺省成员)";

	// 扩展属性管理
	public static final String EXTEND_ATTRIBUTE_SETTING = "扩展属性管理";

	// 用户管理
	public static final String USER_MAX_NUMBER_REACHED_WARN = "系统用户数已经达到上限，不能再创建新用户。";
	
	public static final String CLICK_TO_LOCK_USER = "点击锁定用户";
	public static final String CLICK_TO_UNLOCK_USER = "点击解锁用户";
	/**
	 * Locked users may not change their own contact details or password.
	 */
	public static final String LOCKED_USER_CAN_NOT_MODIFY_SELF_INFO_AND_PASSWORD = "被锁定的用户不能修改个人联系方式和口令。";
	public static final String CREATION_DATE = "创建时间";
	/**
	 * Account expiry and password expiry are two separate dates, labelled separately here.
	 */
	public static final String EXPIRE_DATE = "过期时间";
	public static final String PWD_EXPIRE_DATE = "口令过期时间";
	
	/**
	 * Leaving date, which drives the USER_IS_DISMISSED state.
	 */
	public static final String DIMISSION_DATE = "离职时间";
	
	/**
	 * Three distinct login refusals: account expired, password expired and user has left.
	 */
	public static final String USER_IS_EXPIRED = "用户帐号已经过期";
	public static final String USER_PWD_IS_EXPIRED = "用户口令已经过期";
	public static final String USER_IS_DISMISSED = "用户已经离职";
	
	/**
	 * Four reasons a user cannot be deleted: group member, group admin, organization member, or
	 * holder of object behaviors.
	 */
	public static final String CAN_NOT_DELETE_GROUP_MEMBER_PROMPT = "用户是群组成员，不能删除。";
	public static final String CAN_NOT_DELETE_GROUP_ADMIN_PROMPT = "用户是群组管理员，不能删除。";
	public static final String CAN_NOT_DELETE_ORG_MEMBER_PROMPT = "用户是组织机构成员，不能删除。";
	public static final String CAN_NOT_DELETE_AUTHORIZABLE_OBJ_BEHAVIOR_OWNER_PROMPT = "用户享有授权对象行为，不能删除。";
	
	/**
	 * Refusal that comes from an external monitor rather than from the built-in checks above.
	 */
	public static final String USER_DELETE_DENIED_BY_EXTERNAL_MONITOR = "外部监视器不允许删除用户。";
	
	// 资源组合管理
	public static final String MODULES = "资源组合";
	public static final String EDIT_MODULE = "编辑资源组合";
	/**
	 * Label for managing the resources linked into a module.
	 */
	public static final String MODULE_RES_ADMIN = "管理资源链接";
	public static final String SAVE_MODULE_MODIFICATION_OK = "资源组合信息修改保存成功！";
	/**
	 * Module labels must be unique across the whole system, like resource and element labels.
	 */
	public static final String EDIT_MODULE_PROMPT = "资源组合标签和名称不能为空，资源组合标签必须全局唯一！";
	public static final String MODULE_PROPERTY = "资源组合属性";
	public static final String MODULE_ID = "资源组合标识";
	public static final String MODULE_LABEL = "资源组合标签";
	public static final String MODULE_NAME = "资源组合名称";
	public static final String MODULE_DESC = "资源组合描述";
	public static final String MODULE_MAINTAIN = "资源组合管理";
	/**
	 * Modules are created and deleted from the owning application system.
	 */
	public static final String MODULE_MAINTAIN_PROMPT = "您可以为本应用系统创建新资源组合，或者删除本应用系统的已有资源组合。";
	public static final String MODULE_CREATE = "创建资源组合";
	public static final String APPSYSTEM_MODULES = "应用系统资源组合";
	public static final String NO_MODULE = "没有任何资源组合";
	public static final String MODULE_DELETE = "删除资源组合";
	public static final String CONFIRM_DELETE_SELECTED_MODULE = "确实要删除选中的资源组合吗？";
	/**
	 * Creation rule for modules: the creator alone holds full management at first.
	 */
	public static final String CREATE_MODULE_PROMPT = "新被创建的模快，初始由创建者全权负责管理！";
	
	/**
	 * All resources linked into one module must sit under the same top-level application system,
	 * though they may come from different child systems.
	 */
	public static final String MODULE_RESOURCE_LINKS_ADMIN_PROMPT = "您可以选择将属于同一顶级应用系统下的多个资源加入资源组合，这些资源可以属于不同的子应用系统。";
	public static final String ADD_MODULE_RES_LINKS = "添加资源链接";
	/**
	 * Bracket head and tail for the add-links heading: 增加资源组合[ + m1 + ]的资源链接.
	 */
	public static final String ADD_MODULE_RES_LINKS_PROMPT_HEAD = "增加资源组合[";
	public static final String ADD_MODULE_RES_LINKS_PROMPT_TAIL = "]的资源链接";
	public static final String CURRENT_RES_LINKS = "当前的资源链接";
	public static final String REMOVE_RES_LINKS = "删除资源链接";
	public static final String NO_RES_LINKS = "没有任何资源链接";
	/**
	 * Link title for removing a single resource link from a module.
	 */
	public static final String CLICK_TO_REMOVE_THIS_RES_LINKS = "点击删除此资源链接";
	public static final String SELECT_APPSYSTEM_RESOURCES = "选择应用系统资源";
	public static final String FOUND_RESOURCE_TOTAL_COUNT = "搜索到的资源总数";
	public static final String RESOURCES_COUNT_PER_PAGE = "每页显示资源数";
	public static final String SELECTED_RESOURCES = "被选中的资源";

	// 组织机构内部组管理
	public static final String INNER_GROUPS = "组织机构内部组";
	public static final String EDIT_INNER_GROUP = "编辑组织机构内部组";
	public static final String INNER_GROUP_MEMBER_ADMIN = "管理内部组人员";
	public static final String SAVE_INNER_GROUP_MODIFICATION_OK = "组织机构内部组信息修改保存成功！";
	/**
	 * Inner-group labels must be unique across the whole system, by this text.
	 */
	public static final String EDIT_INNER_GROUP_PROMPT = "组织机构内部组标签和名称不能为空，组织机构内部组标签必须全局唯一！";
	public static final String INNER_GROUP_PROPERTY = "组织机构内部组属性";
	public static final String INNER_GROUP_ID = "组织机构内部组标识";
	public static final String INNER_GROUP_LABEL = "组织机构内部组标签";
	public static final String INNER_GROUP_NAME = "组织机构内部组名称";
	public static final String INNER_GROUP_DESC = "组织机构内部组描述";
	public static final String INNER_GROUP_MAINTAIN = "组织机构内部组管理";
	/**
	 * Inner groups are created and deleted from their organization's page.
	 */
	public static final String INNER_GROUP_MAINTAIN_PROMPT = "您可以为本组织机构创建新内部组，或者删除本组织机构的已有内部组。";
	public static final String INNER_GROUP_CREATE = "创建组织机构内部组";
	public static final String ORGANIZATION_INNER_GROUPS = "组织机构内部组";
	public static final String NO_INNER_GROUP = "没有任何内部组";
	public static final String INNER_GROUP_DELETE = "删除内部组";
	public static final String CONFIRM_DELETE_SELECTED_INNER_GROUP = "确实要删除选中的内部组吗？";
	/**
	 * Creation rule for inner groups: the creator alone holds full management at first.
	 */
	public static final String CREATE_INNER_GROUP_PROMPT = "新被创建的组织机构内部组，初始由创建者全权负责管理！";
	/**
	 * Prompt for adding organization members to an inner group.
	 */
	public static final String INNER_GROUP_MEMBER_ADMIN_PROMPT = "您可以选择将多个组织机构成员的资源加入内部组。";
	public static final String ADD_INNER_GROUP_MEMBER = "添加组织机构内部组成员";
	/**
	 * Bracket head and tail for adding inner-group members: 增加组织机构内部组[ + g1 + ]的成员.
	 */
	public static final String ADD_INNER_GROUP_MEMBER_PROMPT_HEAD = "增加组织机构内部组[";
	public static final String ADD_INNER_GROUP_MEMBER_PROMPT_TAIL = "]的成员";
	public static final String CURRENT_INNER_GROUP_MEMBER = "当前的内部组成员";
	public static final String REMOVE_INNER_GROUP_MEMBER = "移除内部组成员";
	public static final String NO_INNER_GROUP_MEMBER = "没有任何成员";
	public static final String CLICK_TO_REMOVE_THIS_INNER_GROUP_MEMBER = "点击移除此内部组成员";

	public static final String CONFIRM_DELETE_INNER_GROUP = "组织机构内部组删除操作确认";
	/**
	 * Deleting an inner group cannot be undone, and the users in it are kept.
	 */
	public static final String DELETE_INNER_GROUP_WARNNING = "警告！组织机构内部组删除操作是不可恢复的。删除组织机构内部组并不会删除内部组中的用户。";
	public static final String INNER_GROUP_DELETE_OK = "组织机构内部组删除成功！";
	public static final String SELECT_ORGANIZATION_MEMBERS = "选择组织机构成员";
	/**
	 * Holds the same text as SELECTED_USERS.
	 */
	public static final String SELECTED_ORGANIZATION_MEMBER = "被选中的用户";
	
	// 扩展属性模块管理
	public static final String EXTEND_MODULES = "扩展属性模块";
	public static final String EXTEND_MODULE_INFO = "扩展属性模块信息";
	public static final String EXTEND_ATTRIBUTE_ADMIN = "管理扩展属性";
	public static final String EXTEND_MODULE_PROPERTY = "扩展属性模块属性";
	public static final String EXTEND_MODULE_ID = "扩展属性模块标识";
	public static final String EXTEND_MODULE_LABEL = "扩展属性模块标签";
	public static final String EXTEND_MODULE_NAME = "扩展属性模块名称";
	public static final String EXTEND_MODULE_DESC = "扩展属性模块描述";
	public static final String EXTEND_MODULE_MAINTAIN = "扩展属性模块管理";
	/**
	 * Extension modules are only viewed from this page, per the prompt; no create or delete
	 * wording exists for them.
	 */
	public static final String EXTEND_MODULE_MAINTAIN_PROMPT = "您可以查看本系统已有的扩展属性模块。";
	public static final String NO_EXTEND_MODULE = "没有任何扩展属性模块";
	public static final String EXTEND_ATTRIBUTES = "扩展属性";


	public static final String EXTEND_ATTRIBUTE_INFO = "扩展属性信息";
	public static final String EXTEND_ATTRIBUTE_PROPERTY = "扩展属性属性";
	public static final String EXTEND_ATTRIBUTE_ID = "扩展属性标识";
	public static final String EXTEND_ATTRIBUTE_MODULE_ID = "扩展属性所属模块标识";
	public static final String EXTEND_ATTRIBUTE_NAME = "扩展属性名称";
	public static final String EXTEND_ATTRIBUTE_TYPE = "扩展属性类型";
	/**
	 * Label for the flag that makes an extension attribute's values unique;
	 * EXTEND_ATTRIBUTE_UNIQUE_ERROR_MESSAGE reports a clash.
	 */
	public static final String EXTEND_ATTRIBUTE_VALUE_IS_UNIQUE = "扩展属性值唯一性限制";
	/**
	 * Reported when a value given to a unique extension attribute is already taken.
	 */
	public static final String EXTEND_ATTRIBUTE_UNIQUE_ERROR_MESSAGE = "对扩展属性的赋值违反了唯一性限制";

	/**
	 * Set-type extension attributes cannot be marked unique.
	 */
	public static final String ENUM_EXTEND_ATTRIBUTE_CAN_NOT_BE_UNIQUE = "集合类型的扩展属性不能设置唯一性限制!";
	public static final String EXTEND_ATTRIBUTE_MAINTAIN = "扩展属性管理";
	public static final String EXTEND_ATTRIBUTE_MAINTAIN_PROMPT = "您可以查看本模块已有的扩展属性。";
	public static final String NO_EXTEND_ATTRIBUTE = "模块中没有任何扩展属性";
	public static final String CREATE_EXTEND_ATTRIBUTE = "创建新的扩展属性";
	/**
	 * Private (私有) extension attributes belong to one object, as against the shared ones defined
	 * in a module.
	 */
	public static final String CREATE_CUSTOM_EXTEND_ATTRIBUTE = "创建新的私有扩展属性";
	public static final String EDIT_EXTEND_ATTRIBUTE = "编辑扩展信息";
	public static final String EDIT_EXTEND_ATTRIBUTE_PROMPT = "您可以编辑该对象扩展信息";
	/**
	 * Title and prompt for adding and removing an object's private extension attributes.
	 */
	public static final String CUSTOM_EXTEND_ATTRIBUTE_MAINTAIN = "私有扩展属性管理";
	public static final String CUSTOM_EXTEND_ATTRIBUTE_MAINTAIN_PROMPT = "您可以增加或删除该对象的私有扩展属性";
	public static final String ADD_CUSTOM_EXTEND_ATTRIBUTE = "增加私有扩展属性";
	public static final String DELETE_CUSTOM_EXTEND_ATTRIBUTE = "删除私有扩展属性";
	public static final String EXTEND_ATTRIBUTE_VALUE = "扩展属性值";
	public static final String NO_CUSTOM_EXTEND_ATTRIBUTE = "该对象没有任何私有扩展属性";
	public static final String CUSTOM_EXTEND_ATTRIBUTES = "私有扩展属性";
	/**
	 * Empty-state text for an object with no extension attributes at all.
	 */
	public static final String NO_EXTEND_PROPERTY = "该对象没有任何扩展属性";
	public static final String SAVE_EXTEND_MODULE_MODIFICATION_OK = "扩展属性模块信息修改保存成功！";
	public static final String SAVE_EXTEND_ATTRIBUTE_MODIFICATION_OK = "扩展属性信息修改保存成功！";
	public static final String DELETE_EXTEND_ATTRIBUTE_OK = "扩展属性删除成功！";
	public static final String DELETE_CUSTOM_EXTEND_ATTRIBUTE_OK = "私有扩展属性删除成功！";

	/**
	 * The ten object kinds that can carry extension attributes: user, group, organization, inner
	 * group, application system, resource, element, module, template tree and template tree node.
	 * The same ten recur in the set-value, transfer and auto-delete texts further down.
	 */
	public static final String USER_EXTEND_PROPERTY = "用户扩展属性";
	public static final String GROUP_EXTEND_PROPERTY = "群组扩展属性";
	public static final String ORG_EXTEND_PROPERTY = "组织机构扩展属性";
	public static final String INNER_GROUP_EXTEND_PROPERTY = "组织机构内部组扩展属性";
	public static final String APPSYSTEM_EXTEND_PROPERTY = "应用系统扩展属性";
	public static final String RESOURCE_EXTEND_PROPERTY = "资源扩展属性";
	public static final String ELEMENT_EXTEND_PROPERTY = "元素扩展属性";
	public static final String MODULE_EXTEND_PROPERTY = "资源组合扩展属性";
	/**
	 * The last two kinds in the list of ten, template trees and their nodes.
	 */
	public static final String TMPL_TREE_EXTEND_PROPERTY = "模板树扩展属性";
	public static final String TTNODE_EXTEND_PROPERTY = "模板树结点扩展属性";

	/**
	 * Explains the exclamation mark after a set-type value: the value is empty, a system default
	 * is shown, and clicking save stores it.
	 */
	public static final String SOME_VALUE_IS_EMPTY_PLEASE_CLICK_SAVE_TO_SET = "后面有惊叹号的集合类型属性的值现在为空，显示的是系统缺省值，请点击保存按钮设置！";

	/**
	 * Ends with a full-width colon and is followed by the two search modes, basic and extended
	 * attributes.
	 */
	public static final String ATTRIBUTE_SEARCH = "属性查找方式：";
	public static final String BASIC_ATTRIBUTE_SEARCH = "基本属性查找";
	public static final String EXTEND_ATTRIBUTE_SEARCH = "扩展属性查找";

	/**
	 * Name and description given to the default member that is created automatically with each new
	 * type.
	 */
	public static final String DEFAULT_CREATED_TYPE_NAME = "缺省";
	/**
	 * States that creating a type also creates its default member, which DELETE_TYPE says cannot
	 * be deleted.
	 */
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
	 * Column heading noting that built-in types cannot be deleted.
	 */
	public static final String DELETE_TYPE_MANAGER = "删除(内置类型不能删除)";

	/**
	 * Members of an enumerated type; 类型 is the type itself and 类型成员 one member of it.
	 */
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
	 * Column heading noting that the default member of a type cannot be deleted.
	 */
	public static final String DELETE_TYPE = "删除(缺省类型成员不能删除)";
	public static final String CLICK_TO_DELETE_THIS_TYPE = "点击删除该类型成员";
	public static final String SAVE_TYPE_MODIFICATION_OK = "类型成员信息修改保存成功！";
	public static final String DELETE_TYPE_MANAGER_OK = "类型删除成功！";
	public static final String DELETE_TYPE_OK = "类型成员删除成功！";
	/**
	 * Label for the member flag checked by TYPE_IS_UNIQUE_EXCEPTION.
	 */
	public static final String TYPE_IS_UNIQUE = "类型成员是否唯一";
	public static final String BELONGED_TYPE_MANAGER = "所属通用类型";
	/**
	 * Errors for deleting a default member, a built-in member or a built-in type.
	 */
	public static final String DEFAULT_TYPE_DELETION_ERROR_MESSAGE = "默认类型成员不能被删除";
	public static final String INITIAL_TYPE_DELETION_ERROR_MESSAGE = "系统内置类型成员不能被删除";
	public static final String INITIAL_TYPE_MANAGER_DELETION_ERROR_MESSAGE = "系统内置类型不能被删除";

	/**
	 * Frame for a count of people: 共有 + 12 + 人 reads 12 people in total.
	 */
	public static final String TOTAL = "共有";
	public static final String PEOPLE = "人";

	/**
	 * Shown when a grant is submitted without any behavior chosen.
	 */
	public static final String NO_BEHAVIOR_SELECTED = "您没有选择任何要授权的对象行为";
	/**
	 * Shown when a grant is submitted without any user, group or organization chosen.
	 */
	public static final String NO_PERMS_TAKER_SELECTED = "您没有选择任何要授予权限的用户、群组或者组织机构";
	/**
	 * Shown when a search is started with no conditions set.
	 */
	public static final String PLEASE_SET_SEARCH_CONDITIONS = "请设置检索条件";

	public static final String ALL_USERS = "全部用户";
	public static final String SEARCH_RESULTS = "搜索结果";
	public static final String REMOVE = "删除";
	public static final String FINISH_SELECT = "完成选择";
	public static final String SHOW_ALL_RECORDS = "显示全部记录";
	public static final String ALL_GROUPS = "全部群组";
	public static final String ALL_ORGANIZATIONS = "全部组织机构";
	public static final String ALL_APP_SYSTEMS = "全部应用系统";
	/**
	 * Narrows a search to the rows already found.
	 */
	public static final String SEARCH_FROM_RESULT = "在搜索结果内继续搜索";
	public static final String FOUND_ORGANIZATION_TOTAL_COUNT = "搜索到的组织机构总数";
	public static final String SELECTED_ORGANIZATIONS = "选中的组织机构";
	/**
	 * Option for case-sensitive matching.
	 */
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
	/**
	 * Add and remove a search condition row.
	 */
	public static final String ADD_SEACH_CONDITION = "增加搜索条件";
	public static final String REMOVE_SEACH_CONDITION = "减少搜索条件";

	/** 权限代理相关资源字符串 */
	public static final String CHOOSE_DEPUTY = "选择代理用户";
	/**
	 * Labels for handing one's permissions to a deputy user.
	 */
	public static final String PERMS_DEPUTY = "权限代理";
	public static final String RELATED_DEPUTY = "相关代理";
	public static final String DENY_PERMS_DEPUTY = "拒绝权限代理";
	public static final String REMOVE_PERMS_DEPUTY = "取消权限代理";
	/**
	 * The user who first held a deputized permission, as against DEPUTY_USER.
	 */
	public static final String DEPUTY_PERMS_OWNER = "代理授权原始用户";
	public static final String DEPUTY_USER = "授权用户";
	public static final String YOUR_DEPUTY_PERMS = "以下是您获得的代理权限:";
	public static final String MY_DEPUTY_PERMS = "以下是您代理给其他用户的权限:";
	/**
	 * Some versus all: one message for when part of the chosen users already are deputies, another
	 * when all are; either way nobody is granted deputy rights twice.
	 */
	public static final String SOME_USERS_ALREADY_ARE_DEPUTIES = "您选择的用户中有些已经被授予了代理权限,这些用户将不会被重复授予代理权限.";
	public static final String ALL_USERS_ALREADY_ARE_DEPUTIES = "您选择的用户已经被授予了代理权限,这些用户将不会被重复授予代理权限.";
	/**
	 * A user cannot name himself as his own deputy.
	 */
	public static final String CAN_NOT_SET_DEPUTY_TO_BE_SELF = "您不能将享有的权限再次代理给自己.";

	/** 操作监视器相关资源字符串 */
	public static final String OPERATION_MONITOR_SETTINGS = "操作监视器设置";

	/**
	 * Monitors decide whether an operation may proceed, while listeners are told about operations;
	 * the two get separate settings pages.
	 */
	public static final String OPERATION_LISTENER_SETTINGS = "操作侦听器设置";

	/**
	 * Each delete monitor setting pairs a condition, worded IN_CASE_OF_*, with two choices: remove
	 * the related data automatically or refuse the deletion.
	 */
	public static final String USER_DELETE_MONITOR_SETTINGS = "删除用户操作的监视器设置";
	
	/**
	 * Conditions checked when a user is deleted: group admin, group member, organization member,
	 * deputy permissions and own permissions.
	 */
	public static final String IN_CASE_OF_USER_IS_GROUP_ADMINS = "如果用户是群组管理员";
	
	public static final String IN_CASE_OF_USER_IS_GROUP_MEMBERS = "如果用户是群组成员";
	
	public static final String IN_CASE_OF_USER_IS_ORG_MEMBERS = "如果用户是组织机构成员";

	public static final String IN_CASE_OF_USER_HAS_DEPUTY_PERMS = "如果用户享有代理授权";
	
	public static final String IN_CASE_OF_USER_HAS_PERMS = "如果用户享有授权";

	/**
	 * Automatic clean-up choices for the user conditions: leave group admin lists, leave group
	 * member lists, and so on.
	 */
	public static final String AUTO_REM_GROUP_ADMIN_WHEN_DELETING_USER = "自动将用户从所属群组管理员中删除";
	
	public static final String AUTO_REM_GROUP_MEMBER_WHEN_DELETING_USER = "自动将用户从所属群组成员中删除";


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


    //此部分是扩展属性(含自定义扩展属性)管理用到的显示文本
    public static final String IN_CASE_OF_SOME_ORGANIZATION_HAS_SET_CUSTOM_VALUE = "如果有其他组织机构对私有扩展属性赋了值";
    /**
     * Custom-value conditions use 其他 (other): they ask whether objects other than the owner have
     * given the private attribute a value.
     */
    public static final String IN_CASE_OF_SOME_INNER_GROUP_HAS_SET_CUSTOM_VALUE = "如果有其他内部组对私有扩展属性赋了值";
    public static final String IN_CASE_OF_SOME_APP_SYSTEM_HAS_SET_CUSTOM_VALUE = "如果有其他应用系统对私有扩展属性赋了值";
    public static final String IN_CASE_OF_SOME_RESOURCE_HAS_SET_CUSTOM_VALUE = "如果有其他资源对私有扩展属性赋了值";
    public static final String IN_CASE_OF_SOME_ELEMENT_HAS_SET_CUSTOM_VALUE = "如果有其他元素对私有扩展属性赋了值";
    public static final String IN_CASE_OF_SOME_MODULE_HAS_SET_CUSTOM_VALUE = "如果有其他资源组合对私有扩展属性赋了值";
    public static final String IN_CASE_OF_SOME_TMPL_TREE_HAS_SET_CUSTOM_VALUE = "如果有其他模板树对私有扩展属性赋了值";
    public static final String IN_CASE_OF_SOME_TTNODE_HAS_SET_CUSTOM_VALUE = "如果有其他模板树结点对私有扩展属性赋了值";
    /**
     * Transfer options turn a shared extension attribute into a private one for each of the ten
     * object kinds rather than deleting it.
     */
    public static final String TRANSFER_USER_EXTEND_ATTRIBUTE_TO_CUSTOM = "将用户扩展属性转化为用户私有扩展属性";
    public static final String TRANSFER_GROUP_EXTEND_ATTRIBUTE_TO_CUSTOM = "将群组扩展属性转化为群组私有扩展属性";
    public static final String TRANSFER_ORG_EXTEND_ATTRIBUTE_TO_CUSTOM = "将组织机构扩展属性转化为组织机构私有扩展属性";
    public static final String TRANSFER_INNER_GROUP_EXTEND_ATTRIBUTE_TO_CUSTOM = "将组织机构内部组扩展属性转化为组织机构内部组私有扩展属性";
    public static final String TRANSFER_APPSYSTEM_EXTEND_ATTRIBUTE_TO_CUSTOM = "将应用系统扩展属性转化为应用系统私有扩展属性";
    public static final String TRANSFER_RESOURCE_EXTEND_ATTRIBUTE_TO_CUSTOM = "将资源扩展属性转化为资源私有扩展属性";
    public static final String TRANSFER_ELEMENT_EXTEND_ATTRIBUTE_TO_CUSTOM = "将元素扩展属性转化为元素私有扩展属性";
    public static final String TRANSFER_MODULE_EXTEND_ATTRIBUTE_TO_CUSTOM = "将资源组合扩展属性转化为资源组合私有扩展属性";
    public static final String TRANSFER_TMPL_TREE_EXTEND_ATTRIBUTE_TO_CUSTOM = "将模板树扩展属性转化为模板树私有扩展属性";
    public static final String TRANSFER_TTNODE_EXTEND_ATTRIBUTE_TO_CUSTOM = "将模板树结点扩展属性转化为结点私有扩展属性";
    /**
     * Auto-delete options remove the shared attribute's values for each of the ten kinds.
     */
    public static final String AUTO_DELETE_USER_EXTEND_ATTRIBUTE = "自动删除用户扩展属性";
    public static final String AUTO_DELETE_GROUP_EXTEND_ATTRIBUTE = "自动删除群组扩展属性";
    public static final String AUTO_DELETE_ORG_EXTEND_ATTRIBUTE = "自动删除组织机构扩展属性";
    public static final String AUTO_DELETE_INNER_GROUP_EXTEND_ATTRIBUTE = "自动删除组织机构内部组扩展属性";
    public static final String AUTO_DELETE_APPSYSTEM_EXTEND_ATTRIBUTE = "自动删除应用系统扩展属性";
    public static final String AUTO_DELETE_RESOURCE_EXTEND_ATTRIBUTE = "自动删除资源扩展属性";
    public static final String AUTO_DELETE_ELEMENT_EXTEND_ATTRIBUTE = "自动删除元素扩展属性";
    public static final String AUTO_DELETE_MODULE_EXTEND_ATTRIBUTE = "自动删除资源组合扩展属性";
    public static final String AUTO_DELETE_TMPL_TREE_EXTEND_ATTRIBUTE = "自动删除模板树扩展属性";
    public static final String AUTO_DELETE_TTNODE_EXTEND_ATTRIBUTE = "自动删除模板树结点扩展属性";
    /**
     * Auto-delete options for other objects' private values, one per kind.
     */
    public static final String AUTO_DELETE_ALL_OTHER_USER_CUSTOM_EXTEND_ATTRIBUTE = "自动删除其他用户私有扩展属性";
    public static final String AUTO_DELETE_ALL_OTHER_GROUP_CUSTOM_EXTEND_ATTRIBUTE = "自动删除其他群组私有扩展属性";
    public static final String AUTO_DELETE_ALL_OTHER_ORGANIZATION_CUSTOM_EXTEND_ATTRIBUTE = "自动删除其他组织机构私有扩展属性";
    public static final String AUTO_DELETE_ALL_OTHER_INNER_GROUP_CUSTOM_EXTEND_ATTRIBUTE = "自动删除其他组织机构内部组私有扩展属性";
    public static final String AUTO_DELETE_ALL_OTHER_APP_SYSTEM_CUSTOM_EXTEND_ATTRIBUTE = "自动删除其他应用系统私有扩展属性";
    public static final String AUTO_DELETE_ALL_OTHER_RESOURCE_CUSTOM_EXTEND_ATTRIBUTE = "自动删除其他资源私有扩展属性";
    public static final String AUTO_DELETE_ALL_OTHER_ELEMENT_CUSTOM_EXTEND_ATTRIBUTE = "自动删除其他元素私有扩展属性";
    public static final String AUTO_DELETE_ALL_OTHER_MODULE_CUSTOM_EXTEND_ATTRIBUTE = "自动删除其他资源组合私有扩展属性";
    public static final String AUTO_DELETE_ALL_OTHER_TMPL_TREE_CUSTOM_EXTEND_ATTRIBUTE = "自动删除其他模板树私有扩展属性";
    public static final String AUTO_DELETE_ALL_OTHER_TTNODE_CUSTOM_EXTEND_ATTRIBUTE = "自动删除其他模板树结点私有扩展属性";
    /**
     * Option that removes only the owner's own private attribute and leaves values set by others.
     */
    public static final String ONLY_DELETE_SELF_CUSTOM_EXTEND_ATTRIBUTE = "仅删除自身的私有扩展属性";

    // 导入流程显示字符
    public static final String IMPORT_USER = "导入用户";

    //用到了epass搜索器的功能域的显示文本
    public static final String USER_SEARCH = "用户搜索";
    /**
     * Titles for the search forms of each object kind.
     */
    public static final String GROUP_SEARCH = "群组搜索";
    public static final String ORG_INNER_GROUP_SEARCH = "组织机构内部组搜索";
    public static final String APP_SYSTEM_SEARCH = "应用系统搜索";
    public static final String RESOURCE_SEARCH = "资源搜索";
    public static final String ELEMENT_SEARCH = "元素搜索";
    public static final String MODULE_SEARCH = "资源组合搜索";

    //搜索器显示文本
    public static final String ADVANCED_SEARCH = "高级搜索";
    /**
     * Shown when a search value is missing.
     */
    public static final String NOT_SET_SEARCH_VALUE = "对不起, 您还没有设置搜索值";

    //审计查询的显示文本
    public static final String LOG_TYPE = "操作类型";
    /**
     * Log column label that also shows the related object's information in brackets.
     */
    public static final String LOG_TYPE_RELATED_OBJ_INFO = "操作类型[相关对象信息]";
    public static final String ALL_ELEM = "全部元素";
    public static final String ALL_RESOURCE = "全部资源";

    //在根据ID找不到环境后用来提示用户的显示文本

    /**
     * 在根据用户ID查找用户不到而要向用户提示可能要用到的搜索程序时使用
     */
    public static final String USER_NOT_FOUND_PLEASE_USE_SEARCHER = "对不起,没有您要找的用户!你可以试用下面的搜索器来寻找相关用户";

    /**
     * 在根据群组ID查找群组不出来而要向用户提示可能要用到的搜索程序时使用
     */
    public final static String GROUP_NOT_FOUND_PLEASE_USE_SEARCHER = "对不起,没有您要找的群组!你可以试用下面的搜索器来寻找相关群组";

    /**
     * 在根据组织机构ID查找组织机构不出来而要向用户提示可能要用到的搜索程序时使用
     */
    public final static String ORG_NOT_FOUND_PLEASE_USE_SEARCHER = "对不起,没有您要找的组织机构!你可以试用下面的搜索器来寻找相关组织机构";

    /**
     * 在根据组织机构内部组ID查找组织机构内部组不出来而要向用户提示可能要用到的搜索程序时使用
     */
    public final static String ORG_INNER_GROUP_NOT_FOUND_PLEASE_USE_SEARCHER = "对不起,没有您要找的组织机构内部组!你可以试用下面的搜索器来寻找相关组织机构内部组";

    /**
     * 在根据应用系统ID查找应用系统不出来而要向用户提示可能要用到的搜索程序时使用
     */
    public final static String APP_SYSTEM_NOT_FOUND_PLEASE_USE_SEARCHER = "对不起,没有您要找的应用系统!你可以试用下面的搜索器来寻找相关应用系统";

    /**
     * 在根据资源ID查找资源不出来而要向用户提示可能要用到的搜索程序时使用
     */
    public final static String RESOURCE_NOT_FOUND_PLEASE_USE_SEARCHER = "对不起,没有您要找的资源!你可以试用下面的搜索器来寻找相关资源";

    /**
     * 在根据元素ID查找元素不出来而要向用户提示可能要用到的搜索程序时使用
     */
    public final static String ELEMENT_NOT_FOUND_PLEASE_USE_SEARCHER = "对不起,没有您要找的元素!你可以试用下面的搜索器来寻找相关元素";

    /**
     * 在根据资源组合ID查找资源组合不出来而要向用户提示可能要用到的搜索程序时使用
     */
    public final static String MODULE_NOT_FOUND_PLEASE_USE_SEARCHER = "对不起,没有您要找的资源组合!你可以试用下面的搜索器来寻找相关资源组合";

    //有关群组管理的信息
    public static final String VIOLATE_GROUP_MIN_ADMINS_LIMITATION_PROMPT
            = "当前群组的管理员数已经达到系统设置的最小值，您不能再删除管理员了。";
    /**
     * Over-limit admins are not added; the rest are.
     */
    public static final String VIOLATE_GROUP_MAX_ADMINS_LIMITATION_PROMPT
            = "您选择要添加为群组管理员的用户数超过了系统设置的群组管理员最大数限制。超出的用户将不被添加为管理员。";
    /**
     * Some versus all versions for group admins: the users who already are admins are skipped.
     */
    public static final String SOME_USERS_ALREADY_ARE_GROUP_ADMIN_PROMPT
            = "您选择要添加为群组管理员的用户中有些已经是群组管理员了，这些用户不会被重复添加为群组管理员。";
    public static final String ALL_USERS_ALREADY_ARE_GROUP_ADMIN_PROMPT
            = "您选择要添加为群组管理员的用户已经是群组管理员了，这些用户不会被重复添加为群组管理员。";

    /**
     * Same some and all pair for group members.
     */
    public static final String SOME_USERS_ALREADY_ARE_GROUP_MEMBER_PROMPT
            = "您选择要添加为群组成员的用户中有些已经是群组成员了，这些用户不会被重复添加为群组成员。";
    public static final String ALL_USERS_ALREADY_ARE_GROUP_MEMBER_PROMPT
            = "您选择要添加为群组成员的用户已经是群组成员了，这些用户不能被重复添加为群组成员。";

    //有关组织机构管理的信息
    public static final String SOME_USERS_ALREADY_ARE_ORG_MEMBERS_PROMPT
            = "您选择添加为组织机构成员的用户中，有些已经是组织机构的成员了，这些用户不能被重复添加到组织机构。";
    /**
     * Some and all pair for organization members.
     */
    public static final String ALL_USERS_ALREADY_ARE_ORG_MEMBERS_PROMPT
            = "您选择添加为组织机构成员的用户已经是组织机构的成员了，这些用户不能被重复添加到组织机构。";

	/**
	 * Users already in another organization are refused when the default member type allows only
	 * one organization per user.
	 */
	public static final String SOME_USERS_ALREADY_BELONG_TO_OTHER_ORGS = "您选择添加为组织机构成员的用户中，有些已经属于其他组织机构了，而且系统设定的添加组织机构成员的缺省类型限制用户不能以该类型同时属于多个组织机构，所以这些用户不能被添加到组织机构。";
	public static final String ALL_USERS_ALREADY_BELONG_TO_OTHER_ORGS = "您选择添加为组织机构成员的用户已经属于其他组织机构了，而且系统设定的添加组织机构成员的缺省类型限制用户不能以该类型同时属于多个组织机构，所以这些用户不能被添加到组织机构。";
	
	/**
	 * Moving a resource to the application system it is already in is refused.
	 */
	public static final String DEST_APP_SYSTEM_CAN_NOT_BE_SRC_APP_SYSTEM_IN_MOVING_RES = "在应用系统之间移动资源时，目的应用系统不能与源应用系统相同。";
        
	/**
	 * Per-taker notices that an existing permission is not granted again.
	 */
	public static final String USER_HAS_PERMISSION_YOU_GRANTED = "因为该用户已经有您想授予他的权限,所以该用户将不被授予已有的权限";
	public static final String GROUP_HAS_PERMISSION_YOU_GRANTED = "因为该群组已经有您想授予他的权限,所以该群组将不被授予已有的权限";
	public static final String ORGANIZATION_HAS_PERMISSION_YOU_GRANTED = "因为该组织机构已经有您想授予他的权限,所以该组织机构将不被授予已有的权限";
	
	/**
	 * Success messages per taker kind, user, group or organization.
	 */
	public static final String SUCCEED_IN_GRANTING_USER_PERMISSION = "成功授予该用户权限";
	public static final String SUCCEED_IN_GRANTING_GROUP_PERMISSION = "成功授予该群组权限";
	public static final String SUCCEED_IN_GRANTING_ORGANIZATION_PERMISSION = "成功授予该组织机构权限";
	
	public static final String SUCCEED_IN_REMOVING_USER_PERMISSION = "成功删除了该用户权限";
	public static final String SUCCEED_IN_REMOVING_GROUP_PERMISSION = "成功删除了该群组权限";
	public static final String SUCCEED_IN_REMOVING_ORGANIZATION_PERMISSION = "成功删除了该组织机构权限";
	
	/**
	 * Failure messages for removing a permission, per taker kind.
	 */
	public static final String NOT_SUCCEED_IN_REMOVING_USER_PERMISSION = "无法取消该用户权限";
	public static final String NOT_SUCCEED_IN_REMOVING_GROUP_PERMISSION = "无法取消该群组权限";
	public static final String NOT_SUCCEED_IN_REMOVING_ORGANIZATION_PERMISSION = "无法取消该组织机构权限";
	
	/**
	 * Every object needs at least one user or group holding its principal behavior, so the only
	 * holder cannot be removed.
	 */
	public static final String AT_LEAST_ONE_USER_HAS_ADMIN_PERMISSION = "对于每个授权对象,必须至少有一个用户或群组享有该对象主管行为的授权; 所有您无法取消当前唯一享有授权的用户";
	public static final String AT_LEAST_ONE_GROUP_HAS_ADMIN_PERMISSION = "对于每个授权对象,必须至少有一个用户或群组享有该对象主管行为的授权; 所有您无法取消当前唯一享有授权的群组";
	
	public static final String NO_RECORD = "没有任何记录";
	/**
	 * Log columns: date, group, operation, identifier, user, time, parameters and description.
	 */
	public static final String LOG_DATE = "操作日期";
	public static final String OPERATION_SET = "操作组";
	public static final String OPERATION = "操作";
	public static final String OPERATION_ID = "操作标识";
	public static final String OPERATION_USER = "操作用户";
	public static final String OPERATION_TIME = "操作时间";
	public static final String OPERATION_PARAM = "操作参数";
	public static final String OPERATION_DESC = "操作描述";
	public static final String OPERATION_DETAIL = "以下是该次操作的详细信息!";
	
	/**
	 * Reads all users, like ALL_USERS, with a different Chinese word.
	 */
	public static final String ALL_USER = "所有用户";

	public static final String LOG_TOTAL_COUNT = "操作总数";
	public static final String LOG_COUNT_PER_PAGE = "每页显示操作数";
	/**
	 * Log switches follow the pattern create, delete, modify for each object kind, plus add and
	 * remove for group admins and members.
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
	/**
	 * Top and sub organizations each have create, delete, lock and unlock switches.
	 */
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
	
	/**
	 * Application systems repeat the organization pattern of create, delete, lock and unlock for
	 * top and sub levels.
	 */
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
	
	/**
	 * Permission-setting switches, one for global settings and one per object kind.
	 */
	public static final String ENABLE_GLOBAL_PERMS_SET_LOG = "记录全局权限设置操作";
	public static final String ENABLE_ORG_PERMS_SET_LOG = "记录组织机构权限设置操作";
	public static final String ENABLE_APP_SYSTEM_PERMS_SET_LOG = "记录应用系统权限设置操作";
	public static final String ENABLE_RESOURCE_PERMS_SET_LOG = "记录资源权限设置操作";
	public static final String ENABLE_ELEMENT_PERMS_SET_LOG = "记录元素权限设置操作";
	
	/**
	 * Headings for the log settings of each object kind.
	 */
	public static final String USER_LOG_SET = "操作用户的日志设置";
	public static final String GROUP_LOG_SET = "操作群组的日志设置";
	public static final String ORG_LOG_SET = "操作组织机构的日志设置";
	public static final String APP_LOG_SET = "操作应用系统的日志设置";
	public static final String RES_LOG_SET = "操作资源的日志设置";
	public static final String ELEM_LOG_SET = "操作元素的日志设置";
	public static final String AUTH_LOG_SET = "授权操作的日志设置";

	/**
	 * Prompts for the class name of a third-party delete monitor, one per kind.
	 */
	public static final String ADD_3_PARTY_USER_DELETE_MONITOR = "请输入您想要加载的第三方用户删除监视器类名";
	public static final String ADD_3_PARTY_GROUP_DELETE_MONITOR = "请输入您想要添加的第三方群组删除监视器类名";
	public static final String ADD_3_PARTY_TOP_ORG_DELETE_MONITOR = "请输入您想要添加的第三方顶级组织机构删除监视器类名";
	public static final String ADD_3_PARTY_SUB_ORG_DELETE_MONITOR = "请输入您想要添加的第三方子组织机构删除监视器类名";
	public static final String ADD_3_PARTY_SUB_ORG_CREATE_MONITOR = "请输入您想要添加的第三方子组织机构创建监视器类名";
	public static final String ADD_3_PARTY_EXTEND_ATTRIBUTE_DELETE_MONITOR = "请输入您想要添加的第三方扩展属性删除监视器类名";
	public static final String ADD = "添加";
	/**
	 * Headings for the third-party monitors and listeners that are currently loaded.
	 */
	public static final String ADDED_3_MONITOR = "当前加载的第三方监视器";
	public static final String ADDED_3_LISTENER = "当前加载的第三方侦听器";
	public static final String CLOSE = "关闭";
	
	/**
	 * Label for permission settings.
	 */
	public static final String PERMS_SETTINGS = "权限设置";
	
    /**
     * Split around a date: 您的口令将在 + a date or number of days + 过期,请及时修改口令! says your password will
     * expire then, please change it.
     */
    public static final String CHANGE_PASSWORD_NOTIFY_1 = "您的口令将在";
    public static final String CHANGE_PASSWORD_NOTIFY_2 = "过期,请及时修改口令!";

	/** 组织机构外部编码 */
	public static final String ORGANIZATION_OUT_CODE         = "组织机构外部编码";
	
	/** 授权行为参数管理 */
	public static final String BEHAVIOR_PARAM_MANAGER         = "授权行为参数管理";
	
	/** 行为参数类型 */
	public static final String BEHAVIOR_PARAM_TYPE            = "行为参数类型";
	
	/** 行为参数标签 */
	public static final String BEHAVIOR_PARAM_LABEL           = "行为参数标签";
	
	/** 行为参数名称 */
	public static final String BEHAVIOR_PARAM_NAME            = "行为参数名称";

	/** 行为参数缺省值 */
	public static final String BEHAVIOR_PARAM_DEFAULT_VALUE   = "行为参数缺省值";
	
	/** 所有设置的行为参数 */
	public static final String ALL_BEHAVIOR_PARAM             = "所有设置的行为参数";
	
	/** 增加新的授权行为参数 */
	public static final String ADD_NEW_BEHAVIOR_PARAM         = "增加新的授权行为参数";
	
	/** 确定修改该行为参数信息 */
	public static final String MODIFY_BEHAVIOR_PARAM          = "确定修改该行为参数信息";
	
	/** 行为参数设定 */
	public static final String BEHAVIOR_PARAMETER_SETTING     = "行为参数设定";
	
	/** 行为参数值 */
	public static final String BEHAVIOR_PARAMETER_VALUE       = "行为参数值";
	
	/** 授权对象 */
	public static final String AUTHORIZABLE_OBJECT            = "授权对象";
	
	/** 授权行为 */
	public static final String AUTHORIZABLE_BEHAVIOR          = "授权行为";
	
	/** 注意，全局参数设置的动态调整会导致当前群组管理员数暂时违反该限制 */
	public static final String CURRENT_GROUP_ADMINS_BEYOND_MAX_LIMITATION_PROMPT 
	                                                          = "注意，全局参数设置的动态调整会导致当前群组管理员数暂时违反该限制";
	
	/** 不存在指定用户名的用户 */
	public static final String USER_WITH_SPECIFIED_LOGIN_NAME_NOT_FOUND  
	                                                          = "不存在指定用户名的用户";
	
	/** 不存在指定标签的群组 */
	public static final String GROUP_WITH_SPECIFIED_LABEL_NOT_FOUND  
	                                                          = "不存在指定标签的群组";
	
	/** 不存在指定标签的组织机构 */
	public static final String ORG_WITH_SPECIFIED_LABEL_NOT_FOUND  
	                                                          = "不存在指定标签的组织机构";
	
	/** 请先在享有授权的用户、群组或者组织机构的列表框中选中想要取消授权的用户、群组或者组织机构 */
	public static final String NO_PERMS_TAKER_SELECTED_TO_REMOVE  
	                                      = "请先在享有授权的用户、群组或者组织机构的列表框中选中想要取消授权的用户、群组或者组织机构";
	
	/** 全屏显示 */
	public static final String  FULL_SCREEN_DISPLAY      = "全屏显示";
	/**
	 * ePass使用许可证已经过期,您不能继续使用ePass授权管理系统!
	 */
	public static final String LICENSE_IS_EXPIRED        = "ePass使用许可证已经过期,您不能继续使用ePass授权管理系统!<br>" +
	                                                       "Your license has expired, ePass is no longer available!</br>";
	
	/**
	 * 非法的ePass使用许可证,您不能继续使用ePass授权管理系统!
	 */
	public static final String LICENSE_IS_NOT_VALID      = "非法的ePass使用许可证,您不能继续使用ePass授权管理系统!<br>" +
	                                                       "Your license is NOT valid, ePass is no longer available!</br>";
	
	/**
	 * 运行ePass授权管理系统的计算机未被授权,您不能在该计算机上使用ePass授权管理系统!
	 */
	public static final String LOCAL_MACHINE_IS_NOT_LICENSED 
                                                         = "运行ePass授权管理系统的计算机未被授权,您不能在该计算机上使用ePass授权管理系统!<br>" +
	                                                       "local machine is not licensed, ePass is no longer available!</br>";
	
	/**
	 * 登记需要记录操作日志的类
	 */
	public static final String CREATE_NEW_LOG_TYPE = "登记需要记录操作日志的类";
	
	/**
	 * 您可以登记新的需要记录操作日志的类,或取消已登记的类
	 */
	public static final String LOG_TYPE_MAINTAIN = "您可以登记新的需要记录操作日志的类,或取消已登记的类";
	
	/**
	 * 操作类型标识
	 */
    public static final String LOG_TYPE_ID = "操作类型标识";
    
    /**
     * 操作类型相关类名
     */
    public static final String LOG_TYPE_REALTED_CLASS = "操作类型相关类名";
    
    /**
     * 操作类型名称
     */
    public static final String LOG_TYPE_NAME = "操作类型名称";
    
    /**
     * 操作类型描述
     */
    public static final String LOG_TYPE_DESC = "操作类型描述";
    
    /**
     * 操作组信息
     */
    public static final String LOG_TYPE_BEHAVIOR_INFO = "操作组信息";
    
    /**
     * 操作类型包含的操作组
     */
    public static final String LOG_TYPE_BEHAVIOR = "操作类型包含的操作组";
    
    /**
     * 日志记录条件
     */
    public static final String LOG_TYPE_CONDITION = "日志记录条件";
    
    /**
     * 操作组标识
     */
    public static final String LOG_BEHAVIOR_ID = "操作组标识";
    
    /**
     * 操作组标签
     */
    public static final String LOG_BEHAVIOR_LABEL = "操作组标签";
    
    /**
     * 操作组名称
     */
    public static final String LOG_BEHAVIOR_NAME = "操作组名称";
    
    /**
     * 操作组描述
     */
    public static final String LOG_BEHAVIOR_DESC = "操作组描述";
    
    /**
     * 操作类型信息
     */
    public static final String LOG_TYPE_INFO = "操作类型信息";
    
    /**
     * 登记需要记录操作日志的类的行为
     */
    public static final String CREATE_NEW_LOG_BEHAVIOR = "登记需要记录操作日志的类的行为";
    
    /**
     * 该操作类型中需要记录操作日志的操作组
     */
    public static final String ALL_LOG_BEHAVIOR = "该操作类型中需要记录操作日志的操作组";
    
    /**
     * 资源链接总数
     */
    public static final String RESOURCE_LINKS_TOTAL_COUNT = "资源链接总数";
    
    /**
     * 用户所在群组
     */
    public static final String USER_GROUPS = "用户所在群组";
    
    /**
     * 用户所在组织机构
     */
    public static final String USER_ORGANIZATIONS = "用户所在组织机构";
    	
    /**
	 * 该用户还没有加入任何群组
	 */
	public static final String THIS_USER_BELONG_NO_GROUP = "该用户还没有加入任何群组";
	
    /**
	 * 该用户还没有加入任何组织机构
	 */
	public static final String THIS_USER_BELONG_NO_ORGANIZATION = "该用户还没有加入任何组织机构";
	
	/**
	 * 所有授权对象
	 */
	public static final String ALL_AO_TYPE = "所有授权对象";
	
	/** 自动删除组织机构内部组的全部成员 */
	public static final String AUTO_REM_ORG_INNER_GROUP_MEMBERS     = "自动删除组织机构内部组的全部成员";
	
	/** 禁止删除有成员的组织机构内部组 */
	public static final String ORG_INNER_GROUP_HAS_MEMBERS_CAN_NOT_BE_DELETED
	                                                                = "禁止删除有成员的组织机构内部组";
	
	/**
	 * 删除顶级应用系统操作的监视器设置
	 */
	public static final String TOP_APP_SYSTEM_DELETE_MONITOR_SETTINGS = "删除顶级应用系统操作的监视器设置";
	
	/**
	 * 如果顶级应用系统有子应用系统 
	 */
	public static final String IN_CASE_OF_TOP_APP_SYSTEM_HAS_SUBS       = "如果顶级应用系统有子应用系统";
	
	/**
	 * 如果顶级应用系统有资源
	 */
	public static final String IN_CASE_OF_TOP_APP_SYSTEM_HAS_RESOURCES    = "如果顶级应用系统有资源";
	
	/**
	 * 如果顶级应用系统有资源组合
	 */
	public static final String IN_CASE_OF_TOP_APP_SYSTEM_HAS_MODULES    = "如果顶级应用系统有资源组合";
	
	/**
	 * Prompt for the top-level application system's third-party delete monitor class name.
	 */
	public static final String ADD_3_PARTY_TOP_APP_SYSTEM_DELETE_MONITOR 
	                                         = "请输入您想要添加的第三方顶级应用系统删除监视器类名";
	/**
	 * 删除子应用系统操作的监视器设置
	 */
	public static final String SUB_APP_SYSTEM_DELETE_MONITOR_SETTINGS 
	                                                                   = "删除子应用系统操作的监视器设置";
	
	/**
	 * 如果子应用系统有子应用系统
	 */
	public static final String IN_CASE_OF_SUB_APP_SYSTEM_HAS_SUBS = "如果子应用系统有子应用系统";
	
	/**
	 * 如果子应用系统有资源
	 */
	public static final String IN_CASE_OF_SUB_APP_SYSTEM_HAS_RESOURCES = "如果子应用系统有资源";
	
	/**
	 * 如果子应用系统有资源组合
	 */
	public static final String IN_CASE_OF_SUB_APP_SYSTEM_HAS_MODULES = "如果子应用系统有资源组合";
	
	/** 请输入您想要添加的第三方子应用系统删除监视器类名 */
	public static final String ADD_3_PARTY_SUB_APP_SYSTEM_DELETE_MONITOR 
	                                         = "请输入您想要添加的第三方子应用系统删除监视器类名";
	
	/**
	 * 删除组织机构内部组操作的监视器设置
	 */
	public static final String ORG_INNER_GROUP_DELETE_MONITOR_SETTINGS 
	                                                              = "删除组织机构内部组操作的监视器设置";
	
	/**
	 * 如果组织机构内部组有成员
	 */
	public static final String IN_CASE_OF_ORG_INNER_GROUP_HAS_MEMBERS = "如果组织机构内部组有成员";
	
	/**
	 * 请输入您想要添加的第三方组织机构内部组删除监视器类名
	 */
	public static final String ADD_3_PARTY_ORG_INNER_GROUP_DELETE_MONITOR   
	                                         = "请输入您想要添加的第三方组织机构内部组删除监视器类名";
	
	/**
	 * 删除资源操作的监视器设置
	 */
	public static final String RESOURCE_DELETE_MONITOR_SETTINGS 
	                                                                  = "删除资源操作的监视器设置";
	/**
	 * 如果资源有元素
	 */
	public static final String IN_CASE_OF_RESOURCE_HAS_ELEMENTS = "如果资源有元素";
	
	/**
	 * 如果资源被链接到资源组合中
	 */
	public static final String IN_CASE_OF_RESOURCE_LINKED_IN_MODULE = "如果资源被链接到资源组合中";
	
	/**
	 * 如果资源被链接到模板树结点中
	 */
	public static final String IN_CASE_OF_RESOURCE_LINKED_IN_TTNODE = "如果资源被链接到模板树结点中";
	
	/**
	 * 请输入您想要添加的第三方资源删除监视器类名
	 */
	public static final String ADD_3_PARTY_RESOURCE_DELETE_MONITOR 
	                                                     = "请输入您想要添加的第三方资源删除监视器类名";
	
	/**
	 * 删除资源组合操作的监视器设置
	 */
	public static final String MODULE_DELETE_MONITOR_SETTINGS      
	                                                    = "删除资源组合操作的监视器设置";
	/**
	 * 如果资源组合有资源链接
	 */
	public static final String IN_CASE_OF_MODULE_HAS_RESOURCE_LINKS = "如果资源组合有资源链接";
	
	/**
	 * 请输入您想要添加的第三方资源组合删除监视器类名
	 */
	public static final String ADD_3_PARTY_MODULE_DELETE_MONITOR   
	                                                 = "请输入您想要添加的第三方资源组合删除监视器类名";
	
	/**
	 * 删除元素操作的监视器设置
	 */
	public static final String ELEMENT_DELETE_MONITOR_SETTINGS 
	                                                                  = "删除元素操作的监视器设置";
	
	/**
	 * 请输入您想要添加的第三方元素删除监视器类名
	 */
	public static final String ADD_3_PARTY_ELEMENT_DELETE_MONITOR 
	                                                  = "请输入您想要添加的第三方元素删除监视器类名";
	
	/**
	 * 添加资源链接操作的监视器设置
	 */
	public static final String RESOURCE_LINK_ADD_MONITOR_SETTINGS 
	                                                             = "添加资源链接操作的监视器设置";
	
	/**
	 * 请输入您想要添加的第三方资源链接添加监视器类名
	 */
	public static final String ADD_3_PARTY_RESOURCE_LINK_ADD_MONITOR 
	                                          = "请输入您想要添加的第三方资源链接添加监视器类名";
	
	/**
	 * Ends with an ASCII colon, so the class name field follows.
	 */
	public static final String ADD_3_PARTY_RELATED_LISTENER 
	                                          = "请输入您想要添加相应的第三方添加侦听器类名:";
	
	/** 用户全局管理 */
	public static final String USER_GLOBAL_MANAGEMENT_OPT_MON_SETTINGS
	                                                              = "用户全局管理";
	
	/** 群组全局管理 */
	public static final String GROUP_GLOBAL_MANAGEMENT_OPT_MON_SETTINGS 
	                                                              = "群组全局管理";
	
	/** 组织机构全局管理 */
	public static final String ORG_GLOBAL_MANAGEMENT_OPT_MON_SETTINGS 
	                                                              = "组织机构全局管理";
		
	/** 应用系统全局管理 */
	public static final String APP_SYSTEM_GLOBAL_MANAGEMENT_OPT_MON_SETTINGS
	                                                              = "应用系统全局管理";
	
	/** 组织机构自身管理 */
	public static final String ORG_SELF_MANAGEMENT_OPT_MON_SETTINGS
	                                                              = "组织机构自身管理";
	
	/** 组织机构内部组自身管理 */
	public static final String ORG_INNER_GROUP_SELF_MANAGEMENT_OPT_MON_SETTINGS
	                                                              = "组织机构内部组自身管理";
	
	/** 应用系统自身管理 */
	public static final String APP_SYSTEM_SELF_MANAGEMENT_OPT_MON_SETTINGS
	                                                              = "应用系统自身管理";
	
	/** 资源自身管理 */
	public static final String RESOURCE_SELF_MANAGEMENT_OPT_MON_SETTINGS
	                                                              = "资源自身管理";
	
	/** 元素自身管理*/
	public static final String ELEMENT_SELF_MANAGEMENT_OPT_MON_SETTINGS
	                                                              = "元素自身管理";
	
	/** 资源组合自身管理*/
	public static final String MODULE_SELF_MANAGEMENT_OPT_MON_SETTINGS
	                                                              = "资源组合自身管理";
	
	/** 例如*/
	public static final String FOR_EXAMPLE                        = "例如";
	
	/** 请先输入需要加载的操作监视器类名，然后再点击加载按钮*/
	public static final String PLEASE_INPUT_CLASS_NAME_FOR_3RD_MONITOR_BEFORE_CLICK_ADD
	                                                              = "请先输入需要加载的操作监视器类名，然后再点击加载按钮";
	
	/** 加载*/
	public static final String LOAD                               = "加载";	
	
	/** 卸载*/
	public static final String UNLOAD                               = "卸载";	
	
	/** 可执行类*/
	public static final String EXECUTABLE_CLASS                     = "可执行类";	
	
	/** 没有该类可授权对象的权限*/
	public static final String NOT_HAVE_KIND_PERM  
	                                                              = "没有该类可授权对象的权限";
	
	/** 拒绝恶意登录请求设置*/
	public static final String ILLEGAL_ACCOUNT_LOCK_SET
	                                                              = "拒绝恶意登录请求设置";	
	
	/** 如果系统检测到某用户帐号在同一IP地址连续多次输入口令错误，是否需要暂时拒绝该用户帐号在该IP地址发出的登录请求*/
	public static final String ENABLE_INTRUSION_DETECTION
	                                                              = "如果系统检测到某用户帐号在同一IP地址连续多次输入口令错误，是否需要暂时拒绝该用户帐号在该IP地址发出的登录请求";
	
	/** 记录连续出错登录请求的最大时间间隔(分钟)*/
	public static final String INTRUSION_LIMIT_TIME
	                                                              = "记录连续出错登录请求的最大时间间隔(分钟)";	
	
	/** 连续出错次数限制(次)*/
	public static final String INTRUSION_LIMIT_COUNT
	                                                              = "连续出错次数限制(次)";
	
	/** 恶意登录请求拒绝时间(分钟)*/
	public static final String INTRUDER_LOCK_TIME   
	                                                              = "恶意登录请求拒绝时间(分钟)";
	
	/** 加载运行指定的可执行类*/
	public static final String LOAD_EXECUTABLE_CLASS_TO_RUN
	                                                              = "加载运行指定的可执行类";
	
	/** 被成功删除*/
	public static final String DELETED_OK
	                                                              = "被成功删除";
	/** 如果用户的权限有了变更，且被取消了该权限，则自动删除他代理给其他用户的权限（内置侦听器）*/
	public static final String REMOVE_DEPUTY_FOR_USER_WITHOUT_PERMISSION
	                                                              = "如果用户的权限有了变更，且被取消了该权限，则自动删除他代理给其他用户的权限（内置侦听器）";
	
	/**
	 * 资源批量授权
	 */
	public static final String RES_GROUP_GRANT_PERMISSION              
	                                                              = "资源批量授权";
	
	/**
	 * 资源组合(含子系统)批量授权
	 */
	public static final String RECURSIVE_MODULE_GROUP_GRANT_PERMISSION 
	                                                              = "资源组合(含子系统)批量授权";
	
	/**
	 * 资源组合批量授权
	 */
	public static final String MODULE_GROUP_GRANT_PERMISSION           
	                                                              = "资源组合批量授权";


	/**
	 * Batch grant labels for elements, resources including child systems, and batch grant in
	 * general.
	 */
	public static final String ELEMENT_GROUP_GRANT_PERMISSION = "元素批量授权";

	/**
	 * Includes child systems in its batch.
	 */
	public static final String RECURSIVE_RES_GROUP_GRANT_PERMISSION = "资源(含子系统)批量授权";

	public static final String MULTI_PERMISSION = "批量授权";

	/**
	 * Handing over a group's management rights.
	 */
	public static final String TRANSFER_GROUP_PERMISSION = "移交群组管理权";

	/**
	 * Shown when login from this IP address is refused for the account.
	 */
	public static final String ACCOUNT_DENIED_THIS_IP = "该帐号禁止在此IP地址登录";

	public static final String REVOKE = "撤销";

	public static final String REGISTERED = "已经登记的";

	/**
	 * A user with an expired password must change it before logging in.
	 */
	public static final String PASSWD_EXPIRED_AND_CHANGE_NOTITY = "用户口令已经过期, 您必须首先修改口令, 然后再登录系统";

	/**
	 * Remote errors point to network settings, while the next three point to the server log.
	 */
	public static final String REMOTE_ERROR_MESSAGE = "远程错误，请查看网络配置。";

	/**
	 * Argument, state and unknown errors all send the user to the server log for detail.
	 */
	public static final String ILLEGAL_ARGUMENT_MESSAGE = "参数错误，请查看服务器日志获得详细信息。";

	public static final String ILLEGAL_STATE_MESSAGE = "非法状态，请查看服务器日志获得详细信息。";

	public static final String UNKNOW_ERROR_MESSAGE = "未知错误，请查看服务器日志获得详细信息。";

	/**
	 * Session lifetime in seconds; SESSION_VALID_TIME_Must_Integer is its error.
	 */
	public static final String SESSION_VALID_TIME = "Session有效时间(秒)";

	public static final String SESSION_VALID_TIME_Must_Integer = "Session有效时间必须为整数";

	/**
	 * Ends on 的, so it is completed by a noun: + 组织机构 reads please choose the organization to
	 * import users from.
	 */
	public static final String SELECT_RANGE_TO_IMPORT_USER = "请选择要从中导入用户的";

	public static final String NEED_IMPORT_USERS = "需要导入用户";

	public static final String TMPL_TREE = "模板树";

	/**
	 * Template trees come in two kinds, common (公共) and personal (个人).
	 */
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

	/**
	 * Clone labels.
	 */
	public static final String CLONE = "克隆";

	public static final String CLONE_TMPL_TREE = "克隆模板树";

	/**
	 * Three ways to copy a tree: clone as a common tree, clone as a personal tree, or upgrade to a
	 * common tree.
	 */
	public static final String CLONE_AS_COMMON_TMPL_TREE = "克隆为新的公共模板树";

	public static final String CLONE_AS_CUSTOM_TMPL_TREE = "克隆为新的个人模板树";

	/**
	 * Upgrading makes a new common tree.
	 */
	public static final String UPDATE_AS_COMMON_TMPL_TREE = "升级为新的公共模板树";
	
	public static final String NEW_TMPL_TREE_LABEL = "新模板树标签";

	public static final String SELECT_CLONE_OPERATION = "选择克隆操作";

	public static final String NEW_TMPL_TREE_PROPERTY = "新建模板树属性";

	public static final String TMPL_TREE_PROPERTY = "模板树属性";

	/**
	 * Label for choosing trees to display.
	 */
	public static final String SELECT_FOR_DISPLAY = "选择显示";

	public static final String TT_NODE = "模板树节点";

	public static final String EDIT_NODE_INFO = "编辑模板树节点基本信息";

	public static final String NODE_ID = "模板树节点标识";

	public static final String NODE_NAME = "模板树节点名称";

	public static final String NODE_DESC = "模板树节点描述";

	/**
	 * Label for a node's owning tree.
	 */
	public static final String BELONGED_TMPL_TREE_LABEL = "所属模板树标签";

	/**
	 * Label for a node's parent node identifier.
	 */
	public static final String PARENT_NODE_ID = "父节点标识";

	public static final String NEW_NODE_PROPERTY = "新建模板树节点属性";

	public static final String NODE_PROPERTY = "模板树节点属性";

	public static final String ADD_SUB_NODE = "创建子节点";

	/**
	 * Same text as ADD_MODULE_RES_LINKS.
	 */
	public static final String ADD_RESOURCE_LEAF = "添加资源链接";

	public static final String SUB_NODE = "子节点";

	public static final String RESOURCE_LEAF = "资源链接";

	public static final String SELECT_TOP_APPSYSTEM = "选择顶级应用系统";

	public static final String NO_TOP_APPSYSTEM = "没有任何顶级应用系统";

	public static final String NO_TMPL_TREE = "没有任何模板树";

	public static final String NO_COMMON_TMPL_TREE = "没有公共模板树";

	public static final String NO_CUSTOM_TMPL_TREE = "没有个人模板树";

	/**
	 * The text reads 整理模板树, tidy the template tree.
	 */
	public static final String CLEAN_UNACCESSIBLE_LEAF = "整理模板树";

	public static final String IMPORT = "导入";

	public static final String IMPORT_APPSYSTEM_STRUCTURE = "导入应用系统结构";

	public static final String IMPORT_FROM_APPSYSTEM = "要导入结构的应用系统";

	/**
	 * Importing creates child nodes under the chosen node that copy the chosen application
	 * system's structure, or that of all systems.
	 */
	public static final String IMPORT_PROMPT = "选择全部或某一个应用系统导入，系统将根据应用系统结构在该节点下创建相同结构的子节点。";

	public static final String EDIT_TMPL_TREE_EXTEND_PROPERTY = "编辑模板树扩展信息";

	public static final String EDIT_TMPL_TREE_ROOT_NODE_INFO = "编辑模板树根结点信息";

	/**
	 * Label for default display.
	 */
	public static final String SELECT_AS_DEFAULT = "缺省显示";

	public static final String APP_SYSTEM_DEFAULT_TMPL_TREE_ADMIN = "缺省模板树设置";

	/**
	 * One or more trees may be chosen as the defaults shown when a user logs into that application
	 * system.
	 */
	public static final String APP_SYSTEM_DEFAULT_TMPL_TREE_ADMIN_PROMPT = "应用系统缺省模板树设置，可选择一棵或多棵用于缺省显示，用于用户登录该应用系统时的缺省显示。";

	/**
	 * Ends with an ASCII semicolon, so further detail can follow.
	 */
	public static final String SERVER_UNKNOWN_EXCEPTION_PLEASE_CHECK = "服务器发生未知异常, 请检查ePass服务器;";

	public static final String ROLE_MANAGER = "角色管理";

	public static final String ROLE = "角色";

	/**
	 * Labels for self (自身) and final (最终).
	 */
	public static final String SELF = "自身";

	public static final String FINAL = "最终";

	public static final String VIEW = "查看";

	/**
	 * Action to upload a new license file.
	 */
	public static final String UPDATE_LICENSE_FILE = "更新许可证文件";

	public String getRenrirexSoftwareCopyrightDeclaration() {
		return "示例企业版权所有";
	}

	/**
	 * Keeps the leading U+3000 indent of EPASS_RESUME, in its own literal.
	 */
	public String getEpassResume() {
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

	/**
	 * The text reads 主要管理任务, main management tasks.
	 */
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
		return "在ePass授权管理系统中，不同的用户享有不同管理功能的行使权限，以下就是您拥有的管理权限：";
	}

	/**
	 * Sentence about deputies: users click a link to view or deputize behavior rights.
	 */
	public String getPersonalPermsObject() {
		return "下面列出了您有一定权限管理的所有可授权对象, 单击链接可查看,代理具体的行为管理权限!";
	}

	public String getFuncAndDesc() {
		return "主要管理权限及其描述";
	}


	@Override
	public String getYouHavePerms() {
		return "您是否享有权限";
	}

	@Override
	public String getAdminEpassPerms() {
		return "ePass授权系统管理权限";
	}
	
	@Override
	public String getSystemGlobalSetting(){
		return "系统全局设置权限";
	}

	@Override
	public String getAdminUser() {
		return "用户管理权限";
	}

	@Override
	public String getGroupCreate() {
		return "群组创建权限";
	}

	@Override
	public String getAdminTopOrganization() {
		return "顶级组织机构管理权限";
	}

	@Override
	public String getAdminTopAppSystem() {
		return "顶级应用系统管理权限";
	}

	@Override
	public String getAdminOrganization() {
		return "组织机构管理权限";
	}

	@Override
	public String getAdminSubOrganization() {
		return "子组织机构管理权限";
	}

	@Override
	public String getAdminOrganizationMember() {
		return "组织机构人员管理权限";
	}

	@Override
	public String getAdminAppSystem() {
		return "应用系统管理权限";
	}

	@Override
	public String getAdminSubAppSystem() {
		return "子应用系统管理权限";
	}
	
	@Override
	public String getAdminSubResource() {
		return "子资源管理权限";
	}

	@Override
	public String getAdminResource() {
		return "资源管理权限";
	}
	
	@Override
	public String getAdminSubElement() {
		return "子元素管理权限";
	}
	
	@Override
	public String getAdminElement() {
		return "元素管理权限";
	}

	/**
	 * The five pieces join to exactly the text of ADMIN_EPASS_DESC, though the breaks fall at
	 * different points.
	 */
	@Override
	public String getAdminEpassDescription() {
		return "包括：能够设置口令有效期限（天）、口令修改提醒时间（天）、" +
				"口令最大长度（字符）、口令最小长度（字符）" +
				"，创建、删除用户，编辑用户，创建群组，创建、删除顶级组织机构，" +
				"设置顶级组织机构序号，创建、删除顶级应用系统，设置顶级应用系统序号" +
				",并负责这些功能的授权。";
	}

	/**
	 * Joined text equals SYSTEM_GLOBAL_SETTING_DESC.
	 */
	@Override
	public String getSystemGlobalSettingDescription() {
		return "ePass授权系统管理权限的子集。" +
				"包括：能够设置口令有效期限（天）、口令修改提醒时间（天）、" +
				"口令最大长度（字符）、口令最小长度（字符）。";
	}

	@Override
	public String getAdminUserDescription() {
		return "ePass授权系统管理权限的子集。" +
				"包括：能够创建、删除用户、编辑用户姓名、类型、描述、性别、身份验证方式、口令、口令过期日期、有效标记、失效原因、" +
				"职位代码、离职日期、身份证号、电子邮件、工作电话、家庭电话、手机。";
	}

	@Override
	public String getGroupCreateDescription() {
		return "ePass授权系统管理权限的子集。" +
				"包括：能够创建群组。";
	}

	@Override
	public String getAdminTopOrganizationDescription() {
		return "ePass授权系统管理权限的子集。" +
				"包括：能够创建、删除顶级组织机构，设置顶级组织机构序号。";
	}
	
	@Override
	public String getAdminTopAppSystemDescription() {
		return "ePass授权系统管理权限的子集。" +
				"包括：能够创建、删除顶级应用系统，设置顶级应用系统序号。";
	}

	/**
	 * Joined text equals ADMIN_ORG_DESC.
	 */
	@Override
	public String getAdminOrganizationDescription() {
		return "包括：能够设置组织机构名称、描述、组织机构代码、地址、邮政编码、联系电话、传真，" +
				"创建、删除子组织机构，设置子组织机构序号，增加、删除组织机构人员，设置组织机构人员类型、序号。";
	}

	@Override
	public String getAdminSubOrganizationDescription() {
		return "组织机构管理权限的子集。" +
				"包括：能够创建、删除子组织机构，设置子组织机构序号";
	}

	@Override
	public String getAdminOrganizationMemberDescription() {
		return "组织机构管理权限的子集。" +
				"包括：能够增加、删除组织机构人员，设置组织机构人员类型、序号。";
	}

	@Override
	public String getAdminAppSystemDescription() {
		return "包括：能够编辑应用系统基本信息，扩展信息，创建、删除应用系统下的资源，" +
				"创建、删除子应用系统，设置子应用系统次序。";
	}
	
	@Override
	public String getAdminSubAppSystemDescription() {
		return "应用系统管理权限的子集。" +
				"包括：能够创建、删除子应用系统，设置子应用系统序号。";
	}

	@Override
	public String getAdminSubResourceDescription() {
		return "应用系统管理权限的子集。" +
				"包括：能够创建、删除子资源，设置子资源序号。";
	}
	
	@Override
	public String getAdminResourceDescription() {
		return "包括：能够设置资源标签、显示名称、描述、类型、访问入口，访问资源，创建、删除元素。";
	}
	
	@Override
	public String getAdminSubElementDescription() {
		return "资源管理权限的子集。" +
				"包括：能够创建元素，删除元素。";
	}
	
	@Override
	public String getAdminElementDescription() {
		return "包括：能够设置元素类型、标签、显示名称、描述，访问元素。";
	}

	/**
	 * Person name (姓名), as against getName2.
	 */
	@Override
	public String getName() {
		return "姓名";
	}
	
	/**
	 * Object name (名称).
	 */
	@Override
	public String getName2() {
		return "名称";
	}
	
	@Override
	public String getNamePinYin() {
		return "姓名拼音";
	}

	@Override
	public String getDesc() {
		return "描述";
	}

	@Override
	public String getIsValid() {
		return "是否有效";
	}

	@Override
	public String getInvalidCause() {
		return "失效原因";
	}

	@Override
	public String getPositionCode() {
		return "职位代码";
	}

	@Override
	public String getUserType() {
		return "用户类型";
	}

	@Override
	public String getIDCardNumber() {
		return "身份证号";
	}

	@Override
	public String getEmail() {
		return "电子邮件";
	}

	@Override
	public String getBusinessTel() {
		return "商务电话";
	}

	@Override
	public String getHomeTel() {
		return "住宅电话";
	}

	@Override
	public String getMobileTel() {
		return "移动电话";
	}
	
	@Override
	public String getChangePasswordPrompt() {
		return "您可以修改您在ePass系统中的用户口令";
	}

	@Override
	public String getOldPassword() {
		return "旧口令";
	}

	
	@Override
	public String getNewPassword() {
		return "新口令";
	}

	@Override
	public String getConfirmPassword() {
		return "确认新口令";
	}
	
	/**
	 * Password-change failure when the old password is wrong.
	 */
	@Override
	public String getOldPasswordIncorrect() {
		return "口令修改失败！ 输入的旧口令不正确。";
	}

	@Override
	public String getModifyContactInfoPrompt() {
		return "您可以编辑您的联系方式";
	}

	
	@Override
	public String getSaveModification() {
		return "保存修改";
	}

	@Override
	public String getChangePassword() {
		return "修改口令";
	}

	/**
	 * Failure for an empty old password.
	 */
	@Override
	public String getOldPasswordCannotBeNull() {
		return "口令修改失败！ 旧口令不能为空。";
	}

	@Override
	public String getNewPasswordCannotBeNull() {
		return "口令修改失败！ 新口令不能为空。";
	}

	@Override
	public String getNewPasswordMustBeConfirmed() {
		return "口令修改失败！ 两次输入的口令必须相同。";
	}

	@Override
	public String getSavePersonalContactInfoOK() {
		return "修改后的联系方式保存成功！";
	}

	@Override
	public String getChangePasswordOK() {
		return "口令修改成功！";
	}
	
	@Override
	public String getPersonalInfoAndModificationPrompt() {
		return "您在ePass系统中的个人用户信息如下，您可以修改您的联系方式和登录口令。";
	}
	
	/**
	 * Keeps the leading space of NO_PERMS_TO_OPERATION.
	 */
	@Override
	public String getNoPermsToOperation(){
		return " 非常抱歉，您没有执行该项操作的权限！";
	}
	
	@Override
	public String getMain(){
		return "主界面";
	}
	
	@Override
	public String getFoundUsersTotalCount(){
		return "搜索到的用户总数";
	}
	
	@Override
	public String getUsersCountPerPage(){
		return "每页显示用户数";
	}
	
	/**
	 * OK and Cancel button labels.
	 */
	@Override
	public String getOK(){
		return "确定";
	}
	@Override
	public String getCancel(){
		return "取消";
	}
	
	@Override
	public String getUserID(){
		return "用户标识";
	}
	
	@Override
	public String getEdit(){
		return "编辑";
	}
	
	@Override
	public String getDelete(){
		return "删除";
	}
	
	/**
	 * Reverses the deleted mark, as UNDELETE does.
	 */
	@Override
	public String getUndelete(){
		return "取消删除";
	}
	
	/**
	 * Paging links.
	 */
	@Override
	public String getLastPage(){
		return "最后一页";
	}
	
	@Override
	public String getNextPage(){
		return "下一页";
	}

	@Override
	public String getPreviousPage(){
		return "上一页";
	}
	
	@Override
	public String getFirstPage(){
		return "第一页";
	}
	
	@Override
	public String getSelected(){
		return "被选择";
	}
	
	@Override
	public String getSaveUserModificationOK(){
		return "用户信息修改保存成功！";
	}
	
	@Override
	public String getSetUserBelowInfo(){
		return "设置下列用户信息";
	}
	
	@Override
	public String getEditUserInfo(){
		return "编辑用户信息";
	}
	
	/**
	 * Yes and No.
	 */
	@Override
	public String getYES(){
		return "是";
	}
	
	@Override
	public String getNO(){
		return "否";
	}
	
	@Override
	public String getChangeUserPassword(){
		return "修改用户口令";
	}
	
	
	/**
	 * Per-group admin permission label.
	 */
	@Override
	public String getAdminGroup(){
		return "群组管理权限";
	}
	
	@Override
	public String getAdminGroupDescription(){
		return "能够设置群组的名称、描述、类型、状态、增加、删除群组管理员，增加、删除群组成员，删除群组。";
	}
	
	@Override
	public String getError(){
		return "错误";
	}
	
	@Override
	public String getSearchUser(){
		return "查找用户";
	}
	
	@Override
	public String getSearchGroup(){
		return "查找群组";
	}
	
	@Override
	public String getUnableToFindUser(){
		return "没有找到符合条件的用户，请重新输入查找条件。";
	}
	
	@Override
	public String getBelowIsFoundUserInfo(){
		return "下面是查找到的用户";
	}
	
	@Override
	public String getUnableToFindGroup(){
		return "没有找到符合条件的群组，请重新输入查找条件。";
	}
	
	@Override
	public String getBelowIsFoundGroupInfo(){
		return "下面是查找到的群组";
	}

	@Override
	public String getDeleteUserOK() {
		return "用户删除成功！";
	}

	@Override
	public String getDeleteUserFailed() {
		return "用户删除失败！";
	}

	/**
	 * Self-deletion warning.
	 */
	@Override
	public String getDeleteSelfWarnning() {
		return "您正在删除自己在ePass系统中用户，建议您在进行删除之前仔细考虑！";
	}

	/**
	 * Contains \n, like DELETE_USER_WARNNING.
	 */
	@Override
	public String getDeleteUserWarnning() {
		return "用户被删除后，该用户将不再能够登录ePass系统，包括使用ePass进行用户身份认证的应用系统。\n" +
				"即重新创建相同用户名的用户，也不能享有被删除用户的管理权限。";
	}

	/**
	 * Confirm text specific to deleting users.
	 */
	@Override
	public String getConfirmDelete() {
		return "确认删除用户操作";
	}

	@Override
	public String getDeleteUserCanceled() {
		return "删除用户操作被取消！";
	}

    // Epass User Management
    public String getUserCreatedSuccessfullyAndEditInfoPrompt() {
        // States the default password equals the login name.
        return "新用户创建成功，您可以编辑新用户的其他信息，新用户创建后的缺省口令是其用户名，您也可以修改新用户的缺省口令。";
    }

    public String getCreateUserPrompt() {
        // Only login name and personal name are needed to create a user.
        return "创建一个新的用户只需要输入用户名和姓名。创建成功后，接着再编辑新用户的其他信息。";
    }

    /**
     * Login-name collision message.
     */
    public String getLoginNameAlreadyExsitsAndTryAnotherPrompt() {
        return "用户名已经被占用，请使用其他的用户名！";
    }

    public String getIDAlreadyExsitsAndTryAnotherPrompt() {
        return "标签已经被占用，请使用其他标签！";
    }


    public String getUserCreateFailed() {
        return "新用户创建失败！";
    }

    public String getNewUserLoginNameAndName() {
        return "新用户的用户名和姓名";
    }

    public String getFoundGroupsTotalCount() {
        return "搜索到的群组总数";
    }

    /**
     * Page size label for groups.
     */
    public String getGroupCountPerPaage() {
        return "每页显示群组数";
    }

    public String getClickGroupToEdit() {
        return "点击群组进行编辑";
    }

    public String getCreateGroup() {
        return "创建群组";
    }

    public String getGroupID() {
        return "群组标识";
    }

    public String getGroupName() {
        return "群组名称";
    }

    public String getGroupMemberCount() {
        return "群组成员总数";
    }

    public String getAddOrRemoveGroupMember() {
        return "增加/删除群组成员";
    }

    public String getNoGroupCreated() {
        return "还没有创建任何群组";
    }

    public String getGroupNameCanNotBeNull() {
        return "群组名称不能为空";
    }

    /**
     * Has no subject, so the name goes before it.
     */
    public String getGroupNameAlreadyExistsPleaseTryAnother() {
        return "已经被占用，请使用其他的名称！";
    }

    /**
     * One literal equal to the four-part GROUP_CREATE_SUCCESSFULLY_AND_EDIT_PROMPT.
     */
    public String getGroupCreatedSuccessfullyAndEditInfoPrompt() {
        return "群组创建成功！现在只有您是群组管理员，而且还没有任何群组成员。您现在可以编辑群组信息，增加，或者删除群组成员；也可以添加其他用户作为群组管理员。群组管理员对群组的管理权限是相同的";
    }

    public String getCreateGroupPrompt() {
        return "新群组一旦创建成功，只有您一个群组管理员，没有任何群组成员，必须由群组管理员编辑新群组信息，增加、删除群组成员，或是增加其他用户作为群组管理员。群组管理员对群组的管理权限是相同的";
    }

    public String getOptional() {
        return "可选";
    }

    public String getGroupDesc() {
        return "群组描述";
    }

    public String getGetSpecifiedGroupFailed() {
        return "没有找到指定的群组";
    }

    public String getSaveGroupModificationOK() {
        return "群组信息修改保存成功！";
    }

    public String getEditGroupPrompt() {
        return "编辑群组的名称和描述";
    }

    public String getEditableGroupInfo() {
        return "可编辑的群组信息";
    }

    public String getGroupAdminsPrompt() {
        return "增加、删除群组管理员。注意：群组的所有管理员对群组的管理权限是相同的。";
    }

    /**
     * Example mixes ID 1 and login name admin.
     */
    public String getEnterUserIDOrLoginNameExamplePrompt() {
        return "请输入以逗号（，）分隔的用户名，或用户标识，例如（1，admin）。";
    }

    public String getAddGroupAdmins() {
        return "增加群组管理员";
    }

    /**
     * Bracket head, closed by getAddGroupAdminsPromptTail.
     */
    public String getAddGroupAdminsPromptHead() {
        return "增加群组[";
    }

    /**
     * Bracket tail.
     */
    public String getAddGroupAdminsPromptTail() {
        return "]的管理员";
    }


    public String getRemoveGroupAdmins() {
        return "删除群组管理员";
    }

    public String getAddAboveUsersAsGroupAdmins() {
        return "增加上述用户作为群组管理员";
    }

    public String getCurrentGroupAdmins() {
        return "当前的群组管理员";
    }

    public String getNoGroupAdminDesignated() {
        return "群组还没有设置管理员";
    }

    public String getClickToRemoveThisGroupAdmin() {
        return "点击删除该群组管理员";
    }


    public String getAddUserToGroupPrompt() {
        return "增加用户作为群组成员";
    }

    public String getAddGroupMembers() {
        return "增加群组成员";
    }

    /**
     * Same head as the admin heading.
     */
    public String getAddGroupMembersPromptHead() {
        return "增加群组[";
    }

    public String getAddGroupMembersPromptTail() {
        return "]的成员";
    }

    /**
     * Button text for adding the users above as group members.
     */
    public String AddAboveUsersAsGroupMembers() {
        return "增加上述用户作为群组成员";
    }

    public String getConfirmDeleteSelectedGroupMembers() {
        return "确实要删除选中的群组成员吗?";
    }

    public String getRemoveGroupMember() {
        return "删除群组成员";
    }

    public String getNoGroupMember() {
        return "群组目前还没有任何成员";
    }

    public String getSelectAll() {
        return "全部选中";
    }

    public String getGroupDeleteOK() {
        return "群组删除成功！";
    }

    public String getConfirmDeleteGrouop() {
        return "确认群组删除操作";
    }

    /**
     * Irreversible, and the users are kept.
     */
    public String getDeleteGroupWarnning() {
        return "警告！群组删除操作是不可恢复的，被删除后的群组将不再享有任何权限。删除群组并不会删除群组中的用户。";
    }


    public String getTopOrganization() {
        return "顶级组织机构";
    }

    public String getSubOrganization() {
        return "子组织机构";
    }

    public String getTopAppSystem() {
        return "顶级应用系统";
    }

    public String getSubAppSystem() {
        return "子应用系统";
    }

    public String getPermissionsManagement() {
        return "授权管理";
    }

    public String getInfoMaintain() {
        return "信息维护";
    }

    public String getOrganizationMember() {
        return "组织机构人员";
    }

    public String getLabel() {
        return "标签";
    }

    public String getNameAndDescription() {
        return "名称/描述";
    }

    public String getAddOrganizationMembers() {
        return "增加组织机构人员";
    }

    /**
     * Organization bracket head.
     */
    public String getAddOrganizationMembersPromptHead() {
        return "增加组织机构[";
    }

    public String getAddOrganizationMembersPromptTail() {
        return "]的人员";
    }

    public String getOrder() {
        return "次序";
    }

    public String getClickToEditOrganizationMemberProperties() {
        return "点击编辑组织机构人员属性信息";
    }


    public String getClickToRemoveThisOrganizationMember() {
        return "点击删除该组织机构人员";
    }

    public String getClickToEditOrganizationProperties() {
        return "点击编辑该组织机构属性信息";
    }

    public String getClickToDeleteOrganization() {
        return "点击删除该组织机构";
    }


    public String getClickToUndeleteOrganization() {
        return "点击取消删除该组织机构";
    }


    public String getCreateTopOrganizations() {
        return "创建顶级组织机构";
    }

    public String getCreateSubOrganizations() {
        return "创建子组织机构";
    }


    /**
     * Page frame: 目前处于第 + 4 + 页.
     */
    public String getCurrentPageNumFront() {
        return "目前处于第";
    }

    /**
     * Closes the page frame.
     */
    public String getCurrentPageNumEnd() {
        return "页";
    }


    public String getSelectUsers() {
        return "选择用户";
    }

    public String getSelectGroups() {
        return "选择群组";
    }

    public String getUserInfo() {
        return "用户信息";
    }


    public String getSelectedUsers() {
        return "被选中的用户";
    }


    public String getCreateTopOrganizationPrompt() {
        return "新被创建的顶级组织机构，初始由创建者全权负责管理！";
    }

    public String getCreateSubOrganizationPrompt() {
        return "新创建的子组织机构，初始继承父组织机构的授权！";
    }

    public String getOrganizationProperty() {
        return "组织机构属性信息";
    }

    public String getParentOrganization() {
        return "父组织机构";
    }

    public String getOrganizationName() {
        return "组织机构名称";
    }

    public String getOrganizationDesc() {
        return "组织机构描述";
    }

    /**
     * Create label.
     */
    public String getCreate() {
        return "创建";
    }

    /**
     * Label for a column showing name (label) and description together.
     */
    public String getLabelAndNameAndDescription() {
        return "名称（标签）/描述";
    }

    public String getClickToEditResourceProperties() {
        return "点击编辑资源属性";
    }


    public String getClickToEditAppSystemProperties() {
        return "点击编辑应用系统属性";
    }

    public String getClickToDeleteResource() {
        return "点击删除资源";
    }

    /**
     * The text reads 创建资源, create resource.
     */
    public String getCreateSubResource() {
        return "创建资源";
    }


    public String getClickToDeleteAppSystem() {
        return "点击删除应用系统";
    }

    public String getCreateTopAppsystems() {
        return "创建顶级应用系统";
    }

    public String getCreateSubAppSystems() {
        return "创建子应用系统";
    }

    public String getCreateTopAppSystemPrompt() {
        return "新被创建的顶级应用系统，初始由创建者全权负责管理！";
    }

    public String getCreateSubAppSystemPrompt() {
        return "新被创建的子应用系统，初始继承父应用系统的授权！";
    }

    public String getAppSystemProperty() {
        return "应用系统属性信息";
    }

    public String getParentAppSystem() {
        return "父应用系统";
    }

    public String getAppSystemName() {
        return "应用系统名称";
    }

    public String getAppSystemDesc() {
        return "应用系统描述";
    }

    public String getResLabelCanNotBeNull() {
        return "资源标签不能为空";
    }

    public String getResNameCanNotBeNull() {
        return "资源名称不能为空";
    }


    // Resources Properties
    public String getCreateResources() {
        return "创建资源";
    }

    public String getCreateResourcePrompt() {
        return "新被创建的资源，初始由创建者全权负责管理！";
    }

    public String getResourceProperty() {
        return "资源属性";
    }

    public String getResourceName() {
        return "资源名称";
    }

    public String getResourceDesc() {
        return "资源描述";
    }

    public String getResourceEntry() {
        return "资源入口";
    }

    public String getResourceType() {
        return "资源类型";
    }

    public String getResourceLabel() {
        return "资源标签";
    }

    public String getEditResources() {
        return "编辑资源";
    }

    /**
     * Labels must be globally unique.
     */
    public String getEditResourcePrompt() {
        return "资源标签和资源名称不能为空，资源标签必须全局唯一！";
    }

    public String getSaveResourceModificationOK() {
        return "资源属性信息修改成功！";
    }

    public String getResourceID() {
        return "资源ID";
    }

    public String getResourceDeleteOK() {
        return "资源删除成功！";
    }

    public String getDeleteResource() {
        return "删除资源";
    }

    public String getConfirmDeleteResource() {
        return "资源删除确认";
    }

    /**
     * Deleting a resource removes its elements too.
     */
    public String getDeleteResourceWarning() {
        return "警告！资源被删除后不可恢复。删除当前资源将连带删除其下所有的元素！";
    }


    public String getGlobalPermsSettingPrompt() {
        return "通过进行下列全局管理权限的设置，您可以灵活的控制用户的全局管理权限。";
    }

    public String getPermissionsSummary() {
        return "下面是权限概要，要想删除用户，群组或组织机构享有的权限，选中相应的用户，群组，或组织机构后，点击删除按钮。";
    }

    public String getGrantPermissions() {
        return "授权";
    }

	/**
	 * Grant to users, groups or organizations.
	 */
	@Override
	public String getGrantPermissionsPrompt() {
		return "您可以将各管理权限授予用户，群组，或组织机构。";
	}

	@Override
	public String getGrantPermissionsTo() {
		return "授权给";
	}

	@Override
	public String getClickToGetHelp() {
		return "点击获取帮助";
	}

	@Override
	public String getPermissions() {
		return "权限";
	}

	@Override
	public String getGrant() {
		return "授予";
	}

	/**
	 * Inherit the parent's permissions.
	 */
	@Override
	public String getDoInheritPermissions() {
		return "继承父对象的授权";
	}

	/**
	 * After cancelling inheritance the user takes charge, per CANCEL_INHERIT_PERMS_PROMPT.
	 */
	@Override
	public String getCancelInheritPermissions() {
		return "取消继承自父对象的授权";
	}

	@Override
	public String getSyncPermissions() {
		return "与其他对象的授权保持同步";
	}

	@Override
	public String getDoInheritPermissionsPrompt() {
		return "您可以选择让本对象继承父对象授权的方式来使本对象的授权与父对象保持一致";
	}

	@Override
	public String getCancelInheritPermissionsPrompt() {
		return "当前对象的授权继承自父对象。您可以取消继承授权，取消后，该对象的授权初始将由您负责";
	}

	@Override
	public String getOrganizationPermsManagement() {
		return "组织机构授权管理";
	}

	@Override
	public String getAppSystemPermsManagement() {
		return "应用系统授权管理";
	}

	@Override
	public String getResourcePermsManagement() {
		return "资源授权管理";
	}

	@Override
	public String getElementPermsManagement() {
		return "元素授权管理";
	}

	@Override
	public String getOrganizationPermsManagementPrompt() {
		return "通过进行下列组织机构管理权限的设置，您可以灵活的控制用户对该组织机构的管理权限";
	}

	@Override
	public String getAppSystemPermsManagementPrompt() {
		return "通过进行下列应用系统管理权限的设置，您可以灵活的控制用户对该应用系统的管理权限";
	}

	@Override
	public String getResourcePermsManagementPrompt() {
		return "通过进行下列资源管理权限的设置，您可以灵活的控制用户对该资源的管理权限";
	}

	@Override
	public String getElementPermsManagementPrompt() {
		return "通过进行下列元素的管理权限的设置，您可以灵活的控制用户对该元素的管理权限";
	}

	/**
	 * Confirm text for deleting an application system.
	 */
	@Override
	public String getConfirmDeleteAppSystem() {
		return "删除应用系统确认";
	}

	@Override
	public String getDeleteAppSystemWarning() {
		return "警告！应用系统被删除后不可恢复。删除应用系统将连带删除其所有下级子应用系统！";
	}

	public String getEditAppSystem() {
		return "编辑应用系统";
	}

	@Override
	public String getEditAppSystemPrompt() {
		return "您可以编辑应用系统下列属性";
	}

	@Override
	public String getSaveAppSystemModificationOK() {
		return "应用系统修改保存成功！";
	}

	@Override
	public String getAppSystemNameCanNotBeNull() {
		return "应用系统名称不能为空！";
	}

	@Override
	public String getAppSystemID() {
		return "应用系统ID";
	}

	@Override
	public String getAppSystemLabel() {
		return "应用系统标签";
	}

	@Override
	public String getDeleteAppSystem() {
		return "删除应用系统";
	}

	@Override
	public String getDeleteOrganization() {
		return "删除组织机构";
	}

	@Override
	public String getConfirmDeleteOrganization() {
		return "确认组织机构删除操作";
	}

	@Override
	public String getDeleteOrganizationWarning() {
		return "警告！组织机构被删除后不可恢复。删除组织机构将连带删除其所有下级子组织机构。删除组织机构并不会删除组织机构人员的用户帐号。";
	}

	@Override
	public String getSaveOrganizationModificationOK() {
		return "组织机构属性修改保存成功！";
	}

	@Override
	public String getOrganizationNameCanNotBeNull() {
		return "组织机构名称不能为空！";
	}

	@Override
	public String getEditOrganization() {
		return "编辑组织机构";
	}

	@Override
	public String getEditOrganizationPrompt() {
		return "您可以编辑组织机构下列属性";
	}

	@Override
	public String getOrganizationID() {
		return "组织机构ID";
	}

	@Override
	public String getOrganizationCode() {
		return "组织机构代码";
	}

	@Override
	public String getLocation() {
		return "地址";
	}

	@Override
	public String getPostalCode() {
		return "邮编";
	}

	@Override
	public String getTel() {
		return "电话";
	}

	@Override
	public String getFax() {
		return "传真";
	}

	@Override
	public String getSaveOrganizationMemberModificationOK() {
		return "组织机构人员属性修改保存成功！";
	}

	@Override
	public String getEditOrganizationMember() {
		return "编辑组织机构人员";
	}

	@Override
	public String getEditOrganizationMemberPrompt() {
		return "您可以编辑下列组织机构人员属性";
	}

	@Override
	public String getOrganizationMemberProperty() {
		return "组织机构人员属性";
	}

	@Override
	public String getOrganizationMemberType() {
		return "组织机构人员类型";
	}

	@Override
	public String getSaveInnerGroupMemberModificationOK() {
		return "组织机构内部组人员属性修改保存成功！";
	}

	@Override
	public String getEditInnerGroupMember() {
		return "编辑组织机构内部组人员";
	}

	@Override
	public String getEditInnerGroupMemberPrompt() {
		return "您可以编辑下列组织机构内部组人员属性";
	}

	@Override
	public String getInnerGroupMemberProperty() {
		return "组织机构内部组人员属性";
	}

	@Override
	public String getInnerGroupMemberType() {
		return "组织机构内部组人员类型";
	}

	// For element management
	@Override
	public String getPermissionsManagementDenied() {
		return "您无权进行本对象的授权管理";
	}

	/**
	 * The text reads 子元素管理, child element management.
	 */
	@Override
	public String getElementAdmin() {
		return "子元素管理";
	}

	@Override
	public String getElementLabelCanNotBeNull() {
		return "元素标签不能为空";
	}

	@Override
	public String getElementNameCanNotBeNull() {
		return "元素名称不能为空";
	}

	@Override
	public String getCreateElements() {
		return "创建元素";
	}

	@Override
	public String getCreateElementPrompt() {
		return "新被创建的元素，初始由创建者全权负责管理！";
	}

	@Override
	public String getElementProperty() {
		return "元素属性";
	}

	@Override
	public String getElementName() {
		return "元素名称";
	}

	/**
	 * All elements and all resources.
	 */
	@Override
	public String getAllElement() {
		return "全部元素";
	}

	@Override
	public String getAllResource() {
		return "全部资源";
	}

	@Override
	public String getElementDesc() {
		return "元素描述";
	}

	@Override
	public String getElementType() {
		return "元素类型";
	}

	@Override
	public String getElementLabel() {
		return "元素标签";
	}

	@Override
	public String getEditElement() {
		return "编辑元素";
	}

	@Override
	public String getEditElementPrompt() {
		return "元素标签和元素名称不能为空，元素标签必须全局唯一！";
	}

	@Override
	public String getSaveElementModificationOK() {
		return "元素属性信息修改成功！";
	}

	@Override
	public String getElementID() {
		return "元素ID";
	}

	@Override
	public String getElementDeleteOK() {
		return "元素删除成功！";
	}

	@Override
	public String getDeleteElement() {
		return "删除元素";
	}

	@Override
	public String getConfirmDeleteElement() {
		return "元素删除确认";
	}

	@Override
	public String getDeleteElementWarning() {
		return "警告！元素被删除后不可恢复！";
	}

	@Override
	public String getElementAdminPrompt() {
		return "您可以为本资源创建新元素，或者删除本资源的已有元素。";
	}

	@Override
	public String getConfirmDeleteSelectedElements() {
		return "确实要删除选中的元素吗?";
	}

	@Override
	public String getNoElement() {
		return "资源当前还没有任何子元素";
	}

	@Override
	public String getSubElementsOfResource() {
		return "资源的子元素";
	}

	@Override
	public String getResourceElements() {
		return "资源子元素管理";
	}

	// For "Tools" menu
	@Override
	public String getCacheSettings() {
		return "缓存设置";
	}

	@Override
	public String getLocaleSettings() {
		return "地域设置";
	}

	@Override
	public String getTuneAndMonitorPerformance() {
		return "调整、监视系统性能";
	}

	@Override
	public String getModifyLocalePreferences() {
		return "修改时区，字符集编码等地域化参数";
	}

	// For AO type management
	@Override
	public String getAOTypeManagement() {
		return "授权对象类型管理";
	}

	@Override
	public String getAOBehavior() {
		return "授权对象行为";
	}

	@Override
	public String getAOType() {
		return "授权对象类型";
	}

	@Override
	public String getAOID() {
		return "授权对象标识";
	}

	@Override
	public String getAODesc() {
		return "授权对象描述";
	}

	// For manage navigation tree
	@Override
	public String getGroupLabel() {
		return "群组标签";
	}

	@Override
	public String getOrganizationLabel() {
		return "组织机构标签";
	}

	/**
	 * Non-empty, single-byte label rule.
	 */
	@Override
	public String getGroupLabelInvalid() {
		return "群组标签不能为空，而且只能使用单字节字符,比如英文和数字!";
	}

	@Override
	public String getAllUsers() {
		return "全部用户";
	}

	@Override
	public String getOrganizationLabelInvalid() {
		return "组织机构标签不能为空，而且只能使用单字节字符,比如英文和数字!";
	}

	@Override
	public String getAppSystemLabelInvalid() {
		return "应用系统标签不能为空，而且只能使用单字节字符,比如英文和数字!";
	}

	@Override
	public String getResourceLabelInvalid() {
		return "资源标签不能为空，而且只能使用单字节字符,比如英文和数字!";
	}

	@Override
	public String getElementLabelInvalid() {
		return "元素标签不能为空，而且只能使用单字节字符,比如英文和数字!";
	}

	// For User Profile
	@Override
	public String getAppSystemEntry() {
		return "应用系统入口";
	}

	@Override
	public String getSelectedGroups() {
		return "被选择的群组";
	}

	@Override
	public String getGroupsCountPerPage() {
		return "每页显示群组数";
	}

	@Override
	public String getCopyRight() {
		return "版权所有(C)";
	}

	/**
	 * Returns its own literal, apart from COMPANY_NAME.
	 */
	@Override
	public String getCompanyName() {
		return "示范科技集团";
	}

	@Override
	public String getHelp() {
		return "帮助";
	}

	@Override
	public String getDocumentation() {
		return "文档";
	}

	/**
	 * First half of the help sentence, split around the icon.
	 */
	@Override
	public String getClickIconForContextHelp() {
		return "在使用ePass授权管理系统过程中都可以使用在线帮助文档。点击帮助图标";
	}

	@Override
	public String getClickIconForContextHelp2() {
		return "即可获取上下文相关的帮助文档";
	}

	@Override
	public String getLoginFailedWarnning() {
		return "登录失败";
	}

	@Override
	public String getMessage() {
		return "消息";
	}

	@Override
	public String getMessageBar() {
		return "消息提示栏";
	}

	@Override
	public String getSoftwareMoreDetail() {
		return "关于软件的详细信息";
	}

	@Override
	public String getDatabaseName() {
		return "数据库名称";
	}

	@Override
	public String getIsTransSupported() {
		return "是否支持事务处理";
	}

	@Override
	public String getIsSubQueSupported() {
		return "是否支持子查询";
	}

	@Override
	public String getIsScrollResultsSupported() {
		return "是否支持结果集滚动";
	}

	@Override
	public String getAppServerInfo() {
		return "服务器信息";
	}

	@Override
	public String getDatabaseInfo() {
		return "数据库信息";
	}

	@Override
	public String getDatabaseBasedImplementation() {
		return "基于数据库的服务器实现";
	}

	@Override
	public String getWebServiceBasedImplementation() {
		return "基于Web Service调用的客户端实现";
	}

	/**
	 * Login message reminding about letter case.
	 */
	@Override
	public String getPasswordIncorrect() {
		return "口令错误！请正确输入口令,并注意口令的大小写!";
	}

	@Override
	public String getUnsupportedOperation() {
		return "调用了不支持的操作。";
	}


    /**
     * 获取系统参数的“键名”无效的提示信息
     * @return     系统参数的“键名”无效的提示信息的内容
     */
    public String getInvalidSystemParamKeyName(){
        // Two literals joined with + into one constant string; the result equals EXCUSE_ME +
        // VALID_SYSTEM_PARAM_KEY_NAME.
        String invalidSysParamKeyMsg="对不起,系统参数键名应该由至少1个，最多64个字节大小的字符组成，允许的字符包括："
                +"数字，英文字母（大小写均可）和下划线。";

        // Returns the local variable.
        return invalidSysParamKeyMsg;
    }

    /**
     * 获取系统参数的“键值”无效的提示信息
     * @return     系统参数的“键值”无效的提示信息的内容
     */
    public String getInvalidSystemParamKeyValue(){
        String invalidSysParamValMsg="对不起,系统参数键值应该由最多255个字节大小的字符组成。";

        return invalidSysParamValMsg;
    }

    /**
     * 获取类型的“名称”无效的提示信息
     * @return     类型的“名称”无效的提示信息的内容
     */
    public String getInvalidTypeName(){
        String invalidTypeNameMsg="对不起,类型名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

        return invalidTypeNameMsg;
    }

    /**
     * 获取类型的“描述”无效的提示信息
     * @return     类型的“描述”无效的提示信息的内容
     */
    public String getInvalidTypeDesc(){
        String invalidTypeDescMsg="对不起,类型描述应该由最多255个字节大小的字符组成。";

        return invalidTypeDescMsg;
    }

    /**
     * 获取用户“登录名”无效的提示信息
     * @return      用户“登录名”无效的提示信息的内容
     */
    public String getInvalidLoginName(){
        // Equals EXCUSE_ME + VALID_LOGIN_NAME.
        String invalidLoginNameMsg="对不起,用户名应该由至少1个，最多32个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

        return invalidLoginNameMsg;
    }

    /**
     * 获取用户“姓名”无效的提示信息
     * @return      用户“姓名”无效的提示信息的内容
     */
    public String getInvalidPersonalName(){
        String invalidPersonalNameMsg="对不起,用户姓名应该由至少一个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

        return invalidPersonalNameMsg;
    }

    /**
     * 获取用户“姓名拼音”无效的提示信息
     * @return      用户“姓名拼音”无效的提示信息的内容
     */
    public String getInvalidNamePinYin(){
        String invalidNamePinYinMsg="对不起,用户姓名拼音应该由最多64个字节大小的下列字符组成：英文字母（大小写均可）、空格。";

        return invalidNamePinYinMsg;
    }

    /**
     * 获取用户“描述”无效的提示信息
     * @return      用户“描述”无效的提示信息的内容
     */
    public String getInvalidUserDesc(){
        String invalidUserDescMsg="对不起,用户描述应该由最多255个字节大小的字符组成。";

        return invalidUserDescMsg;
    }

    /**
     * 获取用户“帐号失效原因”无效的提示信息
     * @return      用户“帐号失效原因”无效的提示信息的内容
     */
    public String getInvalidUserInvalidCause(){
        String invalidUserInvalidCauseMsg="对不起,用户帐号失效原因描述应该由最多255个字节大小的字符组成。";

        return invalidUserInvalidCauseMsg;
    }

    /**
     * 获取用户“职位”无效的提示信息
     * @return      用户“职位”无效的提示信息的内容
     */
    public String getInvalidPositionCode(){
        // Range 0 to 99, both ends included.
        String invalidPositionCodeMsg="对不起,用户职位代码取值应该介于0到99之间，包括0和99。";

        return invalidPositionCodeMsg;
    }

    /**
     * 获取用户“身份证号码”无效的提示信息
     * @return      用户“身份证号码”无效的提示信息的内容
     */
    public String getInvalidIDCardNumber(){
        String invalidIDCardNumberMsg="对不起,身份证号码应该由最多24个下列字符组成："
                +"数字、“*”、“#”";

        return invalidIDCardNumberMsg;
    }

    /**
     * 获取用户“电子邮件”无效的提示信息
     * @return      用户“电子邮件”无效的提示信息的内容
     */
    public String getInvalidEmail(){
        // Three literals joined; @ is required and may not come first.
        String invalidEmailMsg="对不起,电子邮件只能由最多64个下列字符组成："
                +"英文字母（大小写均可）、数字、“.”、“@”、“_”、“-”、“~”、“#”，"
                +"并且不能以“@”打头，而且必须包含字符“@”。";

        return invalidEmailMsg;
    }

    /**
     * 获取用户“商务电话”无效的提示信息
     * @return      用户“商务电话”无效的提示信息的内容
     */
    public String getInvalidBusinessPhone(){
        String invalidBusinessPhoneMsg="对不起,商务电话只能由最多24个下列字符组成："
                +"数字，空格、“-”、“#”";

        return invalidBusinessPhoneMsg;
    }

    /**
     * 获取用户“住宅电话”无效的提示信息
     * @return      用户“住宅电话”无效的提示信息的内容
     */
    public String getInvalidHomePhone(){
        String invalidHomePhoneMsg="对不起,住宅电话只能由最多24个下列字符组成："
                +"数字，空格、“-”、“#”";

        return invalidHomePhoneMsg;
    }

    /**
     * 获取用户“移动电话”无效的提示信息
     * @return      用户“移动电话”无效的提示信息的内容
     */
    public String getInvalidMobilePhone(){
        String invalidMobilePhoneMsg="对不起,移动电话只能由最多24个数字组成。";

        return invalidMobilePhoneMsg;
    }

    /**
     * 获取用户“密码”无效的提示信息
     * @return      用户“密码”无效的提示信息的内容
     */
    public String getInvalidPassword(){
        // At least one single-byte character and no spaces.
        String invalidPwdMsg="对不起,用户口令应该由至少1个单字节字符组成，并且不能包含任何空格。";

        return invalidPwdMsg;
    }

    /**
     * 获取群组“标签”无效的提示信息
     * @return      群组“标签”无效的提示信息的内容
     */
    public String getInvalidGroupLabel(){
        String invalidGroupLabelMsg="对不起,群组标签应该由至少1个，最多32个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

        return invalidGroupLabelMsg;
    }

    /**
     * 获取群组“名称”无效的提示信息
     * @return      群组“名称”无效的提示信息的内容
     */
    public String getInvalidGroupName(){
        String invalidGroupNameMsg="对不起,群组名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

        return invalidGroupNameMsg;
    }

    /**
     * 获取群组“描述”无效的提示信息
     * @return      群组“描述”无效的提示信息的内容
     */
    public String getInvalidGroupDesc(){
        String invalidGroupDescMsg="对不起,群组描述应该由最多255个字节大小的字符组成。";

        return invalidGroupDescMsg;
    }

    /**
     * 获取组织机构“标签”无效的提示信息
     * @return      组织机构“标签”无效的提示信息的内容
     */
    public String getInvalidOrgLabel(){
        String invalidOrgLabelMsg="对不起,组织机构标签应该由至少1个，最多32个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

        return invalidOrgLabelMsg;
    }

    /**
     * 获取组织机构“名称”无效的提示信息
     * @return      组织机构“名称”无效的提示信息的内容
     */
    public String getInvalidOrgName(){
        String invalidOrgNameMsg="对不起,组织机构名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

        return invalidOrgNameMsg;
    }

    /**
     * 获取组织机构“描述”无效的提示信息
     * @return      组织机构“描述”无效的提示信息的内容
     */
    public String getInvalidOrgDesc(){
        String invalidOrgDescMsg="对不起,组织机构描述应该由最多255个字节大小的字符组成。";

        return invalidOrgDescMsg;
    }

    /**
     * 获取组织机构“代码”无效的提示信息
     * @return      组织机构“代码”无效的提示信息的内容
     */
    public String getInvalidOrgCode(){
        String invalidOrgCodeMsg="对不起,组织机构代码应该由最多32个字节大小的字符组成。";

        return invalidOrgCodeMsg;
    }

    /**
     * 获取组织机构“地址”无效的提示信息
     * @return      组织机构“地址”无效的提示信息的内容
     */
    public String getInvalidOrgLocation(){
        String invalidOrgLocationMsg="对不起,组织机构地址应该由最多128个字节大小的字符组成。";

        return invalidOrgLocationMsg;
    }

    /**
     * 获取组织机构“通信邮编”无效的提示信息
     * @return      组织机构“通信邮编”无效的提示信息的内容
     */
    public String getInvalidOrgPostalCode(){
        String invalidOrgPostalCodeMsg="对不起,组织机构通信邮编应该由最多16个下列字符组成："
                +"数字、空格、“#”。";

        return invalidOrgPostalCodeMsg;
    }

    /**
     * 获取组织机构“联系电话”无效的提示信息
     * @return      组织机构“联系电话”无效的提示信息的内容
     */
    public String getInvalidOrgPhone(){
        String invalidOrgPhoneMsg="对不起,组织机构联系电话只能由最多24个下列字符组成："
                +"数字，空格、“-”、“#”";

        return invalidOrgPhoneMsg;
    }

    /**
     * 获取组织机构“传真”无效的提示信息
     * @return      组织机构“传真”无效的提示信息的内容
     */
    public String getInvalidOrgFax(){
        String invalidOrgFaxMsg="对不起,组织机构传真只能由最多24个下列字符组成："
                +"数字，空格、“-”、“#”";

        return invalidOrgFaxMsg;
    }

    /**
     * 获取组织机构内部组“标签”无效的提示信息
     * @return      组织机构内部组“标签”无效的提示信息的内容
     */
    public String getInvalidOrgInnerGroupLabel(){
        // Gives 32 single-byte characters.
        String invalidOrgInnerGroupLabelMsg="对不起,组织机构内部组标签应该由至少1个，最多32个单字节字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

        return invalidOrgInnerGroupLabelMsg;
    }

    /**
     * 获取组织机构内部组“名称”无效的提示信息
     * @return      组织机构内部组“名称”无效的提示信息的内容
     */
    public String getInvalidOrgInnerGroupName(){
        String invalidOrgInnerGroupNameMsg="对不起,组织机构内部组名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

        return invalidOrgInnerGroupNameMsg;
    }

    /**
     * 获取组织机构内部组“描述”无效的提示信息
     * @return      组织机构内部组“描述”无效的提示信息的内容
     */
    public String getInvalidOrgInnerGroupDesc(){
        String invalidOrgInnerGroupDescMsg="对不起,组织机构内部组描述应该由最多255个字节大小的字符组成。";

        return invalidOrgInnerGroupDescMsg;
    }

    /**
     * 获取应用系统“标签”无效的提示信息
     * @return      应用系统“标签”无效的提示信息的内容
     */
    public String getInvalidAppSystemLabel(){
        // Up to 255 single-byte characters.
        String invalidAppSystemLabelMsg="对不起,应用（子）系统标签应该由至少1个，最多255个单字节字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

        return invalidAppSystemLabelMsg;
    }

    /**
     * 获取应用系统“名称”无效的提示信息
     * @return      应用系统“名称”无效的提示信息的内容
     */
    public String getInvalidAppSystemName(){
        String invalidAppSystemNameMsg="对不起,应用（子）系统名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

        return invalidAppSystemNameMsg;
    }

    /**
     * 获取应用系统“描述”无效的提示信息
     * @return      应用系统“描述”无效的提示信息的内容
     */
    public String getInvalidAppSystemDesc(){
        String invalidAppSystemDescMsg="对不起,应用（子）系统描述应该由最多255个字节大小的字符组成。";

        return invalidAppSystemDescMsg;
    }

    /**
     * 获取应用系统“入口”无效的提示信息
     * @return      应用系统“入口”无效的提示信息的内容
     */
    public String getInvalidAppSystemEntry(){
        String invalidAppSystemEntryMsg="对不起,应用（子）系统入口应该由最多255个字节大小的字符组成。";

        return invalidAppSystemEntryMsg;
    }

    /**
     * 获取资源“标签”无效的提示信息
     * @return      资源“标签”无效的提示信息的内容
     */
    public String getInvalidResourceLabel(){
        // The \" and \\ escapes add a quote and a backslash to the excluded set.
        String invalidResourceLabelMsg="对不起,资源标签应该由至少1个，最多255个单字节字符组成，"
                +"允许的字符包括：数字，英文字母（大小写均可），和标点符号（除去/*|<>?:'\"\\），"
                +"并且中间可以包含空格。";

        return invalidResourceLabelMsg;
    }

    /**
     * 获取资源“名称”无效的提示信息
     * @return      资源“名称”无效的提示信息的内容
     */
    public String getInvalidResourceName(){
        String invalidResourceNameMsg="对不起,资源名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

        return invalidResourceNameMsg;
    }

    /**
     * 获取资源“描述”无效的提示信息
     * @return      资源“描述”无效的提示信息的内容
     */
    public String getInvalidResourceDesc(){
        String invalidResourceDescMsg="对不起,资源描述应该由最多255个字节大小的字符组成。";

        return invalidResourceDescMsg;
    }

    /**
     * 获取资源“访问入口”无效的提示信息
     * @return      资源“访问入口”无效的提示信息的内容
     */
    public String getInvalidResourceAccessEntry(){
        String invalidResourceAccessEntryMsg="对不起,资源访问入口应该由最多255个字节大小的字符组成。";

        return invalidResourceAccessEntryMsg;
    }

    /**
     * 获取元素“标签”无效的提示信息
     * @return      元素“标签”无效的提示信息的内容
     */
    public String getInvalidElementLabel(){
        String invalidElementLabelMsg="对不起,元素标签应该由至少1个，最多32个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

        return invalidElementLabelMsg;
    }

    /**
     * 获取元素“名称”无效的提示信息
     * @return      元素“名称”无效的提示信息的内容
     */
    public String getInvalidElementName(){
        String invalidElementNameMsg="对不起,元素名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

        return invalidElementNameMsg;
    }

    /**
     * 获取元素“描述”无效的提示信息
     * @return      元素“描述”无效的提示信息的内容
     */
    public String getInvalidElementDesc(){
        String invalidElementDescMsg="对不起,元素描述应该由最多255个字节大小的字符组成。";

        return invalidElementDescMsg;
    }

    /**
     * 获取资源组合“标签”无效的提示信息
     * @return      资源组合“标签”无效的提示信息的内容
     */
    public String getInvalidModuleLabel(){
        String invalidModuleLabelMsg="对不起,资源组合标签应该由至少1个，最多255个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

        return invalidModuleLabelMsg;
    }

    /**
     * 获取资源组合“名称”无效的提示信息
     * @return      资源组合“名称”无效的提示信息的内容
     */
    public String getInvalidModuleName(){
        String invalidModuleNameMsg="对不起,资源组合名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

        return invalidModuleNameMsg;
    }

    /**
     * 获取资源组合“描述”无效的提示信息
     * @return      资源组合“描述”无效的提示信息的内容
     */
    public String getInvalidModuleDesc(){
        String invalidModuleDescMsg="对不起,资源组合描述应该由最多255个字节大小的字符组成。";

        return invalidModuleDescMsg;
    }


  /**
   * Gives 255 for the inner-group label.
   */
  public String getInvalidInnerGroupLabel() {
    return "对不起,组织机构内部组标签应该由至少1个，最多255个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";
  }

  public String getInvalidInnerGroupName() {
    return "对不起,组织机构内部组名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";
  }

  public String getInvalidInnerGroupDesc() {
    return "对不起,组织机构内部组描述应该由最多255个字节大小的字符组成。";
  }

  public String getInvalidObjectTypeName() {
    return "对不起,对象类型名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";
  }

  public String getInvalidObjectTypeDesc() {
    return "对不起,对象类型描述应该由最多255个字节大小的字符组成。";
  }

  public String getInvalidObjectBehaviorName() {
    return "对不起,对象行为名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";
  }

  public String getInvalidObjectBehaviorDesc() {
    return "对不起,对象行为描述应该由最多255个字节大小的字符组成。";
  }

  public String getInvalidObjectPermsDesc() {
    return "对不起,对象授权描述应该由最多255个字节大小的字符组成。";
  }

  public String getInvalidExtendModuleLabel() {
    return "对不起,扩展属性模块标签应该由至少1个，最多255个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";
  }

  public String getInvalidExtendModuleName() {
    return "对不起,扩展属性模块名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";
  }
  
  public String getInvalidExtendModuleDesc() {
    return "对不起,扩展属性模块描述应该由最多255个字节大小的字符组成。";
  } 
  
  /**
   * Extension attribute name: upper bound only.
   */
  public String getInvalidExtendAttributeName() {
    return "对不起,扩展属性名称应该由最多64个字节大小的字符组成。";
  }


  public String getInvalidTypeManagerLabel() {
    return "对不起,类型管理员标签应该由至少1个，最多255个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";
  }

  public String getInvalidTypeManagerName() {
    return "对不起,类型管理员名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";
  }
  
  public String getInvalidTypeManagerDesc() {
    return "对不起,类型管理员描述应该由最多255个字节大小的字符组成。";
  }
  
  
  public String getInvalidTypeManagerCat() {
    return "对不起,类型管理员范畴应该由最多64个字节大小的字符组成。";
  }

  /**
   * MIN_GROUP_ADMINS + MUST_BE_INTEGER.
   */
  public String getGroupMinAdminMustBeInteger() {
    return "每个群组至少拥有的管理员数必须为整数";
  }

  /**
   * MAX_GROUP_ADMINS + MUST_BE_INTEGER.
   */
  public String getGroupMaxAdminMustBeInteger() {
    return "每个群组最多拥有的管理员数必须为整数";
  }

  /**
   * Digits typed out: 2147483647 = Integer.MAX_VALUE.
   */
  public String getMustBePositiveInteger() {
    return "必须为正整数[1,2147483647]";
  }

  /**
   * 9223372036854775807 = Long.MAX_VALUE.
   */
  public String getMustBePositiveLong() {
    return "必须为长正整数[1,9223372036854775807]";
  }

  /**
   * Same bound with 0 as lower limit.
   */
  public String getMustBeNonNegativeInteger() {
    return "必须为非负整数[0,2147483647]";
  }

  public String getMustBeNonNegativeLong() {
    return "必须为非负长整数[0,9223372036854775807]";
  }

  /**
   * 对不起, + 固定电话号码 + VALID_FIXED_TEL_NUMBER.
   */
  public String getInvalidFixedTelNumber() {
    return "对不起,固定电话号码只能由最多24个下列字符组成：数字，空格、“-”、“#”";
  }

  public String getInvalidMobileTelNumber() {
    return "对不起,移动电话号码只能由最多24个数字组成。";
  }
  
  /**
   * Hand-set ID too large.
   */
  public String getTooBigManualSetID(){
    return "手工设置的ID值过大，必须小于最大允许的ID值。";
  }
  
  /**
   * Same text as OBJECT_ALREADY_LOCKED.
   */
  public String getLockedObjectOperationException(){
    return "不能对被锁定的对象进行操作。";
  }
  
  /**
   * The <已删除> brackets stay visible in HTML.
   */
  public String getObjectAlreadyMarkedAsDeleted(){
    return "不能对被标记为<已删除>的对象进行操作。";
  }
  
  /**
   * Label, identifier and combined collision messages.
   */
  public String getLabelCollisionException(){
    return "标签冲突，请重新设置标签。";
  }
  
  public String getIDCollisionException(){
    return "标识冲突，请重新设置标识。";
  }
  
  public String getLabelOrIDCollisionException(){
    return "标签或标识冲突，请重新设置。";
  }

  /**
   * Same text as UNAUTHORIZED_EXCEPTION.
   */
  public String getUnauthorizedException(){
    return "抱歉，您目前没有权限进行操作。";    
  }
  
  public String getTypeIsUniqueException(){
    return "违反类型唯一性约束";    
  }
  
  public String getTypeNotFoundException(){
    return "类型不存在";    
  }
  
  public String getTypeAlreadyExistsException(){
    return "类型已经存在";    
  }
  
  /**
   * No subject; reads after a name.
   */
  public String getMemberAlreadyExistsException(){
    return "已经是成员";    
  }
  
  public String getMemberNotFoundException() {
    return "不是成员";    
  }
  
  /**
   * Three deletion refusals for default and built-in types and members.
   */
  public String getDefaultTypeDeletionErrorMessage(){
    return "默认类型成员不能被删除";
  }
  
  /**
   * The text forbids deleting built-in types.
   */
  public String getSystemInitialTypeManagerDeletionErrorMessage(){
    return "系统内置类型不能被删除";
  }

  public String getSystemInitialTypeDeletionErrorMessage(){
    return "系统内置类型成员不能被删除";
  }
  
  /**
   * Application-system errors.
   */
  public String getAppSystemException(){
    return "应用系统异常";
  }
  
  public String getAppSystemAlreadyExistsException(){
    return "应用系统已经存在";
  }
  
  public String getAppSystemNotFoundException(){
    return "应用系统不存在";
  }
  
  public String getAppSystemDeleteException(){
    return "删除应用系统时出现异常";
  }
  
  public String getResourceException(){
    return "资源异常";
  }
  
  public String getResourceAlreadyExistsException(){
    return "资源已经存在";
  }
  
  public String getResourceNotFoundException(){
    return "资源不存在";
  }
  
  public String getResourceDeleteException(){
    return "删除资源时出现异常";
  }
  
  public String getElementException(){
    return "元素异常";
  }
  
  public String getElementAlreadyExistsException(){
    return "元素已经存在";
  }
  
  public String getElementNotFoundException(){
    return "元素不存在";
  }
  
  public String getElementDeleteException(){
    return "删除元素时出现异常";
  }
  
  public String getModuleException(){
    return "资源组合异常";
  }
  
  public String getModuleAlreadyExistsException(){
    return "资源组合已经存在";
  }
  
  public String getModuleNotFoundException(){
    return "资源组合不存在";
  }
  
  public String getModuleDeleteException(){
    return "删除资源组合时出现异常";
  }
  
  /**
   * Text 所有用户.
   */
  public String getAllUser(){
    return "所有用户";
  }
  
  public String getAOTypeNotFoundException(){
    return "授权对象类型不存在";
  }
  
  public String getAOBehaviorNotFoundException(){
    return "授权对象行为不存在";
  }

  public String getUserNotFoundException(){
    return "用户不存在";
  }
  
  public String getUserAlreadyExistsException(){
    return "用户已经存在";
  }
  
  public String getGroupNotFoundException(){
    return "群组不存在";
  }
  
  public String getOrganizationNotFoundException(){
    return "组织机构不存在";
  }
  
  /**
   * Cache column labels.
   */
  public String getCacheName(){
    return "缓存名称";
  }
  
  public String getCacheMaxSize(){
    return "最大字节数";
  }
  
  /**
   * Unit is seconds.
   */
  public String getCacheMaxLifetime(){
    return "最长生命周期（秒）";
  }
  
  public String getCachedObjectCount(){
    return "当前对象数";
  }
  
  public String getCacheSize(){
    return "当前字节数";
  }
  
  public String getCacheHits(){
    return "命中次数";
  }
  
  public String getCacheMisses(){
    return "未命中次数";
  }
  
  public String getTypeManagerCacheDesc(){
    return "缓存类型管理员对象";
  }
  
  public String getTypeCacheDesc(){
    return "缓存类型对象";
  }
  
  public String getOrganizationCacheDesc(){
    return "缓存组织机构对象";
  }
  
  /**
   * The text speaks of organization labels.
   */
  public String getOrganizationIDCacheDesc(){
    return "缓存组织机构对象标签";
  }
  
  public String getGroupCacheDesc(){
    return "缓存群组对象";
  }
  
  public String getGroupIDCacheDesc(){
    return "缓存群组对象标签";
  }
  
  public String getUserCacheDesc(){
    return "缓存用户对象";
  }
  
  public String getUserIDCacheDesc(){
    return "缓存用户对象标签";
  }
  
  public String getAppSystemCacheDesc(){
    return "缓存应用（子）系统对象";
  }
  
  public String getAppSystemIDCacheDesc(){
    return "缓存应用（子）系统对象标签";
  }

  public String getResourceCacheDesc(){
    return "缓存资源对象";
  }
  
  public String getResourceIDCacheDesc(){
    return "缓存资源对象标签";
  }
  
  public String getElementCacheDesc(){
    return "缓存元素对象";
  }
  
  public String getElementIDCacheDesc(){
    return "缓存元素对象标签";
  }
  
  public String getAOTypeCacheDesc(){
    return "缓存授权对象类型对象";
  }
  
  public String getAOBehaviorCacheDesc(){
    return "缓存授权对象行为对象";
  }
  
  public String getUserPermsBagCacheDesc(){
    return "缓存用户权限集";
  }
  
  public String getGroupPermsBagCacheDesc(){
    return "缓存群组权限集";
  }
  
  public String getOrganizationPermsBagCacheDesc(){
    return "缓存组织机构权限集";
  }
  
  public String getPermsManagerCacheDesc(){
    return "缓存权限管理员对象";
  }

  /**
   * Total bytes now used and the maximum.
   */
  public String getTotalCacheSize(){
    return "对象缓存当前占用字节总数";
  }
  
  public String getTotalMaxCacheSize(){
    return "对象缓存最大占用字节总数";
  }

  /**
   * Locked-object edit refusal.
   */
  public String getCanNotModifyLockedObject() {
    return "不能修改被锁定的对象！";
  }

  public String getClickToMoveResource() {
    return "点击移动资源";
  }

  public String getMove() {
    return "移动";
  }

  /**
   * Resource moved.
   */
  public String getMoveResourceOK() {
    return "资源被成功移动到指定应用系统";
  }

  public String getMoveResource() {
    return "移动资源";
  }

  /**
   * Destination needs resource management rights.
   */
  public String getMoveResourcePrompt() {
    return "您可以将资源移动到您有权限进行其资源管理的任何应用系统中。";
  }

  public String getMovedResource() {
    return "被移动资源";
  }

  public String getReturn() {
    return "返回";
  }

  /**
   * Current and destination system labels.
   */
  public String getAppSystemBelongTo() {
    return "当前所属应用系统";
  }

  public String getAppSystemMoveTo() {
    return "移动到应用系统";
  }


    public String getClickToMoveAppSystem(){
        return "点击移动应用系统";
    }
    public String getMoveAppSystemOK(){
        return "应用系统移动成功";
    }
    public String getMoveAppSystem(){
        return "移动应用系统";
    }
    /**
     * May move to root, never into itself or its children.
     */
    public String getMoveAppSystemPrompt(){
        return "您可以将应用系统移动到您有权限进行其子应用系统管理的任何应用系统中，包括将它移动到根成为顶级应用系统，但不能移动到它自己或自己的子应用系统中。";
    }
    public String getMovedAppSystem(){
        return "被移动应用系统";
    }
    public String getOrganizationMoveTo(){
        return "移动到组织机构";
    }
    public String getClickToMoveOrganization(){
        return "点击移动组织机构";
    }
    public String getMoveOrganizationOK(){
        return "组织机构移动成功";
    }
    public String getMoveOrganization(){
        return "移动组织机构";
    }
    /**
     * Organization version of the same move rules.
     */
    public String getMoveOrganizationPrompt(){
        return "您可以将组织机构移动到您有权限进行其子组织机构管理的任何组织机构中，包括将它移动到根成为顶级组织机构，但不能移动到它自己或自己的子组织机构中。";
    }
    public String getMovedOrganization(){
        return "被移动组织机构";
    }
    /**
     * Same text as getDatabaseConnectionSettings.
     */
    public String getDBConnectionSettings(){
        return "数据库连接设置";
    }
    public String getAutoSearchResource(){
        return "自动搜索资源";
    }
    public String getConnection(){
        return "连接";
    }
    public String getMaxConCount(){
        return "最大连接数";
    }
    public String getMinConCount(){
        return "最小连接数";
    }
    public String getCurrentConCount(){
        return "当前连接数";
    }
    /**
     * Cumulative and completed use counts.
     */
    public String getConCheckOutTitle(){
        return "累计使用计数";
    }
    public String getConCheckInTitle(){
        return "完成使用计数";
    }
    public String getConnectionStat(){
        return "连接状态";
    }
    /**
     * Connection states.
     */
    public String getConNotCreated(){
        return "未被创建";
    }
    public String getConCheckedOut(){
        return "使用中";
    }
    public String getConCheckedIn(){
        return "正空闲";
    }
    /**
     * Update info label.
     */
    public String getUpdateInfo(){
        return "更新信息";
    }
    public String getUserManagementIsDisabled(){
        return "用户管理功能被禁用";
    }
    public String getUserManagement() {
        return "用户管理";
    }
    public String getGroupManagement() {
        return "群组管理";
    }
    public String getSet(){
        return "设置";
    }
    /**
     * Allow and forbid labels.
     */
    public String getEnable() {
    	return "允许";
    }
    public String getDisable() {
    	return "禁止";
    }

    public String getAuthenticationSetting() {
    	return "身份认证设置";
    }
    /**
     * Password expiry and reminder, in days.
     */
    public String getDefaultPwdExpireDate() {
    	return "缺省用户口令过期时间（天）";
    }
    public String getDefaultPwdRemindDay() {
    	return "口令过期提醒时间（天）";
    }
    public String getDefaultAccountExpireDate() {
    	return "缺省用户帐号过期时间（天）";
    }
    /**
     * Range [1, 2147483647].
     */
    public String getDefaultPwdExpireDateMustBeInteger() {
    	return "缺省用户口令过期时间必须是正整数[1, 2147483647]";
    }
    public String getDefaultPwdRemindDayMustBeInteger() {
    	return "口令过期提醒时间必须是正整数[1, 2147483647]";
    }
    public String getDefaultAccountExpireDateMustBeInteger() {
    	return "缺省用户帐号过期时间必须是正整数[1, 2147483647]";
    }
    public String getAuthorizationManagementSettings() {
    	return "授权管理设置";
    }
    public String getNeedCheckAuthorization() {
    	return "是否需要验证授权";
    }
    public String getTypeManagementGlobalSettings() {
    	return "通用类型全局设置";
    }
    /**
     * Switch for built-in type deletion.
     */
    public String getSytemInitialTypeDeletionIsDisabled() {
    	return "是否允许删除系统内置通用类型成员";
    }
    public String getUserManagementSettings() {
    	return "用户管理全局设置";
    }
    public String getUserInfoModification() {
    	return "用户信息维护";
    }
    public String getUserInfoModificationIsDisabled() {
    	return "用户信息维护功能被禁用";
    }
    public String getGroupManagementSettings() {
    	return "群组管理全局设置";
    }
    /**
     * Whether group grants reach admins.
     */
    public String getWhetherTakeGroupAdminAsMember() {
    	return "在授权给群组时，是否授权给群组管理员";
    }
    /**
     * Per-group admin bounds.
     */
    public String getMinGroupAdmins() {
    	return "每个群组至少拥有的管理员数";
    }
    public String getMaxGroupAdmins() {
    	return "每个群组最多拥有的管理员数";
    }
    public String getGeneralObjectManagementSettings() {
    	return "通用对象管理设置";
    }
    public String getObjectLabelModification() {
    	return "修改对象标签";
    }
    public String getDatabaseConnectionSettings() {
    	return "数据库连接设置";
    }
    /**
     * Record query statements.
     */
    public String getLogConnectionInfo() {
    	return "记录数据库查询语句";
    }
    public String getWebContainerSettings() {
    	return "Web容器设置";
    }
    /**
     * Label for the web container's home directory.
     */
    public String getTomcatHome() {
    	return "Tomcat HOME目录";
    }
    public String getEpassWebappName() {
    	return "ePass Web应用发布目录";
    }


    /**
     * Setup labels.
     */
    public String getDoEpassSetup() {
    	return "进行ePass系统安装";
    }
    public String getGotoEpassIndexPage() {
    	return "转到ePass授权管理系统首页";
    }

    public String getEpassSetupCompleted() {
    	return "ePass安装已经成功";
    }
    public String getEpassHasBeenSettedUp() {
    	return "ePass已经进行过安装。";
    }
    public String getEpassNeedSetup() {
    	return "ePass需要进行安装才能正确运行。";
    }
    public String getGotoSetupPage() {
    	return "转到ePass安装配置页面。";
    }


    /**
     * Test data.
     */
    public String getInputTestData() {
    	return "输入测试数据";
    }
    public String getInputTestDataOK() {
    	return "成功输入了测试数据";
    }
    public String getAuthorisingToUser() {
    	return "授权给用户";
    }
    public String getAuthorisingToGroup() {
    	return "授权给群组";
    }
    public String getAuthorisingToOrganization() {
    	return "授权给组织机构";
    }
    public String getDBConnTest() {
        return "数据库连接测试";
    }
    public String getStart() {
        return "开始";
    }
    public String getStop() {
        return "停止";
    }
    /**
     * Container path invalid.
     */
    public String getTomcatPathInvalid() {
        return "当前设置 tomcat 路径无效！";
    }
    public String getTopApplicationName() {
        return "顶级应用系统";
    }
    public String getFileResSearch() {
        return "文件资源搜索";
    }
    public String getStrutsResSearch() {
        return "struts资源搜索";
    }
    /**
     * Labels ending in " :".
     */
    public String getFileName() {
        return "文件名 :";
    }
    public String getFileType() {
        return "文件类型 :";
    }
    public String getServletName() {
        return "servlet :";
    }
    public String getSearch() {
        return "搜索";
    }
    public String getReset() {
        return "重置";
    }
    public String getCreateAppsystemAndResource() {
        return "创建应用系统&资源";
    }
    /**
     * Identifier and running number.
     */
    public String getID() {
        return "标识";
    }
    public String getSerialNumber() {
        return "编号";
    }
    public String getResourcePath() {
        return "资源路径";
    }
    public String getNoSuchServletName() {
        return "该应用系统无此struts资源";
    }
    public String getCannotGetWebApps() {
        return "无顶级应用系统！";
    }
    /**
     * Ends in a colon; the name follows.
     */
    public String getNoSuchWebApp() {
        return "没有该顶级应用系统:";
    }
    public String getSuchResourceExist() {
        return "该资源已经存在:";
    }
    public String getResourceCreateSucceed() {
        return "该资源创建成功:";
    }
    /**
     * Organization grants switched off.
     */
    public String getAuthorisingToOrganizationIsDisabled() {
        return "授权给组织机构功能被禁用";
    }
    public String getCountry() {
        return "国家";
    }
    public String getLanguage() {
        return "语言";
    }
    public String getCharacterEncoding() {
        return "字符集";
    }
    public String getTimeZone() {
        return "时区";
    }
    public String getGroupsCanAdmin() {
        return "可管理群组";
    }
    /**
     * Lock or unlock label.
     */
    public String getLockOrUnlock() {
        return "锁定/解锁";
    }
    public String getClickToLockResource() {
    	return "点击锁定资源";
    }
    public String getClickToUnLockResource() {
    	return "点击解除资源锁定";
    }
    public String getClickToLockAppSystem() {
    	return "点击锁定应用系统";
    }
    public String getClickToUnLockAppSystem() {
    	return "点击解除应用系统锁定";
    }
    /**
     * What a system lock blocks.
     */
    public String getAppSystemIsLockedPrompt() {
    	return "应用系统已经被锁定，不能进行授权管理，信息编辑，子应用系统和子资源管理等操作。";
    }
    public String getResourceIsLockedPrompt() {
    	return "资源已经被锁定，不能进行授权管理，信息编辑，子元素管理等操作。";
    }
    public String getElementIsLockedPrompt() {
    	return "元素已经被锁定，不能进行授权管理，信息编辑等操作。";
    }
    public String getOrganizationIsLockedPrompt() {
    	return "组织机构已经被锁定，不能进行授权管理，信息编辑，人员管理，子组织机构管理等操作。";
    }
    /**
     * Invalid user.
     */
    public String getUserIsInvalid() {
    	return "用户被设置为无效。";
    }
    public String getClickToLogout() {
        return "点击退出此次登录";
    }
    public String getOperationLogSettings(){
        return "操作日志管理";
    }
    public String getAllLog() {
        return "所有操作日志";
    }
    /**
     * The text reads 操作日志查询, operation log query.
     */
    public String getUserLog()    {
        return "操作日志查询";
    }
    public String getGroupLog()    {
        return "群组操作日志";
    }
    public String getOrgLog()    {
        return "组织机构操作日志";
    }
    public String getAppSystemLog()    {
        return "应用系统操作日志";
    }
    public String getResLog()      {
        return "资源操作日志";
    }
    public String getElemLog()    {
        return "元素操作日志";
    }
    public String getAuthLog()    {
        return "授权操作日志";
    }
    public String getWetherToLog()    {
        return "是否记录";
    }
    public String getOperationLog(){
        return "操作日志";
    }
    public String getGeneralTypeSetting() {
    	return "通用类型管理";
    }
    /**
     * Type label + DEFAULT_TYPE suffix.
     */
    public String getDefaultSystemUserType() {
    	return "用户类型(选中者为缺省成员)";
    }
    public String getDefaultElementType() {
    	return "元素类型(选中者为缺省成员)";
    }
    public String getDefaultResourceType() {
    	return "资源类型(选中者为缺省成员)";
    }
    public String getDefaultOrganizationUserType() {
    	return "组织机构用户类型(选中者为缺省成员)";
    }
    public String getExtendAttributeSetting() {
    	return "扩展属性管理";
    }
    /**
     * No more users can be created.
     */
    public String getUserMaxNumberReachedWarning() {
    	return "系统用户数已经达到上限，不能再创建新用户。";
    }
    public String getClickToLockUser() {
    	return "点击锁定用户";
    }
    public String getClickToUnlockUser() {
    	return "点击解锁用户";
    }
    public String getLockedUserCanNotModifySelfInfoAndPassword() {
    	return "被锁定的用户不能修改个人联系方式和口令。";
    }
    public String getCreationDate() {
    	return "创建时间";
    }
    /**
     * Account expiry date, separate from password expiry.
     */
    public String getAccountExpireDate() {
    	return "过期时间";
    }
	public String getPwdExpireDate() {
		return "口令过期时间";
	}
	public String getDimissionDate() {
		return "离职时间";
	}
	public String getUserIsExpired() {
		return "用户帐号已经过期";
	}
	public String getUserPasswordIsExpired() {
		return "用户口令已经过期";
	}
	public String getUserIsDismissed() {
		return "用户已经离职";
	}
	/**
	 * Reasons deletion is refused.
	 */
	public String getCanNotDeleteGroupMemberPrompt() {
		return "用户是群组成员，不能删除。";
	}
	public String getCanNotDeleteGroupAdminPrompt() {
		return "用户是群组管理员，不能删除。";
	}
	public String getCanNotDeleteOrganizationMemberPrompt() {
		return "用户是组织机构成员，不能删除。";
	}
	public String getCanNotDeleteAuthorizableObjectBehaviorOwner() {
		return "用户享有授权对象行为，不能删除。";
	}

    /**
     * Refused by an external monitor.
     */
    public String getUserDeleteDeniedByExternalMonitor()
    {
        return "外部监视器不允许删除用户。";
    }

    public String getModules()
    {
        return "资源组合";
    }

    public String getEditModule()
    {
        return "编辑资源组合";
    }

    /**
     * Manage resource links.
     */
    public String getResourceLinksAdmin()
    {
        return "管理资源链接";
    }

    public String getModulePermsManagement()
    {
        return "资源组合授权管理";
    }

    public String getModulePermsManagementPrompt()
    {
        return "通过进行下列资源组合的管理权限的设置，您可以灵活的控制用户对该资源组合的管理权限";
    }

    public String getSaveModuleModificationOK()
    {
        return "资源组合信息修改保存成功！";
    }

    /**
     * Module labels globally unique.
     */
    public String getEditModulePrompt()
    {
        return "资源组合标签和名称不能为空，资源组合标签必须全局唯一！";
    }

    public String getModuleProperty()
    {
        return "资源组合属性";
    }

    public String getModuleID()
    {
        return "资源组合标识";
    }

    public String getModuleLabel()
    {
        return "资源组合标签";
    }

    public String getModuleName()
    {
        return "资源组合名称";
    }

    public String getModuleDesc()
    {
        return "资源组合描述";
    }

    public String getModuleMaintain()
    {
        return "资源组合管理";
    }

    public String getModuleMaintainPrompt()
    {
        return "您可以为本应用系统创建新资源组合，或者删除本应用系统的已有资源组合。";
    }

    public String getCreateModule()
    {
        return "创建资源组合";
    }

    public String getAppSystemModules()
    {
        return "应用系统资源组合";
    }

    public String getNoModule()
    {
        return "没有任何资源组合";
    }

    public String getDeleteModule()
    {
        return "删除资源组合";
    }

    public String getConfirmDeleteSelectedModules()
    {
        return "确实要删除选中的资源组合吗？";
    }

    /**
     * The creator manages the new module.
     */
    public String getCreateModulePrompt()
    {
        return "新被创建的模快，初始由创建者全权负责管理！";
    }

    public String getModuleResourceLinksAdminPrompt()
    {
        // One top-level system; child systems may differ.
        return "您可以选择将属于同一顶级应用系统下的多个资源加入资源组合，这些资源可以属于不同的子应用系统。";
    }

    public String getAddModuleResourceLinks()
    {
        return "添加资源链接";
    }

    /**
     * Module bracket head.
     */
    public String getAddModuleResourceLinksPromptHead()
    {
        return "增加资源组合[";
    }

    public String getAddModuleResourceLinksPromptTail()
    {
        return "]的资源链接";
    }

    public String getCurrentResourceLinks()
    {
        return "当前的资源链接";
    }

    public String getRemoveResourceLinks()
    {
        return "删除资源链接";
    }

    public String getNoResourceLinks()
    {
        return "没有任何资源链接";
    }

    public String getClickToRemoveThisResourceLink()
    {
        return "点击删除此资源链接";
    }

    public String getSelectAppSystemResources()
    {
        return "选择应用系统资源";
    }

    public String getFoundResourcesTotalCount()
    {
        return "搜索到的资源总数";
    }

    public String getResourcesCountPerPage()
    {
        return "每页显示资源数";
    }

    public String getSelectedResources()
    {
        return "被选中的资源";
    }

    public String getInnerGroups()
    {
        return "组织机构内部组";
    }

    public String getEditInnerGroup()
    {
        return "编辑组织机构内部组";
    }

    public String getInnerGroupMemberAdmin()
    {
        return "管理内部组人员";
    }

    public String getInnerGroupPermsManagement()
    {
        return "组织机构内部组授权管理";
    }

    public String getInnerGroupPermsManagementPrompt()
    {
        return "通过进行下列组织机构内部组的管理权限的设置，您可以灵活的控制用户对该组织机构内部组的管理权限";
    }

    public String getSaveInnerGroupModificationOK()
    {
        return "组织机构内部组信息修改保存成功！";
    }

    public String getEditInnerGroupPrompt()
    {
        // Inner-group labels globally unique.
        return "组织机构内部组标签和名称不能为空，组织机构内部组标签必须全局唯一！";
    }

    public String getInnerGroupProperty()
    {
        return "组织机构内部组属性";
    }

    public String getInnerGroupID()
    {
        return "组织机构内部组标识";
    }

    public String getInnerGroupLabel()
    {
        return "组织机构内部组标签";
    }

    public String getInnerGroupName()
    {
        return "组织机构内部组名称";
    }

    public String getInnerGroupDesc()
    {
        return "组织机构内部组描述";
    }

    public String getInnerGroupMaintain()
    {
        return "组织机构内部组管理";
    }

    public String getInnerGroupMaintainPrompt()
    {
        return "您可以为本组织机构创建新内部组，或者删除本组织机构的已有内部组。";
    }

    public String getCreateInnerGroup()
    {
        return "创建组织机构内部组";
    }

    public String getOrganizationInnerGroups()
    {
        return "组织机构内部组";
    }

    public String getNoInnerGroup()
    {
        return "没有任何内部组";
    }

    public String getDeleteInnerGroup()
    {
        return "删除内部组";
    }

    public String getConfirmDeleteSelectedInnerGroups()
    {
        return "确实要删除选中的内部组吗？";
    }

    public String getCreateInnerGroupPrompt()
    {
        return "新被创建的组织机构内部组，初始由创建者全权负责管理！";
    }

    public String getInnerGroupMembersAdminPrompt()
    {
        // Add organization members to an inner group.
        return "您可以选择将多个组织机构成员的资源加入内部组。";
    }

    public String getAddInnerGroupMembers()
    {
        return "添加组织机构内部组成员";
    }

    /**
     * Inner-group bracket head.
     */
    public String getAddInnerGroupMembersPromptHead()
    {
        return "增加组织机构内部组[";
    }

    public String getAddInnerGroupMembersPromptTail()
    {
        return "]的成员";
    }

    public String getCurrentInnerGroupMember()
    {
        return "当前的内部组成员";
    }

    public String getRemoveInnerGroupMember()
    {
        return "移除内部组成员";
    }

    public String getNoInnerGroupMember()
    {
        return "没有任何成员";
    }

    public String getConfirmDeleteInnerGroup()
    {
        return "组织机构内部组删除操作确认";
    }

    public String getDeleteInnerGroupWarnning()
    {
        return "警告！组织机构内部组删除操作是不可恢复的。删除组织机构内部组并不会删除内部组中的用户。";
    }

    public String getInnerGroupDeleteOK()
    {
        return "组织机构内部组删除成功！";
    }

    public String getClickToRemoveThisInnerGroupMember()
    {
        return "点击移除此内部组成员";
    }

    public String getSelectOrganizationMembers()
    {
        return "选择组织机构成员";
    }

    /**
     * Same text as getSelectedUsers.
     */
    public String getSelectedOrganizationMember()
    {
        return "被选中的用户";
    }

    public String getExtendModules()
    {
        return "扩展属性模块";
    }

    public String getExtendModuleInfo()
    {
        return "扩展属性模块信息";
    }

    public String getExtendModuleProperty()
    {
        return "扩展属性模块属性";
    }

    public String getExtendModuleID()
    {
        return "扩展属性模块标识";
    }

    public String getExtendModuleLabel()
    {
        return "扩展属性模块标签";
    }

    public String getExtendModuleName()
    {
        return "扩展属性模块名称";
    }

    public String getExtendModuleDesc()
    {
        return "扩展属性模块描述";
    }

    public String getExtendModuleMaintain()
    {
        return "扩展属性模块管理";
    }

    public String getExtendModuleMaintainPrompt()
    {
        return "您可以查看本系统已有的扩展属性模块。";
    }

    public String getNoExtendModule()
    {
        return "没有任何扩展属性模块";
    }

    public String getExtendAttributeAdmin()
    {
        return "管理扩展属性";
    }

    public String getExtendAttributes()
    {
        return "扩展属性";
    }

    public String getExtendAttributeInfo()
    {
        return "扩展属性信息";
    }

    public String getExtendAttributeProperty()
    {
        return "扩展属性属性";
    }

    public String getExtendAttributeID()
    {
        return "扩展属性标识";
    }

    public String getExtendAttributeModuleID()
    {
        return "扩展属性所属模块标识";
    }

    public String getExtendAttributeName()
    {
        return "扩展属性名称";
    }

    public String getExtendAttributeType()
    {
        return "扩展属性类型";
    }

    /**
     * Uniqueness flag label.
     */
    public String getExtendAttributeValueIsUnique()
    {
        return "扩展属性值唯一性限制";
    }

    public String getExtendAttributeValueIsUniqueErrorMessage()
    {
        return "对扩展属性的赋值违反了唯一性限制";
    }

    /**
     * Set types cannot be unique.
     */
    public String getEnumerableExtendAttributeCannotBeUnique()
    {
        return "集合类型的扩展属性不能设置唯一性限制!";
    }

    public String getExtendAttributeMaintain()
    {
        return "扩展属性管理";
    }

    public String getExtendAttributeMaintainPrompt()
    {
        return "您可以查看本模块已有的扩展属性。";
    }

    public String getNoExtendAttribute()
    {
        return "模块中没有任何扩展属性";
    }

    public String getCreateExtendAttribute()
    {
        return "创建新的扩展属性";
    }

    /**
     * Creates a private attribute.
     */
    public String getCreateCustomizedExtendAttribute()
    {
        return "创建新的私有扩展属性";
    }

    public String getEditExtendAttribute()
    {
        return "编辑扩展信息";
    }

    public String getEditExtendAttributePrompt()
    {
        return "您可以编辑该对象扩展信息";
    }

    public String getNoExtendProperty()
    {
        return "该对象没有任何扩展属性";
    }

    /**
     * Password must be changed before login.
     */
    public String getPasswdExpiredAndChangeNotify()
    {
        return "用户口令已经过期, 您必须首先修改口令, 然后再登录系统";
    }

    public String getCustomExtendAttributeMaintain()
    {
        return "私有扩展属性管理";
    }

    public String getCustomExtendAttributeMaintainPrompt()
    {
        return "您可以增加或删除该对象的私有扩展属性";
    }

    public String getAddCustomExtendAttribute()
    {
        return "增加私有扩展属性";
    }

    public String getDeleteCustomExtendAttribute()
    {
        return "删除私有扩展属性";
    }

    public String getNoCustomExtendAttribute()
    {
        return "该对象没有任何私有扩展属性";
    }

    public String getExtendAttributeValue()
    {
        return "扩展属性值";
    }

    public String getCustomExtendAttributes()
    {
        return "私有扩展属性";
    }

    public String getSaveExtendModuleModificationOK()
    {
        return "扩展属性模块信息修改保存成功！";
    }

    public String getSaveExtendAttributeModificationOK()
    {
        return "扩展属性信息修改保存成功！";
    }

    /**
     * The ! marks an empty set value showing the default.
     */
    public String getSomeValueIsEmptyPleaseClickSaveToSet()
    {
        return "后面有惊叹号的集合类型属性的值现在为空，显示的是系统缺省值，请点击保存按钮设置！";
    }

    public String getDeleteExtendAttributeOK()
    {
        return "扩展属性删除成功！";
    }

    public String getDeleteCustomExtendAttributeOK()
    {
        return "私有扩展属性删除成功！";
    }

    public String getAttributeSearch()
    {
        return "属性查找方式：";
    }

    public String getBasicAttributeSearch()
    {
        return "基本属性查找";
    }

    public String getExtendAttributeSearch()
    {
        return "扩展属性查找";
    }

    /**
     * First of the ten extension labels.
     */
    public String getUserExtendProperty()
    {
        return "用户扩展属性";
    }

    public String getGroupExtendProperty()
    {
        return "群组扩展属性";
    }

    public String getOrgExtendProperty()
    {
        return "组织机构扩展属性";
    }

    public String getInnerGroupExtendProperty()
    {
        return "组织机构内部组扩展属性";
    }

    public String getAppSystemExtendProperty()
    {
        return "应用系统扩展属性";
    }


    public String getResourceExtendProperty() {
        return "资源扩展属性";
    }

    public String getElementExtendProperty() {
        return "元素扩展属性";
    }

    public String getModuleExtendProperty() {
        return "资源组合扩展属性";
    }

    /**
     * Template tree and node labels.
     */
    public String getTmplTreeExtendProperty() {
        return "模板树扩展属性";
    }

    public String getTTNodeExtendProperty() {
        return "模板树结点扩展属性";
    }

    /**
     * The default member's name.
     */
    public String getDefaultCreatedTypeName() {
        return "缺省";
    }

    /**
     * Made automatically with each new type.
     */
    public String getDefaultCreatedTypeDesc() {
        return "缺省项，创建类型时自动创建的缺省成员";
    }

    /**
     * Suffix alone.
     */
    public String getDefaultType() {
        return "(选中者为缺省成员)";
    }

    public String getTypeManagers() {
        return "通用类型";
    }

    public String getTypeManagerMaintain() {
        return "通用类型管理";
    }

    public String getTypeManagerMaintainPrompt() {
        return "您可以增加新的类型或删除现有类型";
    }

    public String getCreateTypeManager() {
        return "创建新的类型";
    }
    
    public String getTypeManagerID() {
        return "类型标识";        
    }
    
    public String getTypeManagerLabel() {
        return "类型标签";
    }
    
    public String getTypeManagerName() {
        return "类型名称";
    }
    
    public String getTypeManagerDesc() {
        return "类型描述";
    }
    
    public String getTypeManagerCategory() {
        return "类型所属范畴";
    }
    
    public String getTypeManagerProperty() {
        return "类型属性";
    }
    
    public String getTypeManagerInfo() {
        return "类型信息";
    }
    
    public String getDeleteTypeManagerOK() {
        return "类型删除成功！";
    }
    
    public String getTypes() {
        return "枚举类型成员";
    }
    
    public String getTypeMaintain() {
        return "枚举类型成员管理";
    }
    
    public String getTypeMaintainPrompt() {
        return "您可以增加新的类型成员或删除现有类型成员";
    }
    
    /**
     * Built-in types cannot be deleted.
     */
    public String getDeleteTypeManager() {
        return "删除(内置类型不能删除)";
    }
    
    public String getClickToDeleteThisTypeManager() {
        return "点击删除该类型";        
    }
    
    public String getSaveTypeManagerModificationOK() {
        return "类型信息修改保存成功！";        
    }
    
    public String getCreateType() {
        return "创建新的类型成员";
    }

    public String getTypeID() {
        return "类型成员标识";
    }
    
    public String getTypeName() {
        return "类型成员名称";
    }
    
    public String getTypeDesc() {
        return "类型成员描述";
    }
    
    public String getTypeProperty() {
        return "类型成员属性";
    }
    
    public String getTypeInfo() {
        return "类型成员信息";
    }
    
    /**
     * The default member cannot be deleted.
     */
    public String getDeleteType() {
        return "删除(缺省类型成员不能删除)";
    }
    
    public String getClickToDeleteThisType() {
        return "点击删除该类型成员";
    }
    
    public String getSaveTypeModificationOK() {
        return "类型成员信息修改保存成功！";
    }
    
    public String getDeleteTypeOK() {
        return "类型成员删除成功！";
    }

    /**
     * Member uniqueness flag.
     */
    public String getTypeIsUnique() {
        return "类型成员是否唯一";
    }

    public String getBelongedTypeManager() {
        return "所属通用类型";
    }
    
    /**
     * 共有 + n + 人.
     */
    public String getTotal() {
        return "共有";
    }
    
    public String getPeople() {
        return "人";
    }

    /**
     * No behavior chosen.
     */
    public String getNoBehaviorSelected() {
        return "您没有选择任何要授权的对象行为";
    }
    
    public String getNoPermsTakerSelected() {
        return "您没有选择任何要授予权限的用户、群组或者组织机构";
    }
    
    public String getPleaseSetSearchConditions() {
        return "请设置检索条件";
    }
    
    public String getSearchResults() {
        return "搜索结果";
    }
    
    public String getRemove() {
        return "删除";
    }
    
    public String getFinishSelect() {
        return "完成选择";
    }
    
    public String getShowAllRecords() {
        return "显示全部记录";
    }
    
    /**
     * Search within results.
     */
    public String getSearchFromResult() {
        return "在搜索结果内继续搜索";
    }
    
    public String getFoundOrganizationsTotalCount() {
        return "搜索到的组织机构总数";
    }
    
    public String getAllGroups() {
        return "全部群组";
    }
    
    public String getAllOrganizations() {
        return "全部组织机构";
    }
    
    public String getAllAppSystems() {
        return "全部应用系统";
    }
    
    public String getSelectOrganizations() {
        return "选择组织机构";
    }
    
    public String getSelectedOrganizationInnerGroups() {
        return "选中的组织机构内部组";
    }
    
    public String getSelectedOrganizations() {
        return "选中的组织机构";        
    }
    
    public String getOrganizationsCountPerPage() {
        return "每页显示组织机构数";
    }

    /**
     * Case-sensitive option.
     */
    public String getCaseSensitive() {
        return "大小写敏感";
    }

    public String getFoundOrgInnerGroupsTotalCount() {
        return "搜索到的组织机构内部组总数";
    }

    public String getOrgInnerGroupsCountPerPage() {
        return "每页显示的组织机构内部组数";
    }

    public String getAllOrgInnerGroups() {
        return "全部组织机构内部组";
    }

    public String getFoundAppSystemsTotalCount() {
        return "搜索到的应用系统总数";
    }

    public String getAppSystemsCountPerPage() {
        return "每页显示的应用系统数";
    }

    public String getFoundModulesTotalCount() {
        return "搜索到的资源组合总数";
    }

    public String getModulesCountPerPage() {
        return "每页显示的资源组合数";
    }
    
    public String getAllModules() {
        return "全部资源组合";
    }

    public String getFoundElementsTotalCount() {
        return "搜索到的元素总数";
    }

    public String getElementsCountPerPage() {
        return "每页显示的元素数";
    }

    public String getAllElements() {
        return "全部元素";
    }
    
    /**
     * Choose deputy.
     */
    public String getChooseDeputy() {
        return "选择代理用户";
    }

    public String getRelatedDeputy() {
        return "相关代理";
    }

    public String getPermsDeputy() {
        return "权限代理";
    }
    
    public String getRemovePermsDeputy() {
        return "取消权限代理";
    }

    public String getDenyPermsDeputy() {
        return "拒绝权限代理";
    }

    /**
     * Original holder of a deputized permission.
     */
    public String getDeputyPermsOwner() {
        return "代理授权原始用户";
    }

    public String getDeputyUser() {
        return "授权用户";
    }

    public String getYourDeputyPerms() {
        return "以下是您获得的代理权限:";
    }

    public String getMyDeputyPerms() {
        return "以下是您代理给其他用户的权限:";
    }

    /**
     * Some versus all; no duplicate deputies.
     */
    public String getSomeUsersAlreadyAreDeputies() {
        return "您选择的用户中有些已经被授予了代理权限,这些用户将不会被重复授予代理权限.";
    }

    public String getAllUsersAlreadyAreDeputies() {
        return "您选择的用户已经被授予了代理权限,这些用户将不会被重复授予代理权限.";
    }
    
    /**
     * No deputizing to oneself.
     */
    public String getCanNotSetDeputyToBeSelf() {
        return "您不能将享有的权限再次代理给自己.";
    }
    
    /**
     * Monitors and listeners are set separately.
     */
    public String getOperationMonitorSettings() {
        return "操作监视器设置";
    }
    
    public String getOperationListenerSettings() {
        return "操作侦听器设置";
    }

    public String getUserDeleteMonitorSettings() {
        return "删除用户操作的监视器设置";
    }

    /**
     * User delete conditions.
     */
    public String getInCaseOfUserIsGroupAdmins() {
        return "如果用户是群组管理员";
    }

    public String getInCaseOfUserIsGroupMembers() {
        return "如果用户是群组成员";
    }

    public String getInCaseOfUserIsOrganizationMembers() {
        return "如果用户是组织机构成员";
    }

    public String getInCaseOfUserHasDeputyPerms() {
        return "如果用户享有代理授权";
    }

    public String getInCaseOfUserHasPerms() {
        return "如果用户享有授权";
    }

    /**
     * Automatic removal from groups.
     */
    public String getAutoRemoveGroupAdminWhenDeletingUser() {
        return "自动将用户从所属群组管理员中删除";
    }

    public String getAutoRemoveGroupMemberWhenDeletingUser() {
        return "自动将用户从所属群组成员中删除";
    }

    public String getAutoRemoveOrganizationMemberWhenDeletingUser() {
        return "自动将用户从所属组织机构中删除";
    }

    public String getAutoRemoveUserDeputyPermsWhenDeletingUser() {
        return "自动删除用户享有的代理授权";
    }

    public String getAutoRemoveUserPermsWhenDeletingUser() {
        return "自动删除用户享有的授权";
    }

    /**
     * A built-in monitor for personal trees.
     */
    public String getAutoRemoveUserCustomTmplTreeWhenDeletingUser() {
        return "自动删除用户的个人模板树（系统内置监视器）";
    }
    
    /**
     * Forbid option.
     */
    public String getForbidUserDelete() {
        return "禁止删除用户";
    }

    public String getGroupAdminCanNotBeDeletedWhenDeletingUser() {
        return "禁止删除是群组管理员的用户";
    }

    public String getGroupMemberCanNotBeDeletedWhenDeletingUser() {
        return "禁止删除是群组成员的用户";
    }

    public String getOrganizationMemberCanNotBeDeletedWhenDeletingUser() {
        return "禁止删除是组织机构成员的用户";
    }

    public String getUserHasDeputyPermsCanNotBeDeletedWhenDeletingUser() {
        return "禁止删除享有代理授权的用户";
    }

    public String getUserHasPermsCanNotBeDeletedWhenDeletingUser() {
        return "禁止删除享有授权的用户";
    }

    /**
     * Group delete settings.
     */
    public String getGroupDeleteMonitorSettings() {
        return "删除群组操作的监视器设置";
    }

    public String getForbidGroupDelete() {
        return "禁止删除群组";
    }

    public String getInCaseOfGroupHasPerms() {
        return "如果群组享有授权";
    }

    public String getAutoRemoveGroupPermsWhenDeletingGroup() {
        return "自动删除群组享有的授权";
    }

    public String getGroupHasPermsCanNotBeDeletedWhenDeletingGroup() {
        return "禁止删除享有授权的群组";
    }

    public String getTopOrganizationDeleteMonitorSettings() {
        return "删除顶级组织机构操作的监视器设置";
    }

    public String getSubOrganizationDeleteMonitorSettings() {
        return "删除子组织机构操作的监视器设置";
    }

    public String getSubOrganizationCreateMonitorSettings() {
        return "创建子组织机构操作的监视器设置";
    }

    /**
     * Forbid top and sub organization deletion.
     */
    public String getForbidTopOrganizationDelete() {
        return "禁止删除顶级组织机构";
    }

    public String getForbidSubOrganizationDelete() {
        return "禁止删除子组织机构";
    }
    
    public String getForbidOrganizationInnerGroupDelete() {
        return "禁止删除组织机构内部组";
    }

    public String getForbidSubAppSystemDelete() {
        return "禁止删除子应用系统";
    }

    public String getForbidTopAppSystemDelete() {
        return "禁止删除顶级应用系统";
    }

    /**
     * Refuse deleting systems that have child systems.
     */
    public String getSubAppSystemHasSubsCanNotBeDeleted() {
        return "禁止删除有子应用系统的子应用系统";
    }

    public String getTopAppSystemHasSubsCanNotBeDeleted() {
        return "禁止删除有子应用系统的顶级应用系统";
    }

    /**
     * Remove child systems automatically.
     */
    public String getAutoRemoveSubAppSystemSubs() {
        return "自动删除子应用系统的全部子应用系统";
    }

    public String getAutoRemoveTopAppSystemSubs() {
        return "自动删除顶级应用系统的全部子应用系统";
    }
    
    public String getSubAppSystemHasResourcesCanNotBeDeleted() {
        return "禁止删除有资源的子应用系统";
    }

    public String getTopAppSystemHasResourcesCanNotBeDeleted() {
        return "禁止删除有资源的顶级应用系统";
    }

    public String getAutoRemoveSubAppSystemResources() {
        return "自动删除子应用系统的全部资源";
    }

    public String getAutoRemoveTopAppSystemResources() {
        return "自动删除顶级应用系统的全部资源";
    }
    
    public String getSubAppSystemHasModulesCanNotBeDeleted() {
        return "禁止删除有资源组合的子应用系统";
    }

    public String getTopAppSystemHasModulesCanNotBeDeleted() {
        return "禁止删除有资源组合的顶级应用系统";
    }

    public String getAutoRemoveSubAppSystemModules() {
        return "自动删除子应用系统的全部资源组合";
    }

    public String getAutoRemoveTopAppSystemModules() {
        return "自动删除顶级应用系统的全部资源组合";
    } 
    
    /**
     * Forbid resource deletion.
     */
    public String getForbidResourceDelete() {
        return "禁止删除资源";
    }


	/**
	 * Refuse resources with elements.
	 */
	@Override
	public String getResourceHasElementsCanNotBeDeleted() {
		return "禁止删除有元素的资源";
	}

	@Override
	public String getAutoRemoveResourceElements() {
		return "自动删除资源的全部元素";
	}

	/**
	 * Refuse linked resources.
	 */
	@Override
	public String getResourceLinkedInModuleCanNotBeDeleted() {
		return "禁止删除被链接到资源组合中的资源";
	}

	@Override
	public String getResourceLinkedInTTNodeCanNotBeDeleted() {
		return "禁止删除被链接到模板树结点中的资源";
	}

	@Override
	public String getAutoRemoveResourceLinksFromModule() {
		return "自动删除资源在资源组合中的链接";
	}

	@Override
	public String getAutoRemoveResourceLinksFromTTNode() {
		return "自动删除资源在模板树结点中的链接";
	}

	/**
	 * Remove module links.
	 */
	@Override
	public String getAutoRemoveModuleResourceLinks() {
		return "自动删除资源组合的全部资源链接";
	}

	@Override
	public String getForbidElementDelete() {
		return "禁止删除元素";
	}

	@Override
	public String getForbidModuleDelete() {
		return "禁止删除资源组合";
	}

	@Override
	public String getForbidResourceLinkAdd() {
		return "禁止添加资源链接";
	}

	/**
	 * Same system rule.
	 */
	@Override
	public String getResourceLinkedMustBeInTheSameAppSystemWithModule() {
		return "向资源组合中添加的资源链接必须与资源组合在同一个应用系统";
	}

	@Override
	public String getExtendAttributeGlobalManagementOperationMonitorSettings() {
		return "扩展属性全局管理";
	}

	@Override
	public String getExtendAttributeDeleteMonitorSettings() {
		return "删除扩展属性操作的监视器设置";
	}

	/**
	 * Forbid attribute deletion.
	 */
	@Override
	public String getForbidExtendAttributeDelete() {
		return "禁止删除扩展属性";
	}

	/**
	 * Shared versus private.
	 */
	@Override
	public String getForbidCommonExtendAttributeDelete() {
		return "禁止删除共有扩展属性";
	}

	@Override
	public String getForbidCustomExtendAttributeDelete() {
		return "禁止删除私有扩展属性";
	}

	/**
	 * Auto-delete values per kind.
	 */
	@Override
	public String getAutoDeleteUserExtendAttribute() {
		return "自动删除用户扩展属性";
	}

	@Override
	public String getAutoDeleteGroupExtendAttribute() {
		return "自动删除群组扩展属性";
	}

	@Override
	public String getAutoDeleteOrgExtendAttribute() {
		return "自动删除组织机构扩展属性";
	}

	@Override
	public String getAutoDeleteInnerGroupExtendAttribute() {
		return "自动删除组织机构内部组扩展属性";
	}

	@Override
	public String getAutoDeleteAppSystemExtendAttribute() {
		return "自动删除应用系统扩展属性";
	}

	@Override
	public String getAutoDeleteResourceExtendAttribute() {
		return "自动删除资源扩展属性";
	}

	@Override
	public String getAutoDeleteElementExtendAttribute() {
		return "自动删除元素扩展属性";
	}

	@Override
	public String getAutoDeleteModuleExtendAttribute() {
		return "自动删除资源组合扩展属性";
	}

	@Override
	public String getAutoDeleteTmplTreeExtendAttribute() {
		return "自动删除模板树扩展属性";
	}

	@Override
	public String getAutoDeleteTTNodeExtendAttribute() {
		return "自动删除模板树结点扩展属性";
	}

	/**
	 * Turn shared into private.
	 */
	@Override
	public String getTransferUserExtendAttributeToCustom() {
		return "将用户扩展属性转化为用户私有扩展属性";
	}

	@Override
	public String getTransferGroupExtendAttributeToCustom() {
		return "将群组扩展属性转化为群组私有扩展属性";
	}

	@Override
	public String getTransferOrgExtendAttributeToCustom() {
		return "将组织机构扩展属性转化为组织机构私有扩展属性";
	}

	@Override
	public String getTransferInnerGroupExtendAttributeToCustom() {
		return "将组织机构内部组扩展属性转化为组织机构内部组私有扩展属性";
	}

	@Override
	public String getTransferAppSystemExtendAttributeToCustom() {
		return "将应用系统扩展属性转化为应用系统私有扩展属性";
	}

	@Override
	public String getTransferResourceExtendAttributeToCustom() {
		return "将资源扩展属性转化为资源私有扩展属性";
	}

	@Override
	public String getTransferElementExtendAttributeToCustom() {
		return "将元素扩展属性转化为元素私有扩展属性";
	}

	@Override
	public String getTransferModuleExtendAttributeToCustom() {
		return "将资源组合扩展属性转化为资源组合私有扩展属性";
	}

	@Override
	public String getTransferTmplTreeExtendAttributeToCustom() {
		return "将模板树扩展属性转化为模板树私有扩展属性";
	}

	@Override
	public String getTransferTTNodeExtendAttributeToCustom() {
		return "将模板树结点扩展属性转化为结点私有扩展属性";
	}

	/**
	 * Delete other objects' private values.
	 */
	@Override
	public String getAutoDeleteAllOtherUserCustomExtendAttribute() {
		return "自动删除其他用户私有扩展属性";
	}

	@Override
	public String getAutoDeleteAllOtherGroupCustomExtendAttribute() {
		return "自动删除其他群组私有扩展属性";
	}

	@Override
	public String getAutoDeleteAllOtherOrganizationCustomExtendAttribute() {
		return "自动删除其他组织机构私有扩展属性";
	}

	@Override
	public String getAutoDeleteAllOtherInnerGroupCustomExtendAttribute() {
		return "自动删除其他组织机构内部组私有扩展属性";
	}

	@Override
	public String getAutoDeleteAllOtherAppSystemCustomExtendAttribute() {
		return "自动删除其他应用系统私有扩展属性";
	}

	@Override
	public String getAutoDeleteAllOtherResourceCustomExtendAttribute() {
		return "自动删除其他资源私有扩展属性";
	}

	@Override
	public String getAutoDeleteAllOtherElementCustomExtendAttribute() {
		return "自动删除其他元素私有扩展属性";
	}

	@Override
	public String getAutoDeleteAllOtherModuleCustomExtendAttribute() {
		return "自动删除其他资源组合私有扩展属性";
	}

	@Override
	public String getAutoDeleteAllOtherTmplTreeCustomExtendAttribute() {
		return "自动删除其他模板树私有扩展属性";
	}

	@Override
	public String getAutoDeleteAllOtherTTNodeCustomExtendAttribute() {
		return "自动删除其他模板树结点私有扩展属性";
	}

	/**
	 * Delete only the owner's own.
	 */
	@Override
	public String getOnlyDeleteSelfCustomExtendAttribute() {
		return "仅删除自身的私有扩展属性";
	}

	/**
	 * Conditions per kind.
	 */
	@Override
	public String getInCaseOfSomeUserHasSetValue() {
		return "如果有用户对扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeGroupHasSetValue() {
		return "如果有群组对扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeOrganizationHasSetValue() {
		return "如果有组织机构对扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeInnerGroupHasSetValue() {
		return "如果有内部组对扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeAppSystemHasSetValue() {
		return "如果有应用系统对扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeResourceHasSetValue() {
		return "如果有资源对扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeElementHasSetValue() {
		return "如果有元素对扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeModuleHasSetValue() {
		return "如果有资源组合对扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeTmplTreeHasSetValue() {
		return "如果有模板树对扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeTTNodeHasSetValue() {
		return "如果有模板树结点对扩展属性赋了值";
	}

	/**
	 * Values set by other objects.
	 */
	@Override
	public String getInCaseOfSomeUserHasSetCustomValue() {
		return "如果有其他用户对私有扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeGroupHasSetCustomValue() {
		return "如果有其他群组对私有扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeOrganizationHasSetCustomValue() {
		return "如果有其他组织机构对私有扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeInnerGroupHasSetCustomValue() {
		return "如果有其他内部组对私有扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeAppSystemHasSetCustomValue() {
		return "如果有其他应用系统对私有扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeResourceHasSetCustomValue() {
		return "如果有其他资源对私有扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeElementHasSetCustomValue() {
		return "如果有其他元素对私有扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeModuleHasSetCustomValue() {
		return "如果有其他资源组合对私有扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeTmplTreeHasSetCustomValue() {
		return "如果有其他模板树对私有扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeTTNodeHasSetCustomValue() {
		return "如果有其他模板树结点对私有扩展属性赋了值";
	}

	/**
	 * Organization permission conditions.
	 */
	@Override
	public String getInCaseOfTopOrganizationHasPerms() {
		return "如果顶级组织机构享有授权";
	}

	@Override
	public String getInCaseOfSubOrganizationHasPerms() {
		return "如果子组织机构享有授权";
	}

	@Override
	public String getAutoRemoveTopOrganizationPermsWhenDeletingTopOrganization() {
		return "自动删除顶级组织机构享有的授权";
	}

	@Override
	public String getAutoRemoveSubOrganizationPermsWhenDeletingSubOrganization() {
		return "自动删除子组织机构享有的授权";
	}

	@Override
	public String getTopOrganizationHasPermsCanNotBeDeletedWhenDeletingTopOrganization() {
		return "禁止删除享有授权的顶级组织机构";
	}

	@Override
	public String getSubOrganizationHasPermsCanNotBeDeletedWhenDeletingSubOrganization() {
		return "禁止删除享有授权的子组织机构";
	}

	@Override
	public String getInCaseOfTopOrganizationHasSubs() {
		return "如果顶级组织机构有子组织机构";
	}

	@Override
	public String getInCaseOfSubOrganizationHasSubs() {
		return "如果子组织机构有子组织机构";
	}

	/**
	 * Refuse organizations with children.
	 */
	@Override
	public String getTopOrganizationHasSubsCanNotBeDeleted() {
		return "禁止删除有子组织机构的顶级组织机构";
	}

	@Override
	public String getSubOrganizationHasSubsCanNotBeDeleted() {
		return "禁止删除有子组织机构的子组织机构";
	}

	@Override
	public String getAutoRemoveTopOrganizationSubs() {
		return "自动删除顶级组织机构的全部子组织机构";
	}

	@Override
	public String getAutoRemoveSubOrganizationSubs() {
		return "自动删除子组织机构的全部子组织机构";
	}

	@Override
	public String getInCaseOfTopOrganizationHasMembers() {
		return "如果顶级组织机构有成员";
	}

	@Override
	public String getInCaseOfSubOrganizationHasMembers() {
		return "如果子组织机构有成员";
	}

	@Override
	public String getAutoRemoveTopOrganizationMembers() {
		return "自动删除顶级组织机构的全部成员";
	}

	@Override
	public String getAutoRemoveSubOrganizationMembers() {
		return "自动删除子组织机构的全部成员";
	}

	@Override
	public String getTopOrganizationHasMembersCanNotBeDeleted() {
		return "禁止删除有成员的顶级组织机构";
	}

	@Override
	public String getSubOrganizationHasMembersCanNotBeDeleted() {
		return "禁止删除有成员的子组织机构";
	}

	@Override
	public String getInCaseOfTopOrganizationHasInnerGroups() {
		return "如果顶级组织机构有内部组";
	}

	@Override
	public String getInCaseOfSubOrganizationHasInnerGroups() {
		return "如果子组织机构有内部组";
	}

	@Override
	public String getAutoRemoveTopOrganizationInnerGroups() {
		return "自动删除顶级组织机构的全部内部组";
	}


	@Override
	public String getAutoRemoveSubOrganizationInnerGroups() {
		return "自动删除子组织机构的全部内部组";
	}

	@Override
	public String getTopOrganizationHasInnerGroupsCanNotBeDeleted() {
		return "禁止删除有内部组的顶级组织机构";
	}

	@Override
	public String getSubOrganizationHasInnerGroupsCanNotBeDeleted() {
		return "禁止删除有内部组的子组织机构";
	}

	/**
	 * Search titles.
	 */
	@Override
	public String getOrganizationInnerGroupSearch() {
		return "组织机构内部组搜索";
	}

	@Override
	public String getAppSystemSearch() {
		return "应用系统搜索";
	}

	@Override
	public String getResourceSearch() {
		return "资源搜索";
	}

	@Override
	public String getElementSearch() {
		return "元素搜索";
	}

	@Override
	public String getModuleSearch() {
		return "资源组合搜索";
	}

	@Override
	public String getNotSetSearchValue() {
		return "对不起, 您还没有设置搜索值";
	}

	/**
	 * Joined text equals USER_NOT_FOUND_PLEASE_USE_SEARCHER.
	 */
	@Override
	public String getUserNotFoundPleaseUseSearcher() {
		return "对不起,没有您要找的用户!"
		+ "你可以试用下面的搜索器来寻找相关用户";
	}

	@Override
	public String getGroupNotFoundPleaseUseSearcher() {
		return "对不起,没有您要找的群组!"
		+ "你可以试用下面的搜索器来寻找相关群组";
	}

	@Override
	public String getOrganizationNotFoundPleaseUseSearcher() {
		return "对不起,没有您要找的组织机构!"
		+ "你可以试用下面的搜索器来寻找相关组织机构";
	}

	@Override
	public String getOrgInnerGroupNotFoundPleaseUseSearcher() {
		return "对不起,没有您要找的组织机构内部组!"
		+ "你可以试用下面的搜索器来寻找相关组织机构内部组";
	}

	@Override
	public String getAppSystemNotFoundPleaseUseSearcher() {
		return "对不起,没有您要找的应用系统!"
		+ "你可以试用下面的搜索器来寻找相关应用系统";
	}

	@Override
	public String getResourceNotFoundPleaseUseSearcher() {
		return "对不起,没有您要找的资源!"
		+ "你可以试用下面的搜索器来寻找相关资源";
	}

	@Override
	public String getElementNotFoundPleaseUseSearcher() {
		return "对不起,没有您要找的元素!"
		+ "你可以试用下面的搜索器来寻找相关元素";
	}

	@Override
	public String getModuleNotFoundPleaseUseSearcher() {
		return "对不起,没有您要找的资源组合!"
		+ "你可以试用下面的搜索器来寻找相关资源组合";
	}

	/**
	 * Over-limit users are skipped.
	 */
	@Override
	public String getViolateGroupMaxAdminsLimitationPrompt() {
		return "您选择要添加为群组管理员的用户数超过了系统设置的群组管理员最大数限制。"
		+ "超出的用户将不被添加为管理员。";
	}

	/**
	 * Minimum reached; no more removals.
	 */
	@Override
	public String getViolateGroupMinAdminsLimitationPrompt() {
		return "当前群组的管理员数已经达到系统设置的最小值，您不能再删除管理员了。";
	}

	@Override
	public String getSomeUsersAlreadyAreGroupAdminPrompt() {
		return "您选择要添加为群组管理员的用户中有些已经是群组管理员了，"
		+ "这些用户不会被重复添加为群组管理员。";
	}

	@Override
	public String getAllUsersAlreadyAreGroupAdminPrompt() {
		return "您选择要添加为群组管理员的用户已经是群组管理员了，这些用户不会被重复添加为群组管理员。";
	}

	@Override
	public String getSomeUsersAlreadyAreGroupMemberPrompt() {
		return "您选择要添加为群组成员的用户中有些已经是群组成员了，"
		+ "这些用户不会被重复添加为群组成员。";
	}

	@Override
	public String getAllUsersAlreadyAreGroupMemberPrompt() {
		return "您选择要添加为群组成员的用户已经是群组成员了，这些用户不能被重复添加为群组成员。";
	}

	/**
	 * Already-member users are not added again.
	 */
	@Override
	public String getSomeUsersAlreadyAreOrganizationMembersPrompt() {
		return "您选择添加为组织机构成员的用户中，有些已经是组织机构的成员了，"
		+ "这些用户不能被重复添加到组织机构。";
	}

	@Override
	public String getAllUsersAlreadyAreOrganizationMembersPrompt() {
		return "您选择添加为组织机构成员的用户已经是组织机构的成员了，"
		+ "这些用户不能被重复添加到组织机构。";
	}

	/**
	 * The + joins 组织机 and 构 with no gap, giving the same text as
	 * SOME_USERS_ALREADY_BELONG_TO_OTHER_ORGS.
	 */
	@Override
	public String getSomeUsersAlreadyBelongToOtherOrganizationsPrompt() {
		return "您选择添加为组织机构成员的用户中，有些已经属于其他组织机构了，"
		+ "而且系统设定的添加组织机构成员的缺省类型限制用户不能以该类型同时属于多个组织机"
		+ "构，所以这些用户不能被添加到组织机构。";
	}

	@Override
	public String getAllUsersAlreadyBelongToOtherOrganizationsPrompt() {
		return "您选择添加为组织机构成员的用户已经属于其他组织机构了，"
		+ "而且系统设定的添加组织机构成员的缺省类型限制用户不能以该类型同时属于多个组织机"
		+ "构，所以这些用户不能被添加到组织机构。";
	}

	/**
	 * Destination must differ from source.
	 */
	@Override
	public String getDestAppSystemCanNotBeSrcAppSystemInMovingResource() {
		return "在应用系统之间移动资源时，目的应用系统不能与源应用系统相同。";
	}

	/**
	 * Existing permissions are not granted twice.
	 */
	@Override
	public String geUserHasPermissionYouGranted() {
		return "因为该用户已经有您想授予他的权限,"
		+ "所以该用户将不被授予已有的权限";
	}
	@Override
	public String geGroupHasPermissionYouGranted() {
		return "因为该群组已经有您想授予他的权限,"
		+ "所以该群组将不被授予已有的权限";
	}
	@Override
	public String geOrganizationHasPermissionYouGranted() {
		return "因为该组织机构已经有您想授予他的权限,"
		+ "所以该组织机构将不被授予已有的权限";
	}

	@Override
	public String getSucceedInGrantingUserPermission() {
		return "成功授予该用户权限";
	}

	@Override
	public String getSucceedInGrantingGroupPermission() {
		return "成功授予该群组权限";
	}

	@Override
	public String getSucceedInGrantingOrganizationPermission() {
		return "成功授予该组织机构权限";
	}

	@Override
	public String getSucceedInRemovingUserPermission() {
		return "成功删除了该用户权限";
	}

	@Override
	public String getSucceedInRemovingGroupPermission() {
		return "成功删除了该群组权限";
	}

	@Override
	public String getSucceedInRemovingOrganizationPermission() {
		return "成功删除了该组织机构权限";
	}

	@Override
	public String getNotSucceedInRemovingUserPermission() {
		return "无法取消该用户权限";
	}

	@Override
	public String getNotSucceedInRemovingGroupPermission() {
		return "无法取消该群组权限";
	}

	@Override
	public String getNotSucceedInRemovingOrganizationPermission() {
		return "无法取消该组织机构权限";
	}

	/**
	 * At least one holder of the principal behavior must remain.
	 */
	@Override
	public String getAtLeastOneUserHasAdminPermission() {
		return "对于每个授权对象,"
			+"必须至少有一个用户或群组享有该对象主管行为的授权; "
			+"所有您无法取消当前唯一享有授权的用户";
	}

	@Override
	public String getAtLeastOneGroupHasAdminPermission() {
		return "对于每个授权对象,"
			+"必须至少有一个用户或群组享有该对象主管行为的授权; "
			+"所有您无法取消当前唯一享有授权的群组";
	}

	@Override
	public String getNoRecord() {
		return "没有任何记录";
	}

	/**
	 * Log type labels.
	 */
	@Override
	public String getLogType() {
		return "操作类型";
	}

	/**
	 * With related object info in brackets.
	 */
	@Override
	public String getLogTypeRelatedObjectInfo() {
		return "操作类型[相关对象信息]";
	}

	@Override
	public String getLogDate() {
		return "操作日期";
	}

	@Override
	public String getOperationSet() {
		return "操作组";
	}

	@Override
	public String getOperation() {
		return "操作";
	}

	@Override
	public String getOperationID() {
		return "操作标识";
	}

	@Override
	public String getOperationUser() {
		return "操作用户";
	}

	@Override
	public String getOperationTime() {
		return "操作时间";
	}

	@Override
	public String getOperationParam() {
		return "操作参数";
	}

	@Override
	public String getOperationDesc() {
		return "操作描述";
	}

	@Override
	public String getOperationDetail() {
		return "以下是该次操作的详细信息!";
	}

	@Override
	public String getLogTotalCount() {
		return "操作总数";
	}

	@Override
	public String getLogCountPerPage() {
		return "每页显示操作数";
	}

	/**
	 * Log switches.
	 */
	@Override
	public String getEnableUserCreateLog() {
		return "记录用户创建操作";
	}

	@Override
	public String getEnableUserDeleteLog() {
		return "记录用户删除操作";
	}

	@Override
	public String getEnableUserModifyLog() {
		return "记录用户编辑操作";
	}

	@Override
	public String getEnableGroupCreateLog() {
		return "记录群组创建操作";
	}

	@Override
	public String getEnableGroupDeleteLog() {
		return "记录群组删除操作";
	}

	@Override
	public String getEnableGroupModifyLog() {
		return "记录群组编辑操作";
	}

	@Override
	public String getEnableGroupAdminAddLog() {
		return "记录群组管理员增加操作";
	}

	@Override
	public String getEnableGroupAdminRemoveLog() {
		return "记录群组管理员删除操作";
	}

	@Override
	public String getEnableGroupMemberAddLog() {
		return "记录群组成员增加操作";
	}

	@Override
	public String getEnableGroupMemberRemoveLog() {
		return "记录群组成员删除操作";
	}

	@Override
	public String getEnableTopOrgCreateLog() {
		return "记录顶级组织机构创建操作";
	}

	@Override
	public String getEnableTopOrgDeleteLog() {
		return "记录顶级组织机构删除操作";
	}

	@Override
	public String getEnableTopOrgLockLog() {
		return "记录顶级组织机构锁定操作";
	}

	@Override
	public String getEnableTopOrgUnlockLog() {
		return "记录顶级组织机构解锁操作";
	}

	@Override
	public String getEnableSubOrgCreateLog() {
		return "记录子组织机构创建操作";
	}

	@Override
	public String getEnableSubOrgDeleteLog() {
		return "记录子组织机构删除操作";
	}

	@Override
	public String getEnableSubOrgLockLog() {
		return "记录子组织机构锁定操作";
	}

	@Override
	public String getEnableSubOrgUnlockLog() {
		return "记录子组织机构解锁操作";
	}


    /**
     * Organization member log switches.
     */
    @Override
	public String getEnableOrgMemberAddLog(){
		return "记录组织机构成员添加操作";
	}

	@Override
	public String getEnableOrgMemberRemoveLog(){
		return "记录组织机构成员删除操作";
	}

	@Override
	public String getEnableOrgMemberTypeModifyLog(){
		return "记录组织机构成员类型设定操作";
	}

	@Override
	public String getEnableOrgModifyLog(){
		return "记录组织机构编辑操作";
	}

	@Override
	public String getEnableTopAppSystemCreateLog(){
		return "记录顶级应用系统创建操作";
	}

	@Override
	public String getEnableTopAppSystemDeleteLog(){
		return "记录顶级应用系统删除操作";
	}

	@Override
	public String getEnableTopAppSystemLockLog(){
		return "记录顶级应用系统锁定操作";
	}

	@Override
	public String getEnableTopAppSystemUnlockLog(){
		return "记录顶级应用系统解锁操作";
	}

	@Override
	public String getEnableSubAppSystemCreateLog(){
		return "记录子应用系统创建操作";
	}

	@Override
	public String getEnableSubAppSystemDeleteLog(){
		return "记录子应用系统删除操作";
	}

	@Override
	public String getEnableSubAppSystemLockLog(){
		return "记录子应用系统锁定操作";
	}

	@Override
	public String getEnableSubAppSystemUnlockLog(){
		return "记录子应用系统解锁操作";
	}

	@Override
	public String getEnableAppSystemModifyLog(){
		return "记录应用系统编辑操作";
	}

	@Override
	public String getEnableResourceCreateLog(){
		return "记录资源创建操作";
	}

	@Override
	public String getEnableResourceDeleteLog(){
		return "记录资源删除操作";
	}

	@Override
	public String getEnableResourceLockLog(){
		return "记录资源锁定操作";
	}

	@Override
	public String getEnableResourceUnlockLog(){
		return "记录资源解锁操作";
	}

	@Override
	public String getEnableResourceModifyLog(){
		return "记录资源编辑操作";
	}

	@Override
	public String getEnableResourceMoveLog(){
		return "记录资源移动操作";
	}

	@Override
	public String getEnableElementCreateLog(){
		return "记录元素创建操作";
	}

	@Override
	public String getEnableElementDeleteLog(){
		return "记录元素删除操作";
	}

	@Override
	public String getEnableElementLockLog(){
		return "记录元素锁定操作";
	}

	@Override
	public String getEnableElementUnlockLog(){
		return "记录元素解锁操作";
	}

	@Override
	public String getEnableElementModifyLog(){
		return "记录元素编辑操作";
	}

	@Override
	public String getEnableGlobalPermsSetLog(){
		return "记录全局权限设置操作";
	}

	/**
	 * Counts only objects the user holds rights on.
	 */
	@Override
	public String getAuthObjectCount(){
		return "您享有该类授权对象总数";
	}

	@Override
	public String getAuthObjectCountPerPage(){
		return "每页显示授权对象数";
	}

	@Override
	public String getEnableOrgPermsSetLog(){
		return "记录组织机构权限设置操作";
	}

	@Override
	public String getEnableAppSystemPermsSetLog(){
		return "记录应用系统权限设置操作";
	}

	@Override
	public String getEnableResourcePermsSetLog(){
		return "记录资源权限设置操作";
	}

	@Override
	public String getEnableElementPermsSetLog(){
		return "记录元素权限设置操作";
	}

	public String getUserLogSet(){
		return "操作用户的日志设置";
	}

	@Override
	public String getGroupLogSet() {
		return "操作群组的日志设置";
	}

	@Override
	public String getOrgLogSet() {
		return "操作组织机构的日志设置";
	}

	@Override
	public String getAppLogSet() {
		return "操作应用系统的日志设置";
	}

	@Override
	public String getResLogSet() {
		return "操作资源的日志设置";
	}

	@Override
	public String getElemLogSet() {
		return "操作元素的日志设置";
	}

	@Override
	public String getAuthLogSet() {
		return "授权操作的日志设置";
	}

	/**
	 * The text says 加载 (load).
	 */
	@Override
	public String getAdd3rdPartyUserDeleteMonitor() {
		return "请输入您想要加载的第三方用户删除监视器类名";
	}

	@Override
	public String getAdd3rdPartyGroupDeleteMonitor() {
		return "请输入您想要添加的第三方群组删除监视器类名";
	}

	@Override
	public String getAdd3rdPartyTopOrgDeleteMonitor() {
		return "请输入您想要添加的第三方顶级组织机构删除监视器类名";
	}

	@Override
	public String getAdd3rdPartySubOrgDeleteMonitor() {
		return "请输入您想要添加的第三方子组织机构删除监视器类名";
	}

	@Override
	public String getAdd3rdPartySubOrgCreateMonitor() {
		return "请输入您想要添加的第三方子组织机构创建监视器类名";
	}

	@Override
	public String getAdd3rdPartyExtendAttributeDeleteMonitor() {
		return "请输入您想要添加的第三方扩展属性删除监视器类名";
	}

	/**
	 * Add label.
	 */
	@Override
	public String getAdd() {
		return "添加";
	}

	@Override
	public String getAdded3rdPartyMonitors() {
		return "当前加载的第三方监视器";
	}

	@Override
	public String getAdded3rdPartyListeners() {
		return "当前加载的第三方侦听器";
	}

	@Override
	public String getClose() {
		return "关闭";
	}

	@Override
	public String getPermsSettings() {
		return "权限设置";
	}

	/**
	 * Head of the expiry notice.
	 */
	@Override
	public String getChangePasswordNotify1() {
		return "您的口令将在";
	}

	/**
	 * Tail; the date or days go between the two halves.
	 */
	@Override
	public String getChangePasswordNotify2() {
		return "过期,请及时修改口令!";
	}

	/**
	 * Organization external code label.
	 */
	@Override
	public String getOrganizationOutCode() {
		return "组织机构外部编码";
	}

	/**
	 * Behavior parameter labels.
	 */
	@Override
	public String getBehaviorParamManager() {
		return "授权行为参数管理";
	}

	@Override
	public String getBehaviorParamType() {
		return "行为参数类型";
	}

	@Override
	public String getBehaviorParamLabel() {
		return "行为参数标签";
	}

	@Override
	public String getBehaviorParamName() {
		return "行为参数名称";
	}

	@Override
	public String getBehaviorParamDefaultValue() {
		return "行为参数缺省值";
	}

	@Override
	public String getAddNewBehaviorParam() {
		return "增加新的授权行为参数";
	}

	@Override
	public String getModifyBehaviorParam() {
		return "确定修改该行为参数信息";
	}

	@Override
	public String getAuthorizableObject() {
		return "授权对象";
	}

	@Override
	public String getAuthorizableBehavior() {
		return "授权行为";
	}

	@Override
	public String getBehaviorParameterSetting() {
		return "行为参数设定";
	}

	@Override
	public String getBehaviorParameterValue() {
		return "行为参数值";
	}

	/**
	 * Admin count may break the limit for a while.
	 */
	@Override
	public String getCurrentGroupAdminsBeyondMaxLimitationPrompt() {
		return "注意，全局参数设置的动态调整会导致当前群组管理员数暂时违反该限制";
	}

	/**
	 * Lookup by login name or label failed.
	 */
	@Override
	public String getUserWithSpecifiedLoginNameNotFound() {
		return "不存在指定用户名的用户";
	}

	@Override
	public String getGroupWithSpecifiedLabelNotFound() {
		return "不存在指定标签的群组";
	}

	@Override
	public String getOrgWithSpecifiedLabelNotFound() {
		return "不存在指定标签的组织机构";
	}

	@Override
	public String getNoPermsTakerSelectedToRemove() {
		return "请先在享有授权的用户、群组或者组织机构的列表框中选中想要取消授权的用户、群组或者组织机构";
	}

	@Override
	public String getFullScreenDisplay() {
		return "全屏显示";
	}

	/**
	 * HTML tags split the Chinese and English lines.
	 */
	@Override
	public String getLicenseIsExpired() {
		return "ePass使用许可证已经过期,您不能继续使用ePass授权管理系统!<br>Your license has expired, ePass is no longer available!</br>";
	}

	@Override
	public String getLicenseIsNotValid() {
		return "非法的ePass使用许可证,您不能继续使用ePass授权管理系统!<br>Your license is NOT valid, ePass is no longer available!</br>";
	}

	@Override
	public String getLocalMachineIsNotLicensed() {
		return "运行ePass授权管理系统的计算机未被授权,您不能在该计算机上使用ePass授权管理系统!<br>local machine is not licensed, ePass is no longer available!</br>";
	}

	/**
	 * Register classes for logging.
	 */
	@Override
	public String getCreateNewLogType() {
		return "登记需要记录操作日志的类";
	}

	@Override
	public String getLogTypeMaintain() {
		return "您可以登记新的需要记录操作日志的类,或取消已登记的类";
	}

	/**
	 * Log behavior labels.
	 */
	@Override
	public String getLogBehaviorID() {
		return "操作组标识";
	}

	@Override
	public String getLogBehaviorLabel() {
		return "操作组标签";
	}

	@Override
	public String getLogBehaviorName() {
		return "操作组名称";
	}

	@Override
	public String getCreateNewLogBehavior() {
		return "登记需要记录操作日志的类的行为";
	}

	@Override
	public String getAllLogBehavior() {
		return "该操作类型中需要记录操作日志的操作组";
	}

	@Override
	public String getLogBehaviorDesc() {
		return "操作组描述";
	}

	@Override
	public String getLogTypeBehavior() {
		return "操作类型包含的操作组";
	}

	@Override
	public String getLogTypeBehaviorInfo() {
		return "操作组信息";
	}

	@Override
	public String getLogTypeCondition() {
		return "日志记录条件";
	}

	@Override
	public String getLogTypeID() {
		return "操作类型标识";
	}

	@Override
	public String getLogTypeRelatedClass() {
		return "操作类型相关类名";
	}

	@Override
	public String getLogTypeName() {
		return "操作类型名称";
	}

	@Override
	public String getLogTypeDesc() {
		return "操作类型描述";
	}

	@Override
	public String getLogTypeInfo() {
		return "操作类型信息";
	}

	/**
	 * Page frame with getPage.
	 */
	@Override
	public String getCurrentDisplayPageIndex() {
		return "当前正在显示第";
	}

	@Override
	public String getPage() {
		return "页";
	}

	@Override
	public String getResourceLinksTotalCount() {
		return "资源链接总数";
	}

	@Override
	public String getUserOrganizations() {
		return "用户所在组织机构";
	}

	@Override
	public String getUserGroups() {
		return "用户所在群组";
	}

	@Override
	public String getThisUserBelongNoOrg() {
		return "该用户还没有加入任何组织机构";
	}

	@Override
	public String getThisUserBelongNoGroup() {
		return "该用户还没有加入任何群组";
	}

	/**
	 * All objects.
	 */
	@Override
	public String getAllAOType() {
		return "所有授权对象";
	}

	@Override
	public String getTopAppSystemDeleteMonitorSettings() {
		return "删除顶级应用系统操作的监视器设置";
	}

	@Override
	public String getInCaseOfTopAppSystemHasSubs() {
		return "如果顶级应用系统有子应用系统";
	}

	@Override
	public String getInCaseOfTopAppSystemHasResources() {
		return "如果顶级应用系统有资源";
	}

	@Override
	public String getInCaseOfTopAppSystemHasModules() {
		return "如果顶级应用系统有资源组合";
	}

	@Override
	public String getAdd3rdPartyTopAppSystemDeleteMonitor() {
		return "请输入您想要添加的第三方顶级应用系统删除监视器类名";
	}

	@Override
	public String getSubAppSystemDeleteMonitorSettings() {
		return "删除子应用系统操作的监视器设置";
	}

	@Override
	public String getInCaseOfSubAppSystemHasSubs() {
		return "如果子应用系统有子应用系统";
	}

	@Override
	public String getInCaseOfSubAppSystemHasResources() {
		return "如果子应用系统有资源";
	}

	@Override
	public String getInCaseOfSubAppSystemHasModules() {
		return "如果子应用系统有资源组合";
	}

	@Override
	public String getAdd3rdPartySubAppSystemDeleteMonitor() {
		return "请输入您想要添加的第三方子应用系统删除监视器类名";
	}

	/**
	 * Inner-group member options.
	 */
	@Override
	public String getAutoRemoveOrgInnerGroupMembers() {
		return "自动删除组织机构内部组的全部成员";
	}

	@Override
	public String getOrgInnerGroupHasMembersCanNotBeDeleted() {
		return "禁止删除有成员的组织机构内部组";
	}

	@Override
	public String getOrgInnerGroupDeleteMonitorSettings() {
		return "删除组织机构内部组操作的监视器设置";
	}

	@Override
	public String getInCaseOfOrgInnerGroupHasMembers() {
		return "如果组织机构内部组有成员";
	}


	@Override
	public String getAdd3rdPartyOrgInnerGroupDeleteMonitor() {
		return "请输入您想要添加的第三方组织机构内部组删除监视器类名";
	}

	@Override
	public String getResourceDeleteMonitorSettings() {
		return "删除资源操作的监视器设置";
	}
	@Override
	public String getInCaseOfResourceHasElements() {
		return "如果资源有元素";
	}
	@Override
	public String getInCaseOfResourceLinkedInModule() {
		return "如果资源被链接到资源组合中";
	}
	@Override
	public String getInCaseOfResourceLinkedInTTNode() {
		return "如果资源被链接到模板树结点中";
	}

	@Override
	public String getAdd3rdPartyResourceDeleteMonitor() {
		return "请输入您想要添加的第三方资源删除监视器类名";
	}

	@Override
	public String getModuleHasResourceLinksCanNotBeDeleted() {
		return "禁止删除有资源链接的资源组合";
	}

	@Override
	public String getModuleDeleteMonitorSettings() {
		return "删除资源组合操作的监视器设置";
	}


	@Override
	public String getInCaseOfModuleHasResourceLinks() {
		return "如果资源组合有资源链接";
	}

	@Override
	public String getAdd3rdPartyModuleDeleteMonitor() {
		return "请输入您想要添加的第三方资源组合删除监视器类名";
	}

	@Override
	public String getElementDeleteMonitorSettings() {
		return "删除元素操作的监视器设置";
	}

	@Override
	public String getAdd3rdPartyElementDeleteMonitor() {
		return "请输入您想要添加的第三方元素删除监视器类名";
	}

	@Override
	public String getResourceLinkAddMonitorSettings() {
		return "添加资源链接操作的监视器设置";
	}

	@Override
	public String getAdd3rdPartyResourceLinkAddMonitor() {
		return "请输入您想要添加的第三方资源链接添加监视器类名";
	}

	/**
	 * Ends in a colon.
	 */
	@Override
	public String getAddRelated3rdPartyListener() {
		return "请输入您想要添加相应的第三方添加侦听器类名:";
	}

	@Override
	public String getUserGlobalManagementOperationMonitorSettings() {
		return "用户全局管理";
	}

	@Override
	public String getGroupGlobalManagementOperationMonitorSettings() {
		return "群组全局管理";
	}

	@Override
	public String getOrganizationGlobalManagementOperationMonitorSettings() {
		return "组织机构全局管理";
	}

	@Override
	public String getAppSystemGlobalManagementOperationMonitorSettings() {
		return "应用系统全局管理";
	}

	@Override
	public String getOrganizationSelfManagementOperationMonitorSettings() {
		return "组织机构自身管理";
	}

	/**
	 * A built-in listener.
	 */
	@Override
	public String getRemoveDeputyForUserWithoutPermission() {
		return "如果用户的权限有了变更，且被取消了该权限，则自动删除他代理给其他用户的权限（内置侦听器）";
	}

	@Override
	public String getOrgInnerGroupSelfManagementOperationMonitorSettings() {
		return "组织机构内部组自身管理";
	}

	@Override
	public String getAppSystemSelfManagementOperationMonitorSettings() {
		return "应用系统自身管理";
	}

	@Override
	public String getResourceSelfManagementOperationMonitorSettings() {
		return "资源自身管理";
	}

	@Override
	public String getElementSelfManagementOperationMonitorSettings() {
		return "元素自身管理";
	}

	@Override
	public String getModuleSelfManagementOperationMonitorSettings() {
		return "资源组合自身管理";
	}

	/**
	 * For example.
	 */
	@Override
	public String getForExample() {
		return "例如";
	}

	/**
	 * Enter class name before clicking load.
	 */
	@Override
	public String getPleaseInputClassNameFor3rdMonitorBeforeClickAdd() {
		return "请先输入需要加载的操作监视器类名，然后再点击加载按钮";
	}

	@Override
	public String getLoad() {
		return "加载";
	}

	@Override
	public String getUnload() {
		return "卸载";
	}

	/**
	 * LOAD + EXECUTABLE_CLASS gives this text.
	 */
	@Override
	public String getLoadExecutableClass() {
		return "加载可执行类";
	}

	@Override
	public String getNotHaveKindPerm() {
		return "没有该类可授权对象的权限";
	}

	@Override
	public String getIllegalAccountLockSet() {
		return "拒绝恶意登录请求设置";
	}

	/**
	 * Three settings follow: window, count, lock time.
	 */
	@Override
	public String getEnableIntrusionDetection() {
		return "如果系统检测到某用户帐号在同一IP地址连续多次输入口令错误，是否需要暂时拒绝该用户帐号在该IP地址发出的登录请求";
	}

	/**
	 * Window in minutes.
	 */
	@Override
	public String getIntrusionLimitTime() {
		return "记录连续出错登录请求的最大时间间隔(分钟)";
	}

	@Override
	public String getIntrusionLimitCount() {
		return "连续出错次数限制(次)";
	}

	/**
	 * Lock time in minutes.
	 */
	@Override
	public String getIntruderLockTime() {
		return "恶意登录请求拒绝时间(分钟)";
	}

	@Override
	public String getLoadExecutableClassToRun() {
		return "加载运行指定的可执行类";
	}

	/**
	 * No subject; follows a name.
	 */
	@Override
	public String getDeletedOK() {
		return "被成功删除";
	}

	/**
	 * Batch grant, including child systems.
	 */
	@Override
	public String getRecursiveResourceGroupPermission() {
		return "资源(含子系统)批量授权";
	}

	@Override
	public String getResourceGroupPermission() {
		return "资源批量授权";
	}

	@Override
	public String getModuleGroupPermission() {
		return "资源组合批量授权";
	}

	/**
	 * Modules including child systems.
	 */
	@Override
	public String getRecursiveModuleGroupPermission() {
		return "资源组合(含子系统)批量授权";
	}

	@Override
	public String getElementGroupPermission() {
		return "元素批量授权";
	}

	@Override
	public String getMultiPermission() {
		return "批量授权";
	}

	/**
	 * Account refused from this IP.
	 */
	@Override
	public String getAccountDeniedThisIP() {
		return "该帐号禁止在此IP地址登录";
	}

	/**
	 * Hand over group management.
	 */
	@Override
	public String getTransferGroupPermission() {
		return "移交群组管理权";
	}

	/**
	 * Ends on 的; a noun follows.
	 */
	@Override
	public String getSelectRangeToImportUser() {
		return "请选择要从中导入用户的";
	}

	@Override
	public String getAddSearchCondition() {
		return "增加搜索条件";
	}

	@Override
	public String getRemoveSearchCondition() {
		return "减少搜索条件";
	}

	@Override
	public String getAdvancedSearch() {
		return "高级搜索";
	}

	@Override
	public String getRevoke() {
		return "撤销";
	}

	@Override
	public String getRegistered() {
		return "已经登记的";
	}

	/**
	 * Points to network settings.
	 */
	@Override
	public String getRemoteExceptionMessage() {
		return "远程错误，请查看网络配置。";
	}

	/**
	 * Points to the server log.
	 */
	@Override
	public String getIllegalArgumentMessage() {
		return "参数错误，请查看服务器日志获得详细信息。";
	}

	@Override
	public String getIllegalStateMessage() {
		return "非法状态，请查看服务器日志获得详细信息。";
	}

	@Override
	public String getUnknownExceptionMessage() {
		return "未知错误，请查看服务器日志获得详细信息。";
	}

	@Override
	public String getImportUser() {
		return "导入用户";
	}

	@Override
	public String getUserSearch() {
		return "用户搜索";
	}

	@Override
	public String getGroupSearch() {
		return "群组搜索";
	}

	/**
	 * Seconds.
	 */
	@Override
	public String getSessionValidTime() {
		return "Session有效时间(秒)";
	}

	/**
	 * Must be an integer.
	 */
	@Override
	public String getSessionValidTimeMustInteger() {
		return "Session有效时间必须为整数";
	}

	@Override
	public String getNeedImportUsers() {
		return "需要导入用户";
	}

	/**
	 * Template tree labels.
	 */
	@Override
	public String getTmplTree() {
		return "模板树";
	}

	@Override
	public String getCommonTmplTree() {
		return "公共模板树";
	}

	@Override
	public String getCustomTmplTree() {
		return "个人模板树";
	}

	@Override
	public String getCreateTmplTree() {
		return "创建新的模板树";
	}

	@Override
	public String getCreateCommonTmplTree() {
		return "创建新的公共模板树";
	}

	@Override
	public String getCreateCustomTmplTree() {
		return "创建新的个人模板树";
	}

	@Override
	public String getCommonTmplTreeAdmin() {
		return "公共模板树管理";
	}

	@Override
	public String getCustomTmplTreeAdmin() {
		return "个人模板树管理";
	}

	@Override
	public String getDisplayTmplTreeAdmin() {
		return "模板树显示设置";
	}

	@Override
	public String getTmplTreeID() {
		return "模板树标识";
	}

	@Override
	public String getTmplTreeLabel() {
		return "模板树标签";
	}

	@Override
	public String getTmplTreeName() {
		return "模板树名称";
	}

	@Override
	public String getTmplTreeDesc() {
		return "模板树描述";
	}

	@Override
	public String getTmplTreeType() {
		return "模板树类型";
	}

	@Override
	public String getBelongedAppSystemID() {
		return "所属顶级应用系统标识";
	}

	@Override
	public String getBelongedAppSystemLabel() {
		return "所属顶级应用系统标签";
	}

	/**
	 * The text reads 结构, structure.
	 */
	@Override
	public String getTmplTreeStructure() {
		return "结构";
	}

	@Override
	public String getEditTmplTreeInfo() {
		return "编辑模板树基本信息";
	}

	@Override
	public String getEditTmplTreeStructure() {
		return "编辑模板树结构";
	}

	/**
	 * Clone labels.
	 */
	@Override
	public String getClone() {
		return "克隆";
	}

	@Override
	public String getCloneTmplTree() {
		return "克隆模板树";
	}

	@Override
	public String getCloneAsCommonTmplTree() {
		return "克隆为新的公共模板树";
	}

	@Override
	public String getCloneAsCustomTmplTree() {
		return "克隆为新的个人模板树";
	}

	/**
	 * Upgrade to common tree.
	 */
	@Override
	public String getUpdateAsCommonTmplTree() {
		return "升级为新的公共模板树";
	}

	@Override
	public String getNewTmplTreeLabel() {
		return "新模板树标签";
	}

	@Override
	public String getSelectCloneOperation() {
		return "选择克隆操作";
	}

	@Override
	public String getNewTmplTreeProperty() {
		return "新建模板树属性";
	}

	@Override
	public String getTmplTreeProperty() {
		return "模板树属性";
	}

	/**
	 * Choose for display.
	 */
	@Override
	public String getSelectedForDisplay() {
		return "选择显示";
	}

	/**
	 * Default display.
	 */
	@Override
	public String getSelectedAsDefault() {
		return "缺省显示";
	}

	@Override
	public String getAppSystemDefaultTmplTreeAdmin() {
		return "缺省模板树设置";
	}

	/**
	 * Default trees at login.
	 */
	@Override
	public String getAppSystemDefaultTmplTreeAdminPrompt() {
		return "应用系统缺省模板树设置，可选择一棵或多棵用于缺省显示，用于用户登录该应用系统时的缺省显示。";
	}

	@Override
	public String getTTNode() {
		return "模板树节点";
	}

	@Override
	public String getEditNodeInfo() {
		return "编辑模板树节点基本信息";
	}

	@Override
	public String getNodeID() {
		return "模板树节点标识";
	}

	@Override
	public String getNodeName() {
		return "模板树节点名称";
	}

	@Override
	public String getNodeDesc() {
		return "模板树节点描述";
	}

	@Override
	public String getBelongedTmplTreeLabel() {
		return "所属模板树标签";
	}

	/**
	 * Parent node label.
	 */
	@Override
	public String getParentNodeID() {
		return "父节点标识";
	}

	@Override
	public String getNewNodeProperty() {
		return "新建模板树节点属性";
	}

	@Override
	public String getNodeProperty() {
		return "模板树节点属性";
	}

	@Override
	public String getAddSubNode() {
		return "创建子节点";
	}

	/**
	 * Same text as getAddModuleResourceLinks.
	 */
	@Override
	public String getAddResourceLeaf() {
		return "添加资源链接";
	}

	@Override
	public String getSubNode() {
		return "子节点";
	}

	@Override
	public String getResourceLeaf() {
		return "资源链接";
	}

	@Override
	public String getSelectTopAppSystem() {
		return "选择顶级应用系统";
	}

	@Override
	public String getNoTopAppSystem() {
		return "没有任何顶级应用系统";
	}

	@Override
	public String getNoTmplTree() {
		return "没有任何模板树";
	}

	@Override
	public String getNoCommonTmplTree() {
		return "没有公共模板树";
	}

	@Override
	public String getNoCustomTmplTree() {
		return "没有个人模板树";
	}

	/**
	 * The text reads 整理模板树.
	 */
	@Override
	public String getCleanUnaccessibleLeaf() {
		return "整理模板树";
	}

	@Override
	public String getImportAppSystemStructure() {
		return "导入应用系统结构";
	}

	@Override
	public String getImportFromAppSystem() {
		return "要导入结构的应用系统";
	}

	/**
	 * Creates child nodes from a system's structure.
	 */
	@Override
	public String getImportPrompt() {
		return "选择全部或某一个应用系统导入，系统将根据应用系统结构在该节点下创建相同结构的子节点。";
	}

	@Override
	public String getImport() {
		return "导入";
	}

	@Override
	public String getEditTmplTreeExtendProperty() {
		return "编辑模板树扩展信息";
	}

	@Override
	public String getEditTmplTreeRootNodeInfo() {
		return "编辑模板树根结点信息";
	}

	/**
	 * Ends with a semicolon.
	 */
	@Override
	public String getServerUnknownExceptionPleaseCheck() {
		return "服务器发生未知异常, 请检查ePass服务器;";
	}

	@Override
	public String getRoleManager() {
		return "角色管理";
	}

	@Override
	public String getRole() {
		return "角色";
	}

	/**
	 * Self and final.
	 */
	@Override
	public String getSelf() {
		return "自身";
	}

	@Override
	public String getFinal() {
		return "最终";
	}

	@Override
	public String getView() {
		return "查看";
	}

	/**
	 * Update the license file.
	 */
	@Override
	public String getUpdateLicenseFile() {
		return "更新许可证文件";
	}
}
