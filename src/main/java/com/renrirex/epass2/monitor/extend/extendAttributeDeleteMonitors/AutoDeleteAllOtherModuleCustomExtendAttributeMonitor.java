/*
 * Feeds modules into the custom-module cleanup of AutoDeleteCustomExtendAttributeMonitor.
 * getAllModules lists the objects to strip of the attribute, and MODULE_TYPE_ID is the prefix of
 * the sort-index key flushed for each one.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;

public class AutoDeleteAllOtherModuleCustomExtendAttributeMonitor
	extends AutoDeleteCustomExtendAttributeMonitor {

	public Iterator getAllInstances() {
		return AppSystemFactory.getManagerInstance().getAllModules();
	}

	public int getObjectTypeID() {
		return EpassObjects.MODULE_TYPE_ID;
	}

	public String getDesc() {
		return EpassStringsManager.getInstance().getAutoDeleteAllOtherModuleCustomExtendAttribute();
	}

}
