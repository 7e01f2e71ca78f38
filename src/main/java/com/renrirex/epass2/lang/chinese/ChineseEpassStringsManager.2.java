package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * Every field is a compile-time String constant, so javac copies its value into each class that
 * reads it. Changing a value here takes effect there only after those classes are recompiled as
 * well.
 */
public class ChineseEpassStringsManager extends EpassStringsManager {

	public static final String PERSONAL_INFO_PROMPT = "您的个人用户信息";
	
	public static final String NAME = "姓名";
	public static final String NAME2 = "名称";
	public static final String NAME_PIN_YIN = "姓名拼音";
	public static final String DESC = "描述";
	public static final String IS_VALID = "是否有效";
	public static final String INVALID_CAUSE = "失效原因";
	public static final String USER_TYPE = "用户类型";
	public static final String POSITION_CODE = "职位代码";
	public static final String ID_CARD_NUMBER = "身份证号";
	public static final String EMAIL = "电子邮件";
	public static final String BUSINESS_TEL = "商务电话";
	public static final String HOME_TEL = "住宅电话";
	public static final String MOBILE_TEL = "移动电话";

	public static final String CHANGE_PASSWORD_PROMPT = "您可以修改您在ePass系统中的用户口令";
	public static final String OLD_PASSWORD = "旧口令";
	public static final String NEW_PASSWORD = "新口令";
	public static final String CONFIRM_PASSWORD = "确认新口令";
	public static final String MODIFY_CONTACT_INFO_PROMPT = "您可以编辑您的联系方式";
	public static final String SAVE_MODIFICATION = "保存修改";
	public static final String CHANGE_PASSWORD = "修改口令";

	public static final String OLD_PASSWORD_CANNOT_BE_NULL = "口令修改失败！ 旧口令不能为空。";
	public static final String NEW_PASSWORD_CANNOT_BE_NULL = "口令修改失败！ 新口令不能为空。";
	public static final String OLD_PASSWORD_INCORRECT = "口令修改失败！ 输入的旧口令不正确。";
	public static final String NEW_PASSWORD_MUST_BE_CONFIRMED = "口令修改失败！ 两次输入的口令必须相同。";
	public static final String SAVE_PERSONAL_CONTACT_INFO_OK = "修改后的联系方式保存成功！";
	public static final String CHANGE_PASSWORD_OK = "口令修改成功！";
	/**
	 * The leading space is part of the value, so it separates this text from whatever comes before
	 * it.
	 */
	public static final String NO_PERMS_TO_OPERATION = " 非常抱歉，您没有执行该项操作的权限！";
	
	public static final String MAIN = "主界面";
	public static final String FOUND_USER_TOTAL_COUNT = "搜索到的用户总数";
	public static final String USERS_COUNT_PER_PAGE = "每页显示用户数";
	public static final String OK = "确定";
	public static final String CANCEL = "取消";
	public static final String USER_ID = "用户标识";
	public static final String EDIT = "编辑";
	public static final String DELETE = "删除";
	public static final String UNDELETE = "取消删除";
	public static final String LAST_PAGE = "最后一页";
	public static final String NEXT_PAGE = "下一页";
	public static final String PRE_PAGE = "上一页";
	public static final String FIRST_PAGE = "第一页";
	public static final String SELECTED = "被选择";
	public static final String PAGE = "页";
	/**
	 * The text stops mid-phrase ("currently showing no."). It needs a page number and then PAGE
	 * after it.
	 */
	public static final String CURRENT_DISPLAY_PAGE_INDEX = "当前正在显示第";
	public static final String SAVE_USER_MODIFICATION_OK = "用户信息修改保存成功！";
	public static final String SET_USER_BELOW_INFO = "设置下列用户信息";
	public static final String EDIT_USER_INFO = "编辑用户信息";
	public static final String YES = "是";
	public static final String NO = "否";
	public static final String CHANGE_USER_PASSWORD = "修改用户口令";
	public static final String GROUP_ADMIN = "群组管理权限";
	public static final String GROUP_ADMIN_DESC = "能够设置群组的名称、描述、类型、状态、增加、删除群组管理员，增加、删除群组成员，删除群组。";
	
