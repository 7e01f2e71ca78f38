package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

// Chinese display string constants for locking, logs, types, users, modules and inner groups.
public class ChineseEpassStringsManager extends EpassStringsManager {
	// 资源锁定相关
	public static final String LOCK_OR_UNLOCK = "锁定/解锁";
	/**
	 * These are compile-time constants, so Java copies their text into every class that reads
	 * them. A changed string takes effect there only after those classes are recompiled. Static
	 * fields are never overridden, so code that reads a constant through EpassStringsManager does
	 * not get the value declared here.
	 */
	public static final String CLICK_TO_LOCK_RES = "点击锁定资源";
	public static final String CLICK_TO_UNLOCK_RES = "点击解除资源锁定";
	public static final String CLICK_TO_LOCK_APPSYSTEM = "点击锁定应用系统";
	public static final String CLICK_TO_UNLOCK_APPSYSTEM = "点击解除应用系统锁定";
	/**
	 * The lock prompts below follow one sentence pattern. Each differs only in the object kind and
	 * in the list of operations it says are unavailable, so keep the wording parallel when editing
	 * one.
	 */
	public static final String APP_SYSTEM_IS_LOCKED_PROMPT = "应用系统已经被锁定，不能进行授权管理，信息编辑，子应用系统和子资源管理等操作。";
	public static final String RESOURCE_IS_LOCKED_PROMPT = "资源已经被锁定，不能进行授权管理，信息编辑，子元素管理等操作。";
	public static final String ELEMENT_IS_LOCKED_PROMPT = "元素已经被锁定，不能进行授权管理，信息编辑等操作。";
	public static final String ORG_IS_LOCKED_PROMPT = "组织机构已经被锁定，不能进行授权管理，信息编辑，人员管理，子组织机构管理等操作。";
	public static final String USER_IS_INVALID = "用户被设置为无效。";

	// 退出
	public static final String CLICK_TO_LOGOUT = "点击退出此次登录";
	
	// 操作日志管理
	public static final String OPT_LOG_SETTINGS = "操作日志管理";
	public static final String ALL_LOG = "所有操作日志";
	public static final String USER_LOG = "操作日志查询";
	public static final String Group_LOG = "群组操作日志";
	public static final String ORG_LOG = "组织机构操作日志";
	public static final String APP_SYSTEM_LOG = "应用系统操作日志";
	public static final String RES_LOG = "资源操作日志";
	public static final String ELEM_LOG = "元素操作日志";
	public static final String AUTH_LOG = "授权操作日志";
	public static final String WETHER_TO_LOG = "是否记录";
	public static final String OPERATION_LOG = "操作日志";

	// 类型管理
	public static final String GENERAL_TYPE_SETTING = "通用类型管理";
	public static final String DEFAULT_SYSTEM_USER_TYPE = "用户类型(选中者为缺省成员)";
	public static final String DEFAULT_ELEMENT_TYPE = "元素类型(选中者为缺省成员)";
	public static final String DEFAULT_RESOURCE_TYPE = "资源类型(选中者为缺省成员)";
	public static final String DEFAULT_ORGANIZATION_USER_TYPE = "组织机构用户类型(选中者为缺省成员)";
	/**
	 * This is the suffix that the four type labels above repeat inline. Changing it does not
	 * update them, and they do not change it.
	 */
	public static final String DEFAULT_TYPE = "(选中者为缺省成员)";

	// 扩展属性管理
	public static final String EXTEND_ATTRIBUTE_SETTING = "扩展属性管理";

	// 用户管理
	public static final String USER_MAX_NUMBER_REACHED_WARN = "系统用户数已经达到上限，不能再创建新用户。";
	
	/**
	 * These lock and unlock captions for users match the resource and application system pairs at
	 * the top. Each pair holds one caption per state.
	 */
	public static final String CLICK_TO_LOCK_USER = "点击锁定用户";
	public static final String CLICK_TO_UNLOCK_USER = "点击解锁用户";
	public static final String LOCKED_USER_CAN_NOT_MODIFY_SELF_INFO_AND_PASSWORD = "被锁定的用户不能修改个人联系方式和口令。";
	public static final String CREATION_DATE = "创建时间";
	public static final String EXPIRE_DATE = "过期时间";
	public static final String PWD_EXPIRE_DATE = "口令过期时间";
	
	public static final String DIMISSION_DATE = "离职时间";
	
	public static final String USER_IS_EXPIRED = "用户帐号已经过期";
	public static final String USER_PWD_IS_EXPIRED = "用户口令已经过期";
	public static final String USER_IS_DISMISSED = "用户已经离职";
	
	/**
	 * The four deletion refusals share the form "用户是…，不能删除。" and differ only in the relationship
	 * that prevents deletion.
	 */
	public static final String CAN_NOT_DELETE_GROUP_MEMBER_PROMPT = "用户是群组成员，不能删除。";
	public static final String CAN_NOT_DELETE_GROUP_ADMIN_PROMPT = "用户是群组管理员，不能删除。";
	public static final String CAN_NOT_DELETE_ORG_MEMBER_PROMPT = "用户是组织机构成员，不能删除。";
	public static final String CAN_NOT_DELETE_AUTHORIZABLE_OBJ_BEHAVIOR_OWNER_PROMPT = "用户享有授权对象行为，不能删除。";
	
	public static final String USER_DELETE_DENIED_BY_EXTERNAL_MONITOR = "外部监视器不允许删除用户。";
	
