/*
 * Feeds modules into AutoDeleteCommonExtendAttributeMonitor. That base class acts only when the
 * attribute's extend module ID equals MODULE_TYPE_ID, and then strips the attribute from each
 * entry returned by getAllModules.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;

public class AutoDeleteModuleExtendAttributeMonitor
	extends AutoDeleteCommonExtendAttributeMonitor {

	public Iterator getAllInstances() {
		return AppSystemFactory.getManagerInstance().getAllModules();
	}

	public int getObjectTypeID() {
		return EpassObjects.MODULE_TYPE_ID;
	}

	public String getDesc() {
		return EpassStringsManager.getInstance().getAutoDeleteModuleExtendAttribute();
	}

}