	public static final String ERROR = "错误";
	public static final String SEARCH_USER = "查找用户";
	public static final String UNABLE_TO_FIND_USER = "没有找到符合条件的用户，请重新输入查找条件。";
	public static final String BELOW_IS_FOUND_USER_INFO = "下面是查找到的用户";
	public static final String SEARCH_GROUP = "查找群组";
	public static final String UNABLE_TO_FIND_GROUP = "没有找到符合条件的群组，请重新输入查找条件。";
	public static final String BELOW_IS_FOUND_GROUP_INFO = "下面是查找到的群组";
	
	public static final String DELETE_USER_OK = "用户删除成功！";
	public static final String DELETE_USER_FAILED = "用户删除失败！";
	public static final String DELETE_SELF_WARNNING = "您正在删除自己在ePass系统中用户，建议您在进行删除之前仔细考虑！";
	/**
	 * The embedded \n splits the warning into two lines. The + joins literals at compile time, so
	 * the result is still one constant.
	 */
	public static final String DELETE_USER_WARNNING = "用户被删除后，该用户将不再能够登录ePass系统，包括使用ePass进行用户身份认证的应用系统。\n" +
			"即重新创建相同用户名的用户，也不能享有被删除用户的管理权限。";
	public static final String CONFIRM_DELETE = "确认删除用户操作";
	
