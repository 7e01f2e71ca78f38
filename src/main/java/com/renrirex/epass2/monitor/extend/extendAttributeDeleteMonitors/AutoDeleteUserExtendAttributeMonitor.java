/*
 * Feeds users into AutoDeleteCommonExtendAttributeMonitor. That base class acts only when the
 * attribute's extend module ID equals USER_TYPE_ID, and then strips the attribute from each entry
 * returned by getAllUsers.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;

public class AutoDeleteUserExtendAttributeMonitor extends AutoDeleteCommonExtendAttributeMonitor {

	public Iterator getAllInstances() {
		return UserFactory.getManagerInstance().getAllUsers();
	}

	public int getObjectTypeID() {
		return EpassObjects.USER_TYPE_ID;
	}

	public String getDesc() {
		return EpassStringsManager.getInstance().getAutoDeleteUserExtendAttribute();
	}

}
