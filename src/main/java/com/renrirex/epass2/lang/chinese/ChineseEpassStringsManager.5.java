package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * Every field is a compile-time constant String, so the Java compiler copies its text into each
 * class that reads it. Changing a message therefore takes effect only after the reading classes
 * are recompiled too.
 */
public class ChineseEpassStringsManager extends EpassStringsManager {

	/**
	 * The lengths and character sets quoted in these messages are text only. Nothing in this class
	 * checks them, so editing a number here changes only what the user reads.
	 */
	public static final String VALID_ORG_POSTAL_CODE =
			"组织机构通信邮编应该由最多16个下列字符组成：数字、空格、“#”。";


	public static final String VALID_ORG_PHONE =
			"组织机构联系电话只能由最多24个下列字符组成：数字，空格、“-”、“#”";


	public static final String VALID_ORG_FAX =
			"组织机构传真只能由最多24个下列字符组成：数字，空格、“-”、“#”";

	public static final String VALID_ORG_INNER_GROUP_LABEL =
			"组织机构内部组标签应该由至少1个，最多32个单字节字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

	/**
	 * Name limits are counted in bytes ("字节"), not characters, so the number of multi-byte
	 * characters that fit is smaller than the figure shown.
	 */
	public static final String VALID_ORG_INNER_GROUP_NAME =
			"组织机构内部组名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";


	public static final String VALID_ORG_INNER_GROUP_DESC =
			"组织机构内部组描述应该由最多255个字节大小的字符组成。";

	public static final String VALID_APP_SYSTEM_LABEL =
			"应用（子）系统标签应该由至少1个，最多255个单字节字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

	public static final String VALID_APP_SYSTEM_NAME =
			"应用（子）系统名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";


	public static final String VALID_APP_SYSTEM_DESC =
			"应用（子）系统描述应该由最多255个字节大小的字符组成。";


	public static final String VALID_APP_SYSTEM_ENTRY =
			"应用（子）系统入口应该由最多255个字节大小的字符组成。";

	public static final String VALID_RESOURCE_LABEL =
			"资源标签应该由至少1个，最多255个单字节字符组成，允许的字符包括：数字，英文字母（大小写均可），和标点符号（除去/*|<>?:'\"\\），并且中间可以包含空格。";

	public static final String VALID_RESOURCE_NAME =
			"资源名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	public static final String VALID_RESOURCE_DESC =
			"资源描述应该由最多255个字节大小的字符组成。";


	public static final String VALID_RESOURCE_ACCESS_ENTRY =
			"资源访问入口应该由最多255个字节大小的字符组成。";


	public static final String VALID_ELEMENT_LABEL =
			"元素标签应该由至少1个，最多32个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

	public static final String VALID_ELEMENT_NAME =
			"元素名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	public static final String VALID_ELEMENT_DESC =
			"元素描述应该由最多255个字节大小的字符组成。";


	public static final String VALID_MODULE_LABEL =
			"资源组合标签应该由至少1个，最多255个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

	public static final String VALID_MODULE_NAME =
			"资源组合名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	public static final String VALID_MODULE_DESC =
			"资源组合描述应该由最多255个字节大小的字符组成。";

	public static final String VALID_INNER_GROUP_LABEL =
			"组织机构内部组标签应该由至少1个，最多255个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

	public static final String VALID_INNER_GROUP_NAME =
			"组织机构内部组名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";


	public static final String VALID_INNER_GROUP_DESC =
			"组织机构内部组描述应该由最多255个字节大小的字符组成。";


	public static final String VALID_OBJECT_TYPE_NAME =
			"对象类型名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	public static final String VALID_OBJECT_TYPE_DESC =
			"对象类型描述应该由最多255个字节大小的字符组成。";

	public static final String VALID_OBJECT_BEHAVIOR_NAME =
			"对象行为名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	public static final String VALID_OBJECT_BEHAVIOR_DESC =
			"对象行为描述应该由最多255个字节大小的字符组成。";
	public static final String VALID_OBJECT_PERMS_DESC =
			"对象授权描述应该由最多255个字节大小的字符组成。";

	public static final String VALID_EXTEND_MODULE_LABEL =
			"扩展属性模块标签应该由至少1个，最多255个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

	public static final String VALID_EXTEND_MODULE_NAME =
			"扩展属性模块名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	public static final String VALID_EXTEND_MODULE_DESC =
			"扩展属性模块描述应该由最多255个字节大小的字符组成。";

