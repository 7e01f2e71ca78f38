package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * Supplies the Chinese wording for the EpassStringsManager message getters. Every method returns a
 * fixed literal and the class keeps no state, so callers get the same text on every call.
 */
public class ChineseEpassStringsManager extends EpassStringsManager {
    // Epass User Management
    public String getUserCreatedSuccessfullyAndEditInfoPrompt() {
        // The wording tells the user that a new account's default password is its login name.
        // Update it if account creation sets passwords differently.
        return "新用户创建成功，您可以编辑新用户的其他信息，新用户创建后的缺省口令是其用户名，您也可以修改新用户的缺省口令。";
    }

    public String getCreateUserPrompt() {
        return "创建一个新的用户只需要输入用户名和姓名。创建成功后，接着再编辑新用户的其他信息。";
    }

    public String getLoginNameAlreadyExsitsAndTryAnotherPrompt() {
        return "用户名已经被占用，请使用其他的用户名！";
    }

    public String getIDAlreadyExsitsAndTryAnotherPrompt() {
        return "标签已经被占用，请使用其他标签！";
    }


    public String getUserCreateFailed() {
        return "新用户创建失败！";
    }

    public String getNewUserLoginNameAndName() {
        return "新用户的用户名和姓名";
    }

    public String getFoundGroupsTotalCount() {
        return "搜索到的群组总数";
    }

    public String getGroupCountPerPaage() {
        return "每页显示群组数";
    }

    public String getClickGroupToEdit() {
        return "点击群组进行编辑";
    }

    public String getCreateGroup() {
        return "创建群组";
    }

    public String getGroupID() {
        return "群组标识";
    }

    public String getGroupName() {
        return "群组名称";
    }

    public String getGroupMemberCount() {
        return "群组成员总数";
    }

    public String getAddOrRemoveGroupMember() {
        return "增加/删除群组成员";
    }

    public String getNoGroupCreated() {
        return "还没有创建任何群组";
    }

    public String getGroupNameCanNotBeNull() {
        return "群组名称不能为空";
    }

    /**
     * The text has no subject and begins with 已经被占用, so it reads only as a suffix to a group name
     * placed before it.
     */
    public String getGroupNameAlreadyExistsPleaseTryAnother() {
        return "已经被占用，请使用其他的名称！";
    }

    public String getGroupCreatedSuccessfullyAndEditInfoPrompt() {
        // States that the creator starts as the only group admin with no members, and that all
        // admins have equal rights. Keep it in line with getCreateGroupPrompt, which says the
        // same.
        return "群组创建成功！现在只有您是群组管理员，而且还没有任何群组成员。您现在可以编辑群组信息，增加，或者删除群组成员；也可以添加其他用户作为群组管理员。群组管理员对群组的管理权限是相同的";
    }

    public String getCreateGroupPrompt() {
        return "新群组一旦创建成功，只有您一个群组管理员，没有任何群组成员，必须由群组管理员编辑新群组信息，增加、删除群组成员，或是增加其他用户作为群组管理员。群组管理员对群组的管理权限是相同的";
    }

    public String getOptional() {
        return "可选";
    }

    public String getGroupDesc() {
        return "群组描述";
    }

    public String getGetSpecifiedGroupFailed() {
        return "没有找到指定的群组";
    }

    public String getSaveGroupModificationOK() {
        return "群组信息修改保存成功！";
    }

    public String getEditGroupPrompt() {
        return "编辑群组的名称和描述";
    }

    public String getEditableGroupInfo() {
        return "可编辑的群组信息";
    }

    public String getGroupAdminsPrompt() {
        return "增加、删除群组管理员。注意：群组的所有管理员对群组的管理权限是相同的。";
    }

    /**
     * The separator shown to the user is the full-width comma (，), not the ASCII ','. The example
     * mixes an ID (1) with a login name (admin).
     */
    public String getEnterUserIDOrLoginNameExamplePrompt() {
        return "请输入以逗号（，）分隔的用户名，或用户标识，例如（1，admin）。";
    }

    public String getAddGroupAdmins() {
        return "增加群组管理员";
    }

