package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * 提供中文的字符串值，用于epass2。
 */
public class ChineseEpassStringsManager extends EpassStringsManager {

    public String getResourceExtendProperty() {
        return "资源扩展属性";
    }

    public String getElementExtendProperty() {
        return "元素扩展属性";
    }

    public String getModuleExtendProperty() {
        return "资源组合扩展属性";
    }

    public String getTmplTreeExtendProperty() {
        return "模板树扩展属性";
    }

    public String getTTNodeExtendProperty() {
        return "模板树结点扩展属性";
    }

    public String getDefaultCreatedTypeName() {
        return "缺省";
    }

    public String getDefaultCreatedTypeDesc() {
        return "缺省项，创建类型时自动创建的缺省成员";
    }

    public String getDefaultType() {
        return "(选中者为缺省成员)";
    }

    public String getTypeManagers() {
        return "通用类型";
    }

    public String getTypeManagerMaintain() {
        return "通用类型管理";
    }

    public String getTypeManagerMaintainPrompt() {
        return "您可以增加新的类型或删除现有类型";
    }

    public String getCreateTypeManager() {
        return "创建新的类型";
    }
    
    public String getTypeManagerID() {
        return "类型标识";        
    }
    
    public String getTypeManagerLabel() {
        return "类型标签";
    }
    
    public String getTypeManagerName() {
        return "类型名称";
    }
    
    public String getTypeManagerDesc() {
        return "类型描述";
    }
    
    public String getTypeManagerCategory() {
        return "类型所属范畴";
    }
    
    public String getTypeManagerProperty() {
        return "类型属性";
    }
    
    public String getTypeManagerInfo() {
        return "类型信息";
    }
    
    public String getDeleteTypeManagerOK() {
        return "类型删除成功！";
    }
    
    public String getTypes() {
        return "枚举类型成员";
    }
    
    public String getTypeMaintain() {
        return "枚举类型成员管理";
    }
    
    public String getTypeMaintainPrompt() {
        return "您可以增加新的类型成员或删除现有类型成员";
    }
    
    public String getDeleteTypeManager() {
        return "删除(内置类型不能删除)";
    }
    
    public String getClickToDeleteThisTypeManager() {
        return "点击删除该类型";        
    }
    
    public String getSaveTypeManagerModificationOK() {
        return "类型信息修改保存成功！";        
    }
    
    public String getCreateType() {
        return "创建新的类型成员";
    }

    public String getTypeID() {
        return "类型成员标识";
    }
    
    public String getTypeName() {
        return "类型成员名称";
    }
    
    public String getTypeDesc() {
        return "类型成员描述";
    }
    
    public String getTypeProperty() {
        return "类型成员属性";
    }
    
    public String getTypeInfo() {
        return "类型成员信息";
    }
    
    public String getDeleteType() {
        return "删除(缺省类型成员不能删除)";
    }
    
    public String getClickToDeleteThisType() {
        return "点击删除该类型成员";
    }
    
    public String getSaveTypeModificationOK() {
        return "类型成员信息修改保存成功！";
    }
    
    public String getDeleteTypeOK() {
        return "类型成员删除成功！";
    }

    public String getTypeIsUnique() {
        return "类型成员是否唯一";
    }

    public String getBelongedTypeManager() {
        return "所属通用类型";
    }
    
    public String getTotal() {
        return "共有";
    }
    
    public String getPeople() {
        return "人";
    }

    public String getNoBehaviorSelected() {
        return "您没有选择任何要授权的对象行为";
    }
    
    public String getNoPermsTakerSelected() {
        return "您没有选择任何要授予权限的用户、群组或者组织机构";
    }
    
    public String getPleaseSetSearchConditions() {
        return "请设置检索条件";
    }
    
    public String getSearchResults() {
        return "搜索结果";
    }
    
    public String getRemove() {
        return "删除";
    }
    
    public String getFinishSelect() {
        return "完成选择";
    }
    
    public String getShowAllRecords() {
        return "显示全部记录";
    }
    
    public String getSearchFromResult() {
        return "在搜索结果内继续搜索";
    }
    
    public String getFoundOrganizationsTotalCount() {
        return "搜索到的组织机构总数";
    }
    
