package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * Every value is a compile-time constant, so classes that reference it keep a copy of the text;
 * after changing a value, recompile those classes too.
 */
public class ChineseEpassStringsManager extends EpassStringsManager {
	public static final String SUB_ELEM_ADMIN = "子元素管理";
	public static final String ELEM_LABEL_CAN_NOT_BE_NULL = "元素标签不能为空";
	public static final String ELEM_NAME_CAN_NOT_BE_NULL = "元素名称不能为空";
	public static final String CREATE_ELEM = "创建元素";
	public static final String CREATE_ELEM_PROMPT = "新被创建的元素，初始由创建者全权负责管理！";
	public static final String ELEM_PROPERTY = "元素属性";
	public static final String ELEM_LABEL = "元素标签";
	public static final String ELEM_NAME = "元素名称";
	public static final String ELEM_DESC = "元素描述";
	public static final String ELEM_TYPE = "元素类型";
	public static final String EDIT_ELEM = "编辑元素";
	public static final String EDIT_ELEM_PROMPT = "元素标签和元素名称不能为空，元素标签必须全局唯一！";
	public static final String SAVE_ELEM_MODIFICATION_OK = "元素属性信息修改成功！";
	public static final String ELEM_ID = "元素ID";
	public static final String ELEM_DELETE_OK = "元素删除成功！";
	public static final String DELETE_ELEM = "删除元素";
	public static final String CONFIRM_DELETE_ELEM = "元素删除确认";
	public static final String DELETE_ELEM_WARNING = "警告！元素被删除后不可恢复！";
	public static final String SUB_ELEM_ADMIN_PROMPT = "您可以为本资源创建新元素，或者删除本资源的已有元素。";
	public static final String CONFIRM_DELETE_SELECTED_ELEM = "确实要删除选中的元素吗?";
	public static final String NO_ELEM = "资源当前还没有任何子元素";
	public static final String SUB_ELEMS_OF_RES = "资源的子元素";
	public static final String RES_ELEMS = "资源子元素管理";
	public static final String CACHE_SETTINGS = "缓存设置";
	public static final String LOCALE_SETTINGS = "地域设置";
	public static final String TUNE_AND_MONITOR_PERFORMANCE = "调整、监视系统性能";
	public static final String MODIFY_LOCALE_PREFERS = "修改时区，字符集编码等地域化参数";
	public static final String AUTH_OBJECT_COUNT = "您享有该类授权对象总数";
	public static final String AUTH_OBJECT_COUNT_PER_PAGE = "每页显示授权对象数";
	public static final String AUTH_OBJECT_TYPE_MANAGEMENT = "授权对象类型管理";
	public static final String AUTH_OBJECT_TYPE = "授权对象类型";
	public static final String AUTH_OBJECT_ID = "授权对象标识";
	public static final String AUTH_OBJECT_DESC = "授权对象描述";
	public static final String AUTH_OBJECT_BEHAVIOR = "授权对象行为";
	public static final String GROUP_LABEL = "群组标签";
	public static final String ORG_LABEL = "组织机构标签";
	/**
	 * The five *_LABEL_INVALID messages differ only in what they name. Keep their wording in step.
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
	public static final String COPY_RIGHT = "版权所有(C)";
	public static final String COMPANY_NAME = "示例集团";
	public static final String HELP = "帮助";
	public static final String DOCUMENTATION = "文档";
	/**
	 * This text ends right before the help icon, and CLICK_ICON_FOR_CONTEXT_HELP_2 finishes the
	 * sentence. Keep the two halves in this order and reword them together.
	 */
	public static final String CLICK_ICON_FOR_CONTEXT_HELP = "在使用ePass授权管理系统过程中都可以使用在线帮助文档。点击帮助图标";
	public static final String CLICK_ICON_FOR_CONTEXT_HELP_2 = "即可获取上下文相关的帮助文档";
	public static final String LOGIN_FAILED_WARNNING = "登录失败";
	public static final String MESSAGE = "消息";

	public static final String MESSAGE_BAR = "消息提示栏";
	public static final String SOFTWARE_MORE_DETAIL = "关于软件的详细信息";
	public static final String DATABASE_NAME = "数据库名称";
	public static final String IS_TRANS_SUPPORTED = "是否支持事务处理";
	public static final String IS_SUB_QUE_SUPPORTED = "是否支持子查询";
	public static final String IS_SCROLL_RESULTS_SUPPORTED = "是否支持结果集滚动";
	public static final String APP_SERVER_INFO = "服务器信息";
	public static final String DATABASE_INFO = "数据库信息";
	public static final String DATABASE_BASED_IMPLEMENTATION = "基于数据库的服务器实现";
	public static final String WEB_SERVERICE_BASED_IMPLEMENTATION = "基于Web Service调用的客户端实现";
	public static final String PASSWORD_INCORRECT = "口令错误！请正确输入口令,并注意口令的大小写!";
	public static final String UNSUPPORTED_OPT = "调用了不支持的操作。";

