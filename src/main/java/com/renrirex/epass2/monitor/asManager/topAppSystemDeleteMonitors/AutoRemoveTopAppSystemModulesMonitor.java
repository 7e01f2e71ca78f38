/*
 * Before a top-level app system is deleted, asks the system to delete each of its modules, then
 * vetoes the deletion with AppSystemDeleteException if any module is still counted. A
 * ModuleException ends the loop at the failing module. It becomes a veto only while modules
 * remain; otherwise it is dropped.
 */
package com.renrirex.epass2.monitor.asManager.topAppSystemDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemDeleteException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.ModuleException;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.asManager.TopAppSystemDeleteMonitor;

import java.util.Iterator;

public class AutoRemoveTopAppSystemModulesMonitor extends TopAppSystemDeleteMonitor{
	public void queryBeforeDeleting(IAppSystem topAppSystemWillBeDeleted)throws AppSystemDeleteException{
		try{
			Iterator it = topAppSystemWillBeDeleted.getAllModules();
			while(it.hasNext()){
				IModule module = (IModule)it.next();
				topAppSystemWillBeDeleted.deleteModule(module);
			}
			// Recounting after the loop catches modules that deleteModule left in place without
			// throwing.
			if(topAppSystemWillBeDeleted.getAllModuleCount() > 0){
				throw new AppSystemDeleteException("不能自动删除顶级应用系统["+topAppSystemWillBeDeleted.getLabel()+"]下的所有资源组合,请先手动删除顶级应用系统下的所有资源组合,然后再删除该顶级应用系统");
			}
		}catch(ModuleException e){
			if(topAppSystemWillBeDeleted.getAllModuleCount() > 0){
				throw new AppSystemDeleteException("自动删除顶级应用系统["+topAppSystemWillBeDeleted.getLabel()+"]下的所有资源组合时出现异常["+e.getMessage()+"],请先手动删除顶级应用系统下的所有资源组合,然后再删除该顶级应用系统");
			}
		}
	}
	public String getDesc(){
		return EpassStringsManager.instance.getAutoRemoveTopAppSystemModules();
	}
}
