package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

// Chinese display-text getters for logging, authorization, monitors and license messages.
public class ChineseEpassStringsManager extends EpassStringsManager {

    @Override
	public String getEnableOrgMemberAddLog(){
		return "记录组织机构成员添加操作";
	}

	@Override
	public String getEnableOrgMemberRemoveLog(){
		return "记录组织机构成员删除操作";
	}

	@Override
	public String getEnableOrgMemberTypeModifyLog(){
		return "记录组织机构成员类型设定操作";
	}

	@Override
	public String getEnableOrgModifyLog(){
		return "记录组织机构编辑操作";
	}

	@Override
	public String getEnableTopAppSystemCreateLog(){
		return "记录顶级应用系统创建操作";
	}

	@Override
	public String getEnableTopAppSystemDeleteLog(){
		return "记录顶级应用系统删除操作";
	}

	@Override
	public String getEnableTopAppSystemLockLog(){
		return "记录顶级应用系统锁定操作";
	}

	@Override
	public String getEnableTopAppSystemUnlockLog(){
		return "记录顶级应用系统解锁操作";
	}

	@Override
	public String getEnableSubAppSystemCreateLog(){
		return "记录子应用系统创建操作";
	}

	@Override
	public String getEnableSubAppSystemDeleteLog(){
		return "记录子应用系统删除操作";
	}

	@Override
	public String getEnableSubAppSystemLockLog(){
		return "记录子应用系统锁定操作";
	}

	@Override
	public String getEnableSubAppSystemUnlockLog(){
		return "记录子应用系统解锁操作";
	}

	@Override
	public String getEnableAppSystemModifyLog(){
		return "记录应用系统编辑操作";
	}

	@Override
	public String getEnableResourceCreateLog(){
		return "记录资源创建操作";
	}

	@Override
	public String getEnableResourceDeleteLog(){
		return "记录资源删除操作";
	}

	@Override
	public String getEnableResourceLockLog(){
		return "记录资源锁定操作";
	}

	@Override
	public String getEnableResourceUnlockLog(){
		return "记录资源解锁操作";
	}

	@Override
	public String getEnableResourceModifyLog(){
		return "记录资源编辑操作";
	}

	@Override
	public String getEnableResourceMoveLog(){
		return "记录资源移动操作";
	}

	@Override
	public String getEnableElementCreateLog(){
		return "记录元素创建操作";
	}

	@Override
	public String getEnableElementDeleteLog(){
		return "记录元素删除操作";
	}

	@Override
	public String getEnableElementLockLog(){
		return "记录元素锁定操作";
	}

	@Override
	public String getEnableElementUnlockLog(){
		return "记录元素解锁操作";
	}

	@Override
	public String getEnableElementModifyLog(){
		return "记录元素编辑操作";
	}

	@Override
	public String getEnableGlobalPermsSetLog(){
		return "记录全局权限设置操作";
	}

	/**
	 * Label for a total count of one kind of authorization object held by the current viewer. It
	 * is followed by a number.
	 */
	@Override
	public String getAuthObjectCount(){
		return "您享有该类授权对象总数";
	}

	@Override
	public String getAuthObjectCountPerPage(){
		return "每页显示授权对象数";
	}

	@Override
	public String getEnableOrgPermsSetLog(){
		return "记录组织机构权限设置操作";
	}

	@Override
	public String getEnableAppSystemPermsSetLog(){
		return "记录应用系统权限设置操作";
	}

	@Override
	public String getEnableResourcePermsSetLog(){
		return "记录资源权限设置操作";
	}

	@Override
	public String getEnableElementPermsSetLog(){
		return "记录元素权限设置操作";
	}

	public String getUserLogSet(){
		return "操作用户的日志设置";
	}

	@Override
	public String getGroupLogSet() {
		return "操作群组的日志设置";
	}

	@Override
	public String getOrgLogSet() {
		return "操作组织机构的日志设置";
	}

	@Override
	public String getAppLogSet() {
		return "操作应用系统的日志设置";
	}

	@Override
	public String getResLogSet() {
		return "操作资源的日志设置";
	}

	@Override
	public String getElemLogSet() {
		return "操作元素的日志设置";
	}

	@Override
	public String getAuthLogSet() {
		return "授权操作的日志设置";
	}

	/**
	 * The monitor prompts ask for a class name. Their text should keep stating that a class name
	 * is what must be entered.
	 */
	@Override
	public String getAdd3rdPartyUserDeleteMonitor() {
		return "请输入您想要加载的第三方用户删除监视器类名";
	}

	@Override
	public String getAdd3rdPartyGroupDeleteMonitor() {
		return "请输入您想要添加的第三方群组删除监视器类名";
	}

	@Override
	public String getAdd3rdPartyTopOrgDeleteMonitor() {
		return "请输入您想要添加的第三方顶级组织机构删除监视器类名";
	}

