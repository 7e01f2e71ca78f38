/*
 * A system monitor that refuses a resource link unless the module and the resource report equal
 * app systems; getDesc takes its text from EpassStringsManager.
 */
package com.renrirex.epass2.monitor.module.resourceLinkAddMonitors;

import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ModuleException;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.module.ResourceLinkAddMonitor;

/**
 * 资源被链接必须与模块在同一个应用系统
 */
public class ResourceLinkedMustBeInTheSameAppSystemMonitor extends
        ResourceLinkAddMonitor {
	public ResourceLinkedMustBeInTheSameAppSystemMonitor() {
	}

	/**
	 * @param module 需要进行资源维护的模块
	 * @param resourceWillBeLinked 将被添加进模块资源的资源
	 */
	public void queryBeforeAdding(IModule module,
	        IResource resourceWillBeLinked)
	        throws ModuleException {
		// equals is called on the module's app system, so a null there raises NullPointerException
		// rather than ModuleException, while a null on the resource side simply fails the
		// comparison.
		if (!module.getAppSystem().equals(resourceWillBeLinked.getAppSystem()))
			throw new ModuleException("被链接的资源必须与资源组合在同一个应用系统");
	}

	public String getDesc() {
		return EpassStringsManager.instance
		        .getResourceLinkedMustBeInTheSameAppSystemWithModule();
	}
}
