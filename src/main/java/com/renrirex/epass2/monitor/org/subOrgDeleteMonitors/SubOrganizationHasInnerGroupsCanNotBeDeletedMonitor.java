/*
 * Blocks deleting a sub-organization that still has inner groups: queryBeforeDeleting throws
 * OrganizationDeleteException with its label, and getDesc returns the localized text describing
 * this check.
 */
package com.renrirex.epass2.monitor.org.subOrgDeleteMonitors;

import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.org.SubOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationDeleteException;

/**
 * 子组织机构有内部组，不能被删除。
 */
public class SubOrganizationHasInnerGroupsCanNotBeDeletedMonitor extends SubOrganizationDeleteMonitor {
  public String getDesc() {
    return EpassStringsManager.instance.getSubOrganizationHasInnerGroupsCanNotBeDeleted();
  }

  public void queryBeforeDeleting(IOrganization subOrganizationWillBeDeleted) throws OrganizationDeleteException {
    // Any count above zero, even 1, vetoes the deletion; 0 returns normally so the deletion may go
    // on.
    if (subOrganizationWillBeDeleted.getAllInnerGroupsCount() > 0) {
        throw new OrganizationDeleteException("子组织机构[" +subOrganizationWillBeDeleted.getLabel() + "]有内部组，不能被删除。");
    }
 	}
}