	@Override
	public String getAdd3rdPartySubOrgDeleteMonitor() {
		return "请输入您想要添加的第三方子组织机构删除监视器类名";
	}

	@Override
	public String getAdd3rdPartySubOrgCreateMonitor() {
		return "请输入您想要添加的第三方子组织机构创建监视器类名";
	}

	@Override
	public String getAdd3rdPartyExtendAttributeDeleteMonitor() {
		return "请输入您想要添加的第三方扩展属性删除监视器类名";
	}

	@Override
	public String getAdd() {
		return "添加";
	}

	@Override
	public String getAdded3rdPartyMonitors() {
		return "当前加载的第三方监视器";
	}

	@Override
	public String getAdded3rdPartyListeners() {
		return "当前加载的第三方侦听器";
	}

	@Override
	public String getClose() {
		return "关闭";
	}

	@Override
	public String getPermsSettings() {
		return "权限设置";
	}

	/**
	 * This text stops mid-sentence. Together with getChangePasswordNotify2 it forms one message,
	 * with whatever is placed between the two parts completing it. Both halves must be reworded
	 * together or the sentence breaks.
	 */
	@Override
	public String getChangePasswordNotify1() {
		return "您的口令将在";
	}

	/**
	 * Tail of the password-expiry message begun by getChangePasswordNotify1. It starts with the
	 * verb, so it only reads correctly after the first part plus the inserted value.
	 */
	@Override
	public String getChangePasswordNotify2() {
		return "过期,请及时修改口令!";
	}

	@Override
	public String getOrganizationOutCode() {
		return "组织机构外部编码";
	}

	@Override
	public String getBehaviorParamManager() {
		return "授权行为参数管理";
	}

	@Override
	public String getBehaviorParamType() {
		return "行为参数类型";
	}

	@Override
	public String getBehaviorParamLabel() {
		return "行为参数标签";
	}

	@Override
	public String getBehaviorParamName() {
		return "行为参数名称";
	}

	@Override
	public String getBehaviorParamDefaultValue() {
		return "行为参数缺省值";
	}

	@Override
	public String getAddNewBehaviorParam() {
		return "增加新的授权行为参数";
	}

	@Override
	public String getModifyBehaviorParam() {
		return "确定修改该行为参数信息";
	}

	@Override
	public String getAuthorizableObject() {
		return "授权对象";
	}

	@Override
	public String getAuthorizableBehavior() {
		return "授权行为";
	}

	@Override
	public String getBehaviorParameterSetting() {
		return "行为参数设定";
	}

	@Override
	public String getBehaviorParameterValue() {
		return "行为参数值";
	}

	/**
	 * This warning says the current group admin count may temporarily exceed the limit after a
	 * global parameter change. Rewording it as a strict guarantee would contradict that.
	 */
	@Override
	public String getCurrentGroupAdminsBeyondMaxLimitationPrompt() {
		return "注意，全局参数设置的动态调整会导致当前群组管理员数暂时违反该限制";
	}

	@Override
	public String getUserWithSpecifiedLoginNameNotFound() {
		return "不存在指定用户名的用户";
	}

	@Override
	public String getGroupWithSpecifiedLabelNotFound() {
		return "不存在指定标签的群组";
	}

	@Override
	public String getOrgWithSpecifiedLabelNotFound() {
		return "不存在指定标签的组织机构";
	}

	/**
	 * Instruction shown when nothing was picked for removal. It names all three holder kinds:
	 * users, groups and organizations.
	 */
	@Override
	public String getNoPermsTakerSelectedToRemove() {
		return "请先在享有授权的用户、群组或者组织机构的列表框中选中想要取消授权的用户、群组或者组织机构";
	}

	@Override
	public String getFullScreenDisplay() {
		return "全屏显示";
	}

	/**
	 * The three license messages carry HTML tags and an English line after the Chinese one. They
	 * display as intended only where the text is rendered as HTML. Both languages should stay in
	 * step when either is changed.
	 */
	@Override
	public String getLicenseIsExpired() {
		return "ePass使用许可证已经过期,您不能继续使用ePass授权管理系统!<br>Your license has expired, ePass is no longer available!</br>";
	}

	@Override
	public String getLicenseIsNotValid() {
		return "非法的ePass使用许可证,您不能继续使用ePass授权管理系统!<br>Your license is NOT valid, ePass is no longer available!</br>";
	}

	@Override
	public String getLocalMachineIsNotLicensed() {
		return "运行ePass授权管理系统的计算机未被授权,您不能在该计算机上使用ePass授权管理系统!<br>local machine is not licensed, ePass is no longer available!</br>";
	}

	@Override
	public String getCreateNewLogType() {
		return "登记需要记录操作日志的类";
	}

