package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
*
* 中文的名称和提示信息
*
*/

public class ChineseEpassStringsManager extends EpassStringsManager
{
	/** 组织机构外部编码 */
	public static final String ORGANIZATION_OUT_CODE         = "组织机构外部编码";
	
	/** 授权行为参数管理 */
	public static final String BEHAVIOR_PARAM_MANAGER         = "授权行为参数管理";
	
	/** 行为参数类型 */
	public static final String BEHAVIOR_PARAM_TYPE            = "行为参数类型";
	
	/** 行为参数标签 */
	public static final String BEHAVIOR_PARAM_LABEL           = "行为参数标签";
	
	/** 行为参数名称 */
	public static final String BEHAVIOR_PARAM_NAME            = "行为参数名称";

	/** 行为参数缺省值 */
	public static final String BEHAVIOR_PARAM_DEFAULT_VALUE   = "行为参数缺省值";
	
	/** 所有设置的行为参数 */
	public static final String ALL_BEHAVIOR_PARAM             = "所有设置的行为参数";
	
	/** 增加新的授权行为参数 */
	public static final String ADD_NEW_BEHAVIOR_PARAM         = "增加新的授权行为参数";
	
	/** 确定修改该行为参数信息 */
	public static final String MODIFY_BEHAVIOR_PARAM          = "确定修改该行为参数信息";
	
	/** 行为参数设定 */
	public static final String BEHAVIOR_PARAMETER_SETTING     = "行为参数设定";
	
	/** 行为参数值 */
	public static final String BEHAVIOR_PARAMETER_VALUE       = "行为参数值";
	
	/** 授权对象 */
	public static final String AUTHORIZABLE_OBJECT            = "授权对象";
	
	/** 授权行为 */
	public static final String AUTHORIZABLE_BEHAVIOR          = "授权行为";
	
	/** 注意，全局参数设置的动态调整会导致当前群组管理员数暂时违反该限制 */
	public static final String CURRENT_GROUP_ADMINS_BEYOND_MAX_LIMITATION_PROMPT 
	                                                          = "注意，全局参数设置的动态调整会导致当前群组管理员数暂时违反该限制";
	
	/** 不存在指定用户名的用户 */
	public static final String USER_WITH_SPECIFIED_LOGIN_NAME_NOT_FOUND  
	                                                          = "不存在指定用户名的用户";
	
	/** 不存在指定标签的群组 */
	public static final String GROUP_WITH_SPECIFIED_LABEL_NOT_FOUND  
	                                                          = "不存在指定标签的群组";
	
	/** 不存在指定标签的组织机构 */
	public static final String ORG_WITH_SPECIFIED_LABEL_NOT_FOUND  
	                                                          = "不存在指定标签的组织机构";
	
	/** 请先在享有授权的用户、群组或者组织机构的列表框中选中想要取消授权的用户、群组或者组织机构 */
	public static final String NO_PERMS_TAKER_SELECTED_TO_REMOVE  
	                                      = "请先在享有授权的用户、群组或者组织机构的列表框中选中想要取消授权的用户、群组或者组织机构";
	
	/** 全屏显示 */
	public static final String  FULL_SCREEN_DISPLAY      = "全屏显示";
	/**
	 * ePass使用许可证已经过期,您不能继续使用ePass授权管理系统!
	 */
	public static final String LICENSE_IS_EXPIRED        = "ePass使用许可证已经过期,您不能继续使用ePass授权管理系统!<br>" +
	                                                       "Your license has expired, ePass is no longer available!</br>";
	
	/**
	 * 非法的ePass使用许可证,您不能继续使用ePass授权管理系统!
	 */
	public static final String LICENSE_IS_NOT_VALID      = "非法的ePass使用许可证,您不能继续使用ePass授权管理系统!<br>" +
	                                                       "Your license is NOT valid, ePass is no longer available!</br>";
	