	public static final String FIXED_TEL_NUMBER = "固定电话号码";
	/**
	 * These limits (24 characters: digits, space, "-", "#") match VALID_BUSINESS_PHONE and
	 * VALID_HOME_PHONE. VALID_MOBILE_TEL_NUMBER matches VALID_MOBILE_PHONE. Keep each pair the
	 * same when editing either one.
	 */
	public static final String VALID_FIXED_TEL_NUMBER = "只能由最多24个下列字符组成：数字，空格、“-”、“#”";

	public static final String MOBILE_TEL_NUMBER = "移动电话号码";
	public static final String VALID_MOBILE_TEL_NUMBER = "只能由最多24个数字组成。";

	/**
	 * The trailing comma lets this be shown as the lead-in to another message.
	 */
	public static final String EXCUSE_ME = "对不起,";

	/**
	 * Lengths in these messages are counted in bytes, not characters. A Chinese character may take
	 * more than one byte, so fewer than 64 of them may fit.
	 */
	public static final String VALID_SYSTEM_PARAM_KEY_NAME = "系统参数键名应该由至少1个，最多64个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可）和下划线。";

	public static final String VALID_SYSTEM_PARAM_KEY_VALUE = "系统参数键值应该由最多255个字节大小的字符组成。";

	public static final String VALID_TYPE_NAME = "类型名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	public static final String VALID_TYPE_DESC = "类型描述应该由最多255个字节大小的字符组成。";

	public static final String VALID_LOGIN_NAME = "用户名应该由至少1个，最多32个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

	public static final String VALID_PERSONAL_NAME = "用户姓名应该由至少一个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	public static final String VALID_NAME_PIN_YIN = "用户姓名拼音应该由最多64个字节大小的下列字符组成：英文字母（大小写均可）、空格。";

	public static final String VALID_USER_DESC = "用户描述应该由最多255个字节大小的字符组成。";

	public static final String VALID_PASSWORD = "用户口令应该由至少1个单字节字符组成，并且不能包含任何空格。";

	public static final String VALID_USER_INVALID_CAUSE = "用户帐号失效原因描述应该由最多255个字节大小的字符组成。";

	/**
	 * Both ends are included, so 0 and 99 are valid.
	 */
	public static final String VALID_POSITION_CODE = "用户职位代码取值应该介于0到99之间，包括0和99。";

	public static final String VALID_IDC_NUM = "身份证号码应该由最多24个下列字符组成：数字、“*”、“#”";

	/**
	 * The email must contain "@" and must not start with it.
	 */
	public static final String VALID_EMAIL = "电子邮件只能由最多64个下列字符组成：英文字母（大小写均可）、数字、“.”、“@”、“_”、“-”、“~”、“#”，并且不能以“@”打头，而且必须包含字符“@”。";

	public static final String VALID_BUSINESS_PHONE = "商务电话只能由最多24个下列字符组成：数字，空格、“-”、“#”";

	public static final String VALID_HOME_PHONE = "住宅电话只能由最多24个下列字符组成：数字，空格、“-”、“#”";

	public static final String VALID_MOBILE_PHONE = "移动电话只能由最多24个数字组成。";

	/**
	 * The group and organization label rules (1 to 32 bytes of digits, letters and underscore)
	 * should agree with GROUP_LABEL_INVALID and ORG_LABEL_INVALID.
	 */
	public static final String VALID_GROUP_LABEL = "群组标签应该由至少1个，最多32个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

	public static final String VALID_GROUP_NAME = "群组名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	public static final String VALID_GROUP_DESC = "群组描述应该由最多255个字节大小的字符组成。";

	public static final String VALID_ORG_LABEL = "组织机构标签应该由至少1个，最多32个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

	public static final String VALID_ORG_NAME = "组织机构名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	public static final String VALID_ORG_DESC = "组织机构描述应该由最多255个字节大小的字符组成。";

	public static final String VALID_ORG_CODE = "组织机构代码应该由最多32个字节大小的字符组成。";

	public static final String VALID_ORG_LOCATION = "组织机构地址应该由最多128个字节大小的字符组成。";
}