	@Override
	public String getLogTypeMaintain() {
		return "您可以登记新的需要记录操作日志的类,或取消已登记的类";
	}

	@Override
	public String getLogBehaviorID() {
		return "操作组标识";
	}

	@Override
	public String getLogBehaviorLabel() {
		return "操作组标签";
	}

	@Override
	public String getLogBehaviorName() {
		return "操作组名称";
	}

	@Override
	public String getCreateNewLogBehavior() {
		return "登记需要记录操作日志的类的行为";
	}

	@Override
	public String getAllLogBehavior() {
		return "该操作类型中需要记录操作日志的操作组";
	}

	@Override
	public String getLogBehaviorDesc() {
		return "操作组描述";
	}

	@Override
	public String getLogTypeBehavior() {
		return "操作类型包含的操作组";
	}

	@Override
	public String getLogTypeBehaviorInfo() {
		return "操作组信息";
	}

	@Override
	public String getLogTypeCondition() {
		return "日志记录条件";
	}

	@Override
	public String getLogTypeID() {
		return "操作类型标识";
	}

	@Override
	public String getLogTypeRelatedClass() {
		return "操作类型相关类名";
	}

	@Override
	public String getLogTypeName() {
		return "操作类型名称";
	}

	@Override
	public String getLogTypeDesc() {
		return "操作类型描述";
	}

	@Override
	public String getLogTypeInfo() {
		return "操作类型信息";
	}

	/**
	 * Sentence prefix paired with getPage. The page number sits between "当前正在显示第" and "页", so
	 * neither string stands alone.
	 */
	@Override
	public String getCurrentDisplayPageIndex() {
		return "当前正在显示第";
	}

	@Override
	public String getPage() {
		return "页";
	}

	@Override
	public String getResourceLinksTotalCount() {
		return "资源链接总数";
	}

	@Override
	public String getUserOrganizations() {
		return "用户所在组织机构";
	}

	@Override
	public String getUserGroups() {
		return "用户所在群组";
	}

	@Override
	public String getThisUserBelongNoOrg() {
		return "该用户还没有加入任何组织机构";
	}

	@Override
	public String getThisUserBelongNoGroup() {
		return "该用户还没有加入任何群组";
	}

	@Override
	public String getAllAOType() {
		return "所有授权对象";
	}

	@Override
	public String getTopAppSystemDeleteMonitorSettings() {
		return "删除顶级应用系统操作的监视器设置";
	}

	/**
	 * The "in case of" texts are bare conditions for deleting a top-level application system. They
	 * hold no outcome, so a rewording must remain a conditional clause.
	 */
	@Override
	public String getInCaseOfTopAppSystemHasSubs() {
		return "如果顶级应用系统有子应用系统";
	}

	@Override
	public String getInCaseOfTopAppSystemHasResources() {
		return "如果顶级应用系统有资源";
	}

	@Override
	public String getInCaseOfTopAppSystemHasModules() {
		return "如果顶级应用系统有资源组合";
	}

	@Override
	public String getAdd3rdPartyTopAppSystemDeleteMonitor() {
		return "请输入您想要添加的第三方顶级应用系统删除监视器类名";
	}

	@Override
	public String getSubAppSystemDeleteMonitorSettings() {
		return "删除子应用系统操作的监视器设置";
	}

	/**
	 * Same condition pattern for sub application systems. Each text covers one case: sub-systems,
	 * resources or resource combinations.
	 */
	@Override
	public String getInCaseOfSubAppSystemHasSubs() {
		return "如果子应用系统有子应用系统";
	}

	@Override
	public String getInCaseOfSubAppSystemHasResources() {
		return "如果子应用系统有资源";
	}

	@Override
	public String getInCaseOfSubAppSystemHasModules() {
		return "如果子应用系统有资源组合";
	}

	@Override
	public String getAdd3rdPartySubAppSystemDeleteMonitor() {
		return "请输入您想要添加的第三方子应用系统删除监视器类名";
	}

	/**
	 * This option and the next offer opposite outcomes for an organization inner group that still
	 * has members. One removes all members automatically; the other forbids the delete.
	 */
	@Override
	public String getAutoRemoveOrgInnerGroupMembers() {
		return "自动删除组织机构内部组的全部成员";
	}

	@Override
	public String getOrgInnerGroupHasMembersCanNotBeDeleted() {
		return "禁止删除有成员的组织机构内部组";
	}

	@Override
	public String getOrgInnerGroupDeleteMonitorSettings() {
		return "删除组织机构内部组操作的监视器设置";
	}

	/**
	 * Condition clause that introduces the two inner-group member options above.
	 */
	@Override
	public String getInCaseOfOrgInnerGroupHasMembers() {
		return "如果组织机构内部组有成员";
	}
}
