/*
 * Before an organization inner group is deleted, tries to empty it by removing each member the
 * group reports. It then blocks the deletion with an exception if the group's member count is
 * still above zero.
 */
package com.renrirex.epass2.monitor.org.orgInnerGroupDeleteMonitors;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.org.OrganizationInnerGroupDeleteMonitor;
import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.org.InnerGroupMemberNotFoundException;
import com.renrirex.epass2.org.OrganizationInnerGroupDeleteException;

import java.util.Iterator;

public class AutoRemoveOrgInnerGroupMembersMonitor
	extends OrganizationInnerGroupDeleteMonitor {
	public void queryBeforeDeleting(IOrganizationInnerGroup innerGroupWillBeDeleted)
		throws OrganizationInnerGroupDeleteException {
		Iterator it =
			innerGroupWillBeDeleted.getAllMembers();
		while (it.hasNext()) {
			try {
				// A member the group reports as not found is skipped silently; the member count
				// checked after the loop decides the outcome.
				innerGroupWillBeDeleted.removeMember(
					(IUser) it.next());
			}
			catch (InnerGroupMemberNotFoundException pmfex) {
			}
		}
		if (innerGroupWillBeDeleted.getMemberCount() > 0) {
			throw new OrganizationInnerGroupDeleteException("自动删除组织机构内部组["
				+ innerGroupWillBeDeleted.getLabel()
				+ "]全部成员失败，请先手动删除内部组的全部成员，然后再删除该内部组");
		}
	}

	public String getDesc() {
		return EpassStringsManager.instance.getAutoRemoveOrgInnerGroupMembers();
	}
}
