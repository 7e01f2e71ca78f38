package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * Chinese text for every message this class overrides from EpassStringsManager. Each getter
 * returns a fixed literal, so the same call always yields the same string and no locale or state
 * is consulted.
 */
public class ChineseEpassStringsManager extends EpassStringsManager {

	@Override
	public String getAutoRemoveSubOrganizationInnerGroups() {
		return "自动删除子组织机构的全部内部组";
	}

	@Override
	public String getTopOrganizationHasInnerGroupsCanNotBeDeleted() {
		return "禁止删除有内部组的顶级组织机构";
	}

	@Override
	public String getSubOrganizationHasInnerGroupsCanNotBeDeleted() {
		return "禁止删除有内部组的子组织机构";
	}

	@Override
	public String getOrganizationInnerGroupSearch() {
		return "组织机构内部组搜索";
	}

	@Override
	public String getAppSystemSearch() {
		return "应用系统搜索";
	}

	@Override
	public String getResourceSearch() {
		return "资源搜索";
	}

	@Override
	public String getElementSearch() {
		return "元素搜索";
	}

	/**
	 * This wording for "Module" is repeated in getModuleNotFoundPleaseUseSearcher, so a change to
	 * the term should be made in both places.
	 */
	@Override
	public String getModuleSearch() {
		return "资源组合搜索";
	}

	@Override
	public String getNotSetSearchValue() {
		return "对不起, 您还没有设置搜索值";
	}

	/**
	 * Both literals are compile-time constants, so the + joins them into one string with no
	 * separator. The apology and the search hint are shown run together after the exclamation
	 * mark, and any added space would appear in the output.
	 */
	@Override
	public String getUserNotFoundPleaseUseSearcher() {
		return "对不起,没有您要找的用户!"
		+ "你可以试用下面的搜索器来寻找相关用户";
	}

	@Override
	public String getGroupNotFoundPleaseUseSearcher() {
		return "对不起,没有您要找的群组!"
		+ "你可以试用下面的搜索器来寻找相关群组";
	}

	@Override
	public String getOrganizationNotFoundPleaseUseSearcher() {
		return "对不起,没有您要找的组织机构!"
		+ "你可以试用下面的搜索器来寻找相关组织机构";
	}

	@Override
	public String getOrgInnerGroupNotFoundPleaseUseSearcher() {
		return "对不起,没有您要找的组织机构内部组!"
		+ "你可以试用下面的搜索器来寻找相关组织机构内部组";
	}

	@Override
	public String getAppSystemNotFoundPleaseUseSearcher() {
		return "对不起,没有您要找的应用系统!"
		+ "你可以试用下面的搜索器来寻找相关应用系统";
	}

	@Override
	public String getResourceNotFoundPleaseUseSearcher() {
		return "对不起,没有您要找的资源!"
		+ "你可以试用下面的搜索器来寻找相关资源";
	}

	@Override
	public String getElementNotFoundPleaseUseSearcher() {
		return "对不起,没有您要找的元素!"
		+ "你可以试用下面的搜索器来寻找相关元素";
	}

	@Override
	public String getModuleNotFoundPleaseUseSearcher() {
		return "对不起,没有您要找的资源组合!"
		+ "你可以试用下面的搜索器来寻找相关资源组合";
	}

	/**
	 * This prompt and its min counterpart refer to limits set elsewhere in the system. They
	 * contain no numbers or placeholders, so callers cannot insert the actual limit values.
	 */
	@Override
	public String getViolateGroupMaxAdminsLimitationPrompt() {
		return "您选择要添加为群组管理员的用户数超过了系统设置的群组管理员最大数限制。"
		+ "超出的用户将不被添加为管理员。";
	}

	@Override
	public String getViolateGroupMinAdminsLimitationPrompt() {
		return "当前群组的管理员数已经达到系统设置的最小值，您不能再删除管理员了。";
	}

