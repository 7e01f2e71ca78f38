/*
 * Vetoes the deletion of extend attributes outside the custom extend module. For an attribute from
 * any other module, queryBeforeDeleting throws ExtendAttributeDeleteException, while custom
 * attributes pass through untouched.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.extend.ExtendAttributeDeleteException;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.ExtendAttributeFactory;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendAttributeManager;
import com.renrirex.epass2.extend.IExtendModule;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.extend.ExtendAttributeDeleteMonitor;

public class ForbidCommonExtendAttributeDeleteMonitor extends ExtendAttributeDeleteMonitor {

	public void queryBeforeDeleting(IExtendAttribute extAttrBeDeleted) throws ExtendAttributeException {
		IExtendAttributeManager ext_attr_manager = ExtendAttributeFactory.getManagerInstance();
		IExtendModule ext_module = ext_attr_manager.getCustomExtendModule();
		// Modules are compared with equals against the manager's custom module, so any module
		// object that compares equal counts as custom. The message says that deleting a common
		// extend attribute is forbidden.
		if (!extAttrBeDeleted.getExtendModule().equals(ext_module)) {
			throw new ExtendAttributeDeleteException("共有扩展属性删除被禁止");
		}

	}

	public String getDesc() {
		return EpassStringsManager.getInstance().getForbidCommonExtendAttributeDelete();
	}

}