	/**
	 * 运行ePass授权管理系统的计算机未被授权,您不能在该计算机上使用ePass授权管理系统!
	 */
	public static final String LOCAL_MACHINE_IS_NOT_LICENSED 
                                                         = "运行ePass授权管理系统的计算机未被授权,您不能在该计算机上使用ePass授权管理系统!<br>" +
	                                                       "local machine is not licensed, ePass is no longer available!</br>";
	
	/**
	 * 登记需要记录操作日志的类
	 */
	public static final String CREATE_NEW_LOG_TYPE = "登记需要记录操作日志的类";
	
	/**
	 * 您可以登记新的需要记录操作日志的类,或取消已登记的类
	 */
	public static final String LOG_TYPE_MAINTAIN = "您可以登记新的需要记录操作日志的类,或取消已登记的类";
	
	/**
	 * 操作类型标识
	 */
    public static final String LOG_TYPE_ID = "操作类型标识";
    
    /**
     * 操作类型相关类名
     */
    public static final String LOG_TYPE_REALTED_CLASS = "操作类型相关类名";
    
    /**
     * 操作类型名称
     */
    public static final String LOG_TYPE_NAME = "操作类型名称";
    
    /**
     * 操作类型描述
     */
    public static final String LOG_TYPE_DESC = "操作类型描述";
    
    /**
     * 操作组信息
     */
    public static final String LOG_TYPE_BEHAVIOR_INFO = "操作组信息";
    
    /**
     * 操作类型包含的操作组
     */
    public static final String LOG_TYPE_BEHAVIOR = "操作类型包含的操作组";
    
    /**
     * 日志记录条件
     */
    public static final String LOG_TYPE_CONDITION = "日志记录条件";
    
    /**
     * 操作组标识
     */
    public static final String LOG_BEHAVIOR_ID = "操作组标识";
    
    /**
     * 操作组标签
     */
    public static final String LOG_BEHAVIOR_LABEL = "操作组标签";
    
    /**
     * 操作组名称
     */
    public static final String LOG_BEHAVIOR_NAME = "操作组名称";
    
    /**
     * 操作组描述
     */
    public static final String LOG_BEHAVIOR_DESC = "操作组描述";
    
    /**
     * 操作类型信息
     */
    public static final String LOG_TYPE_INFO = "操作类型信息";
    
    /**
     * 登记需要记录操作日志的类的行为
     */
    public static final String CREATE_NEW_LOG_BEHAVIOR = "登记需要记录操作日志的类的行为";
    
    /**
     * 该操作类型中需要记录操作日志的操作组
     */
    public static final String ALL_LOG_BEHAVIOR = "该操作类型中需要记录操作日志的操作组";
    
    /**
     * 资源链接总数
     */
    public static final String RESOURCE_LINKS_TOTAL_COUNT = "资源链接总数";
    
    /**
     * 用户所在群组
     */
    public static final String USER_GROUPS = "用户所在群组";
    
    /**
     * 用户所在组织机构
     */
    public static final String USER_ORGANIZATIONS = "用户所在组织机构";
    	
    /**
	 * 该用户还没有加入任何群组
	 */
	public static final String THIS_USER_BELONG_NO_GROUP = "该用户还没有加入任何群组";
	
    /**
	 * 该用户还没有加入任何组织机构
	 */
	public static final String THIS_USER_BELONG_NO_ORGANIZATION = "该用户还没有加入任何组织机构";
	
	/**
	 * 所有授权对象
	 */
	public static final String ALL_AO_TYPE = "所有授权对象";
	
	/** 自动删除组织机构内部组的全部成员 */
	public static final String AUTO_REM_ORG_INNER_GROUP_MEMBERS     = "自动删除组织机构内部组的全部成员";
	
	/** 禁止删除有成员的组织机构内部组 */
	public static final String ORG_INNER_GROUP_HAS_MEMBERS_CAN_NOT_BE_DELETED
	                                                                = "禁止删除有成员的组织机构内部组";
	
