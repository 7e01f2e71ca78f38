/*
 * A system monitor whose check throws ModuleException for every module and resource, so while it
 * is loaded any ResourceLinkAddMonitor.queryAll call fails and the link is refused. getDesc
 * returns the localised description from EpassStringsManager.
 */
package com.renrirex.epass2.monitor.module.resourceLinkAddMonitors;

import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ModuleException;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.module.ResourceLinkAddMonitor;

/**
 * 禁止资源链接添加
 */
public class ForbidResourceLinkAddMonitor extends ResourceLinkAddMonitor {
	public ForbidResourceLinkAddMonitor() {
	}

	public void queryBeforeAdding(IModule module, IResource resourceWillBeAdded)
	        throws ModuleException {
		// throw an exception to indicate this operation is forbidden
		throw new ModuleException("资源链接添加操作被禁止");
	}

	public String getDesc() {
		return EpassStringsManager.instance.getForbidResourceLinkAdd();
	}
}
