/*
 * Feeds resources into AutoDeleteCommonExtendAttributeMonitor. That base class acts only when the
 * attribute's extend module ID equals RESOURCE_TYPE_ID, and then strips the attribute from each
 * entry returned by getAllResources.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;

public class AutoDeleteResourceExtendAttributeMonitor
	extends AutoDeleteCommonExtendAttributeMonitor {

	public Iterator getAllInstances() {
		return AppSystemFactory.getManagerInstance().getAllResources();
	}

	public int getObjectTypeID() {
		return EpassObjects.RESOURCE_TYPE_ID;
	}

	public String getDesc() {
		return EpassStringsManager.getInstance().getAutoDeleteResourceExtendAttribute();
	}

}
