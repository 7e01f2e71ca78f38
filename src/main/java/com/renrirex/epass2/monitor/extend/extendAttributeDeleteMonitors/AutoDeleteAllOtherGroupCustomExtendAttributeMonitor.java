/*
 * Feeds groups into the custom-module cleanup of AutoDeleteCustomExtendAttributeMonitor.
 * GroupFactory's getAllGroups lists the objects to strip of the attribute, and GROUP_TYPE_ID is
 * the prefix of each flushed sort-index key.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;

public class AutoDeleteAllOtherGroupCustomExtendAttributeMonitor extends AutoDeleteCustomExtendAttributeMonitor {

	public Iterator getAllInstances() {
		return GroupFactory.getManagerInstance().getAllGroups();
	}

	public int getObjectTypeID() {
		return EpassObjects.GROUP_TYPE_ID;
	}

	public String getDesc() {
		return EpassStringsManager.getInstance().getAutoDeleteAllOtherGroupCustomExtendAttribute();
	}

}
