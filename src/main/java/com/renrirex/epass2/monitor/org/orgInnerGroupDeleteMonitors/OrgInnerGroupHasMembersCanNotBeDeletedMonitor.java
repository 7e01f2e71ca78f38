/*
 * Refuses to delete an inner group that still has members and leaves the group unchanged.
 */
package com.renrirex.epass2.monitor.org.orgInnerGroupDeleteMonitors;

import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.org.OrganizationInnerGroupDeleteMonitor;
import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.org.OrganizationInnerGroupDeleteException;

public class OrgInnerGroupHasMembersCanNotBeDeletedMonitor
	extends OrganizationInnerGroupDeleteMonitor {
	public void queryBeforeDeleting(IOrganizationInnerGroup innerGroupWillBeDeleted)
		throws OrganizationInnerGroupDeleteException {
		// A count of zero returns normally and lets the delete go ahead; any positive count
		// throws, with the group's label in the message.
		if (innerGroupWillBeDeleted.getMemberCount() > 0) {
			throw new OrganizationInnerGroupDeleteException(
				"组织机构内部组["
					+ innerGroupWillBeDeleted.getLabel()
					+ "]有成员，不能被删除");
		}
	}

	public String getDesc() {
		return EpassStringsManager.instance.getOrgInnerGroupHasMembersCanNotBeDeleted();
	}
}
