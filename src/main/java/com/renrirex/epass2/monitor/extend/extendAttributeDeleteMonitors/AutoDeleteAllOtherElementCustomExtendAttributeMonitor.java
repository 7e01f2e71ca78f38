/*
 * Feeds elements into the custom-module cleanup of AutoDeleteCustomExtendAttributeMonitor.
 * getAllElements lists the objects to strip of the attribute, and ELEMENT_TYPE_ID is the prefix of
 * the sort-index key flushed for each one.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;

public class AutoDeleteAllOtherElementCustomExtendAttributeMonitor extends AutoDeleteCustomExtendAttributeMonitor {

	public Iterator getAllInstances() {
		return AppSystemFactory.getManagerInstance().getAllElements();
	}

	public int getObjectTypeID() {
		return EpassObjects.ELEMENT_TYPE_ID;
	}

	public String getDesc() {
		return EpassStringsManager.getInstance().getAutoDeleteAllOtherElementCustomExtendAttribute();
	}

}
