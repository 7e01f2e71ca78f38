package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

// Holds a series of getters that return Chinese UI strings.
public class ChineseEpassStringsManager extends EpassStringsManager {

	@Override
	public String getAdd3rdPartyOrgInnerGroupDeleteMonitor() {
		return "请输入您想要添加的第三方组织机构内部组删除监视器类名";
	}

	@Override
	public String getResourceDeleteMonitorSettings() {
		return "删除资源操作的监视器设置";
	}
	@Override
	public String getInCaseOfResourceHasElements() {
		return "如果资源有元素";
	}
	@Override
	public String getInCaseOfResourceLinkedInModule() {
		return "如果资源被链接到资源组合中";
	}
	@Override
	public String getInCaseOfResourceLinkedInTTNode() {
		return "如果资源被链接到模板树结点中";
	}

	@Override
	public String getAdd3rdPartyResourceDeleteMonitor() {
		return "请输入您想要添加的第三方资源删除监视器类名";
	}

	@Override
	public String getModuleHasResourceLinksCanNotBeDeleted() {
		return "禁止删除有资源链接的资源组合";
	}

	@Override
	public String getModuleDeleteMonitorSettings() {
		return "删除资源组合操作的监视器设置";
	}


	@Override
	public String getInCaseOfModuleHasResourceLinks() {
		return "如果资源组合有资源链接";
	}

	@Override
	public String getAdd3rdPartyModuleDeleteMonitor() {
		return "请输入您想要添加的第三方资源组合删除监视器类名";
	}

	@Override
	public String getElementDeleteMonitorSettings() {
		return "删除元素操作的监视器设置";
	}

	@Override
	public String getAdd3rdPartyElementDeleteMonitor() {
		return "请输入您想要添加的第三方元素删除监视器类名";
	}

	@Override
	public String getResourceLinkAddMonitorSettings() {
		return "添加资源链接操作的监视器设置";
	}

	@Override
	public String getAdd3rdPartyResourceLinkAddMonitor() {
		return "请输入您想要添加的第三方资源链接添加监视器类名";
	}

	@Override
	public String getAddRelated3rdPartyListener() {
		// Unlike the other class-name prompts, this one ends with an ASCII colon, so it will show
		// with that colon wherever it is placed.
		return "请输入您想要添加相应的第三方添加侦听器类名:";
	}

	@Override
	public String getUserGlobalManagementOperationMonitorSettings() {
		return "用户全局管理";
	}

	@Override
	public String getGroupGlobalManagementOperationMonitorSettings() {
		return "群组全局管理";
	}

	@Override
	public String getOrganizationGlobalManagementOperationMonitorSettings() {
		return "组织机构全局管理";
	}

	@Override
	public String getAppSystemGlobalManagementOperationMonitorSettings() {
		return "应用系统全局管理";
	}

	@Override
	public String getOrganizationSelfManagementOperationMonitorSettings() {
		return "组织机构自身管理";
	}

	@Override
	public String getRemoveDeputyForUserWithoutPermission() {
		// The text itself marks this as a built-in listener, which tells it apart from the
		// third-party monitors whose class names the prompts above ask for.
		return "如果用户的权限有了变更，且被取消了该权限，则自动删除他代理给其他用户的权限（内置侦听器）";
	}

	@Override
	public String getOrgInnerGroupSelfManagementOperationMonitorSettings() {
		return "组织机构内部组自身管理";
	}

	@Override
	public String getAppSystemSelfManagementOperationMonitorSettings() {
		return "应用系统自身管理";
	}

	@Override
	public String getResourceSelfManagementOperationMonitorSettings() {
		return "资源自身管理";
	}

	@Override
	public String getElementSelfManagementOperationMonitorSettings() {
		return "元素自身管理";
	}

	@Override
	public String getModuleSelfManagementOperationMonitorSettings() {
		return "资源组合自身管理";
	}

	@Override
	public String getForExample() {
		// This is a lead-in word, meant to come before a sample value rather than stand alone.
		return "例如";
	}

	@Override
	public String getPleaseInputClassNameFor3rdMonitorBeforeClickAdd() {
		// This message asks for the order "enter the class name, then press load". It matches
		// getLoad, whose text is the button label it refers to.
		return "请先输入需要加载的操作监视器类名，然后再点击加载按钮";
	}

	@Override
	public String getLoad() {
		return "加载";
	}

	@Override
	public String getUnload() {
		return "卸载";
	}

	@Override
	public String getLoadExecutableClass() {
		return "加载可执行类";
	}

	@Override
	public String getNotHaveKindPerm() {
		return "没有该类可授权对象的权限";
	}

	@Override
	public String getIllegalAccountLockSet() {
		return "拒绝恶意登录请求设置";
	}

	@Override
	public String getEnableIntrusionDetection() {
		// This yes/no question goes with the three values below: the failure window, the failure
		// count and the lock time. It names the same account-and-IP pair as
		// getAccountDeniedThisIP, so keep the two worded alike.
		return "如果系统检测到某用户帐号在同一IP地址连续多次输入口令错误，是否需要暂时拒绝该用户帐号在该IP地址发出的登录请求";
	}

