package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

// Message getters that return Chinese UI strings for app systems,
// organizations, connections, authentication and logging.
public class ChineseEpassStringsManager extends EpassStringsManager {

    public String getClickToMoveAppSystem(){
        return "点击移动应用系统";
    }
    public String getMoveAppSystemOK(){
        return "应用系统移动成功";
    }
    public String getMoveAppSystem(){
        return "移动应用系统";
    }
    /**
     * The text tells the user which targets are allowed: any app system whose sub-systems they may
     * manage, or the root, but never the moved system itself or one of its own sub-systems. If the
     * move rule changes, this text must change with it.
     */
    public String getMoveAppSystemPrompt(){
        return "您可以将应用系统移动到您有权限进行其子应用系统管理的任何应用系统中，包括将它移动到根成为顶级应用系统，但不能移动到它自己或自己的子应用系统中。";
    }
    public String getMovedAppSystem(){
        return "被移动应用系统";
    }
    public String getOrganizationMoveTo(){
        return "移动到组织机构";
    }
    public String getClickToMoveOrganization(){
        return "点击移动组织机构";
    }
    public String getMoveOrganizationOK(){
        return "组织机构移动成功";
    }
    public String getMoveOrganization(){
        return "移动组织机构";
    }
    /**
     * Same rule as the app-system prompt, worded for organizations. Keep both prompts in step when
     * either rule changes.
     */
    public String getMoveOrganizationPrompt(){
        return "您可以将组织机构移动到您有权限进行其子组织机构管理的任何组织机构中，包括将它移动到根成为顶级组织机构，但不能移动到它自己或自己的子组织机构中。";
    }
    public String getMovedOrganization(){
        return "被移动组织机构";
    }
    /**
     * Same literal as getDatabaseConnectionSettings.
     */
    public String getDBConnectionSettings(){
        return "数据库连接设置";
    }
    public String getAutoSearchResource(){
        return "自动搜索资源";
    }
    public String getConnection(){
        return "连接";
    }
    public String getMaxConCount(){
        return "最大连接数";
    }
    public String getMinConCount(){
        return "最小连接数";
    }
    public String getCurrentConCount(){
        return "当前连接数";
    }
    public String getConCheckOutTitle(){
        return "累计使用计数";
    }
    public String getConCheckInTitle(){
        return "完成使用计数";
    }
    public String getConnectionStat(){
        return "连接状态";
    }
    public String getConNotCreated(){
        return "未被创建";
    }
    public String getConCheckedOut(){
        return "使用中";
    }
    public String getConCheckedIn(){
        return "正空闲";
    }
    public String getUpdateInfo(){
        return "更新信息";
    }
    public String getUserManagementIsDisabled(){
        return "用户管理功能被禁用";
    }
    public String getUserManagement() {
        return "用户管理";
    }
    public String getGroupManagement() {
        return "群组管理";
    }
    public String getSet(){
        return "设置";
    }
    public String getEnable() {
    	return "允许";
    }
    public String getDisable() {
    	return "禁止";
    }