	/**
	 * 删除顶级应用系统操作的监视器设置
	 */
	public static final String TOP_APP_SYSTEM_DELETE_MONITOR_SETTINGS = "删除顶级应用系统操作的监视器设置";
	
	/**
	 * 如果顶级应用系统有子应用系统 
	 */
	public static final String IN_CASE_OF_TOP_APP_SYSTEM_HAS_SUBS       = "如果顶级应用系统有子应用系统";
	
	/**
	 * 如果顶级应用系统有资源
	 */
	public static final String IN_CASE_OF_TOP_APP_SYSTEM_HAS_RESOURCES    = "如果顶级应用系统有资源";
	
	/**
	 * 如果顶级应用系统有资源组合
	 */
	public static final String IN_CASE_OF_TOP_APP_SYSTEM_HAS_MODULES    = "如果顶级应用系统有资源组合";
	
	/**
	 * Prompt asking for the class name of a third-party delete monitor for top-level application
	 * systems. It belongs to a set of ADD_3_PARTY_*_DELETE_MONITOR prompts, one per kind of
	 * object: top-level system, sub-system, organization inner group, resource, resource
	 * combination and element. All of them use the same sentence and differ only in the object
	 * name, so a wording change here should be repeated in the others to keep the screens
	 * consistent. Like every field in this class, this is a public static final String with a
	 * literal value, so Java inlines it into each class that reads it at compile time. A changed
	 * value only shows up where those classes are recompiled too.
	 */
	public static final String ADD_3_PARTY_TOP_APP_SYSTEM_DELETE_MONITOR 
	                                         = "请输入您想要添加的第三方顶级应用系统删除监视器类名";
	/**
	 * 删除子应用系统操作的监视器设置
	 */
	public static final String SUB_APP_SYSTEM_DELETE_MONITOR_SETTINGS 
	                                                                   = "删除子应用系统操作的监视器设置";
	
	/**
	 * 如果子应用系统有子应用系统
	 */
	public static final String IN_CASE_OF_SUB_APP_SYSTEM_HAS_SUBS = "如果子应用系统有子应用系统";
	
	/**
	 * 如果子应用系统有资源
	 */
	public static final String IN_CASE_OF_SUB_APP_SYSTEM_HAS_RESOURCES = "如果子应用系统有资源";
	
	/**
	 * 如果子应用系统有资源组合
	 */
	public static final String IN_CASE_OF_SUB_APP_SYSTEM_HAS_MODULES = "如果子应用系统有资源组合";
	
	/** 请输入您想要添加的第三方子应用系统删除监视器类名 */
	public static final String ADD_3_PARTY_SUB_APP_SYSTEM_DELETE_MONITOR 
	                                         = "请输入您想要添加的第三方子应用系统删除监视器类名";
	
	/**
	 * 删除组织机构内部组操作的监视器设置
	 */
	public static final String ORG_INNER_GROUP_DELETE_MONITOR_SETTINGS 
	                                                              = "删除组织机构内部组操作的监视器设置";
	
	/**
	 * 如果组织机构内部组有成员
	 */
	public static final String IN_CASE_OF_ORG_INNER_GROUP_HAS_MEMBERS = "如果组织机构内部组有成员";
	
	/**
	 * 请输入您想要添加的第三方组织机构内部组删除监视器类名
	 */
	public static final String ADD_3_PARTY_ORG_INNER_GROUP_DELETE_MONITOR   
	                                         = "请输入您想要添加的第三方组织机构内部组删除监视器类名";
	
	/**
	 * 删除资源操作的监视器设置
	 */
	public static final String RESOURCE_DELETE_MONITOR_SETTINGS 
	                                                                  = "删除资源操作的监视器设置";
	/**
	 * 如果资源有元素
	 */
	public static final String IN_CASE_OF_RESOURCE_HAS_ELEMENTS = "如果资源有元素";
	
