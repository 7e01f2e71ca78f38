/*
 * Feeds resources into the custom-module cleanup of AutoDeleteCustomExtendAttributeMonitor.
 * getAllResources lists the objects to strip of the attribute, and RESOURCE_TYPE_ID is the prefix
 * of the sort-index key flushed for each one.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;

public class AutoDeleteAllOtherResourceCustomExtendAttributeMonitor extends AutoDeleteCustomExtendAttributeMonitor {

	public Iterator getAllInstances() {
		return AppSystemFactory.getManagerInstance().getAllResources();
	}

	public int getObjectTypeID() {
		return EpassObjects.RESOURCE_TYPE_ID;
	}

	public String getDesc() {
		return EpassStringsManager.getInstance().getAutoDeleteAllOtherResourceCustomExtendAttribute();
	}

}
