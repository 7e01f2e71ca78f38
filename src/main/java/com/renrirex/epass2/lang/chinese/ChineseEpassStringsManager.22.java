package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

// Getters that return Chinese UI text.
public class ChineseEpassStringsManager extends EpassStringsManager {

	/**
	 * Every getter in this class overrides the base manager and returns a string literal. The
	 * result is therefore never null, and each call returns the same interned String. Editing a
	 * literal changes only what this subclass returns.
	 */
	@Override
	public String getResourceHasElementsCanNotBeDeleted() {
		// This text and the one at 16 give the two choices for a resource that still has elements.
		// One refuses the deletion; the other deletes the elements first.
		return "禁止删除有元素的资源";
	}

	@Override
	public String getAutoRemoveResourceElements() {
		return "自动删除资源的全部元素";
	}

	@Override
	public String getResourceLinkedInModuleCanNotBeDeleted() {
		// Throughout this class, "Module" is rendered as 资源组合 (resource combination). Keep that
		// term consistent when adding or editing texts so that related messages match.
		return "禁止删除被链接到资源组合中的资源";
	}

	@Override
	public String getResourceLinkedInTTNodeCanNotBeDeleted() {
		return "禁止删除被链接到模板树结点中的资源";
	}

	@Override
	public String getAutoRemoveResourceLinksFromModule() {
		return "自动删除资源在资源组合中的链接";
	}

	@Override
	public String getAutoRemoveResourceLinksFromTTNode() {
		return "自动删除资源在模板树结点中的链接";
	}

	@Override
	public String getAutoRemoveModuleResourceLinks() {
		return "自动删除资源组合的全部资源链接";
	}

	@Override
	public String getForbidElementDelete() {
		return "禁止删除元素";
	}

	@Override
	public String getForbidModuleDelete() {
		return "禁止删除资源组合";
	}

	@Override
	public String getForbidResourceLinkAdd() {
		return "禁止添加资源链接";
	}

	@Override
	public String getResourceLinkedMustBeInTheSameAppSystemWithModule() {
		// This text states a rule, not an option. A resource link added to a module must belong to
		// the same application system as that module.
		return "向资源组合中添加的资源链接必须与资源组合在同一个应用系统";
	}

	@Override
	public String getExtendAttributeGlobalManagementOperationMonitorSettings() {
		return "扩展属性全局管理";
	}

	@Override
	public String getExtendAttributeDeleteMonitorSettings() {
		return "删除扩展属性操作的监视器设置";
	}

	@Override
	public String getForbidExtendAttributeDelete() {
		return "禁止删除扩展属性";
	}

	@Override
	public String getForbidCommonExtendAttributeDelete() {
		return "禁止删除共有扩展属性";
	}

	@Override
	public String getForbidCustomExtendAttributeDelete() {
		return "禁止删除私有扩展属性";
	}

	@Override
	public String getAutoDeleteUserExtendAttribute() {
		return "自动删除用户扩展属性";
	}

	@Override
	public String getAutoDeleteGroupExtendAttribute() {
		return "自动删除群组扩展属性";
	}

	@Override
	public String getAutoDeleteOrgExtendAttribute() {
		return "自动删除组织机构扩展属性";
	}

	@Override
	public String getAutoDeleteInnerGroupExtendAttribute() {
		return "自动删除组织机构内部组扩展属性";
	}

	@Override
	public String getAutoDeleteAppSystemExtendAttribute() {
		return "自动删除应用系统扩展属性";
	}

	@Override
	public String getAutoDeleteResourceExtendAttribute() {
		return "自动删除资源扩展属性";
	}

	@Override
	public String getAutoDeleteElementExtendAttribute() {
		return "自动删除元素扩展属性";
	}

	@Override
	public String getAutoDeleteModuleExtendAttribute() {
		return "自动删除资源组合扩展属性";
	}

	@Override
	public String getAutoDeleteTmplTreeExtendAttribute() {
		return "自动删除模板树扩展属性";
	}

	@Override
	public String getAutoDeleteTTNodeExtendAttribute() {
		return "自动删除模板树结点扩展属性";
	}

	/**
	 * The Transfer texts offer a third choice besides forbidding or auto-deleting. The extended
	 * attribute is converted into a private one for each object kind. The kinds follow the same
	 * order as the AutoDelete group above.
	 */
	@Override
	public String getTransferUserExtendAttributeToCustom() {
		return "将用户扩展属性转化为用户私有扩展属性";
	}