	/**
	 * 如果资源被链接到资源组合中
	 */
	public static final String IN_CASE_OF_RESOURCE_LINKED_IN_MODULE = "如果资源被链接到资源组合中";
	
	/**
	 * 如果资源被链接到模板树结点中
	 */
	public static final String IN_CASE_OF_RESOURCE_LINKED_IN_TTNODE = "如果资源被链接到模板树结点中";
	
	/**
	 * 请输入您想要添加的第三方资源删除监视器类名
	 */
	public static final String ADD_3_PARTY_RESOURCE_DELETE_MONITOR 
	                                                     = "请输入您想要添加的第三方资源删除监视器类名";
	
	/**
	 * 删除资源组合操作的监视器设置
	 */
	public static final String MODULE_DELETE_MONITOR_SETTINGS      
	                                                    = "删除资源组合操作的监视器设置";
	/**
	 * 如果资源组合有资源链接
	 */
	public static final String IN_CASE_OF_MODULE_HAS_RESOURCE_LINKS = "如果资源组合有资源链接";
	
	/**
	 * 请输入您想要添加的第三方资源组合删除监视器类名
	 */
	public static final String ADD_3_PARTY_MODULE_DELETE_MONITOR   
	                                                 = "请输入您想要添加的第三方资源组合删除监视器类名";
	
	/**
	 * 删除元素操作的监视器设置
	 */
	public static final String ELEMENT_DELETE_MONITOR_SETTINGS 
	                                                                  = "删除元素操作的监视器设置";
	
	/**
	 * 请输入您想要添加的第三方元素删除监视器类名
	 */
	public static final String ADD_3_PARTY_ELEMENT_DELETE_MONITOR 
	                                                  = "请输入您想要添加的第三方元素删除监视器类名";
	
	/**
	 * 添加资源链接操作的监视器设置
	 */
	public static final String RESOURCE_LINK_ADD_MONITOR_SETTINGS 
	                                                             = "添加资源链接操作的监视器设置";
	
	/**
	 * 请输入您想要添加的第三方资源链接添加监视器类名
	 */
	public static final String ADD_3_PARTY_RESOURCE_LINK_ADD_MONITOR 
	                                          = "请输入您想要添加的第三方资源链接添加监视器类名";
	
	/**
	 * Prompt asking for the class name of a third-party listener. Unlike the monitor prompts above
	 * it, this text ends with its own colon. Anything placed after it should therefore not add
	 * another colon. Removing the colon would change how it reads wherever it sits in front of an
	 * input field. The wording speaks of a related listener rather than a named object kind, so
	 * one string serves every place it is shown. As a compile-time constant its value is copied
	 * into the classes that use it, so they need recompiling after an edit here.
	 */
	public static final String ADD_3_PARTY_RELATED_LISTENER 
	                                          = "请输入您想要添加相应的第三方添加侦听器类名:";
	
	/** 用户全局管理 */
	public static final String USER_GLOBAL_MANAGEMENT_OPT_MON_SETTINGS
	                                                              = "用户全局管理";
	
	/** 群组全局管理 */
	public static final String GROUP_GLOBAL_MANAGEMENT_OPT_MON_SETTINGS 
	                                                              = "群组全局管理";
	
	/** 组织机构全局管理 */
	public static final String ORG_GLOBAL_MANAGEMENT_OPT_MON_SETTINGS 
	                                                              = "组织机构全局管理";
		
	/** 应用系统全局管理 */
	public static final String APP_SYSTEM_GLOBAL_MANAGEMENT_OPT_MON_SETTINGS
	                                                              = "应用系统全局管理";
	
	/** 组织机构自身管理 */
	public static final String ORG_SELF_MANAGEMENT_OPT_MON_SETTINGS
	                                                              = "组织机构自身管理";
	
	/** 组织机构内部组自身管理 */
	public static final String ORG_INNER_GROUP_SELF_MANAGEMENT_OPT_MON_SETTINGS
	                                                              = "组织机构内部组自身管理";
	