	public static final String VALID_EXTEND_ATTRIBUTE_NAME =
			"扩展属性名称应该由最多64个字节大小的字符组成。";

	public static final String VALID_TYPE_MANAGER_LABEL =
			"类型管理员标签应该由至少1个，最多255个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

	public static final String VALID_TYPE_MANAGER_NAME =
			"类型管理员名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

	public static final String VALID_TYPE_MANAGER_DESC =
			"类型管理员描述应该由最多255个字节大小的字符组成。";
	public static final String VALID_TYPE_MANAGER_CAT =
			"类型管理员范畴应该由最多64个字节大小的字符组成。";

	/**
	 * This message states no range, unlike the bounded integer messages that follow.
	 */
	public static final String MUST_BE_INTEGER =
			"必须为整数";

	/**
	 * The whole expression is still a constant because Integer.MAX_VALUE is one. It reads
	 * "必须为正整数[1,2147483647]", with the range closed at both ends.
	 */
	public static final String MUST_BE_POSITIVE_INTEGER =
			"必须为正整数[" + 1 + "," + Integer.MAX_VALUE + "]";

	/**
	 * Long.MAX_VALUE puts 9223372036854775807 into the text, giving the range
	 * [1,9223372036854775807].
	 */
	public static final String MUST_BE_POSITIVE_LONG =
			"必须为长正整数[" + 1 + "," + Long.MAX_VALUE + "]";

	/**
	 * Zero is allowed here, unlike the positive variants above, so the text reads [0,2147483647].
	 */
	public static final String MUST_BE_NON_NEGATIVE_INTEGER =
			"必须为非负整数[0," + Integer.MAX_VALUE + "]";

	/**
	 * This reads [0,9223372036854775807], the long form of the non-negative range.
	 */
	public static final String MUST_BE_NON_NEGATIVE_LONG =
			"必须为非负长整数[0," + Long.MAX_VALUE + "]";

	public static final String TOO_BIG_MANUAL_SET_ID =
			"手工设置的ID值过大，必须小于最大允许的ID值。";

	public static final String OBJECT_ALREADY_MARKED_AS_DELETED =
			"不能对被标记为<已删除>的对象进行操作。";

	public static final String OBJECT_ALREADY_LOCKED =
			"不能对被锁定的对象进行操作。";

	public static final String LABEL_COLLISION_EXCEPTION =
			"标签冲突，请重新设置标签。";

	public static final String ID_COLLISION_EXCEPTION =
			"标识冲突，请重新设置标识。";

	public static final String LABEL_OR_ID_COLLISION_EXCEPTION =
			"标签或标识冲突，请重新设置。";

	public static final String UNAUTHORIZED_EXCEPTION =
			"抱歉，您目前没有权限进行操作。";

	public static final String TYPE_IS_UNIQUE_EXCEPTION =
			"违反类型唯一性约束";

	public static final String TYPE_NOT_FOUND_EXCEPTION =
			"类型不存在";

	public static final String TYPE_ALREADY_EXISTS_EXCEPTION =
			"类型已经存在";

	public static final String MEMBER_ALREADY_EXISTS_EXCEPTION =
			"已经是成员";

	public static final String MEMBER_NOT_FOUND_EXCEPTION =
			"不是成员";

	public static final String APP_SYSTEM_EXCEPTION =
			"应用系统异常";

	public static final String APP_SYSTEM_ALREADY_EXISTS_EXCEPTION =
			"应用系统已经存在";

	public static final String APP_SYSTEM_NOT_FOUND_EXCEPTION =
			"应用系统不存在";

	public static final String APP_SYSTEM_DELETE_EXCEPTION =
			"删除应用系统时出现异常";

	public static final String RESOURCE_EXCEPTION =
			"资源异常";

	public static final String RESOURCE_ALREADY_EXISTS_EXCEPTION =
			"资源已经存在";

	public static final String RESOURCE_NOT_FOUND_EXCEPTION =
			"资源不存在";

	public static final String RESOURCE_DELETE_EXCEPTION =
			"删除资源时出现异常";

	public static final String ELEMENT_EXCEPTION =
			"元素异常";

	public static final String ELEMENT_ALREADY_EXISTS_EXCEPTION =
			"元素已经存在";

	public static final String ELEMENT_NOT_FOUND_EXCEPTION =
			"元素不存在";
}
