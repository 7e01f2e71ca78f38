package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

// Getters that return Chinese display text for resource modules, inner groups, extended attributes and related prompts.
public class ChineseEpassStringsManager extends EpassStringsManager
{
    /**
     * Every getter in this class takes no argument and returns a fixed literal, so repeated calls
     * always give the same text.
     */
    public String getUserDeleteDeniedByExternalMonitor()
    {
        return "外部监视器不允许删除用户。";
    }

    public String getModules()
    {
        return "资源组合";
    }

    public String getEditModule()
    {
        return "编辑资源组合";
    }

    public String getResourceLinksAdmin()
    {
        return "管理资源链接";
    }

    public String getModulePermsManagement()
    {
        return "资源组合授权管理";
    }

    public String getModulePermsManagementPrompt()
    {
        return "通过进行下列资源组合的管理权限的设置，您可以灵活的控制用户对该资源组合的管理权限";
    }

    public String getSaveModuleModificationOK()
    {
        return "资源组合信息修改保存成功！";
    }

    /**
     * The rule stated here (label and name not empty, label unique across the whole system) is
     * only display text; nothing in this class checks it.
     */
    public String getEditModulePrompt()
    {
        return "资源组合标签和名称不能为空，资源组合标签必须全局唯一！";
    }

    public String getModuleProperty()
    {
        return "资源组合属性";
    }

    public String getModuleID()
    {
        return "资源组合标识";
    }

    public String getModuleLabel()
    {
        return "资源组合标签";
    }

    public String getModuleName()
    {
        return "资源组合名称";
    }

    public String getModuleDesc()
    {
        return "资源组合描述";
    }

    public String getModuleMaintain()
    {
        return "资源组合管理";
    }

    public String getModuleMaintainPrompt()
    {
        return "您可以为本应用系统创建新资源组合，或者删除本应用系统的已有资源组合。";
    }

    public String getCreateModule()
    {
        return "创建资源组合";
    }

    public String getAppSystemModules()
    {
        return "应用系统资源组合";
    }

    public String getNoModule()
    {
        return "没有任何资源组合";
    }

    public String getDeleteModule()
    {
        return "删除资源组合";
    }

    public String getConfirmDeleteSelectedModules()
    {
        return "确实要删除选中的资源组合吗？";
    }

    public String getCreateModulePrompt()
    {
        return "新被创建的模快，初始由创建者全权负责管理！";
    }

    public String getModuleResourceLinksAdminPrompt()
    {
        return "您可以选择将属于同一顶级应用系统下的多个资源加入资源组合，这些资源可以属于不同的子应用系统。";
    }

    public String getAddModuleResourceLinks()
    {
        return "添加资源链接";
    }

    /**
     * Together with getAddModuleResourceLinksPromptTail this brackets a module name: head + "A" +
     * tail gives "增加资源组合[A]的资源链接". The opening bracket is here and the closing one is in the tail,
     * so changing one alone leaves the bracket unbalanced.
     */
    public String getAddModuleResourceLinksPromptHead()
    {
        return "增加资源组合[";
    }

    public String getAddModuleResourceLinksPromptTail()
    {
        return "]的资源链接";
    }

    public String getCurrentResourceLinks()
    {
        return "当前的资源链接";
    }

    public String getRemoveResourceLinks()
    {
        return "删除资源链接";
    }

    public String getNoResourceLinks()
    {
        return "没有任何资源链接";
    }

    public String getClickToRemoveThisResourceLink()
    {
        return "点击删除此资源链接";
    }

    public String getSelectAppSystemResources()
    {
        return "选择应用系统资源";
    }

    public String getFoundResourcesTotalCount()
    {
        return "搜索到的资源总数";
    }

    public String getResourcesCountPerPage()
    {
        return "每页显示资源数";
    }

    public String getSelectedResources()
    {
        return "被选中的资源";
    }

    public String getInnerGroups()
    {
        return "组织机构内部组";
    }

    public String getEditInnerGroup()
    {
        return "编辑组织机构内部组";
    }

    public String getInnerGroupMemberAdmin()
    {
        return "管理内部组人员";
    }

    public String getInnerGroupPermsManagement()
    {
        return "组织机构内部组授权管理";
    }

    public String getInnerGroupPermsManagementPrompt()
    {
        return "通过进行下列组织机构内部组的管理权限的设置，您可以灵活的控制用户对该组织机构内部组的管理权限";
    }

    public String getSaveInnerGroupModificationOK()
    {
        return "组织机构内部组信息修改保存成功！";
    }

