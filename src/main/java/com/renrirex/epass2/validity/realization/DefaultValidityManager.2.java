package com.renrirex.epass2.validity.realization;

import com.renrirex.epass2.validity.ValidityManager;

// Constant messages that describe the validity rules for each kind of entry.
public class DefaultValidityManager extends ValidityManager {

	/**
	 * These are compile-time String constants, so classes that use them copy the text at compile
	 * time. After you edit a message, recompile those classes too. Limits are stated in bytes, not
	 * characters, so a multi-byte character uses more of the allowance.
	 */
	public static final String VALID_ORG_INNER_GROUP_DESC = "组织机构内部组描述应该由最多255个字节大小的字符组成。";
	/**
	 * Label messages allow only digits, letters, the listed punctuation and inner spaces. The
	 * backslash appears once in the text because \\ is a Java escape.
	 */
	public static final String VALID_APP_SYSTEM_LABEL = "应用系统标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	public static final String VALID_APP_SYSTEM_NAME = "应用系统名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_APP_SYSTEM_DESC = "应用系统描述应该由最多255个字节大小的字符组成。";
	public static final String VALID_APP_SYSTEM_ENTRY = "应用系统入口应该由最多255个字节大小的字符组成。";

	public static final String VALID_RESOURCE_LABEL = "资源标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	public static final String VALID_RESOURCE_NAME = "资源名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_RESOURCE_DESC = "资源描述应该由最多255个字节大小的字符组成。";
	public static final String VALID_RESOURCE_ACCESS_ENTRY = "资源访问入口应该由最多255个字节大小的字符组成。";

	/**
	 * Element labels allow 128 bytes, not the 255 that most other labels allow.
	 */
	public static final String VALID_ELEMENT_LABEL = "元素标签应该由至少1个，最多128个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	public static final String VALID_ELEMENT_NAME = "元素名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_ELEMENT_DESC = "元素描述应该由最多255个字节大小的字符组成。";

	public static final String VALID_MODULE_LABEL = "资源组合标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	public static final String VALID_MODULE_NAME = "资源组合名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_MODULE_DESC = "资源组合描述应该由最多255个字节大小的字符组成。";
	
	public static final String VALID_TMPL_TREE_LABEL = "模板树标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	public static final String VALID_TMPL_TREE_NAME = "模板树名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_TMPL_TREE_DESC = "模板树描述应该由最多255个字节大小的字符组成。";
	
	public static final String VALID_TREE_NODE_NAME = "模板树节点名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_TREE_NODE_DESC = "模板树节点描述应该由最多255个字节大小的字符组成。";

	public static final String VALID_OBJECT_TYPE_LABEL = "授权对象类型标签应该由至少1个，最多128个字节大小的字符组成，并且允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。。";
	public static final String VALID_OBJECT_TYPE_NAME = "授权对象类型名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_OBJECT_TYPE_DESC = "授权对象类型描述应该由最多255个字节大小的字符组成。";

	/**
	 * Unlike the other description messages, this one requires at least one byte and forbids
	 * control characters and quotes.
	 */
	public static final String VALID_PERMISSION_MANAGER_DESC = "权限管理对象描述应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_OBJECT_BEHAVIOR_LABEL = "授权对象行为标签应该由至少1个，最多128个字节大小的字符组成，并且允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。。";
	public static final String VALID_OBJECT_BEHAVIOR_NAME = "授权对象行为名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_OBJECT_BEHAVIOR_DESC = "授权对象行为描述应该由最多255个字节大小的字符组成。";

	public static final String VALID_OBJECT_PERMS_DESC = "对象授权描述应该由最多255个字节大小的字符组成。";

	public static final String VALID_EXTEND_MODULE_LABEL = "扩展属性模块标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	public static final String VALID_EXTEND_MODULE_NAME = "扩展属性模块名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_EXTEND_MODULE_DESC = "扩展属性模块描述应该由最多255个字节大小的字符组成。";

	public static final String VALID_EXTEND_ATTRIBUTE_NAME = "扩展属性名称应该由至少1个，最多128个字节大小的字符组成。并且不能包含控制字符和单，双引号";

	/**
	 * Type labels are capped at 32 bytes, the tightest label limit in this class.
	 */
	public static final String VALID_TYPE_MANAGER_LABEL = "类型标签应该由至少1个，最多32个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	public static final String VALID_TYPE_MANAGER_NAME = "类型名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_TYPE_MANAGER_DESC = "类型描述应该由最多255个字节大小的字符组成。";
	public static final String VALID_TYPE_MANAGER_CAT = "类型范畴应该由最多64个字节大小的字符组成。";

	public static final String VALID_TYPE_NAME = "类型成员名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_TYPE_DESC = "类型成员描述应该由最多255个字节大小的字符组成。";
}
