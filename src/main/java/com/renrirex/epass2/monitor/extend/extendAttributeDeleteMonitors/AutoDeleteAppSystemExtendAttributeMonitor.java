/*
 * Feeds app systems into AutoDeleteCommonExtendAttributeMonitor. That base class acts only when
 * the attribute's extend module ID equals APP_SYSTEM_TYPE_ID, and then strips the attribute from
 * each entry returned by getAllAppSystems.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;

public class AutoDeleteAppSystemExtendAttributeMonitor extends AutoDeleteCommonExtendAttributeMonitor {

	public Iterator getAllInstances() {
		return AppSystemFactory.getManagerInstance().getAllAppSystems();
	}

	public int getObjectTypeID() {
		return EpassObjects.APP_SYSTEM_TYPE_ID;
	}

	public String getDesc() {
		return EpassStringsManager.getInstance().getAutoDeleteAppSystemExtendAttribute();
	}

}
