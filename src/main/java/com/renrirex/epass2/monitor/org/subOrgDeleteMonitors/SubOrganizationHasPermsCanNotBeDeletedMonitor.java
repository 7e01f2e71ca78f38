/*
 * Blocks deleting a sub-organization that still holds permissions. queryBeforeDeleting asks the
 * shared factory for the permission managers of the organization's permissions. If any exist, it
 * logs the refusal and throws OrganizationDeleteException, whose message lists their descriptions
 * and asks for them to be revoked first.
 */
package com.renrirex.epass2.monitor.org.subOrgDeleteMonitors;

import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.helper.CatenateHelper;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.org.SubOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationDeleteException;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * 子组织机构有权限，不能被删除。
 */
public class SubOrganizationHasPermsCanNotBeDeletedMonitor extends SubOrganizationDeleteMonitor {
	private static Logger LOG = Logger.getLogger(SubOrganizationHasPermsCanNotBeDeletedMonitor.class.getName());

	public String getDesc() {
		return EpassStringsManager.instance.getSubOrganizationHasPermsCanNotBeDeletedWhenDeletingSubOrganization();
	}

  public void queryBeforeDeleting(IOrganization subOrganizationWillBeDeleted) throws OrganizationDeleteException {
    Iterator permsManagers =
        ourPermsManagerFactory.getPermsManagerOfOrganizationPermission(subOrganizationWillBeDeleted);
    // hasNext does not advance the iterator, so the full iterator still reaches
    // catPermsManagerDescs below; an empty iterator returns normally.
    if (permsManagers.hasNext()) {
      LOG.info("sub organization with label<" 
          + subOrganizationWillBeDeleted.getLabel() 
          + "> has perms, can not be deleted...");

			String propMessage =
					"子组织机构["
					+subOrganizationWillBeDeleted.getLabel()
					+"]享有描述为"
					+CatenateHelper.catPermsManagerDescs(permsManagers)
					+"的授权，请先取消子组织机构的授权，然后再删除该子组织机构。";

			throw new OrganizationDeleteException(propMessage);
		}
	}

	/**
	 * Static, so one factory instance serves every call; it is set when the class loads, before
	 * queryBeforeDeleting can run.
	 */
	private static PermissionsManagerFactory ourPermsManagerFactory = PermissionsManagerFactory.getFactoryInstance();
}
