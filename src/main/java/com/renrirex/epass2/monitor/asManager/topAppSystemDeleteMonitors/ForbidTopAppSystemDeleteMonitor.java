/*
 * Vetoes every top-level app system deletion: queryBeforeDeleting throws AppSystemDeleteException
 * unconditionally and never looks at the system passed in.
 */
package com.renrirex.epass2.monitor.asManager.topAppSystemDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemDeleteException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.asManager.TopAppSystemDeleteMonitor;

public class ForbidTopAppSystemDeleteMonitor extends TopAppSystemDeleteMonitor{
	public void queryBeforeDeleting(IAppSystem topAppSystemWillBeDeleted)throws AppSystemDeleteException{
		// Because this throws on every call, each deletion this monitor is consulted on is
		// blocked, whatever the system contains.
		throw new AppSystemDeleteException("顶级应用系统删除操作被禁止");
	}
	public String getDesc(){
		return EpassStringsManager.instance.getForbidTopAppSystemDelete();
	}
}