    /**
     * States the same label and name rule as the module prompt, applied to inner groups.
     */
    public String getEditInnerGroupPrompt()
    {
        return "组织机构内部组标签和名称不能为空，组织机构内部组标签必须全局唯一！";
    }

    public String getInnerGroupProperty()
    {
        return "组织机构内部组属性";
    }

    public String getInnerGroupID()
    {
        return "组织机构内部组标识";
    }

    public String getInnerGroupLabel()
    {
        return "组织机构内部组标签";
    }

    public String getInnerGroupName()
    {
        return "组织机构内部组名称";
    }

    public String getInnerGroupDesc()
    {
        return "组织机构内部组描述";
    }

    public String getInnerGroupMaintain()
    {
        return "组织机构内部组管理";
    }

    public String getInnerGroupMaintainPrompt()
    {
        return "您可以为本组织机构创建新内部组，或者删除本组织机构的已有内部组。";
    }

    public String getCreateInnerGroup()
    {
        return "创建组织机构内部组";
    }

    /**
     * Returns the same text as getInnerGroups, but each literal is separate, so editing one does
     * not change the other.
     */
    public String getOrganizationInnerGroups()
    {
        return "组织机构内部组";
    }

    public String getNoInnerGroup()
    {
        return "没有任何内部组";
    }

    public String getDeleteInnerGroup()
    {
        return "删除内部组";
    }

    public String getConfirmDeleteSelectedInnerGroups()
    {
        return "确实要删除选中的内部组吗？";
    }

    public String getCreateInnerGroupPrompt()
    {
        return "新被创建的组织机构内部组，初始由创建者全权负责管理！";
    }

    public String getInnerGroupMembersAdminPrompt()
    {
        return "您可以选择将多个组织机构成员的资源加入内部组。";
    }

    public String getAddInnerGroupMembers()
    {
        return "添加组织机构内部组成员";
    }

    /**
     * Together with getAddInnerGroupMembersPromptTail this brackets an inner group name: head +
     * "B" + tail gives "增加组织机构内部组[B]的成员". The bracket pair is split across both methods, as in the
     * module prompt.
     */
    public String getAddInnerGroupMembersPromptHead()
    {
        return "增加组织机构内部组[";
    }

    public String getAddInnerGroupMembersPromptTail()
    {
        return "]的成员";
    }

    public String getCurrentInnerGroupMember()
    {
        return "当前的内部组成员";
    }

    public String getRemoveInnerGroupMember()
    {
        return "移除内部组成员";
    }

    public String getNoInnerGroupMember()
    {
        return "没有任何成员";
    }

    public String getConfirmDeleteInnerGroup()
    {
        return "组织机构内部组删除操作确认";
    }

    public String getDeleteInnerGroupWarnning()
    {
        // The warning tells the user two things: the delete cannot be undone, and users in the
        // group are not deleted. The text has to change if either no longer holds.
        return "警告！组织机构内部组删除操作是不可恢复的。删除组织机构内部组并不会删除内部组中的用户。";
    }

    public String getInnerGroupDeleteOK()
    {
        return "组织机构内部组删除成功！";
    }

    public String getClickToRemoveThisInnerGroupMember()
    {
        return "点击移除此内部组成员";
    }

    public String getSelectOrganizationMembers()
    {
        return "选择组织机构成员";
    }

    public String getSelectedOrganizationMember()
    {
        return "被选中的用户";
    }

    public String getExtendModules()
    {
        return "扩展属性模块";
    }

    public String getExtendModuleInfo()
    {
        return "扩展属性模块信息";
    }

    public String getExtendModuleProperty()
    {
        return "扩展属性模块属性";
    }

    public String getExtendModuleID()
    {
        return "扩展属性模块标识";
    }

    public String getExtendModuleLabel()
    {
        return "扩展属性模块标签";
    }

    public String getExtendModuleName()
    {
        return "扩展属性模块名称";
    }

    public String getExtendModuleDesc()
    {
        return "扩展属性模块描述";
    }

    public String getExtendModuleMaintain()
    {
        return "扩展属性模块管理";
    }

    public String getExtendModuleMaintainPrompt()
    {
        return "您可以查看本系统已有的扩展属性模块。";
    }

    public String getNoExtendModule()
    {
        return "没有任何扩展属性模块";
    }

    public String getExtendAttributeAdmin()
    {
        return "管理扩展属性";
    }

    public String getExtendAttributes()
    {
        return "扩展属性";
    }

    public String getExtendAttributeInfo()
    {
        return "扩展属性信息";
    }

    public String getExtendAttributeProperty()
    {
        return "扩展属性属性";
    }

