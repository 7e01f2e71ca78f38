/*
 * Before a top-level organization is deleted, removes each of its members through the organization
 * and then counts the members that remain. Any member left blocks deletion with an
 * OrganizationDeleteException, and the label is logged. This holds whether the loop completed or
 * an OrganizationException interrupted it.
 */
package com.renrirex.epass2.monitor.orgManager.topOrgDeleteMonitors;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.orgManager.TopOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationDeleteException;
import com.renrirex.epass2.org.OrganizationException;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * <P>
 * 描述 当某指定的顶级组织机构要被删除前系统自动删除该组织机构的全部成员；
 */
public class AutoRemoveTopOrganizationMembersMonitor extends
		TopOrganizationDeleteMonitor {

	private static Logger LOG = Logger
			.getLogger(AutoRemoveTopOrganizationMembersMonitor.class.getName());

	public void queryBeforeDeleting(IOrganization topOrganizationWillBeDeleted)
			throws OrganizationDeleteException {
		try {
			Iterator<IUser> members = topOrganizationWillBeDeleted
					.getAllMembers();
			while (members.hasNext())
				topOrganizationWillBeDeleted.removeMember(members.next());
			// The count is taken after the loop: if five members were listed and two could not be
			// removed, the count is 2 and deletion is refused.
			if (topOrganizationWillBeDeleted.getAllMembersCount() > 0) {
				LOG
						.info("top organization <label="
								+ topOrganizationWillBeDeleted.getLabel()
								+ "> still has members...");
				String propMessage = "不能自动删除顶级组织机构["
						+ topOrganizationWillBeDeleted.getLabel()
						+ "]的全部成员，请先手动删除顶级组织机构的全部成员，然后再删除该顶级组织机构。";
				throw new OrganizationDeleteException(propMessage);
			}

		} catch (OrganizationException e) {
			// When the exception leaves no members behind, the count is 0 and the method returns
			// normally, so deletion goes ahead. Otherwise the message includes the exception's
			// text.
			if (topOrganizationWillBeDeleted.getAllMembersCount() > 0) {
				LOG
						.info("top organization <label="
								+ topOrganizationWillBeDeleted.getLabel()
								+ "> still has members...");
				String propMessage = "自动删除顶级组织机构["
						+ topOrganizationWillBeDeleted.getLabel() + "]的全部成员时出现异常["
						+ e.getMessage() + "]，请先手动删除顶级组织机构的全部成员，然后再删除该顶级组织机构。";
				throw new OrganizationDeleteException(propMessage);
			}

		}
	}

	public String getDesc() {
		return EpassStringsManager.instance
				.getAutoRemoveTopOrganizationMembers();
	}

}