	@Override
	public String getSomeUsersAlreadyAreGroupAdminPrompt() {
		return "您选择要添加为群组管理员的用户中有些已经是群组管理员了，"
		+ "这些用户不会被重复添加为群组管理员。";
	}

	@Override
	public String getAllUsersAlreadyAreGroupAdminPrompt() {
		return "您选择要添加为群组管理员的用户已经是群组管理员了，这些用户不会被重复添加为群组管理员。";
	}

	@Override
	public String getSomeUsersAlreadyAreGroupMemberPrompt() {
		return "您选择要添加为群组成员的用户中有些已经是群组成员了，"
		+ "这些用户不会被重复添加为群组成员。";
	}

	@Override
	public String getAllUsersAlreadyAreGroupMemberPrompt() {
		return "您选择要添加为群组成员的用户已经是群组成员了，这些用户不能被重复添加为群组成员。";
	}

	@Override
	public String getSomeUsersAlreadyAreOrganizationMembersPrompt() {
		return "您选择添加为组织机构成员的用户中，有些已经是组织机构的成员了，"
		+ "这些用户不能被重复添加到组织机构。";
	}

	@Override
	public String getAllUsersAlreadyAreOrganizationMembersPrompt() {
		return "您选择添加为组织机构成员的用户已经是组织机构的成员了，"
		+ "这些用户不能被重复添加到组织机构。";
	}

	/**
	 * The split inside a word across the second and third literals is only a line break in the
	 * source. The returned text is one continuous sentence, and the following method repeats the
	 * same wording.
	 */
	@Override
	public String getSomeUsersAlreadyBelongToOtherOrganizationsPrompt() {
		return "您选择添加为组织机构成员的用户中，有些已经属于其他组织机构了，"
		+ "而且系统设定的添加组织机构成员的缺省类型限制用户不能以该类型同时属于多个组织机"
		+ "构，所以这些用户不能被添加到组织机构。";
	}

	@Override
	public String getAllUsersAlreadyBelongToOtherOrganizationsPrompt() {
		return "您选择添加为组织机构成员的用户已经属于其他组织机构了，"
		+ "而且系统设定的添加组织机构成员的缺省类型限制用户不能以该类型同时属于多个组织机"
		+ "构，所以这些用户不能被添加到组织机构。";
	}

	@Override
	public String getDestAppSystemCanNotBeSrcAppSystemInMovingResource() {
		return "在应用系统之间移动资源时，目的应用系统不能与源应用系统相同。";
	}

	@Override
	public String geUserHasPermissionYouGranted() {
		return "因为该用户已经有您想授予他的权限,"
		+ "所以该用户将不被授予已有的权限";
	}
	@Override
	public String geGroupHasPermissionYouGranted() {
		return "因为该群组已经有您想授予他的权限,"
		+ "所以该群组将不被授予已有的权限";
	}
	@Override
	public String geOrganizationHasPermissionYouGranted() {
		return "因为该组织机构已经有您想授予他的权限,"
		+ "所以该组织机构将不被授予已有的权限";
	}

	@Override
	public String getSucceedInGrantingUserPermission() {
		return "成功授予该用户权限";
	}

	@Override
	public String getSucceedInGrantingGroupPermission() {
		return "成功授予该群组权限";
	}

	@Override
	public String getSucceedInGrantingOrganizationPermission() {
		return "成功授予该组织机构权限";
	}

	@Override
	public String getSucceedInRemovingUserPermission() {
		return "成功删除了该用户权限";
	}

	@Override
	public String getSucceedInRemovingGroupPermission() {
		return "成功删除了该群组权限";
	}

	@Override
	public String getSucceedInRemovingOrganizationPermission() {
		return "成功删除了该组织机构权限";
	}

	@Override
	public String getNotSucceedInRemovingUserPermission() {
		return "无法取消该用户权限";
	}

	@Override
	public String getNotSucceedInRemovingGroupPermission() {
		return "无法取消该群组权限";
	}