    public String getAllGroups() {
        return "全部群组";
    }
    
    public String getAllOrganizations() {
        return "全部组织机构";
    }
    
    public String getAllAppSystems() {
        return "全部应用系统";
    }
    
    public String getSelectOrganizations() {
        return "选择组织机构";
    }
    
    public String getSelectedOrganizationInnerGroups() {
        return "选中的组织机构内部组";
    }
    
    public String getSelectedOrganizations() {
        return "选中的组织机构";        
    }
    
    public String getOrganizationsCountPerPage() {
        return "每页显示组织机构数";
    }

    public String getCaseSensitive() {
        return "大小写敏感";
    }

    public String getFoundOrgInnerGroupsTotalCount() {
        return "搜索到的组织机构内部组总数";
    }

    public String getOrgInnerGroupsCountPerPage() {
        return "每页显示的组织机构内部组数";
    }

    public String getAllOrgInnerGroups() {
        return "全部组织机构内部组";
    }

    public String getFoundAppSystemsTotalCount() {
        return "搜索到的应用系统总数";
    }

    public String getAppSystemsCountPerPage() {
        return "每页显示的应用系统数";
    }

    public String getFoundModulesTotalCount() {
        return "搜索到的资源组合总数";
    }

    public String getModulesCountPerPage() {
        return "每页显示的资源组合数";
    }
    
    public String getAllModules() {
        return "全部资源组合";
    }

    public String getFoundElementsTotalCount() {
        return "搜索到的元素总数";
    }

    public String getElementsCountPerPage() {
        return "每页显示的元素数";
    }

    public String getAllElements() {
        return "全部元素";
    }
    
    public String getChooseDeputy() {
        return "选择代理用户";
    }

    public String getRelatedDeputy() {
        return "相关代理";
    }

    public String getPermsDeputy() {
        return "权限代理";
    }
    
    public String getRemovePermsDeputy() {
        return "取消权限代理";
    }

    public String getDenyPermsDeputy() {
        return "拒绝权限代理";
    }

    public String getDeputyPermsOwner() {
        return "代理授权原始用户";
    }

    public String getDeputyUser() {
        return "授权用户";
    }

    public String getYourDeputyPerms() {
        return "以下是您获得的代理权限:";
    }

    public String getMyDeputyPerms() {
        return "以下是您代理给其他用户的权限:";
    }

    public String getSomeUsersAlreadyAreDeputies() {
        return "您选择的用户中有些已经被授予了代理权限,这些用户将不会被重复授予代理权限.";
    }

    public String getAllUsersAlreadyAreDeputies() {
        return "您选择的用户已经被授予了代理权限,这些用户将不会被重复授予代理权限.";
    }
    
    public String getCanNotSetDeputyToBeSelf() {
        return "您不能将享有的权限再次代理给自己.";
    }
    
    public String getOperationMonitorSettings() {
        return "操作监视器设置";
    }
    
    public String getOperationListenerSettings() {
        return "操作侦听器设置";
    }

    public String getUserDeleteMonitorSettings() {
        return "删除用户操作的监视器设置";
    }

    public String getInCaseOfUserIsGroupAdmins() {
        return "如果用户是群组管理员";
    }

    public String getInCaseOfUserIsGroupMembers() {
        return "如果用户是群组成员";
    }

    public String getInCaseOfUserIsOrganizationMembers() {
        return "如果用户是组织机构成员";
    }

    public String getInCaseOfUserHasDeputyPerms() {
        return "如果用户享有代理授权";
    }

    public String getInCaseOfUserHasPerms() {
        return "如果用户享有授权";
    }

    public String getAutoRemoveGroupAdminWhenDeletingUser() {
        return "自动将用户从所属群组管理员中删除";
    }

    public String getAutoRemoveGroupMemberWhenDeletingUser() {
        return "自动将用户从所属群组成员中删除";
    }

    public String getAutoRemoveOrganizationMemberWhenDeletingUser() {
        return "自动将用户从所属组织机构中删除";
    }

    public String getAutoRemoveUserDeputyPermsWhenDeletingUser() {
        return "自动删除用户享有的代理授权";
    }

