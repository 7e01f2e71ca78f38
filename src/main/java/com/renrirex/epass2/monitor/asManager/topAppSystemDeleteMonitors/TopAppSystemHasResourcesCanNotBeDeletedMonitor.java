/*
 * Vetoes deleting a top-level app system that still has resources by throwing
 * AppSystemDeleteException when its resource count is above zero. Unlike the auto-remove monitor,
 * it removes nothing.
 */
package com.renrirex.epass2.monitor.asManager.topAppSystemDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemDeleteException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.asManager.TopAppSystemDeleteMonitor;

public class TopAppSystemHasResourcesCanNotBeDeletedMonitor extends TopAppSystemDeleteMonitor{
	public void queryBeforeDeleting(IAppSystem topAppSystemWillBeDeleted)throws AppSystemDeleteException{
		// A count of zero returns normally, so this monitor does not block a system without
		// resources.
		if(topAppSystemWillBeDeleted.getAllResourceCount() > 0){
			throw new AppSystemDeleteException("顶级应用系统["+topAppSystemWillBeDeleted.getLabel()+"]有资源,不能被删除");
		}
	}
	public String getDesc(){
		return EpassStringsManager.instance.getTopAppSystemHasResourcesCanNotBeDeleted();
	}
}
