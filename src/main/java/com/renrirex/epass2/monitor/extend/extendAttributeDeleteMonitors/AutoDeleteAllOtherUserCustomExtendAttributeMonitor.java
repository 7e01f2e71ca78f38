/*
 * Feeds users into the custom-module cleanup of AutoDeleteCustomExtendAttributeMonitor.
 * UserFactory's getAllUsers lists the objects to strip of the attribute, and USER_TYPE_ID is the
 * prefix of each flushed sort-index key.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;

public class AutoDeleteAllOtherUserCustomExtendAttributeMonitor extends AutoDeleteCustomExtendAttributeMonitor {

	public Iterator getAllInstances() {
		return UserFactory.getManagerInstance().getAllUsers();
	}

	public int getObjectTypeID() {
		return EpassObjects.USER_TYPE_ID;
	}

	public String getDesc() {
		return EpassStringsManager.getInstance().getAutoDeleteAllOtherUserCustomExtendAttribute();
	}

}