    public String getAutoRemoveUserPermsWhenDeletingUser() {
        return "自动删除用户享有的授权";
    }

    public String getAutoRemoveUserCustomTmplTreeWhenDeletingUser() {
        return "自动删除用户的个人模板树（系统内置监视器）";
    }
    
    public String getForbidUserDelete() {
        return "禁止删除用户";
    }

    public String getGroupAdminCanNotBeDeletedWhenDeletingUser() {
        return "禁止删除是群组管理员的用户";
    }

    public String getGroupMemberCanNotBeDeletedWhenDeletingUser() {
        return "禁止删除是群组成员的用户";
    }

    public String getOrganizationMemberCanNotBeDeletedWhenDeletingUser() {
        return "禁止删除是组织机构成员的用户";
    }

    public String getUserHasDeputyPermsCanNotBeDeletedWhenDeletingUser() {
        return "禁止删除享有代理授权的用户";
    }

    public String getUserHasPermsCanNotBeDeletedWhenDeletingUser() {
        return "禁止删除享有授权的用户";
    }

    public String getGroupDeleteMonitorSettings() {
        return "删除群组操作的监视器设置";
    }

    public String getForbidGroupDelete() {
        return "禁止删除群组";
    }

    public String getInCaseOfGroupHasPerms() {
        return "如果群组享有授权";
    }

    public String getAutoRemoveGroupPermsWhenDeletingGroup() {
        return "自动删除群组享有的授权";
    }

    public String getGroupHasPermsCanNotBeDeletedWhenDeletingGroup() {
        return "禁止删除享有授权的群组";
    }

    public String getTopOrganizationDeleteMonitorSettings() {
        return "删除顶级组织机构操作的监视器设置";
    }

    public String getSubOrganizationDeleteMonitorSettings() {
        return "删除子组织机构操作的监视器设置";
    }

    public String getSubOrganizationCreateMonitorSettings() {
        return "创建子组织机构操作的监视器设置";
    }

    public String getForbidTopOrganizationDelete() {
        return "禁止删除顶级组织机构";
    }

    public String getForbidSubOrganizationDelete() {
        return "禁止删除子组织机构";
    }
    
    public String getForbidOrganizationInnerGroupDelete() {
        return "禁止删除组织机构内部组";
    }

    public String getForbidSubAppSystemDelete() {
        return "禁止删除子应用系统";
    }

    public String getForbidTopAppSystemDelete() {
        return "禁止删除顶级应用系统";
    }

    public String getSubAppSystemHasSubsCanNotBeDeleted() {
        return "禁止删除有子应用系统的子应用系统";
    }

    public String getTopAppSystemHasSubsCanNotBeDeleted() {
        return "禁止删除有子应用系统的顶级应用系统";
    }

    public String getAutoRemoveSubAppSystemSubs() {
        return "自动删除子应用系统的全部子应用系统";
    }

    public String getAutoRemoveTopAppSystemSubs() {
        return "自动删除顶级应用系统的全部子应用系统";
    }
    
    public String getSubAppSystemHasResourcesCanNotBeDeleted() {
        return "禁止删除有资源的子应用系统";
    }

    public String getTopAppSystemHasResourcesCanNotBeDeleted() {
        return "禁止删除有资源的顶级应用系统";
    }

    public String getAutoRemoveSubAppSystemResources() {
        return "自动删除子应用系统的全部资源";
    }

    public String getAutoRemoveTopAppSystemResources() {
        return "自动删除顶级应用系统的全部资源";
    }
    
    public String getSubAppSystemHasModulesCanNotBeDeleted() {
        return "禁止删除有资源组合的子应用系统";
    }

    public String getTopAppSystemHasModulesCanNotBeDeleted() {
        return "禁止删除有资源组合的顶级应用系统";
    }

    public String getAutoRemoveSubAppSystemModules() {
        return "自动删除子应用系统的全部资源组合";
    }

    public String getAutoRemoveTopAppSystemModules() {
        return "自动删除顶级应用系统的全部资源组合";
    } 
    
    public String getForbidResourceDelete() {
        return "禁止删除资源";
    }
    
}
