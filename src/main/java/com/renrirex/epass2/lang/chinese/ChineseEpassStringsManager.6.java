package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * Chinese alias class of com.renrirex.epass2.lang.EpassStringsManager 中文别名类。
 * 其中的字符串常量值都是中文。
 */
public class ChineseEpassStringsManager
    extends EpassStringsManager
{
     /**
      * Every field here is a compile-time constant, so Java copies its text into each class that
      * uses it. After changing a value, recompile those callers too, or they keep showing the old
      * text.
      */
     public static final String ELEMENT_DELETE_EXCEPTION = "删除元素时出现异常";
     public static final String MODULE_EXCEPTION = "资源组合异常";
     public static final String MODULE_ALREADY_EXISTS_EXCEPTION = "资源组合已经存在";
     public static final String MODULE_NOT_FOUND_EXCEPTION = "资源组合不存在";
     public static final String MODULE_DELETE_EXCEPTION = "删除资源组合时出现异常";
     public static final String AO_TYPE_NOT_FOUND_EXCEPTION = "授权对象类型不存在";
     public static final String AO_BEHAVIOR_NOT_FOUND_EXCEPTION = "授权对象行为不存在";
     public static final String USER_NOT_FOUND_EXCEPTION = "用户不存在";
     public static final String USER_ALREADY_EXISTS_EXCEPTION = "用户已经存在";
     public static final String GROUP_NOT_FOUND_EXCEPTION = "群组不存在";
     public static final String ORGANIZATION_NOT_FOUND_EXCEPTION = "组织机构不存在";

     /**
      * Labels for cache statistics. The size labels say bytes and the life-time label says
      * seconds, so the figures shown beside them must use those units.
      */
     public static final String CACHE_NAME = "缓存名称";
     public static final String CACHE_MAX_SIZE = "最大字节数";
     public static final String CACHE_MAX_LIFE_TIME = "最长生命周期（秒）";
     public static final String CACHED_OBJ_COUNT = "当前对象数";
     public static final String CACHE_SIZE = "当前字节数";
     public static final String CACHE_HITS = "命中次数";
     public static final String CACHE_MISSES = "未命中次数";
     public static final String TYPE_MANAGER_CACHE_DESC = "缓存类型管理员对象";
     public static final String TYPE_CACHE_DESC = "缓存类型对象";
     public static final String ORG_CACHE_DESC = "缓存组织机构对象";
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
     public static final String USER_PERMS_BAG_CACHE_DESC = "缓存用户权限集";
     public static final String GROUP_PERMS_BAG_CACHE_DESC = "缓存群组权限集";
     public static final String ORG_PERMS_BAG_CACHE_DESC = "缓存组织机构权限集";
     public static final String PERMS_MANAGER_CACHE_DESC = "缓存权限管理员对象";
     public static final String TOTAL_CACHE_SIZE = "对象缓存当前占用字节总数";
     public static final String TOTAL_MAX_CACHE_SIZE = "对象缓存最大占用字节总数";

     public static final String CAN_NOT_MODIFY_LOCKED_OBJECT = "不能修改被锁定的对象！";
     public static final String MOVE = "移动";
     public static final String CLICK_TO_MOVE_RESOURCE = "点击移动资源";
     public static final String MOVE_RES_OK = "资源被成功移动到指定应用系统";
     public static final String MOVE_RES = "移动资源";
     public static final String MOVE_RES_PROMPT = "您可以将资源移动到您有权限进行其资源管理的任何应用系统中。";
     public static final String MOVED_RES = "被移动资源";
     public static final String RETURN = "返回";
     public static final String CLICK_TO_MOVE_APPSYSTEM = "点击移动应用系统";
     public static final String MOVE_AS_OK = "应用系统移动成功";
     public static final String MOVE_AS = "移动应用系统";
     /**
      * Besides moving to other systems, this prompt allows a move to the root to become top level.
      * It forbids a move into the system itself or its own subsystems. MOVE_ORG_PROMPT states the
      * same rules for organizations.
      */
     public static final String MOVE_AS_PROMPT = "您可以将应用系统移动到您有权限进行其子应用系统管理的任何应用系统中，包括将它移动到根成为顶级应用系统，但不能移动到它自己或自己的子应用系统中。";
     public static final String MOVED_AS = "被移动应用系统";
     public static final String CLICK_TO_MOVE_ORG = "点击移动组织机构";
     public static final String MOVE_ORG_OK = "组织机构移动成功";
     public static final String MOVE_ORG = "移动组织机构";
     public static final String MOVE_ORG_PROMPT = "您可以将组织机构移动到您有权限进行其子组织机构管理的任何组织机构中，包括将它移动到根成为顶级组织机构，但不能移动到它自己或自己的子组织机构中。";
     public static final String MOVED_ORG = "被移动组织机构";
     public static final String ORG_MOVE_TO = "移动到组织机构";
     public static final String APP_SYSTEM_BELONG_TO = "当前所属应用系统";
     public static final String APP_SYSTEM_MOVE_TO = "移动到应用系统";

     /**
      * DB_CONN_SETTINGS further down has the same text. The two are separate constants, so editing
      * one leaves the other unchanged.
      */
     public static final String DB_CONNECTION_SETTINGS = "数据库连接设置";
     public static final String AUTO_SEARCH_RESOURCE = "自动搜索资源";
     public static final String CONNECTION = "连接";
     public static final String MAX_CON_COUNT = "最大连接数";
     public static final String MIN_CON_COUNT = "最小连接数";
     public static final String CURRENT_CON_COUNT = "当前连接数";
     public static final String CONNECTION_STAT = "连接状态";
     public static final String CON_CHECKOUT_TITLE = "累计使用计数";
     public static final String CON_CHECKIN_TITLE = "完成使用计数";
     public static final String CON_NOT_CREATED = "未被创建";
     public static final String CON_CHECKED_OUT = "使用中";
     public static final String CON_CHECKED_IN = "正空闲";
     public static final String UPDATE_INFO = "更新信息";
     public static final String USER_MANAGEMENT_IS_DISABLED = "用户管理功能被禁用";
     public static final String USER_MANAGEMENT = "用户管理";
     public static final String GROUP_MANAGEMENT = "群组管理";
     public static final String SET = "设置";
     public static final String ENABLE = "允许";
     public static final String DISABLE = "禁止";

     public static final String AUTHENTICATION_SETTING = "身份认证设置";
     /**
      * These three labels state their value in days. Any number shown or entered beside them is
      * read as a day count.
      */
     public static final String DEFAULT_PASSWORD_EXPIRE_DATE = "缺省用户口令过期时间（天）";
     public static final String DEFAULT_PASSWORD_REMIND_DAY = "口令过期提醒时间（天）";
     public static final String DEFAULT_ACCOUNT_EXPIRE_DATE = "缺省用户帐号过期时间（天）";
     /**
      * 2147483647 is Integer.MAX_VALUE, the largest int. The stated range [1, 2147483647] is every
      * positive value an int field can hold, and zero and negatives are outside it.
      */
     public static final String DEFAULT_PASSWORD_EXPIRE_DATE_MUST_BE_INTEGER = "缺省用户口令过期时间必须是正整数[1, 2147483647]";
     public static final String DEFAULT_PASSWORD_REMIND_DAY_MUST_BE_INTEGER = "口令过期提醒时间必须是正整数[1, 2147483647]";
     public static final String DEFAULT_ACCOUNT_EXPIRE_DATE_MUST_BE_INTEGER = "缺省用户帐号过期时间必须是正整数[1, 2147483647]";
     public static final String AUTHORIZATION_MANAGEMENT_SETTINGS = "授权管理设置";
     public static final String NEED_CHECK_AUTHORIZATION = "是否需要验证授权";
     public static final String TYPE_MANAGEMENT_GLOBAL_SETTINGS = "通用类型全局设置";
     public static final String SYSTEM_INITIAL_TYPE_DELETION_IS_DISABLED = "是否允许删除系统内置通用类型成员";
     public static final String USER_MANAGEMENT_SETTINGS = "用户管理全局设置";
     public static final String USER_INFO_MODIFICATION = "用户信息维护";
     public static final String USER_INFO_MODIFICATION_IS_DISABLED = "用户信息维护功能被禁用";
     public static final String GROUP_MANAGEMENT_SETTINGS = "群组管理全局设置";
     /**
      * This label and the one below are a true/false pair for the same group-admin setting. Keep
      * their wording as opposites.
      */
     public static final String SET_TAKE_GROUP_ADMIN_AS_MEMBER_TO_BE_TRUE = "将群组管理员视为群组成员";
     public static final String SET_TAKE_GROUP_ADMIN_AS_MEMBER_TO_BE_FALSE = "不将群组管理员视为群组成员";
     public static final String MIN_GROUP_ADMINS = "每个群组至少拥有的管理员数";
     public static final String MAX_GROUP_ADMINS = "每个群组最多拥有的管理员数";
     public static final String GENERAL_OBJECT_MANAGEMENT_SETTINGS = "通用对象管理设置";
     public static final String OBJECT_LABEL_MODIFICATION = "修改对象标签";
     public static final String DB_CONN_SETTINGS = "数据库连接设置";
     public static final String LOG_DB_CONN_INFO = "记录数据库查询语句";
     /**
      * Asks the same group-admin question as the pair above, phrased as a yes/no prompt for
      * authorising to groups.
      */
     public static final String WHETHER_TAKE_GROUP_ADMIN_AS_MEMBER = "在授权给群组时，是否授权给群组管理员";
     public static final String WEB_CONTAINER_SETTINGS = "Web容器设置";
     public static final String TOMCAT_HOME = "Tomcat HOME目录";
     public static final String EPASS_WEBAPP_NAME = "ePass Web应用发布目录";
     public static final String DO_EPASS_SETUP = "进行ePass系统安装";
     public static final String GOTO_EPASS_INDEX_PAGE = "转到ePass授权管理系统首页";
     public static final String EPASS_SETUP_COMPLETED = "ePass安装已经成功";
     public static final String EPASS_HAS_BEEN_SETTED_UP = "ePass已经进行过安装。";
     public static final String EPASS_NEED_SETUP = "ePass需要进行安装才能正确运行。";
     public static final String GOTO_SETUP_PAGE = "转到ePass安装配置页面。";
     public static final String INPUT_TEST_DATA = "输入测试数据";
     public static final String INPUT_TEST_DATA_OK = "成功输入了测试数据";
     public static final String AUTHORISING_TO_USER = "授权给用户";
     public static final String AUTHORISING_TO_GROUP = "授权给群组";
     public static final String AUTHORISING_TO_ORG = "授权给组织机构";
     public static final String DB_CONN_TEST = "数据库连接测试";
     public static final String START = "开始";
     public static final String STOP = "停止";
     public static final String TOMCAT_PATH_INVALID = "当前设置 tomcat 路径无效！";
     public static final String TOP_APPLICATION_NAME = "顶级应用系统";
     public static final String FILE_RES_SEARCH = "文件资源搜索";
     public static final String STRUTS_RES_SEARCH = "struts资源搜索";
     /**
      * These labels already end in " :". A page placing a value after them should not add another
      * colon.
      */
     public static final String FILE_NAME = "文件名 :";
     public static final String FILE_TYPE = "文件类型 :";
     public static final String SERVLET_NAME = "servlet :";
     public static final String SEARCH = "搜索";
     public static final String RESET = "重置";
     public static final String CREATE_APPSYSTEM_AND_RESOURCE = "创建应用系统&资源";
     public static final String NO_SUCH_SERVLET_NAME = "该应用系统无此struts资源";
     public static final String CANNOT_GET_WEBAPPS = "无顶级应用系统！";
     /**
      * This message and the next two end in a colon, so the name of the web app or resource is
      * appended straight after the text.
      */
     public static final String NO_SUCH_WEBAPP = "没有该顶级应用系统:";
     public static final String SUCH_RESOURCE_EXIST = "该资源已经存在:";
     public static final String RESOURCE_CREATE_SUCCEED = "该资源创建成功:";
     public static final String SERIAL_NUMBER = "编号";
     public static final String ID = "标识";
     public static final String RESOURCE_PATH = "资源路径";

     public static final String AUTH_TO_ORG_IS_DISABLED = "授权给组织机构功能被禁用";

     public static final String COUNTRY = "国家";
     public static final String LANGUAGE = "语言";
     public static final String CHARACTER_ENCODING = "字符集";
     public static final String TIME_ZONE = "时区";
     public static final String GROUPS_CAN_ADMIN = "可管理群组";
}