	@Override
	public String getTransferGroupExtendAttributeToCustom() {
		return "将群组扩展属性转化为群组私有扩展属性";
	}

	@Override
	public String getTransferOrgExtendAttributeToCustom() {
		return "将组织机构扩展属性转化为组织机构私有扩展属性";
	}

	@Override
	public String getTransferInnerGroupExtendAttributeToCustom() {
		return "将组织机构内部组扩展属性转化为组织机构内部组私有扩展属性";
	}

	@Override
	public String getTransferAppSystemExtendAttributeToCustom() {
		return "将应用系统扩展属性转化为应用系统私有扩展属性";
	}

	@Override
	public String getTransferResourceExtendAttributeToCustom() {
		return "将资源扩展属性转化为资源私有扩展属性";
	}

	@Override
	public String getTransferElementExtendAttributeToCustom() {
		return "将元素扩展属性转化为元素私有扩展属性";
	}

	@Override
	public String getTransferModuleExtendAttributeToCustom() {
		return "将资源组合扩展属性转化为资源组合私有扩展属性";
	}

	@Override
	public String getTransferTmplTreeExtendAttributeToCustom() {
		return "将模板树扩展属性转化为模板树私有扩展属性";
	}

	@Override
	public String getTransferTTNodeExtendAttributeToCustom() {
		return "将模板树结点扩展属性转化为结点私有扩展属性";
	}

	/**
	 * These "all other" texts pair with the HasSetCustomValue conditions below. Those conditions
	 * speak of other objects having set a value on a private attribute. The text at 241 is the
	 * narrower choice that deletes only the object's own private attribute.
	 */
	@Override
	public String getAutoDeleteAllOtherUserCustomExtendAttribute() {
		return "自动删除其他用户私有扩展属性";
	}

	@Override
	public String getAutoDeleteAllOtherGroupCustomExtendAttribute() {
		return "自动删除其他群组私有扩展属性";
	}

	@Override
	public String getAutoDeleteAllOtherOrganizationCustomExtendAttribute() {
		return "自动删除其他组织机构私有扩展属性";
	}

	@Override
	public String getAutoDeleteAllOtherInnerGroupCustomExtendAttribute() {
		return "自动删除其他组织机构内部组私有扩展属性";
	}

	@Override
	public String getAutoDeleteAllOtherAppSystemCustomExtendAttribute() {
		return "自动删除其他应用系统私有扩展属性";
	}

	@Override
	public String getAutoDeleteAllOtherResourceCustomExtendAttribute() {
		return "自动删除其他资源私有扩展属性";
	}

	@Override
	public String getAutoDeleteAllOtherElementCustomExtendAttribute() {
		return "自动删除其他元素私有扩展属性";
	}

	@Override
	public String getAutoDeleteAllOtherModuleCustomExtendAttribute() {
		return "自动删除其他资源组合私有扩展属性";
	}

	@Override
	public String getAutoDeleteAllOtherTmplTreeCustomExtendAttribute() {
		return "自动删除其他模板树私有扩展属性";
	}

	@Override
	public String getAutoDeleteAllOtherTTNodeCustomExtendAttribute() {
		return "自动删除其他模板树结点私有扩展属性";
	}

	@Override
	public String getOnlyDeleteSelfCustomExtendAttribute() {
		return "仅删除自身的私有扩展属性";
	}

