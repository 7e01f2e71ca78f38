/*
 * Feeds organizations into the custom-module cleanup of AutoDeleteCustomExtendAttributeMonitor.
 * getAllOrganizations lists the objects to strip of the attribute, and ORGANIZATION_TYPE_ID is the
 * prefix of the sort-index key flushed for each one.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.org.OrganizationFactory;

import java.util.Iterator;

public class AutoDeleteAllOtherOrganizationCustomExtendAttributeMonitor
	extends AutoDeleteCustomExtendAttributeMonitor {

	public Iterator getAllInstances() {
		return OrganizationFactory.getManagerInstance().getAllOrganizations();
	}

	public int getObjectTypeID() {
		return EpassObjects.ORGANIZATION_TYPE_ID;
	}

	public String getDesc() {
		return EpassStringsManager.getInstance().getAutoDeleteAllOtherOrganizationCustomExtendAttribute();
	}

}
