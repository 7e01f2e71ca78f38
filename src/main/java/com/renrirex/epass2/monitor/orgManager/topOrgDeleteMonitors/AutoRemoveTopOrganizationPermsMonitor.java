/*
 * Before a top-level organization is deleted, clears its authorizations in two stages. First it
 * revokes the business authorizations of the user class for the organization's members and takes
 * that class out of all dynamic-link user sets. Then every permissions manager holding permissions
 * of the organization is told to remove them. A second query decides the outcome: any manager
 * still returned blocks deletion.
 */
package com.renrirex.epass2.monitor.orgManager.topOrgDeleteMonitors;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.DynamicLinkUserSetFactory;
import com.renrirex.epass2.biz.BusinessAuthUtil;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.helper.CatenateHelper;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.orgManager.TopOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationDeleteException;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * <P>
 * 描述 当某指定的顶级组织机构要被删除前 系统自动清除所有与该顶级组织机构相关的全部功能授权或数据授权信息；
 */
public class AutoRemoveTopOrganizationPermsMonitor extends
		TopOrganizationDeleteMonitor {

	private static Logger LOG = Logger
			.getLogger(AutoRemoveTopOrganizationPermsMonitor.class.getName());

	/**
	 * Fetched once when the class loads and used by every instance and call.
	 */
	private static PermissionsManagerFactory ourPermsManagerFactory = PermissionsManagerFactory
			.getFactoryInstance();

	public void queryBeforeDeleting(IOrganization topOrganizationWillBeDeleted)
			throws OrganizationDeleteException {
		/**
		 * 清除与顶级组织机构的类相关的用户类的全部授权信息
		 */
		UserClass uc = UserClassManager
				.getOrganizationMember(topOrganizationWillBeDeleted);
		// There is no try block here, so a failure from these calls reaches the caller as is, not
		// wrapped in OrganizationDeleteException.
		BusinessAuthUtil.getInstance().revokeUserClassAuth(uc);
		DynamicLinkUserSetFactory.UTIL.removeUserClassFromAllDLinkUserSets(uc);

		Iterator<IPermissionsManager> permsManagers = ourPermsManagerFactory
				.getPermsManagerOfOrganizationPermission(topOrganizationWillBeDeleted);
		IPermissionsManager pm = null;
		while (permsManagers.hasNext()) {
			pm = permsManagers.next();
			pm
					.removeAllPermissionsOfOrganization(topOrganizationWillBeDeleted);

		}

		// A fresh query is needed because the first iterator is used up. This one shows which
		// managers still hold permissions after the removals.
		permsManagers = ourPermsManagerFactory
				.getPermsManagerOfOrganizationPermission(topOrganizationWillBeDeleted);
		if (permsManagers.hasNext()) {
			LOG.info("top organization <label="
					+ topOrganizationWillBeDeleted.getLabel()
					+ "> still has perms...");
			// The remaining managers' descriptions are joined into the message so the user knows
			// which grants to remove by hand.
			String propMessage = "顶级组织机构[" + topOrganizationWillBeDeleted.getLabel()
					+ "]享有描述为" + CatenateHelper.catPermsManagerDescs(permsManagers)
					+ "的授权不能被自动删除，请先手动删除顶级组织机构的授权，然后再删除该顶级组织机构。";
			throw new OrganizationDeleteException(propMessage);
		}
	}

	public String getDesc() {
		return EpassStringsManager.instance
				.getAutoRemoveTopOrganizationPermsWhenDeletingTopOrganization();
	}

}
