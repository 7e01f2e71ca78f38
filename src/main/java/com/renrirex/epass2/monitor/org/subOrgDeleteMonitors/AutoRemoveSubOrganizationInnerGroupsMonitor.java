/*
 * Before a sub-organization is deleted, deletes each of its inner groups through the organization
 * itself, then counts them again. If any group remains, the deletion is blocked with an exception
 * naming the organization.
 */
package com.renrirex.epass2.monitor.org.subOrgDeleteMonitors;

import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.org.SubOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.org.OrganizationDeleteException;
import com.renrirex.epass2.org.OrganizationException;

import java.util.Iterator;

public class AutoRemoveSubOrganizationInnerGroupsMonitor
	extends SubOrganizationDeleteMonitor {

	public void queryBeforeDeleting(
		IOrganization subOrganizationWillBeDeleted) throws
		OrganizationDeleteException {
		Iterator innerGroups = subOrganizationWillBeDeleted.getAllInnerGroups();
		try {
			while (innerGroups.hasNext()) {
				IOrganizationInnerGroup innerGroup = (
					IOrganizationInnerGroup) innerGroups.next();
				// An OrganizationException here stops the loop at the failing group, so the groups
				// after it are not attempted.
				subOrganizationWillBeDeleted.deleteInnerGroup(innerGroup);
			}
			// shall recheck whether deleting is successful
			if (subOrganizationWillBeDeleted.getAllInnerGroupsCount() > 0) {
				String propMessage = "不能自动删除子组织机构[" +
					subOrganizationWillBeDeleted.getLabel() +
					"]的全部内部组，请先手动删除子组织机构的全部内部组，然后再删除该子组织机构。";
				throw new OrganizationDeleteException(propMessage);
			}
		}
		catch (OrganizationException ooex) {
			// After a failure the exception is swallowed if the new count shows no groups left, so
			// the deletion proceeds. Otherwise the message includes the original failure.
			if (subOrganizationWillBeDeleted.getAllInnerGroupsCount() > 0) {
				String propMessage = "自动删除子组织机构[" +
					subOrganizationWillBeDeleted.getLabel() +
					"]的全部内部组时出现异常[" + ooex.getMessage() +
					"]，请先手动删除子组织机构的全部内部组，然后再删除该子组织机构。";
				throw new OrganizationDeleteException(propMessage);
			}
		}
	}

	public String getDesc() {
		return EpassStringsManager.instance.getAutoRemoveSubOrganizationInnerGroups();
	}
}
