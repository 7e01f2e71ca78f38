/*
 * Before a sub-organization is deleted, looks up the business unit mapped to it through the
 * business domain manager and removes that unit. Any failure in the lookup or the removal is
 * logged with its stack trace and rethrown as an OrganizationDeleteException carrying only the
 * original message, which blocks the deletion.
 */
package com.renrirex.epass2.monitor.org.subOrgDeleteMonitors;

import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.monitor.org.SubOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationDeleteException;

import org.apache.log4j.Logger;

public class AutoRemoveBusinessUnitMonitor
	extends SubOrganizationDeleteMonitor {
	private static Logger ourLogger =
		Logger.getLogger(AutoRemoveBusinessUnitMonitor.class.getName());

	public void queryBeforeDeleting(IOrganization organizationWillBeDeleted)
		throws OrganizationDeleteException {
		try {
			// 删除组织机构对应的业务单元
			if (ourLogger.isDebugEnabled()) {
				// The guard avoids building the label string when debug logging is off.
				ourLogger.debug(
					"AutoRemoveBusinessUnitMonitor is acting on org :" +
					organizationWillBeDeleted.getLabel());
			}
			BusinessDomainManager myBizDomainManager =
				BusinessDomainFactory.getManager();
			BusinessUnit bu =
				myBizDomainManager.getBusinessUnit(
					organizationWillBeDeleted);
			myBizDomainManager.getBusinessUnitManager().removeBusinessUnit(bu);
		}
		catch (Exception exception) {
			ourLogger.error(exception.getMessage(), exception);
			throw new OrganizationDeleteException(exception.getMessage());
		}
	}

	public String getDesc() {
		return "清除业务单元相关信息";
	}
}
