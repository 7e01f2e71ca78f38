package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * Chinese text for every label and message the base manager declares. Each method returns a fixed
 * literal, so calls have no side effects and may be repeated freely.
 */
public class ChineseEpassStringsManager extends EpassStringsManager{

	@Override
	public String getYouHavePerms() {
		return "您是否享有权限";
	}

	@Override
	public String getAdminEpassPerms() {
		return "ePass授权系统管理权限";
	}
	
	@Override
	public String getSystemGlobalSetting(){
		return "系统全局设置权限";
	}

	@Override
	public String getAdminUser() {
		return "用户管理权限";
	}

	@Override
	public String getGroupCreate() {
		return "群组创建权限";
	}

	@Override
	public String getAdminTopOrganization() {
		return "顶级组织机构管理权限";
	}

	@Override
	public String getAdminTopAppSystem() {
		return "顶级应用系统管理权限";
	}

	@Override
	public String getAdminOrganization() {
		return "组织机构管理权限";
	}

	@Override
	public String getAdminSubOrganization() {
		return "子组织机构管理权限";
	}

	@Override
	public String getAdminOrganizationMember() {
		return "组织机构人员管理权限";
	}

	@Override
	public String getAdminAppSystem() {
		return "应用系统管理权限";
	}

	@Override
	public String getAdminSubAppSystem() {
		return "子应用系统管理权限";
	}
	
	@Override
	public String getAdminSubResource() {
		return "子资源管理权限";
	}

	@Override
	public String getAdminResource() {
		return "资源管理权限";
	}
	
	@Override
	public String getAdminSubElement() {
		return "子元素管理权限";
	}
	
	@Override
	public String getAdminElement() {
		return "元素管理权限";
	}

	/**
	 * This list is the union of the five descriptions that follow and declare themselves a subset
	 * of the ePass admin permission. When one of those changes, change this one to match.
	 */
	@Override
	public String getAdminEpassDescription() {
		// Adjacent literals are joined with no separator, so each piece must carry its own
		// punctuation.
		return "包括：能够设置口令有效期限（天）、口令修改提醒时间（天）、" +
				"口令最大长度（字符）、口令最小长度（字符）" +
				"，创建、删除用户，编辑用户，创建群组，创建、删除顶级组织机构，" +
				"设置顶级组织机构序号，创建、删除顶级应用系统，设置顶级应用系统序号" +
				",并负责这些功能的授权。";
	}

	/**
	 * The opening sentence names the parent permission with the same wording as
	 * getAdminEpassPerms. If that title is reworded, keep this prefix and its siblings in step.
	 */
	@Override
	public String getSystemGlobalSettingDescription() {
		return "ePass授权系统管理权限的子集。" +
				"包括：能够设置口令有效期限（天）、口令修改提醒时间（天）、" +
				"口令最大长度（字符）、口令最小长度（字符）。";
	}

	@Override
	public String getAdminUserDescription() {
		return "ePass授权系统管理权限的子集。" +
				"包括：能够创建、删除用户、编辑用户姓名、类型、描述、性别、身份验证方式、口令、口令过期日期、有效标记、失效原因、" +
				"职位代码、离职日期、身份证号、电子邮件、工作电话、家庭电话、手机。";
	}

	@Override
	public String getGroupCreateDescription() {
		return "ePass授权系统管理权限的子集。" +
				"包括：能够创建群组。";
	}

	@Override
	public String getAdminTopOrganizationDescription() {
		return "ePass授权系统管理权限的子集。" +
				"包括：能够创建、删除顶级组织机构，设置顶级组织机构序号。";
	}
	
	@Override
	public String getAdminTopAppSystemDescription() {
		return "ePass授权系统管理权限的子集。" +
				"包括：能够创建、删除顶级应用系统，设置顶级应用系统序号。";
	}

	/**
	 * Covers the items of the sub-organization and organization-member descriptions below, plus
	 * the organization's own fields.
	 */
	@Override
	public String getAdminOrganizationDescription() {
		return "包括：能够设置组织机构名称、描述、组织机构代码、地址、邮政编码、联系电话、传真，" +
				"创建、删除子组织机构，设置子组织机构序号，增加、删除组织机构人员，设置组织机构人员类型、序号。";
	}