    public String getAuthenticationSetting() {
    	return "身份认证设置";
    }
    /**
     * The unit, days, is written into the label itself.
     */
    public String getDefaultPwdExpireDate() {
    	return "缺省用户口令过期时间（天）";
    }
    public String getDefaultPwdRemindDay() {
    	return "口令过期提醒时间（天）";
    }
    public String getDefaultAccountExpireDate() {
    	return "缺省用户帐号过期时间（天）";
    }
    /**
     * 2147483647 is Integer.MAX_VALUE, so the range quoted in this message is the full positive
     * int range. The two messages below repeat it, and all three should be changed together.
     */
    public String getDefaultPwdExpireDateMustBeInteger() {
    	return "缺省用户口令过期时间必须是正整数[1, 2147483647]";
    }
    /**
     * Same [1, 2147483647] bound as the password-expiry message above. The reminder field is in
     * days, like the expiry fields it goes with.
     */
    public String getDefaultPwdRemindDayMustBeInteger() {
    	return "口令过期提醒时间必须是正整数[1, 2147483647]";
    }
    /**
     * Same bound again. The label for this field gives its unit as days.
     */
    public String getDefaultAccountExpireDateMustBeInteger() {
    	return "缺省用户帐号过期时间必须是正整数[1, 2147483647]";
    }
    public String getAuthorizationManagementSettings() {
    	return "授权管理设置";
    }
    public String getNeedCheckAuthorization() {
    	return "是否需要验证授权";
    }
    public String getTypeManagementGlobalSettings() {
    	return "通用类型全局设置";
    }
    /**
     * The text asks whether deleting built-in general-type members is allowed, as a yes/no
     * setting.
     */
    public String getSytemInitialTypeDeletionIsDisabled() {
    	return "是否允许删除系统内置通用类型成员";
    }
    public String getUserManagementSettings() {
    	return "用户管理全局设置";
    }
    public String getUserInfoModification() {
    	return "用户信息维护";
    }
    public String getUserInfoModificationIsDisabled() {
    	return "用户信息维护功能被禁用";
    }
    public String getGroupManagementSettings() {
    	return "群组管理全局设置";
    }
    /**
     * The text asks whether granting to a group also grants to that group's administrators.
     */
    public String getWhetherTakeGroupAdminAsMember() {
    	return "在授权给群组时，是否授权给群组管理员";
    }
    public String getMinGroupAdmins() {
    	return "每个群组至少拥有的管理员数";
    }
    public String getMaxGroupAdmins() {
    	return "每个群组最多拥有的管理员数";
    }
    public String getGeneralObjectManagementSettings() {
    	return "通用对象管理设置";
    }
    public String getObjectLabelModification() {
    	return "修改对象标签";
    }
    /**
     * Returns the same text as getDBConnectionSettings. Editing one getter leaves the other
     * unchanged, so update both if the label should stay the same.
     */
    public String getDatabaseConnectionSettings() {
    	return "数据库连接设置";
    }
    public String getLogConnectionInfo() {
    	return "记录数据库查询语句";
    }
    public String getWebContainerSettings() {
    	return "Web容器设置";
    }
    public String getTomcatHome() {
    	return "Tomcat HOME目录";
    }
    public String getEpassWebappName() {
    	return "ePass Web应用发布目录";
    }


    public String getDoEpassSetup() {
    	return "进行ePass系统安装";
    }
    public String getGotoEpassIndexPage() {
    	return "转到ePass授权管理系统首页";
    }

    public String getEpassSetupCompleted() {
    	return "ePass安装已经成功";
    }
    public String getEpassHasBeenSettedUp() {
    	return "ePass已经进行过安装。";
    }
    public String getEpassNeedSetup() {
    	return "ePass需要进行安装才能正确运行。";
    }
    public String getGotoSetupPage() {
    	return "转到ePass安装配置页面。";
    }


