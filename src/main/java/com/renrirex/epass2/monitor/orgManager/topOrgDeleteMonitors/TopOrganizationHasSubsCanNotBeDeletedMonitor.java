/*
 * Vetoes deleting a top-level organization that still has sub-organizations. queryBeforeDeleting
 * throws OrganizationDeleteException, naming the organization's label, whenever
 * getAllSubOrganizationCount is positive. getDesc returns the monitor's localized description.
 */
package com.renrirex.epass2.monitor.orgManager.topOrgDeleteMonitors;

import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.orgManager.TopOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationDeleteException;

public class TopOrganizationHasSubsCanNotBeDeletedMonitor
        extends TopOrganizationDeleteMonitor {

    /**
     * @see com.renrirex.epass2.monitor.orgManager.TopOrganizationDeleteMonitor#getDesc()
     */
    public String getDesc() {
        return EpassStringsManager.instance
                .getTopOrganizationHasSubsCanNotBeDeleted();
    }

    /**
     * @see com.renrirex.epass2.monitor.orgManager.TopOrganizationDeleteMonitor#queryBeforeDeleting(com.renrirex.epass2.org.IOrganization)
     */
    public void queryBeforeDeleting(final IOrganization topOrganizationWillBeDeleted)
            throws OrganizationDeleteException {
        // A count of zero lets the check pass. For example, a top organization with 3
        // sub-organizations gives 3 > 0 and throws.
        if (topOrganizationWillBeDeleted
                .getAllSubOrganizationCount() > 0) {
            throw new OrganizationDeleteException("顶级组织机构["
                    + topOrganizationWillBeDeleted.getLabel() + "]有子组织机构，不能被删除。");
        }
    }

}