	/**
	 * Each InCaseOf text is an "if ..." clause with one getter per object kind. Plain HasSetValue
	 * refers to an extended attribute, and HasSetCustomValue refers to another object's private
	 * one. Keep both families in step when adding a kind.
	 */
	@Override
	public String getInCaseOfSomeUserHasSetValue() {
		return "如果有用户对扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeGroupHasSetValue() {
		return "如果有群组对扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeOrganizationHasSetValue() {
		return "如果有组织机构对扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeInnerGroupHasSetValue() {
		return "如果有内部组对扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeAppSystemHasSetValue() {
		return "如果有应用系统对扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeResourceHasSetValue() {
		return "如果有资源对扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeElementHasSetValue() {
		return "如果有元素对扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeModuleHasSetValue() {
		return "如果有资源组合对扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeTmplTreeHasSetValue() {
		return "如果有模板树对扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeTTNodeHasSetValue() {
		return "如果有模板树结点对扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeUserHasSetCustomValue() {
		return "如果有其他用户对私有扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeGroupHasSetCustomValue() {
		return "如果有其他群组对私有扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeOrganizationHasSetCustomValue() {
		return "如果有其他组织机构对私有扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeInnerGroupHasSetCustomValue() {
		return "如果有其他内部组对私有扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeAppSystemHasSetCustomValue() {
		return "如果有其他应用系统对私有扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeResourceHasSetCustomValue() {
		return "如果有其他资源对私有扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeElementHasSetCustomValue() {
		return "如果有其他元素对私有扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeModuleHasSetCustomValue() {
		return "如果有其他资源组合对私有扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeTmplTreeHasSetCustomValue() {
		return "如果有其他模板树对私有扩展属性赋了值";
	}

	@Override
	public String getInCaseOfSomeTTNodeHasSetCustomValue() {
		return "如果有其他模板树结点对私有扩展属性赋了值";
	}

	/**
	 * Organization texts are split by top-level and sub-organization. For perms, subs and members,
	 * each level has an if-clause, an auto-remove text and a forbid text. A new condition needs
	 * all six getters overridden here.
	 */
	@Override
	public String getInCaseOfTopOrganizationHasPerms() {
		return "如果顶级组织机构享有授权";
	}

	@Override
	public String getInCaseOfSubOrganizationHasPerms() {
		return "如果子组织机构享有授权";
	}

	@Override
	public String getAutoRemoveTopOrganizationPermsWhenDeletingTopOrganization() {
		return "自动删除顶级组织机构享有的授权";
	}

	@Override
	public String getAutoRemoveSubOrganizationPermsWhenDeletingSubOrganization() {
		return "自动删除子组织机构享有的授权";
	}

	@Override
	public String getTopOrganizationHasPermsCanNotBeDeletedWhenDeletingTopOrganization() {
		return "禁止删除享有授权的顶级组织机构";
	}

	@Override
	public String getSubOrganizationHasPermsCanNotBeDeletedWhenDeletingSubOrganization() {
		return "禁止删除享有授权的子组织机构";
	}

	@Override
	public String getInCaseOfTopOrganizationHasSubs() {
		return "如果顶级组织机构有子组织机构";
	}

	@Override
	public String getInCaseOfSubOrganizationHasSubs() {
		return "如果子组织机构有子组织机构";
	}

	@Override
	public String getTopOrganizationHasSubsCanNotBeDeleted() {
		return "禁止删除有子组织机构的顶级组织机构";
	}

	@Override
	public String getSubOrganizationHasSubsCanNotBeDeleted() {
		return "禁止删除有子组织机构的子组织机构";
	}

	@Override
	public String getAutoRemoveTopOrganizationSubs() {
		return "自动删除顶级组织机构的全部子组织机构";
	}

	@Override
	public String getAutoRemoveSubOrganizationSubs() {
		return "自动删除子组织机构的全部子组织机构";
	}

	@Override
	public String getInCaseOfTopOrganizationHasMembers() {
		return "如果顶级组织机构有成员";
	}

	@Override
	public String getInCaseOfSubOrganizationHasMembers() {
		return "如果子组织机构有成员";
	}

	@Override
	public String getAutoRemoveTopOrganizationMembers() {
		return "自动删除顶级组织机构的全部成员";
	}

	@Override
	public String getAutoRemoveSubOrganizationMembers() {
		return "自动删除子组织机构的全部成员";
	}

	@Override
	public String getTopOrganizationHasMembersCanNotBeDeleted() {
		return "禁止删除有成员的顶级组织机构";
	}

	@Override
	public String getSubOrganizationHasMembersCanNotBeDeleted() {
		return "禁止删除有成员的子组织机构";
	}

	@Override
	public String getInCaseOfTopOrganizationHasInnerGroups() {
		return "如果顶级组织机构有内部组";
	}

	@Override
	public String getInCaseOfSubOrganizationHasInnerGroups() {
		return "如果子组织机构有内部组";
	}

	@Override
	public String getAutoRemoveTopOrganizationInnerGroups() {
		return "自动删除顶级组织机构的全部内部组";
	}

}
