package com.renrirex.epass2.validity.realization;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.regex.Pattern;
import org.apache.log4j.Logger;

/**
 * Holds the input patterns, user-facing messages and length limits for field checks. Several
 * messages repeat a limit in their text, so change both together: VALID_LOGIN_NAME says 32,
 * matching t_eps_user_fLoginName.
 */
public class DefaultValidityManager extends ValidityManager {

  private static Logger LOG =
    Logger.getLogger(DefaultValidityManager.class.getName());

  /**
   * The trailing + needs at least one character, so an empty string never matches. With
   * Matcher.matches() every character must be allowed; find() would accept any input containing
   * one. No UNICODE_CHARACTER_CLASS flag is set, so \w covers only ASCII letters, digits and
   * underscore.
   */
  private static Pattern ourLoginNamePattern = Pattern.compile("([\\w\\x2E\\x40])+");

  /**
   * Nested brackets form a union of classes. \p{Blank} is only space or tab, and \p{Alnum} is only
   * ASCII letters and digits, so any non-ASCII letter fails. Spaces are allowed anywhere,
   * including leading and trailing.
   */
  private static Pattern ourLabelPattern = Pattern.compile("([[\\p{Blank}][\\p{Alnum}]"
    + "[\\x28\\x29\\x2D\\x2E\\x21\\x2F\\x3D\\x3F\\x5B\\x5D\\x5F\\x7B\\x7D\\x7E\\x5C]])+");

  private static final String VALID_LABEL = "允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），"
    + "并且中间可以包含空格。";

  /**
   * A negated class: everything passes except ASCII control characters and both quote marks, so
   * Chinese text is accepted. For example, "张三" matches and "O'Brien" does not. The + still
   * rejects an empty string.
   */
  private static Pattern ourSimpleNamePattern = Pattern.compile("([^\\p{Cntrl}'\"])+");

  public static final String VALID_NAME = "不能包含控制字符和单，双引号";

  /**
   * Allows digits, hyphen, any whitespace, '#', '*' and comma. For example, "021-1234 5678#123"
   * matches, but "+86 21 1234" fails on '+'. The pattern sets no length bound, so the 24-character
   * caps stated in the messages are not enforced by it.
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
   * Spaces and '#' are accepted as well as digits, so "200 000" matches. The 16-character cap in
   * VALID_ORG_POSTAL_CODE is not part of the pattern.
   */
  private static Pattern ourPostalCodePattern = Pattern.compile("[0-9\\s\\#]+");

  /**
   * Only ASCII letters, digits, '*' and '#' are allowed, so a hyphen or a space makes the number
   * fail.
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
   * Each limit is named after a table and column. The messages express these limits in bytes, not
   * characters.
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
  
  
}
