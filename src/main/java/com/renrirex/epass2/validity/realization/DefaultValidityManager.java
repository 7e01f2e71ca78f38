/*
 * Validates and normalizes field values for users, groups, organizations, resources, types, log
 * entries, business items and conditions. Each public _get method takes one raw value and usually
 * trims it. It then checks the value against a byte-length limit and, for labels, names and some
 * codes, against one of the compiled static Pattern fields. On success it returns the normalized
 * value; otherwise it throws IllegalArgumentException with a Chinese message. The class has no
 * instance fields and no call depends on another having run. Byte counts come from
 * String.getBytes(), so limits are measured in the platform default charset.
 */
package com.renrirex.epass2.validity.realization;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.category.EpassPinYinCategory;
import com.renrirex.epass2.util.StringUtils;
import com.renrirex.epass2.validity.IValidPermissionManager;
import com.renrirex.epass2.validity.IValidUser;
import com.renrirex.epass2.validity.ValidityManager;
import java.util.regex.Pattern;
import org.apache.log4j.Logger;

/**
 * Every validator reads only static fields that are never reassigned after class initialization.
 * Each call builds its own Matcher from a shared Pattern, so results do not depend on earlier
 * calls on the same instance.
 */
public class DefaultValidityManager extends ValidityManager {

  /**
   * Read only by _getElementLabel, which writes the raw incoming label at debug level.
   */
  private static Logger LOG =
    Logger.getLogger(DefaultValidityManager.class.getName());

  /**
   * \w covers ASCII letters, digits and underscore, plus the two characters given by the hex
   * escapes. Because of the trailing +, an empty string never matches, and matches() must cover
   * the whole value. For example, "admin_01" passes, while "a b" fails because a space is not in
   * the class.
   */
  private static Pattern ourLoginNamePattern = Pattern.compile("([\\w\\x2E\\x40])+");

  /**
   * Union class of \p{Blank} (space or tab), ASCII \p{Alnum} and the punctuation given by hex
   * escapes. The + is what makes a trimmed empty label fail, which enforces the "at least 1" rule.
   * CJK characters never match, since \p{Alnum} is ASCII-only by default. Example: "Dept A 01"
   * passes; after trim, blanks can only sit between other characters.
   */
  private static Pattern ourLabelPattern = Pattern.compile("([[\\p{Blank}][\\p{Alnum}]"
    + "[\\x28\\x29\\x2D\\x2E\\x21\\x2F\\x3D\\x3F\\x5B\\x5D\\x5F\\x7B\\x7D\\x7E\\x5C]])+");

  /**
   * None of the VALID_* message strings are read by any validator in this class. Each method
   * builds its own literal message, so editing a constant here does not change what these methods
   * throw.
   */
  private static final String VALID_LABEL = "允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），"
    + "并且中间可以包含空格。";

  /**
   * Accepts any character except ASCII control characters (0x00–0x1F, 0x7F), the single quote and
   * the double quote, and requires at least one character. CJK text passes, so "张三 Ops" matches.
   * "O'Brien" fails, and so does a name with an inner tab, since tab is a control character; trim
   * has already removed leading and trailing tabs.
   */
  private static Pattern ourSimpleNamePattern = Pattern.compile("([^\\p{Cntrl}'\"])+");

  public static final String VALID_NAME = "不能包含控制字符和单，双引号";

  /**
   * Allows digits, hyphen, any whitespace, '#', '*' and ','. Only _getOrgPhone and _getOrgFax
   * apply it. For example, "010-1234 5678#8" passes and "+86 10 1234" fails because '+' is not
   * listed.
   */
  private static Pattern ourFixedTelNumberPattern = Pattern.compile("[0-9\\-\\s\\#\\*\\,]+");

  private static final String VALID_PIN_YIN_PATTERN = "不能包含控制字符和单，双引号";

  public static final String FIXED_TEL_NUMBER = "固定电话号码";

  public static final String VALID_FIXED_TEL_NUMBER = "只能由最多24个字符组成";

  public static final String MOBILE_TEL_NUMBER = "移动电话号码";

  public static final String VALID_MOBILE_TEL_NUMBER = "只能由最多24个字符组成";

  public static final String EXCUSE_ME = "对不起,";

  public static final String VALID_SYSTEM_PARAM_KEY_NAME = "系统参数键名应该由至少1个，最多64个字节大小的字符组成，允许的字符包括：数字，"
    + "英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";

  public static final String VALID_SYSTEM_PARAM_KEY_VALUE = "系统参数键值应该由最多255个字节大小的字符组成。";

  public static final String VALID_LOGIN_NAME = "用户名应该由至少1个，最多32个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

  public static final String VALID_PERSONAL_NAME = "用户姓名应该由至少一个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";

  public static final String VALID_USER_DESC = "用户描述应该由最多255个字节大小的字符组成。";

  public static final String VALID_PASSWORD = "用户口令应该由至少1个单字节字符组成，并且不能包含任何空格。";

  public static final String VALID_USER_INVALID_CAUSE = "用户失效原因应该由最多255个字节大小的字符组成。";

  public static final String VALID_POSITION_CODE = "用户职位代码取值应该介于0到99之间的整数，包括0和99。";

  /**
   * Allows digits, whitespace and '#'. Only _getOrgPostalCode applies it, after its length test.
   */
  private static Pattern ourPostalCodePattern = Pattern.compile("[0-9\\s\\#]+");

  /**
   * Allows ASCII letters, digits, '*' and '#' only. Whitespace is not allowed, so an inner space
   * in an ID number is rejected even though trim removed the outer ones.
   */
  private static Pattern ourIDCardNumberPattern = Pattern.compile("[0-9a-zA-Z\\*\\#]+");

  public static final String VALID_IDC_NUM = "身份证号应该由最多24个下列字符组成：数字、大小写英文字母、“*”、“#”";

  public static final String VALID_EMAIL = "电子邮件只能由最多64个字符组成。";

  public static final String BUSINESS_PHONE = "商务电话";

  public static final String HOME_PHONE = "住宅电话";

  public static final String VALID_BUSINESS_PHONE = "商务电话只能由最多24个字符组成";

  public static final String VALID_HOME_PHONE = "住宅电话只能由最多24个字符组成";

  public static final String VALID_MOBILE_PHONE = "移动电话只能由最多24个字符组成";

  public static final String VALID_NAME_PIN_YIN = "用户姓名拼音应该由最多255个字节大小的字符组成,"
    + "不能包含控制字符和单，双引号";

  public static final String VALID_GROUP_LABEL = "群组标签应该由至少1个，最多32个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），"
    + "和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";

  public static final String VALID_GROUP_NAME = "群组名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制"
    + "字符和单，双引号。";

  public static final String VALID_GROUP_DESC = "群组描述应该由最多255个字节大小的字符组成。";

  public static final String VALID_ORG_LABEL = "组织机构标签应该由至少1个，最多32个字节大小的字符组成，允许的字符" 
    + "包括：数字，英文字母（大小写均可），和下列标点符号"
    + "（()-.!?/[]_{}~\\），并且中间可以包含空格。";

  public static final String VALID_ORG_NAME = "组织机构名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制"
    + "字符和单，双引号。";

  public static final String VALID_ORG_DESC = "组织机构描述应该由最多255个字节大小的字符组成。";
  
  public static final String VALID_ORG_CODE = "组织机构代码应该由最多32个字节大小的字符组成。";
  
  public static final String VALID_ORG_LOCATION = "组织机构地址应该由最多128个字节大小的字符组成。";
  
  public static final String VALID_ORG_POSTAL_CODE = "组织机构通信邮编应该由最多16个下列字符组成：数字、空格、“#”。";

  public static final String ORG_PHONE = "组织机构联系电话";
  
  public static final String ORG_FAX = "组织机构联系传真";
  
  public static final String VALID_ORG_PHONE = "组织机构联系电话只能由最多24个字符组成";

  public static final String VALID_ORG_FAX = "组织机构联系传真只能由最多24个字符组成";

  public static final String VALID_ORG_INNER_GROUP_LABEL = "组织机构内部组标签应该由至少1个，最多32个字节大小的字符组成，允许的字符" 
    + "包括：数字，英文字母（大小写均可），和下列标点符号"
    + "（()-.!?/[]_{}~\\），并且中间可以包含空格。";

  public static final String VALID_ORG_INNER_GROUP_NAME = "组织机构内部组名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制"
    + "字符和单，双引号。";

  /**
   * These byte limits are not referenced by any method in this class. Each validator compares
   * against a literal number, so changing a field here alone changes no check; the literal in the
   * matching method, its message and the numbers returned by _validUser and
   * _validPermissionManager would have to change with it.
   */
  public static final int t_eps_system_param_fKeyName = 64;

  public static final int t_eps_system_param_fKeyValue = 255;

  public static final int t_eps_type_fName = 128;

  public static final int t_eps_type_fDesc = 255;

  public static final int t_eps_user_fLoginName = 32;

  public static final int t_eps_user_fName = 128;

  public static final int t_eps_user_fDesc = 255;

  public static final int t_eps_user_fCodedPasswd = 64;

  public static final int t_eps_user_fInvalidCause = 255;

  public static final int t_eps_user_fIDCardNumber = 24;

  public static final int t_eps_user_fEmail = 64;

  public static final int t_eps_user_fBusinessPhone = 24;

  public static final int t_eps_user_fHomePhone = 24;

  public static final int t_eps_user_fMobilePhone = 24;

  public static final int t_eps_user_fNamePinYin = 255;

  public static final int t_eps_permission_manager_fDesc = 255;

  public static final int t_eps_group_fLabel = 32;

  public static final int t_eps_group_fName = 128;

  public static final int t_eps_group_fDesc = 255;

  public static final int t_eps_org_fLabel = 32;

  public static final int t_eps_org_fName = 128;

  public static final int t_eps_org_fDesc = 255;
  
  public static final int t_eps_org_fOrgCode = 32;
  
  public static final int t_eps_org_fLocation = 128;
  
  public static final int t_eps_org_fPostalCode = 16;
  
  public static final int t_eps_org_fPhone = 24;
  
  public static final int t_eps_org_fFax = 24;

  public static final int t_eps_org_inner_group_fLabel = 32;

  public static final int t_eps_org_inner_group_fName = 128;

  public static final int t_eps_org_inner_group_fDesc = 255;
  
  public static final int t_eps_app_system_fLabel = 255;
  
  public static final int t_eps_app_system_fName = 128;
  
  public static final int t_eps_app_system_fDesc = 255;
  
