/*
 * Feeds inner groups into the custom-module cleanup of AutoDeleteCustomExtendAttributeMonitor.
 * OrganizationFactory's getAllInnerGroups lists the objects to strip of the attribute, and
 * INNER_GROUP_TYPE_ID is the prefix of the sort-index key flushed for each one.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.org.OrganizationFactory;

import java.util.Iterator;

public class AutoDeleteAllOtherInnerGroupCustomExtendAttributeMonitor
	extends AutoDeleteCustomExtendAttributeMonitor {

	public Iterator getAllInstances() {
		return OrganizationFactory.getManagerInstance().getAllInnerGroups();
	}

	public int getObjectTypeID() {
		return EpassObjects.INNER_GROUP_TYPE_ID;
	}

	public String getDesc() {
		return EpassStringsManager.getInstance().getAutoDeleteAllOtherInnerGroupCustomExtendAttribute();
	}

}
