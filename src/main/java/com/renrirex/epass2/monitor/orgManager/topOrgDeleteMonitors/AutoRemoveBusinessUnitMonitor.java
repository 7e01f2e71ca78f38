/*
 * Before a top-level organization is deleted, looks up the business unit tied to it through the
 * business domain manager and removes that unit. Any exception on the way is rethrown as an
 * OrganizationDeleteException, so the caller treats it as a refusal to delete.
 */
package com.renrirex.epass2.monitor.orgManager.topOrgDeleteMonitors;

import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.monitor.orgManager.TopOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationDeleteException;

import org.apache.log4j.Logger;

/*
描述
在某指定的顶级组织机构被删除之前,系统自动删除隶属于该顶级组织机构的业务单元
 */
public class AutoRemoveBusinessUnitMonitor extends TopOrganizationDeleteMonitor {
  private static Logger ourLogger = Logger.getLogger(AutoRemoveBusinessUnitMonitor.class.getName());

  public void queryBeforeDeleting(IOrganization topOrganizationWillBeDeleted)
      throws OrganizationDeleteException {
    try {
      // The guard skips building the label string when debug logging is off.
      if ( ourLogger.isDebugEnabled() ) {
        ourLogger.debug("AutoRemoveBusinessUnitMonitor is acting on org :" + topOrganizationWillBeDeleted.getLabel());
      }

      BusinessDomainManager myBizDomainManager = BusinessDomainFactory.getManager();
      BusinessUnit bu = myBizDomainManager.getBusinessUnit(topOrganizationWillBeDeleted);

      myBizDomainManager.getBusinessUnitManager().removeBusinessUnit(bu);
    } catch(Exception e) {
      // Only the message is passed on, so the original exception's type and stack trace are not
      // kept.
      throw new OrganizationDeleteException(e.getMessage());
    }
  } 

  public String getDesc() {
    return "清除业务单元相关信息";
  }
}