	@Override
	public String getAdminSubOrganizationDescription() {
		return "组织机构管理权限的子集。" +
				"包括：能够创建、删除子组织机构，设置子组织机构序号";
	}

	@Override
	public String getAdminOrganizationMemberDescription() {
		return "组织机构管理权限的子集。" +
				"包括：能够增加、删除组织机构人员，设置组织机构人员类型、序号。";
	}

	/**
	 * Covers the sub-application-system description below. The sub-resource description also names
	 * this permission as its parent.
	 */
	@Override
	public String getAdminAppSystemDescription() {
		return "包括：能够编辑应用系统基本信息，扩展信息，创建、删除应用系统下的资源，" +
				"创建、删除子应用系统，设置子应用系统次序。";
	}
	
	@Override
	public String getAdminSubAppSystemDescription() {
		return "应用系统管理权限的子集。" +
				"包括：能够创建、删除子应用系统，设置子应用系统序号。";
	}

	@Override
	public String getAdminSubResourceDescription() {
		return "应用系统管理权限的子集。" +
				"包括：能够创建、删除子资源，设置子资源序号。";
	}
	
	/**
	 * Creating and deleting elements here is what the sub-element description below repeats as its
	 * subset.
	 */
	@Override
	public String getAdminResourceDescription() {
		return "包括：能够设置资源标签、显示名称、描述、类型、访问入口，访问资源，创建、删除元素。";
	}
	
	@Override
	public String getAdminSubElementDescription() {
		return "资源管理权限的子集。" +
				"包括：能够创建元素，删除元素。";
	}
	
	@Override
	public String getAdminElementDescription() {
		return "包括：能够设置元素类型、标签、显示名称、描述，访问元素。";
	}

	/**
	 * The name of a person, used for users. getName2 below is the name of a thing, such as an
	 * organization or resource.
	 */
	@Override
	public String getName() {
		return "姓名";
	}
	
	@Override
	public String getName2() {
		return "名称";
	}
	
	@Override
	public String getNamePinYin() {
		return "姓名拼音";
	}

	@Override
	public String getDesc() {
		return "描述";
	}

	@Override
	public String getIsValid() {
		return "是否有效";
	}

	@Override
	public String getInvalidCause() {
		return "失效原因";
	}

	@Override
	public String getPositionCode() {
		return "职位代码";
	}

	@Override
	public String getUserType() {
		return "用户类型";
	}

	@Override
	public String getIDCardNumber() {
		return "身份证号";
	}

	@Override
	public String getEmail() {
		return "电子邮件";
	}

	@Override
	public String getBusinessTel() {
		return "商务电话";
	}

	@Override
	public String getHomeTel() {
		return "住宅电话";
	}

	@Override
	public String getMobileTel() {
		return "移动电话";
	}
	
	@Override
	public String getChangePasswordPrompt() {
		return "您可以修改您在ePass系统中的用户口令";
	}

	@Override
	public String getOldPassword() {
		return "旧口令";
	}

	
	@Override
	public String getNewPassword() {
		return "新口令";
	}

	@Override
	public String getConfirmPassword() {
		return "确认新口令";
	}
	
	@Override
	public String getOldPasswordIncorrect() {
		return "口令修改失败！ 输入的旧口令不正确。";
	}

	@Override
	public String getModifyContactInfoPrompt() {
		return "您可以编辑您的联系方式";
	}

	
	@Override
	public String getSaveModification() {
		return "保存修改";
	}

	@Override
	public String getChangePassword() {
		return "修改口令";
	}

	@Override
	public String getOldPasswordCannotBeNull() {
		return "口令修改失败！ 旧口令不能为空。";
	}

	@Override
	public String getNewPasswordCannotBeNull() {
		return "口令修改失败！ 新口令不能为空。";
	}

	@Override
	public String getNewPasswordMustBeConfirmed() {
		return "口令修改失败！ 两次输入的口令必须相同。";
	}

