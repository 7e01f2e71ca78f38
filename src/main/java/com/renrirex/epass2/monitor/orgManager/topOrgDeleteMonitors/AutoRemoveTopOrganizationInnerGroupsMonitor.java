/*
 * Before a top-level organization is deleted, deletes each of its inner groups through the
 * organization itself and then counts what is left. If any inner group remains, deletion is
 * refused with an OrganizationDeleteException and the organization's label is logged. This holds
 * whether the loop finished or an OrganizationException stopped it.
 */
package com.renrirex.epass2.monitor.orgManager.topOrgDeleteMonitors;

import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.orgManager.TopOrganizationDeleteMonitor;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.org.OrganizationDeleteException;
import com.renrirex.epass2.org.OrganizationException;

import java.util.Iterator;

import org.apache.log4j.Logger;

/*
 * 描述
 * 当某指定的顶级组织机构要被删除前系统自动删除该组织机构的全部内部组；
 */
public class AutoRemoveTopOrganizationInnerGroupsMonitor extends
		TopOrganizationDeleteMonitor {
	private static Logger LOG = Logger.getLogger(AutoRemoveTopOrganizationInnerGroupsMonitor.class.getName());

	public void queryBeforeDeleting(IOrganization topOrganizationWillBeDeleted)
			throws OrganizationDeleteException {
        try {
        	Iterator<IOrganizationInnerGroup> innerGroupss = topOrganizationWillBeDeleted.getAllInnerGroups();
        	while(innerGroupss.hasNext())
        		topOrganizationWillBeDeleted.deleteInnerGroup(innerGroupss.next());
        	
        	// Recounting after the loop catches groups the deletes did not remove: if three groups
        	// were listed and one still remains, the count is 1 and deletion is refused.
        	if(topOrganizationWillBeDeleted.getAllInnerGroupsCount()>0)
        	{
        		LOG.info("top organization <label="+topOrganizationWillBeDeleted.getLabel()+"> still has inner groups...");
				String propMessage ="不能自动删除顶级组织机构["+topOrganizationWillBeDeleted.getLabel()+"]的全部内部组，请先手动删除顶级组织机构的全部内部组，然后再删除该顶级组织机构。";
				throw new OrganizationDeleteException(propMessage);
			}

        } catch (OrganizationException e) {
        	// If the OrganizationException came after every group was gone, the count is 0,
        	// nothing is thrown, and deletion of the top organization may proceed. The message
        	// here also carries the exception's text.
        	if(topOrganizationWillBeDeleted.getAllInnerGroupsCount()>0)
        	{
        		LOG.info("top organization <label="+topOrganizationWillBeDeleted.getLabel()+"> still has inner groups...");
				String propMessage ="自动删除顶级组织机构["+topOrganizationWillBeDeleted.getLabel()+"]的全部内部组时出现异常["+e.getMessage()+"]，请先手动删除顶级组织机构的全部内部组，然后再删除该顶级组织机构。";
				throw new OrganizationDeleteException(propMessage);
			}
        }
	}

	public String getDesc() {
		return EpassStringsManager.instance.getAutoRemoveTopOrganizationInnerGroups();
	}

}
