package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * 
 * ChineseEpassStringsManager用于管理存储系统中所有使用的字符串。
 * 
 * 简介：包括App系统，组织机构，中文字符串。
 * 
 * 使用方法：通过ChineseEpassStringsManager的类实例(Class instance)来调用相应语言版本的Get方法
 *          (Get method)来获取相应的字符串。
 * 
 */
public class ChineseEpassStringsManager extends EpassStringsManager {
	/**
	 * Every getter here returns a fixed Chinese literal and the class holds no state, so repeated
	 * calls always yield the same text and one instance can be shared.
	 */
	@Override
	public String getGrantPermissionsPrompt() {
		// Lists the three kinds of grantee a permission can go to: users, groups and
		// organizations.
		return "您可以将各管理权限授予用户，群组，或组织机构。";
	}

	@Override
	public String getGrantPermissionsTo() {
		return "授权给";
	}

	@Override
	public String getClickToGetHelp() {
		return "点击获取帮助";
	}

	@Override
	public String getPermissions() {
		return "权限";
	}

	@Override
	public String getGrant() {
		return "授予";
	}

	@Override
	public String getDoInheritPermissions() {
		return "继承父对象的授权";
	}

	@Override
	public String getCancelInheritPermissions() {
		return "取消继承自父对象的授权";
	}

	@Override
	public String getSyncPermissions() {
		return "与其他对象的授权保持同步";
	}

	@Override
	public String getDoInheritPermissionsPrompt() {
		return "您可以选择让本对象继承父对象授权的方式来使本对象的授权与父对象保持一致";
	}

	@Override
	public String getCancelInheritPermissionsPrompt() {
		// Tells the user that once inheritance is cancelled, the object's permissions start out as
		// their responsibility.
		return "当前对象的授权继承自父对象。您可以取消继承授权，取消后，该对象的授权初始将由您负责";
	}

	@Override
	public String getOrganizationPermsManagement() {
		return "组织机构授权管理";
	}

	@Override
	public String getAppSystemPermsManagement() {
		return "应用系统授权管理";
	}

	@Override
	public String getResourcePermsManagement() {
		return "资源授权管理";
	}

	@Override
	public String getElementPermsManagement() {
		return "元素授权管理";
	}

	@Override
	public String getOrganizationPermsManagementPrompt() {
		return "通过进行下列组织机构管理权限的设置，您可以灵活的控制用户对该组织机构的管理权限";
	}

	@Override
	public String getAppSystemPermsManagementPrompt() {
		return "通过进行下列应用系统管理权限的设置，您可以灵活的控制用户对该应用系统的管理权限";
	}

	@Override
	public String getResourcePermsManagementPrompt() {
		return "通过进行下列资源管理权限的设置，您可以灵活的控制用户对该资源的管理权限";
	}

	@Override
	public String getElementPermsManagementPrompt() {
		return "通过进行下列元素的管理权限的设置，您可以灵活的控制用户对该元素的管理权限";
	}

	@Override
	public String getConfirmDeleteAppSystem() {
		return "删除应用系统确认";
	}

	@Override
	public String getDeleteAppSystemWarning() {
		// Warns that deletion cannot be undone and also removes every child application system
		// beneath it.
		return "警告！应用系统被删除后不可恢复。删除应用系统将连带删除其所有下级子应用系统！";
	}

	public String getEditAppSystem() {
		return "编辑应用系统";
	}

	@Override
	public String getEditAppSystemPrompt() {
		return "您可以编辑应用系统下列属性";
	}

	@Override
	public String getSaveAppSystemModificationOK() {
		return "应用系统修改保存成功！";
	}

	@Override
	public String getAppSystemNameCanNotBeNull() {
		return "应用系统名称不能为空！";
	}

	@Override
	public String getAppSystemID() {
		return "应用系统ID";
	}

	@Override
	public String getAppSystemLabel() {
		return "应用系统标签";
	}

	@Override
	public String getDeleteAppSystem() {
		return "删除应用系统";
	}

	@Override
	public String getDeleteOrganization() {
		return "删除组织机构";
	}

	@Override
	public String getConfirmDeleteOrganization() {
		return "确认组织机构删除操作";
	}

	@Override
	public String getDeleteOrganizationWarning() {
		// Warns that deletion cannot be undone and removes all child organizations, but leaves
		// members' user accounts in place.
		return "警告！组织机构被删除后不可恢复。删除组织机构将连带删除其所有下级子组织机构。删除组织机构并不会删除组织机构人员的用户帐号。";
	}

