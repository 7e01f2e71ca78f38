package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * Every field here is a compile-time constant String, so classes that read one get its value
 * inlined when they are compiled; changing a text needs those classes rebuilt too, or they keep
 * showing the old wording.
 */
public class ChineseEpassStringsManager extends EpassStringsManager {
    public static final String RENRIREX_SOFTWARE_COPYRIGHT_DECLARATION = "示例科技集团版权所有";

    /**
     * The leading full-width space indents the first line of the paragraph; removing it changes
     * the layout of the shown text.
     */
    public static final String EPASS_RESUME = "　ePass 是示例科技集团授权管理系统的简称。使用ePass可以实现对任何可授权对象的授权管理。";

    //管理额外权限
    public static final String ADMIN_EPASS_PERMS = "ePass授权系统管理权限";
    /**
     * The three literals are joined with nothing between them, so each piece must keep its own
     * trailing punctuation. This text lists, in one sentence, everything the five "subset"
     * descriptions below grant on their own, so a wording change there should be mirrored here.
     */
    public static final String ADMIN_EPASS_DESC = "包括：能够设置口令有效期限（天）、口令修改提醒时间（天）、" +
            "口令最大长度（字符）、口令最小长度（字符），创建、删除用户，编辑用户，创建群组，创建、删除顶级组织机构，" +
            "设置顶级组织机构序号，创建、删除顶级应用系统，设置顶级应用系统序号,并负责这些功能的授权。";

    //	系统全局设置权限
    public static final String SYSTEM_GLOBAL_SETTING = "系统全局设置权限";
    /**
     * Repeats the password-setting clause of ADMIN_EPASS_DESC word for word as a subset of that
     * permission.
     */
    public static final String SYSTEM_GLOBAL_SETTING_DESC = "ePass授权系统管理权限的子集。包括：能够设置口令有效期限（天）、口令修改提醒时间（天）、口令最大长度（字符）、口令最小长度（字符）。";

    //  用户管理权限
    public static final String ADMIN_USER = "用户管理权限";
    /**
     * Covers the create, delete and edit-user part of ADMIN_EPASS_DESC, spelled out field by
     * field.
     */
    public static final String ADMIN_USER_DESC = "ePass授权系统管理权限的子集。包括：能够创建、删除用户、编辑用户姓名、类型、描述、性别、身份验证方式、口令、口令过期日期、有效标记、失效原因、职位代码、离职日期、身份证号、电子邮件、工作电话、家庭电话、手机。";

    //	群组创建权限
    public static final String GROUP_CREATE = "群组创建权限";
    public static final String GROUP_CREATE_DESC = "ePass授权系统管理权限的子集。包括：能够创建群组。";

    //	顶级组织机构管理权限
    public static final String ADMIN_TOP_ORG = "顶级组织机构管理权限";
    public static final String ADMIN_TOP_ORG_DESC = "ePass授权系统管理权限的子集。包括：能够创建、删除顶级组织机构，设置顶级组织机构序号。";

    //	顶级应用系统管理权限
    public static final String ADMIN_TOP_AS = "顶级应用系统管理权限";
    public static final String ADMIN_TOP_AS_DESC = "ePass授权系统管理权限的子集。包括：能够创建、删除顶级应用系统，设置顶级应用系统序号。";

    //	组织机构管理权限
    public static final String ADMIN_ORG = "组织机构管理权限";
    /**
     * Parent description for ADMIN_SUB_ORG_DESC and ADMIN_ORG_MEMBER_DESC; both repeat clauses
     * from this text.
     */
    public static final String ADMIN_ORG_DESC = "包括：能够设置组织机构名称、描述、组织机构代码、地址、邮政编码、联系电话、传真，创建、删除子组织机构，设置子组织机构序号，增加、删除组织机构人员，设置组织机构人员类型、序号。";

    //	子组织机构管理权限
    public static final String ADMIN_SUB_ORG = "子组织机构管理权限";
    public static final String ADMIN_SUB_ORG_DESC = "组织机构管理权限的子集。包括：能够创建、删除子组织机构，设置子组织机构序号";

    //	组织机构人员管理权限
    public static final String ADMIN_ORG_MEMBER = "组织机构人员管理权限";
    public static final String ADMIN_ORG_MEMBER_DESC = "组织机构管理权限的子集。包括：能够增加、删除组织机构人员，设置组织机构人员类型、序号。";

    //	应用系统管理权限
    public static final String ADMIN_AS = "应用系统管理权限";
    /**
     * Parent description for ADMIN_SUB_AS_DESC and ADMIN_SUB_RES_DESC.
     */
    public static final String ADMIN_AS_DESC = "包括：能够编辑应用系统基本信息，扩展信息，创建、删除应用系统下的资源，创建、删除子应用系统，设置子应用系统次序。";

    //	子应用系统管理权限
    public static final String ADMIN_SUB_AS = "子应用系统管理权限";
    public static final String ADMIN_SUB_AS_DESC = "应用系统管理权限的子集。包括：能够创建、删除子应用系统，设置子应用系统序号。";

    //	子资源管理权限
    public static final String ADMIN_SUB_RES = "子资源管理权限";
    public static final String ADMIN_SUB_RES_DESC = "应用系统管理权限的子集。包括：能够创建、删除子资源，设置子资源序号。";

    //	资源管理权限
    public static final String ADMIN_RES = "资源管理权限";
    /**
     * Parent description for ADMIN_SUB_ELEM_DESC.
     */
    public static final String ADMIN_RES_DESC = "包括：能够设置资源标签、显示名称、描述、类型、访问入口，访问资源，创建、删除元素。";

    //	子元素管理权限
    public static final String ADMIN_SUB_ELEM = "子元素管理权限";
    public static final String ADMIN_SUB_ELEM_DESC = "资源管理权限的子集。包括：能够创建元素，删除元素。";

    //	元素管理权限
    public static final String ADMIN_ELEM = "元素管理权限";
    public static final String ADMIN_ELEM_DESC = "包括：能够设置元素类型、标签、显示名称、描述，访问元素。";

    //	管理权限及其描述
    public static final String FUNCTION_AND_DESCRIPTION = "主要管理权限及其描述";

    //	你是否享有权限
    public static final String YOU_HAVE_PERMISSIONS = "您是否享有权限";

    //  个人权限管理窗口提示信息
    public static final String PERSONAL_PERMS_OBJECT = "下面列出了您有一定权限管理的所有可授权对象, 单击链接可查看,代理具体的行为管理权限!";
    /**
     * Ends with a full-width colon because the text says the held permissions are listed below it.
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
     * Login form labels. "口令" is the word used for password throughout these strings, including
     * the password-rule descriptions above.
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
     * Tells users they may change only their contact details and login password.
     */
    public static final String PERSONAL_INFO_ADN_MODIFICATION_PROMPT = "您在ePass系统中的个人用户信息如下，您可以修改您的联系方式和登录口令。";
}