    public String getAddGroupAdminsPromptHead() {
        // Head and tail are used as a pair around a group name, giving 增加群组[name]的管理员; the opening
        // bracket here and the closing bracket in the tail must stay matched.
        return "增加群组[";
    }

    public String getAddGroupAdminsPromptTail() {
        return "]的管理员";
    }


    public String getRemoveGroupAdmins() {
        return "删除群组管理员";
    }

    public String getAddAboveUsersAsGroupAdmins() {
        return "增加上述用户作为群组管理员";
    }

    public String getCurrentGroupAdmins() {
        return "当前的群组管理员";
    }

    public String getNoGroupAdminDesignated() {
        return "群组还没有设置管理员";
    }

    public String getClickToRemoveThisGroupAdmin() {
        return "点击删除该群组管理员";
    }


    public String getAddUserToGroupPrompt() {
        return "增加用户作为群组成员";
    }

    public String getAddGroupMembers() {
        return "增加群组成员";
    }

    /**
     * Same text as getAddGroupAdminsPromptHead, but kept separate, so editing one leaves the other
     * unchanged. Pairs with getAddGroupMembersPromptTail to close the bracket.
     */
    public String getAddGroupMembersPromptHead() {
        return "增加群组[";
    }

    public String getAddGroupMembersPromptTail() {
        return "]的成员";
    }

    public String AddAboveUsersAsGroupMembers() {
        return "增加上述用户作为群组成员";
    }

    public String getConfirmDeleteSelectedGroupMembers() {
        return "确实要删除选中的群组成员吗?";
    }

    public String getRemoveGroupMember() {
        return "删除群组成员";
    }

    public String getNoGroupMember() {
        return "群组目前还没有任何成员";
    }

    public String getSelectAll() {
        return "全部选中";
    }

    public String getGroupDeleteOK() {
        return "群组删除成功！";
    }

    public String getConfirmDeleteGrouop() {
        return "确认群组删除操作";
    }

    public String getDeleteGroupWarnning() {
        return "警告！群组删除操作是不可恢复的，被删除后的群组将不再享有任何权限。删除群组并不会删除群组中的用户。";
    }


    public String getTopOrganization() {
        return "顶级组织机构";
    }

    public String getSubOrganization() {
        return "子组织机构";
    }

    public String getTopAppSystem() {
        return "顶级应用系统";
    }

    public String getSubAppSystem() {
        return "子应用系统";
    }

    public String getPermissionsManagement() {
        return "授权管理";
    }

    public String getInfoMaintain() {
        return "信息维护";
    }

    public String getOrganizationMember() {
        return "组织机构人员";
    }

    public String getLabel() {
        return "标签";
    }

    public String getNameAndDescription() {
        return "名称/描述";
    }

    public String getAddOrganizationMembers() {
        return "增加组织机构人员";
    }

    /**
     * Pairs with getAddOrganizationMembersPromptTail around an organization name, e.g.
     * 增加组织机构[name]的人员.
     */
    public String getAddOrganizationMembersPromptHead() {
        return "增加组织机构[";
    }

    public String getAddOrganizationMembersPromptTail() {
        return "]的人员";
    }

    public String getOrder() {
        return "次序";
    }

    public String getClickToEditOrganizationMemberProperties() {
        return "点击编辑组织机构人员属性信息";
    }


    public String getClickToRemoveThisOrganizationMember() {
        return "点击删除该组织机构人员";
    }

    public String getClickToEditOrganizationProperties() {
        return "点击编辑该组织机构属性信息";
    }

    public String getClickToDeleteOrganization() {
        return "点击删除该组织机构";
    }


    public String getClickToUndeleteOrganization() {
        return "点击取消删除该组织机构";
    }


    public String getCreateTopOrganizations() {
        return "创建顶级组织机构";
    }

    public String getCreateSubOrganizations() {
        return "创建子组织机构";
    }


    /**
     * Front and end wrap a page number, e.g. 目前处于第3页 for page 3; neither part carries spaces, so
     * none appear around the number.
     */
    public String getCurrentPageNumFront() {
        return "目前处于第";
    }

    public String getCurrentPageNumEnd() {
        return "页";
    }


    public String getSelectUsers() {
        return "选择用户";
    }

