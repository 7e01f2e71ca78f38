package com.renrirex.epass2.validity.realization;
import com.renrirex.epass2.validity.ValidityManager;

/**
 * This class adds only message constants. Each text states a rule's limits, so a changed limit in
 * a check needs the matching text changed too, or users see a wrong rule.
 */
public class DefaultValidityManager extends ValidityManager
{
	// 操作类型标签校验规则(日志相关)
	public static final String VALID_LOG_TYPE_LABEL = "操作类型标签应该由至少1个，最多128个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	/**
	 * Name rules differ from label rules: any character is allowed except control characters and
	 * single or double quotes.
	 */
	public static final String VALID_LOG_TYPE_NAME = "操作类型名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	/**
	 * Descriptions state no minimum, so an empty description meets this rule.
	 */
	public static final String VALID_LOG_TYPE_DESC = "操作类型描述应该由最多255个字节大小的字符组成";

	// 操作组标签校验规则(日志相关)
	public static final String VALID_LOG_BEHAVIOR_LABEL = "操作组标签应该由至少1个，最多128个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	public static final String VALID_LOG_BEHAVIOR_NAME = "操作组名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_LOG_BEHAVIOR_DESC = "操作组描述应该由最多255个字节大小的字符组成";

	// 授权对象行为参数标签校验规则
	public static final String VALID_AO_BEHAVIOR_PARAM_LABEL = "授权对象行为参数标签应该由至少1个，最多32个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	/**
	 * Parameter limits are tighter than the rest: labels hold at most 32 bytes and names at most
	 * 64.
	 */
	public static final String VALID_AO_BEHAVIOR_PARAM_NAME = "授权对象行为参数名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_AO_BEHAVIOR_PARAM_DESC = "授权对象行为参数描述应该由最多255个字节大小的字符组成";

	/**
	 * Limits in these texts are given in bytes, not characters.
	 */
	public static final String VALID_COMMON_LABEL = "标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";

	public static final String VALID_COMMON_DESC = "显示名称应该由至少1个，最多128个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";

	public static final String VALID_BIZ_LABEL = "业务标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	public static final String VALID_BIZ_NAME = "业务名称应该由至少1个，最多255个字节大小的字符组成,不能包含控制字符和单，双引号";

	public static final String VALID_POST_LABEL = "岗位标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	public static final String VALID_POST_NAME = "岗位名称应该由至少1个，最多255个字节大小的字符组成,不能包含控制字符和单，双引号";

	public static final String VALID_UNIT_TYPE_LABEL = "机构属性标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	public static final String VALID_UNIT_TYPE_NAME = "机构属性名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_UNIT_TYPE_DESC = "机构属性描述应该由最多255个字节大小的字符组成。";

	public static final String VALID_UNIT_LEVEL_LABEL = "机构级别标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	public static final String VALID_UNIT_LEVEL_NAME = "机构级别名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_UNIT_LEVEL_DESC = "机构级别描述应该由最多255个字节大小的字符组成。";

	public static final String VALID_SUB_UNIT_TYPE_LABEL = "机构类型标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	public static final String VALID_SUB_UNIT_TYPE_NAME = "机构类型名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_SUB_UNIT_TYPE_DESC = "机构类型描述应该由最多255个字节大小的字符组成。";

	// 业务范畴标签校验规则
	public static final String VALID_BIZ_RESTRICTION_LABEL = "业务范畴标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	public static final String VALID_BIZ_RESTRICTION_NAME = "业务范畴名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。";

	// 限制条件标签校验规则
	public static final String VALID_CONDITION_LABEL = "限制条件标签应该由至少1个，最多128个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	/**
	 * Condition labels stop at 128 bytes, while condition names allow up to 255.
	 */
	public static final String VALID_CONDITION_NAME = "限制条件名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
}
