/*
 * Before a sub-organization is deleted, removes each of its members through the organization, then
 * counts them again. If any remain, it logs at info level and throws an
 * OrganizationDeleteException. A MemberNotFoundException stops the loop, but it is only reported
 * when members are still left, so a miss that leaves the organization empty is ignored.
 */
package com.renrirex.epass2.monitor.org.subOrgDeleteMonitors;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.org.SubOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.MemberNotFoundException;
import com.renrirex.epass2.org.OrganizationDeleteException;

import java.util.Iterator;

import org.apache.log4j.Logger;

public class AutoRemoveSubOrganizationMembersMonitor
	extends SubOrganizationDeleteMonitor {

	private static Logger LOG = Logger.getLogger(
		AutoRemoveSubOrganizationMembersMonitor.class.getName());


	public void queryBeforeDeleting(
		IOrganization subOrganizationWillBeDeleted) throws
		OrganizationDeleteException {
		try {
			Iterator members = subOrganizationWillBeDeleted.getAllMembers();
			while (members.hasNext()) {
				IUser deletedMember = (IUser) members.next();
				// Removal goes through the organization, not the iterator. The first
				// MemberNotFoundException skips every remaining member in the loop.
				subOrganizationWillBeDeleted.removeMember(deletedMember);
			}
			// recheck whether deleting all sucessful
			if (subOrganizationWillBeDeleted.getAllMembersCount() > 0) {
				LOG.info("sub organization <label=" +
						 subOrganizationWillBeDeleted.getLabel() +
						 "> still has members...");
				String propMessage = "不能自动删除子组织机构[" +
					subOrganizationWillBeDeleted.getLabel() +
					"]的全部成员，请先手动删除该子组织机构的全部成员，然后再删除该子组织机构。";
				throw new OrganizationDeleteException(propMessage);
			}
		}
		catch (MemberNotFoundException pmfex) {
			// The same count decides here: zero members returns normally despite the exception.
			if (subOrganizationWillBeDeleted.getAllMembersCount() > 0) {
				LOG.info("sub organization <label=" +
						 subOrganizationWillBeDeleted.getLabel() +
						 "> still has members...");
				String propMessage = "自动删除子组织机构[" +
					subOrganizationWillBeDeleted.getLabel() +
					"]的全部成员时出现异常[" + pmfex.getMessage() +
					"]，请先手动删除该子组织机构的全部成员，然后再删除该子组织机构。";
				throw new OrganizationDeleteException(propMessage);
			}
		}
	}

	public String getDesc() {
		return EpassStringsManager.instance.getAutoRemoveSubOrganizationMembers();
	}
}