    public String getSelectGroups() {
        return "选择群组";
    }

    public String getUserInfo() {
        return "用户信息";
    }


    public String getSelectedUsers() {
        return "被选中的用户";
    }


    public String getCreateTopOrganizationPrompt() {
        return "新被创建的顶级组织机构，初始由创建者全权负责管理！";
    }

    public String getCreateSubOrganizationPrompt() {
        return "新创建的子组织机构，初始继承父组织机构的授权！";
    }

    public String getOrganizationProperty() {
        return "组织机构属性信息";
    }

    public String getParentOrganization() {
        return "父组织机构";
    }

    public String getOrganizationName() {
        return "组织机构名称";
    }

    public String getOrganizationDesc() {
        return "组织机构描述";
    }

    public String getCreate() {
        return "创建";
    }

    public String getLabelAndNameAndDescription() {
        return "名称（标签）/描述";
    }

    public String getClickToEditResourceProperties() {
        return "点击编辑资源属性";
    }


    public String getClickToEditAppSystemProperties() {
        return "点击编辑应用系统属性";
    }

    public String getClickToDeleteResource() {
        return "点击删除资源";
    }

    public String getCreateSubResource() {
        // Returns the same text as getCreateResources (创建资源). The two methods are separate, so
        // each must be edited on its own.
        return "创建资源";
    }


    public String getClickToDeleteAppSystem() {
        return "点击删除应用系统";
    }

    public String getCreateTopAppsystems() {
        return "创建顶级应用系统";
    }

    public String getCreateSubAppSystems() {
        return "创建子应用系统";
    }

    public String getCreateTopAppSystemPrompt() {
        return "新被创建的顶级应用系统，初始由创建者全权负责管理！";
    }

    public String getCreateSubAppSystemPrompt() {
        return "新被创建的子应用系统，初始继承父应用系统的授权！";
    }

    public String getAppSystemProperty() {
        return "应用系统属性信息";
    }

    public String getParentAppSystem() {
        return "父应用系统";
    }

    public String getAppSystemName() {
        return "应用系统名称";
    }

    public String getAppSystemDesc() {
        return "应用系统描述";
    }

    public String getResLabelCanNotBeNull() {
        return "资源标签不能为空";
    }

    public String getResNameCanNotBeNull() {
        return "资源名称不能为空";
    }


    // Resources Properties
    public String getCreateResources() {
        return "创建资源";
    }

    public String getCreateResourcePrompt() {
        return "新被创建的资源，初始由创建者全权负责管理！";
    }

    public String getResourceProperty() {
        return "资源属性";
    }

    public String getResourceName() {
        return "资源名称";
    }

    public String getResourceDesc() {
        return "资源描述";
    }

    public String getResourceEntry() {
        return "资源入口";
    }

    public String getResourceType() {
        return "资源类型";
    }

    public String getResourceLabel() {
        return "资源标签";
    }

    public String getEditResources() {
        return "编辑资源";
    }

    public String getEditResourcePrompt() {
        // Tells the user that a resource label must be unique across the whole system, not only
        // within its parent.
        return "资源标签和资源名称不能为空，资源标签必须全局唯一！";
    }

    public String getSaveResourceModificationOK() {
        return "资源属性信息修改成功！";
    }

    public String getResourceID() {
        return "资源ID";
    }

    public String getResourceDeleteOK() {
        return "资源删除成功！";
    }

    public String getDeleteResource() {
        return "删除资源";
    }

    public String getConfirmDeleteResource() {
        return "资源删除确认";
    }

    public String getDeleteResourceWarning() {
        // Warns that deleting a resource also deletes everything beneath it and cannot be undone.
        return "警告！资源被删除后不可恢复。删除当前资源将连带删除其下所有的元素！";
    }


    public String getGlobalPermsSettingPrompt() {
        return "通过进行下列全局管理权限的设置，您可以灵活的控制用户的全局管理权限。";
    }

    public String getPermissionsSummary() {
        return "下面是权限概要，要想删除用户，群组或组织机构享有的权限，选中相应的用户，群组，或组织机构后，点击删除按钮。";
    }

    public String getGrantPermissions() {
        return "授权";
    }

}
