/*
 * Blocks every inner group deletion: queryBeforeDeleting throws whatever group it is given.
 */
package com.renrirex.epass2.monitor.org.orgInnerGroupDeleteMonitors;

import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.org.OrganizationInnerGroupDeleteMonitor;
import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.org.OrganizationInnerGroupDeleteException;

public class ForbidOrganizationInnerGroupDeleteMonitor
	extends OrganizationInnerGroupDeleteMonitor {
	public void queryBeforeDeleting(IOrganizationInnerGroup innerGroupWillBeDeleted)
		throws OrganizationInnerGroupDeleteException {
		throw new OrganizationInnerGroupDeleteException(
			"组织机构内部组删除操作被禁止");
	}

	/**
	 * Returns the localized description from the shared strings manager, not the fixed text used
	 * in the exception.
	 */
	public String getDesc() {
		return EpassStringsManager.instance.getForbidOrganizationInnerGroupDelete();
	}
}