	@Override
	public String getSaveOrganizationModificationOK() {
		return "组织机构属性修改保存成功！";
	}

	@Override
	public String getOrganizationNameCanNotBeNull() {
		return "组织机构名称不能为空！";
	}

	@Override
	public String getEditOrganization() {
		return "编辑组织机构";
	}

	@Override
	public String getEditOrganizationPrompt() {
		return "您可以编辑组织机构下列属性";
	}

	@Override
	public String getOrganizationID() {
		return "组织机构ID";
	}

	@Override
	public String getOrganizationCode() {
		return "组织机构代码";
	}

	@Override
	public String getLocation() {
		return "地址";
	}

	@Override
	public String getPostalCode() {
		return "邮编";
	}

	@Override
	public String getTel() {
		return "电话";
	}

	@Override
	public String getFax() {
		return "传真";
	}

	@Override
	public String getSaveOrganizationMemberModificationOK() {
		return "组织机构人员属性修改保存成功！";
	}

	@Override
	public String getEditOrganizationMember() {
		return "编辑组织机构人员";
	}

	@Override
	public String getEditOrganizationMemberPrompt() {
		return "您可以编辑下列组织机构人员属性";
	}

	@Override
	public String getOrganizationMemberProperty() {
		return "组织机构人员属性";
	}

	@Override
	public String getOrganizationMemberType() {
		return "组织机构人员类型";
	}

	@Override
	public String getSaveInnerGroupMemberModificationOK() {
		return "组织机构内部组人员属性修改保存成功！";
	}

	@Override
	public String getEditInnerGroupMember() {
		return "编辑组织机构内部组人员";
	}

	@Override
	public String getEditInnerGroupMemberPrompt() {
		return "您可以编辑下列组织机构内部组人员属性";
	}

	@Override
	public String getInnerGroupMemberProperty() {
		return "组织机构内部组人员属性";
	}

	@Override
	public String getInnerGroupMemberType() {
		return "组织机构内部组人员类型";
	}

	// For element management
	@Override
	public String getPermissionsManagementDenied() {
		return "您无权进行本对象的授权管理";
	}

	@Override
	public String getElementAdmin() {
		return "子元素管理";
	}

	@Override
	public String getElementLabelCanNotBeNull() {
		return "资源标签不能为空";
	}

	@Override
	public String getElementNameCanNotBeNull() {
		return "资源名称不能为空";
	}

	@Override
	public String getCreateElements() {
		return "创建元素";
	}

	@Override
	public String getCreateElementPrompt() {
		// Tells the user that a new element is initially managed entirely by its creator.
		return "新被创建的元素，初始由创建者全权负责管理！";
	}

	@Override
	public String getElementProperty() {
		return "元素属性";
	}

	@Override
	public String getElementName() {
		return "元素名称";
	}

	@Override
	public String getAllElement() {
		return "全部元素";
	}

	@Override
	public String getAllResource() {
		return "全部资源";
	}

	@Override
	public String getElementDesc() {
		return "元素描述";
	}

	@Override
	public String getElementType() {
		return "元素类型";
	}

	@Override
	public String getElementLabel() {
		return "元素标签";
	}

	@Override
	public String getEditElement() {
		return "编辑元素";
	}

	@Override
	public String getEditElementPrompt() {
		// States the element rules shown to the user: label and name must both be non-empty, and
		// the label must be unique across the whole system.
		return "元素标签和元素名称不能为空，元素标签必须全局唯一！";
	}

	@Override
	public String getSaveElementModificationOK() {
		return "元素属性信息修改成功！";
	}

	@Override
	public String getElementID() {
		return "元素ID";
	}

	@Override
	public String getElementDeleteOK() {
		return "元素删除成功！";
	}

	@Override
	public String getDeleteElement() {
		return "删除元素";
	}

	@Override
	public String getConfirmDeleteElement() {
		return "元素删除确认";
	}

	@Override
	public String getDeleteElementWarning() {
		return "警告！元素被删除后不可恢复！";
	}

	@Override
	public String getElementAdminPrompt() {
		return "您可以为本资源创建新元素，或者删除本资源的已有元素。";
	}

	@Override
	public String getConfirmDeleteSelectedElements() {
		return "确实要删除选中的元素吗?";
	}

	@Override
	public String getNoElement() {
		return "资源当前还没有任何子元素";
	}

	@Override
	public String getSubElementsOfResource() {
		return "资源的子元素";
	}

	@Override
	public String getResourceElements() {
		return "资源子元素管理";
	}

	// For "Tools" menu
	@Override
	public String getCacheSettings() {
		return "缓存设置";
	}

