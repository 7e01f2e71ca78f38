/*
 * Supplies the user-specific parts of TransferCommonExtendAttributeToCustomMonitor: every user
 * from the UserFactory manager instance, the user object type ID and a localized description.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;

public class TransferUserExtendAttributeToCustomMonitor extends
		TransferCommonExtendAttributeToCustomMonitor {

	public Iterator getAllInstances() {
	    return UserFactory.getManagerInstance().getAllUsers();
	}

	public int getObjectTypeID() {
	    return EpassObjects.USER_TYPE_ID;
	}
    
    public String getDesc() {
        return EpassStringsManager.getInstance().getTransferUserExtendAttributeToCustom();
    }
	
}
