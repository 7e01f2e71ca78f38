/*
 * Blocks deleting a sub-organization that still has sub-organizations of its own:
 * queryBeforeDeleting throws OrganizationDeleteException naming its label, and getDesc returns the
 * localized text of this check.
 */
package com.renrirex.epass2.monitor.org.subOrgDeleteMonitors;

import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.org.SubOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationDeleteException;

/**
 * 子组织机构有子组织机构，不能被删除。
 */
public class SubOrganizationHasSubsCanNotBeDeletedMonitor extends SubOrganizationDeleteMonitor {
  public String getDesc() {
    return EpassStringsManager.instance.getSubOrganizationHasSubsCanNotBeDeleted();
  }

  public void queryBeforeDeleting(IOrganization subOrganizationWillBeDeleted) throws OrganizationDeleteException {
    // One child or more vetoes the deletion; a count of 0 returns normally.
    if (subOrganizationWillBeDeleted.getAllSubOrganizationCount() > 0) {
      throw new OrganizationDeleteException("子组织机构[" +subOrganizationWillBeDeleted.getLabel() + "]有子组织机构，不能被删除。");
    }
 }
}