	public static final String DELETE_USER_CANCELED = "删除用户操作被取消！";
	public static final String USER_CREATED_SUCCESS_AND_EDIT_INFO_PROMPT = "新用户创建成功，您可以编辑新用户的其他信息，新用户创建后的缺省口令是其用户名，您也可以修改新用户的缺省口令。";
	public static final String USER_CREATE_FAILED = "新用户创建失败！";
	public static final String CREATE_USER_PROMPT = "创建一个新的用户只需要输入用户名和姓名。创建成功后，接着再编辑新用户的其他信息。";
	public static final String LOGIN_NAME_ALREADY_EXISTS_TRY_ANOTHER = "用户名已经被占用，请使用其他的用户名！";
	public static final String ID_ALREADY_EXISTS_TRY_ANOTHER = "标签已经被占用，请使用其他标签！";
	public static final String NEW_USER_LOGIN_NAME_AND_NAME = "新用户的用户名和姓名";
	public static final String FOUND_GROUP_TOTAL_COUNT = "搜索到的群组总数";
	public static final String GROUP_COUNT_PER_PAGE = "每页显示群组数";
	public static final String CLICK_GROUP_TO_EDIT = "点击群组进行编辑";
	public static final String CREATE_GROUP = "创建群组";
	public static final String GROUP_ID = "群组标识";
	public static final String GROUP_NAME = "群组名称";
	public static final String GROUP_MEMBER_COUNT = "群组成员总数";
	public static final String ADD_OR_REMOVE_GROUP_MEMBER = "增加/删除群组成员";
	public static final String NO_GROUP_CREATED = "还没有创建任何群组";
	public static final String GROUP_NAME_CAN_NOT_BE_NULL = "群组名称不能为空";
	/**
	 * The text has no subject. It reads as a full sentence only when the rejected group name is
	 * placed in front of it.
	 */
	public static final String GROUP_NAME_ALREADY_EXISTS_TRY_ANOTHER = "已经被占用，请使用其他的名称！";
	/**
	 * The pieces are joined with no separator, so each one carries its own closing punctuation.
	 * The last piece ends without a full stop.
	 */
	public static final String GROUP_CREATE_SUCCESSFULLY_AND_EDIT_PROMPT = "群组创建成功！" +
			"现在只有您是群组管理员，而且还没有任何群组成员。" +
			"您现在可以编辑群组信息，增加，或者删除群组成员；也可以添加其他用户作为群组管理员。" +
			"群组管理员对群组的管理权限是相同的";
	/**
	 * This is joined the same way as GROUP_CREATE_SUCCESSFULLY_AND_EDIT_PROMPT, and its last piece
	 * also has no closing punctuation.
	 */
	public static final String CREATE_GROUP_PROMPT = "新群组一旦创建成功，只有您一个群组管理员，没有任何群组成员，" +
			"必须由群组管理员编辑新群组信息，增加、删除群组成员，" +
			"或是增加其他用户作为群组管理员。" +
			"群组管理员对群组的管理权限是相同的";
	public static final String OPTIONAL = "可选";
	public static final String GROUP_DESC = "群组描述";
	public static final String GET_SPECIFIED_GROUP_FAILED = "没有找到指定的群组";
	public static final String SAVE_GROUP_MODIFICATION_OK = "群组信息修改保存成功！";
	public static final String EDIT_GROUP_PROMPT = "编辑群组的名称和描述";
	public static final String EDITABLE_GROUP_INFO = "可编辑的群组信息";
	public static final String GROUP_ADMINS_PROMPT = "增加、删除群组管理员。" +
			"注意：群组的所有管理员对群组的管理权限是相同的。";
	/**
	 * The separator named and the example "（1，admin）" both use full-width commas and parentheses,
	 * not ASCII ones.
	 */
	public static final String ENTER_USER_ID_OR_LOGIN_NAME_EXAMPLE_PROMPT =
			"请输入以逗号（，）分隔的用户名，或用户标识，例如（1，admin）。";
	public static final String ADD_GROUP_ADMINS = "增加群组管理员"; 
	/**
	 * HEAD opens a square bracket that only ADD_GROUP_ADMINS_PROMPT_TAIL closes. The two are meant
	 * to wrap a group name placed between them and must be changed together.
	 */
	public static final String ADD_GROUP_ADMINS_PROMPT_HEAD = "增加群组[";
	public static final String ADD_GROUP_ADMINS_PROMPT_TAIL = "]的管理员";
	public static final String REMOVE_GROUP_ADMINS = "删除群组管理员";
	public static final String ADD_ABOVE_USERS_AS_GROUP_ADMINS = "增加上述用户作为群组管理员";
	public static final String CURRENT_GROUP_ADMINS = "当前的群组管理员";
	public static final String NO_GROUP_ADMIN_DESIGNATED = "群组还没有设置管理员";
	public static final String CLICK_TO_REMOVE_THIS_GROUP_ADMIN = "点击删除该群组管理员";
	public static final String ADD_USER_TO_GROUP_PROMPT = "增加用户作为群组成员";
	public static final String ADD_GROUP_MEMBER = "增加群组成员";
	/**
	 * This has the same text as ADD_GROUP_ADMINS_PROMPT_HEAD but is a separate constant. Its
	 * bracket is closed by ADD_GROUP_MEMBER_PROMPT_TAIL.
	 */
	public static final String ADD_GROUP_MEMBER_PROMPT_HEAD = "增加群组[";
	public static final String ADD_GROUP_MEMBER_PROMPT_TAIL = "]的成员";
	public static final String ADD_ABOVE_USERS_AS_GROUP_MEMBERS = "增加上述用户作为群组成员";
	public static final String CONFIRM_DELETE_SELECTED_GROUP_MEMBERS = "确实要删除选中的群组成员吗?";
	public static final String REMOVE_GROUP_MEMBER = "删除群组成员";
	public static final String NO_GROUP_MEMBER = "群组目前还没有任何成员";
	public static final String SElECT_ALL = "全部选中";
	public static final String DELETE_GROUP_OK = "群组删除成功！";
	public static final String CONFIRM_DELETE_GROUP = "确认群组删除操作";
	/**
	 * The two sentences are joined with no space, which is the normal way to join sentences in
	 * Chinese text.
	 */
	public static final String DELETE_GROUP_WARNNING = "警告！群组删除操作是不可恢复的，被删除后的群组将不再享有任何权限。" +
			"删除群组并不会删除群组中的用户。";
	
	public static final String TOP_ORGANIZATION = "顶级组织机构";
	public static final String SUB_ORGANIZATION = "子组织机构";
	public static final String TOP_APP_SYSTEM = "顶级应用系统";
	public static final String SUB_APP_SYSTEM = "子应用系统";
	public static final String PERMS_MANAGEMENT = "授权管理";
	public static final String INFO_MAINTAIN = "信息维护";
	public static final String ORG_MEMBER = "组织机构人员";
	public static final String LABEL = "标签";
	public static final String NAME_AND_DESC = "名称/描述";
	public static final String ADD_ORG_MEMBER = "增加组织机构人员";
	/**
	 * This opens a bracket that ADD_ORG_MEMBER_PROMPT_TAIL closes around an organization name.
	 */
	public static final String ADD_ORG_MEMBER_PROMPT_HEAD = "增加组织机构[";
	public static final String ADD_ORG_MEMBER_PROMPT_TAIL = "]的人员";
	public static final String ORDER = "次序";
}
