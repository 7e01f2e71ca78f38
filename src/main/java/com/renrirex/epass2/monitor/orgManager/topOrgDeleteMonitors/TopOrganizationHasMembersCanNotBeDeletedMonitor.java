/*
 * Blocks deletion of a top-level organization that still has members. It removes nothing itself
 * and leaves removing the members to the user or another monitor.
 */
package com.renrirex.epass2.monitor.orgManager.topOrgDeleteMonitors;

import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.orgManager.TopOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationDeleteException;

public class TopOrganizationHasMembersCanNotBeDeletedMonitor extends TopOrganizationDeleteMonitor {

	public String getDesc() {
		return EpassStringsManager.instance.getTopOrganizationHasMembersCanNotBeDeleted();
	}

	public void queryBeforeDeleting(IOrganization topOrganizationWillBeDeleted) throws OrganizationDeleteException {
		// Only the count is checked. An organization with zero members passes, and the method
		// returns without effect.
		if(topOrganizationWillBeDeleted.getAllMembersCount()>0)
			throw new OrganizationDeleteException(new StringBuffer("顶级组织机构[")
				.append(topOrganizationWillBeDeleted.getLabel()).append("]有成员，不能被删除。").toString());
	}

}