  public static final int t_eps_app_system_fEntry = 255;
  
  public static final int t_eps_resource_fLabel = 255;
  
  public static final int t_eps_resource_fDisplayName = 128;
  
  public static final int t_eps_resource_fDesc = 255;
  
  public static final int t_eps_resource_fAccessEntry = 255;
  
  public static final int t_eps_element_fLabel = 128;
  
  public static final int t_eps_element_fDisplayName = 128;
  
  public static final int t_eps_element_fDesc = 255;
  
  public static final int t_eps_module_fLabel = 255;
  
  public static final int t_eps_module_fName = 128;
  
  public static final int t_eps_module_fDesc = 255;

  public static final int t_eps_tmpl_tree_fLabel = 255;

  public static final int t_eps_tmpl_tree_fName = 128;

  public static final int t_eps_tmpl_tree_fDesc = 255;

  public static final int t_eps_tree_node_fName = 128;

  public static final int t_eps_tree_node_fDesc = 255;

  public static final int t_eps_object_type_fLabel = 128;

  public static final int t_eps_object_type_fName = 128;

  public static final int t_eps_object_type_fDesc = 255;

  public static final int t_eps_object_behavior_fLabel = 128;

  public static final int t_eps_object_behavior_fName = 128;

  public static final int t_eps_object_behavior_fDesc = 255;

  public static final int t_eps_object_perms_fDesc = 255;

  public static final int t_eps_extend_module_fLabel = 255;

  public static final int t_eps_extend_module_fName = 128;

  public static final int t_eps_extend_module_fDesc = 255;

  public static final int t_eps_extend_attribute_fName = 128;

  public static final int t_eps_type_type_fLabel = 32;

  public static final int t_eps_type_type_fName = 128;

  public static final int t_eps_type_type_fDesc = 255;

  public static final int t_eps_type_type_fCategory = 64;

  public static final int t_eps_log_object_type_fLOTypeLabel = 128;

  public static final int t_eps_log_object_type_fLOTypeName = 128;

  public static final int t_eps_log_object_type_fLOTypeDesc = 255;

  public static final int t_eps_log_object_behavior_fLOBehaviorLabel = 128;

  public static final int t_eps_log_object_behavior_fLOBehaviorName = 128;

  public static final int t_eps_log_object_behavior_fLOBehaviorDesc = 255;

  public static final int t_eps_object_behavior_param_fParamLabel = 32;

  public static final int t_eps_object_behavior_param_fParamName = 64;

  public static final int t_eps_object_behavior_param_fParamDesc = 255;

  public static final int t_eps_biz_common_label = 255;

  public static final int t_eps_biz_common_desc = 128;

  public static final int t_eps_biz_fLabel = 255;

  public static final int t_eps_biz_fName = 255;

  public static final int t_eps_post_fLabel = 255;

  public static final int t_eps_post_fName = 255;

  public static final int t_eps_unit_type_fLabel = 255;

  public static final int t_eps_unit_type_fName = 255;

  public static final int t_eps_unit_type_fDesc = 255;

  public static final int t_eps_unit_level_fLabel = 255;

  public static final int t_eps_unit_level_fName = 255;

  public static final int t_eps_unit_level_fDesc = 255;

  public static final int t_eps_sub_unit_type_fLabel = 255;

  public static final int t_eps_sub_unit_type_fName = 255;

  public static final int t_eps_sub_unit_type_fDesc = 255;

  public static final int t_eps_biz_restriction_fLabel = 255;

  public static final int t_eps_biz_restriction_fName = 255;

  public static final int t_eps_condition_fLabel = 128;

  public static final int t_eps_condition_fName = 255;
  
  


	public static final String VALID_ORG_INNER_GROUP_DESC = "组织机构内部组描述应该由最多255个字节大小的字符组成。";
	public static final String VALID_APP_SYSTEM_LABEL = "应用系统标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	public static final String VALID_APP_SYSTEM_NAME = "应用系统名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_APP_SYSTEM_DESC = "应用系统描述应该由最多255个字节大小的字符组成。";
	public static final String VALID_APP_SYSTEM_ENTRY = "应用系统入口应该由最多255个字节大小的字符组成。";

	public static final String VALID_RESOURCE_LABEL = "资源标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	public static final String VALID_RESOURCE_NAME = "资源名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_RESOURCE_DESC = "资源描述应该由最多255个字节大小的字符组成。";
	public static final String VALID_RESOURCE_ACCESS_ENTRY = "资源访问入口应该由最多255个字节大小的字符组成。";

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

	public static final String VALID_PERMISSION_MANAGER_DESC = "权限管理对象描述应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_OBJECT_BEHAVIOR_LABEL = "授权对象行为标签应该由至少1个，最多128个字节大小的字符组成，并且允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。。";
	public static final String VALID_OBJECT_BEHAVIOR_NAME = "授权对象行为名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_OBJECT_BEHAVIOR_DESC = "授权对象行为描述应该由最多255个字节大小的字符组成。";

	public static final String VALID_OBJECT_PERMS_DESC = "对象授权描述应该由最多255个字节大小的字符组成。";

	public static final String VALID_EXTEND_MODULE_LABEL = "扩展属性模块标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	public static final String VALID_EXTEND_MODULE_NAME = "扩展属性模块名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_EXTEND_MODULE_DESC = "扩展属性模块描述应该由最多255个字节大小的字符组成。";

	public static final String VALID_EXTEND_ATTRIBUTE_NAME = "扩展属性名称应该由至少1个，最多128个字节大小的字符组成。并且不能包含控制字符和单，双引号";

	public static final String VALID_TYPE_MANAGER_LABEL = "类型标签应该由至少1个，最多32个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	public static final String VALID_TYPE_MANAGER_NAME = "类型名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_TYPE_MANAGER_DESC = "类型描述应该由最多255个字节大小的字符组成。";
	public static final String VALID_TYPE_MANAGER_CAT = "类型范畴应该由最多64个字节大小的字符组成。";

	public static final String VALID_TYPE_NAME = "类型成员名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_TYPE_DESC = "类型成员描述应该由最多255个字节大小的字符组成。";

	// 操作类型标签校验规则(日志相关)
	public static final String VALID_LOG_TYPE_LABEL = "操作类型标签应该由至少1个，最多128个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	public static final String VALID_LOG_TYPE_NAME = "操作类型名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_LOG_TYPE_DESC = "操作类型描述应该由最多255个字节大小的字符组成";

	// 操作组标签校验规则(日志相关)
	public static final String VALID_LOG_BEHAVIOR_LABEL = "操作组标签应该由至少1个，最多128个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	public static final String VALID_LOG_BEHAVIOR_NAME = "操作组名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_LOG_BEHAVIOR_DESC = "操作组描述应该由最多255个字节大小的字符组成";

	// 授权对象行为参数标签校验规则
	public static final String VALID_AO_BEHAVIOR_PARAM_LABEL = "授权对象行为参数标签应该由至少1个，最多32个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
	public static final String VALID_AO_BEHAVIOR_PARAM_NAME = "授权对象行为参数名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含控制字符和单，双引号。";
	public static final String VALID_AO_BEHAVIOR_PARAM_DESC = "授权对象行为参数描述应该由最多255个字节大小的字符组成";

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
	public static final String VALID_CONDITION_NAME = "限制条件名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。";

	/*
	 * 验证系统参数键名。
	 */
	public String _getSystemParamKeyName(String value) {
		// Rules for a key name: null is refused, the trimmed value must match ourLabelPattern, and
		// it must fit in 64 bytes. All three failures carry the same message, so a caller cannot
		// tell which rule failed. Example: " key.name " becomes "key.name", which is 8 bytes and
		// is returned. "   " trims to "" and fails the pattern.
		if (value == null) {
			String _msg = "对不起,系统参数键名应该由至少1个，最多64个字节大小的字符组成，"
					+ "允许的字符包括：数字，英文字母（大小写均可），"
					+ "和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
			throw new IllegalArgumentException(_msg);
		} else {
			// 去掉起首和结尾空白。
			String _v = value.trim();
			// 检查字符串合法性。
			if (ourLabelPattern.matcher(_v).matches()) {
				// 检查字符串长度。
				int _bytes = _v.getBytes().length;
				// The bound is inclusive, so 64 bytes passes and 65 throws. Every character the
				// label pattern admits is ASCII, so under an ASCII-compatible default charset such
				// as UTF-8 the limit equals 64 characters.
				if (_bytes <= 64) {
					return _v;
				} else {
					String _msg = "对不起,系统参数键名应该由至少1个，"
							+ "最多64个字节大小的字符组成，"
							+ "允许的字符包括：数字，英文字母（大小写均可），"
							+ "和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
					throw new IllegalArgumentException(_msg);
				}
			} else {
				String _msg = "对不起,系统参数键名应该由至少1个，最多64个字节大小的字符组成，"
						+ "允许的字符包括：数字，英文字母（大小写均可），"
						+ "和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
				throw new IllegalArgumentException(_msg);
			}
		}
	}

	/*
	 * 验证参数键值。
	 */
	public String _getSystemParamKeyValue(String value) {
		// A key value has no character rule, so quotes and control characters inside it pass. Null
		// and whitespace-only input both end up as "". Under UTF-8 each CJK character costs 3
		// bytes: 85 of them make 255 bytes and pass, while 86 make 258 and throw.
		if (value == null) {
			// 参数键值可以为空值。
			return "";
		} else {
			// 去掉起首和结尾空白。
			String _v = value.trim();
			// 检查字符串长度。
			int _bytes = _v.getBytes().length;
			if (_bytes <= 255) {
				return _v;
			} else {
				String _msg = "对不起,系统参数键值应该由最多255个字节大小的字符组成。";
				throw new IllegalArgumentException(_msg);
			}
		}
	}

	/*
	 * 验证类型名称。
	 */
	public String _getTypeName(String value) {
		// Name rule: non-null, trimmed, matching ourSimpleNamePattern and at most 128 bytes. Under
		// UTF-8, 42 CJK characters (126 bytes) pass and 43 (129 bytes) are rejected, while 128
		// ASCII characters still fit.
		if (value == null) {
			String _msg = "对不起,类型成员名称应该由至少1个，最多128个字节大小的字符组成，"
					+ "并且不能包含控制字符和单，双引号。";
			throw new IllegalArgumentException(_msg);
		} else {
			// 去掉起首和结尾空白。
			String _v = value.trim();
			// 检查字符串合法性。
			if (ourSimpleNamePattern.matcher(_v).matches()) {
				// 检查字符串长度。
				int _bytes = _v.getBytes().length;
				if (_bytes <= 128) {
					return _v;
				} else {
					String _msg = "对不起,类型成员名称应该由至少1个，"
							+ "最多128个字节大小的字符组成，"
							+ "并且不能包含控制字符和单，双引号。";
					throw new IllegalArgumentException(_msg);
				}
			} else {
				String _msg = "对不起,类型成员名称应该由至少1个，"
						+ "最多128个字节大小的字符组成，"
						+ "并且不能包含控制字符和单，双引号。";
				throw new IllegalArgumentException(_msg);
			}
		}
	}

