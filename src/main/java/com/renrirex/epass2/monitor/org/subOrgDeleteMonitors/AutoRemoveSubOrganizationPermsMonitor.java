/*
 * Before a sub-organization is deleted, clears what it has been granted. It revokes the business
 * function authorization of the organization's member user class and removes that user class from
 * every dynamic link user set. It also asks each permissions manager returned for the organization
 * to remove that organization's permissions. It then queries the factory again; if any manager is
 * still returned, it logs and throws an exception listing those managers' descriptions.
 */
package com.renrirex.epass2.monitor.org.subOrgDeleteMonitors;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.DynamicLinkUserSetFactory;
import com.renrirex.epass2.biz.BusinessAuthUtil;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.helper.CatenateHelper;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.org.SubOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationDeleteException;

import java.util.Iterator;

import org.apache.log4j.Logger;

public class AutoRemoveSubOrganizationPermsMonitor
	extends SubOrganizationDeleteMonitor {

	private static Logger LOG = Logger.getLogger(
		AutoRemoveSubOrganizationPermsMonitor.class.getName());
	/**
	 * One factory instance is fetched when the class loads and is shared by all instances of this
	 * monitor.
	 */
	private static PermissionsManagerFactory ourPermsManagerFactory =
		PermissionsManagerFactory.
		getFactoryInstance();

	public void queryBeforeDeleting(
		IOrganization subOrganizationWillBeDeleted) throws
		OrganizationDeleteException {
		// first revoke any Epass2 function authorization for the org
		UserClass uc =
			UserClassManager.getOrganizationMember(
				subOrganizationWillBeDeleted);
		BusinessAuthUtil.getInstance().revokeUserClassAuth(uc);

		// remove the organization usercalss from all other dynamic linked groups
	    DynamicLinkUserSetFactory.UTIL.removeUserClassFromAllDLinkUserSets(uc);

		// delete all perms for the deleted organization
		Iterator permsManagers =
			ourPermsManagerFactory.
			getPermsManagerOfOrganizationPermission(
				subOrganizationWillBeDeleted);
		while (permsManagers.hasNext()) {
			IPermissionsManager pm =
				(IPermissionsManager) permsManagers.next();
			pm.removeAllPermissionsOfOrganization(
				subOrganizationWillBeDeleted);
		}
		// recheck whether deleting all sucessful
		permsManagers =
			ourPermsManagerFactory.
			getPermsManagerOfOrganizationPermission(
				subOrganizationWillBeDeleted);
		if (permsManagers.hasNext()) {
			LOG.info("organization <label=" +
					 subOrganizationWillBeDeleted.getLabel() +
					 "> still has perms...");
			// Because hasNext does not advance the iterator, the descriptions start from the first
			// remaining manager.
			String shareDescMessage =
				CatenateHelper.catPermsManagerDescs(permsManagers);
			String propMessage = "子组织机构[" +
				subOrganizationWillBeDeleted.getLabel() + "]享有描述为" +
				shareDescMessage +
				"的授权不能被自动删除，请先手动删除子组织机构的授权，然后再删除该子组织机构。";
			throw new OrganizationDeleteException(propMessage);
		}
	}

	public String getDesc() {
		return EpassStringsManager.instance.getAutoRemoveSubOrganizationPermsWhenDeletingSubOrganization();
	}
}
