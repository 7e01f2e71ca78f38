/*
 * Vetoes deleting a top-level organization that holds any permission grant. queryBeforeDeleting
 * asks the shared factory for the permissions managers of the organization's permission. If the
 * returned iterator yields anything, it logs the refusal and throws OrganizationDeleteException;
 * the message lists the managers' descriptions. getDesc supplies the monitor's localized
 * description from the strings manager.
 */
package com.renrirex.epass2.monitor.orgManager.topOrgDeleteMonitors;

import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.helper.CatenateHelper;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.orgManager.TopOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationDeleteException;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * 不允许删除享有授权的顶级组织机构。
 */
public class TopOrganizationHasPermsCanNotBeDeletedMonitor
        extends TopOrganizationDeleteMonitor {

    private final static Logger LOG = Logger.getLogger(TopOrganizationHasPermsCanNotBeDeletedMonitor.class
            .getName());

    /**
     * Fetched once when the class loads and shared by every instance of this monitor.
     */
    private final static PermissionsManagerFactory ourPermsManagerFactory = PermissionsManagerFactory
            .getFactoryInstance();

    /**
     * @see com.renrirex.epass2.monitor.orgManager.TopOrganizationDeleteMonitor#getDesc()
     */
    public String getDesc() {
        return EpassStringsManager.instance
                .getTopOrganizationHasPermsCanNotBeDeletedWhenDeletingTopOrganization();
    }

    /**
     * @see com.renrirex.epass2.monitor.orgManager.TopOrganizationDeleteMonitor#queryBeforeDeleting(com.renrirex.epass2.org.IOrganization)
     */
    public void queryBeforeDeleting(final IOrganization topOrganizationWillBeDeleted)
            throws OrganizationDeleteException {
        // Each manager returned here is a grant the organization still holds, so an empty iterator
        // means the deletion may proceed.
        final Iterator permsManagers = ourPermsManagerFactory
                .getPermsManagerOfOrganizationPermission(topOrganizationWillBeDeleted);
        // hasNext does not advance the iterator, so the first manager is still included when the
        // same iterator is later handed to CatenateHelper to build the description list.
        if (permsManagers.hasNext()) {
            LOG.info("top organization with label<"
                    + topOrganizationWillBeDeleted.getLabel() + "> has perms, can not be deleted...");
            final String propMessage = "顶级组织机构["
                    + topOrganizationWillBeDeleted.getLabel()
                    + "]享有描述为" + CatenateHelper.catPermsManagerDescs(permsManagers) + "的授权，请先取消顶级组织机构的授权，然后再删除该顶级组织机构。";
            // Returning normally means no objection. The exception carries the organization label
            // and asks that its grants be revoked before the organization is deleted.
            throw new OrganizationDeleteException(propMessage);
        }
    }
}