	@Override
	public String getIntrusionLimitTime() {
		// The unit, minutes, is part of the label. If the unit of the stored value changes, this
		// text must change with it.
		return "记录连续出错登录请求的最大时间间隔(分钟)";
	}

	@Override
	public String getIntrusionLimitCount() {
		return "连续出错次数限制(次)";
	}

	@Override
	public String getIntruderLockTime() {
		// The lock time is also labelled in minutes. Keep it in step with getIntrusionLimitTime so
		// users are not asked for two units on one screen.
		return "恶意登录请求拒绝时间(分钟)";
	}

	@Override
	public String getLoadExecutableClassToRun() {
		return "加载运行指定的可执行类";
	}

	@Override
	public String getDeletedOK() {
		// There is no subject in this text, so it reads as a suffix to show after the name of
		// whatever was deleted.
		return "被成功删除";
	}

	@Override
	public String getRecursiveResourceGroupPermission() {
		// The recursive variants differ from the plain ones only by the "(含子系统)" qualifier. Keep
		// each pair of texts apart so the two kinds of batch grant can still be told apart on
		// screen.
		return "资源(含子系统)批量授权";
	}

	@Override
	public String getResourceGroupPermission() {
		return "资源批量授权";
	}

	@Override
	public String getModuleGroupPermission() {
		return "资源组合批量授权";
	}

	@Override
	public String getRecursiveModuleGroupPermission() {
		return "资源组合(含子系统)批量授权";
	}

	@Override
	public String getElementGroupPermission() {
		return "元素批量授权";
	}

	@Override
	public String getMultiPermission() {
		return "批量授权";
	}

	@Override
	public String getAccountDeniedThisIP() {
		return "该帐号禁止在此IP地址登录";
	}

	@Override
	public String getTransferGroupPermission() {
		return "移交群组管理权";
	}

	@Override
	public String getSelectRangeToImportUser() {
		// This text ends with the attributive particle 的, so it reads as an unfinished phrase and
		// only makes sense with a noun shown after it.
		return "请选择要从中导入用户的";
	}

	@Override
	public String getAddSearchCondition() {
		return "增加搜索条件";
	}

	@Override
	public String getRemoveSearchCondition() {
		return "减少搜索条件";
	}

	@Override
	public String getAdvancedSearch() {
		return "高级搜索";
	}

	@Override
	public String getRevoke() {
		return "撤销";
	}

	@Override
	public String getRegistered() {
		return "已经登记的";
	}

	@Override
	public String getRemoteExceptionMessage() {
		// The four error messages below share one pattern: a short cause, then where to look. Only
		// the remote error points to the network configuration; the rest point to the server log.
		return "远程错误，请查看网络配置。";
	}

	@Override
	public String getIllegalArgumentMessage() {
		return "参数错误，请查看服务器日志获得详细信息。";
	}

	@Override
	public String getIllegalStateMessage() {
		return "非法状态，请查看服务器日志获得详细信息。";
	}

	@Override
	public String getUnknownExceptionMessage() {
		return "未知错误，请查看服务器日志获得详细信息。";
	}

	@Override
	public String getImportUser() {
		return "导入用户";
	}

	@Override
	public String getUserSearch() {
		return "用户搜索";
	}

	@Override
	public String getGroupSearch() {
		return "群组搜索";
	}

	@Override
	public String getSessionValidTime() {
		// This label states seconds, unlike the minute-based lock settings.
		// getSessionValidTimeMustInteger is the matching error for a value that is not a whole
		// number.
		return "Session有效时间(秒)";
	}

	@Override
	public String getSessionValidTimeMustInteger() {
		return "Session有效时间必须为整数";
	}

	@Override
	public String getNeedImportUsers() {
		return "需要导入用户";
	}

	@Override
	public String getTmplTree() {
		return "模板树";
	}

	@Override
	public String getCommonTmplTree() {
		return "公共模板树";
	}

	@Override
	public String getCustomTmplTree() {
		return "个人模板树";
	}

	@Override
	public String getCreateTmplTree() {
		return "创建新的模板树";
	}

	@Override
	public String getCreateCommonTmplTree() {
		return "创建新的公共模板树";
	}

	@Override
	public String getCreateCustomTmplTree() {
		return "创建新的个人模板树";
	}

	@Override
	public String getCommonTmplTreeAdmin() {
		return "公共模板树管理";
	}

	@Override
	public String getCustomTmplTreeAdmin() {
		return "个人模板树管理";
	}

	@Override
	public String getDisplayTmplTreeAdmin() {
		return "模板树显示设置";
	}

	@Override
	public String getTmplTreeID() {
		return "模板树标识";
	}

	@Override
	public String getTmplTreeLabel() {
		return "模板树标签";
	}

