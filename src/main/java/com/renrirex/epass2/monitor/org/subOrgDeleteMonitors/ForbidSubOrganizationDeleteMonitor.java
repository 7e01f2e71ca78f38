/*
 * Blocks every sub-organization deletion by throwing from queryBeforeDeleting whatever the input.
 * getDesc returns the localized description from the shared strings manager, not the exception
 * text.
 */
package com.renrirex.epass2.monitor.org.subOrgDeleteMonitors;

import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.org.SubOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationDeleteException;

public class ForbidSubOrganizationDeleteMonitor extends SubOrganizationDeleteMonitor {
    /**
     * Explicit no-argument constructor; the monitor holds no state to set up.
     */
    public ForbidSubOrganizationDeleteMonitor() {
    }

    public void queryBeforeDeleting(IOrganization subOrganizationWillBeDeleted) throws
        OrganizationDeleteException {
        throw new OrganizationDeleteException("子组织机构删除操作被禁止。");
    }

    public String getDesc() {
        return EpassStringsManager.instance.getForbidSubOrganizationDelete();
    }
}
