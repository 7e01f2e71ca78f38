/*
 * Subclass of RealBusinessObjectFactory that adds no behavior: its constructor passes the four
 * collaborators to the parent, so every object it builds comes from the parent's getters.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.authorization.IAuthorizationObjectsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.org.IOrganizationManager;

public class RealBusinessObjectFactoryWithNoRestriction
extends RealBusinessObjectFactory {

	public RealBusinessObjectFactoryWithNoRestriction(IUserManager userManager,
													  IOrganizationManager orgManager,
													  IAuthorizationObjectsManager aoManager,
													  PermissionsManagerFactory permsFactory) {
		super(userManager, orgManager, aoManager, permsFactory);
	}

}