    public String getExtendAttributeID()
    {
        return "扩展属性标识";
    }

    public String getExtendAttributeModuleID()
    {
        return "扩展属性所属模块标识";
    }

    public String getExtendAttributeName()
    {
        return "扩展属性名称";
    }

    public String getExtendAttributeType()
    {
        return "扩展属性类型";
    }

    public String getExtendAttributeValueIsUnique()
    {
        return "扩展属性值唯一性限制";
    }

    public String getExtendAttributeValueIsUniqueErrorMessage()
    {
        return "对扩展属性的赋值违反了唯一性限制";
    }

    /**
     * Message for refusing a uniqueness constraint on a collection-type extended attribute. It
     * differs from getExtendAttributeValueIsUniqueErrorMessage, which reports a value that breaks
     * an existing constraint.
     */
    public String getEnumerableExtendAttributeCannotBeUnique()
    {
        return "集合类型的扩展属性不能设置唯一性限制!";
    }

    public String getExtendAttributeMaintain()
    {
        return "扩展属性管理";
    }

    public String getExtendAttributeMaintainPrompt()
    {
        return "您可以查看本模块已有的扩展属性。";
    }

    public String getNoExtendAttribute()
    {
        return "模块中没有任何扩展属性";
    }

    public String getCreateExtendAttribute()
    {
        return "创建新的扩展属性";
    }

    /**
     * "私有" marks the customized variant; the other getters that use "私有" (maintain, add, delete,
     * list) belong to the same customized attribute set.
     */
    public String getCreateCustomizedExtendAttribute()
    {
        return "创建新的私有扩展属性";
    }

    public String getEditExtendAttribute()
    {
        return "编辑扩展信息";
    }

    public String getEditExtendAttributePrompt()
    {
        return "您可以编辑该对象扩展信息";
    }

    public String getNoExtendProperty()
    {
        return "该对象没有任何扩展属性";
    }

    /**
     * This sits among the extended-attribute strings but concerns login. It tells the user that
     * the password has expired and must be changed before logging in.
     */
    public String getPasswdExpiredAndChangeNotify()
    {
        return "用户口令已经过期, 您必须首先修改口令, 然后再登录系统";
    }

    public String getCustomExtendAttributeMaintain()
    {
        return "私有扩展属性管理";
    }

    public String getCustomExtendAttributeMaintainPrompt()
    {
        return "您可以增加或删除该对象的私有扩展属性";
    }

    public String getAddCustomExtendAttribute()
    {
        return "增加私有扩展属性";
    }

    public String getDeleteCustomExtendAttribute()
    {
        return "删除私有扩展属性";
    }

    public String getNoCustomExtendAttribute()
    {
        return "该对象没有任何私有扩展属性";
    }

    public String getExtendAttributeValue()
    {
        return "扩展属性值";
    }

    public String getCustomExtendAttributes()
    {
        return "私有扩展属性";
    }

    public String getSaveExtendModuleModificationOK()
    {
        return "扩展属性模块信息修改保存成功！";
    }

    public String getSaveExtendAttributeModificationOK()
    {
        return "扩展属性信息修改保存成功！";
    }

    /**
     * The text refers to collection-type attributes marked by a trailing exclamation mark whose
     * values are empty and show the system default. It reads correctly only where such a marker is
     * shown next to the attribute.
     */
    public String getSomeValueIsEmptyPleaseClickSaveToSet()
    {
        return "后面有惊叹号的集合类型属性的值现在为空，显示的是系统缺省值，请点击保存按钮设置！";
    }

    public String getDeleteExtendAttributeOK()
    {
        return "扩展属性删除成功！";
    }

    public String getDeleteCustomExtendAttributeOK()
    {
        return "私有扩展属性删除成功！";
    }

    /**
     * Unlike the other labels here, this one ends in a full-width colon, so no colon should be
     * added after it when it is displayed.
     */
    public String getAttributeSearch()
    {
        return "属性查找方式：";
    }

    public String getBasicAttributeSearch()
    {
        return "基本属性查找";
    }

    public String getExtendAttributeSearch()
    {
        return "扩展属性查找";
    }

    public String getUserExtendProperty()
    {
        return "用户扩展属性";
    }

    public String getGroupExtendProperty()
    {
        return "群组扩展属性";
    }

    public String getOrgExtendProperty()
    {
        return "组织机构扩展属性";
    }

    public String getInnerGroupExtendProperty()
    {
        return "组织机构内部组扩展属性";
    }

    public String getAppSystemExtendProperty()
    {
        return "应用系统扩展属性";
    }
}