	// 资源组合管理
	public static final String MODULES = "资源组合";
	public static final String EDIT_MODULE = "编辑资源组合";
	public static final String MODULE_RES_ADMIN = "管理资源链接";
	public static final String SAVE_MODULE_MODIFICATION_OK = "资源组合信息修改保存成功！";
	public static final String EDIT_MODULE_PROMPT = "资源组合标签和名称不能为空，资源组合标签必须全局唯一！";
	public static final String MODULE_PROPERTY = "资源组合属性";
	public static final String MODULE_ID = "资源组合标识";
	public static final String MODULE_LABEL = "资源组合标签";
	public static final String MODULE_NAME = "资源组合名称";
	public static final String MODULE_DESC = "资源组合描述";
	public static final String MODULE_MAINTAIN = "资源组合管理";
	public static final String MODULE_MAINTAIN_PROMPT = "您可以为本应用系统创建新资源组合，或者删除本应用系统的已有资源组合。";
	public static final String MODULE_CREATE = "创建资源组合";
	public static final String APPSYSTEM_MODULES = "应用系统资源组合";
	public static final String NO_MODULE = "没有任何资源组合";
	public static final String MODULE_DELETE = "删除资源组合";
	public static final String CONFIRM_DELETE_SELECTED_MODULE = "确实要删除选中的资源组合吗？";
	public static final String CREATE_MODULE_PROMPT = "新被创建的模快，初始由创建者全权负责管理！";
	
	public static final String MODULE_RESOURCE_LINKS_ADMIN_PROMPT = "您可以选择将属于同一顶级应用系统下的多个资源加入资源组合，这些资源可以属于不同的子应用系统。";
	public static final String ADD_MODULE_RES_LINKS = "添加资源链接";
	/**
	 * The opening bracket here is closed only by ADD_MODULE_RES_LINKS_PROMPT_TAIL, so the two are
	 * joined around a module label. For example, with the label M1 the result reads
	 * 增加资源组合[M1]的资源链接. Keep both brackets in step when editing either half.
	 */
	public static final String ADD_MODULE_RES_LINKS_PROMPT_HEAD = "增加资源组合[";
	public static final String ADD_MODULE_RES_LINKS_PROMPT_TAIL = "]的资源链接";
	public static final String CURRENT_RES_LINKS = "当前的资源链接";
	public static final String REMOVE_RES_LINKS = "删除资源链接";
	public static final String NO_RES_LINKS = "没有任何资源链接";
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
	public static final String EDIT_INNER_GROUP_PROMPT = "组织机构内部组标签和名称不能为空，组织机构内部组标签必须全局唯一！";
	public static final String INNER_GROUP_PROPERTY = "组织机构内部组属性";
	public static final String INNER_GROUP_ID = "组织机构内部组标识";
	public static final String INNER_GROUP_LABEL = "组织机构内部组标签";
	public static final String INNER_GROUP_NAME = "组织机构内部组名称";
	public static final String INNER_GROUP_DESC = "组织机构内部组描述";
	public static final String INNER_GROUP_MAINTAIN = "组织机构内部组管理";
	public static final String INNER_GROUP_MAINTAIN_PROMPT = "您可以为本组织机构创建新内部组，或者删除本组织机构的已有内部组。";
	public static final String INNER_GROUP_CREATE = "创建组织机构内部组";
	/**
	 * This holds the same text as INNER_GROUPS. The two are separate constants, so editing one
	 * leaves the other unchanged.
	 */
	public static final String ORGANIZATION_INNER_GROUPS = "组织机构内部组";
	public static final String NO_INNER_GROUP = "没有任何内部组";
	public static final String INNER_GROUP_DELETE = "删除内部组";
	public static final String CONFIRM_DELETE_SELECTED_INNER_GROUP = "确实要删除选中的内部组吗？";
	public static final String CREATE_INNER_GROUP_PROMPT = "新被创建的组织机构内部组，初始由创建者全权负责管理！";
	public static final String INNER_GROUP_MEMBER_ADMIN_PROMPT = "您可以选择将多个组织机构成员的资源加入内部组。";
	public static final String ADD_INNER_GROUP_MEMBER = "添加组织机构内部组成员";
	/**
	 * This is paired with ADD_INNER_GROUP_MEMBER_PROMPT_TAIL in the same way: HEAD, then the group
	 * label, then TAIL. With the label G1 the result reads 增加组织机构内部组[G1]的成员.
	 */
	public static final String ADD_INNER_GROUP_MEMBER_PROMPT_HEAD = "增加组织机构内部组[";
	public static final String ADD_INNER_GROUP_MEMBER_PROMPT_TAIL = "]的成员";
	public static final String CURRENT_INNER_GROUP_MEMBER = "当前的内部组成员";
	public static final String REMOVE_INNER_GROUP_MEMBER = "移除内部组成员";
	public static final String NO_INNER_GROUP_MEMBER = "没有任何成员";
	public static final String CLICK_TO_REMOVE_THIS_INNER_GROUP_MEMBER = "点击移除此内部组成员";

	public static final String CONFIRM_DELETE_INNER_GROUP = "组织机构内部组删除操作确认";
	public static final String DELETE_INNER_GROUP_WARNNING = "警告！组织机构内部组删除操作是不可恢复的。删除组织机构内部组并不会删除内部组中的用户。";
	public static final String INNER_GROUP_DELETE_OK = "组织机构内部组删除成功！";
	public static final String SELECT_ORGANIZATION_MEMBERS = "选择组织机构成员";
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
	public static final String EXTEND_MODULE_MAINTAIN_PROMPT = "您可以查看本系统已有的扩展属性模块。";
	public static final String NO_EXTEND_MODULE = "没有任何扩展属性模块";
	public static final String EXTEND_ATTRIBUTES = "扩展属性";
}