	@Override
	public String getTmplTreeName() {
		return "模板树名称";
	}

	@Override
	public String getTmplTreeDesc() {
		return "模板树描述";
	}

	@Override
	public String getTmplTreeType() {
		return "模板树类型";
	}

	@Override
	public String getBelongedAppSystemID() {
		return "所属顶级应用系统标识";
	}

	@Override
	public String getBelongedAppSystemLabel() {
		return "所属顶级应用系统标签";
	}

	@Override
	public String getTmplTreeStructure() {
		return "结构";
	}

	@Override
	public String getEditTmplTreeInfo() {
		return "编辑模板树基本信息";
	}

	@Override
	public String getEditTmplTreeStructure() {
		return "编辑模板树结构";
	}

	@Override
	public String getClone() {
		return "克隆";
	}

	@Override
	public String getCloneTmplTree() {
		return "克隆模板树";
	}

	@Override
	public String getCloneAsCommonTmplTree() {
		return "克隆为新的公共模板树";
	}

	@Override
	public String getCloneAsCustomTmplTree() {
		return "克隆为新的个人模板树";
	}

	@Override
	public String getUpdateAsCommonTmplTree() {
		return "升级为新的公共模板树";
	}

	@Override
	public String getNewTmplTreeLabel() {
		return "新模板树标签";
	}

	@Override
	public String getSelectCloneOperation() {
		return "选择克隆操作";
	}

	@Override
	public String getNewTmplTreeProperty() {
		return "新建模板树属性";
	}

	@Override
	public String getTmplTreeProperty() {
		return "模板树属性";
	}

	@Override
	public String getSelectedForDisplay() {
		return "选择显示";
	}

	@Override
	public String getSelectedAsDefault() {
		return "缺省显示";
	}

	@Override
	public String getAppSystemDefaultTmplTreeAdmin() {
		return "缺省模板树设置";
	}

	@Override
	public String getAppSystemDefaultTmplTreeAdminPrompt() {
		return "应用系统缺省模板树设置，可选择一棵或多棵用于缺省显示，用于用户登录该应用系统时的缺省显示。";
	}

	@Override
	public String getTTNode() {
		return "模板树节点";
	}

	@Override
	public String getEditNodeInfo() {
		return "编辑模板树节点基本信息";
	}

	@Override
	public String getNodeID() {
		return "模板树节点标识";
	}

	@Override
	public String getNodeName() {
		return "模板树节点名称";
	}

	@Override
	public String getNodeDesc() {
		return "模板树节点描述";
	}

	@Override
	public String getBelongedTmplTreeLabel() {
		return "所属模板树标签";
	}

	@Override
	public String getParentNodeID() {
		return "父节点标识";
	}

	@Override
	public String getNewNodeProperty() {
		return "新建模板树节点属性";
	}

	@Override
	public String getNodeProperty() {
		return "模板树节点属性";
	}

	@Override
	public String getAddSubNode() {
		return "创建子节点";
	}

	@Override
	public String getAddResourceLeaf() {
		return "添加资源链接";
	}

	@Override
	public String getSubNode() {
		return "子节点";
	}

	@Override
	public String getResourceLeaf() {
		return "资源链接";
	}

	@Override
	public String getSelectTopAppSystem() {
		return "选择顶级应用系统";
	}

	@Override
	public String getNoTopAppSystem() {
		return "没有任何顶级应用系统";
	}

	@Override
	public String getNoTmplTree() {
		return "没有任何模板树";
	}

	@Override
	public String getNoCommonTmplTree() {
		return "没有公共模板树";
	}

	@Override
	public String getNoCustomTmplTree() {
		return "没有个人模板树";
	}

	@Override
	public String getCleanUnaccessibleLeaf() {
		return "整理模板树";
	}

	@Override
	public String getImportAppSystemStructure() {
		return "导入应用系统结构";
	}

	@Override
	public String getImportFromAppSystem() {
		return "要导入结构的应用系统";
	}

	@Override
	public String getImportPrompt() {
		return "选择全部或某一个应用系统导入，系统将根据应用系统结构在该节点下创建相同结构的子节点。";
	}

	@Override
	public String getImport() {
		return "导入";
	}

	@Override
	public String getEditTmplTreeExtendProperty() {
		return "编辑模板树扩展信息";
	}

	@Override
	public String getEditTmplTreeRootNodeInfo() {
		return "编辑模板树根结点信息";
	}

	@Override
	public String getServerUnknownExceptionPleaseCheck() {
		return "服务器发生未知异常, 请检查ePass服务器;";
	}

	@Override
	public String getRoleManager() {
		return "角色管理";
	}

	@Override
	public String getRole() {
		return "角色";
	}

	@Override
	public String getSelf() {
		return "自身";
	}

	@Override
	public String getFinal() {
		return "最终";
	}

	@Override
	public String getView() {
		return "查看";
	}

	@Override
	public String getUpdateLicenseFile() {
		return "更新许可证文件";
	}

}