	@Override
	public String getNotSucceedInRemovingOrganizationPermission() {
		return "无法取消该组织机构权限";
	}

	/**
	 * The user and group versions share their first two lines word for word and differ only in the
	 * last noun.
	 */
	@Override
	public String getAtLeastOneUserHasAdminPermission() {
		return "对于每个授权对象,"
			+"必须至少有一个用户或群组享有该对象主管行为的授权; "
			+"所有您无法取消当前唯一享有授权的用户";
	}

	@Override
	public String getAtLeastOneGroupHasAdminPermission() {
		return "对于每个授权对象,"
			+"必须至少有一个用户或群组享有该对象主管行为的授权; "
			+"所有您无法取消当前唯一享有授权的群组";
	}

	@Override
	public String getNoRecord() {
		return "没有任何记录";
	}

	@Override
	public String getLogType() {
		return "操作类型";
	}

	@Override
	public String getLogTypeRelatedObjectInfo() {
		return "操作类型[相关对象信息]";
	}

	@Override
	public String getLogDate() {
		return "操作日期";
	}

	@Override
	public String getOperationSet() {
		return "操作组";
	}

	@Override
	public String getOperation() {
		return "操作";
	}

	@Override
	public String getOperationID() {
		return "操作标识";
	}

	@Override
	public String getOperationUser() {
		return "操作用户";
	}

	@Override
	public String getOperationTime() {
		return "操作时间";
	}

	@Override
	public String getOperationParam() {
		return "操作参数";
	}

	@Override
	public String getOperationDesc() {
		return "操作描述";
	}

	@Override
	public String getOperationDetail() {
		return "以下是该次操作的详细信息!";
	}

	@Override
	public String getLogTotalCount() {
		return "操作总数";
	}

	@Override
	public String getLogCountPerPage() {
		return "每页显示操作数";
	}

	/**
	 * These labels name the per-operation logging switches. Each is a plain noun phrase with no
	 * punctuation, unlike the sentence-style prompts above.
	 */
	@Override
	public String getEnableUserCreateLog() {
		return "记录用户创建操作";
	}

	@Override
	public String getEnableUserDeleteLog() {
		return "记录用户删除操作";
	}

	@Override
	public String getEnableUserModifyLog() {
		return "记录用户编辑操作";
	}

	@Override
	public String getEnableGroupCreateLog() {
		return "记录群组创建操作";
	}

	@Override
	public String getEnableGroupDeleteLog() {
		return "记录群组删除操作";
	}

	@Override
	public String getEnableGroupModifyLog() {
		return "记录群组编辑操作";
	}

	@Override
	public String getEnableGroupAdminAddLog() {
		return "记录群组管理员增加操作";
	}

	@Override
	public String getEnableGroupAdminRemoveLog() {
		return "记录群组管理员删除操作";
	}

	@Override
	public String getEnableGroupMemberAddLog() {
		return "记录群组成员增加操作";
	}

	@Override
	public String getEnableGroupMemberRemoveLog() {
		return "记录群组成员删除操作";
	}

	@Override
	public String getEnableTopOrgCreateLog() {
		return "记录顶级组织机构创建操作";
	}

	@Override
	public String getEnableTopOrgDeleteLog() {
		return "记录顶级组织机构删除操作";
	}

	@Override
	public String getEnableTopOrgLockLog() {
		return "记录顶级组织机构锁定操作";
	}

	@Override
	public String getEnableTopOrgUnlockLog() {
		return "记录顶级组织机构解锁操作";
	}

	@Override
	public String getEnableSubOrgCreateLog() {
		return "记录子组织机构创建操作";
	}

	@Override
	public String getEnableSubOrgDeleteLog() {
		return "记录子组织机构删除操作";
	}

	@Override
	public String getEnableSubOrgLockLog() {
		return "记录子组织机构锁定操作";
	}

	@Override
	public String getEnableSubOrgUnlockLog() {
		return "记录子组织机构解锁操作";
	}
}