	@Override
	public String getSavePersonalContactInfoOK() {
		return "修改后的联系方式保存成功！";
	}

	@Override
	public String getChangePasswordOK() {
		return "口令修改成功！";
	}
	
	@Override
	public String getPersonalInfoAndModificationPrompt() {
		return "您在ePass系统中的个人用户信息如下，您可以修改您的联系方式和登录口令。";
	}
	
	@Override
	public String getNoPermsToOperation(){
		return " 非常抱歉，您没有执行该项操作的权限！";
	}
	
	@Override
	public String getMain(){
		return "主界面";
	}
	
	@Override
	public String getFoundUsersTotalCount(){
		return "搜索到的用户总数";
	}
	
	@Override
	public String getUsersCountPerPage(){
		return "每页显示用户数";
	}
	
	@Override
	public String getOK(){
		return "确定";
	}
	@Override
	public String getCancel(){
		return "取消";
	}
	
	@Override
	public String getUserID(){
		return "用户标识";
	}
	
	@Override
	public String getEdit(){
		return "编辑";
	}
	
	@Override
	public String getDelete(){
		return "删除";
	}
	
	@Override
	public String getUndelete(){
		return "取消删除";
	}
	
	@Override
	public String getLastPage(){
		return "最后一页";
	}
	
	@Override
	public String getNextPage(){
		return "下一页";
	}

	@Override
	public String getPreviousPage(){
		return "上一页";
	}
	
	@Override
	public String getFirstPage(){
		return "第一页";
	}
	
	@Override
	public String getSelected(){
		return "被选择";
	}
	
	@Override
	public String getSaveUserModificationOK(){
		return "用户信息修改保存成功！";
	}
	
	@Override
	public String getSetUserBelowInfo(){
		return "设置下列用户信息";
	}
	
	@Override
	public String getEditUserInfo(){
		return "编辑用户信息";
	}
	
	@Override
	public String getYES(){
		return "是";
	}
	
	@Override
	public String getNO(){
		return "否";
	}
	
	@Override
	public String getChangeUserPassword(){
		return "修改用户口令";
	}
	
	
	@Override
	public String getAdminGroup(){
		return "群组管理权限";
	}
	
	@Override
	public String getAdminGroupDescription(){
		return "能够设置群组的名称、描述、类型、状态、增加、删除群组管理员，增加、删除群组成员，删除群组。";
	}
	
	@Override
	public String getError(){
		return "错误";
	}
	
	@Override
	public String getSearchUser(){
		return "查找用户";
	}
	
	@Override
	public String getSearchGroup(){
		return "查找群组";
	}
	
	@Override
	public String getUnableToFindUser(){
		return "没有找到符合条件的用户，请重新输入查找条件。";
	}
	
	@Override
	public String getBelowIsFoundUserInfo(){
		return "下面是查找到的用户";
	}
	
	@Override
	public String getUnableToFindGroup(){
		return "没有找到符合条件的群组，请重新输入查找条件。";
	}
	
	@Override
	public String getBelowIsFoundGroupInfo(){
		return "下面是查找到的群组";
	}

	@Override
	public String getDeleteUserOK() {
		return "用户删除成功！";
	}

	@Override
	public String getDeleteUserFailed() {
		return "用户删除失败！";
	}

	@Override
	public String getDeleteSelfWarnning() {
		return "您正在删除自己在ePass系统中用户，建议您在进行删除之前仔细考虑！";
	}

	/**
	 * Holds a line break between the two sentences, so it shows as two lines only where the
	 * display honours newlines.
	 */
	@Override
	public String getDeleteUserWarnning() {
		return "用户被删除后，该用户将不再能够登录ePass系统，包括使用ePass进行用户身份认证的应用系统。\n" +
				"即重新创建相同用户名的用户，也不能享有被删除用户的管理权限。";
	}

	@Override
	public String getConfirmDelete() {
		return "确认删除用户操作";
	}

	@Override
	public String getDeleteUserCanceled() {
		return "删除用户操作被取消！";
	}

	

}