	@Override
	public String getLocaleSettings() {
		return "地域设置";
	}

	@Override
	public String getTuneAndMonitorPerformance() {
		return "调整、监视系统性能";
	}

	@Override
	public String getModifyLocalePreferences() {
		return "修改时区，字符集编码等地域化参数";
	}

	// For AO type management
	@Override
	public String getAOTypeManagement() {
		return "授权对象类型管理";
	}

	@Override
	public String getAOBehavior() {
		return "授权对象行为";
	}

	@Override
	public String getAOType() {
		return "授权对象类型";
	}

	@Override
	public String getAOID() {
		return "授权对象标识";
	}

	@Override
	public String getAODesc() {
		return "授权对象描述";
	}

	// For manage navigation tree
	@Override
	public String getGroupLabel() {
		return "群组标签";
	}

	@Override
	public String getOrganizationLabel() {
		return "组织机构标签";
	}

	@Override
	public String getGroupLabelInvalid() {
		// The five label-invalid messages state one rule: a label must be non-empty and use only
		// single-byte characters such as letters and digits. If that rule changes, update all five
		// together.
		return "群组标签不能为空，而且只能使用单字节字符,比如英文和数字!";
	}

	@Override
	public String getAllUsers() {
		return "全部用户";
	}

	@Override
	public String getOrganizationLabelInvalid() {
		return "组织机构标签不能为空，而且只能使用单字节字符,比如英文和数字!";
	}

	@Override
	public String getAppSystemLabelInvalid() {
		return "应用系统标签不能为空，而且只能使用单字节字符,比如英文和数字!";
	}

	@Override
	public String getResourceLabelInvalid() {
		return "资源标签不能为空，而且只能使用单字节字符,比如英文和数字!";
	}

	@Override
	public String getElementLabelInvalid() {
		return "元素标签不能为空，而且只能使用单字节字符,比如英文和数字!";
	}

	// For User Profile
	@Override
	public String getAppSystemEntry() {
		return "应用系统入口";
	}

	@Override
	public String getSelectedGroups() {
		return "被选择的群组";
	}

	@Override
	public String getGroupsCountPerPage() {
		return "每页显示群组数";
	}

	@Override
	public String getCopyRight() {
		return "版权所有(C)";
	}

	@Override
	public String getCompanyName() {
		return "示范科技集团";
	}

	@Override
	public String getHelp() {
		return "帮助";
	}

	@Override
	public String getDocumentation() {
		return "文档";
	}

	@Override
	public String getClickIconForContextHelp() {
		// This text and getClickIconForContextHelp2 read as one sentence split around the help
		// icon. The first part ends without punctuation, so change both together.
		return "在使用ePass授权管理系统过程中都可以使用在线帮助文档。点击帮助图标";
	}

	@Override
	public String getClickIconForContextHelp2() {
		// This continues the sentence begun in getClickIconForContextHelp, after the help icon.
		return "即可获取上下文相关的帮助文档";
	}

	@Override
	public String getLoginFailedWarnning() {
		return "登录失败";
	}

	@Override
	public String getMessage() {
		return "消息";
	}

	@Override
	public String getMessageBar() {
		return "消息提示栏";
	}

	@Override
	public String getSoftwareMoreDetail() {
		return "关于软件的详细信息";
	}

	@Override
	public String getDatabaseName() {
		return "数据库名称";
	}

	/**
	 * This and the next two strings label yes/no rows in the database info: transactions,
	 * subqueries and scrollable result sets.
	 */
	@Override
	public String getIsTransSupported() {
		return "是否支持事务处理";
	}

	@Override
	public String getIsSubQueSupported() {
		return "是否支持子查询";
	}

	@Override
	public String getIsScrollResultsSupported() {
		return "是否支持结果集滚动";
	}

	@Override
	public String getAppServerInfo() {
		return "服务器信息";
	}

	@Override
	public String getDatabaseInfo() {
		return "数据库信息";
	}

	@Override
	public String getDatabaseBasedImplementation() {
		// Labels the server-side implementation that works against the database.
		// getWebServiceBasedImplementation labels the client that calls through a Web Service.
		return "基于数据库的服务器实现";
	}

	@Override
	public String getWebServiceBasedImplementation() {
		return "基于Web Service调用的客户端实现";
	}

	@Override
	public String getPasswordIncorrect() {
		// The message tells the user that passwords are case-sensitive.
		return "口令错误！请正确输入口令,并注意口令的大小写!";
	}

	@Override
	public String getUnsupportedOperation() {
		return "调用了不支持的操作。";
	}
}