    public String getInputTestData() {
    	return "输入测试数据";
    }
    public String getInputTestDataOK() {
    	return "成功输入了测试数据";
    }
    public String getAuthorisingToUser() {
    	return "授权给用户";
    }
    public String getAuthorisingToGroup() {
    	return "授权给群组";
    }
    public String getAuthorisingToOrganization() {
    	return "授权给组织机构";
    }
    public String getDBConnTest() {
        return "数据库连接测试";
    }
    public String getStart() {
        return "开始";
    }
    public String getStop() {
        return "停止";
    }
    public String getTomcatPathInvalid() {
        return "当前设置 tomcat 路径无效！";
    }
    public String getTopApplicationName() {
        return "顶级应用系统";
    }
    public String getFileResSearch() {
        return "文件资源搜索";
    }
    public String getStrutsResSearch() {
        return "struts资源搜索";
    }
    /**
     * The trailing " :" is part of the returned label. Text placed after it needs no separator of
     * its own.
     */
    public String getFileName() {
        return "文件名 :";
    }
    public String getFileType() {
        return "文件类型 :";
    }
    public String getServletName() {
        return "servlet :";
    }
    public String getSearch() {
        return "搜索";
    }
    public String getReset() {
        return "重置";
    }
    public String getCreateAppsystemAndResource() {
        return "创建应用系统&资源";
    }
    public String getID() {
        return "标识";
    }
    public String getSerialNumber() {
        return "编号";
    }
    public String getResourcePath() {
        return "资源路径";
    }
    public String getNoSuchServletName() {
        return "该应用系统无此struts资源";
    }
    public String getCannotGetWebApps() {
        return "无顶级应用系统！";
    }
    public String getNoSuchWebApp() {
        // Ends with a colon, so the message reads as a lead-in to a name that follows it.
        return "没有该顶级应用系统:";
    }
    public String getSuchResourceExist() {
        // Ends with a colon, like getNoSuchWebApp, and reads as a lead-in to the resource that
        // follows.
        return "该资源已经存在:";
    }
    public String getResourceCreateSucceed() {
        return "该资源创建成功:";
    }
    public String getAuthorisingToOrganizationIsDisabled() {
        return "授权给组织机构功能被禁用";
    }
    public String getCountry() {
        return "国家";
    }
    public String getLanguage() {
        return "语言";
    }
    public String getCharacterEncoding() {
        return "字符集";
    }
    public String getTimeZone() {
        return "时区";
    }
    public String getGroupsCanAdmin() {
        return "可管理群组";
    }
    public String getLockOrUnlock() {
        return "锁定/解锁";
    }
    public String getClickToLockResource() {
    	return "点击锁定资源";
    }
    public String getClickToUnLockResource() {
    	return "点击解除资源锁定";
    }
    public String getClickToLockAppSystem() {
    	return "点击锁定应用系统";
    }
    public String getClickToUnLockAppSystem() {
    	return "点击解除应用系统锁定";
    }
    public String getAppSystemIsLockedPrompt() {
    	// Lists what a locked app system blocks: authorization management, info editing, and
    	// sub-system and sub-resource management. The resource, element and organization prompts
    	// below list their own sets.
    	return "应用系统已经被锁定，不能进行授权管理，信息编辑，子应用系统和子资源管理等操作。";
    }
    public String getResourceIsLockedPrompt() {
    	return "资源已经被锁定，不能进行授权管理，信息编辑，子元素管理等操作。";
    }
    public String getElementIsLockedPrompt() {
    	return "元素已经被锁定，不能进行授权管理，信息编辑等操作。";
    }
    public String getOrganizationIsLockedPrompt() {
    	return "组织机构已经被锁定，不能进行授权管理，信息编辑，人员管理，子组织机构管理等操作。";
    }
    public String getUserIsInvalid() {
    	return "用户被设置为无效。";
    }
    public String getClickToLogout() {
        return "点击退出此次登录";
    }
    public String getOperationLogSettings(){
        return "操作日志管理";
    }
    public String getAllLog() {
        return "所有操作日志";
    }
    public String getUserLog()    {
        return "操作日志查询";
    }
    public String getGroupLog()    {
        return "群组操作日志";
    }
    public String getOrgLog()    {
        return "组织机构操作日志";
    }
    public String getAppSystemLog()    {
        return "应用系统操作日志";
    }
    public String getResLog()      {
        return "资源操作日志";
    }
    public String getElemLog()    {
        return "元素操作日志";
    }
    public String getAuthLog()    {
        return "授权操作日志";
    }
    public String getWetherToLog()    {
        return "是否记录";
    }
    public String getOperationLog(){
        return "操作日志";
    }
    public String getGeneralTypeSetting() {
    	return "通用类型管理";
    }
    public String getDefaultSystemUserType() {
    	// The bracketed note says the selected entry is the default member. It appears in all four
    	// type labels here and should stay the same across them.
    	return "用户类型(选中者为缺省成员)";
    }
    public String getDefaultElementType() {
    	return "元素类型(选中者为缺省成员)";
    }
    public String getDefaultResourceType() {
    	return "资源类型(选中者为缺省成员)";
    }
    public String getDefaultOrganizationUserType() {
    	return "组织机构用户类型(选中者为缺省成员)";
    }
    public String getExtendAttributeSetting() {
    	return "扩展属性管理";
    }
    public String getUserMaxNumberReachedWarning() {
    	return "系统用户数已经达到上限，不能再创建新用户。";
    }
    public String getClickToLockUser() {
    	return "点击锁定用户";
    }
    public String getClickToUnlockUser() {
    	return "点击解锁用户";
    }
    public String getLockedUserCanNotModifySelfInfoAndPassword() {
    	return "被锁定的用户不能修改个人联系方式和口令。";
    }
    public String getCreationDate() {
    	return "创建时间";
    }
    public String getAccountExpireDate() {
    	return "过期时间";
    }
	public String getPwdExpireDate() {
		return "口令过期时间";
	}
	public String getDimissionDate() {
		return "离职时间";
	}
	public String getUserIsExpired() {
		return "用户帐号已经过期";
	}
	public String getUserPasswordIsExpired() {
		return "用户口令已经过期";
	}
	public String getUserIsDismissed() {
		return "用户已经离职";
	}
	public String getCanNotDeleteGroupMemberPrompt() {
		return "用户是群组成员，不能删除。";
	}
	public String getCanNotDeleteGroupAdminPrompt() {
		return "用户是群组管理员，不能删除。";
	}
	public String getCanNotDeleteOrganizationMemberPrompt() {
		return "用户是组织机构成员，不能删除。";
	}
	public String getCanNotDeleteAuthorizableObjectBehaviorOwner() {
		return "用户享有授权对象行为，不能删除。";
	}
}
