/*
 * Refuses every top-level organization deletion: queryBeforeDeleting throws an
 * OrganizationDeleteException without looking at its argument. getDesc returns the description
 * string from EpassStringsManager.
 */
package com.renrirex.epass2.monitor.orgManager.topOrgDeleteMonitors;

import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.orgManager.TopOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationDeleteException;

public class ForbidTopOrganizationDeleteMonitor extends TopOrganizationDeleteMonitor {

	public void queryBeforeDeleting(IOrganization topOrganizationWillBeDeleted) throws OrganizationDeleteException {
		throw new OrganizationDeleteException("顶级组织机构删除操作被禁止。");
	}

	public String getDesc() {
		return EpassStringsManager.instance.getForbidTopOrganizationDelete();
	}

}
