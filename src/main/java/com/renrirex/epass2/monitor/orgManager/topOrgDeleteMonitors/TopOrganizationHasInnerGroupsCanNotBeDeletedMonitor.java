/*
 * Blocks deletion of a top-level organization that still has inner groups. It removes nothing
 * itself and leaves clearing the groups to the user or another monitor.
 */
package com.renrirex.epass2.monitor.orgManager.topOrgDeleteMonitors;

import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.orgManager.TopOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationDeleteException;

public class TopOrganizationHasInnerGroupsCanNotBeDeletedMonitor extends TopOrganizationDeleteMonitor {

	public String getDesc() {
		return EpassStringsManager.instance.getTopOrganizationHasInnerGroupsCanNotBeDeleted();
	}

	public void queryBeforeDeleting(IOrganization topOrganizationWillBeDeleted) throws OrganizationDeleteException {
		// Only the count is checked. An organization with zero inner groups passes, and the method
		// returns without effect.
		if(topOrganizationWillBeDeleted.getAllInnerGroupsCount()>0)
			throw new OrganizationDeleteException(new StringBuffer("顶级组织机构[")
				.append(topOrganizationWillBeDeleted.getLabel()).append("]有内部组，不能被删除。").toString());
	}

}
