/*
 * Feeds organizations into AutoDeleteCommonExtendAttributeMonitor. That base class acts only when
 * the attribute's extend module ID equals ORGANIZATION_TYPE_ID, and then strips the attribute from
 * each entry returned by getAllOrganizations.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.org.OrganizationFactory;

import java.util.Iterator;

public class AutoDeleteOrganizationExtendAttributeMonitor
	extends AutoDeleteCommonExtendAttributeMonitor {

	public Iterator getAllInstances() {
		return OrganizationFactory.getManagerInstance().getAllOrganizations();
	}

	public int getObjectTypeID() {
		return EpassObjects.ORGANIZATION_TYPE_ID;
	}

	public String getDesc() {
		return EpassStringsManager.getInstance().getAutoDeleteOrgExtendAttribute();
	}

}
