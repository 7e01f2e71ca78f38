/*
 * Before a top-level app system is deleted, asks the parent to delete each sub app system, then
 * vetoes the deletion with AppSystemDeleteException if any sub system is still counted. An
 * AppSystemException from a delete stops the loop. It becomes a veto only while sub systems
 * remain; otherwise it is dropped.
 */
package com.renrirex.epass2.monitor.asManager.topAppSystemDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemDeleteException;
import com.renrirex.epass2.appsystem.AppSystemException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.asManager.TopAppSystemDeleteMonitor;

import java.util.Iterator;

/**
 * 删除顶级应用系统时自动删除其下的所有子应用系统
 */
public class AutoRemoveTopAppSystemSubsMonitor extends TopAppSystemDeleteMonitor{
	public String getDesc(){
		return EpassStringsManager.instance.getAutoRemoveTopAppSystemSubs();
	}
	public void queryBeforeDeleting(IAppSystem topAppSystemWillBeDeleted)throws AppSystemDeleteException{
		try{
			Iterator it = topAppSystemWillBeDeleted.getAllSubAppSystems();
			while(it.hasNext()){
				IAppSystem subAppSystem = (IAppSystem)it.next();
				topAppSystemWillBeDeleted.deleteSubAppSystem(subAppSystem);
			}
			// Recounting catches sub systems that deleteSubAppSystem left in place without
			// throwing.
			if(topAppSystemWillBeDeleted.getAllSubAppSystemCount() > 0){
				throw new AppSystemDeleteException("自动删除顶级应用系统["+topAppSystemWillBeDeleted.getLabel()+"]下的子应用系统失败，请先手动删除该顶级应用系统下的全部子应用系统，然后再删除该顶级应用系统");
			}
		}catch(AppSystemException e){
			if(topAppSystemWillBeDeleted.getAllSubAppSystemCount() > 0){
				throw new AppSystemDeleteException("删除顶级应用系统["+topAppSystemWillBeDeleted.getLabel()+"]下的子应用系统时出现异常["+e.getMessage()+"]，请先手动删除该顶级应用系统下的全部子应用系统，然后再删除该顶级应用系统");
			}
		}
	}
}
