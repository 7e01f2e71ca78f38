/*
 * Declares one method for generating sub business units under a parent, given organization and
 * business-unit managers.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.biz.manager.BusinessUnitManager;
import com.renrirex.epass2.org.IOrganizationManager;

public interface SubBusinessUnitGenerateStrategy {
	void generateSubBusinessUnit(BusinessUnit parent, IOrganizationManager om,
			BusinessUnitManager bum);
}
