/*
 * Blocks deleting a sub-organization that still has members: queryBeforeDeleting throws
 * OrganizationDeleteException naming its label, and getDesc returns the localized text describing
 * this check.
 */
package com.renrirex.epass2.monitor.org.subOrgDeleteMonitors;

import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.org.SubOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationDeleteException;

/**
 * 子组织机构有成员，不能被删除。
 */
public class SubOrganizationHasMembersCanNotBeDeletedMonitor extends SubOrganizationDeleteMonitor {
  public String getDesc() {
    return EpassStringsManager.instance.getSubOrganizationHasMembersCanNotBeDeleted();
    
  }

  public void queryBeforeDeleting(IOrganization subOrganizationWillBeDeleted) throws OrganizationDeleteException {
    // A member count of 1 or more vetoes; 0 returns normally and allows the deletion.
    if (subOrganizationWillBeDeleted.getAllMembersCount() > 0) {
      throw new OrganizationDeleteException("子组织机构[" +subOrganizationWillBeDeleted.getLabel() + "]有成员，不能被删除。");
    }
 }
}
