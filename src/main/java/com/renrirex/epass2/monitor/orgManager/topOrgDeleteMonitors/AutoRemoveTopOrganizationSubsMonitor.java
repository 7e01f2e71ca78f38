/*
 * Before a top-level organization is deleted, deletes each of its sub-organizations through the
 * parent and then counts them again. Any sub-organization left blocks deletion with an
 * OrganizationDeleteException naming the organization's label. This holds both after the loop and
 * after an OrganizationException interrupts it.
 */
package com.renrirex.epass2.monitor.orgManager.topOrgDeleteMonitors;

import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.orgManager.TopOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationDeleteException;
import com.renrirex.epass2.org.OrganizationException;

import java.util.Iterator;

public class AutoRemoveTopOrganizationSubsMonitor extends TopOrganizationDeleteMonitor {

	public String getDesc() {
		return EpassStringsManager.instance.getAutoRemoveTopOrganizationSubs();
	}

	public void queryBeforeDeleting(IOrganization topOrganizationWillBeDeleted) throws OrganizationDeleteException {
		try {
			Iterator<IOrganization> subs = topOrganizationWillBeDeleted.getAllSubOrganizations();
			while(subs.hasNext())
				topOrganizationWillBeDeleted.deleteSubOrganization(subs.next());
			if(topOrganizationWillBeDeleted.getAllSubOrganizationCount()>0){
				throw new OrganizationDeleteException(new StringBuffer("不能自动删除顶级组织机构[").append(topOrganizationWillBeDeleted.getLabel()).append("]的全部子组织机构,请先手动删除该顶级组织机构的全部子组织机构,然后再删除该顶级组织机构").toString());
			}
		} catch (OrganizationException e) {
			// When the exception leaves no sub-organization behind, the count is 0 and the method
			// returns normally, so deletion goes ahead.
			if(topOrganizationWillBeDeleted.getAllSubOrganizationCount()>0){
				throw new OrganizationDeleteException(new StringBuffer("自动删除顶级组织机构[").append(topOrganizationWillBeDeleted.getLabel()).append("]的全部子组织机构时出现异常[").append(e.getMessage()).append("],请先手动删除该顶级组织机构的全部子组织机构,然后再删除该顶级组织机构").toString());
			}
		}
	}

}