	/** 应用系统自身管理 */
	public static final String APP_SYSTEM_SELF_MANAGEMENT_OPT_MON_SETTINGS
	                                                              = "应用系统自身管理";
	
	/** 资源自身管理 */
	public static final String RESOURCE_SELF_MANAGEMENT_OPT_MON_SETTINGS
	                                                              = "资源自身管理";
	
	/** 元素自身管理*/
	public static final String ELEMENT_SELF_MANAGEMENT_OPT_MON_SETTINGS
	                                                              = "元素自身管理";
	
	/** 资源组合自身管理*/
	public static final String MODULE_SELF_MANAGEMENT_OPT_MON_SETTINGS
	                                                              = "资源组合自身管理";
	
	/** 例如*/
	public static final String FOR_EXAMPLE                        = "例如";
	
	/** 请先输入需要加载的操作监视器类名，然后再点击加载按钮*/
	public static final String PLEASE_INPUT_CLASS_NAME_FOR_3RD_MONITOR_BEFORE_CLICK_ADD
	                                                              = "请先输入需要加载的操作监视器类名，然后再点击加载按钮";
	
	/** 加载*/
	public static final String LOAD                               = "加载";	
	
	/** 卸载*/
	public static final String UNLOAD                               = "卸载";	
	
	/** 可执行类*/
	public static final String EXECUTABLE_CLASS                     = "可执行类";	
	
	/** 没有该类可授权对象的权限*/
	public static final String NOT_HAVE_KIND_PERM  
	                                                              = "没有该类可授权对象的权限";
	
	/** 拒绝恶意登录请求设置*/
	public static final String ILLEGAL_ACCOUNT_LOCK_SET
	                                                              = "拒绝恶意登录请求设置";	
	
	/** 如果系统检测到某用户帐号在同一IP地址连续多次输入口令错误，是否需要暂时拒绝该用户帐号在该IP地址发出的登录请求*/
	public static final String ENABLE_INTRUSION_DETECTION
	                                                              = "如果系统检测到某用户帐号在同一IP地址连续多次输入口令错误，是否需要暂时拒绝该用户帐号在该IP地址发出的登录请求";
	
	/** 记录连续出错登录请求的最大时间间隔(分钟)*/
	public static final String INTRUSION_LIMIT_TIME
	                                                              = "记录连续出错登录请求的最大时间间隔(分钟)";	
	
	/** 连续出错次数限制(次)*/
	public static final String INTRUSION_LIMIT_COUNT
	                                                              = "连续出错次数限制(次)";
	
	/** 恶意登录请求拒绝时间(分钟)*/
	public static final String INTRUDER_LOCK_TIME   
	                                                              = "恶意登录请求拒绝时间(分钟)";
	
	/** 加载运行指定的可执行类*/
	public static final String LOAD_EXECUTABLE_CLASS_TO_RUN
	                                                              = "加载运行指定的可执行类";
	
	/** 被成功删除*/
	public static final String DELETED_OK
	                                                              = "被成功删除";
	/** 如果用户的权限有了变更，且被取消了该权限，则自动删除他代理给其他用户的权限（内置侦听器）*/
	public static final String REMOVE_DEPUTY_FOR_USER_WITHOUT_PERMISSION
	                                                              = "如果用户的权限有了变更，且被取消了该权限，则自动删除他代理给其他用户的权限（内置侦听器）";
	
	/**
	 * 资源批量授权
	 */
	public static final String RES_GROUP_GRANT_PERMISSION              
	                                                              = "资源批量授权";
	
	/**
	 * 资源组合(含子系统)批量授权
	 */
	public static final String RECURSIVE_MODULE_GROUP_GRANT_PERMISSION 
	                                                              = "资源组合(含子系统)批量授权";
	
	/**
	 * 资源组合批量授权
	 */
	public static final String MODULE_GROUP_GRANT_PERMISSION           
	                                                              = "资源组合批量授权";
}
