/*
 * Feeds groups into AutoDeleteCommonExtendAttributeMonitor. That base class acts only when the
 * attribute's extend module ID equals GROUP_TYPE_ID, and then strips the attribute from each entry
 * returned by getAllGroups.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;

public class AutoDeleteGroupExtendAttributeMonitor extends AutoDeleteCommonExtendAttributeMonitor {

	public Iterator getAllInstances() {
		return GroupFactory.getManagerInstance().getAllGroups();
	}

	public int getObjectTypeID() {
		return EpassObjects.GROUP_TYPE_ID;
	}

	public String getDesc() {
		return EpassStringsManager.getInstance().getAutoDeleteGroupExtendAttribute();
	}

}
