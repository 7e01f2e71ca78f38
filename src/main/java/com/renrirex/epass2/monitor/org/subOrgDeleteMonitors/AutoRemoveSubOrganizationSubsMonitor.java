/*
 * Before a sub-organization is deleted, deletes each of its own sub-organizations through it and
 * then counts them again; any left over block the deletion. An OrganizationException from a nested
 * delete stops the loop. It blocks the deletion only when sub-organizations remain, so the
 * parent's deletion still proceeds if the count has reached zero.
 */
package com.renrirex.epass2.monitor.org.subOrgDeleteMonitors;

import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.org.SubOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationDeleteException;
import com.renrirex.epass2.org.OrganizationException;

import java.util.Iterator;

public class AutoRemoveSubOrganizationSubsMonitor
	extends SubOrganizationDeleteMonitor {
	public String getDesc() {
		return EpassStringsManager.instance.getAutoRemoveSubOrganizationSubs();
	}

	public void queryBeforeDeleting(
		IOrganization subOrganizationWillBeDeleted) throws
		OrganizationDeleteException {
		try {
			Iterator allSubs =
				subOrganizationWillBeDeleted.getAllSubOrganizations();
			while (allSubs.hasNext()) {
				IOrganization subOrg = (IOrganization) allSubs.next();
				// The loop stops at the first child that fails; later children are left for the
				// count check to catch.
				subOrganizationWillBeDeleted.deleteSubOrganization(subOrg);
			}
			if (subOrganizationWillBeDeleted.getAllSubOrganizationCount() > 0) {
				throw new OrganizationDeleteException("不能自动删除子组织机构[" +
					subOrganizationWillBeDeleted.getLabel() +
					"]的全部子组织机构,请先手动删除该子组织机构的全部子组织机构,然后再删除该子组织机构");
			}
		}
		catch (OrganizationException oex) {
			if (subOrganizationWillBeDeleted.getAllSubOrganizationCount() > 0) {
				throw new OrganizationDeleteException("自动删除子组织机构[" +
					subOrganizationWillBeDeleted.getLabel() +
					"]的全部子组织机构时出现异常[" + oex.getMessage() +
					"],请先手动删除该子组织机构的全部子组织机构,然后再删除该子组织机构");
			}
		}
	}
}