	/*
	 * 验证类型描述信息。
	 */
	public String _getTypeDesc(String value) {
		// Same rule as the system parameter value: null becomes "", and only the 255-byte ceiling
		// on the trimmed text is enforced.
		if (value == null) {
			// 描述信息可以为空值。
			return "";
		} else {
			// 去掉起首和结尾空白。
			String _v = value.trim();
			// 检查字符串长度。
			int _bytes = _v.getBytes().length;
			if (_bytes <= 255) {
				return _v;
			} else {
				String _msg = "对不起,类型成员描述应该由最多255个字节大小的字符组成。";
				throw new IllegalArgumentException(_msg);
			}
		}
	}

	/*
	 * 验证日志类型标签。
	 */
	public String _getLogTypeLabel(String value) {
		// Log type label: must match ourLabelPattern with a 128-byte ceiling. The pattern runs
		// first, so an over-long label with a bad character fails at the pattern step; both
		// failures share one message.
		if (value == null) {
			String _msg = "对不起,操作类型标签应该由至少1个，最多128个字节大小的字符组成，"
					+ "允许的字符包括：数字，英文字母（大小写均可），"
					+ "和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
			throw new IllegalArgumentException(_msg);
		} else {
			// 去掉起首和结尾空白。
			String _v = value.trim();
			// 检查字符串合法性。
			if (ourLabelPattern.matcher(_v).matches()) {
				// 检查字符串长度。
				int _bytes = _v.getBytes().length;
				if (_bytes <= 128) {
					return _v;
				} else {
					String _msg = "对不起,操作类型标签应该由至少1个，"
							+ "最多128个字节大小的字符组成，"
							+ "允许的字符包括：数字，英文字母（大小写均可），"
							+ "和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
					throw new IllegalArgumentException(_msg);
				}
			} else {
				String _msg = "对不起,操作类型标签应该由至少1个，"
						+ "最多128个字节大小的字符组成，"
						+ "允许的字符包括：数字，英文字母（大小写均可），"
						+ "和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
				throw new IllegalArgumentException(_msg);
			}
		}
	}

	/*
	 * 验证日志类型名称。
	 */
	public String _getLogTypeName(String value) {
		// Log type name: same rules as _getTypeName, with a 128-byte ceiling on the trimmed text.
		// Null and blank values are both refused, because blank trims to "" and the pattern needs
		// at least one character.
		if (value == null) {
			String _msg = "对不起,操作类型名称应该由至少1个，最多128个字节大小的字符组成，"
					+ "并且不能包含控制字符和单，双引号。";
			throw new IllegalArgumentException(_msg);
		} else {
			// 去掉起首和结尾空白。
			String _v = value.trim();
			// 检查字符串合法性。
			if (ourSimpleNamePattern.matcher(_v).matches()) {
				// 检查字符串长度。
				int _bytes = _v.getBytes().length;
				if (_bytes <= 128) {
					return _v;
				} else {
					String _msg = "对不起,操作类型名称应该由至少1个，"
							+ "最多128个字节大小的字符组成，"
							+ "并且不能包含控制字符和单，双引号。";
					throw new IllegalArgumentException(_msg);
				}
			} else {
				String _msg = "对不起,操作类型名称应该由至少1个，"
						+ "最多128个字节大小的字符组成，"
						+ "并且不能包含控制字符和单，双引号。";
				throw new IllegalArgumentException(_msg);
			}
		}
	}

	/*
	 * 验证日志类型描述。
	 */
	public String _getLogTypeDesc(String value) {
		// An absent description is normalized to "" rather than refused. Only the trimmed byte
		// length is checked, against an inclusive 255.
		if (value == null) {
			return "";
		} else {
			String _v = value.trim();
			int _bytes = _v.getBytes().length;
			if (_bytes <= 255) {
				return _v;
			} else {
				String _msg = "对不起,操作类型描述应该由最多255"
						+ "个字节大小的字符组成";
				throw new IllegalArgumentException(_msg);
			}
		}
	}

	/*
	 * 验证日志操作组标签。
	 */
	public String _getLogBehaviorLabel(String value) {
		// Log behavior label: same shape as _getLogTypeLabel, with null refused, ourLabelPattern
		// required and 128 bytes at most.
		if (value == null) {
			String _msg = "对不起,操作组标签应该由至少1个，最多128个字节大小的字符组成，"
					+ "允许的字符包括：数字，英文字母（大小写均可），"
					+ "和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
			throw new IllegalArgumentException(_msg);
		} else {
			// 去掉起首和结尾空白。
			String _v = value.trim();
			// 检查字符串合法性。
			if (ourLabelPattern.matcher(_v).matches()) {
				// 检查字符串长度。
				int _bytes = _v.getBytes().length;
				if (_bytes <= 128) {
					return _v;
				} else {
					String _msg = "对不起,操作组标签应该由至少1个，"
							+ "最多128个字节大小的字符组成，"
							+ "允许的字符包括：数字，英文字母（大小写均可），"
							+ "和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
					throw new IllegalArgumentException(_msg);
				}
			} else {
				String _msg = "对不起,操作组标签应该由至少1个，"
						+ "最多128个字节大小的字符组成，"
						+ "允许的字符包括：数字，英文字母（大小写均可），"
						+ "和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
				throw new IllegalArgumentException(_msg);
			}
		}
	}

	/*
	 * 验证日志操作组名称。
	 */
	public String _getLogBehaviorName(String value) {
		// Log behavior name: null refused, ourSimpleNamePattern required, trimmed value at most
		// 128 bytes.
		if (value == null) {
			String _msg = "对不起,操作组名称应该由至少1个，最多128个字节大小的字符组成，"
					+ "并且不能包含控制字符和单，双引号。";
			throw new IllegalArgumentException(_msg);
		} else {
			// 去掉起首和结尾空白。
			String _v = value.trim();
			// 检查字符串合法性。
			if (ourSimpleNamePattern.matcher(_v).matches()) {
				// 检查字符串长度。
				int _bytes = _v.getBytes().length;
				if (_bytes <= 128) {
					return _v;
				} else {
					String _msg = "对不起,操作组名称应该由至少1个，"
							+ "最多128个字节大小的字符组成，"
							+ "并且不能包含控制字符和单，双引号。";
					throw new IllegalArgumentException(_msg);
				}
			} else {
				String _msg = "对不起,操作组名称应该由至少1个，"
						+ "最多128个字节大小的字符组成，"
						+ "并且不能包含控制字符和单，双引号。";
				throw new IllegalArgumentException(_msg);
			}
		}
	}

	/*
	 * 验证日志操作组描述。
	 */
	public String _getLogBehaviorDesc(String value) {
		// Null becomes ""; otherwise the trimmed text is limited to 255 bytes with no character
		// rule.
		if (value == null) {
			// 描述信息可以为空值。
			return "";
		} else {
			// 去掉起首和结尾空白。
			String _v = value.trim();
			int _bytes = _v.getBytes().length;
			// 检查字符串长度。
			if (_bytes <= 255) {
				return _v;
			} else {
				String _msg = "对不起,操作组描述应该由最多255"
						+ "个字节大小的字符组成";
				throw new IllegalArgumentException(_msg);
			}
		}
	}

	/*
	 * 验证用户名。
	 */
	public String _getLoginName(String value) {
		// Login names are trimmed, then checked against ourLoginNamePattern and a 32-byte ceiling.
		// Example: "  zhang.san  " becomes "zhang.san" and is accepted at 9 bytes. An inner space,
		// or any non-ASCII letter, fails the pattern step.
		if (value == null) {
			String _msg = "对不起,用户名应该由至少1个，最多32个字节大小的字符组成，"
					+ "并且只能包括：数字，英文字母（大小写均可）和下划线。";
			throw new IllegalArgumentException(_msg);
		} else {
			// 去掉起首和结尾空白。
			String _v = value.trim();
			// 检查字符串合法性。
			if (ourLoginNamePattern.matcher(_v).matches()) {
				int _bytes = _v.getBytes().length;
				// 检查字符串长度。
				if (_bytes <= 32) {
					return _v;
				} else {
					String _msg = "对不起,用户名应该由至少1个，最多32个字节大小的字符组成，"
							+ "并且只能包括：数字，英文字母（大小写均可）和下划线。";
					throw new IllegalArgumentException(_msg);
				}
			} else {
				String _msg = "对不起,用户名应该由至少1个，最多32个字节大小的字符组成，"
						+ "并且只能包括：数字，英文字母（大小写均可）和下划线。";
				throw new IllegalArgumentException(_msg);
			}
		}
	}




