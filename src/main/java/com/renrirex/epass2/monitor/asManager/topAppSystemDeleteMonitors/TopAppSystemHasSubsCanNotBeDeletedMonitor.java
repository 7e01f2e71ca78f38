/*
 * Vetoes deleting a top-level app system that still has sub app systems by throwing
 * AppSystemDeleteException when their count is above zero. Unlike the auto-remove monitor, it
 * leaves them in place.
 */
package com.renrirex.epass2.monitor.asManager.topAppSystemDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemDeleteException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.asManager.TopAppSystemDeleteMonitor;

/**
 * 删除顶级应用系统时,如果有子应用系统,则出现异常
 */
public class TopAppSystemHasSubsCanNotBeDeletedMonitor  extends TopAppSystemDeleteMonitor{
	public String getDesc(){
		return EpassStringsManager.instance.getTopAppSystemHasSubsCanNotBeDeleted();
	}
	public void queryBeforeDeleting(IAppSystem topAppSystemWillBeDeleted)throws AppSystemDeleteException{
		// A count of zero returns normally, so this monitor does not block a system without sub
		// systems.
		if(topAppSystemWillBeDeleted.getAllSubAppSystemCount() > 0){
			throw new AppSystemDeleteException("顶级应用系统["+topAppSystemWillBeDeleted.getLabel()+"]有子应用系统，不能被删除。");
		}
	}
}