    /**
     * Rejects null with the same message used for pattern and length failures. Blank input trims
     * to "" and fails the pattern, which enforces the one-character minimum.
     */
    public String _getPersonalName(String value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                            + "用户姓名应该由至少一个，最多"
                            + 128 + "个字节大小的"
                            + "字符组成，并且不能包含控制字符和单，双引号。");
        }

        String _v = value.trim();

        if (!ourSimpleNamePattern.matcher(_v).matches())
        {
            throw new IllegalArgumentException(
                    "对不起,"
                            + "用户姓名应该由至少一个，最多"
                            + 128 + "个字节大小的"
                            + "字符组成，并且不能包含控制字符和单，双引号。");
        }

        // The 128-byte ceiling is checked after the pattern, so the value already holds no quotes
        // or control characters. Under UTF-8 this allows at most 42 CJK characters.
        if (_v.getBytes().length > 128)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                            + "用户姓名应该由至少一个，最多"
                            + 128 + "个字节大小的"
                            + "字符组成，并且不能包含控制字符和单，双引号。");
        }

        return _v;

    }

    /**
     * Null becomes "", and any other value is trimmed and capped at 255 bytes. The cap equals
     * descMaxBytes() in _validPermissionManager, so the two move together.
     */
    public String _getPermissionManagerDesc(String value)
    {
        if (value == null)
        {
            return "";
        }

        String _v = value.trim();

        if (_v.getBytes().length > 255)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                            + "授权对象行为参数描述应该由最多"
                            + 255
                            + "个字节大小的字符组成");
        }

        return _v;
    }

    /**
     * Null and whitespace-only values return "" without consulting EpassPinYinCategory. Any other
     * trimmed value is judged entirely by the category singleton, whose own error text becomes the
     * exception message. This method applies no byte limit of its own.
     */
    public String _getNamePinYin(String value)
    {
        if (value == null)
        {
            return "";
        }

        String _v = value.trim();

        if (_v.equals(""))
        {
            return "";
        }

        if (!EpassPinYinCategory.getInstance().isValidValue(_v))
        {
            throw new IllegalArgumentException(
                    EpassPinYinCategory.getInstance().getErrorMessage());
        }

        return _v;

    }

    /**
     * Unlike most validators, this one does not trim. Surrounding whitespace counts toward the 255
     * bytes and is returned unchanged; for example, "  abc  " is measured as 7 bytes and returned
     * with its spaces.
     */
    public String _getUserDesc(String value)
    {
        if (value == null)
        {
            return "";
        }

        if (value.getBytes().length > 255)
        {
            throw new IllegalArgumentException(
                        "对不起,"
                                + "用户描述应该由最多"
                                + 255
                                + "个字节大小的字符组成。");
        }

        return value;
    }

    /**
     * Checks run in this order: null, empty, multi-byte characters, spaces, then the length of the
     * hashed form. The input is never trimmed, so a leading or trailing space is refused by the
     * space check rather than silently removed.
     */
    public String _getCodedPassword(String value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                    + "用户口令应该由至少1个单字节字符"
                    + "组成，并且不能包含任何空格。");
        }

        String _v = value;

        if("".equals(_v))
        {
            throw new IllegalArgumentException(
                    "对不起,"
                            + "用户口令应该由至少1个单字节字符"
                            + "组成，并且不能包含任何空格。");
        }

        // Compares encoded byte count with UTF-16 length, so every character must encode to
        // exactly one byte in the default charset. Under UTF-8, "pässword" is 8 characters but 9
        // bytes, so it is rejected.
        if (_v.getBytes().length != _v.length())
        {
            throw new IllegalArgumentException(
                    "对不起,"
                    + "用户口令应该由至少1个单字节字符"
                    + "组成，并且不能包含任何空格。");
        }
        // Only the space character U+0020 is searched for; a tab or other whitespace is not looked
        // at by this test.
        if (_v.indexOf(" ")!=-1)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                    + "用户口令应该由至少1个单字节字符"
                    + "组成，并且不能包含任何空格。");
        }

        // The value returned to the caller is the output of StringUtils.hash, not the plain text.
        String coded_passwd = StringUtils.hash(_v);

        // This caps the hashed string at 64 bytes. It reuses the password message, so a hash that
        // is too long looks like any other password failure to the caller.
        if (coded_passwd.getBytes().length > 64)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                    + "用户口令应该由至少1个单字节字符"
                    + "组成，并且不能包含任何空格。");
        }

        return coded_passwd;
    }

    /**
     * Like _getUserDesc, no trim is applied; null becomes "", and the raw text including outer
     * whitespace is capped at 255 bytes.
     */
    public String _getUserInvalidCause(String value)
    {
        if (value == null)
        {
            return "";
        }

        if (value.getBytes().length > 255)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                            + "用户失效原因应该由最多"
                            + 255
                            + "个字节大小的字符组成。");
        }

        return value;
    }

    /**
     * Both ends are inclusive: 0 and 99 are returned unchanged, while -1 and 100 throw.
     */
    public int _getPositionCode(int value)
    {
        if (value < 0
            || value > 99)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                    + "用户职位代码取值应该"
                    + "介于"+0+"到"
                    + 99+"之间的整数"
                    + "，包括"+0+"和"
                    + 99+"。");
        }

        return value;
    }

    /**
     * Null and whitespace-only values return "", so an ID number is optional. The byte limit is
     * tested before the pattern, but both failures share a message. Example: "ABC123*#" (8 bytes)
     * passes; "ABC 123" fails the pattern because of its inner space.
     */
    public String _getIDCardNumber(String value)
    {
        if (value == null)
        {
            return "";
        }

        String _v = value.trim();

        if (_v.equals(""))
        {
            return "";
        }

        if (_v.getBytes().length > 24)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                            + "身份证号应该由最多"
                            + 24
                            + "个下列字符组成："
                            + "数字、大小写英文字母、“*”、“#”");
        }

        if (!ourIDCardNumberPattern.matcher(_v).matches())
        {
            throw new IllegalArgumentException(
                    "对不起,"
                            + "身份证号应该由最多"
                            + 24
                            + "个下列字符组成："
                            + "数字、大小写英文字母、“*”、“#”");
        }

        return _v;

    }

    /**
     * Only presence and a 64-byte ceiling are checked; no address format is validated. Null and
     * blank values return "".
     */
    public String _getEmail(String value)
    {
        if (value == null)
        {
            return "";
        }

        String _v = value.trim();

        if (_v.equals(""))
        {
            return "";
        }

        if (_v.getBytes().length > 64)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                            + "电子邮件只能由最多"
                            + 64
                            + "个字符组成。");
        }

        return _v;

    }

    /**
     * Only the null case is checked. Any non-null value is returned trimmed, of any length, and
     * ourFixedTelNumberPattern is not applied here.
     */
    public String _getFixedTelNumber(String value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                        + "固定电话号码只能由最多"
                        + 24
                        + "个字符组成");
        }

        return value.trim();
    }

    /**
     * As with _getFixedTelNumber, only null is refused; the trimmed value is returned without
     * length or character checks.
     */
    public String _getMobileTelNumber(String value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                        + "移动电话只能由最多"
                        + 24
                        + "个字符组成");
        }

        return value.trim();
    }

    /**
     * Optional field: null and blank values give "". Otherwise the trimmed value must fit 24
     * bytes, and no character pattern is applied.
     */
    public String _getBusinessTel(String value)
    {
        if (value == null)
        {
            return "";
        }

        String _v = value.trim();

        if (_v.equals(""))
        {
            return "";
        }

        if (_v.getBytes().length > 24)
        {
            throw new IllegalArgumentException(
                        "对不起,"
                        + "商务电话只能由最多"
                        + 24
                        + "个字符组成");
        }

        return _v;
    }

    /**
     * Same rules as _getBusinessTel: optional, trimmed, at most 24 bytes, any characters.
     */
    public String _getHomeTel(String value)
    {
        if (value == null)
        {
            return "";
        }

        String _v = value.trim();

        if (_v.equals(""))
        {
            return "";
        }

        if (_v.getBytes().length > 24)
        {
            throw new IllegalArgumentException(
                        "对不起,"
                        + "住宅电话只能由最多"
                        + 24
                        + "个字符组成");
        }

        return _v;
    }

    /**
     * Optional mobile number, trimmed and limited to 24 bytes.
     */
    public String _getMobileTel(String value)
    {
        if (value == null)
        {
            return "";
        }

        String _v = value.trim();

        if (_v.equals(""))
        {
            return "";
        }

        if (_v.getBytes().length > 24)
        {
            throw new IllegalArgumentException(
                        "对不起,"
                        + "移动电话只能由最多"
                        + 24
                        + "个字符组成");
        }

        // _v is non-null here, so _getMobileTelNumber only trims it again; its result is not used
        // and _v itself is returned.
        _getMobileTelNumber(_v);
        return _v;
    }

    /**
     * Group label: null refused, trimmed value must match ourLabelPattern, at most 32 bytes.
     * Example: "Sales Team 2" is 12 bytes and passes.
     */
    public String _getGroupLabel(String value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                        + "群组标签应该由至少1个，最多"
                        + 32
                        + "个字节大小的"
                        + "字符组成，允许的字符包括：数字，英文"
                        + "字母（大小写均可），和下列标点符号（"
                        + "()-.!?/[]_{}~\\），并且中间可以包"
                        + "含空格。");
        }

        String _v = value.trim();

        if (!ourLabelPattern.matcher(_v).matches())
        {
           throw new IllegalArgumentException(
                    "对不起,"
                        + "群组标签应该由至少1个，最多"
                        + 32
                        + "个字节大小的"
                        + "字符组成，允许的字符包括：数字，英文"
                        + "字母（大小写均可），和下列标点符号（"
                        + "()-.!?/[]_{}~\\），并且中间可以包"
                        + "含空格。");
        }

        int _bytes = _v.getBytes().length;

        if (_bytes > 32)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                        + "群组标签应该由至少1个，最多"
                        + 32
                        + "个字节大小的"
                        + "字符组成，允许的字符包括：数字，英文"
                        + "字母（大小写均可），和下列标点符号（"
                        + "()-.!?/[]_{}~\\），并且中间可以包"
                        + "含空格。");
        }

        return _v;
    }

    /**
     * Group name: null refused, ourSimpleNamePattern required, 128-byte ceiling on the trimmed
     * text.
     */
    public String _getGroupName(String value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException(
                "对不起,"
                    + "群组名称应该由至少1个，最多"
                    + 128
                    + "个字节大小的"
                    + "字符组成，并且不能包含控制字符和单，双引号。");
        }

        String _v = value.trim();

        if (!ourSimpleNamePattern.matcher(_v).matches())
        {
            throw new IllegalArgumentException(
                    "对不起,"
                        + "群组名称应该由至少1个，最多"
                        + 128
                        + "个字节大小的"
                        + "字符组成，并且不能包含控制字符和单，双引号。");
        }

        if (_v.getBytes().length > 128)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                        + "群组名称应该由至少1个，最多"
                        + 128
                        + "个字节大小的"
                        + "字符组成，并且不能包含控制字符和单，双引号。");
        }

        return _v;

    }

    /**
     * Optional description: null becomes "", and the trimmed text is capped at 255 bytes.
     */
    public String _getGroupDesc(String value)
    {
        if (value == null)
        {
            return "";
        }

        String _v = value.trim();

        if (_v.getBytes().length > 255)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                        + "群组描述应该由最多"
                        + 255
                        + "个字节大小的字符组成。");

        }

        return _v;

    }

    /**
     * Organization labels follow the group-label rules (32 bytes, ourLabelPattern) and also refuse
     * the reserved root label.
     */
    public String _getOrgLabel(String value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                        + "组织机构标签应该由至少1个，最多"
                        + 32
                        + "个字节大小的"
                        + "字符组成，允许的字符包括：数字，英文"
                        + "字母（大小写均可），和下列标点符号（"
                        + "()-.!?/[]_{}~\\），并且中间可以包"
                        + "含空格。");

        }

        String _v = value.trim();

        // The label of the root organization is reserved.
        if (_v.equalsIgnoreCase(EpassObjects.ROOT_ORG_LABEL))
        {
            // The comparison is case-insensitive and runs on the trimmed value before any pattern
            // check. A value that differs from EpassObjects.ROOT_ORG_LABEL only in letter case or
            // outer whitespace is refused, with the same message as a malformed label.
            throw new IllegalArgumentException(
                    "对不起,"
                        + "组织机构标签应该由至少1个，最多"
                        + 32
                        + "个字节大小的"
                        + "字符组成，允许的字符包括：数字，英文"
                        + "字母（大小写均可），和下列标点符号（"
                        + "()-.!?/[]_{}~\\），并且中间可以包"
                        + "含空格。");
        }

        if (!ourLabelPattern.matcher(_v).matches())
        {
            throw new IllegalArgumentException(
                    "对不起,"
                        + "组织机构标签应该由至少1个，最多"
                        + 32
                        + "个字节大小的"
                        + "字符组成，允许的字符包括：数字，英文"
                        + "字母（大小写均可），和下列标点符号（"
                        + "()-.!?/[]_{}~\\），并且中间可以包"
                        + "含空格。");
        }

        int _bytes = _v.getBytes().length;

        if (_bytes > 32)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                        + "组织机构标签应该由至少1个，最多"
                        + 32
                        + "个字节大小的"
                        + "字符组成，允许的字符包括：数字，英文"
                        + "字母（大小写均可），和下列标点符号（"
                        + "()-.!?/[]_{}~\\），并且中间可以包"
                        + "含空格。");
        }

        return _v;
    }


    
    /**
     * 审核组织名称的有效性,最多128个字节,不能为長度为0的空字串
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 如果合法则返回去除首尾空白字符的名称
     */
    public String _getOrgName(String value) {
        String _v = null;
        if (value == null) {
            throw new IllegalArgumentException("对不起,组织机构名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        // The trimmed value is assigned to _v inside this condition. The length test below reads
        // _v, so the assignment must still run before that test if this line is restructured.
        if (ourSimpleNamePattern.matcher(_v = value.trim()).matches() == false) {
            throw new IllegalArgumentException("对不起,组织机构名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }        
        if (_v.getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,组织机构名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }        
        return _v;        
    }

    /**
     * 审核组织描述字串,最多255个字节,可以是长度为0的空字串，为null时返回空字串
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 如果合法则返回以去除首尾的空白字符
     */
    public String _getOrgDesc(String value) {
        String _v = null;
        if (value == null) {
            return "";
        }
        // Trimming, assignment and measuring happen in one expression; on success _v already holds
        // the trimmed text that is returned.
        if ((_v = value.trim()).getBytes().length > 255) {
            throw new IllegalArgumentException("对不起,组织机构描述应该由最多255个字节大小的字符组成。");
        }        
        return _v;
    }

    /**
     * 审核组织代码的有效性,最多32个字节,可以是长度为0的空字串，为null时返回空字串
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 通过验证则返回去除首尾空白字符的代码
     */
    public String _getOrgCode(String value) {
        // An organization code is optional and has no character rule; only its trimmed length, at
        // most 32 bytes, is checked.
        String _v = null;
        if (value == null) {
            return "";
        }
        if ((_v = value.trim()).getBytes().length > 32) {
            throw new IllegalArgumentException("对不起,组织机构代码应该由最多32个字节大小的字符组成。");
        }
        return _v;        
    }
    
    /**
     * 审核组织地址的有效性,最多128个字节,可以是长度为0的空字串，为null时返回空字串
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 通过验证则返回去除首尾空白字符的地址
     */   
    public String _getOrgLocation(String value) {
        // Optional address with no character rule; the trimmed value may be up to 128 bytes, so
        // under UTF-8 about 42 CJK characters.
        String _v = null;
        if (value == null) {
            return "";
        }
        if ((_v = value.trim()).getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,组织机构地址应该由最多128个字节大小的字符组成。");
        }        
        return _v;
    }

    /**
     * 审核组织通信邮编的有效性,最多16个下列字符组成：数字、空格、“#”,可以是长度为0的空字串，为null时返回空字串
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 通过验证则返回去除首尾空白字符的通信邮编
     */   
    public String _getOrgPostalCode(String value) {
        // Blank input returns "" before any checks. Otherwise length is tested first (16 bytes),
        // then ourPostalCodePattern. Example: "100000 #2" passes; "100-000" fails because '-' is
        // not allowed.
        String _v = null;
        if (value == null) {
            return "";
        }
        if ("".equals(_v = value.trim())) {
            return "";
        }
        if (_v.getBytes().length > 16) {
            throw new IllegalArgumentException("对不起,组织机构通信邮编应该由最多16个下列字符组成：数字、空格、“#”。");
        }        
        if (ourPostalCodePattern.matcher(_v).matches() == false) {
            throw new IllegalArgumentException("对不起,组织机构通信邮编应该由最多16个下列字符组成：数字、空格、“#”。");
        }
        return _v;
    }
    
    /**
     * 审核组织联系电话的有效性,最多24个字节，可以是长度为0的空字串，为null时返回空字串
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 通过验证则返回去除首尾空白字符的联系电话
     */
    public String _getOrgPhone(String value) {
        // Unlike the user phone validators, this one applies both the 24-byte ceiling and
        // ourFixedTelNumberPattern. Example: "010-12345678,8001" (17 bytes) passes, while
        // "(010)12345678" fails on the parentheses.
        String _v = null;
        if (value == null) {
            return "";
        }
        if ((_v = value.trim()).equals("")) {
            return "";
        }
        if (_v.getBytes().length > 24) {
            throw new IllegalArgumentException("对不起,组织机构联系电话只能由最多24个字符组成");
        }
        if (ourFixedTelNumberPattern.matcher(_v).matches() == false) {
            throw new IllegalArgumentException("对不起,组织机构联系电话只能由最多24个字符组成");
        }
        return _v;
    }

    /**
     * 审核组织联系传真的有效性,最多24个字节，可以是长度为0的空字串，为null时返回空字串
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 通过验证则返回去除首尾空白字符的联系传真
     */   
    public String _getOrgFax(String value) {
        // Same rules as _getOrgPhone: optional, at most 24 bytes, characters limited to
        // ourFixedTelNumberPattern.
        String _v = null;
        if (value == null) {
            return "";
        }
        if ((_v = value.trim()).equals("")) {
            return "";
        }
        if (_v.getBytes().length > 24) {
            throw new IllegalArgumentException("对不起,组织机构联系传真只能由最多24个字符组成");
        }
        if (ourFixedTelNumberPattern.matcher(_v).matches() == false) {
            throw new IllegalArgumentException("对不起,组织机构联系传真只能由最多24个字符组成");
        }
        return _v;
    }
    
    /**
     * 审核组织内部组标签的有效性,最少1个字节，最多32个字节，不能为null
     * 允许的字符包括：数字，英文字母（大小写均可），
     * 和下列标点符号（()-.!?/[]_{}~\），并且中间可以包含空格。
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 通过验证则返回去除首尾空白字符的内部组标签
     */
    public String _getOrgInnerGroupLabel(String value) {
        // The trimmed value is assigned to _v inside the pattern test, and the 32-byte check that
        // follows depends on that assignment.
        String _v = null;
        if (value == null) {
            throw new IllegalArgumentException("对不起,组织机构内部组标签应该由至少1个，最多32个字节大小的字符组成，" +
            		"允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        if (ourLabelPattern.matcher(_v = value.trim()).matches() == false) {
            throw new IllegalArgumentException("对不起,组织机构内部组标签应该由至少1个，最多32个字节大小的字符组成，" +
                    "允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        final int _bytes = _v.getBytes().length;
        if (_bytes > 32) {
            throw new IllegalArgumentException("对不起,组织机构内部组标签应该由至少1个，最多32个字节大小的字符组成，" +
                    "允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }        
        return _v;        
    }                
    
    /**
     * 审核组织内部组名称的有效性,最少1个字节，最多128个字节,不能为null
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 通过验证则返回去除首尾空白字符的内部组名称
     */
    public String _getOrgInnerGroupName(String value) {
        // Null refused, then the trimmed name must match ourSimpleNamePattern and fit 128 bytes.
        String _v = null;
        if (value == null) {
            throw new IllegalArgumentException("对不起,组织机构内部组名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        if (ourSimpleNamePattern.matcher(_v = value.trim()).matches() == false) {
            throw new IllegalArgumentException("对不起,组织机构内部组名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }        
        if (_v.getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,组织机构内部组名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }        
        return _v;        
    }    

    /**
     * 审核组织内部组描述字串,最多255个字节,可以是长度为0的空字串，为null时返回空字串
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 如果合法则返回以去除首尾的空白字符
     */
    public String _getOrgInnerGroupDesc(String value) {
        // Null becomes ""; otherwise the trimmed description is limited to 255 bytes.
        String _v = null;
        if (value == null) {
            return "";
        }
        if ((_v = value.trim()).getBytes().length > 255) {
            throw new IllegalArgumentException("对不起,组织机构内部组描述应该由最多255个字节大小的字符组成。");
        }        
        return _v;
    }  

    /**
     * 审核应用系统标签的有效性,最少1个字节，最多255个字节，不能为null
     * 允许的字符包括：数字，英文字母（大小写均可），
     * 和特殊标点符号（()-.!?/[]_{}~\），并且中间可以包含空格。
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 通过验证则返回去除首尾空白字符的应用系统标签
     */
    public String _getAppSystemLabel(String value) {
        // The reserved-label check compares the trimmed value case-insensitively with
        // EpassObjects.ROOT_APP_SYSTEM_LABEL before the pattern is applied, so any casing of it is
        // refused. The byte ceiling here is 255, unlike the 32 used for organization labels.
        String _v = null;
        if (value == null) {
            throw new IllegalArgumentException("对不起,应用系统标签应该由至少1个，最多255个字节大小的字符组成，" +
                    "允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        // 根应用系统的标签为保留标签，不允许使用（不区分大小写）
        if ((_v = value.trim()).equalsIgnoreCase(EpassObjects.ROOT_APP_SYSTEM_LABEL)) {
            throw new IllegalArgumentException("对不起,应用系统标签应该由至少1个，最多255个字节大小的字符组成，" +
                    "允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");        
        }
        if (ourLabelPattern.matcher(_v).matches() == false) {
            throw new IllegalArgumentException("对不起,应用系统标签应该由至少1个，最多255个字节大小的字符组成，" +
                    "允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        final int _bytes = _v.getBytes().length;
        if (_bytes > 255) {
            throw new IllegalArgumentException("对不起,应用系统标签应该由至少1个，最多255个字节大小的字符组成，" +
                    "允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }        
        return _v;        
    }            
    
    /**
     * 审核应用系统名称的有效性,最少1个字节，最多128个字节,不能为null
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 通过验证则返回去除首尾空白字符的应用系统名称
     */
    public String _getAppSystemName(String value) {
        // Name rule with a 128-byte ceiling; blank input fails the pattern after trimming.
        String _v = null;
        if (value == null) {
            throw new IllegalArgumentException("对不起,应用系统名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        if (ourSimpleNamePattern.matcher(_v = value.trim()).matches() == false) {
            throw new IllegalArgumentException("对不起,应用系统名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }        
        if (_v.getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,应用系统名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }        
        return _v;        
    }    

    /**
     * 审核应用系统描述字串,最多255个字节,可以是长度为0的空字串，为null时返回空字串
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 如果合法则返回以去除首尾的空白字符
     */
    public String _getAppSystemDesc(String value) {
        // Optional description: null gives "", and only the 255-byte ceiling on the trimmed text
        // is enforced.
        String _v = null;
        if (value == null) {
            return "";
        }
        if ((_v = value.trim()).getBytes().length > 255) {
            throw new IllegalArgumentException("对不起,应用系统描述应该由最多255个字节大小的字符组成。");
        }        
        return _v;
    }    

    /**
     * 审核应用系统入口字串,最多255个字节,可以是长度为0的空字串，为null时返回空字串
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 如果合法则返回以去除首尾的空白字符
     */
    public String _getAppSystemEntry(String value) {
        // No character restriction applies to the entry, so quotes, control characters and any
        // punctuation inside it pass; only the trimmed length is bounded at 255 bytes.
        String _v = null;
        if (value == null) {
            return "";
        }
        if ((_v = value.trim()).getBytes().length > 255) {
            throw new IllegalArgumentException("对不起,应用系统入口应该由最多255个字节大小的字符组成。");
        }        
        return _v;
    }    



	/**
	 * The parameter itself is reassigned to its trimmed form, and that trimmed text is what gets
	 * matched, measured and returned. The label can be up to 255 bytes.
	 */
	public String _getResourceLabel(String aLabel) {
		if (aLabel == null)
			throw new IllegalArgumentException("对不起,资源标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		aLabel = aLabel.trim();
		if (!ourLabelPattern.matcher(aLabel).matches())
			throw new IllegalArgumentException("对不起,资源标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		int length = aLabel.getBytes().length;
		if (length > 255)
			throw new IllegalArgumentException("对不起,资源标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		return aLabel;
	}

	/**
	 * Display name rule: non-null, ourSimpleNamePattern, trimmed length at most 128 bytes.
	 */
	public String _getResourceDisplayName(String aName) {
		if (aName == null)
			throw new IllegalArgumentException("对不起,资源名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
		aName = aName.trim();
		if (!ourSimpleNamePattern.matcher(aName).matches())
			throw new IllegalArgumentException("对不起,资源名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
		int length = aName.getBytes().length;
		if (length > 128)
			throw new IllegalArgumentException("对不起,资源名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
		return aName;
	}

	/**
	 * Null becomes ""; otherwise the trimmed description is capped at 255 bytes.
	 */
	public String _getResourceDesc(String aDesc) {
		if (aDesc == null)
			return "";
		aDesc = aDesc.trim();
		int length = aDesc.getBytes().length;
		if (length > 255)
			throw new IllegalArgumentException("对不起,资源描述应该由最多255个字节大小的字符组成。");
		return aDesc;
	}

	/**
	 * Optional access entry with no character rule, trimmed and limited to 255 bytes.
	 */
	public String _getResourceAccessEntry(String aAccessEntry) {
		if (aAccessEntry == null)
			return "";
		aAccessEntry = aAccessEntry.trim();
		int length = aAccessEntry.getBytes().length;
		if (length > 255)
			throw new IllegalArgumentException("对不起,资源访问入口应该由最多255个字节大小的字符组成。");
		return aAccessEntry;
	}

	/**
	 * Element labels use ourLabelPattern with a 128-byte ceiling. This is the one validator that
	 * writes to LOG.
	 */
	public String _getElementLabel(String aLabel) {
		// Logging happens before the null check, on the untrimmed input. The message string is
		// only built when debug is enabled, and a null label is written as the text "null" by
		// StringBuffer.append.
		if (LOG.isDebugEnabled())
			LOG.debug(new StringBuffer("get a element label <").append(aLabel).append(">").toString());
		if (aLabel == null)
			throw new IllegalArgumentException("对不起,元素标签应该由至少1个，最多128个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		aLabel = aLabel.trim();
		if (!ourLabelPattern.matcher(aLabel).matches())
			throw new IllegalArgumentException("对不起,元素标签应该由至少1个，最多128个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		int length = aLabel.getBytes().length;
		if (length > 128)
			throw new IllegalArgumentException("对不起,元素标签应该由至少1个，最多128个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		return aLabel;
	}

	/**
	 * Element display name: null refused, ourSimpleNamePattern required, 128 bytes at most.
	 */
	public String _getElementDisplayName(String aName) {
		if (aName == null)
			throw new IllegalArgumentException("对不起,元素名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
		aName = aName.trim();
		if (!ourSimpleNamePattern.matcher(aName).matches())
			throw new IllegalArgumentException("对不起,元素名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
		int length = aName.getBytes().length;
		if (length > 128)
			throw new IllegalArgumentException("对不起,元素名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
		return aName;
	}

	/**
	 * Optional; null gives "" and the trimmed text must fit 255 bytes.
	 */
	public String _getElementDesc(String aDesc) {
		if (aDesc == null)
			return "";
		aDesc = aDesc.trim();
		int length = aDesc.getBytes().length;
		if (length > 255)
			throw new IllegalArgumentException("对不起,元素描述应该由最多255个字节大小的字符组成。");
		return aDesc;
	}

	/**
	 * Module label: null refused, ourLabelPattern required, 255-byte ceiling.
	 */
	public String _getModuleLabel(String aLabel) {
		if (aLabel == null)
			throw new IllegalArgumentException("对不起,资源组合标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		aLabel = aLabel.trim();
		if (!ourLabelPattern.matcher(aLabel).matches())
			throw new IllegalArgumentException("对不起,资源组合标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		int length = aLabel.getBytes().length;
		if (length > 255)
			throw new IllegalArgumentException("对不起,资源组合标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		return aLabel;
	}

	/**
	 * Module name: same name rules as resources and elements, capped at 128 bytes.
	 */
	public String _getModuleName(String aName) {
		if (aName == null)
			throw new IllegalArgumentException("对不起,资源组合名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
		aName = aName.trim();
		if (!ourSimpleNamePattern.matcher(aName).matches())
			throw new IllegalArgumentException("对不起,资源组合名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
		int length = aName.getBytes().length;
		if (length > 128)
			throw new IllegalArgumentException("对不起,资源组合名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
		return aName;
	}

	/**
	 * Null becomes ""; the trimmed description may be up to 255 bytes.
	 */
	public String _getModuleDesc(String aDesc) {
		if (aDesc == null)
			return "";
		aDesc = aDesc.trim();
		int length = aDesc.getBytes().length;
		if (length > 255)
			throw new IllegalArgumentException("对不起,资源组合描述应该由最多255个字节大小的字符组成。");
		return aDesc;
	}

	/**
	 * Template tree label: ourLabelPattern with a 255-byte ceiling on the trimmed value.
	 */
	public String _getTmplTreeLabel(String aLabel) {
		if (aLabel == null)
			throw new IllegalArgumentException("对不起,模板树标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		aLabel = aLabel.trim();
		if (!ourLabelPattern.matcher(aLabel).matches())
			throw new IllegalArgumentException("对不起,模板树标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		int length = aLabel.getBytes().length;
		if (length > 255)
			throw new IllegalArgumentException("对不起,模板树标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		return aLabel;
	}




    /**
     * Template tree name: non-null, no quotes or control characters, at most 128 bytes after
     * trimming.
     */
    public String _getTmplTreeName(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,模板树名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        String _v = value.trim();
        if (!ourSimpleNamePattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,模板树名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        if (_v.getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,模板树名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        return _v;
    }

    /**
     * Optional; null gives "", else the trimmed text must be at most 255 bytes.
     */
    public String _getTmplTreeDesc(String value) {
        if (value == null) {
            return "";
        } else {
            String _v = value.trim();
            if (_v.getBytes().length > 255) {
                throw new IllegalArgumentException("对不起,模板树描述应该由最多255个字节大小的字符组成。");
            }
            return _v;
        }
    }

    /**
     * Tree node name follows the same 128-byte name rule as the template tree name.
     */
    public String _getTTNodeName(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,模板树节点名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        String _v = value.trim();
        if (!ourSimpleNamePattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,模板树节点名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        if (_v.getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,模板树节点名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        return _v;
    }

    /**
     * Optional node description capped at 255 bytes after trimming.
     */
    public String _getTTNodeDesc(String value) {
        if (value == null) {
            return "";
        } else {
            String _v = value.trim();
            if (_v.getBytes().length > 255) {
                throw new IllegalArgumentException("对不起,模板树节点描述应该由最多255个字节大小的字符组成。");
            }
            return _v;
        }
    }

    /**
     * Object type label: ourLabelPattern with a 128-byte ceiling; blank input fails the pattern.
     */
    public String _getObjectTypeLabel(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,授权对象类型标签应该由至少1个，最多128个字节大小的字符组成，并且允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。。");
        }
        String _v = value.trim();
        if (!ourLabelPattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,授权对象类型标签应该由至少1个，最多128个字节大小的字符组成，并且允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。。");
        }
        if (_v.getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,授权对象类型标签应该由至少1个，最多128个字节大小的字符组成，并且允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。。");
        }
        return _v;
    }

    /**
     * Object type name: null refused, ourSimpleNamePattern required, 128 bytes at most.
     */
    public String _getObjectTypeName(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,授权对象类型名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        String _v = value.trim();
        if (!ourSimpleNamePattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,授权对象类型名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        if (_v.getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,授权对象类型名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        return _v;
    }

    /**
     * Null gives ""; the trimmed text may be up to 255 bytes.
     */
    public String _getObjectTypeDesc(String value) {
        if (value == null) {
            return "";
        } else {
            String _v = value.trim();
            if (_v.getBytes().length > 255) {
                throw new IllegalArgumentException("对不起,授权对象类型描述应该由最多255个字节大小的字符组成。");
            }
            return _v;
        }
    }

    /**
     * Object behavior label: same rules as the object type label, at most 128 bytes.
     */
    public String _getObjectBehaviorLabel(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,授权对象行为标签应该由至少1个，最多128个字节大小的字符组成，并且允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。。");
        }
        String _v = value.trim();
        if (!ourLabelPattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,授权对象行为标签应该由至少1个，最多128个字节大小的字符组成，并且允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。。");
        }
        if (_v.getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,授权对象行为标签应该由至少1个，最多128个字节大小的字符组成，并且允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。。");
        }
        return _v;
    }

    /**
     * Object behavior name: null refused, ourSimpleNamePattern required, 128-byte ceiling.
     */
    public String _getObjectBehaviorName(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,授权对象行为名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        String _v = value.trim();
        if (!ourSimpleNamePattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,授权对象行为名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        if (_v.getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,授权对象行为名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        return _v;
    }

    /**
     * Optional behavior description, trimmed and capped at 255 bytes.
     */
    public String _getObjectBehaviorDesc(String value) {
        if (value == null) {
            return "";
        } else {
            String _v = value.trim();
            if (_v.getBytes().length > 255) {
                throw new IllegalArgumentException("对不起,授权对象行为描述应该由最多255个字节大小的字符组成。");
            }
            return _v;
        }
    }

    /**
     * Null is accepted and becomes "", but a present value that trims to "" is refused. For
     * example, null returns "" while "   " throws. Non-blank text may be up to 255 bytes.
     */
    public String _getObjectPermsDesc(String value) {
        if (value == null) {
            return "";
        } else {
            String _v = value.trim();
            if ("".equals(_v)) {
                throw new IllegalArgumentException("对不起,对象授权描述应该由最多255个字节大小的字符组成。");
            }
            if (_v.getBytes().length > 255) {
                throw new IllegalArgumentException("对不起,对象授权描述应该由最多255个字节大小的字符组成。");
            }
            return _v;
        }
    }

	
	
	/**
	 * 验证扩展属性模块标签是否符合要求。符合则返回
	 * @param value 扩展属性模块标签
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合标签的合法要求
	 */
	public String _getExtendModuleLabel(String value) {
		// Extend-module label: null refused, ourLabelPattern required, trimmed value at most 255
		// bytes.
		if (value == null) throw new IllegalArgumentException(
				"对不起,扩展属性模块标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。"
				);
		String _v = value.trim();
		if (!ourLabelPattern.matcher(_v).matches()) throw new IllegalArgumentException(
				"对不起,扩展属性模块标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。"
				);
		int _bytes = _v.getBytes().length;
		if (_bytes > 255) throw new IllegalArgumentException(
				"对不起,扩展属性模块标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。"
				);
		return _v;
	}

	/**
	 * 验证扩展属性模块名称是否符合要求。符合则返回
	 * @param value 扩展属性模块名称
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合名称的合法要求。
	 */
	public String _getExtendModuleName(String value) {
		// Null refused; the trimmed name must match ourSimpleNamePattern and fit 128 bytes.
		if (value == null) throw new IllegalArgumentException(
				"对不起,扩展属性模块名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。"
				);
		String _v = value.trim();
		if (!ourSimpleNamePattern.matcher(_v).matches()) throw new IllegalArgumentException(
				"对不起,扩展属性模块名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。"
				);
		if (_v.getBytes().length > 128) throw new IllegalArgumentException(
				"对不起,扩展属性模块名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。"
				);
		return _v;
	}

	/**
	 * 验证扩展属性模块的描述是否符合要求。符合则返回
	 * @param value 扩展属性模块的描述
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合描述的合法要求。
	 */
	public String _getExtendModuleDesc(String value) {
		// Null returns ""; other input is trimmed and capped at 255 bytes.
		if (value == null) return "";
		String _v = value.trim();
		if (_v.getBytes().length > 255)  throw new IllegalArgumentException(
				"对不起,扩展属性模块描述应该由最多255个字节大小的字符组成。"
				);
		return _v;
	}

	/**
	 * 验证扩展属性名称是否符合要求。符合则返回
	 * @param value 扩展属性名称
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合名称的合法要求。
	 */
	public String _getExtendAttributeName(String value) {
		// Attribute names use the same character rule as other names, with a 128-byte ceiling on
		// the trimmed value.
		if (value == null) throw new IllegalArgumentException(
				"对不起,扩展属性名称应该由至少1个，最多128个字节大小的字符组成。并且不能包含控制字符和单，双引号"
				);
		String _v = value.trim();
		if (!ourSimpleNamePattern.matcher(_v).matches()) throw new IllegalArgumentException(
				"对不起,扩展属性名称应该由至少1个，最多128个字节大小的字符组成。并且不能包含控制字符和单，双引号"
				);
		if (_v.getBytes().length > 128)  throw new IllegalArgumentException(
				"对不起,扩展属性名称应该由至少1个，最多128个字节大小的字符组成。并且不能包含控制字符和单，双引号"
				);
		return _v;
	}

	/**
	 * 验证类型标签是否符合要求。符合则返回
	 * @param value 类型标签
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合标签的合法要求
	 */
	public String _getTypeManagerLabel(String value) {
		// Type labels are limited to 32 bytes, far below the 255 allowed for most other labels. A
		// 33-character ASCII label fails here even though it matches ourLabelPattern.
		if (value == null) throw new IllegalArgumentException(
				"对不起,类型标签应该由至少1个，最多32个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。"
				);
		String _v = value.trim();
		if (!ourLabelPattern.matcher(_v).matches()) throw new IllegalArgumentException(
				"对不起,类型标签应该由至少1个，最多32个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。"
				);
		int _bytes = _v.getBytes().length;
		if (_bytes > 32) throw new IllegalArgumentException(
				"对不起,类型标签应该由至少1个，最多32个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。"
				);
		return _v;
	}

	/**
	 *验证类型名称是否符合要求。符合则返回
	 * @param value 类型名称
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合名称的合法要求。
	 */
	public String _getTypeManagerName(String value) {
		// Type name: null refused, ourSimpleNamePattern required, at most 128 bytes.
		if (value == null) throw new IllegalArgumentException(
				"对不起,类型名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。"
				);
		String _v = value.trim();
		if (!ourSimpleNamePattern.matcher(_v).matches()) throw new IllegalArgumentException(
				"对不起,类型名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。"
				);
		if (_v.getBytes().length > 128) throw new IllegalArgumentException(
				"对不起,类型名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。"
				);
		return _v;
	}

	/**
	 * 验证类型的描述是否符合要求。符合则返回
	 * @param value 类型的描述
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合描述的合法要求。
	 */	
	public String _getTypeManagerDesc(String value) {
		// Optional type description, trimmed, at most 255 bytes.
		if (value == null) return "";
		String _v = value.trim();
		if (_v.getBytes().length > 255)  throw new IllegalArgumentException(
				"对不起,类型描述应该由最多255个字节大小的字符组成。"
				);
		return _v;
	}
	
	
	/**
	 * 验证授权对象行为参数标签是否符合要求。符合则返回
	 * @param value 授权对象行为参数标签
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合标签的合法要求
	 */
	public String _getAOBParamLabel(String value) {
		// Parameter labels share the 32-byte ceiling of type labels and must match
		// ourLabelPattern.
		if (value == null) throw new IllegalArgumentException(
				"对不起,授权对象行为参数标签应该由至少1个，最多32个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。"
				);
		String _v = value.trim();
		if (!ourLabelPattern.matcher(_v).matches()) throw new IllegalArgumentException(
				"对不起,授权对象行为参数标签应该由至少1个，最多32个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。"
				);
		int _bytes = _v.getBytes().length;
		if (_bytes > 32) throw new IllegalArgumentException(
				"对不起,授权对象行为参数标签应该由至少1个，最多32个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。"
				);
		return _v;
	}

	/**
	 *验证授权对象行为参数名称是否符合要求。符合则返回
	 * @param value 授权对象行为参数名称
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合名称的合法要求。
	 */
	public String _getAOBParamName(String value) {
		// Parameter names allow 64 bytes instead of the usual 128. Under UTF-8 that is 21 CJK
		// characters (63 bytes); a 22nd character makes 66 bytes and is refused.
		if (value == null) throw new IllegalArgumentException(
				"对不起,授权对象行为参数名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含控制字符和单，双引号。"
				);
		String _v = value.trim();
		if (!ourSimpleNamePattern.matcher(_v).matches()) throw new IllegalArgumentException(
				"对不起,授权对象行为参数名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含控制字符和单，双引号。"
				);
		if (_v.getBytes().length > 64) throw new IllegalArgumentException(
				"对不起,授权对象行为参数名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含控制字符和单，双引号。"
				);
		return _v;
	}

	/**
	 * 验证授权对象行为参数的描述是否符合要求。符合则返回
	 * @param value 授权对象行为参数的描述
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合描述的合法要求。
	 */	
	public String _getAOBParamDesc(String value) {
		// Null gives ""; otherwise the trimmed description must fit 255 bytes.
		if (value == null) return "";
		String _v = value.trim();
		if (_v.getBytes().length > 255)  throw new IllegalArgumentException(
				"对不起,授权对象行为参数描述应该由最多255个字节大小的字符组成"
				);
		return _v;
	}
	
	/**
	 * 验证类型范畴是否符合要求。符合则返回
	 * @param value 类型范畴
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合类型范畴的合法要求。
	 */
	public String _getTypeManagerCate(String value) {
		// A category is optional, has no character rule and is capped at 64 bytes after trimming.
		if (value == null) return "";
		String _v = value.trim();
		if (_v.getBytes().length > 64)  throw new IllegalArgumentException(
				"对不起,类型范畴应该由最多64个字节大小的字符组成。"
				);
		return _v;
	}	

	/**
	 * Each call returns a new anonymous object whose limits equal the literals used by
	 * _getLoginName (32), _getPersonalName (128) and _getUserDesc (255). The pinyin figure of 255
	 * is not enforced by _getNamePinYin itself.
	 */
	public IValidUser _validUser() {
		return new IValidUser() {
			public int loginNameMaxBytes() { return 32; }
			public int personalNameMaxBytes() { return 128; }
			public int descMaxBytes() { return 255; }
			public int namePinYinMaxBytes() { return 255; }
		};
	}
	
	/**
	 * Returns a new object each call; 255 equals the ceiling in _getPermissionManagerDesc.
	 */
	public IValidPermissionManager _validPermissionManager() {
		return new IValidPermissionManager() {
			public int  descMaxBytes() { return 255; }
		};
	}	


    /**
     * Generic label: null refused, ourLabelPattern required, up to 255 bytes.
     */
    public String _getCommonLabel(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        String _v = value.trim();
        if (!ourLabelPattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        int _bytes = _v.getBytes().length;
        if (_bytes > 255) {
            throw new IllegalArgumentException("对不起,标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        return _v;
    }

    /**
     * Null becomes "" and the trimmed text is limited to 128 bytes. No character pattern is
     * applied, even though this method's message lists allowed characters.
     */
    public String _getCommonDesc(String value) {
        if (value == null) {
            return "";
        }
        String _v = value.trim();
        if (_v.getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,显示名称应该由至少1个，最多128个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        return _v;
    }

    /**
     * Business label: ourLabelPattern and a 255-byte ceiling on the trimmed text.
     */
    public String _getBizLabel(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,业务标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        String _v = value.trim();
        if (!ourLabelPattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,业务标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        int _bytes = _v.getBytes().length;
        if (_bytes > 255) {
            throw new IllegalArgumentException("对不起,业务标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        return _v;
    }

    /**
     * Business names allow 255 bytes, not the 128 used by most name validators. Under UTF-8 that
     * is 85 CJK characters.
     */
    public String _getBizName(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,业务名称应该由至少1个，最多255个字节大小的字符组成,不能包含控制字符和单，双引号");
        }
        String _v = value.trim();
        if (!ourSimpleNamePattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,业务名称应该由至少1个，最多255个字节大小的字符组成,不能包含控制字符和单，双引号");
        }
        if (_v.getBytes().length > 255) {
            throw new IllegalArgumentException("对不起,业务名称应该由至少1个，最多255个字节大小的字符组成,不能包含控制字符和单，双引号");
        }
        return _v;
    }

    /**
     * Post label: same rules as _getBizLabel.
     */
    public String _getPostLabel(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,岗位标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        String _v = value.trim();
        if (!ourLabelPattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,岗位标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        int _bytes = _v.getBytes().length;
        if (_bytes > 255) {
            throw new IllegalArgumentException("对不起,岗位标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        return _v;
    }

    /**
     * Post name: ourSimpleNamePattern with a 255-byte ceiling.
     */
    public String _getPostName(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,岗位名称应该由至少1个，最多255个字节大小的字符组成,不能包含控制字符和单，双引号");
        }
        String _v = value.trim();
        if (!ourSimpleNamePattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,岗位名称应该由至少1个，最多255个字节大小的字符组成,不能包含控制字符和单，双引号");
        }
        if (_v.getBytes().length > 255) {
            throw new IllegalArgumentException("对不起,岗位名称应该由至少1个，最多255个字节大小的字符组成,不能包含控制字符和单，双引号");
        }
        return _v;
    }

    /**
     * Unit type label: null refused, ourLabelPattern required, at most 255 bytes.
     */
    public String _getUnitTypeLabel(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,机构属性标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        String _v = value.trim();
        if (!ourLabelPattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,机构属性标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        int _bytes = _v.getBytes().length;
        if (_bytes > 255) {
            throw new IllegalArgumentException("对不起,机构属性标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        return _v;
    }

    /**
     * Unit type name: ourSimpleNamePattern, 255 bytes at most after trimming.
     */
    public String _getUnitTypeName(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,机构属性名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        String _v = value.trim();
        if (!ourSimpleNamePattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,机构属性名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        if (_v.getBytes().length > 255) {
            throw new IllegalArgumentException("对不起,机构属性名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        return _v;
    }

    /**
     * Optional; null gives "" and the trimmed description must fit 255 bytes.
     */
    public String _getUnitTypeDesc(String value) {
        if (value == null) {
            return "";
        }
        String _v = value.trim();
        if (_v.getBytes().length > 255) {
            throw new IllegalArgumentException("对不起,机构属性描述应该由最多255个字节大小的字符组成。");
        }
        return _v;
    }


    /**
     * Unit level label: null refused, the trimmed value must match ourLabelPattern, 255-byte
     * ceiling.
     */
    public String _getUnitLevelLabel(String unitLevelLabel) {
    	if(unitLevelLabel == null){
    		throw new IllegalArgumentException("对不起,机构级别标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
    	}
    	String v = unitLevelLabel.trim();
    	if(!ourLabelPattern.matcher(v).matches()){
            throw new IllegalArgumentException("对不起,机构级别标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
    	}
    	int capacity = v.getBytes().length;
		if (capacity > 255) {
    		throw new IllegalArgumentException("对不起,机构级别标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		}
    	return v;
    }
    /**
     * Unit level name: ourSimpleNamePattern with up to 255 bytes.
     */
    public String _getUnitLevelName(String unitLevelName) {
    	if(unitLevelName == null){
    		throw new IllegalArgumentException("对不起,机构级别名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。" );
    	}
    	String v = unitLevelName.trim();
    	if(!ourSimpleNamePattern.matcher(v).matches()){
    		throw new IllegalArgumentException("对不起,机构级别名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
    	}
    	if(v.getBytes().length > 255){
    		throw new IllegalArgumentException("对不起,机构级别名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
    	}
    	return v;
    }
    /**
     * Null gives ""; otherwise the trimmed text is capped at 255 bytes.
     */
    public String _getUnitLevelDesc(String unitLevelDesc) {
    	if(unitLevelDesc == null){
    		return "";
    	}
    	String v = unitLevelDesc.trim();
    	
    	if(v.getBytes().length > 255){
    		throw new IllegalArgumentException("对不起,机构级别描述应该由最多255个字节大小的字符组成。");
    	}
    	return v;
    }
    
    /**
     * Sub-unit type label: same rules as the unit level label.
     */
    public String _getSubUnitTypeLabel(String subUnitTypeLabel) {
    	if(subUnitTypeLabel == null){
    		throw new IllegalArgumentException("对不起,机构类型标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
    	}
    	String v = subUnitTypeLabel.trim();
    	if(!ourLabelPattern.matcher(v).matches()){
            throw new IllegalArgumentException("对不起,机构类型标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
    	}
    	int capacity = v.getBytes().length;
		if (capacity > 255) {
    		throw new IllegalArgumentException("对不起,机构类型标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		}
    	return v;
    }
    /**
     * Sub-unit type name: ourSimpleNamePattern, trimmed, at most 255 bytes.
     */
    public String _getSubUnitTypeName(String subUnitTypeName) {
    	if(subUnitTypeName == null){
    		throw new IllegalArgumentException("对不起,机构类型名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。" );
    	}
    	String v = subUnitTypeName.trim();
    	if(!ourSimpleNamePattern.matcher(v).matches()){
    		throw new IllegalArgumentException("对不起,机构类型名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
    	}
    	if(v.getBytes().length > 255){
    		throw new IllegalArgumentException("对不起,机构类型名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
    	}
    	return v;
    }
    /**
     * Optional description, trimmed, limited to 255 bytes.
     */
    public String _getSubUnitTypeDesc(String subUnitTypeDesc) {
    	if(subUnitTypeDesc == null){
    		return "";
    	}
    	String v = subUnitTypeDesc.trim();
    	
    	if(v.getBytes().length > 255){
    		throw new IllegalArgumentException("对不起,机构类型描述应该由最多255个字节大小的字符组成。");
    	}
    	return v;
    }
    
    /**
     * Business restriction label: null refused, ourLabelPattern required, up to 255 bytes.
     */
    public String _getBizRestrictionLabel(String bizRestrictionLabel) {
    	if(bizRestrictionLabel == null){
    		throw new IllegalArgumentException("对不起,业务范畴标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
    	}
    	String v = bizRestrictionLabel.trim();
    	if(!ourLabelPattern.matcher(v).matches()){
            throw new IllegalArgumentException("对不起,业务范畴标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
    	}
    	int capacity = v.getBytes().length;
		if (capacity > 255) {
    		throw new IllegalArgumentException("对不起,业务范畴标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		}
    	return v;
    }
    /**
     * Business restriction name: ourSimpleNamePattern with a 255-byte ceiling.
     */
    public String _getBizRestrictionName(String bizRestrictionName) {
    	if(bizRestrictionName == null){
    		throw new IllegalArgumentException("对不起,业务范畴名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。" );
    	}
    	String v = bizRestrictionName.trim();
    	if(!ourSimpleNamePattern.matcher(v).matches()){
    		throw new IllegalArgumentException("对不起,业务范畴名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
    	}
    	if(v.getBytes().length > 255){
    		throw new IllegalArgumentException("对不起,业务范畴名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
    	}
    	return v;
    }
    /**
     * Unlike the other label validators, null is returned as null and "" as "", both unchecked.
     * Only an exact empty string takes this early exit: "  " is not equal to "", trims to "" and
     * then fails the pattern. Non-empty labels are limited to 128 bytes.
     */
    public String _getConditionLabel(String conditionLabel) {
    	if(conditionLabel == null || "".equals(conditionLabel)){
    		return conditionLabel;
    	}
    	String v = conditionLabel.trim();
    	if(!ourLabelPattern.matcher(v).matches()){
    		throw new IllegalArgumentException("对不起,限制条件标签应该由至少1个，最多128个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
    	}
    	int capacity = v.getBytes().length;
    	if(capacity > 128){
    		throw new IllegalArgumentException("对不起,限制条件标签应该由至少1个，最多128个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
    	}
    	return v;
    }
    /**
     * Same early exit as _getConditionLabel: null comes back as null and "" as "", while
     * whitespace-only input throws. Non-empty names may be up to 255 bytes.
     */
    public String _getConditionName(String conditionName) {
    	if(conditionName == null  || "".equals(conditionName)){
    		return conditionName;
    	}
    	String v = conditionName.trim();
    	if(!ourSimpleNamePattern.matcher(v).matches()){
    		throw new IllegalArgumentException("对不起,限制条件名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。" );
    	}
    	if(v.getBytes().length > 255){
    		throw new IllegalArgumentException("对不起,限制条件名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。" );
    	}
    	return v;
    }
}
